/*
 * Robolectric tests that start saved macros through each entry point a user has and check what
 * runs, using DoActionUtilsTest's static helpers for macros, gestures and accessibility trees.
 * Macros are saved with AutoBeanSqlUtil: ones in the "auto" group show on MainActivity's grid, and
 * "global" ones show in the quick list that the float menu, ShowQuickListActivity and
 * MyTileService all open. Each run is awaited with waitEnd and judged by AsService's dispatched
 * gestures, along with dialogs, started intents and pinned shortcuts. Each test instance creates
 * its own AsService and destroys it afterwards.
 */
package com.zenmeza.mouse.Util;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.GridView;
import android.widget.TextView;

import com.xiaoyi.intentsdklibrary.SDK.Action.AsService;
import com.zenmeza.mouse.Activity.AddAutoActivity;
import com.zenmeza.mouse.Activity.MainActivity;
import com.zenmeza.mouse.Activity.ShowQuickListActivity;
import com.zenmeza.mouse.App.MyTileService;
import com.zenmeza.mouse.Bean.DetailBean;
import com.zenmeza.mouse.Bean.InitFloatBean;
import com.zenmeza.mouse.Bean.SQL.AutoBean;
import com.zenmeza.mouse.Bean.SQL.AutoBeanSqlUtil;
import com.zenmeza.mouse.R;
import com.zenmeza.mouse.Util.ActionData.ActionEnum;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.zenmeza.mouse.Util.DoActionUtilsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A macro starts as the user starts it: from its tile on MouseFragment, from the quick list and
 * from its desktop shortcut; a long press in the quick list opens it for editing.
 */
