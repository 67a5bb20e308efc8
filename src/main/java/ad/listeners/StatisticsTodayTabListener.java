/*
 * Selects the Today tab on the statistics screen: its dot, chart and selected background are
 * shown, while the month, year and all tabs are hidden or set back to the normal background.
 */
package ad.listeners;

import android.view.View;

import com.lorritor.blood.thremometer_diary.intouch.R;
import com.lorritor.blood.thremometer_diary.intouch.fever.StatisticsActivity;

public class StatisticsTodayTabListener implements View.OnClickListener {

    public final StatisticsActivity activity;

    public StatisticsTodayTabListener(StatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.todayDot.setVisibility(View.VISIBLE);
        activity.monthDot.setVisibility(View.GONE);
        activity.yearDot.setVisibility(View.GONE);
        activity.allDot.setVisibility(View.GONE);
        activity.todayChart.setVisibility(View.VISIBLE);
        activity.monthChart.setVisibility(View.GONE);
        activity.yearChart.setVisibility(View.GONE);
        activity.allChart.setVisibility(View.GONE);
        activity.todayLayout.setBackgroundResource(R.drawable.tab_bg_rounded_selected);
        activity.monthLayout.setBackgroundResource(R.drawable.tab_bg_rounded_normal);
        activity.yearLayout.setBackgroundResource(R.drawable.tab_bg_rounded_normal);
        activity.allLayout.setBackgroundResource(R.drawable.tab_bg_rounded_normal);
        // Runs after the views are switched, on every click, even when Today was already selected.
        activity.loadTodayData();
    }
}
