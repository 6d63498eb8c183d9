/*
 * Screen helpers for macros: a full-screen floating window where the user drags out a rectangle, a
 * crop of a new screenshot to that rectangle saved as a PNG, and a test of on-device text
 * recognition. getRectData owns the window tagged rectView and reports through OnGetRectListener.
 * cutRectImg builds on it and takes its screenshot in the callback, after destroy has been called
 * on that window. mOnAppListListener is a static slot that other classes set and read.
 */
package com.zenmeza.mouse.Util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.hiai.vision.text.TextDetector;
import com.huawei.hiai.vision.visionkit.common.Frame;
import com.huawei.hiai.vision.visionkit.text.Text;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionAsSDK;
import com.yhao.floatwindow.FloatWindow;
import com.zenmeza.mouse.App.MyApp;
import com.zenmeza.mouse.Bean.AppBean;
import com.zenmeza.mouse.R;

import java.util.List;

public class LoopUtils {
    private static final String TAG = "LoopUtils";

    /**
     * 等已安装应用列表的一方（MyApp 收到 List<AppBean> 后交给它）
     */
    public static OnAppListListener mOnAppListListener;

    public interface OnAppListListener {
        void result(List<AppBean> appBeanList);
    }

    public interface OnGetRectListener {
        void result(boolean isSuccess, Rect rect);
    }

    public interface OnCutListener {
        void result(boolean isSuccess, String path);
    }

    /**
     * 全屏悬浮窗上拖出一个区域，确定后回调屏幕坐标；取消不回调
     */
    public static void getRectData(final OnGetRectListener onGetRectListener) {
        Context context = MyApp.getContext();
        // The touch view writes rect and the confirm button offsets and reports it. It starts
        // empty.
        final Rect rect = new Rect();
        final FrameLayout layout = new FrameLayout(context);
        // 0x33000000 is black at alpha 0x33, about 20%, which dims the screen during selection.
        layout.setBackgroundColor(0x33000000);
        layout.addView(new View(context) {
            private final Paint mPaint = new Paint();
            private int mX;
            private int mY;

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                // Only ACTION_DOWN moves the anchor, and each event, including the DOWN itself,
                // resets rect between the anchor and the current point.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mX = x;
                    mY = y;
                }
                // min and max put the corners in order, so a drag from (300, 400) up-left to (100,
                // 150) still gives left 100, top 150, right 300, bottom 400.
                rect.set(Math.min(mX, x), Math.min(mY, y), Math.max(mX, x), Math.max(mY, y));
                invalidate();
                // Returning true takes the whole gesture, so MOVE and UP events keep arriving at
                // this view.
                return true;
            }

            @Override
            protected void onDraw(Canvas canvas) {
                mPaint.setColor(Color.RED);
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(4);
                canvas.drawRect(rect, mPaint);
            }
        });
        // The bar is inflated after the drawing view, so it sits above it and gets touches first
        // where the two overlap.
        View.inflate(context, R.layout.layout_bar, layout);
        for (int id : new int[]{R.id.id_left, R.id.id_up, R.id.id_down, R.id.id_right}) {
            layout.findViewById(id).setVisibility(View.GONE);
        }
        ((TextView) layout.findViewById(R.id.id_location)).setText("拖动选择区域");
        FloatWindow.with(context)
                .setView(layout)
                .setTag("rectView")
                .setWidth(WindowManager.LayoutParams.MATCH_PARENT)
                .setHeight(WindowManager.LayoutParams.MATCH_PARENT)
                .build();
        layout.findViewById(R.id.id_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel destroys the window without calling the listener, so a waiting cutRectImg
                // gets no result.
                FloatWindow.destroy("rectView");
            }
        });
        layout.findViewById(R.id.id_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int[] location = new int[2];
                layout.getLocationOnScreen(location);
                // Touch points are relative to the layout. Adding its screen position turns them
                // into screen coordinates; for example, a layout at (0, 72) moves (10, 20, 110,
                // 220) to (10, 92, 110, 292).
                rect.offset(location[0], location[1]);
                FloatWindow.destroy("rectView");
                // A drag with no area, or no touch at all, leaves rect empty and is reported as
                // false, with the rect still passed.
                onGetRectListener.result(!rect.isEmpty(), rect);
            }
        });
    }

    /**
     * 拖出区域后截屏并裁剪，存为 PNG 回调路径；失败回调 false 和 ""
     */
    public static void cutRectImg(final OnCutListener onCutListener) {
        getRectData(new OnGetRectListener() {
            @Override
            public void result(boolean isSuccess, Rect rect) {
                ActionAsSDK.getInstance().init(MyApp.getContext());
                // The screenshot is taken even after a failed selection. The bitmap may be null,
                // and the check below handles that.
                Bitmap bitmap = ActionAsSDK.getInstance().screenshot();
                String path = "";
                // intersect clips rect to the screenshot and returns false when they do not
                // overlap, so createBitmap only gets bounds inside the bitmap. For example, (1000,
                // 0, 1200, 100) on a 1080-wide shot becomes (1000, 0, 1080, 100).
                if (isSuccess && bitmap != null && rect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
                    // The crop is saved under MouseAPP/temp, the folder that FileUtils.resetData
                    // empties, with a new ID as its name.
                    path = ImgUtil.saveBitmpToFile(Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height()),
                            "MouseAPP/temp", TimeUtils.createID());
                }
                // Success is judged from the path alone, so a failed save reports false with "".
                onCutListener.result(!TextUtils.isEmpty(path), path);
            }
        });
    }

    /**
     * Reads "Hello 123" from a small drawn image through the vision service and logs the text, on
     * a worker thread because detection may not run on the main thread.
     */
    public static void testHuwWeiOCRText() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A 240x60 white canvas with text size 32 drawn at baseline y 42 holds the whole
                // string.
                Bitmap bitmap = Bitmap.createBitmap(240, 60, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(Color.WHITE);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setTextSize(32);
                canvas.drawText("Hello 123", 10, 42, paint);
                Frame frame = new Frame();
                frame.setBitmap(bitmap);
                TextDetector textDetector = new TextDetector(MyApp.getContext());
                Text text = textDetector.convertResult(textDetector.detect(frame, null));
                // The result only goes to the debug log under TAG; null is logged when no Text
                // comes back.
                LogUtil.d(TAG, "testHuwWeiOCRText: " + (text == null ? null : text.getValue()));
            }
        }).start();
    }
}
