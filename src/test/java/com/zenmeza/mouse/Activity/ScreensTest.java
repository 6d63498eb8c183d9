/*
 * Drives the app's screens under Robolectric as a user would: it builds each activity, clicks
 * views found by id, reads the intent the app asked to start from the application shadow, and
 * builds the next activity from that intent to carry on. Helpers read adapters as rows and names,
 * pick entries from the newest dialog and confirm it. Saves, tab changes and list loads finish on
 * the main looper, so the tests idle it or wait on a condition before asserting. The setting
 * toggles are checked against the value read just before the click, not against a fixed value.
 */
package com.zenmeza.mouse.Activity;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Process;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionAsSDK;
import com.yhao.floatwindow.FloatUtil;
import com.zenmeza.mouse.Activity.choseList.ActionListActivity;
import com.zenmeza.mouse.Activity.choseList.AutoListActivity;
import com.zenmeza.mouse.Bean.SQL.AutoBean;
import com.zenmeza.mouse.Bean.SQL.AutoBeanSqlUtil;
import com.zenmeza.mouse.Fragment.HomeFragment;
import com.zenmeza.mouse.Fragment.MouseFragment;
import com.zenmeza.mouse.Fragment.SettingFragment;
import com.zenmeza.mouse.MainLooper;
import com.zenmeza.mouse.R;
import com.zenmeza.mouse.Util.DataUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each screen's job, through the screens as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /** Runs the main looper, which also lets ButterKnife take the next click. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** MainActivity as launched, once its first start has stored the nine global macros (plus the add tile). */
    private static ActivityController<MainActivity> startMain() throws InterruptedException {
        // setup() runs create, start, post-create, resume and visible, so the activity's views
        // exist before the grid is looked up.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        GridView global = main.get().findViewById(R.id.id_global_gridview);
        // The grid fills after setup returns, so the looper is spun until the adapter counts 10
        // items: nine stored macros plus the add tile, which a later test reaches at position 9.
        // idleUntil fails the test if the count never gets there.
        MainLooper.idleUntil(() -> global.getAdapter().getCount() == 10);
        return main;
    }

    private static Intent next() {
        // Pops the next intent the app asked to start, so each call uses up one intent. With none
        // pending it returns null, and the callers' getComponent would then throw.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Back (0), title (1) or menu (2) of a screen's LmiotTitleBar. */
    private static View titleBar(Activity activity, int id, int part) {
        // Relies on the title bar being a ViewGroup whose children sit in the order back, title,
        // menu; any other order makes the part index pick another view or null.
        return ((ViewGroup) activity.findViewById(id)).getChildAt(part);
    }

    private static List<String> names(AdapterView<?> list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Makes a fresh row for each position with no recycled view and reads its id_name
            // text, so the list need not be laid out or scrolled; a row without id_name throws
            // here.
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.id_name)).getText().toString());
        }
        return names;
    }

    private static View row(AdapterView<?> list, int position) {
        // A freshly made row is not attached to the list, so clicking it runs the row's own
        // listeners but not the list's item-click listener, which is why menu() calls
        // performItemClick instead.
        return list.getAdapter().getView(position, null, list);
    }

    /** Picks an entry of the menu dialog on top (EditDialogUtil.buttomMenuDialog). */
    private static void menu(int position) {
        // Takes the dialog shown last, so it must be called right after the action that opened the
        // menu.
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.id_gridview);
        // The grid's OnItemClickListener receives the fresh row, the position and id 0.
        grid.performItemClick(row(grid, position), position, 0);
    }

    private static void sure() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
    }

    @Test
    public void theThreeTabsSwitchFragmentsHomeOpensAddAutoAndSettingChangesItsSettingsAndOpensLibAndPermission() throws Exception {
        // MouseFragment is the first fragment shown; each tab change is carried out by the
        // fragment manager on the looper, hence the idleUntil after each setSelectedItemId.
        MainActivity main = startMain().get();
        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.id_main_framelayout) instanceof MouseFragment);
        navigation.setSelectedItemId(R.id.id_menu_home);
        MainLooper.idleUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.id_main_framelayout) instanceof HomeFragment);
        // On the home tab the title bar's back slot carries the text 新建 and starts AddAutoActivity
        // instead of going back.
        assertEquals("新建", ((TextView) titleBar(main, R.id.id_title_bar, 0)).getText().toString());
        titleBar(main, R.id.id_title_bar, 0).performClick();
        assertEquals(AddAutoActivity.class.getName(), next().getComponent().getClassName());
        navigation.setSelectedItemId(R.id.id_menu_setting);
        MainLooper.idleUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.id_main_framelayout) instanceof SettingFragment);

        ((SeekBar) main.findViewById(R.id.id_point_size)).setProgress(80);
        assertEquals(80, FloatUtil.getFloatPoint(main));
        // Both switches are read just before their clicks and must flip, so the test holds
        // whatever values are stored at start.
        boolean vibrate = ActionAsSDK.getCloseAllVibrate(main), track = FloatUtil.getTrackImg(main);
        main.findViewById(R.id.id_vibrate).performClick();
        main.findViewById(R.id.id_track).performClick();
        assertEquals(!vibrate, ActionAsSDK.getCloseAllVibrate(main));
        assertEquals(!track, FloatUtil.getTrackImg(main));

        main.findViewById(R.id.id_lib).performClick();
        // The intent started by the lib view is replayed into a new LibActivity, whose tab layout
        // must hold 6 tabs.
        TabLayout tabs = Robolectric.buildActivity(LibActivity.class, next()).setup().get().findViewById(R.id.tab_layout);
        assertEquals(6, tabs.getTabCount());
        main.findViewById(R.id.id_permission).performClick();
        Activity permission = Robolectric.buildActivity(PermissionActivity.class, next()).setup().get();
        // Part 2, the menu slot, of PermissionActivity's own title bar starts WebViewActivity.
        titleBar(permission, R.id.id_yideng168_title_bar, 2).performClick();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, next()).setup().get();
        assertEquals("《隐私政策》", ((TextView) titleBar(web, R.id.id_title_bar, 1)).getText().toString());
        // The web view must have loaded the bundled private.html asset, and the page's title bar
        // text is checked just before.
        assertEquals("file:///android_asset/private.html", shadowOf((WebView) web.findViewById(R.id.id_webview)).getLastLoadedUrl());
        // Opening the asset proves private.html is packaged; open throws if the file is absent.
        web.getAssets().open("private.html").close();
    }

    /** The system re-creates the shown tab through its empty constructor; the old one stops taking refreshes. */
    @Test
    public void theShownTabComesBackWhenMainActivityIsRecreated() throws Exception {
        // recreate destroys the activity and builds a new one. The old MouseFragment must have
        // left EventBus, or it would still receive posts meant for the new one.
        ActivityController<MainActivity> main = startMain();
        Fragment mouse = main.get().getSupportFragmentManager().findFragmentById(R.id.id_main_framelayout);
        main.recreate();
        assertFalse(EventBus.getDefault().isRegistered(mouse));
        ((BottomNavigationView) main.get().findViewById(R.id.navigation)).setSelectedItemId(R.id.id_menu_home);
        MainLooper.idleUntil(() -> main.get().getSupportFragmentManager().findFragmentById(R.id.id_main_framelayout) instanceof HomeFragment);
        // A second recreate with the home tab shown checks that HomeFragment is rebuilt too; the
        // test passes as long as nothing throws while the posted work runs.
        main.recreate();
        idle();
    }

    @Test
    public void mouseTabAsksForTheOverlayWhenItsOpIsErrored() throws Exception {
        AppOpsManager appOps = RuntimeEnvironment.getApplication().getSystemService(AppOpsManager.class);
        // Sets app op 24 to MODE_ERRORED for this app's uid and package before MainActivity
        // starts, so the check made at start sees the op refused.
        shadowOf(appOps).setMode(24, Process.myUid(), RuntimeEnvironment.getApplication().getPackageName(), AppOpsManager.MODE_ERRORED);
        // With the op refused, the float-check view must be VISIBLE.
        assertEquals(View.VISIBLE, startMain().get().findViewById(R.id.id_float_check).getVisibility());
    }

    @Test
    public void aMacroSavedInAddAutoShowsInAutoListWhoseMoreMenuDeletesIt() throws Exception {
        // AutoListActivity is built alone, without MainActivity, and its list is kept so it can be
        // read again after the save.
        ActivityController<AutoListActivity> autoList = Robolectric.buildActivity(AutoListActivity.class).setup();
        ListView list = autoList.get().findViewById(R.id.id_listview);
        autoList.get().findViewById(R.id.id_add).performClick();
        // Lets the add button's click run through the looper before next() reads the intent to
        // AddAutoActivity.
        idle();
        AddAutoActivity add = Robolectric.buildActivity(AddAutoActivity.class, next()).setup().get();
        ((EditText) add.findViewById(R.id.id_edit_name)).setText("签到");
        ((EditText) add.findViewById(R.id.id_edit_repeat)).setText("2");
        idle();
        add.findViewById(R.id.id_add_action).performClick();
        idle();
        GridView groups = ShadowDialog.getLatestDialog().findViewById(R.id.id_gridview);
        // Takes group position 10 from the grid of the dialog shown last, then the first row of
        // the action list in the dialog shown last; both clicks rely on each row's own listener.
        row(groups, 10).performClick(); // 快捷
        ListView actions = ShadowDialog.getLatestDialog().findViewById(R.id.id_listview);
        row(actions, 0).performClick(); // 全屏截图
        // The title bar's menu slot saves the macro, and AddAutoActivity must be finishing
        // afterwards.
        titleBar(add, R.id.id_title_bar, 2).performClick();
        assertTrue(add.isFinishing());

        // Pausing and resuming relies on AutoListActivity's resume to reload the list from the
        // database, so the saved macro appears.
        autoList.pause().resume();
        assertEquals("[签到]", names(list).toString());
        // Reads the stored macro back from group auto: the repeat of 2 comes from the text field
        // and the action type Tool_shortcut_full from the picked row.
        AutoBean saved = AutoBeanSqlUtil.getInstance().searchAllByGroup("auto").get(0);
        assertEquals(2, saved.getRepeatNum());
        assertEquals("Tool_shortcut_full", saved.getActionList().get(0).getActionType());
        // The row's more button opens the menu dialog; entry 1 followed by the confirm deletes the
        // macro, which leaves the list empty and the empty view shown.
        row(list, 0).findViewById(R.id.id_more).performClick();
        menu(1);
        sure();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, autoList.get().findViewById(R.id.id_empty).getVisibility());
    }

    @Test
    public void actionListAddsAOneActionGlobalMacroThatMouseFragmentShowsAndDeletes() throws Exception {
        ActivityController<MainActivity> main = startMain();
        GridView global = main.get().findViewById(R.id.id_global_gridview);
        // Position 9 of the global grid is the add tile, and its add view starts
        // ActionListActivity.
        row(global, 9).findViewById(R.id.id_add).performClick();
        ListView list = Robolectric.buildActivity(ActionListActivity.class, next()).setup().get().findViewById(R.id.id_listview);
        // Finds the row named 打开网页 by its text rather than by a fixed position; its add view opens
        // a form dialog.
        row(list, names(list).indexOf("打开网页")).findViewById(R.id.id_add).performClick();
        // The form's inputs are id_layout's children at 1 and 3, so any change in the form's order
        // moves these indices.
        ViewGroup form = ShadowDialog.getLatestDialog().findViewById(R.id.id_layout);
        ((EditText) form.getChildAt(1)).setText("http://127.0.0.1/");
        ((EditText) form.getChildAt(3)).setText("本机网页");
        sure();

        // Relies on MainActivity's resume to show the new macro, which is stored at index 9 of the
        // global group, after the nine from the first start.
        main.pause().resume();
        AutoBean added = AutoBeanSqlUtil.getInstance().searchAllByGroup("global").get(9);
        assertEquals("本机网页", added.getAutoName());
        // The added macro wraps exactly one action, and its JSON detail carries the entered
        // address.
        assertEquals(1, added.getActionList().size());
        assertTrue(added.getActionList().get(0).getJsonDetail().contains("http://127.0.0.1/"));
        // Long-pressing the tile opens the menu; entry 3 followed by the confirm removes the
        // macro, and the count goes back to 10: nine macros plus the add tile.
        row(global, names(global).indexOf("本机网页")).performLongClick();
        menu(3);
        sure();
        assertFalse(names(global).contains("本机网页"));
        assertEquals(10, global.getAdapter().getCount());
    }

    @Test
    public void zxingShowModeMakesAQrImageThatDecodesBackToItsText() throws Exception {
        // Sets the text before ZxingActivity starts, and the activity must read it to show its
        // code in a dialog.
        DataUtil.zxingTypeValue = "鼠标右键 zxing";
        idle(); // MyApp's start shows OpenCV's dialog (no OpenCV Manager on this host) first
        Robolectric.buildActivity(ZxingActivity.class).setup();
        // Reads the image from the id_img of the dialog shown last, so a dialog shown after
        // ZxingActivity's would break this lookup.
        Bitmap code = ((BitmapDrawable) ((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.id_img)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        // Copies the ARGB pixels row by row with a stride equal to the width, which is the layout
        // RGBLuminanceSource expects.
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels);
        // A blank or unreadable image makes decode throw, which fails the test; a readable one
        // must give back exactly the text that was set.
        assertEquals("鼠标右键 zxing", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());
    }
}
