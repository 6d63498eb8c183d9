/*
 * Builds full-width dialogs from a layout resource, at the bottom or the centre of the screen,
 * plus a two-button confirm dialog built on dialog_edit. Every builder goes through create, which
 * sets gravity and width, switches to an overlay window type when asked, and shows the dialog
 * before returning it. Callers therefore configure a dialog that is already on screen. The overlay
 * type depends on the platform version.
 */
package com.zenmeza.mouse.Util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenmeza.mouse.R;

/**
 * 对话框：每个都已显示；不是从Activity打开的（应用的Context、悬浮窗里）作为悬浮窗口显示
 */
public class LayoutDialogUtil {

    public interface OnResultClickListener {
        void result(boolean result);
    }

    public static Dialog createBottomDailog(Context context, int layout, boolean cancelable) {
        // A Context that is not an Activity has no window token to attach to, so such dialogs need
        // the overlay type.
        Dialog dialog = create(context, layout, Gravity.BOTTOM, !(context instanceof Activity));
        dialog.setCancelable(cancelable);
        return dialog;
    }

    public static Dialog createDailog(Context context, int layout) {
        return create(context, layout, Gravity.CENTER, !(context instanceof Activity));
    }

    public static Dialog createSysDailog(Context context, int layout) {
        // This variant uses the overlay type whatever kind of Context is passed.
        return create(context, layout, Gravity.CENTER, true);
    }

    /**
     * 左边按钮回调 false，右边（确定）回调 true
     */
    public static void showSureDialog(Context context, String title, String msg, boolean cancelable, boolean cancelOutside,
                                      String leftText, String rightText, final OnResultClickListener listener, boolean systemWindow) {
        // Both branches inflate dialog_edit; only the window type differs.
        final Dialog dialog = systemWindow ? createSysDailog(context, R.layout.dialog_edit) : createDailog(context, R.layout.dialog_edit);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelOutside);
        ((TextView) dialog.findViewById(R.id.id_title)).setText(title);
        TextView msgView = dialog.findViewById(R.id.id_msg);
        msgView.setVisibility(View.VISIBLE);
        msgView.setText(msg);
        TextView left = dialog.findViewById(R.id.tv_cancel);
        TextView right = dialog.findViewById(R.id.tv_sure);
        left.setText(leftText);
        right.setText(rightText);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs. A Back press or outside tap
                // cancels without calling the listener. The listener is not null-checked, so it
                // must be non-null.
                dialog.dismiss();
                listener.result(false);
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.result(true);
            }
        });
    }

    private static Dialog create(Context context, int layout, int gravity, boolean overlay) {
        // This device-default light dialog theme has no action bar.
        Dialog dialog = new Dialog(context, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        window.setGravity(gravity);
        // The width fills the screen and the height follows the content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        if (overlay) {
            // TYPE_APPLICATION_OVERLAY from API 26 onward and TYPE_PHONE before that. Both need
            // the permission to draw over other apps.
            window.setType(Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_PHONE);
        }
        // The dialog is shown here, so settings that callers apply afterwards, such as
        // setCancelable, act on a dialog that is already visible.
        dialog.show();
        return dialog;
    }
}
