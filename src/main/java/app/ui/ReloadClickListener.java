/*
 * Each click calls refreshGoal on the WakeBedTimeFragment it holds.
 */
package app.ui;

import android.view.View;

public class ReloadClickListener implements View.OnClickListener {

    public final WakeBedTimeFragment fragment;

    public ReloadClickListener(WakeBedTimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.refreshGoal();
    }
}
