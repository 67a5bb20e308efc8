package ad.listeners;

import android.view.View;

import com.lorritor.blood.thremometer_diary.intouch.fever.AnalyzeActivity;

/**
 * The data button delegates to openAnalyzeData, which opens the analyze data screen.
 */
public class AnalyzeOpenDataClickListener implements View.OnClickListener {

    /**
     * The activity is held for this listener's whole life, and every click opens the data screen
     * with no ad gating.
     */
    public final AnalyzeActivity activity;

    public AnalyzeOpenDataClickListener(AnalyzeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openAnalyzeData();
    }
}
