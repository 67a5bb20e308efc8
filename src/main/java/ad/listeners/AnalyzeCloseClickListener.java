package ad.listeners;

import android.view.View;

import com.lorritor.blood.thremometer_diary.intouch.fever.AnalyzeActivity;

/**
 * The close button delegates to onOptionClicked, the same handler used by menu, home and back.
 */
public class AnalyzeCloseClickListener implements View.OnClickListener {

    public final AnalyzeActivity activity;

    public AnalyzeCloseClickListener(AnalyzeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onOptionClicked();
    }
}
