/*
 * Holds the context passed to its constructor in a public field for later use.
 */
package app.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

public class ShareHelper {
    public Context context;

    public ShareHelper(Context context, Activity activity) {
        new ArrayList<>();
        new Intent(Intent.ACTION_SEND);

        this.context = context;
    }

}
