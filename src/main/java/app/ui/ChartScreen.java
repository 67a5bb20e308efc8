package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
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
 * Report page 0: one bar per day for the last seven days (today last), each the day's drinks in
 * the unit the diary shows.
 */
public class ChartScreen extends BaseFragment {

    public View rootView;
    public BarChart barChart;
    /**
     * The chart fields are set in onCreateView, so loadWeekData needs it to have run first.
     */
    public DatabaseHelper dbHelper = new DatabaseHelper();

    /**
     * The day names under the bars; the bar at x = i is labelled labels.get(i).
     */
    public List<String> labels = new ArrayList<>();
    public ArrayList<BarEntry> entries = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.screen_report_week, container, false);
        barChart = rootView.findViewById(R.id.week_chart);
        barChart.getDescription().setEnabled(false);
        barChart.setOnChartValueSelectedListener(new EmptyChartSelectionListener(this));
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(false);
        xAxis.setValueFormatter(new ChartLabelFormatter(this));
        barChart.getAxisLeft().setAxisMinimum(0f);
        barChart.getAxisRight().setEnabled(false);
        loadWeekData();
        return rootView;
    }

    /**
     * Reads the seven days ending today and puts their totals into the chart.
     */
    public void loadWeekData() {
        // Both lists are cleared so that another call does not append a second week.
        labels.clear();
        entries.clear();
        // The window starts six days back, so the seventh step, x = 6, is today.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -6);
        for (int i = 0; i < 7; i++) {
            labels.add(DateFormatter.formatMillis(day.getTimeInMillis(), "EEE"));
            // The label and the lookup key come from the same day, so bar i always matches
            // labels.get(i).
            entries.add(new BarEntry(i, dayTotal(DateFormatter.formatMillis(day.getTimeInMillis(), "dd-MM-yyyy"))));
            day.add(Calendar.DATE, 1);
        }
        BarDataSet dataSet = new BarDataSet(entries, WaterSettings.unit);
        dataSet.setColor(ChartStyles.getPrimaryColor(context));
        List<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet);
        barChart.setData(new BarData(dataSets));
    }

    /**
     * The drinks stored for one day (dd-MM-yyyy), summed in the unit the diary shows.
     */
    public float dayTotal(String day) {
        float total = 0.0F;
        // The day must match DrinkDate exactly in dd-MM-yyyy form.
        for (HashMap<String, String> drink : dbHelper.getData("tbl_drink_details", "DrinkDate = ?", new String[]{day})) {
            try {
                // A missing or non-numeric value is skipped. A day with no drinks gives a 0 bar.
                total += Float.parseFloat(WaterSettings.unit.equalsIgnoreCase("ml") ? drink.get("ContainerValue") : drink.get("ContainerValueOZ"));
            } catch (Exception e) {
            }
        }
        return total;
    }
}
