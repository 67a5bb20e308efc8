/*
 * Wraps CustomToast.makeText so callers show a message in one call: each helper builds the toast
 * from the given context and text and calls show() right away.
 */
package app.temperature.ui;

import android.content.Context;
import android.widget.Toast;

import com.toast.custom.widget.CustomToast;

public class ToastUtils {

    public static void showShortToast(Context context, String message) {
        CustomToast.makeText(context, message, Toast.LENGTH_SHORT, 3).show();
    }

    /**
     * Passes Toast.LENGTH_LONG, where showShortToast passes LENGTH_SHORT. The last argument: 1
     * here, 3 there.
     */
    public static void showLongToast(Context context, String message) {
        CustomToast.makeText(context, message, Toast.LENGTH_LONG, 1).show();
    }
}
