/*
 * Gives user feedback as short vibrations and a click sound. Each method first asks ActionAsSDK
 * whether all vibration is closed for the app and returns early if so. The Vibrator and
 * MediaPlayer instances are created on first use, kept in static fields, and shared by every later
 * call. Exceptions are printed and swallowed, so a failed cue never reaches the caller.
 */
package com.zenmeza.mouse.Util;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.xiaoyi.intentsdklibrary.SDK.Action.ActionAsSDK;
import com.zenmeza.mouse.App.MyApp;
import com.zenmeza.mouse.R;

public class ClickUtils {

    /**
     * Created lazily and reused, so the raw sound resource is loaded at most once per field.
     * showClick and onlyVice each keep their own player for the same sound.
     */
    private static MediaPlayer mediaPlayer;
    private static MediaPlayer mediaPlayerVoice;
    private static MediaPlayer mediaPlayerShake;
    private static Vibrator vibrator;
    private static Vibrator vibratorLong;

    public static void showClick(Context mContext) {
        if (ActionAsSDK.getCloseAllVibrate(MyApp.getContext())) return;

        try {
            if (vibrator == null) {
                vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
            }
            // 80 ms, longer than the 50 ms used by Click.
            vibrator.vibrate(80);

            if (mediaPlayer == null) {
                // MediaPlayer.create returns null if the resource cannot be prepared; start would
                // then throw, which the catch below absorbs, and creation is tried again on the
                // next call.
                mediaPlayer = MediaPlayer.create(mContext, R.raw.pointsound);
            }
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void Click(Context mContext) {
        try {
            if (ActionAsSDK.getCloseAllVibrate(MyApp.getContext())) return;

            if (vibrator == null) {
                vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
            }
            vibrator.vibrate(50);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提示音
     */
    public static void onlyVice(Context mContext) {
        try {
            if (ActionAsSDK.getCloseAllVibrate(MyApp.getContext())) return;

            if (mediaPlayerVoice == null) {
                mediaPlayerVoice = MediaPlayer.create(mContext, R.raw.pointsound);
            }
            mediaPlayerVoice.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 震动
     */
    public static void onlyVibrate(Context mContext) {
        try {
            if (ActionAsSDK.getCloseAllVibrate(MyApp.getContext())) return;

            if (vibrator == null) {
                vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
            }
            vibrator.vibrate(80);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The duration is in milliseconds. This overload uses its own vibratorLong field, separate
     * from the one the fixed-length cues share.
     */
    public static void onlyVibrate(Context mContext, int time) {
        try {
            if (ActionAsSDK.getCloseAllVibrate(MyApp.getContext())) return;

            if (vibratorLong == null) {
                vibratorLong = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
            }
            vibratorLong.vibrate(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
