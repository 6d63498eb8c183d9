package com.yhao.floatwindow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the two-point picker of the maker's modified com.yhao.floatwindow library: a start
 * (green) and an end (red) point; the finger drags the nearer one, and change(direction) moves the
 * last touched one by one pixel from any thread.
 */
public class SwipeView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int[] mX = {-1, -1};
    private final int[] mY = {-1, -1};
    private volatile int mSelected;

    public SwipeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStrokeWidth(4);
    }

    public int getCententX0() {
        return mX[0];
    }

    public int getCententY0() {
        return mY[0];
    }

    public int getCententX1() {
        return mX[1];
    }

    public int getCententY1() {
        return mY[1];
    }

    /** Moves the selected point one pixel "left", "right", "up" or "down"; safe off the main thread. */
    public void change(String direction) {
        int i = mSelected;
        switch (direction) {
            case "left":
                moveTo(i, mX[i] - 1, mY[i]);
                break;
            case "right":
                moveTo(i, mX[i] + 1, mY[i]);
                break;
            case "up":
                moveTo(i, mX[i], mY[i] - 1);
                break;
            case "down":
                moveTo(i, mX[i], mY[i] + 1);
                break;
        }
    }

    private synchronized void moveTo(int i, int x, int y) {
        mX[i] = Math.max(0, Math.min(getWidth() - 1, x));
        mY[i] = Math.max(0, Math.min(getHeight() - 1, y));
        postInvalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mX[0] < 0) {
            moveTo(0, w / 2, h * 3 / 4);
            moveTo(1, w / 2, h / 4);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mSelected = Math.hypot(x - mX[0], y - mY[0]) <= Math.hypot(x - mX[1], y - mY[1]) ? 0 : 1;
        }
        moveTo(mSelected, x, y);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setColor(Color.BLUE);
        canvas.drawLine(mX[0], mY[0], mX[1], mY[1], mPaint);
        mPaint.setColor(Color.GREEN);
        canvas.drawCircle(mX[0], mY[0], 30, mPaint);
        mPaint.setColor(Color.RED);
        canvas.drawCircle(mX[1], mY[1], 30, mPaint);
    }
}
