/*
 * Holds one shared screen projection and its virtual display. destroy releases the display before
 * stopping the projection and clears both, so a second call does nothing.
 */
package com.zenmeza.mouse.ImgSDK;

import android.hardware.display.VirtualDisplay;
import android.media.projection.MediaProjection;

/**
 * 录屏会话（MediaProjection）：退出时 destroy 释放
 */
public class TrackSDK {
    /**
     * Created eagerly when the class loads.
     */
    private static final TrackSDK ourInstance = new TrackSDK();
    private MediaProjection mMediaProjection;
    private VirtualDisplay mVirtualDisplay;

    public static TrackSDK getInstance() {
        return ourInstance;
    }

    public void destroy() {
        if (mVirtualDisplay != null) {
            mVirtualDisplay.release();
            mVirtualDisplay = null;
        }
        if (mMediaProjection != null) {
            mMediaProjection.stop();
            mMediaProjection = null;
        }
    }
}
