/*
 * Switches the statistics screen to its Month tab by showing only the month dot and chart, marking
 * only the month tab as selected, and then calling loadMonthlyData.
 */
package ad.listeners;

import android.view.View;

import com.lorritor.blood.thremometer_diary.intouch.R;
import com.lorritor.blood.thremometer_diary.intouch.fever.StatisticsActivity;

public class StatisticsMonthTabListener implements View.OnClickListener {
    public final StatisticsActivity activity;

    public StatisticsMonthTabListener(StatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.todayDot.setVisibility(View.GONE);
        activity.monthDot.setVisibility(View.VISIBLE);
        activity.yearDot.setVisibility(View.GONE);
        activity.allDot.setVisibility(View.GONE);

        // Only one chart stays visible. GONE takes the other three out of layout entirely, so the
        // month chart gets their space.
        activity.todayChart.setVisibility(View.GONE);
        activity.monthChart.setVisibility(View.VISIBLE);
        activity.yearChart.setVisibility(View.GONE);
        activity.allChart.setVisibility(View.GONE);

        activity.todayLayout.setBackgroundResource(R.drawable.tab_bg_rounded_normal);
        activity.monthLayout.setBackgroundResource(R.drawable.tab_bg_rounded_selected);
        activity.yearLayout.setBackgroundResource(R.drawable.tab_bg_rounded_normal);
        activity.allLayout.setBackgroundResource(R.drawable.tab_bg_rounded_normal);

        activity.loadMonthlyData();
    }
}
