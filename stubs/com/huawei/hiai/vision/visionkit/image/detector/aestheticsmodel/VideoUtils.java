package com.huawei.hiai.vision.visionkit.image.detector.aestheticsmodel;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.huawei.hiai.vision.visionkit.common.CVLog;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;

/** Stand-in for the vision kit's video file helper: opens a video (file path or content URI) for reading. */
public class VideoUtils {
    private static ParcelFileDescriptor sDescriptor;

    public static FileDescriptor getFileDescriptor(String path, Context context) throws FileNotFoundException {
        Uri uri = path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
        sDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
        return sDescriptor.getFileDescriptor();
    }

    /** Closes the descriptor opened last. */
    public static void close() {
        try {
            if (sDescriptor != null) {
                sDescriptor.close();
            }
        } catch (IOException e) {
            CVLog.e("VideoUtils", "close error: " + e.getMessage());
        }
        sDescriptor = null;
    }
}
