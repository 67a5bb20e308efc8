/*
 * Shows a statistics screen with a line chart of readings for one category and period, a list of
 * event statistics, a floating menu that opens entry screens, and a filter dialog for a date
 * range. The tab and period spinners set selectedTab and selectedPeriod; once both are non-empty,
 * drawChart asks repository.getChartData for keyed readings using those values plus filter,
 * startTime and endTime. It turns the readings into LineDataSets, and styleChartAxes then scales
 * the axes from the installed data. The blood-pressure sets and their three checkboxes are shared
 * fields, so setSeriesEnabled can toggle a series after drawing. onCreateView must run first,
 * because it assigns repository, chart, actionMenu and the list objects that every other method
 * uses. The filter dialog hands the fragment to its listener objects, and showDatePicker writes
 * the chosen days back into startTime and endTime.
 */
package app.statistics;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import app.model2.DataPoint;
import app.model2.EventStatisticsRecord;
import app.model2.StatsTab;
import app.ui.AlarmScheduler;
import app.glucose.list.StatisticsRecordAdapter;
import app.glucose.list.TabSpinnerAdapter;
import app.bloodsugar.storage.BloodSugarDatabase;
import app.util.async.ChartDateFormatter;
import app.util.async.DateFormats;

import com.lorritor.blood.thremometer_diary.intouch.R;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.Activities.CreateA1cDetail;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.Activities.CreateBloodPressureDetail;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.Activities.CreateBloodSugarDetail;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.Activities.CreateMedicationDetail;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.Activities.CreateWeightDetail;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;

/**
 * Acts as the click listener for filterButton only, which is registered in onCreateView; onClick
 * builds the filter dialog each time it runs.
 */
public class StatisticsFragment extends Fragment implements View.OnClickListener {

    /**
     * While true, onResume skips its chart redraw and list reload. onCreateView sets it and only onPause clears it.
     */
    public boolean skipNextResume = false;
    /**
     * tabSpinner picks the category that drawChart dispatches on, and recordsSpinner picks one of
     * recordOptions as the aggregation period.
     */
    public Spinner recordsSpinner, tabSpinner;
    /**
     * Captured from getContext in onCreateView and reused for the repository, adapters and list
     * reloads.
     */
    public Context context;
    public StatisticsRecordAdapter statsAdapter;
    /**
     * The one list instance backing statsAdapter; every refresh clears and refills it so the
     * adapter keeps pointing at the same object.
     */
    public ArrayList<EventStatisticsRecord> statisticItems;
    public RecyclerView statisticsList;
    /**
     * The selected label itself, not its index, becomes selectedPeriod and is passed to
     * getChartData, so these strings must match what the repository expects.
     */
    public String[] recordOptions = {"All Records", "Average Per Day", "Average Per Week", "Average Per Month"};
    /**
     * Repository tabs with two entries removed in onCreateView; a tabSpinner position indexes this
     * list directly.
     */
    public ArrayList<StatsTab> tabTitles = new ArrayList<>();
    /**
     * Repository tabs with only the first entry removed; entries whose status is 1 become floating
     * menu buttons.
     */
    public ArrayList<StatsTab> menuItems = new ArrayList<>();
    public FloatingActionMenu actionMenu;
    /**
     * Created in onCreateView; all chart readings and list items are read through it.
     */
    public BloodSugarDatabase repository;
    public View rootView;
    public LineChart chart;
    /**
     * Assigned only by the Blood Pressure branch of drawChart and kept so the checkbox listeners
     * can reach them; they stay null until that branch has readings, and setSeriesEnabled returns
     * early while they are null.
     */
    public LineDataSet systolicSet, diastolicSet, pulseSet;

    /**
     * Kept so a second request can dismiss a picker that is still showing before a new one opens.
     */
    public DatePickerDialog datePickerDialog;
    public ImageView filterButton;
    public CheckBox systolicCheck, diastolicCheck, pulseCheck;

    /**
     * Both start empty and are set by the spinner callbacks; drawChart given an empty title
     * matches no branch and does nothing.
     */
    public String selectedTab = "", selectedPeriod = "";
    /**
     * Both start at the fragment's creation time, are sent to every getChartData call and are
     * changed only through showDatePicker.
     */
    public long startTime = System.currentTimeMillis(), endTime = System.currentTimeMillis();
    /**
     * Passed unchanged as the filter argument of every getChartData call.
     */
    public String filter = "";
    /**
     * Restored as the selection of the dialog's time-period spinner each time the filter dialog
     * opens.
     */
    public int selectedPeriodIndex = 0;
    /**
     * Each map goes from an integer key, used as the chart x value, to a DataPoint whose value is
     * the y value; LinkedHashMap keeps the order the repository returned, and entries are added in
     * that order.
     */
    public LinkedHashMap<Integer, DataPoint> readings, diastolicReadings, pulseReadings;

