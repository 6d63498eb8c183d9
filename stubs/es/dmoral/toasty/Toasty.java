package es.dmoral.toasty;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;
import android.widget.Toast;

/** Stand-in for Toasty (es.dmoral, not served by any registry): plain toasts told apart by background colour. */
public class Toasty {

    public static Toast error(Context context, String message) {
        return custom(context, message, 0xFFD32F2F);
    }

    public static Toast normal(Context context, String message) {
        return custom(context, message, 0xFF424242);
    }

    public static Toast warning(Context context, String message) {
        return custom(context, message, 0xFFE65100);
    }

    public static Toast success(Context context, String message) {
        return custom(context, message, 0xFF388E3C);
    }

    private static Toast custom(Context context, String message, int color) {
        TextView view = new TextView(context);
        view.setText(message);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        view.setPadding(32, 16, 32, 16);
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        return toast;
    }
}
