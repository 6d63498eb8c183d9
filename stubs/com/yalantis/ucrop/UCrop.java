package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Stand-in for uCrop (com.yalantis, not served by any registry): starts the stand-in crop screen,
 * which writes the image from the source Uri to the destination Uri.
 */
public class UCrop {
    private static final int REQUEST_CROP = 69;
    private final Intent mIntent = new Intent();

    private UCrop(Uri source, Uri destination) {
        mIntent.setData(source).putExtra(MediaStore.EXTRA_OUTPUT, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    /** The stand-in screen keeps the whole image and shows no bars, so the options have nothing to act on. */
    public UCrop withOptions(Options options) {
        return this;
    }

    public void start(Activity activity) {
        activity.startActivityForResult(mIntent.setClass(activity, UCropActivity.class), REQUEST_CROP);
    }

    /** The crop screen's settings: gestures, bar colours and free-style frame. */
    public static class Options {
        public void setAllowedGestures(int tabScale, int tabRotate, int tabAspectRatio) {
        }

        public void setToolbarColor(int color) {
        }

        public void setStatusBarColor(int color) {
        }

        public void setFreeStyleCropEnabled(boolean enabled) {
        }
    }
}
