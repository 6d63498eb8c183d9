package com.zenmeza.mouse.Util;

public class ImgUtil {

    public static String imageToBase64(String path) {
        return FileUtils.fileToBase64String(path);
    }
}
