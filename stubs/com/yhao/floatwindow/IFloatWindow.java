package com.yhao.floatwindow;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Stand-in for a window of the maker's modified com.yhao.floatwindow library: the overlay that holds
 * one view, shown, hidden, resized and (when movable) dragged to the side of the screen.
 */
public class IFloatWindow {
    private final WindowManager mWindowManager;
    private final WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
    private final FrameLayout mLayout;

    IFloatWindow(Context context, View view, int width, int height, final boolean movable, final long duration,
                 final TimeInterpolator interpolator) {
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mParams.format = PixelFormat.RGBA_8888;
        mParams.gravity = Gravity.START | Gravity.TOP;
        mParams.width = width;
        mParams.height = height;
        final int slop = ViewConfiguration.get(context).getScaledTouchSlop();
        mLayout = new FrameLayout(context) {
            private float mDownX, mDownY;
            private int mStartX, mStartY;

            // A drag starts once the finger has moved past the touch slop, so taps still reach the view.
            @Override
            public boolean onInterceptTouchEvent(MotionEvent event) {
                if (!movable) {
                    return false;
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    down(event);
                }
                return event.getAction() == MotionEvent.ACTION_MOVE
                        && (Math.abs(event.getRawX() - mDownX) > slop || Math.abs(event.getRawY() - mDownY) > slop);
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                if (!movable) {
                    return false;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        down(event);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mParams.x = mStartX + (int) (event.getRawX() - mDownX);
                        mParams.y = mStartY + (int) (event.getRawY() - mDownY);
                        mWindowManager.updateViewLayout(this, mParams);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        int screenWidth = getResources().getDisplayMetrics().widthPixels;
                        int side = mParams.x + getWidth() / 2 < screenWidth / 2 ? 0 : screenWidth - getWidth();
                        ValueAnimator animator = ValueAnimator.ofInt(mParams.x, side);
                        animator.setDuration(duration);
                        animator.setInterpolator(interpolator);
                        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                if (isAttachedToWindow()) {
                                    mParams.x = (int) animation.getAnimatedValue();
                                    mWindowManager.updateViewLayout(mLayout, mParams);
                                }
                            }
                        });
                        animator.start();
                        break;
                }
                return true;
            }

            private void down(MotionEvent event) {
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                mStartX = mParams.x;
                mStartY = mParams.y;
            }
        };
        mLayout.addView(view);
        mWindowManager.addView(mLayout, mParams);
    }

    public void show() {
        mLayout.setVisibility(View.VISIBLE);
    }

    public void hide() {
        mLayout.setVisibility(View.GONE);
    }

    public void updateSize(int width, int height) {
        mParams.width = width;
        mParams.height = height;
        mWindowManager.updateViewLayout(mLayout, mParams);
    }

    void dismiss() {
        mWindowManager.removeView(mLayout);
    }
}
