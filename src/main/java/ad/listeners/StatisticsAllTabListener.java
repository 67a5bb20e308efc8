/*
 * Switches the statistics screen to its All tab. It shows only the All dot and chart, marks the
 * All tab as selected and the other three as normal, then calls loadAllData on the activity.
 */
package ad.listeners;

import android.view.View;

import com.lorritor.blood.thremometer_diary.intouch.R;
import com.lorritor.blood.thremometer_diary.intouch.fever.StatisticsActivity;

public class StatisticsAllTabListener implements View.OnClickListener {
    public final StatisticsActivity activity;

    public StatisticsAllTabListener(StatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // All four tabs are set explicitly, not just the one that was selected before, so the
        // screen ends in the same state whichever tab was active.
        activity.todayDot.setVisibility(View.GONE);
        activity.monthDot.setVisibility(View.GONE);
        activity.yearDot.setVisibility(View.GONE);
        activity.allDot.setVisibility(View.VISIBLE);

        activity.todayChart.setVisibility(View.GONE);
        activity.monthChart.setVisibility(View.GONE);
        activity.yearChart.setVisibility(View.GONE);
        activity.allChart.setVisibility(View.VISIBLE);

        activity.todayLayout.setBackgroundResource(R.drawable.tab_bg_rounded_normal);
        activity.monthLayout.setBackgroundResource(R.drawable.tab_bg_rounded_normal);
        activity.yearLayout.setBackgroundResource(R.drawable.tab_bg_rounded_normal);
        activity.allLayout.setBackgroundResource(R.drawable.tab_bg_rounded_selected);

        activity.loadAllData();
    }
}
