/*
 * Switches the statistics screen to its Year tab by showing only the year dot and chart, marking
 * only the year tab as selected, and then calling loadYearlyData.
 */
package ad.listeners;

import android.view.View;

import com.lorritor.blood.thremometer_diary.intouch.R;
import com.lorritor.blood.thremometer_diary.intouch.fever.StatisticsActivity;

public class StatisticsYearTabListener implements View.OnClickListener {
    public final StatisticsActivity activity;

    public StatisticsYearTabListener(StatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.todayDot.setVisibility(View.GONE);
        activity.monthDot.setVisibility(View.GONE);
        activity.yearDot.setVisibility(View.VISIBLE);
        activity.allDot.setVisibility(View.GONE);

        activity.todayChart.setVisibility(View.GONE);
        activity.monthChart.setVisibility(View.GONE);
        activity.yearChart.setVisibility(View.VISIBLE);
        activity.allChart.setVisibility(View.GONE);

        // Backgrounds come from two drawables, and after each click exactly one of the four tabs
        // has the selected one.
        activity.todayLayout.setBackgroundResource(R.drawable.tab_bg_rounded_normal);
        activity.monthLayout.setBackgroundResource(R.drawable.tab_bg_rounded_normal);
        activity.yearLayout.setBackgroundResource(R.drawable.tab_bg_rounded_selected);
        activity.allLayout.setBackgroundResource(R.drawable.tab_bg_rounded_normal);

        activity.loadYearlyData();
    }
}