    /**
     * Overrides nothing, so single-series values are labelled by ValueFormatter's default
     * formatting.
     */
    public class SingleSeriesFormatter extends ValueFormatter {
    }

    /**
     * Also overrides nothing; the Blood Pressure branch sets it on the LineData that holds all
     * three series.
     */
    public class MultiSeriesFormatter extends ValueFormatter {
    }

    /**
     * Makes the same refresh as onResume when the fragment becomes visible; the null checks cover
     * calls that arrive before onCreateView has created the chart and adapter.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // With selectedTab still empty, drawChart matches no branch and leaves the chart
            // alone.
            if (chart != null) drawChart(selectedTab);
            if (statsAdapter != null) {
                if (statisticItems != null) statisticItems.clear();
                // The list is cleared and refilled in place; statisticItems is assigned only once,
                // in onCreateView.
                statisticItems.addAll(repository.getEventStatistics(context));
                statsAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Runs at the end of each drawing branch, after setData, because it reads chart.getData();
     * with no readings or no data it changes nothing.
     */
    public void styleChartAxes() {
        if (readings.size() > 0 && chart.getData() != null) {
            // X-axis labels are formatted from the readings
            XAxis xAxis = chart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            // The formatter gets the current readings map; in the Blood Pressure case that is the
            // systolic map, so labels for all three series come from the systolic keys.
            xAxis.setValueFormatter(new ChartDateFormatter(readings));
            xAxis.setGranularityEnabled(true);
            // At most 10 x units are shown at once, and the next line scrolls to the largest x so
            // the latest points are in view.
            chart.setVisibleXRangeMaximum(10);
            chart.moveViewToX(chart.getData().getXMax());
            try {
                // getYMin and getYMax span every data set, so with blood pressure the pulse series
                // can set the minimum and systolic the maximum.
                float minY = chart.getData().getYMin();
                float maxY = chart.getData().getYMax();
                YAxis yAxis = chart.getAxisLeft();
                // Pads the axis by one unit each side; readings from 95 to 140 give an axis from
                // 94 to 141 so no point sits on the edge.
                yAxis.setAxisMinimum(minY - 1);
                yAxis.setAxisMaximum(maxY + 1);
                yAxis.enableGridDashedLine(10, 10, 0);
                yAxis.setDrawZeroLine(false);
                yAxis.setDrawLimitLinesBehindData(true);
                chart.getLegend().setForm(Legend.LegendForm.DEFAULT);
            } catch (Exception e) {
            }
        }
    }


    /**
     * Applies a checkbox's state to one series: checked shows it with its title and a legend form,
     * unchecked hides it with an empty label and no legend form. The set is changed in place, so
     * the state carries into any LineData built from it later.
     */
    public void setSeriesEnabled(LineDataSet set, CheckBox checkbox, String title) {
        if (set == null) return;
        Legend.LegendForm form = Legend.LegendForm.NONE;
        if (checkbox.isChecked()) {
            set.setVisible(true);
            set.setLabel(title);
            form = Legend.LegendForm.DEFAULT;
        } else {
            set.setVisible(false);
            set.setLabel("");
        }
        set.setForm(form);
        // Redraws and recalculates the chart so a toggle after drawing takes effect at once.
        chart.invalidate();
        chart.notifyDataSetChanged();
    }

