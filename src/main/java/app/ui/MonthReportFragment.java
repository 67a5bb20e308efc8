package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.lorritor.blood.thremometer_diary.intouch.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import app.helpers.DatabaseHelper;
import app.helpers.DateFormatter;
import app.ui.settings.WaterSettings;
import app.ui.start.BaseFragment;
import app.ui.start.ChartStyles;

/**
 * Report page 1: one point per day of the shown month, each the day's drinks in the unit the diary
 * shows; previous / next move a month, up to the current one.
 */
public class MonthReportFragment extends BaseFragment {

    public View rootView;
    public LineChart lineChart;
    public TextView monthLabel;
    /**
     * The chart fields are set in onCreateView, so loadMonthData and refreshChart need it to have
     * run first.
     */
    public DatabaseHelper dbHelper = new DatabaseHelper();

    /**
     * The day numbers under the points; the point at x = i is labelled dateLabels.get(i).
     */
    public List<String> dateLabels = new ArrayList<>();
    public ArrayList<Entry> entries = new ArrayList<>();

    /**
     * The first and the last day of the shown month, and the end of the current month (no month
     * after it is shown).
     */
    public Calendar rangeStart, rangeEnd, monthEnd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.screen_report_month, container, false);
        lineChart = rootView.findViewById(R.id.month_chart);
        monthLabel = rootView.findViewById(R.id.lbl_month);
        rootView.findViewById(R.id.btn_prev_month).setOnClickListener(new PrevMonthClickListener(this));
        rootView.findViewById(R.id.btn_next_month).setOnClickListener(new NextMonthClickListener(this));

        // The first day of the current month at 00:00:00.000.
        rangeStart = Calendar.getInstance();
        rangeStart.set(Calendar.DAY_OF_MONTH, rangeStart.getActualMinimum(Calendar.DAY_OF_MONTH));
        rangeStart.set(Calendar.HOUR_OF_DAY, 0);
        rangeStart.set(Calendar.MINUTE, 0);
        rangeStart.set(Calendar.SECOND, 0);
        rangeStart.set(Calendar.MILLISECOND, 0);
        // The last day of the current month at 23:59:59.999, so that day's start still falls
        // inside the range.
        rangeEnd = Calendar.getInstance();
        rangeEnd.set(Calendar.DAY_OF_MONTH, rangeEnd.getActualMaximum(Calendar.DAY_OF_MONTH));
        rangeEnd.set(Calendar.HOUR_OF_DAY, 23);
        rangeEnd.set(Calendar.MINUTE, 59);
        rangeEnd.set(Calendar.SECOND, 59);
        rangeEnd.set(Calendar.MILLISECOND, 999);
        // This is a clone, so moving rangeEnd for another month leaves this limit in place.
        monthEnd = (Calendar) rangeEnd.clone();

        lineChart.getDescription().setEnabled(false);
        lineChart.setOnChartValueSelectedListener(new ChartSelectionListener(this));
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new DateAxisFormatter(this));
        lineChart.getAxisLeft().setAxisMinimum(0f);
        lineChart.getAxisRight().setEnabled(false);

        loadMonthData(rangeStart, rangeEnd);
        refreshChart();
        return rootView;
    }

    /**
     * Reads the totals of every day from start to end (both included) and shows the month.
     */
    public void loadMonthData(Calendar start, Calendar end) {
        // Both lists are cleared so that repeated calls do not append a second month.
        dateLabels.clear();
        entries.clear();
        Calendar day = (Calendar) start.clone();
        int x = 0;
        // The end is inclusive. A 30-day month gives 30 points, x from 0 to 29, and the day labels
        // follow the same order.
        while (!day.after(end)) {
            dateLabels.add(DateFormatter.formatMillis(day.getTimeInMillis(), "dd"));
            entries.add(new Entry(x, dayTotal(DateFormatter.formatMillis(day.getTimeInMillis(), "dd-MM-yyyy"))));
            day.add(Calendar.DATE, 1);
            x++;
        }
        // The label comes from the start alone, so start and end must be in the same month.
        monthLabel.setText(DateFormatter.formatMillis(start.getTimeInMillis(), "MMMM yyyy"));
    }

    /**
     * Puts the points read by loadMonthData into the chart, filled down to the left axis.
     */
    public void refreshChart() {
        // A new data set is built from the current entries each time, so loadMonthData must run
        // first.
        LineDataSet dataSet = new LineDataSet(entries, WaterSettings.unit);
        dataSet.setColor(ChartStyles.getPrimaryColor(context));
        dataSet.setCircleColor(ChartStyles.getPrimaryColor(context));
        dataSet.setDrawFilled(true);
        dataSet.setFillFormatter(new MonthFillFormatter(this));
        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet);
        lineChart.setData(new LineData(dataSets));
    }

    /**
     * The drinks stored for one day (dd-MM-yyyy), summed in the unit the diary shows.
     */
    public float dayTotal(String day) {
        float total = 0.0F;
        // The day must match DrinkDate exactly in dd-MM-yyyy form.
        for (HashMap<String, String> drink : dbHelper.getData("tbl_drink_details", "DrinkDate = ?", new String[]{day})) {
            try {
                // A missing or non-numeric value is skipped. A day with no drinks gives 0.
                total += Float.parseFloat(WaterSettings.unit.equalsIgnoreCase("ml") ? drink.get("ContainerValue") : drink.get("ContainerValueOZ"));
            } catch (Exception e) {
            }
        }
        return total;
    }
}
