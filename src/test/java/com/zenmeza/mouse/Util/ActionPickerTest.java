/*
 * Robolectric tests that drive AddAutoActivity's action pickers the way a user taps through them,
 * then read back the ActionBean that ends up in the static AddAutoActivity.mActionBeanList. The
 * flow always goes through the helpers: openPicker opens the add picker; pick chooses a group cell
 * and an action row; tap and sure press buttons of whatever dialog ShadowDialog reports as newest,
 * with sure also filling its EditTexts; overlay fetches the newest WindowManager view. Every
 * helper idles the main looper after its clicks, so the next dialog or overlay already exists when
 * the following step looks it up. Most tests end with added, which demands exactly one saved bean
 * of the expected type, and detail, which decodes that bean's JSON.
 */
package com.zenmeza.mouse.Util;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.yhao.floatwindow.SwipeView;
import com.zenmeza.mouse.Activity.AddAutoActivity;
import com.zenmeza.mouse.App.MyApp;
import com.zenmeza.mouse.Bean.DetailBean;
import com.zenmeza.mouse.Bean.SQL.ActionBean;
import com.zenmeza.mouse.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Adding an action from AddAutoActivity's add button: group cell, action row, its overlay or
 * nested pickers, then its editor's confirm; and editing a row's action.
 */
@RunWith(RobolectricTestRunner.class)
public class ActionPickerTest {

    /** Opens a new macro's action tab and taps its add button. */
    private static AddAutoActivity openPicker() {
        // setup() takes the activity through create, start, resume and visible, so its views are
        // laid out and clickable before show02 is pressed.
        AddAutoActivity activity = Robolectric.buildActivity(AddAutoActivity.class).setup().get();
        activity.findViewById(R.id.show02).performClick();
        idle();
        activity.findViewById(R.id.id_add_action).performClick();
        idle();
        return activity;
    }

    /** Taps a button of the dialog shown last. */
    private static void tap(int id) {
        // getLatestDialog is the most recently shown dialog, so tap and the other helpers only
        // ever act on the top picker or editor.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    /** Taps a group cell, then an action row, in the picker shown last. */
    private static void pick(int group, int action) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The loop clicks the grid first and the list second; the grid gets the index `group` and
        // the list gets `action`. For example, pick(6, 1) taps cell 6, then row 1. Each row comes
        // from a fresh getView with no convertView, and performClick fires that row view's own
        // listener.
        for (int id : new int[]{R.id.id_gridview, R.id.id_listview}) {
            AdapterView<?> cells = dialog.findViewById(id);
            cells.getAdapter().getView(id == R.id.id_gridview ? group : action, null, cells).performClick();
        }
        idle();
    }

    /** Fills the shown editor's inputs in order (null keeps one) and taps its confirm. */
    private static void sure(String... texts) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup form = dialog.findViewById(R.id.id_layout);
        // c visits every child of the form, while i counts only EditTexts. The instanceof test
        // comes first, so other children use no slot, and i stops growing once it reaches
        // texts.length, so any further inputs are left alone. With sure(null, null, "3"), the
        // first two EditTexts keep their text and the third is set to "3".
        for (int c = 0, i = 0; c < form.getChildCount(); c++) {
            if (form.getChildAt(c) instanceof EditText && i < texts.length && texts[i++] != null) {
                ((EditText) form.getChildAt(c)).setText(texts[i - 1]);
            }
        }
        dialog.findViewById(R.id.tv_sure).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last overlay window added (the point or swipe picker). */
    private static View overlay() {
        // The shadow records views added through the application's window manager in the order
        // they were added, so the last element is the newest overlay.
        List<View> views = ((ShadowWindowManagerImpl) shadowOf((WindowManager) MyApp.getContext()
                .getSystemService(Context.WINDOW_SERVICE))).getViews();
        return views.get(views.size() - 1);
    }

    private static ActionBean added(String type) {
        // Exactly one bean must be in the shared list, so a flow that added two beans, or none,
        // fails here before its type is compared.
        assertEquals(1, AddAutoActivity.mActionBeanList.size());
        ActionBean bean = AddAutoActivity.mActionBeanList.get(0);
        assertEquals(type, bean.getActionType());
        return bean;
    }

    private static DetailBean detail(ActionBean bean) {
        return new Gson().fromJson(bean.getJsonDetail(), DetailBean.class);
    }

