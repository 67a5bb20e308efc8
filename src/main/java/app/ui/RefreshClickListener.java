/*
 * Calls refreshGoal on the held wake/bed time fragment on each tap.
 */
package app.ui;

import android.view.View;

public class RefreshClickListener implements View.OnClickListener {
    public final WakeBedTimeFragment target;

    public RefreshClickListener(WakeBedTimeFragment fragment) {
        this.target = fragment;
    }

    @Override
    public void onClick(View v) {
        target.refreshGoal();
    }
}