    /**
     * Chooses a branch by a case-insensitive match on chartTitle for five category names, and any
     * other title does nothing. Queries always use selectedTab, so callers pass selectedTab as the
     * title. The fourth getChartData argument names the series: Blood Sugar and Blood Pressure
     * pass "SystolicPressure", while Medication, Weight and A1C pass the tab name.
     */
    public void drawChart(String chartTitle) {
        if (chartTitle.equalsIgnoreCase("Blood Sugar")) {
            chart.getAxisRight().removeAllLimitLines();
            chart.getAxisLeft().removeAllLimitLines();
            // Undoes any zoom or drag and the fixed axis limits from the last styleChartAxes call,
            // so the new data is scaled from scratch.
            chart.fitScreen();
            chart.getAxisLeft().resetAxisMaximum();
            chart.getAxisLeft().resetAxisMinimum();

            chart.getAxisRight().resetAxisMaximum();
            chart.getAxisRight().resetAxisMinimum();
            chart.setDrawGridBackground(false);

            // no description text
            chart.getDescription().setEnabled(false);
            chart.setTouchEnabled(true);
            // enable scaling and dragging
            chart.setDragEnabled(true);

            chart.setScaleEnabled(true);

            chart.setPinchZoom(true);

            chart.getXAxis().enableGridDashedLine(10, 10, 0);
            // Only the left axis is shown; styleChartAxes later sets its range.
            chart.getAxisRight().setEnabled(false);
            // As in the Medication, Blood Pressure and Weight branches, the old data is cleared
            // first, so an empty result leaves an empty chart.
            chart.setData(null);
            // Replaces the shared readings map, which styleChartAxes and its x-axis formatter then
            // read.
            readings = repository.getChartData(selectedTab, selectedPeriod, getActivity(), "SystolicPressure", filter, startTime, endTime);
            if (readings.size() != 0) {
                ArrayList<Entry> values = new ArrayList<>();
                for (Integer i : readings.keySet()) {
                    // The Integer key is unboxed into the entry's x value, and the DataPoint value
                    // becomes y.
                    values.add(new Entry((int) i, readings.get(i).value));
                }


                // The tab name becomes the legend label of the single series.
                LineDataSet dataSet = new LineDataSet(values, selectedTab);
                dataSet.setDrawIcons(false);
                dataSet.enableDashedLine(0, 0, 0);
                dataSet.enableDashedHighlightLine(10, 5, 0);
                dataSet.setColor(Color.RED);
                dataSet.setCircleColor(Color.RED);
                dataSet.setLineWidth(2);
                dataSet.setCircleRadius(3);
                dataSet.setDrawCircleHole(true);
                // Fills the area under the line, in the line's red.
                dataSet.setDrawFilled(true);
                dataSet.setFormLineWidth(1.0f);
                dataSet.setFormLineDashEffect(new DashPathEffect(new float[]{10, 5}, 0));
                dataSet.setFormSize(15);
                dataSet.setDrawValues(true);
                dataSet.setValueTextSize(11);

                ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                dataSets.add(dataSet); // add the datasets

                // create a data object with the datasets
                LineData data = new LineData(dataSets);
                data.setValueFormatter(new SingleSeriesFormatter());
                // Clears any old data and highlights before the new LineData is installed.
                chart.clear();
                chart.setData(data);
                chart.invalidate();
                // Must follow setData, because styleChartAxes reads the y range from the installed
                // data.
                styleChartAxes();
            }
        } else if (chartTitle.equalsIgnoreCase("Medication")) {
            chart.getAxisRight().removeAllLimitLines();
            chart.getAxisLeft().removeAllLimitLines();
            chart.fitScreen();
            chart.getAxisLeft().resetAxisMaximum();
            chart.getAxisLeft().resetAxisMinimum();

            chart.getAxisRight().resetAxisMaximum();
            chart.getAxisRight().resetAxisMinimum();
            chart.setData(null);
            chart.setDrawGridBackground(false);

            // no description text
            chart.getDescription().setEnabled(false);
            chart.setTouchEnabled(true);
            // enable scaling and dragging
            chart.setDragEnabled(true);

            chart.setScaleEnabled(true);

            // if disabled, scaling can be done on x- and y-axis separately
            chart.setPinchZoom(true);

            chart.getXAxis().enableGridDashedLine(10, 10, 0);
            chart.getAxisRight().setEnabled(false);
            // The tab name itself is the series key here.
            readings = repository.getChartData(selectedTab, selectedPeriod, getActivity(), selectedTab, filter, startTime, endTime);
            if (readings.size() != 0) {
                ArrayList<Entry> values = new ArrayList<>();
                for (Integer i : readings.keySet()) {
                    values.add(new Entry((int) i, readings.get(i).value));
                }


                LineDataSet dataSet = new LineDataSet(values, selectedTab);
                dataSet.setDrawIcons(false);
                dataSet.enableDashedLine(0, 0, 0);
                dataSet.enableDashedHighlightLine(10, 5, 0);
                dataSet.setColor(Color.RED);
                dataSet.setCircleColor(Color.RED);
                dataSet.setLineWidth(2);
                dataSet.setCircleRadius(3);
                dataSet.setDrawCircleHole(true);
                dataSet.setDrawFilled(true);
                dataSet.setFormLineWidth(1.0f);
                dataSet.setFormLineDashEffect(new DashPathEffect(new float[]{10, 5}, 0));
                dataSet.setFormSize(15);
                dataSet.setDrawValues(true);
                dataSet.setValueTextSize(11);

                ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                dataSets.add(dataSet); // add the datasets

                // create a data object with the datasets
                LineData data = new LineData(dataSets);
                // Same default-formatting subclass as the other single-series branches.
                data.setValueFormatter(new SingleSeriesFormatter());
                chart.clear();
                chart.setData(data);
                chart.invalidate();
                styleChartAxes();
            }
        } else if (chartTitle.equalsIgnoreCase("Blood Pressure")) {
            chart.getAxisRight().removeAllLimitLines();
            chart.getAxisLeft().removeAllLimitLines();
            chart.fitScreen();
            chart.getAxisLeft().resetAxisMaximum();
            chart.getAxisLeft().resetAxisMinimum();

            chart.getAxisRight().resetAxisMaximum();
            chart.getAxisRight().resetAxisMinimum();
            chart.setData(null);
            chart.setDrawGridBackground(false);

            // no description text
            chart.getDescription().setEnabled(false);
            chart.setTouchEnabled(true);
            // enable scaling and dragging
            chart.setDragEnabled(true);

            chart.setScaleEnabled(true);

            // if disabled, scaling can be done on x- and y-axis separately
            chart.setPinchZoom(true);

            chart.getXAxis().enableGridDashedLine(10, 10, 0);
            chart.getAxisRight().setEnabled(false);
            // Only the systolic query decides whether anything is drawn. If systolic is non-empty
            // but diastolic or pulse is empty, those sets are drawn empty.
            readings = repository.getChartData(selectedTab, selectedPeriod, getActivity(), "SystolicPressure", filter, startTime, endTime);
            if (readings.size() != 0) {
                ArrayList<Entry> systolicValues = new ArrayList<>();
                ArrayList<Entry> diastolicValues = new ArrayList<>();
                ArrayList<Entry> pulseValues = new ArrayList<>();
                ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                for (Integer i : readings.keySet()) {
                    systolicValues.add(new Entry((int) i, readings.get(i).value));
                }

                // Each series has its own query and keys, so the three lines need not share x
                // values.
                diastolicReadings = repository.getChartData(selectedTab, selectedPeriod, getActivity(), "DiastolicPressure", filter, startTime, endTime);
                for (Integer i : diastolicReadings.keySet()) {
                    diastolicValues.add(new Entry((int) i, diastolicReadings.get(i).value));
                }

                pulseReadings = repository.getChartData(selectedTab, selectedPeriod, getActivity(), "Pulse", filter, startTime, endTime);
                for (Integer i : pulseReadings.keySet()) {
                    pulseValues.add(new Entry((int) i, pulseReadings.get(i).value));
                }

                // Stored in the field, not a local, so the systolic checkbox listener can toggle
                // it later.
                systolicSet = new LineDataSet(systolicValues, "Systolic Pressure");
                systolicSet.setDrawFilled(true);
                dataSets.add(systolicSet); // add the datasets
                systolicSet.setDrawIcons(false);
                systolicSet.enableDashedLine(0, 0, 0);
                systolicSet.enableDashedHighlightLine(10, 5, 0);
                systolicSet.setColor(Color.BLUE);
                systolicSet.setCircleColor(Color.BLUE);
                systolicSet.setLineWidth(2);
                systolicSet.setCircleRadius(3);
                systolicSet.setDrawCircleHole(true);
                systolicSet.setDrawFilled(true);
                systolicSet.setFormLineWidth(1.0f);
                systolicSet.setFormLineDashEffect(new DashPathEffect(new float[]{10, 5}, 0));
                systolicSet.setFormSize(15);
                systolicSet.setDrawValues(true);
                systolicSet.setValueTextSize(11);

                // Diastolic is drawn in red, systolic in blue and pulse in green.
                diastolicSet = new LineDataSet(diastolicValues, "Diastolic Pressure");
                diastolicSet.setDrawFilled(true);
                dataSets.add(diastolicSet); // add the datasets
                diastolicSet.setDrawIcons(false);
                diastolicSet.enableDashedLine(0, 0, 0);
                diastolicSet.enableDashedHighlightLine(10, 5, 0);
                diastolicSet.setColor(Color.RED);
                diastolicSet.setCircleColor(Color.RED);
                diastolicSet.setLineWidth(2);
                diastolicSet.setCircleRadius(3);
                diastolicSet.setDrawCircleHole(true);
                diastolicSet.setDrawFilled(true);
                diastolicSet.setFormLineWidth(1.0f);
                diastolicSet.setFormLineDashEffect(new DashPathEffect(new float[]{10, 5}, 0));
                diastolicSet.setFormSize(15);
                diastolicSet.setDrawValues(true);
                diastolicSet.setValueTextSize(11);

                pulseSet = new LineDataSet(pulseValues, "Pulse");
                pulseSet.setDrawFilled(true);
                dataSets.add(pulseSet); // add the datasets
                pulseSet.setDrawIcons(false);
                pulseSet.enableDashedLine(0, 0, 0);
                pulseSet.enableDashedHighlightLine(10, 5, 0);
                pulseSet.setColor(Color.GREEN);
                pulseSet.setCircleColor(Color.GREEN);
                pulseSet.setLineWidth(2);
                pulseSet.setCircleRadius(3);
                pulseSet.setDrawCircleHole(true);
                pulseSet.setDrawFilled(true);
                pulseSet.setFormLineWidth(1.0f);
                pulseSet.setFormLineDashEffect(new DashPathEffect(new float[]{10, 5}, 0));
                pulseSet.setFormSize(15);
                pulseSet.setDrawValues(true);
                pulseSet.setValueTextSize(11);

                // Applies the current checkbox states before the LineData is built, so unchecked
                // series are hidden from the first draw.
                setSeriesEnabled(systolicSet, systolicCheck, "Systolic Pressure");
                setSeriesEnabled(diastolicSet, diastolicCheck, "Diastolic Pressure");
                setSeriesEnabled(pulseSet, pulseCheck, "Pulse");

                // create a data object with the datasets
                chart.clear();
                // The data sets are in the order systolic, diastolic, pulse, the order they were
                // added above.
                LineData data = new LineData(dataSets);
                MultiSeriesFormatter formatter = new MultiSeriesFormatter();
                data.setValueFormatter(formatter);
                chart.setData(data);
                chart.invalidate();
                // Axis styling runs only after all three sets are installed, so the y padding
                // covers every series.
                styleChartAxes();
            }
        } else if (chartTitle.equalsIgnoreCase("Weight")) {
            chart.getAxisRight().removeAllLimitLines();
            chart.getAxisLeft().removeAllLimitLines();
            chart.fitScreen();
            chart.getAxisLeft().resetAxisMaximum();
            chart.getAxisLeft().resetAxisMinimum();

            chart.getAxisRight().resetAxisMaximum();
            chart.getAxisRight().resetAxisMinimum();
            chart.setData(null);
            chart.setDrawGridBackground(false);

            // no description text
            chart.getDescription().setEnabled(false);
            chart.setTouchEnabled(true);
            // enable scaling and dragging
            chart.setDragEnabled(true);

            chart.setScaleEnabled(true);

            // if disabled, scaling can be done on x- and y-axis separately
            chart.setPinchZoom(true);

            chart.getXAxis().enableGridDashedLine(10, 10, 0);
            chart.getAxisRight().setEnabled(false);
            // Weight, like Medication and A1C, uses its tab name as the series key.
            readings = repository.getChartData(selectedTab, selectedPeriod, getActivity(), selectedTab, filter, startTime, endTime);
            if (readings.size() != 0) {
                ArrayList<Entry> values = new ArrayList<>();
                for (Integer i : readings.keySet()) {
                    values.add(new Entry((int) i, readings.get(i).value));
                }


                LineDataSet dataSet = new LineDataSet(values, selectedTab);
                dataSet.setDrawIcons(false);
                dataSet.enableDashedLine(0, 0, 0);
                dataSet.enableDashedHighlightLine(10, 5, 0);
                dataSet.setColor(Color.RED);
                dataSet.setCircleColor(Color.RED);
                dataSet.setLineWidth(2);
                dataSet.setCircleRadius(3);
                dataSet.setDrawCircleHole(true);
                dataSet.setDrawFilled(true);
                dataSet.setFormLineWidth(1.0f);
                dataSet.setFormLineDashEffect(new DashPathEffect(new float[]{10, 5}, 0));
                dataSet.setFormSize(15);
                dataSet.setDrawValues(true);
                dataSet.setValueTextSize(11);

                ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                dataSets.add(dataSet); // add the datasets

                // create a data object with the datasets
                LineData data = new LineData(dataSets);
                data.setValueFormatter(new SingleSeriesFormatter());
                chart.clear();
                chart.setData(data);
                chart.invalidate();
                // Restyles the axes from the new weight readings and scrolls to the latest point.
                styleChartAxes();
            }
        } else if (chartTitle.equalsIgnoreCase("A1C")) {
            // The old data is cleared first, so an empty result leaves an empty chart; the rest of
            // the reset runs only when there are readings.
            chart.setData(null);
            readings = repository.getChartData(selectedTab, selectedPeriod, getActivity(), selectedTab, filter, startTime, endTime);
            if (readings.size() != 0) {
                // Unlike the other branches, the axis reset and touch setup happen only when A1C
                // readings exist.
                chart.getAxisRight().removeAllLimitLines();
                chart.getAxisLeft().removeAllLimitLines();
                chart.fitScreen();
                chart.getAxisLeft().resetAxisMaximum();
                chart.getAxisLeft().resetAxisMinimum();

                chart.getAxisRight().resetAxisMaximum();
                chart.getAxisRight().resetAxisMinimum();
                chart.setData(null);
                chart.setDrawGridBackground(false);

                // no description text
                chart.getDescription().setEnabled(false);
                chart.setTouchEnabled(true);
                // enable scaling and dragging
                chart.setDragEnabled(true);

                chart.setScaleEnabled(true);

                // if disabled, scaling can be done on x- and y-axis separately
                chart.setPinchZoom(true);

                chart.getXAxis().enableGridDashedLine(10, 10, 0);
                chart.getAxisRight().setEnabled(false);

                ArrayList<Entry> values = new ArrayList<>();
                for (Integer i : readings.keySet()) {
                    values.add(new Entry((int) i, readings.get(i).value));
                }


                // Built like the other single-series charts, in red with the tab name as label.
                LineDataSet dataSet = new LineDataSet(values, selectedTab);
                dataSet.setDrawIcons(false);
                dataSet.enableDashedLine(0, 0, 0);
                dataSet.enableDashedHighlightLine(10, 5, 0);
                dataSet.setColor(Color.RED);
                dataSet.setCircleColor(Color.RED);
                dataSet.setLineWidth(2);
                dataSet.setCircleRadius(3);
                dataSet.setDrawCircleHole(true);
                dataSet.setDrawFilled(true);
                dataSet.setFormLineWidth(1.0f);
                dataSet.setFormLineDashEffect(new DashPathEffect(new float[]{10, 5}, 0));
                dataSet.setFormSize(15);
                dataSet.setDrawValues(true);
                dataSet.setValueTextSize(11);

                ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                dataSets.add(dataSet); // add the datasets

                // create a data object with the datasets
                LineData data = new LineData(dataSets);
                data.setValueFormatter(new SingleSeriesFormatter());
                chart.clear();
                chart.setData(data);
                chart.invalidate();
                // Uses the A1C readings just stored in the shared field.
                styleChartAxes();
            }
        }
    }

