package com.zenmeza.mouse.Util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;

import com.huawei.hiai.vision.common.VisionBase;
import com.huawei.hiai.vision.text.TextDetector;
import com.huawei.hiai.vision.visionkit.common.Frame;
import com.huawei.hiai.vision.visionkit.text.Text;

public class LoopUtils {
    private static final String TAG = "LoopUtils";

    /**
     * Reads "Hello 123" from a small drawn image through the vision service and logs the text, on
     * a worker thread because detection may not run on the main thread.
     */
    public static void testHuwWeiOCRText() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = Bitmap.createBitmap(240, 60, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(Color.WHITE);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setTextSize(32);
                canvas.drawText("Hello 123", 10, 42, paint);
                Frame frame = new Frame();
                frame.setBitmap(bitmap);
                TextDetector textDetector = new TextDetector(VisionBase.getAppContext());
                Text text = textDetector.convertResult(textDetector.detect(frame, null));
                Log.d(TAG, "testHuwWeiOCRText: " + (text == null ? null : text.getValue()));
            }
        }).start();
    }
}
