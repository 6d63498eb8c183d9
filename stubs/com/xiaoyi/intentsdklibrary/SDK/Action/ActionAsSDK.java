package com.xiaoyi.intentsdklibrary.SDK.Action;

import android.accessibilityservice.GestureDescription;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Stand-in for the accessibility actions of the maker's intent SDK (com.xiaoyi.intentsdklibrary,
 * served by no registry): taps, swipes and node actions through the app's own AsService. The
 * actions block the calling (worker) thread and do nothing, returning false, while the service is
 * off. screenshot() stands in for the screen's pixels: it draws the host's visible windows.
 */
public class ActionAsSDK {
    private static final ActionAsSDK ourInstance = new ActionAsSDK();
    private static final long POLL_MS = 100;
    private static final long DRAG_HOLD_MS = 1000;
    private final Random mRandom = new Random();
    private Context mContext;

    public static ActionAsSDK getInstance() {
        return ourInstance;
    }

    /** Whether the accessibility service runs or is switched on in the system settings. */
    public boolean checkAs(Context context) {
        if (AsService.sService != null) {
            return true;
        }
        String enabled = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        return enabled != null && enabled.contains(new ComponentName(context, AsService.class).flattenToString());
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    /** Whether every vibration and click sound is off. */
    public static boolean getCloseAllVibrate(Context context) {
        return context.getSharedPreferences("intent_sdk", Context.MODE_PRIVATE).getBoolean("closeAllVibrate", false);
    }

    public static void setCloseAllVibrate(Context context, boolean close) {
        context.getSharedPreferences("intent_sdk", Context.MODE_PRIVATE).edit().putBoolean("closeAllVibrate", close).apply();
    }

    /** Taps the point (x, y), pressed for durationMs. */
    public boolean clickXY(int x, int y, long durationMs) {
        return gesture(new GestureDescription.StrokeDescription(line(x, y, x, y), 0, Math.max(1, durationMs)));
    }

    /** Taps times at random points of rect, each pressed for durationMs. */
    public boolean clickRect(Rect rect, int times, long durationMs) {
        for (int i = 0; i < times; i++) {
            if (!clickXY(rect.left + mRandom.nextInt(rect.width() + 1), rect.top + mRandom.nextInt(rect.height() + 1), durationMs)) {
                return false;
            }
        }
        return true;
    }

    /** Swipes from (x0, y0) to (x1, y1) in durationMs. */
    public boolean swipe(int x0, int y0, int x1, int y1, long durationMs) {
        return gesture(new GestureDescription.StrokeDescription(line(x0, y0, x1, y1), 0, Math.max(1, durationMs)));
    }

    /** Long-presses (x0, y0), then drags it to (x1, y1) in durationMs. */
    public boolean drag(int x0, int y0, int x1, int y1, long durationMs) {
        GestureDescription.StrokeDescription hold = new GestureDescription.StrokeDescription(line(x0, y0, x0, y0), 0, DRAG_HOLD_MS, true);
        return gesture(hold) && gesture(hold.continueStroke(line(x0, y0, x1, y1), 0, Math.max(1, durationMs), false));
    }

    /** Clicks the first visible node whose text or description holds text. */
    public boolean clickText(String text) {
        return click(find(text, false));
    }

    /** Clicks the first visible node of this view id ("pkg:id/name", or "name" within the active app). */
    public boolean clickViewId(String viewId) {
        return click(find(viewId, true));
    }

    /** Waits up to timeoutMs for a node of this view id to appear (or disappear); true when it did. */
    public boolean waitView(String viewId, boolean appear, long timeoutMs) {
        long end = SystemClock.uptimeMillis() + timeoutMs;
        while (AsService.sService != null) {
            if ((find(viewId, true) != null) == appear) {
                return true;
            }
            if (SystemClock.uptimeMillis() >= end) {
                return false;
            }
            SystemClock.sleep(POLL_MS);
        }
        return false;
    }

    /** Waits up to timeoutMs for the window (activity) of this class name, full or simple, to come up (or go). */
    public boolean waitActivity(String className, boolean appear, long timeoutMs) {
        long end = SystemClock.uptimeMillis() + timeoutMs;
        while (AsService.sService != null) {
            String now = AsService.sWindowClass;
            if ((now != null && (now.equals(className) || now.endsWith("." + className))) == appear) {
                return true;
            }
            if (SystemClock.uptimeMillis() >= end) {
                return false;
            }
            SystemClock.sleep(POLL_MS);
        }
        return false;
    }

    /** Types text into the focused field, after its text when append, else over it. */
    public boolean inputText(String text, boolean append) {
        for (AccessibilityNodeInfo node : visibleNodes()) {
            if (node.isFocused() && node.isEditable()) {
                CharSequence old = append && node.getText() != null && !node.isShowingHintText() ? node.getText() : "";
                Bundle arguments = new Bundle();
                arguments.putCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE, old + text);
                return node.performAction(AccessibilityNodeInfo.ACTION_SET_TEXT, arguments);
            }
        }
        return false;
    }

