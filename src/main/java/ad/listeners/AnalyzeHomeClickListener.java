package ad.listeners;

import android.view.View;

import com.lorritor.blood.thremometer_diary.intouch.fever.AnalyzeActivity;

/**
 * The home button delegates to onOptionClicked, the same handler used by menu, back and close.
 */
public class AnalyzeHomeClickListener implements View.OnClickListener {

    public final AnalyzeActivity activity;

    public AnalyzeHomeClickListener(AnalyzeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onOptionClicked();
    }
}
