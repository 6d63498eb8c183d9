package com.yhao.floatwindow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the point picker of the maker's modified com.yhao.floatwindow library: a crosshair
 * that the finger drags, or change(direction) moves by one pixel from any thread.
 */
public class PointView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private volatile int mX = -1;
    private volatile int mY = -1;
    private onLocationListener mOnLocationListener;

    public PointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.RED);
        mPaint.setStrokeWidth(3);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    public interface onLocationListener {
        void result(int x, int y);
    }

    public void setOnLocationListener(onLocationListener listener) {
        mOnLocationListener = listener;
    }

    public int getCententX() {
        return mX;
    }

    public int getCententY() {
        return mY;
    }

    /** Moves the point one pixel "left", "right", "up" or "down"; safe off the main thread. */
    public void change(String direction) {
        switch (direction) {
            case "left":
                moveTo(mX - 1, mY);
                break;
            case "right":
                moveTo(mX + 1, mY);
                break;
            case "up":
                moveTo(mX, mY - 1);
                break;
            case "down":
                moveTo(mX, mY + 1);
                break;
        }
    }

    private void moveTo(int x, int y) {
        final int newX = Math.max(0, Math.min(getWidth() - 1, x));
        final int newY = Math.max(0, Math.min(getHeight() - 1, y));
        mX = newX;
        mY = newY;
        postInvalidate();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mOnLocationListener != null) {
                    mOnLocationListener.result(newX, newY);
                }
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mX < 0) {
            moveTo(w / 2, h / 2);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        moveTo((int) event.getX(), (int) event.getY());
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawLine(0, mY, getWidth(), mY, mPaint);
        canvas.drawLine(mX, 0, mX, getHeight(), mPaint);
        canvas.drawCircle(mX, mY, 30, mPaint);
    }
}
