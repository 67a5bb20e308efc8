package app.temperature.ui;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void showShortToast(Context context, String message) {
        int styleFlag = c.n.a.a.a_2.c;
        c.n.a.a.a_2.b(context, message, Toast.LENGTH_SHORT, 3).show();
    }

    /**
     * Passes Toast.LENGTH_SHORT, the same as showShortToast. Only the last argument differs: 1
     * here, 3 there.
     */
    public static void showLongToast(Context context, String message) {
        int styleFlag = c.n.a.a.a_2.c;
        c.n.a.a.a_2.b(context, message, Toast.LENGTH_SHORT, 1).show();
    }
}
