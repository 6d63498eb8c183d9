/*
 * Helpers that draw a view into a bitmap, save a bitmap as a PNG under external storage, and read
 * a file back as Base64 by passing the call to FileUtils.
 */
package com.zenmeza.mouse.Util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

public class ImgUtil {

    public static Bitmap viewToBitmap(View view) {
        // Uses the view's current laid-out size. Before layout both sides are 0, and createBitmap
        // then throws IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * 存为 外部存储/dir/name.png，返回路径，失败返回""
     */
    public static String saveBitmpToFile(Bitmap bitmap, String dir, String name) {
        // dir and name "MouseAPP/temp" and "x" give <external storage>/MouseAPP/temp/x.png.
        File file = new File(Environment.getExternalStorageDirectory() + "/" + dir, name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String imageToBase64(String path) {
        return FileUtils.fileToBase64String(path);
    }
}
