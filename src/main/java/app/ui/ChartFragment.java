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
 * Report page 2: one point per month of the shown year, each the month's drinks in the unit the
 * diary shows; previous / next move a year, up to the current one.
 */
public class ChartFragment extends BaseFragment {

    public View rootView;
    public LineChart chart;
    public TextView yearLabel;
    /**
     * The chart fields are set in onCreateView, so setRange and refreshChart need it to have run
     * first.
     */
    public DatabaseHelper dbHelper = new DatabaseHelper();

    /**
     * The month names under the points; the point at x = i is labelled axisLabels.get(i).
     */
    public List<String> axisLabels = new ArrayList<>();
    public ArrayList<Entry> entries = new ArrayList<>();

    /**
     * The first and the last day of the shown year, and the end of the current year (no year
     * after it is shown).
     */
    public Calendar startDate, endDate, maxDate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.screen_report_year, container, false);
        chart = rootView.findViewById(R.id.year_chart);
        yearLabel = rootView.findViewById(R.id.lbl_year);
        rootView.findViewById(R.id.btn_prev_year).setOnClickListener(new DecrementDateClickListener(this));
        rootView.findViewById(R.id.btn_next_year).setOnClickListener(new IncrementDateClickListener(this));

        // The year starts at 1 January 00:00:00.000 of the current year.
        startDate = Calendar.getInstance();
        startDate.set(Calendar.DAY_OF_YEAR, 1);
        startDate.set(Calendar.HOUR_OF_DAY, 0);
        startDate.set(Calendar.MINUTE, 0);
        startDate.set(Calendar.SECOND, 0);
        startDate.set(Calendar.MILLISECOND, 0);
        // One year later minus 1 ms is the last millisecond of 31 December.
        endDate = (Calendar) startDate.clone();
        endDate.add(Calendar.YEAR, 1);
        endDate.add(Calendar.MILLISECOND, -1);
        // This is a clone, so moving endDate for another year leaves the limit in place.
        maxDate = (Calendar) endDate.clone();

        chart.getDescription().setEnabled(false);
        chart.setOnChartValueSelectedListener(new ChartEntrySelectionListener(this));
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new YearAxisFormatter(this));
        chart.getAxisLeft().setAxisMinimum(0f);
        chart.getAxisRight().setEnabled(false);

        setRange(startDate, endDate);
        refreshChart();
        return rootView;
    }

    /**
     * Reads the totals of every month from start to end and shows the year.
     */
    public void setRange(Calendar start, Calendar end) {
        // Both lists are cleared so that repeated calls do not add a second year of points.
        axisLabels.clear();
        entries.clear();
        Calendar month = (Calendar) start.clone();
        int x = 0;
        // The end is inclusive. From 1 January to the last millisecond of the year this gives 12
        // points, x from 0 to 11.
        while (!month.after(end)) {
            axisLabels.add(DateFormatter.formatMillis(month.getTimeInMillis(), "MMM"));
            entries.add(new Entry(x, monthTotal(DateFormatter.formatMillis(month.getTimeInMillis(), "MM-yyyy"))));
            month.add(Calendar.MONTH, 1);
            x++;
        }
        yearLabel.setText(DateFormatter.formatMillis(start.getTimeInMillis(), "yyyy"));
    }

    /**
     * Puts the points read by setRange into the chart, filled down to the left axis.
     */
    public void refreshChart() {
        // A new data set is built from the current entries each time, so setRange must run before
        // this.
        LineDataSet dataSet = new LineDataSet(entries, WaterSettings.unit);
        dataSet.setColor(ChartStyles.getPrimaryColor(context));
        dataSet.setCircleColor(ChartStyles.getPrimaryColor(context));
        dataSet.setDrawFilled(true);
        dataSet.setFillFormatter(new FillLinePositionFormatter(this));
        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet);
        chart.setData(new LineData(dataSets));
    }

    /**
     * The drinks stored for one month (MM-yyyy, the end of DrinkDate), summed in the unit the
     * diary shows.
     */
    public float monthTotal(String month) {
        float total = 0.0F;
        // The leading "%-" makes the pattern match a DrinkDate that ends in "-MM-yyyy" after the
        // day part, so every day of that month counts.
        for (HashMap<String, String> drink : dbHelper.getData("tbl_drink_details", "DrinkDate LIKE ?", new String[]{"%-" + month})) {
            try {
                // A drink whose value is missing or not a number is skipped, not counted as 0 or
                // an error.
                total += Float.parseFloat(WaterSettings.unit.equalsIgnoreCase("ml") ? drink.get("ContainerValue") : drink.get("ContainerValueOZ"));
            } catch (Exception e) {
            }
        }
        // A month with no drinks gives 0, and the point is still drawn.
        return total;
    }
}
