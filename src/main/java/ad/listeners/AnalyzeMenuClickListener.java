package ad.listeners;

import android.view.View;

import com.lorritor.blood.thremometer_diary.intouch.fever.AnalyzeActivity;

/**
 * The menu button delegates to onOptionClicked, the same handler used by home, back and close.
 */
public class AnalyzeMenuClickListener implements View.OnClickListener {

    public final AnalyzeActivity activity;

    public AnalyzeMenuClickListener(AnalyzeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onOptionClicked();
    }
}
