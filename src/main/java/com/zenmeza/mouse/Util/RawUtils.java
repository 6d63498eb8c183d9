/*
 * Copies each resource in res/raw to the MouseAPP folder on external storage. Each resource keeps
 * the file name it was packaged under, and an existing file of that name is overwritten.
 */
package com.zenmeza.mouse.Util;

import android.content.res.Resources;
import android.os.Environment;
import android.util.TypedValue;

import com.zenmeza.mouse.App.MyApp;
import com.zenmeza.mouse.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;

/**
 * 把 res/raw 里的文件复制到 /MouseAPP 下
 */
public class RawUtils {

    public static void getAllRawFile() {
        Resources resources = MyApp.getContext().getResources();
        // Reflection over the generated R.raw fields lists every raw resource id without a
        // hand-kept list.
        for (Field field : R.raw.class.getFields()) {
            TypedValue value = new TypedValue();
            try {
                // Resolving the value fills value.string with the resource's packaged path, and
                // only its last segment becomes the target file name.
                resources.getValue(field.getInt(null), value, true);
                File file = new File(Environment.getExternalStorageDirectory() + "/MouseAPP", new File(value.string.toString()).getName());
                // Creates the folder on the first pass; on later passes mkdirs finds it already
                // there and changes nothing.
                file.getParentFile().mkdirs();
                // try-with-resources closes both streams even when a read or write throws part
                // way.
                try (InputStream in = resources.openRawResource(field.getInt(null)); FileOutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[4096];
                    int len;
                    // Copies 4096 bytes at a time until read stops returning a positive count.
                    while ((len = in.read(buffer)) > 0) {
                        out.write(buffer, 0, len);
                    }
                }
            } catch (Exception e) {
                // A failure on one resource is only logged, and the loop goes on to the next one.
                e.printStackTrace();
            }
        }
    }
}
