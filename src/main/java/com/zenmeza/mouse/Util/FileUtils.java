/*
 * Keeps images in a MouseAPP/temp folder on external storage. Base64 strings from macros and
 * actions are decoded into PNG files and their paths are handed back, and files can be read back
 * into Base64. Macro icons are named by macro ID, so the writer and the lookup by ID meet at one
 * file. Action images are named by the string's hash. Failures come back as an empty string rather
 * than an exception.
 */
package com.zenmeza.mouse.Util;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import com.zenmeza.mouse.Bean.SQL.AutoBean;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * 文件都在 /MouseAPP 下；temp 里是宏图标 <autoID>.png 和动作图片，空文件当作没有
 */
public class FileUtils {

    private static File getTempFolder() {
        return new File(Environment.getExternalStorageDirectory() + "/MouseAPP/temp");
    }

    public static void checkFolder() {
        // The result of mkdirs is ignored. saveBase64 creates the parent again before each write,
        // so saving works even if this was never called.
        getTempFolder().mkdirs();
    }

    /**
     * 清空 temp，免得旧的图标挂到同ID的新宏上
     */
    public static void resetData() {
        // listFiles gives null when the folder is missing or unreadable, hence the check.
        // Subfolders are not entered.
        File[] files = getTempFolder().listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /**
     * 宏图标写到 temp/<autoID>.png（与 getAutoIconPathByAutoID 同一文件），没有图标返回""
     */
    public static String getAutoIconPath(AutoBean autoBean) {
        if (TextUtils.isEmpty(autoBean.getAutoImg())) {
            return "";
        }
        // An autoID of 42 gives temp/42.png, and an existing file of that name is overwritten.
        return saveBase64(autoBean.getAutoImg(), new File(getTempFolder(), autoBean.getAutoID() + ".png"));
    }

    public static String getAutoIconPathByAutoID(String autoID) {
        File file = new File(getTempFolder(), autoID + ".png");
        // length() is also 0 for a file that does not exist, so a missing icon also yields "".
        return file.length() > 0 ? file.getAbsolutePath() : "";
    }

    /**
     * 动作图片（Base64）写到文件，返回路径
     */
    public static String getActionImgPath(String imgString) {
        if (TextUtils.isEmpty(imgString)) {
            return "";
        }
        // The same string maps to the same name each time, so repeated calls rewrite one file. A
        // negative hash keeps its minus sign, for example img-123.png.
        return saveBase64(imgString, new File(getTempFolder(), "img" + imgString.hashCode() + ".png"));
    }

    public static String fileToBase64String(String path) {
        File file = new File(path);
        // length() is 0 for a missing path as well as an empty file.
        if (file.length() == 0) {
            return "";
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            // The buffer is sized from the length read above. readFully throws if the file has
            // shrunk since then, and the catch turns that into "".
            byte[] bytes = new byte[(int) file.length()];
            in.readFully(bytes);
            // NO_WRAP keeps the output on one line, without the line breaks that DEFAULT inserts.
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static String saveBase64(String imgString, File file) {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // FileOutputStream has already created or truncated the file, so a string that fails
            // to decode leaves an empty file behind. The length checks treat that file as absent.
            out.write(Base64.decode(imgString, Base64.DEFAULT));
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