@RunWith(RobolectricTestRunner.class)
public class MacroStartTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ServiceController<AsService> service = Robolectric.buildService(AsService.class).create();

    @After
    public void stopService() {
        service.destroy();
    }

    @Test
    public void mouseTileRunsTheMacroItsGesturesInOrderAndThePauseFloatShowsEachStep() throws Exception {
        DetailBean swipe = detail(null), wait = detail(null), loop = detail(null);
        swipe.setPointX0(10);
        swipe.setPointY0(20);
        swipe.setPointX1(30);
        swipe.setPointY1(40);
        wait.setMaxNum(1);
        loop.setRepeat(2);
        loop.setActionBeanList(Arrays.asList(tap(5, 5)));
        // Of the seven actions, the first If_text_full finds its text on screen and takes its then
        // branch (1,1), while the second does not find it and takes its else branch (4,4). The
        // loop taps (5,5) twice, the random wait is capped with maxNum 1, and the toast adds no
        // gesture.
        AutoBeanSqlUtil.getInstance().add(macro("auto",
                tap(100, 200),
                act(ActionEnum.Swipe_plus, swipe),
                act(ActionEnum.Action_random_time, wait),
                act(ActionEnum.If_text_full, detail("屏幕上的字", tap(1, 1), tap(2, 2))),
                act(ActionEnum.If_text_full, detail("不在屏幕上", tap(3, 3), tap(4, 4))),
                act(ActionEnum.If_for, loop),
                act(ActionEnum.Tip_toast_normal, detail("完成"))));
        View tile = ((GridView) Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.id_auto_gridview)).getChildAt(0);
        TextView text = new TextView(app);
        text.setText("屏幕上的字");
        show(text);
        // The accessibility tree holds only this TextView, so "屏幕上的字" is found and "不在屏幕上" is not.
        screen(service.get(), text);
        View pause = null;
        // The pause float is whichever window contains id_step; if several do, the last one wins.
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            pause = window.findViewById(R.id.id_step) != null ? window : pause;
        }
        final TextView tip = pause.findViewById(R.id.id_tip);
        final List<String> tips = new ArrayList<>();
        tip.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) {
            }

            public void onTextChanged(CharSequence s, int a, int b, int c) {
            }

            public void afterTextChanged(Editable s) {
                // Every change to the tip text is recorded with its "正在执行：" prefix removed, so
                // nested steps show up too.
                tips.add(s.toString().replace("正在执行：", ""));
            }
        });

        tile.performClick();
        waitEnd();

        assertEquals(Arrays.asList("100,200", "10,20>30,40", "1,1", "4,4", "5,5", "5,5"), gestures(service.get()));
        // Eleven tips appear, because each branch and loop action is reported after its parent,
        // yet the step counter below reads "（7/7）", counting only the seven top-level actions.
        assertEquals(Arrays.asList("单击", "滑动", "随机等待", "判断文字", "单击", "判断文字", "单击", "循环", "单击", "单击", "普通提示"), tips);
        assertEquals("（7/7）", ((TextView) pause.findViewById(R.id.id_step)).getText().toString());
    }

    @Test
    public void floatMenuActivityAndTileOpenTheQuickListThatRunsTheGlobalMacroOnce() throws Exception {
        AutoBeanSqlUtil.getInstance().add(macro("global", tap(7, 8)));
        // Posting the menu InitFloatBean adds the float menu window, whose "菜单" view is then found
        // by scanning every window.
        EventBus.getDefault().post(new InitFloatBean(InitFloatBean.FloatType.menu));
        ArrayList<View> menu = new ArrayList<>();
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            window.findViewsWithText(menu, "菜单", View.FIND_VIEWS_WITH_TEXT);
        }
        List<Dialog> lists = new ArrayList<>();
        menu.get(0).performClick();
        lists.add(ShadowDialog.getLatestDialog());
        Robolectric.buildActivity(ShowQuickListActivity.class).setup();
        lists.add(ShadowDialog.getLatestDialog());
        Robolectric.setupService(MyTileService.class).onClick();
        lists.add(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idle();

        for (int i = 0; i < 3; i++) {
            // Three lists are opened in turn, from the float menu, the activity and the tile;
            // after idling, only the newest (index 2) is still showing.
            assertEquals(i == 2, lists.get(i).isShowing());
        }
        GridView grid = lists.get(2).findViewById(R.id.id_gridview);
        assertEquals("宏global", ((TextView) grid.getChildAt(0).findViewById(R.id.id_name)).getText().toString());
        // Tapping the macro in the list runs it once, giving a single (7,8) tap, and closes the
        // list.
        grid.getChildAt(0).performClick();
        waitEnd();

        assertEquals(Arrays.asList("7,8"), gestures(service.get()));
        assertFalse(lists.get(2).isShowing());
    }

    @Test
    public void longPressInTheQuickListOpensTheMacroInAddAuto() {
        AutoBean saved = macro("global", tap(7, 8));
        AutoBeanSqlUtil.getInstance().add(saved);
        Robolectric.buildActivity(ShowQuickListActivity.class).setup();
        Dialog list = ShadowDialog.getLatestDialog();
        ((GridView) list.findViewById(R.id.id_gridview)).getChildAt(0).performLongClick();

        Intent edit = shadowOf(app).getNextStartedActivity();
        assertEquals(AddAutoActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(saved.getAutoID(), edit.getStringExtra("autoID"));
        assertFalse(list.isShowing());
    }

    @Test
    public void anAutoMacrosDesktopShortcutRunsThatMacroWithoutTheQuickList() throws Exception {
        AutoBeanSqlUtil.getInstance().add(macro("auto", tap(7, 8)));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((GridView) main.findViewById(R.id.id_auto_gridview)).getChildAt(0).performLongClick();
        GridView menu = ShadowDialog.getLatestDialog().findViewById(R.id.id_gridview);
        menu.performItemClick(menu.getAdapter().getView(2, null, menu), 2, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        ShortcutInfo shortcut = main.getSystemService(ShortcutManager.class).getPinnedShortcuts().get(0);
        assertEquals("宏auto", shortcut.getShortLabel().toString());
        Dialog before = ShadowDialog.getLatestDialog();

        // Launched with the shortcut's intent, ShowQuickListActivity finishes right away and runs
        // the macro. Since the newest dialog is still the one from before, no quick list was
        // shown.
        assertTrue(Robolectric.buildActivity(ShowQuickListActivity.class, shortcut.getIntent()).setup().get().isFinishing());
        waitEnd();

        assertEquals(Arrays.asList("7,8"), gestures(service.get()));
        assertSame(before, ShadowDialog.getLatestDialog());
    }
}