    /**
     * Sets up every view and listener and loads the list. skipNextResume is raised so the first
     * onResume after creation does not redraw; instead, the spinners' selection callbacks draw the
     * chart once both a tab and a period are set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        // Must be created before anything below reads tabs or statistics from it.
        repository = new BloodSugarDatabase(context);
        rootView = inflater.inflate(R.layout.statistics, container, false);
        skipNextResume = true;

        filterButton = rootView.findViewById(R.id.filterButton);
        filterButton.setOnClickListener(this);

        TextView eventname = rootView.findViewById(R.id.ST_eventname);
        tabSpinner = rootView.findViewById(R.id.ST_spinnertab);
        recordsSpinner = rootView.findViewById(R.id.ST_spinnerrecords);
        chart = rootView.findViewById(R.id.ST_chart1);
        systolicCheck = rootView.findViewById(R.id.chksysPressure);
        diastolicCheck = rootView.findViewById(R.id.chkdylPressure);
        pulseCheck = rootView.findViewById(R.id.chkpulse);
        actionMenu = rootView.findViewById(R.id.ST_floatings);
        actionMenu.setClosedOnTouchOutside(true);

        // The tab list is read twice: once here for the spinner and once below for the floating
        // menu.
        tabTitles = repository.getTabs();
        try {
            // After remove(0) the indices shift, so remove(1) drops the original third entry:
            // [A,B,C,D] becomes [B,C,D] and then [B,D]. With fewer than three entries, the
            // exception is caught after any removal that already succeeded.
            tabTitles.remove(0);
            tabTitles.remove(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        TabSpinnerAdapter tabAdapter = new TabSpinnerAdapter(context, R.layout.spinner_item_tab, tabTitles);
        tabSpinner.setAdapter(tabAdapter);
        tabSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The tab's name becomes the title that drawChart matches.
                selectedTab = tabTitles.get(position).name;
                try {
                    // Whichever spinner callback fires second is the one that draws, since only
                    // then are both values non-empty.
                    if (selectedTab.length() > 0 && selectedPeriod.length() > 0) {
                        drawChart(selectedTab);
                    }
                    // The series checkboxes are shown only for blood pressure, matched
                    // case-insensitively, because only that chart has several series.
                    if (selectedTab.equalsIgnoreCase("blood pressure")) {
                        systolicCheck.setVisibility(View.VISIBLE);
                        diastolicCheck.setVisibility(View.VISIBLE);
                        pulseCheck.setVisibility(View.VISIBLE);
                    } else {
                        systolicCheck.setVisibility(View.GONE);
                        diastolicCheck.setVisibility(View.GONE);
                        pulseCheck.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Toast.makeText(parent.getContext(), selectedTab, Toast.LENGTH_LONG);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        NestedScrollView scrollView = rootView.findViewById(R.id.nsv);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Scrolling down hides the menu button; scrolling up, or a change with no vertical
                // movement, shows it again.
                if (scrollY > oldScrollY) {
                    actionMenu.hideMenuButton(true);
                } else {
                    actionMenu.showMenuButton(true);
                }
            }
        });

        systolicCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each checkbox toggles only its own series, and the call does nothing until a
                // blood pressure chart has been drawn.
                setSeriesEnabled(systolicSet, systolicCheck, "Systolic Pressure");
            }
        });
        diastolicCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setSeriesEnabled(diastolicSet, diastolicCheck, "Diastolic Pressure");
            }
        });
        pulseCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setSeriesEnabled(pulseSet, pulseCheck, "Pulse");
            }
        });

        menuItems = repository.getTabs();
        // Only the first entry is dropped here, while tabTitles drops two, so the same index can
        // name different tabs in menuItems and tabTitles. An empty tab list makes remove(0) throw
        // out of onCreateView, since nothing here catches it.
        menuItems.remove(0);
        // Index i counts over menuItems, including entries whose status is not 1.
        for (int i = 0; i < menuItems.size(); i++) {

            // Only tabs with status 1 get a menu button.
            if (menuItems.get(i).status == 1) {
                final FloatingActionButton actionButton = (FloatingActionButton) LayoutInflater.from(getContext()).inflate(R.layout.statistics_floating_item, actionMenu, false);
                actionButton.setLabelText(menuItems.get(i).name);
                // The icon is chosen by position in menuItems, not by name, so indices 0 to 4 map
                // to fixed icons and any later index gets none.
                if (i == 0 && menuItems.get(i).status == 1)
                    actionButton.setImageResource(R.drawable.ic_action_bs_1);
                else if (i == 1 && menuItems.get(i).status == 1)
                    actionButton.setImageResource(R.drawable.ic_action_md_1);
                else if (i == 2 && menuItems.get(i).status == 1)
                    actionButton.setImageResource(R.drawable.ic_action_bp_1);
                else if (i == 3 && menuItems.get(i).status == 1)
                    actionButton.setImageResource(R.drawable.ic_action_wt_1);
                else if (i == 4 && menuItems.get(i).status == 1)
                    actionButton.setImageResource(R.drawable.ic_action_ac_1);
                // The button is added to the menu before its click target is chosen, so a name
                // that matches none of the branches below still appears but has no click listener.
                actionMenu.addMenuButton(actionButton);
                // Names are compared case-sensitively here, unlike in drawChart.
                if (menuItems.get(i).name.equals("Blood Sugar")) {
                    actionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(getContext(), CreateBloodSugarDetail.class));
                        }
                    });
                } else if (menuItems.get(i).name.equals("Medication")) {
                    actionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(getContext(), CreateMedicationDetail.class));
                        }
                    });
                } else if (menuItems.get(i).name.equals("Blood Pressure")) {
                    actionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(getContext(), CreateBloodPressureDetail.class));
                        }
                    });
                } else if (menuItems.get(i).name.equals("Weight")) {
                    actionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(getContext(), CreateWeightDetail.class));
                        }
                    });
                } else if (menuItems.get(i).name.equals("A1C")) {
                    actionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(getContext(), CreateA1cDetail.class));
                        }
                    });
                }
            }

        }

        /*
         * Getting all statistics events
         * */
        statisticItems = new ArrayList<>();
        // The adapter gets the statisticItems list itself, which is why later refreshes mutate it
        // instead of replacing it.
        statisticsList = rootView.findViewById(R.id.ST_recyclerViewStatistics);
        statisticsList.setLayoutManager(new LinearLayoutManager(context));
        statsAdapter = new StatisticsRecordAdapter(context, statisticItems);
        statisticsList.setAdapter(statsAdapter);
        // Filled after the adapter is attached; the adapter shows the items when the list is first
        // laid out.
        statisticItems.addAll(repository.getEventStatistics(context));

