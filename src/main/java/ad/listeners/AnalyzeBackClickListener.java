package ad.listeners;

import android.view.View;

import com.lorritor.blood.thremometer_diary.intouch.fever.AnalyzeActivity;

/**
 * The back button delegates to onOptionClicked, the same handler used by menu, home and close.
 */
public class AnalyzeBackClickListener implements View.OnClickListener {

    public final AnalyzeActivity activity;

    public AnalyzeBackClickListener(AnalyzeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onOptionClicked();
    }
}
