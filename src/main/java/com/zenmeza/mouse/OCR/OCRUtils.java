/*
 * Offers three ways to get an image: a cut screen region, the gallery or the camera, and all of
 * them end in showText. showText runs recognition on a new background thread. It then posts back
 * to the main thread to show the result in a dialog with a copy button.
 */
package com.zenmeza.mouse.OCR;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.xiaoyi.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.xiaoyi.ocrlibrary.OCRSDK;
import com.zenmeza.mouse.App.MyApp;
import com.zenmeza.mouse.Util.LayoutDialogUtil;
import com.zenmeza.mouse.Util.LoopUtils;
import com.zenmeza.mouse.Util.ToastUtil;

/**
 * 取词：截图区域、相册选图或拍照，识别出的文字弹窗显示，可复制
 */
public class OCRUtils {
    /**
     * Bound to the main looper, so the toast and dialog below are shown on the UI thread.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());

    public static void cutImg() {
        LoopUtils.cutRectImg(new LoopUtils.OnCutListener() {
            @Override
            public void result(boolean issuccess, String rectImgPath) {
                // An empty path means the cut failed; the issuccess flag itself is not checked.
                if (TextUtils.isEmpty(rectImgPath)) {
                    ToastUtil.err("截图失败");
                } else {
                    showText(BitmapFactory.decodeFile(rectImgPath));
                }
            }
        });
    }

    public static void chosePhoto() {
        OCRActivity.start(false);
    }

    public static void choseCamera() {
        OCRActivity.start(true);
    }

    /**
     * 在后台线程识别，回主线程弹窗
     */
    static void showText(final Bitmap bitmap) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each call starts a fresh thread, keeping recognition off the main thread.
                final String text = OCRSDK.getInstance().getText(bitmap);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(text)) {
                            ToastUtil.warning("没有识别到文字");
                            return;
                        }
                        LayoutDialogUtil.showSureDialog(MyApp.getContext(), "识别结果", text, true, true, "取消", "复制", new LayoutDialogUtil.OnResultClickListener() {
                            @Override
                            public void result(boolean sure) {
                                // Only the copy button copies; cancel just closes the dialog.
                                if (sure) {
                                    ActionNormalSDK.getInstance().setCopyText(MyApp.getContext(), text);
                                    ToastUtil.success("已复制");
                                }
                            }
                        }, true);
                    }
                });
            }
        }).start();
    }
}
