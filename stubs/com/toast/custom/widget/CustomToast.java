// Stand-in for the toast library (not served here): shows a plain android.widget.Toast. The style
// type (1 = success, 3 = error) changes nothing here.
package com.toast.custom.widget;

import android.content.Context;
import android.widget.Toast;

public class CustomToast {
    private CustomToast() {
    }

    public static Toast makeText(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast makeText(Context context, CharSequence message, int duration, int type) {
        return Toast.makeText(context, message, duration);
    }
}
