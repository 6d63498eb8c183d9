/*
 * Checks the floating windows the app builds when MainActivity starts, and how a macro run drives
 * the pause float. The first test reaches each window's view by tag through FloatWindow's private
 * mLayout field. It shows and hides one window through FloatManager, then resizes it by storing a
 * point size and posting a ChangViewBean. The second test runs a one-click macro by posting a
 * DoAutoBean and counts the gestures recorded by the accessibility service shadow. It presses the
 * pause float's pause, play and exit buttons, running the main looper in 20 ms steps while the run
 * thread works.
 */
package com.zenmeza.mouse.App;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.xiaoyi.intentsdklibrary.SDK.Action.AsService;
import com.xiaoyi.intentsdklibrary.SDK.SDK;
import com.yhao.floatwindow.ChangViewBean;
import com.yhao.floatwindow.FloatUtil;
import com.yhao.floatwindow.FloatWindow;
import com.zenmeza.mouse.Activity.MainActivity;
import com.zenmeza.mouse.Bean.DetailBean;
import com.zenmeza.mouse.Bean.DoAutoBean;
import com.zenmeza.mouse.Bean.InitFloatBean.FloatType;
import com.zenmeza.mouse.Bean.SQL.ActionBean;
import com.zenmeza.mouse.Bean.SQL.AutoBean;
import com.zenmeza.mouse.R;
import com.zenmeza.mouse.Thread.AutoThread;
import com.zenmeza.mouse.Util.DpUtil;
import com.zenmeza.mouse.Util.FloatManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MyApp's floating windows: built at start-up, shown and hidden through FloatManager, and the pause float's buttons. */
@RunWith(RobolectricTestRunner.class)
public class FloatWindowsTest {

    /** The view that MyApp put into the floating window of this tag. */
    private static View floatView(String tag) {
        // Reads a private field by name, so renaming mLayout inside FloatWindow breaks this
        // lookup; the layout's first child is the view the app put in.
        ViewGroup layout = ReflectionHelpers.getField(FloatWindow.get(tag), "mLayout");
        return layout.getChildAt(0);
    }

    /** Lets the run thread work for about ms, running the main looper where its events arrive. */
    private static void idle(int ms) throws InterruptedException {
        // ms is cut into 20 ms steps by integer division, so 300 gives 15 steps and any value
        // under 20 gives none.
        for (int i = 0; i < ms / 20; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void startBuildsFloatWindowsThatFloatManagerShowsHidesAndResizes() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Runs the work posted during start, so the float windows exist before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View point = floatView("actionView");
        assertNotNull(FloatWindow.get("actionMenu"));
        assertFalse(point.isShown());
        assertFalse(floatView("floatViewPause").isShown());

        FloatManager.show(FloatType.action);
        assertTrue(point.isShown());
        FloatManager.hide(FloatType.action);
        assertFalse(point.isShown());

        // A stored point size of 100 must become a width of 50 dp in pixels after the
        // ChangViewBean for actionView is posted; the width is read from the parent that holds the
        // app's view.
        FloatUtil.setFloatPoint(MyApp.getContext(), 100);
        EventBus.getDefault().post(new ChangViewBean("actionView"));
        assertEquals(DpUtil.dip2px(MyApp.getContext(), 50), ((View) point.getParent()).getLayoutParams().width);
    }

    @Test
    public void pauseFloatButtonsPauseResumeAndStopARunningMacro() throws Exception {
        ServiceController<AsService> service = Robolectric.buildService(AsService.class).create();
        // The test relies on this list growing as gestures are sent and reads its size at each
        // stage.
        List<?> gestures = shadowOf(service.get()).getGesturesDispatched();
        DetailBean tap = new DetailBean();
        tap.setPointX0(100);
        tap.setPointY0(200);
        tap.setRepeat(1);
        tap.setDruation(10);
        // A single Click_one action at (100, 200), with repeat 1 and duration 10, is turned into
        // JSON by Gson and is the only step of macro m1.
        ActionBean click = new ActionBean("a1", "Click_one", "单击", "", "m1", 20, true, 0, "", true, true, new Gson().toJson(tap));
        AutoBean macro = new AutoBean(null, "m1", "5", "连点", null, null, "global", null, -1, true, true, false, null, null, null, 0,
                null, null, Collections.singletonList(click));
        View pause = floatView("floatViewPause");
        TextView tip = pause.findViewById(R.id.id_tip);

        // Posting the DoAutoBean starts the run; the app's mAutoThread is read right after, so the
        // test can later join that exact thread.
        EventBus.getDefault().post(new DoAutoBean(101, macro));
        AutoThread thread = ReflectionHelpers.getField(MyApp.getInstance(), "mAutoThread");
        idle(300);
        // After about 300 ms the run must be under way, with the pause float shown and at least
        // one gesture sent. The tip names the current action and the step text reads 1 of 1.
        assertTrue(SDK.isRunning && pause.isShown() && gestures.size() > 0);
        assertEquals("正在执行：单击", tip.getText().toString());
        assertEquals("（1/1）", ((TextView) pause.findViewById(R.id.id_step)).getText().toString());

        // Pausing switches the tip to the paused text with the macro's name; the count is taken
        // after a 100 ms settle and must not grow during the next 300 ms.
        pause.findViewById(R.id.id_pause).performClick();
        assertEquals("暂停中：连点", tip.getText().toString());
        idle(100);
        int paused = gestures.size();
        idle(300);
        assertEquals(paused, gestures.size());
        assertTrue(pause.findViewById(R.id.id_play).isShown());

        // Play resumes sending gestures and brings the pause button back.
        pause.findViewById(R.id.id_play).performClick();
        idle(300);
        assertTrue(gestures.size() > paused && pause.findViewById(R.id.id_pause).isShown());

        // Exit clears SDK.isRunning and hides the float at once. join then waits up to 2 s for the
        // run thread, and no gesture may be added in the 200 ms after.
        pause.findViewById(R.id.id_exit).performClick();
        assertFalse(SDK.isRunning || pause.isShown());
        thread.join(2000);
        int stopped = gestures.size();
        idle(200);
        assertFalse(thread.isAlive());
        assertEquals(stopped, gestures.size());
        service.destroy();
    }
}
