package com.zenmeza.mouse.App;

import android.content.ComponentName;

import com.huawei.hiai.vision.hwvisionservice.server.HwVisionService;
import com.huawei.hiai.vision.internal.HwVisionManager;
import com.yhao.floatwindow.FloatWindow;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of the app's start under Robolectric, which uses this class in place of MyApp:
 * the phone's vision service (a stand-in) is offered for binding before MyApp starts, and, as the
 * host starts a new app for each test in the same process, the app of a finished test is stopped.
 */
public class TestMyApp extends MyApp implements TestLifecycleApplication {
    @Override
    public void onCreate() {
        // This is registered before super.onCreate(), because MyApp binds the vision service while
        // it starts.
        shadowOf(this).setComponentNameAndServiceForBindService(
                new ComponentName("com.huawei.hiai", HwVisionService.class.getName()), new HwVisionService());
        super.onCreate();
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        // A finished test's thread, EventBus registration and float windows would otherwise stay
        // alive in the shared process and react to the next test's events.
        stopThread();
        EventBus.getDefault().unregister(this);
        // These are the tags of MyApp's float windows; a window with a new tag must be added here.
        for (String tag : new String[]{"actionView", "actionMenu", "floatViewPause", "pointView", "swipeView"}) {
            FloatWindow.destroy(tag);
        }
        HwVisionManager.getInstance().destroy();
    }
}