    @Test
    public void pointTapFromTheCrosshairOverlay() {
        openPicker();
        // Group 0, row 0 opens the crosshair overlay instead of a dialog; the stored point comes
        // from the touch made on that overlay.
        pick(0, 0);
        View overlay = overlay();
        assertTrue(overlay.isShown());
        // A single ACTION_DOWN at (100, 200) is the only input the point view gets; confirming the
        // overlay should then hide it.
        overlay.findViewById(R.id.id_pointview).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 200, 0));
        overlay.findViewById(R.id.id_sure).performClick();
        idle();
        assertFalse(overlay.isShown());
        // Only the third input is overwritten, and the assertions below read it back as the repeat
        // count. The duration (50) and delay (1) are the values the editor keeps when left
        // untouched.
        sure(null, null, "3");

        DetailBean d = detail(added("Click_one"));
        assertEquals(100, d.getPointX0());
        // Y is only checked as at least 200, so any offset added to the touch's y still passes.
        assertTrue(d.getPointY0() >= 200);
        assertEquals(3, d.getRepeat());
        assertEquals(50, d.getDruation());
        assertEquals(1, AddAutoActivity.mActionBeanList.get(0).getDelayTime());
    }

    @Test
    public void swipeFromTheTwoPointOverlay() {
        openPicker();
        pick(1, 0);
        View overlay = overlay();
        SwipeView swipeView = overlay.findViewById(R.id.id_swipe_view);
        // Tapping id_right before confirming gives the stroke asserted below: the start X is one
        // past the swipe view's getCententX1, the end X equals it, and the start Y is larger than
        // the end Y, so the swipe moves upward.
        overlay.findViewById(R.id.id_right).performClick();
        overlay.findViewById(R.id.id_sure).performClick();
        idle();
        // Only the sixth input is filled, and it comes back as the 500 ms duration.
        sure(null, null, null, null, null, "500");

        DetailBean d = detail(added("Swipe_plus"));
        assertEquals(swipeView.getCententX1() + 1, d.getPointX0());
        assertEquals(swipeView.getCententX1(), d.getPointX1());
        assertTrue(d.getPointY0() > d.getPointY1());
        assertEquals(1, d.getRepeat());
        assertEquals(500, d.getDruation());
    }

    @Test
    public void ifTextWithThenAndElseFromTheNestedPickers() {
        openPicker();
        // Group 6, row 1 yields If_text_full. After the first editor is confirmed unchanged, its
        // second editor gets the text to look for, "登录".
        pick(6, 1);
        sure();
        sure("登录");
        // The then action is picked with no editor (Tool_wx_sao). The else pick
        // (Tip_toast_success) does open an editor, and its second input becomes that action's
        // text, "失败".
        pick(10, 4);
        pick(8, 0);
        sure(null, "失败");
        sure();

        DetailBean d = detail(added("If_text_full"));
        assertEquals("登录", d.getText());
        assertEquals("Tool_wx_sao", d.getIFActionBean().getActionType());
        assertEquals("Tip_toast_success", d.getElseActionBean().getActionType());
        assertEquals("失败", detail(d.getElseActionBean()).getText());
    }

    @Test
    public void repeatBlockWithItsActionsAndCount() {
        openPicker();
        pick(6, 3);
        sure();
        // Each tv_add press opens a nested picker for one more action in the loop body; row 5 of
        // group 9 ends up second in the list as Tool_zfb_sao.
        for (int action : new int[]{4, 5}) {
            tap(R.id.tv_add);
            pick(9, action);
        }
        sure();
        sure("5");
        sure();

        DetailBean d = detail(added("If_for"));
        assertEquals(5, d.getRepeat());
        assertEquals(2, d.getActionBeanList().size());
        assertEquals("Tool_zfb_sao", d.getActionBeanList().get(1).getActionType());
    }

    @Test
    public void aLoopCountThatIsNoNumberCountsZero() {
        openPicker();
        pick(6, 3);
        sure();
        sure();
        // A loop count that does not parse as a number is saved as a repeat of 0, not rejected.
        sure("-");
        sure();

        assertEquals(0, detail(added("If_for")).getRepeat());
    }

    /** At each picker level, confirming before a pick hands on no action, not the one picked before. */
    @Test
    public void confirmingAPickerWithoutAPickAddsNoEarlierAction() {
        openPicker();
        // The first activity's picker is left with a choice made and never confirmed. The second
        // activity's picker is then confirmed with no pick, and the list must stay empty.
        pick(10, 4);
        AddAutoActivity activity = openPicker();
        tap(R.id.tv_sure);
        assertEquals(0, AddAutoActivity.mActionBeanList.size());

        activity.findViewById(R.id.id_add_action).performClick();
        idle();
        pick(6, 1);
        sure();
        sure("登录");
        pick(6, 3); // then: a loop, from the second level
        sure();
        // The first tv_add adds an action picked from group 9. The second tv_add is confirmed
        // without a pick, so the loop body must end up holding exactly one action.
        tap(R.id.tv_add);
        pick(9, 4);
        tap(R.id.tv_add);
        tap(R.id.tv_sure);
        sure();
        // An empty loop count is also stored as a repeat of 0.
        sure("");
        sure();
        // Confirming the else picker without a pick leaves getElseActionBean null, and the row's
        // summary ends with the "无" wording.
        tap(R.id.tv_sure); // else: none
        sure();

        DetailBean d = detail(added("If_text_full"));
        assertNull(d.getElseActionBean());
        DetailBean loop = detail(d.getIFActionBean());
        assertEquals(1, loop.getActionBeanList().size());
        assertEquals(0, loop.getRepeat());
        ViewGroup rows = activity.findViewById(R.id.id_action_listview);
        assertTrue(((TextView) rows.getChildAt(0).findViewById(R.id.id_detail_text)).getText().toString().endsWith("不满足后执行:无"));
    }

    @Test
    public void toolValueFromItsEditor() {
        openPicker();
        pick(9, 8);
        // Child 1 of the editor's form is the text input, which the Tool_web editor fills in
        // advance with a default URL.
        EditText input = (EditText) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.id_layout)).getChildAt(1);
        assertEquals("https://www.baidu.com", input.getText().toString());
        sure("https://127.0.0.1/help");

        assertEquals("https://127.0.0.1/help", detail(added("Tool_web")).getText());
    }

    @Test
    public void editingARowOpensItsEditorWithTheSavedDetail() {
        ActivityController<AddAutoActivity> controller = Robolectric.buildActivity(AddAutoActivity.class).create();
        // The bean goes into the static list after create() and before start(); the row checks
        // below read it from there.
        AddAutoActivity.mActionBeanList.add(new ActionBean("a1", "Click_one", "单击", "", "m1", 1, false, 0, "", true, true,
                "{\"pointX0\":10,\"pointY0\":20,\"repeat\":1,\"druation\":50}"));
        AddAutoActivity activity = controller.start().resume().visible().get();
        activity.findViewById(R.id.show02).performClick();
        idle();
        ViewGroup rows = activity.findViewById(R.id.id_action_listview);
        // The tap icon is tinted white, so it shows only on the row's coloured ring.
        assertNotNull(rows.getChildAt(0).findViewById(R.id.id_img).getBackground());
        // id_edit reopens this row's editor filled from its saved JSON, so X shows as "10".
        rows.getChildAt(0).findViewById(R.id.id_edit).performClick();
        idle();
        EditText x = (EditText) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.id_layout)).getChildAt(1);
        assertEquals("10", x.getText().toString());
        // X is kept and Y is changed to 99. Because added still finds one bean, saving an edited
        // row replaces it rather than appending a second one.
        sure(null, "99");

        DetailBean d = detail(added("Click_one"));
        assertEquals(10, d.getPointX0());
        assertEquals(99, d.getPointY0());
    }

    @Test
    public void anImageTapRowShowsItsIndexAndName() {
        ActivityController<AddAutoActivity> controller = Robolectric.buildActivity(AddAutoActivity.class).create();
        AddAutoActivity.mActionBeanList.add(new ActionBean("a1", "Img_click", "点击图片", "", "m1", 1, false, 0, "", true, true, "{}"));
        AddAutoActivity activity = controller.start().resume().visible().get();
        activity.findViewById(R.id.show02).performClick();
        idle();
        ViewGroup rows = activity.findViewById(R.id.id_action_listview);
        // A row's name is its list index, a colon, then the action name, so the first row reads
        // "0:…".
        assertEquals("0:点击图片", ((TextView) rows.getChildAt(0).findViewById(R.id.id_name)).getText().toString());
    }
}
