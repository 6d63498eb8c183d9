package com.yalantis.ucrop;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for uCrop's crop screen (com.yalantis, not served by any registry): no interactive frame,
 * the crop is the whole image, written as PNG to the destination file; RESULT_OK when written.
 */
public class UCropActivity extends Activity {
    public static final int SCALE = 1;
    public static final int ROTATE = 2;
    public static final int ALL = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int result = RESULT_CANCELED;
        Uri destination = getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (InputStream in = getContentResolver().openInputStream(getIntent().getData());
             OutputStream out = new FileOutputStream(destination.getPath())) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap != null && bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                result = RESULT_OK;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // No result Intent is set, unlike uCrop, which returns the output Uri, or RESULT_ERROR on
        // failure.
        setResult(result);
        finish();
    }
}
