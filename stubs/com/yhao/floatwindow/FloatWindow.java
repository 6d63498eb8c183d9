package com.yhao.floatwindow;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the maker's modified com.yhao.floatwindow library (served by no registry): floating
 * windows kept by tag, each a system overlay added through the WindowManager.
 */
public class FloatWindow {
    private static final String DEFAULT_TAG = "default_float_window_tag";
    private static final Map<String, IFloatWindow> mFloatWindowMap = new HashMap<>();

    public static B with(Context context) {
        return new B(context);
    }

    /** The window built under this tag, or null. */
    public static IFloatWindow get(String tag) {
        return mFloatWindowMap.get(tag);
    }

    /** Removes the window of this tag from the screen and forgets it. */
    public static void destroy(String tag) {
        IFloatWindow window = mFloatWindowMap.remove(tag);
        if (window != null) {
            window.dismiss();
        }
    }

    public static class B {
        private final Context mContext;
        private View mView;
        private String mTag = DEFAULT_TAG;
        private int mWidth = WindowManager.LayoutParams.WRAP_CONTENT;
        private int mHeight = WindowManager.LayoutParams.WRAP_CONTENT;
        private int mMoveType;
        private long mDuration;
        private TimeInterpolator mInterpolator;

        private B(Context context) {
            mContext = context;
        }

        public B setView(View view) {
            mView = view;
            return this;
        }

        public B setTag(String tag) {
            mTag = tag;
            return this;
        }

        public B setWidth(int width) {
            mWidth = width;
            return this;
        }

        public B setHeight(int height) {
            mHeight = height;
            return this;
        }

        /** 3: the user drags the window and it slides to the nearer side; any other type stays put. */
        public B setMoveType(int moveType) {
            mMoveType = moveType;
            return this;
        }

        /** Every window here is a system overlay, so it shows over the desktop either way. */
        public B setDesktopShow(boolean show) {
            return this;
        }

        /** How the window slides to the side after a drag. */
        public B setMoveStyle(long duration, TimeInterpolator interpolator) {
            mDuration = duration;
            mInterpolator = interpolator;
            return this;
        }

        /** Adds the window to the screen, shown, replacing one of the same tag. */
        public void build() {
            destroy(mTag);
            mFloatWindowMap.put(mTag, new IFloatWindow(mContext, mView, mWidth, mHeight, mMoveType == 3, mDuration, mInterpolator));
        }
    }
}
