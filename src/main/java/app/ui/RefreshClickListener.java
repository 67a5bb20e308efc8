package app.ui;

import android.view.View;

public class RefreshClickListener implements View.OnClickListener {
    public final WakeBedTimeFragment target;

    public RefreshClickListener(WakeBedTimeFragment m) {
        this.target = m;
    }

    @Override
    public void onClick(View v) {
        // The whole click goes to refreshGoal, and the clicked view is not used.
        target.refreshGoal();
    }
}
