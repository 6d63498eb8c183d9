package com.xiaoyi.intentsdklibrary.SDK.FloatView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityNodeInfo;

import com.xiaoyi.intentsdklibrary.Bean.ViewBean;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionAsSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the view inspector of the maker's intent SDK: an overlay frames the visible views of
 * the screen (from the accessibility tree); a tap shows the properties of the smallest view under
 * the finger and hands it to the listener; the back key closes it.
 */
public class NoteInfoViewSDK {
    private static final NoteInfoViewSDK ourInstance = new NoteInfoViewSDK();

    public static NoteInfoViewSDK getInstance() {
        return ourInstance;
    }

    public enum FindViewType {
        ALL
    }

    public interface OnChoseViewListener {
        void result(ViewBean viewBean, String msg);
    }

    public void chose(Context context, FindViewType findViewType, OnChoseViewListener listener) {
        List<ViewBean> beans = new ArrayList<>();
        for (AccessibilityNodeInfo node : ActionAsSDK.getInstance().visibleNodes()) {
            Rect rect = new Rect();
            node.getBoundsInScreen(rect);
            beans.add(new ViewBean(String.valueOf(node.getClassName()), node.getViewIdResourceName(),
                    node.getText() == null ? null : node.getText().toString(), rect));
        }
        if (beans.isEmpty()) {
            listener.result(null, "没有找到可见控件，请先开启无障碍");
            return;
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(new InspectView(context, windowManager, beans, listener), params);
    }

    private static class InspectView extends View {
        private final WindowManager mWindowManager;
        private final List<ViewBean> mBeans;
        private final OnChoseViewListener mListener;
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int[] mLocation = new int[2];
        private ViewBean mChosen;
        private String mInfo;

        InspectView(Context context, WindowManager windowManager, List<ViewBean> beans, OnChoseViewListener listener) {
            super(context);
            mWindowManager = windowManager;
            mBeans = beans;
            mListener = listener;
            mPaint.setTextSize(14 * getResources().getDisplayMetrics().density);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                mChosen = null;
                for (ViewBean bean : mBeans) {
                    Rect rect = bean.getRect();
                    if (rect.contains((int) event.getRawX(), (int) event.getRawY()) && (mChosen == null
                            || rect.width() * rect.height() < mChosen.getRect().width() * mChosen.getRect().height())) {
                        mChosen = bean;
                    }
                }
                if (mChosen != null) {
                    mInfo = "类名：" + mChosen.getClassName() + "\nID：" + mChosen.getViewId() + "\n文字："
                            + mChosen.getText() + "\n位置：" + mChosen.getRect().toShortString();
                    invalidate();
                    mListener.result(mChosen, mInfo);
                }
            }
            return true;
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    mWindowManager.removeView(this);
                }
                return true;
            }
            return super.dispatchKeyEvent(event);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Node bounds are screen coordinates.
            getLocationOnScreen(mLocation);
            canvas.save();
            canvas.translate(-mLocation[0], -mLocation[1]);
            mPaint.setStyle(Paint.Style.STROKE);
            for (ViewBean bean : mBeans) {
                mPaint.setColor(bean == mChosen ? Color.RED : Color.GREEN);
                canvas.drawRect(bean.getRect(), mPaint);
            }
            canvas.restore();
            if (mInfo != null) {
                mPaint.setStyle(Paint.Style.FILL);
                String[] lines = mInfo.split("\n");
                float lineHeight = mPaint.getTextSize() * 1.3f;
                mPaint.setColor(0xCC000000);
                canvas.drawRect(0, 0, getWidth(), lineHeight * lines.length + lineHeight / 2, mPaint);
                mPaint.setColor(Color.WHITE);
                for (int i = 0; i < lines.length; i++) {
                    canvas.drawText(lines[i], lineHeight / 2, lineHeight * (i + 1), mPaint);
                }
            }
        }
    }
}