        // Each option is shown in the spinnerArrayTab text view inside the spinner_item_tab
        // layout.
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<>(context, R.layout.spinner_item_tab, R.id.spinnerArrayTab, recordOptions);
        recordsSpinner.setAdapter(adapter);

        recordsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the option's display text, for example "Average Per Week", which
                // getChartData receives as the period.
                selectedPeriod = recordsSpinner.getSelectedItem().toString();
                try {
                    if (selectedTab.length() > 0 && selectedPeriod.length() > 0) {
                        drawChart(selectedTab);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Toast.makeText(context, recordsSpinner.getSelectedItem().toString(), Toast.LENGTH_SHORT);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        return rootView;
    }

    /**
     * Clearing the flag here lets every resume after a pause redraw and reload.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Once this is cleared, the next onResume refreshes the chart and list.
        skipNextResume = false;
    }

    /**
     * Closes an open floating menu and, except right after creation, redraws the chart and reloads
     * the list so both show data current at resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Assumes onCreateView has already assigned actionMenu.
        if (actionMenu.isOpened()) {
            actionMenu.close(true);
        }
        // Skipped while the flag set by onCreateView is still up; this runs only after onPause has cleared it.
        if (!skipNextResume) {
            if (chart != null) drawChart(selectedTab);
            if (statsAdapter != null) {
                // Refills the same list instance that statsAdapter holds, then tells the adapter
                // to rebind.
                if (statisticItems != null) statisticItems.clear();
                statisticItems.addAll(repository.getEventStatistics(context));
                statsAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Builds a new filter dialog on every click. Each listener object receives the fragment so it
     * can read and change the fragment's filter fields.
     */
    @Override
    public void onClick(View v) {
        final Activity activity = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = getLayoutInflater();
        // Inflated with no parent; the view becomes the dialog's content through the builder.
        View view = inflater.inflate(R.layout.filter_dialog, null, false).getRootView();

        builder.setView(view);
        final AlertDialog dialog = builder.create();
        // The title feature is requested before show, which adds the content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside touches do not close the dialog, so it closes only through its
        // own buttons.
        dialog.setCancelable(false);

        Resources res = activity.getResources();
        // The same array fills the period spinner and is handed to the save listener.
        String[] periodArray = res.getStringArray(R.array.filterTimePeriod);

        final ArrayAdapter<CharSequence> adapter = new ArrayAdapter<>(activity, R.layout.simple_spinner_item, periodArray);
        final Spinner timePeriod = view.findViewById(R.id.timePeriodSpinner);
        TextView startDate = view.findViewById(R.id.startTime), endDate = view.findViewById(R.id.endTime);
        Button cancel = view.findViewById(R.id.cancel), save = view.findViewById(R.id.save);
        final LinearLayout period = view.findViewById(R.id.periodTV);


        // The start and end labels show the current startTime and endTime, formatted with the
        // shared date pattern.
        startDate.setText(AlarmScheduler.formatDate(startTime, DateFormats.datePattern));
        endDate.setText(AlarmScheduler.formatDate(endTime, DateFormats.datePattern));


        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        timePeriod.setAdapter(adapter);
        // Reopens on the period chosen last time.
        timePeriod.setSelection(selectedPeriodIndex);
        timePeriod.setOnItemSelectedListener(new PeriodSpinnerListener(this, timePeriod, period));

        startDate.setOnClickListener(new StartDateClickListener(this, activity, startDate));

        endDate.setOnClickListener(new EndDateClickListener(this, activity, endDate));

        dialog.show();
        cancel.setOnClickListener(new DismissDialogListener(this, dialog));

        save.setOnClickListener(new FilterConfirmListener(this, periodArray, timePeriod, dialog));
    }

    /**
     * Opens a date picker seeded from initialTime, then writes the chosen day into startTime or endTime
     * and into dateView.
     */
    public void showDatePicker(final Context ctx, long initialTime, final TextView dateView, final boolean isStart) {
        // Calendar months are zero-based, like DatePickerDialog's month argument, so the values
        // pass through unchanged.
        final Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(initialTime);
        int dyear, dmon, ddate;
        dyear = cal.get(Calendar.YEAR);
        dmon = cal.get(Calendar.MONTH);
        ddate = cal.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                try {
                    Calendar pickedDate = Calendar.getInstance();
                    pickedDate.set(Calendar.YEAR, year);
                    pickedDate.set(Calendar.MONTH, monthOfYear);
                    pickedDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    // These two calls set hour and minute to the values pickedDate already holds. The
                    // stored time is therefore the chosen day at the current clock time, and
                    // seconds and milliseconds also come from now. Picking a day at 14:25:07
                    // stores that day at 14:25:07 plus the current milliseconds.
                    pickedDate.set(Calendar.HOUR_OF_DAY, pickedDate.get(Calendar.HOUR_OF_DAY));
                    pickedDate.set(Calendar.MINUTE, pickedDate.get(Calendar.MINUTE));
                    // Only the field and the label change here; the chart uses the new time only
                    // the next time drawChart runs.
                    if(isStart) startTime = pickedDate.getTimeInMillis();
                    else endTime = pickedDate.getTimeInMillis();
                    dateView.setText(AlarmScheduler.formatDate(pickedDate.getTimeInMillis(), DateFormats.datePattern));
                } catch (Exception e) {
                    // A failure while storing the date is printed and the previous value is kept.
                    e.printStackTrace();
                }
            }
        };

        // Show the DatePickerDialog
        if (datePickerDialog != null && datePickerDialog.isShowing())
            datePickerDialog.dismiss();
        // The picker opens on the date held in initialTime, read in the default time zone.
        datePickerDialog = new DatePickerDialog(ctx, listener, dyear, dmon, ddate);
        // Shown after any earlier picker has been dismissed, so only one is open at a time.
        datePickerDialog.show();
    }

    /**
     * Only delegates to the superclass; no request code is handled here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
