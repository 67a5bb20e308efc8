package app.ui;

import android.view.View;

public class ReloadClickListener2 implements View.OnClickListener {

    public final WakeBedTimeFragment fragment;

    public ReloadClickListener2(WakeBedTimeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Any click refreshes the fragment's goal; the clicked view is not used.
     */
    @Override
    public void onClick(View view) {
        this.fragment.refreshGoal();
    }
}