    /** What the screen shows, after init: here the host's visible windows drawn into a Bitmap. */
    public Bitmap screenshot() {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
        Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int[] location = new int[2];
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (root.getVisibility() == View.VISIBLE && root.getWidth() > 0) {
                root.getLocationOnScreen(location);
                canvas.save();
                canvas.translate(location[0], location[1]);
                root.draw(canvas);
                canvas.restore();
            }
        }
        return bitmap;
    }

    /** The visible nodes of the active window, parents first; empty while the service is off. */
    public List<AccessibilityNodeInfo> visibleNodes() {
        List<AccessibilityNodeInfo> nodes = new ArrayList<>();
        AsService service = AsService.sService;
        AccessibilityNodeInfo root = service == null ? null : service.getRootInActiveWindow();
        if (root != null) {
            collect(root, nodes);
        }
        return nodes;
    }

    private void collect(AccessibilityNodeInfo node, List<AccessibilityNodeInfo> nodes) {
        if (node.isVisibleToUser()) {
            nodes.add(node);
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            AccessibilityNodeInfo child = node.getChild(i);
            if (child != null) {
                collect(child, nodes);
            }
        }
    }

    private AccessibilityNodeInfo find(String key, boolean byId) {
        for (AccessibilityNodeInfo node : visibleNodes()) {
            String id = node.getViewIdResourceName();
            if (byId ? id != null && (id.equals(key) || id.endsWith(":id/" + key))
                    : holds(node.getText(), key) || holds(node.getContentDescription(), key)) {
                return node;
            }
        }
        return null;
    }

    private static boolean holds(CharSequence shown, String key) {
        return shown != null && shown.toString().contains(key);
    }

    // Clicks the node or its nearest clickable parent; a node with none is tapped at its centre.
    private boolean click(AccessibilityNodeInfo node) {
        if (node == null) {
            return false;
        }
        for (AccessibilityNodeInfo n = node; n != null; n = n.getParent()) {
            if (n.isClickable()) {
                return n.performAction(AccessibilityNodeInfo.ACTION_CLICK);
            }
        }
        Rect bounds = new Rect();
        node.getBoundsInScreen(bounds);
        return clickXY(bounds.centerX(), bounds.centerY(), 50);
    }

    private static Path line(int x0, int y0, int x1, int y1) {
        Path path = new Path();
        path.moveTo(x0, y0);
        path.lineTo(x1, y1);
        return path;
    }

    // Dispatches one stroke and waits while it plays out.
    private static boolean gesture(GestureDescription.StrokeDescription stroke) {
        AsService service = AsService.sService;
        if (service == null || !service.dispatchGesture(new GestureDescription.Builder().addStroke(stroke).build(), null, null)) {
            return false;
        }
        SystemClock.sleep(stroke.getDuration());
        return true;
    }
}
