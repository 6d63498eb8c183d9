package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

/**
 * Stand-in for lib_zxing's camera scanner (com.uuzuche, not served by any registry): the camera is a
 * device, so it decodes with zxing core the image whose Uri is the intent's data, if any. The result
 * extras are result_type (1 decoded, 2 failed) and result_string.
 */
public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = new Bundle();
        bundle.putInt("result_type", 2);
        Uri image = getIntent().getData();
        if (image != null) {
            try (InputStream in = getContentResolver().openInputStream(image)) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    int w = bitmap.getWidth();
                    int h = bitmap.getHeight();
                    int[] pixels = new int[w * h];
                    bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
                    BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
                    String text = new MultiFormatReader()
                            .decode(binary, Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
                    bundle.putInt("result_type", 1);
                    bundle.putString("result_string", text);
                }
            } catch (IOException | ReaderException e) {
                e.printStackTrace();
            }
        }
        setResult(RESULT_OK, new Intent().putExtras(bundle));
        finish();
    }
}
