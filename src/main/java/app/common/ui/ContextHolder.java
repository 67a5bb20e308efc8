package app.common.ui;

import android.content.Context;

/**
 * Takes a context and keeps nothing.
 */
public class ContextHolder {

    public ContextHolder(Context context) {

    }

}
