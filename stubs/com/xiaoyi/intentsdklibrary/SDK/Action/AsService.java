package com.xiaoyi.intentsdklibrary.SDK.Action;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

/**
 * Stand-in for the accessibility service of the maker's intent SDK: ActionAsSDK acts through it
 * while it runs; it keeps the class name of the last window that came up.
 */
public class AsService extends AccessibilityService {
    static volatile AsService sService;
    static volatile String sWindowClass;

    @Override
    public void onCreate() {
        super.onCreate();
        sService = this;
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED && event.getClassName() != null) {
            sWindowClass = event.getClassName().toString();
        }
    }

    @Override
    public void onInterrupt() {
    }

    @Override
    public void onDestroy() {
        sService = null;
        super.onDestroy();
    }
}
