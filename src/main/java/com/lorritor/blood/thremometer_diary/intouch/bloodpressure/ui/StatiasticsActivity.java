/*
 * Shows statistics for the tabs stored in BloodSugarDatabase: a line chart of one tab's readings,
 * a list of event statistics, and a floating menu that opens the entry screens. onCreate sets up
 * the views, banner ad and listeners. The tab and record-mode spinners set selectedTab and
 * selectedRecordMode, and once both are non-empty each selection calls loadChart, which queries
 * getChartData with the mode, filterText and the startTime to endTime range, builds LineDataSets
 * and ends in configureAxes. The filter dialog opened by onClick passes this activity to its
 * listener classes, and showDatePicker writes startTime or endTime back for later queries to read.
 * skipNextResume makes onResume reload the chart and list only after an onPause, and the menu
 * buttons count taps in AdManager's shared counter and may show an interstitial before navigating.
 */
package com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.AlarmScheduler;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.lorritor.blood.thremometer_diary.intouch.R;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.Activities.CreateA1cDetail;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.Activities.CreateBloodPressureDetail;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.Activities.CreateBloodSugarDetail;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.Activities.CreateMedicationDetail;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.Activities.CreateWeightDetail;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import app.ads.AdManager;
import app.glucose.list.StatisticsRecordAdapter;
import app.glucose.list.TabSpinnerAdapter;
import app.bloodsugar.storage.BloodSugarDatabase;
import app.stats.listeners.ApplyFilterListener;
import app.stats.listeners.CancelFilterListener;
import app.stats.listeners.EndDateClickListener;
import app.stats.listeners.StartDateClickListener;
import app.stats.listeners.TimePeriodSelectedListener;
import app.model2.DataPoint;
import app.model2.EventStatisticsRecord;
import app.model2.StatsTab;
import app.util.async.ChartDateFormatter;
import app.util.async.DateFormats;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Both the screen and the click listener for the filter icon, so its own onClick opens the filter
 * dialog. Its fields are public, so code that receives the activity, such as the filter listeners
 * it is passed to, can read and change the selection and range that loadChart uses.
 */
public class StatiasticsActivity extends AppCompatActivity implements
        OnClickListener {

    /**
     * These four labels fill recordsSpinner. The chosen label string itself becomes
     * selectedRecordMode and goes unchanged into every getChartData call, so rewording an entry
     * changes what the database query receives.
     */
    public String[] recordModes = {"All Records", "Average Per Day", "Average Per Week", "Average Per Month"};
    /**
     * Created in onCreate before any query. The tab lists, every chart query and the statistics
     * list are all read through it.
     */
    public BloodSugarDatabase repository;
    /**
     * Tabs shown by the tab spinner. A spinner position is an index into this list, which is why
     * onItemSelected reads tabs.get(position).name. onCreate replaces the empty initial list with
     * a getTabs result that has two entries removed.
     */
    public ArrayList<StatsTab> tabs = new ArrayList<>();
    /**
     * A separate getTabs result, used only to build the floating menu. It loses only its first
     * entry, so it can hold tabs that the spinner list does not have, and its positions differ
     * from the spinner's.
     */
    public ArrayList<StatsTab> fabTabs = new ArrayList<>();
    public Context context;
    public Spinner tabSpinner, recordsSpinner;
    public LineChart chart;
    public AdView bannerAd;
    /**
     * Written only in onCreate and onPause and read only in onResume.
     */
    public boolean skipNextResume = false;
    /**
     * Both start empty and are set only by the two spinner listeners. Those listeners call
     * loadChart only when both are non-empty, and an empty selectedTab matches no branch of
     * loadChart.
     */
    public String selectedTab = "", selectedRecordMode = "";
    public FloatingActionMenu actionMenu;
    /**
     * Backing list passed to StatisticsRecordAdapter. onResume clears and refills it in place
     * instead of replacing it, so the object given to the adapter constructor is still the one
     * being updated.
     */
    public ArrayList<EventStatisticsRecord> records;
    public ImageView filterButton;
    public CheckBox systolicCheckBox, diastolicCheckBox, pulseCheckBox;
    public DatePickerDialog datePickerDialog;
    /**
     * Maps each x value to its DataPoint, from the latest getChartData call for the main series.
     * Its keys become Entry x values, and the same map is handed to ChartDateFormatter for the
     * x-axis labels. configureAxes does nothing while it is empty.
     */
    public LinkedHashMap<Integer, DataPoint> primaryPoints;
    /**
     * Filled only by the Blood Pressure branch of loadChart, and only when the systolic query
     * returned points. Otherwise it keeps the map from an earlier load, or stays null if there was
     * none.
     */
    public LinkedHashMap<Integer, DataPoint> diastolicPoints;
    public LinkedHashMap<Integer, DataPoint> pulsePoints;

    /**
     * The three blood-pressure series are kept in fields so that the checkbox listeners can show
     * or hide them after loadChart has finished. They stay null until the Blood Pressure tab has
     * been drawn with data, and toggleSeries ignores a null set.
     */
    public LineDataSet systolicDataSet;
    public LineDataSet diastolicDataSet;
    public LineDataSet pulseDataSet;

    /**
     * RecyclerView
     */
    public RecyclerView recyclerView;
    /**
     * Null until near the end of onCreate. After that, onResume refreshes records through it.
     */
    public StatisticsRecordAdapter recordAdapter;

    /**
     * Filter range in milliseconds, passed to every getChartData call. Both values are the instant
     * the activity object was created, so the filter dialog shows that same date in both fields
     * until showDatePicker changes one.
     */
    public long startTime = System.currentTimeMillis(), endTime = System.currentTimeMillis();
    /**
     * Passed unchanged, alongside startTime and endTime, to every getChartData call.
     */
    public String filterText = "";

    /**
     * Spinner position that the filter dialog opens on. onClick passes it to setSelection, so it
     * must be a valid index into the R.array.filterTimePeriod entries.
     */
    public int selectedTimePeriod = 0;

    /**
     * Runs after new data has been attached. It puts the x axis at the bottom, limits the visible
     * window and scrolls it to the largest x value, then pads the y range. It does nothing when
     * primaryPoints is empty or the chart holds no data, and every empty query in loadChart leaves
     * the chart in one of those states.
     */
    public void configureAxes() {

        if (primaryPoints.size() > 0 && chart.getData() != null) {
            XAxis xAxis = chart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            // The formatter gets the same map that the entry x values were built from, so it sees
            // exactly the keys used as x values. In the Blood Pressure tab this is the systolic
            // map, and the diastolic and pulse series are labelled along the same axis.
            xAxis.setValueFormatter(new ChartDateFormatter(primaryPoints));
            // With granularity on, the axis does not place labels closer together than one x unit,
            // so zooming in does not repeat a label between two keys.
            xAxis.setGranularityEnabled(true);

            // This uses the x range of the data already attached, so it has to follow setData. A
            // series spanning more than 10 x units then needs dragging to reach its other end.
            chart.setVisibleXRangeMaximum(10);

            // Scrolls the window to the largest x value in the attached data, so the high end of a
            // long series shows first.
            chart.moveViewToX(chart.getData().getXMax());

            // Any exception from the y-axis and legend setup is caught and dropped, leaving only
            // the x-axis settings above applied.
            try {
                // Minimum and maximum are taken over all attached data sets, so in the Blood
                // Pressure tab one range spans systolic, diastolic and pulse together.
                float minY = chart.getData().getYMin();
                float maxY = chart.getData().getYMax();

                YAxis yAxis = chart.getAxisLeft();
                // One unit of padding on each side keeps the extreme points off the frame. Values
                // from 72 to 138 give an axis from 71 to 139. A series whose values are all 5.5
                // still gets a non-zero range, from 4.5 to 6.5.
                yAxis.setAxisMinimum(minY - 1);
                yAxis.setAxisMaximum(maxY + 1);

                // Grid lines on the left axis are dashed, 10 units on and 10 off, with no phase
                // offset, matching the x-axis grid set in loadChart.
                yAxis.enableGridDashedLine(10, 10, 0);
                yAxis.setDrawZeroLine(false);
                yAxis.setDrawLimitLinesBehindData(true);

                Legend l = chart.getLegend();
                l.setForm(Legend.LegendForm.DEFAULT);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Shows or hides one series according to its checkbox. A hidden series also loses its legend
     * label and form, so the legend drops its entry while the data set stays in the LineData with
     * all its points. A null data set, which is the state before any blood-pressure data has
     * loaded, is ignored, so the checkbox listeners may fire at any time.
     */
    public void toggleSeries(LineDataSet dataSet, CheckBox checkBox, String label) {
        if (dataSet != null)
        {
            if (checkBox.isChecked()) {
                dataSet.setVisible(true);
                dataSet.setLabel(label);
                dataSet.setForm(Legend.LegendForm.DEFAULT);
            } else {
                dataSet.setVisible(false);
                // An empty label together with form NONE is what removes the hidden series from
                // the legend. Making the set invisible only stops it from being drawn.
                dataSet.setLabel("");
                dataSet.setForm(Legend.LegendForm.NONE);
            }

            // The chart is redrawn, and notifyDataSetChanged makes it recompute from its data,
            // which picks up the new label and form for the legend.
            chart.invalidate();
            chart.notifyDataSetChanged();
        }
    }

    /**
     * Adds no overrides, so values on the blood-pressure chart are formatted by the ValueFormatter
     * base class. It is a separate type attached only to that chart's LineData.
     */
    public class MultiSeriesFormatter extends ValueFormatter {
    }

    /**
     * Rebuilds the chart for one tab name, compared ignoring case against five names. Any other
     * name, including the empty initial selectedTab, changes nothing. Each branch clears limit
     * lines, zoom and axis bounds, queries getChartData, and when points come back builds styled
     * LineDataSets, attaches them and calls configureAxes. The tab argument only chooses the
     * branch; the queries and labels read the selectedTab field, so callers pass selectedTab to
     * keep the two in agreement.
     */
    public void loadChart(String tab) {
        // The Blood Sugar branch clears the chart's data first, and then resets zoom and axes as
        // the other branches do.
        if (tab.equalsIgnoreCase("Blood Sugar")) {

            YAxis rightAxis = chart.getAxisRight();
            // Limit lines on both axes are cleared so that none from a previous tab remain drawn
            // over the new series.
            rightAxis.getLimitLines().clear();

            YAxis leftAxis = chart.getAxisLeft();
            leftAxis.getLimitLines().clear();

            // The old data is cleared first, so when the query below returns no points the chart
            // is left empty rather than showing the previous series.
            chart.setData(null);
            // fitScreen undoes any zoom or drag left over from the previous tab, so the new data
            // opens unscaled.
            chart.fitScreen();

            // This clears the fixed bounds that configureAxes set for the last data, so the axis
            // scales itself again until configureAxes sets new bounds.
            chart.getAxisLeft().resetAxisMaximum();
            chart.getAxisLeft().resetAxisMinimum();

            chart.getAxisRight().resetAxisMaximum();
            chart.getAxisRight().resetAxisMinimum();

            chart.setDrawGridBackground(false);

            Description description = chart.getDescription();
            description.setEnabled(false);

            chart.setTouchEnabled(true);

            // enable scaling and dragging
            chart.setDragEnabled(true);
            chart.setScaleEnabled(true);

            // if disabled, scaling can be done on x- and y-axis separately
            chart.setPinchZoom(true);

            XAxis xAxis = chart.getXAxis();

            xAxis.enableGridDashedLine(10, 10, 0);

            // Only the left axis is used, so the right axis is hidden, even though its bounds were
            // reset above.
            chart.getAxisRight().setEnabled(false);


            // The tab and record mode choose the rows, and filterText and the time range narrow
            // them. The field argument is "SystolicPressure", the same one the Blood Pressure
            // branch uses for its first series.
            primaryPoints = repository.getChartData(selectedTab, selectedRecordMode, this, "SystolicPressure", filterText, startTime, endTime);

            // An empty map leaves the chart with the null data set above and skips configureAxes.
            if (primaryPoints.size() != 0) {
                List<Entry> entries = new ArrayList<>();
                // Each key becomes an x value and its DataPoint value becomes y, in the order
                // getChartData inserted them into the LinkedHashMap. Keys 0, 1, 2 with values 110,
                // 95, 130 give the entries (0,110), (1,95) and (2,130).
                Iterator<Integer> keys = primaryPoints.keySet().iterator();
                while (keys.hasNext()) {
                    int key = keys.next();
                    entries.add(new Entry(key, primaryPoints.get(key).value));
                }

                LineDataSet dataSet;
                // The legend label for a single series is the tab name as selected.
                dataSet = new LineDataSet(entries, selectedTab);

                dataSet.setDrawIcons(false);
                dataSet.enableDashedLine(0f, 0f, 0f);
                // Only the highlight line drawn through a selected point is dashed, 10 units on
                // and 5 off.
                dataSet.enableDashedHighlightLine(10, 5, 0);

                dataSet.setColor(Color.RED);
                dataSet.setCircleColor(Color.RED);

                dataSet.setLineWidth(2f);
                dataSet.setCircleRadius(3f);
                dataSet.setDrawCircleHole(true);
                // The area under the line is filled in the line's red.
                dataSet.setDrawFilled(true);
                dataSet.setFormLineWidth(1f);

                // The legend form for this set is drawn dashed, 10 on and 5 off, at size 15.
                dataSet.setFormLineDashEffect(new DashPathEffect(new float[]{10, 5}, 0));
                dataSet.setFormSize(15.f);
                // Each point's value is drawn as text at size 11, formatted by
                // SingleSeriesFormatter.
                dataSet.setDrawValues(true);
                dataSet.setValueTextSize(11f);

                ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
                dataSets.add(dataSet);

                LineData data = new LineData(dataSets);
                // SingleSeriesFormatter overrides nothing, so the drawn values use the
                // ValueFormatter defaults.
                data.setValueFormatter(new SingleSeriesFormatter());

                // clear empties the chart before the new LineData is attached, so configureAxes
                // then reads only the new data through getData.
                chart.clear();
                chart.setData(data);
                chart.invalidate();

                // Called last because it reads the data just attached: its max x, and its y
                // minimum and maximum.
                configureAxes();

            }
        } else if (tab.equalsIgnoreCase("Medication")) {

            // The Medication and Weight branches repeat the Blood Sugar setup. They differ in
            // passing selectedTab as the field argument, and in clearing the data after fitScreen
            // rather than before it.
            YAxis rightAxis = chart.getAxisRight();
            rightAxis.getLimitLines().clear();

            YAxis leftAxis = chart.getAxisLeft();
            leftAxis.getLimitLines().clear();

            chart.fitScreen();

            chart.getAxisLeft().resetAxisMaximum();
            chart.getAxisLeft().resetAxisMinimum();

            chart.getAxisRight().resetAxisMaximum();
            chart.getAxisRight().resetAxisMinimum();

            chart.setData(null);

            chart.setDrawGridBackground(false);

            Description description = chart.getDescription();
            description.setEnabled(false);

            chart.setTouchEnabled(true);

            // enable scaling and dragging
            chart.setDragEnabled(true);
            chart.setScaleEnabled(true);

            // if disabled, scaling can be done on x- and y-axis separately
            chart.setPinchZoom(true);

            XAxis xAxis = chart.getXAxis();

            xAxis.enableGridDashedLine(10, 10, 0);

            chart.getAxisRight().setEnabled(false);
            // Here the field argument is the tab name itself instead of a fixed column name.
            primaryPoints = repository.getChartData(selectedTab, selectedRecordMode, this, selectedTab, filterText, startTime, endTime);

            // Empty results leave the chart with the null data set above.
            if (primaryPoints.size() != 0) {
                List<Entry> entries = new ArrayList<>();
                Iterator<Integer> keys = primaryPoints.keySet().iterator();
                while (keys.hasNext()) {
                    int key = keys.next();
                    entries.add(new Entry(key, primaryPoints.get(key).value));
                }

                LineDataSet dataSet;
                dataSet = new LineDataSet(entries, selectedTab);

                dataSet.setDrawIcons(false);
                dataSet.enableDashedLine(0f, 0f, 0f);
                dataSet.enableDashedHighlightLine(10, 5, 0);

                dataSet.setColor(Color.RED);
                dataSet.setCircleColor(Color.RED);

                dataSet.setLineWidth(2f);
                dataSet.setCircleRadius(3f);
                dataSet.setDrawCircleHole(true);
                dataSet.setDrawFilled(true);
                dataSet.setFormLineWidth(1f);

                dataSet.setFormLineDashEffect(new DashPathEffect(new float[]{10, 5}, 0));
                dataSet.setFormSize(15.f);
                dataSet.setDrawValues(true);
                dataSet.setValueTextSize(11f);

                ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
                dataSets.add(dataSet);

                LineData data = new LineData(dataSets);
                data.setValueFormatter(new SingleSeriesFormatter());

                chart.clear();

                chart.setData(data);
                chart.invalidate();

                configureAxes();

            }
        } else if (tab.equalsIgnoreCase("Blood Pressure")) {

            // Draws up to three series from three queries that share the tab, mode, filter and
            // range and differ only in the field argument. Nothing is drawn unless the systolic
            // query returns points. When it does, diastolic and pulse get data sets even if they
            // come back empty.
            YAxis rightAxis = chart.getAxisRight();
            rightAxis.getLimitLines().clear();

            YAxis leftAxis = chart.getAxisLeft();
            leftAxis.getLimitLines().clear();

            chart.fitScreen();

            chart.getAxisLeft().resetAxisMaximum();
            chart.getAxisLeft().resetAxisMinimum();

            chart.getAxisRight().resetAxisMaximum();
            chart.getAxisRight().resetAxisMinimum();

            chart.setData(null);

            chart.setDrawGridBackground(false);

            Description description = chart.getDescription();
            description.setEnabled(false);

            chart.setTouchEnabled(true);

            // enable scaling and dragging
            chart.setDragEnabled(true);
            chart.setScaleEnabled(true);

            // if disabled, scaling can be done on x- and y-axis separately
            chart.setPinchZoom(true);

            XAxis xAxis = chart.getXAxis();

            xAxis.enableGridDashedLine(10, 10, 0);

            chart.getAxisRight().setEnabled(false);

            // Systolic is the main series. Its map decides whether anything is drawn, and it is
            // the map that configureAxes gives to ChartDateFormatter.
            primaryPoints = repository.getChartData(selectedTab, selectedRecordMode, this, "SystolicPressure", filterText, startTime, endTime);

            if (primaryPoints.size() != 0) {
                List<Entry> entries = new ArrayList<>();
                List<Entry> diastolicEntries = new ArrayList<>();
                List<Entry> pulseEntries = new ArrayList<>();
                LineData data;
                ArrayList<ILineDataSet> dataSets = new ArrayList<>();

                Iterator<Integer> keys = primaryPoints.keySet().iterator();
                while (keys.hasNext()) {
                    int key = keys.next();
                    entries.add(new Entry(key, primaryPoints.get(key).value));
                }

                // Queried only after systolic has points. Its keys become x values directly and
                // are not matched against the systolic keys.
                diastolicPoints = repository.getChartData(selectedTab, selectedRecordMode, this, "DiastolicPressure", filterText, startTime, endTime);

                Iterator<Integer> diastolicKeys = diastolicPoints.keySet().iterator();
                while (diastolicKeys.hasNext()) {
                    int key = diastolicKeys.next();
                    diastolicEntries.add(new Entry(key, diastolicPoints.get(key).value));
                }

                // Pulse is fetched and turned into entries the same way, and is kept in
                // pulsePoints.
                pulsePoints = repository.getChartData(selectedTab, selectedRecordMode, this, "Pulse", filterText, startTime, endTime);

                Iterator<Integer> pulseKeys = pulsePoints.keySet().iterator();
                while (pulseKeys.hasNext()) {
                    int key = pulseKeys.next();
                    pulseEntries.add(new Entry(key, pulsePoints.get(key).value));
                }

                // Each set is added to dataSets before it is styled. This works because the list
                // holds the same object that the later calls change.
                systolicDataSet = new LineDataSet(entries, "Systolic Pressure");
                systolicDataSet.setDrawFilled(true);
                dataSets.add(systolicDataSet);
                systolicDataSet.setDrawIcons(false);
                systolicDataSet.enableDashedLine(0f, 0f, 0f);
                systolicDataSet.enableDashedHighlightLine(10, 5, 0);
                // Colors tell the series apart: blue for systolic, red for diastolic and green for
                // pulse.
                systolicDataSet.setColor(Color.BLUE);
                systolicDataSet.setCircleColor(Color.BLUE);
                systolicDataSet.setLineWidth(2f);
                systolicDataSet.setCircleRadius(3f);
                systolicDataSet.setDrawCircleHole(true);
                systolicDataSet.setDrawFilled(true);
                systolicDataSet.setFormLineWidth(1f);
                systolicDataSet.setFormLineDashEffect(new DashPathEffect(new float[]{10, 5}, 0));
                systolicDataSet.setFormSize(15.f);
                systolicDataSet.setDrawValues(true);
                systolicDataSet.setValueTextSize(11f);

                diastolicDataSet = new LineDataSet(diastolicEntries, "Diastolic Pressure");
                diastolicDataSet.setDrawFilled(true);
                dataSets.add(diastolicDataSet);
                diastolicDataSet.setDrawIcons(false);
                diastolicDataSet.enableDashedLine(0f, 0f, 0f);
                diastolicDataSet.enableDashedHighlightLine(10, 5, 0);
                diastolicDataSet.setColor(Color.RED);
                diastolicDataSet.setCircleColor(Color.RED);
                diastolicDataSet.setLineWidth(2f);
                diastolicDataSet.setCircleRadius(3f);
                diastolicDataSet.setDrawCircleHole(true);
                diastolicDataSet.setDrawFilled(true);
                diastolicDataSet.setFormLineWidth(1f);
                diastolicDataSet.setFormLineDashEffect(new DashPathEffect(new float[]{10, 5}, 0));
                diastolicDataSet.setFormSize(15.f);
                diastolicDataSet.setDrawValues(true);
                diastolicDataSet.setValueTextSize(11f);

                pulseDataSet = new LineDataSet(pulseEntries, "Pulse");
                pulseDataSet.setDrawFilled(true);
                dataSets.add(pulseDataSet);
                pulseDataSet.setDrawIcons(false);
                pulseDataSet.enableDashedLine(0f, 0f, 0f);
                pulseDataSet.enableDashedHighlightLine(10, 5, 0);
                pulseDataSet.setColor(Color.GREEN);
                pulseDataSet.setCircleColor(Color.GREEN);
                pulseDataSet.setLineWidth(2f);
                pulseDataSet.setCircleRadius(3f);
                pulseDataSet.setDrawCircleHole(true);
                pulseDataSet.setDrawFilled(true);
                pulseDataSet.setFormLineWidth(1f);
                pulseDataSet.setFormLineDashEffect(new DashPathEffect(new float[]{10, 5}, 0));
                pulseDataSet.setFormSize(15.f);
                pulseDataSet.setDrawValues(true);
                pulseDataSet.setValueTextSize(11f);

                // Applied before the data is attached, so a series whose checkbox is unchecked
                // starts hidden with no legend entry. The redraw inside toggleSeries at this point
                // still shows the chart's previous, cleared state.
                toggleSeries(systolicDataSet, systolicCheckBox, "Systolic Pressure");
                toggleSeries(diastolicDataSet, diastolicCheckBox, "Diastolic Pressure");
                toggleSeries(pulseDataSet, pulseCheckBox, "Pulse");

                chart.clear();
                data = new LineData(dataSets);
                // One MultiSeriesFormatter formats the values of all three series.
                data.setValueFormatter(new MultiSeriesFormatter());

                chart.setData(data);
                chart.invalidate();

                configureAxes();

            }
        } else if (tab.equalsIgnoreCase("Weight")) {

            YAxis rightAxis = chart.getAxisRight();
            rightAxis.getLimitLines().clear();

            YAxis leftAxis = chart.getAxisLeft();
            leftAxis.getLimitLines().clear();

            chart.fitScreen();

            chart.getAxisLeft().resetAxisMaximum();
            chart.getAxisLeft().resetAxisMinimum();

            chart.getAxisRight().resetAxisMaximum();
            chart.getAxisRight().resetAxisMinimum();

            chart.setData(null);

            chart.setDrawGridBackground(false);

            Description description = chart.getDescription();
            description.setEnabled(false);

            chart.setTouchEnabled(true);

            // enable scaling and dragging
            chart.setDragEnabled(true);
            chart.setScaleEnabled(true);

            // if disabled, scaling can be done on x- and y-axis separately
            chart.setPinchZoom(true);

            XAxis xAxis = chart.getXAxis();

            xAxis.enableGridDashedLine(10, 10, 0);

            chart.getAxisRight().setEnabled(false);

            // Same query shape as Medication: the tab name doubles as the field argument.
            primaryPoints = repository.getChartData(selectedTab, selectedRecordMode, this, selectedTab, filterText, startTime, endTime);

            // When the map is empty the chart keeps the null data set above and configureAxes is
            // skipped.
            if (primaryPoints.size() != 0) {
                List<Entry> entries = new ArrayList<>();
                Iterator<Integer> keys = primaryPoints.keySet().iterator();
                while (keys.hasNext()) {
                    int key = keys.next();
                    entries.add(new Entry(key, primaryPoints.get(key).value));
                }

                LineDataSet dataSet;
                dataSet = new LineDataSet(entries, selectedTab);

                dataSet.setDrawIcons(false);
                dataSet.enableDashedLine(0f, 0f, 0f);
                dataSet.enableDashedHighlightLine(10, 5, 0);

                dataSet.setColor(Color.RED);
                dataSet.setCircleColor(Color.RED);

                dataSet.setLineWidth(2f);
                dataSet.setCircleRadius(3f);
                dataSet.setDrawCircleHole(true);
                dataSet.setDrawFilled(true);
                dataSet.setFormLineWidth(1f);

                dataSet.setFormLineDashEffect(new DashPathEffect(new float[]{10, 5}, 0));
                dataSet.setFormSize(15.f);
                dataSet.setDrawValues(true);
                dataSet.setValueTextSize(11f);

                ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
                dataSets.add(dataSet);

                LineData data = new LineData(dataSets);
                data.setValueFormatter(new SingleSeriesFormatter());

                chart.clear();
                chart.setData(data);
                chart.invalidate();

                configureAxes();

            }
        } else if (tab.equalsIgnoreCase("A1C")) {
            // The old data is cleared before the query, so an empty result leaves an empty chart;
            // the rest of the reset runs only when there are points.
            chart.setData(null);
            primaryPoints = repository.getChartData(selectedTab, selectedRecordMode, this, selectedTab, filterText, startTime, endTime);

            if (primaryPoints.size() != 0) {

                // From here the reset matches the other branches, including a second
                // setData(null). It runs only once the query is known to have points, so with no
                // points the limit lines, zoom and axis bounds from the previous tab stay in
                // place.
                YAxis rightAxis = chart.getAxisRight();
                rightAxis.getLimitLines().clear();

                YAxis leftAxis = chart.getAxisLeft();
                leftAxis.getLimitLines().clear();

                chart.fitScreen();

                chart.getAxisLeft().resetAxisMaximum();

                chart.getAxisLeft().resetAxisMinimum();

                chart.getAxisRight().resetAxisMaximum();

                chart.getAxisRight().resetAxisMinimum();

                chart.setData(null);

                chart.setDrawGridBackground(false);

                Description description = chart.getDescription();
                description.setEnabled(false);

                chart.setTouchEnabled(true);

                // enable scaling and dragging
                chart.setDragEnabled(true);
                chart.setScaleEnabled(true);

                // if disabled, scaling can be done on x- and y-axis separately
                chart.setPinchZoom(true);

                XAxis xAxis = chart.getXAxis();

                xAxis.enableGridDashedLine(10, 10, 0);

                chart.getAxisRight().setEnabled(false);

                // Entries are built from the A1C map in its insertion order, as in the other
                // branches.
                List<Entry> entries = new ArrayList<>();
                Iterator<Integer> keys = primaryPoints.keySet().iterator();
                while (keys.hasNext()) {
                    int key = keys.next();
                    entries.add(new Entry(key, primaryPoints.get(key).value));
                }

                LineDataSet dataSet;
                dataSet = new LineDataSet(entries, selectedTab);

                dataSet.setDrawIcons(false);
                dataSet.enableDashedLine(0f, 0f, 0f);
                dataSet.enableDashedHighlightLine(10, 5, 0);

                dataSet.setColor(Color.RED);
                dataSet.setCircleColor(Color.RED);

                dataSet.setLineWidth(2f);
                dataSet.setCircleRadius(3f);
                dataSet.setDrawCircleHole(true);
                dataSet.setDrawFilled(true);
                dataSet.setFormLineWidth(1f);

                dataSet.setFormLineDashEffect(new DashPathEffect(new float[]{10, 5}, 0));
                dataSet.setFormSize(15.f);
                dataSet.setDrawValues(true);
                dataSet.setValueTextSize(11f);

                ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
                dataSets.add(dataSet);

                LineData data = new LineData(dataSets);
                data.setValueFormatter(new SingleSeriesFormatter());

                chart.clear();
                chart.setData(data);
                chart.invalidate();

                configureAxes();

            }
        }
    }

    /**
     * Opens the filter dialog each time the filter icon is tapped. The dialog shows the current
     * range and period. Date fields open pickers through StartDateClickListener and
     * EndDateClickListener, which receive this activity, and Apply and Cancel are handled by
     * listeners that get the dialog so they can close it.
     */
    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(StatiasticsActivity.this);

        View content = getLayoutInflater().inflate(R.layout.filter_dialog, null, false);
        // A view that is not attached to a window is its own root, so this is the inflated
        // layout's top view.
        View view = content.getRootView();

        builder.setView(view);
        AlertDialog alert = builder.create();
        // A window feature has to be requested before the dialog is shown, so this call comes
        // between create and show.
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own background show in place of the
        // default dialog frame.
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Not cancelable, so the back key and taps outside do not dismiss the dialog. Cancel and
        // Apply are the ways out.
        alert.setCancelable(false);

        Spinner timePeriodSpinner;
        TextView startDate, endDate;
        Button cancelButton, applyButton;
        LinearLayout periodLayout;

        // The same array is handed to ApplyFilterListener, so spinner positions and periods
        // indices refer to the same entries.
        final String[] periods = getResources().getStringArray(R.array.filterTimePeriod);
        ArrayAdapter<String> timeSpinnerAdapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item, periods);

        timePeriodSpinner = view.findViewById(R.id.timePeriodSpinner);
        startDate = view.findViewById(R.id.startTime);
        endDate = view.findViewById(R.id.endTime);
        cancelButton = view.findViewById(R.id.cancel);
        applyButton = view.findViewById(R.id.save);
        periodLayout = view.findViewById(R.id.periodTV);

        // Both fields start from the current startTime and endTime in DateFormats.dateFormat, the
        // format showDatePicker also writes.
        startDate.setText(AlarmScheduler.formatDate(startTime, DateFormats.dateFormat));
        endDate.setText(AlarmScheduler.formatDate(endTime, DateFormats.dateFormat));

        timeSpinnerAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        timePeriodSpinner.setAdapter(timeSpinnerAdapter);
        // Restores the last stored period position before the selection listener is attached.
        timePeriodSpinner.setSelection(selectedTimePeriod);

        // The listener also gets periodLayout, the view it can show or hide depending on the
        // chosen period.
        timePeriodSpinner.setOnItemSelectedListener(new TimePeriodSelectedListener(this, timePeriodSpinner, periodLayout));
        // Each date field passes this activity twice, once as a context and once as the owner of
        // showDatePicker, together with the TextView to update.
        startDate.setOnClickListener(new StartDateClickListener(this, this, startDate));
        endDate.setOnClickListener(new EndDateClickListener(this, this, endDate));
        alert.show();
        cancelButton.setOnClickListener(new CancelFilterListener(this, alert));
        // Button listeners are attached after show. This works because they are set on the
        // dialog's views directly and not through the builder.
        applyButton.setOnClickListener(new ApplyFilterListener(this, periods, timePeriodSpinner, alert));
    }

    /**
     * Sets up the screen in a fixed order: banner ad, toolbar, repository, views, spinner tabs,
     * floating menu, statistics list and then the record spinner. The spinner listeners draw the
     * first chart, not this method.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.statistics);

        context = this;

        // The banner is created in code and added to ad_layout. The native banner in
        // native_banner_ad takes its place when the banner fails to load.
        bannerAd = new AdView(this);
        bannerAd.setAdUnitId(getString(R.string.banner_id));

        FrameLayout frameLayout =
                this.findViewById(R.id.ad_layout);
        frameLayout.addView(bannerAd);
        AdRequest adRequest = new AdRequest.Builder().build();

        // Adaptive banner width is in dp, so pixel width is divided by density. A 1080-pixel
        // screen at density 2.625 gives 411 dp, and the banner height for the current orientation
        // follows from that width.
        Display display = this.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        int adWidth = (int) (adWidthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        bannerAd.setAdSize(adSize);
        bannerAd.loadAd(adRequest);
        // The listener is set after loadAd. Each callback switches which of the two ad views is
        // visible.
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                bannerAd.setVisibility(View.VISIBLE);
                findViewById(R.id.native_banner_ad).setVisibility(View.GONE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                bannerAd.setVisibility(View.GONE);
                findViewById(R.id.native_banner_ad).setVisibility(View.VISIBLE);

                // The native banner is loaded only after the banner has failed, into the view just
                // made visible.
                AdManager.getInstance(StatiasticsActivity.this).loadNativeBanner(StatiasticsActivity.this, (NativeAdLayout) findViewById(R.id.native_banner_ad));
            }
        });

        //------------------------------------------------------------------------------------------
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.lbl_statistics));
        toolbar.setNavigationIcon(R.drawable.ic_action_leftarrow);
        setSupportActionBar(toolbar);
        // Shows the up arrow. The navigation listener below makes it act like the back button.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        //------------------------------------------------------------------------------------------

        repository = new BloodSugarDatabase(context);
        // skipNextResume is true from here until the first onPause, so the first onResume does not reload
        // what onCreate just loaded.
        skipNextResume = true;

        filterButton = findViewById(R.id.filterButton);
        // The method reference sends taps to this activity's onClick, which builds the filter
        // dialog.
        filterButton.setOnClickListener(this::onClick);

        TextView eventName = findViewById(R.id.ST_eventname);
        tabSpinner = findViewById(R.id.ST_spinnertab);
        recordsSpinner = findViewById(R.id.ST_spinnerrecords);
        chart = findViewById(R.id.ST_chart1);

        systolicCheckBox = findViewById(R.id.chksysPressure);
        diastolicCheckBox = findViewById(R.id.chkdylPressure);
        pulseCheckBox = findViewById(R.id.chkpulse);

        actionMenu = findViewById(R.id.ST_floatings);
        // Tapping outside the open floating menu closes it.
        actionMenu.setClosedOnTouchOutside(true);

        tabs = repository.getTabs();

        // List.remove(int) shifts later entries down, so the second call removes the entry
        // originally at index 2, and the original index 1 stays. With fewer than three tabs an
        // exception is thrown and caught, keeping whatever the first removal did.
        try {
            tabs.remove(0);
            tabs.remove(1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (chart != null) {
            loadChart(selectedTab);
        }

        if (recordAdapter != null) {
            if (records != null) {
                records.clear();
            }

            List<EventStatisticsRecord> eventRecords;

            eventRecords = repository.getEventStatistics(context);

            records.addAll(eventRecords);

            recordAdapter.notifyDataSetChanged();
        }

        // The adapter gets the trimmed tabs list, so spinner positions line up with indices into
        // tabs.
        TabSpinnerAdapter tabAdapter = new TabSpinnerAdapter(context, R.layout.spinner_item_tab, tabs);
        tabSpinner.setAdapter(tabAdapter);
        // A spinner reports its initial selection once it is laid out, so this listener also runs
        // at start and sets selectedTab from the first tab.
        tabSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedTab = tabs.get(position).name;
                try {

                    // Until the record spinner has reported, selectedRecordMode is empty and the
                    // chart is not loaded. Whichever spinner reports second does the first load.
                    if (selectedTab.length() > 0 && selectedRecordMode.length() > 0) {
                        loadChart(selectedTab);
                    }

                    // The three checkboxes only apply to the blood-pressure chart. The name is
                    // compared ignoring case, as loadChart does.
                    if (selectedTab.equalsIgnoreCase("blood pressure")) {
                        systolicCheckBox.setVisibility(View.VISIBLE);
                        diastolicCheckBox.setVisibility(View.VISIBLE);
                        pulseCheckBox.setVisibility(View.VISIBLE);
                    } else {
                        systolicCheckBox.setVisibility(View.GONE);
                        diastolicCheckBox.setVisibility(View.GONE);
                        pulseCheckBox.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // Exceptions from loadChart or the checkbox updates are printed, and the new
                    // selectedTab still stands.
                    e.printStackTrace();
                }

                Toast.makeText(parent.getContext(), selectedTab, Toast.LENGTH_SHORT);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        //create ScrollListener of NestedScrollView
        NestedScrollView nsv = findViewById(R.id.nsv);
        // A scroll that increases scrollY hides the floating menu button. Every other change,
        // upward or purely horizontal, shows it again.
        nsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY > oldScrollY) {
                    // scrolling down
                    actionMenu.hideMenuButton(true);
                } else {
                    actionMenu.showMenuButton(true);
                }
            }
        });

        // Each checkbox applies toggleSeries to its stored data set. Before blood-pressure data
        // has loaded, the set is null and nothing happens.
        systolicCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                toggleSeries(systolicDataSet, systolicCheckBox, "Systolic Pressure");
            }
        });

        diastolicCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                toggleSeries(diastolicDataSet, diastolicCheckBox, "Diastolic Pressure");
            }
        });

        pulseCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                toggleSeries(pulseDataSet, pulseCheckBox, "Pulse");
            }
        });

        // fabTabs comes from a new getTabs call instead of from tabs, and loses only its first
        // entry.
        fabTabs = repository.getTabs();
        fabTabs.remove(0);

        for (int i = 0; i < fabTabs.size(); i++) {

            // Only tabs with status 1 get a button. The icon is chosen by position i in
            // fabTabs, not by name, and positions past 4 get no icon.
            if (fabTabs.get(i).status == 1) {
                FloatingActionButton floatingActionButton = (FloatingActionButton) LayoutInflater.from(context).
                        inflate(R.layout.statistics_floating_item, actionMenu, false);
                // The button label is the tab name. The click handler below is chosen by exact,
                // case-sensitive name, so a tab matching none of the five names gets a button with
                // no click handler.
                floatingActionButton.setLabelText(fabTabs.get(i).name);
                if(i==0&&fabTabs.get(i).status==1)
                {
                    floatingActionButton.setImageResource(R.drawable.ic_action_bs_1);
                }
                else if(i==1&&fabTabs.get(i).status==1)
                {
                    floatingActionButton.setImageResource(R.drawable.ic_action_md_1);
                }
                else if(i==2&&fabTabs.get(i).status==1)
                {
                    floatingActionButton.setImageResource(R.drawable.ic_action_bp_1);
                }
                else if(i==3&&fabTabs.get(i).status==1)
                {
                    floatingActionButton.setImageResource(R.drawable.ic_action_wt_1);
                }
                else if(i==4&&fabTabs.get(i).status==1)
                {
                    floatingActionButton.setImageResource(R.drawable.ic_action_ac_1);
                }
                actionMenu.addMenuButton(floatingActionButton);

                // Each of the five handlers runs the same ad check and differs only in which entry
                // screen it opens.
                if (fabTabs.get(i).name.equals("Blood Sugar")) {
                    floatingActionButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // clickCount is static in AdManager and shared by every button and
                            // screen that uses it. After it passes clickLimit, the AdMob interstitial
                            // is tried first, then Facebook's, then plain navigation.
                            AdManager.clickCount += 1;
                            // The ad path runs only after clickLimit taps in total. With a limit
                            // of 3, the first three taps open the screen directly and the fourth
                            // takes the ad path. The count goes back to 0 only when an
                            // interstitial is dismissed or a Facebook load fails, so after the
                            // plain-navigation fallback the next tap tries ads again.
                            if (AdManager.clickCount > AdManager.clickLimit) {
                                if (AdManager.getInstance(StatiasticsActivity.this).isAdMobInterstitialReady()) {
                                    AdManager.getInstance(StatiasticsActivity.this).showAdMobInterstitialDelayed(StatiasticsActivity.this);
                                    // The callback is set after showAdMobInterstitialDelayed, and
                                    // the next screen opens only when the ad is dismissed, which
                                    // also resets the counter.
                                    AdManager.getInstance(StatiasticsActivity.this).admobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            // A new AdMob interstitial starts loading once this
                                            // one is dismissed, so a later tap past the limit can
                                            // show one.
                                            AdManager.getInstance(StatiasticsActivity.this).loadAdMobInterstitial();
                                            AdManager.clickCount = 0;
                                            startActivity(new Intent(context, CreateBloodSugarDetail.class));
                                        }
                                    });
                                } else {
                                    // AdMob was not ready, so a load is started for a later tap
                                    // while the Facebook route is tried now.
                                    AdManager.getInstance(StatiasticsActivity.this).loadAdMobInterstitial();

                                    // Even when this reports ready, the code below starts a new
                                    // loadAd with this screen's listener and shows the ad from
                                    // onAdLoaded.
                                    if (AdManager.getInstance(StatiasticsActivity.this).isFacebookInterstitialReady()) {
                                        // The interstitial is shown once loaded with this
                                        // listener; navigation and the counter reset happen only
                                        // in onInterstitialDismissed.

                                        com.facebook.ads.InterstitialAdListener listener = new com.facebook.ads.InterstitialAdListener() {
                                            @Override
                                            public void onInterstitialDisplayed(Ad ad) {
                                                // Interstitial ad displayed callback
                                            }

                                            @Override
                                            public void onInterstitialDismissed(Ad ad) {
                                                // Interstitial dismissed callback

                                                AdManager.clickCount = 0;
                                                // Navigation happens only when the ad is closed, and
                                                // a new Facebook load starts after it.
                                                startActivity(new Intent(context, CreateBloodSugarDetail.class));
                                                AdManager.getInstance(StatiasticsActivity.this).loadFacebookInterstitial(StatiasticsActivity.this);
                                            }

                                            @Override
                                            public void onError(Ad ad, AdError adError) {
                                                // A failed Facebook load counts as a dismissal: the
                                                // counter resets, the entry screen opens and another
                                                // Facebook load starts.
                                                onInterstitialDismissed(ad);
                                                // Ad error callback
                                            }

                                            @Override
                                            public void onAdLoaded(Ad ad) {
                                                // The ad is shown here because this load was started
                                                // below with this listener attached.
                                                AdManager.getInstance(StatiasticsActivity.this).showFacebookInterstitial();
                                                // Interstitial ad is loaded and ready to be displayed
                                            }

                                            @Override
                                            public void onAdClicked(Ad ad) {
                                                // Ad clicked callback
                                            }

                                            @Override
                                            public void onLoggingImpression(Ad ad) {
                                                // Ad impression logged callback
                                            }
                                        };

                                        // The shared AdManager interstitial is loaded with this
                                        // button's listener, so its callbacks open this button's
                                        // screen. The same object is then stored back.
                                        InterstitialAd interstitialAd = AdManager.getInstance(StatiasticsActivity.this).interstitial;
                                        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig()
                                                .withAdListener(listener)
                                                .build());
                                        AdManager.getInstance(StatiasticsActivity.this).interstitial = interstitialAd;
                                    } else {
                                        // No interstitial is ready, so the entry screen opens at
                                        // once and a Facebook load starts. clickCount is left
                                        // above the limit.
                                        startActivity(new Intent(context, CreateBloodSugarDetail.class));
                                        AdManager.getInstance(StatiasticsActivity.this).loadFacebookInterstitial(StatiasticsActivity.this);
                                    }
                                }
                            } else {
                                // Below the limit, the entry screen opens with no ad.
                                startActivity(new Intent(context, CreateBloodSugarDetail.class));
                            }
                        }
                    });
                } else if (fabTabs.get(i).name.equals("Medication")) {
                    floatingActionButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Same ad check as the Blood Sugar button. Every exit point opens
                            // CreateMedicationDetail.
                            AdManager.clickCount += 1;
                            if (AdManager.clickCount > AdManager.clickLimit) {
                                if (AdManager.getInstance(StatiasticsActivity.this).isAdMobInterstitialReady()) {
                                    AdManager.getInstance(StatiasticsActivity.this).showAdMobInterstitialDelayed(StatiasticsActivity.this);
                                    AdManager.getInstance(StatiasticsActivity.this).admobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            AdManager.getInstance(StatiasticsActivity.this).loadAdMobInterstitial();
                                            AdManager.clickCount = 0;
                                            startActivity(new Intent(context, CreateMedicationDetail.class));
                                        }
                                    });
                                } else {
                                    AdManager.getInstance(StatiasticsActivity.this).loadAdMobInterstitial();

                                    if (AdManager.getInstance(StatiasticsActivity.this).isFacebookInterstitialReady()) {

                                        com.facebook.ads.InterstitialAdListener listener = new com.facebook.ads.InterstitialAdListener() {
                                            @Override
                                            public void onInterstitialDisplayed(Ad ad) {
                                                // Interstitial ad displayed callback
                                            }

                                            @Override
                                            public void onInterstitialDismissed(Ad ad) {
                                                // Interstitial dismissed callback

                                                AdManager.clickCount = 0;
                                                startActivity(new Intent(context, CreateMedicationDetail.class));
                                                AdManager.getInstance(StatiasticsActivity.this).loadFacebookInterstitial(StatiasticsActivity.this);
                                            }

                                            @Override
                                            public void onError(Ad ad, AdError adError) {
                                                onInterstitialDismissed(ad);
                                                // Ad error callback
                                            }

                                            @Override
                                            public void onAdLoaded(Ad ad) {
                                                AdManager.getInstance(StatiasticsActivity.this).showFacebookInterstitial();
                                                // Interstitial ad is loaded and ready to be displayed
                                            }

                                            @Override
                                            public void onAdClicked(Ad ad) {
                                                // Ad clicked callback
                                            }

                                            @Override
                                            public void onLoggingImpression(Ad ad) {
                                                // Ad impression logged callback
                                            }
                                        };

                                        InterstitialAd interstitialAd = AdManager.getInstance(StatiasticsActivity.this).interstitial;
                                        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig()
                                                .withAdListener(listener)
                                                .build());
                                        AdManager.getInstance(StatiasticsActivity.this).interstitial = interstitialAd;
                                    } else {
                                        startActivity(new Intent(context, CreateMedicationDetail.class));
                                        AdManager.getInstance(StatiasticsActivity.this).loadFacebookInterstitial(StatiasticsActivity.this);
                                    }
                                }
                            } else {
                                startActivity(new Intent(context, CreateMedicationDetail.class));
                            }
                        }
                    });
                } else if (fabTabs.get(i).name.equals("Blood Pressure")) {
                    floatingActionButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Same ad check as the Blood Sugar button. Every exit point opens
                            // CreateBloodPressureDetail.
                            AdManager.clickCount += 1;
                            if (AdManager.clickCount > AdManager.clickLimit) {
                                if (AdManager.getInstance(StatiasticsActivity.this).isAdMobInterstitialReady()) {
                                    AdManager.getInstance(StatiasticsActivity.this).showAdMobInterstitialDelayed(StatiasticsActivity.this);
                                    AdManager.getInstance(StatiasticsActivity.this).admobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            AdManager.getInstance(StatiasticsActivity.this).loadAdMobInterstitial();
                                            AdManager.clickCount = 0;
                                            startActivity(new Intent(context, CreateBloodPressureDetail.class));
                                        }
                                    });
                                } else {
                                    AdManager.getInstance(StatiasticsActivity.this).loadAdMobInterstitial();

                                    if (AdManager.getInstance(StatiasticsActivity.this).isFacebookInterstitialReady()) {

                                        com.facebook.ads.InterstitialAdListener listener = new com.facebook.ads.InterstitialAdListener() {
                                            @Override
                                            public void onInterstitialDisplayed(Ad ad) {
                                                // Interstitial ad displayed callback
                                            }

                                            @Override
                                            public void onInterstitialDismissed(Ad ad) {
                                                // Interstitial dismissed callback

                                                AdManager.clickCount = 0;
                                                startActivity(new Intent(context, CreateBloodPressureDetail.class));
                                                AdManager.getInstance(StatiasticsActivity.this).loadFacebookInterstitial(StatiasticsActivity.this);
                                            }

                                            @Override
                                            public void onError(Ad ad, AdError adError) {
                                                onInterstitialDismissed(ad);
                                                // Ad error callback
                                            }

                                            @Override
                                            public void onAdLoaded(Ad ad) {
                                                AdManager.getInstance(StatiasticsActivity.this).showFacebookInterstitial();
                                                // Interstitial ad is loaded and ready to be displayed
                                            }

                                            @Override
                                            public void onAdClicked(Ad ad) {
                                                // Ad clicked callback
                                            }

                                            @Override
                                            public void onLoggingImpression(Ad ad) {
                                                // Ad impression logged callback
                                            }
                                        };

                                        InterstitialAd interstitialAd = AdManager.getInstance(StatiasticsActivity.this).interstitial;
                                        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig()
                                                .withAdListener(listener)
                                                .build());
                                        AdManager.getInstance(StatiasticsActivity.this).interstitial = interstitialAd;
                                    } else {
                                        startActivity(new Intent(context, CreateBloodPressureDetail.class));
                                        AdManager.getInstance(StatiasticsActivity.this).loadFacebookInterstitial(StatiasticsActivity.this);
                                    }
                                }
                            } else {
                                startActivity(new Intent(context, CreateBloodPressureDetail.class));
                            }
                        }
                    });
                } else if (fabTabs.get(i).name.equals("Weight")) {
                    floatingActionButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Same ad check as the Blood Sugar button. Every exit point opens
                            // CreateWeightDetail.
                            AdManager.clickCount += 1;
                            if (AdManager.clickCount > AdManager.clickLimit) {
                                if (AdManager.getInstance(StatiasticsActivity.this).isAdMobInterstitialReady()) {
                                    AdManager.getInstance(StatiasticsActivity.this).showAdMobInterstitialDelayed(StatiasticsActivity.this);
                                    AdManager.getInstance(StatiasticsActivity.this).admobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            AdManager.getInstance(StatiasticsActivity.this).loadAdMobInterstitial();
                                            AdManager.clickCount = 0;
                                            startActivity(new Intent(context, CreateWeightDetail.class));
                                        }
                                    });
                                } else {
                                    AdManager.getInstance(StatiasticsActivity.this).loadAdMobInterstitial();

                                    if (AdManager.getInstance(StatiasticsActivity.this).isFacebookInterstitialReady()) {

                                        com.facebook.ads.InterstitialAdListener listener = new com.facebook.ads.InterstitialAdListener() {
                                            @Override
                                            public void onInterstitialDisplayed(Ad ad) {
                                                // Interstitial ad displayed callback
                                            }

                                            @Override
                                            public void onInterstitialDismissed(Ad ad) {
                                                // Interstitial dismissed callback

                                                AdManager.clickCount = 0;
                                                startActivity(new Intent(context, CreateWeightDetail.class));
                                                AdManager.getInstance(StatiasticsActivity.this).loadFacebookInterstitial(StatiasticsActivity.this);
                                            }

                                            @Override
                                            public void onError(Ad ad, AdError adError) {
                                                onInterstitialDismissed(ad);
                                                // Ad error callback
                                            }

                                            @Override
                                            public void onAdLoaded(Ad ad) {
                                                AdManager.getInstance(StatiasticsActivity.this).showFacebookInterstitial();
                                                // Interstitial ad is loaded and ready to be displayed
                                            }

                                            @Override
                                            public void onAdClicked(Ad ad) {
                                                // Ad clicked callback
                                            }

                                            @Override
                                            public void onLoggingImpression(Ad ad) {
                                                // Ad impression logged callback
                                            }
                                        };

                                        InterstitialAd interstitialAd = AdManager.getInstance(StatiasticsActivity.this).interstitial;
                                        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig()
                                                .withAdListener(listener)
                                                .build());
                                        AdManager.getInstance(StatiasticsActivity.this).interstitial = interstitialAd;
                                    } else {
                                        startActivity(new Intent(context, CreateWeightDetail.class));
                                        AdManager.getInstance(StatiasticsActivity.this).loadFacebookInterstitial(StatiasticsActivity.this);
                                    }
                                }
                            } else {
                                startActivity(new Intent(context, CreateWeightDetail.class));
                            }
                        }
                    });
                } else if (fabTabs.get(i).name.equals("A1C")) {
                    floatingActionButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Same ad check as the Blood Sugar button. Every exit point opens
                            // CreateA1cDetail.
                            AdManager.clickCount += 1;
                            if (AdManager.clickCount > AdManager.clickLimit) {
                                if (AdManager.getInstance(StatiasticsActivity.this).isAdMobInterstitialReady()) {
                                    AdManager.getInstance(StatiasticsActivity.this).showAdMobInterstitialDelayed(StatiasticsActivity.this);
                                    AdManager.getInstance(StatiasticsActivity.this).admobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            AdManager.getInstance(StatiasticsActivity.this).loadAdMobInterstitial();
                                            AdManager.clickCount = 0;
                                            startActivity(new Intent(context, CreateA1cDetail.class));
                                        }
                                    });
                                } else {
                                    AdManager.getInstance(StatiasticsActivity.this).loadAdMobInterstitial();

                                    if (AdManager.getInstance(StatiasticsActivity.this).isFacebookInterstitialReady()) {

                                        com.facebook.ads.InterstitialAdListener listener = new com.facebook.ads.InterstitialAdListener() {
                                            @Override
                                            public void onInterstitialDisplayed(Ad ad) {
                                                // Interstitial ad displayed callback
                                            }

                                            @Override
                                            public void onInterstitialDismissed(Ad ad) {
                                                // Interstitial dismissed callback

                                                AdManager.clickCount = 0;
                                                startActivity(new Intent(context, CreateA1cDetail.class));
                                                AdManager.getInstance(StatiasticsActivity.this).loadFacebookInterstitial(StatiasticsActivity.this);
                                            }

                                            @Override
                                            public void onError(Ad ad, AdError adError) {
                                                onInterstitialDismissed(ad);
                                                // Ad error callback
                                            }

                                            @Override
                                            public void onAdLoaded(Ad ad) {
                                                AdManager.getInstance(StatiasticsActivity.this).showFacebookInterstitial();
                                                // Interstitial ad is loaded and ready to be displayed
                                            }

                                            @Override
                                            public void onAdClicked(Ad ad) {
                                                // Ad clicked callback
                                            }

                                            @Override
                                            public void onLoggingImpression(Ad ad) {
                                                // Ad impression logged callback
                                            }
                                        };

                                        InterstitialAd interstitialAd = AdManager.getInstance(StatiasticsActivity.this).interstitial;
                                        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig()
                                                .withAdListener(listener)
                                                .build());
                                        AdManager.getInstance(StatiasticsActivity.this).interstitial = interstitialAd;
                                    } else {
                                        startActivity(new Intent(context, CreateA1cDetail.class));
                                        AdManager.getInstance(StatiasticsActivity.this).loadFacebookInterstitial(StatiasticsActivity.this);
                                    }
                                }
                            } else {
                                startActivity(new Intent(context, CreateA1cDetail.class));
                            }
                        }
                    });
                }
            }
        }

        // The list and adapter are built here, so later calls to onResume find recordAdapter
        // non-null and refresh through it.
        records = new ArrayList<>();

        recyclerView = findViewById(R.id.ST_recyclerViewStatistics);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recordAdapter = new StatisticsRecordAdapter(context, records);
        recyclerView.setAdapter(recordAdapter);

        List<EventStatisticsRecord> eventRecords;

        // First contents of the statistics list. onResume replaces them after each pause.
        eventRecords = repository.getEventStatistics(context);

        records.addAll(eventRecords);

        // Uses the same row layout as the tab spinner, with spinnerArrayTab as the TextView that
        // shows each label.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.spinner_item_tab, R.id.spinnerArrayTab, recordModes);

        recordsSpinner.setAdapter(adapter);
        recordsSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the label text itself, one of recordModes, and getChartData receives that
                // text.
                selectedRecordMode = recordsSpinner.getSelectedItem().toString();
                try {

                    // Same guard as the tab spinner: the chart loads only once both selections are
                    // non-empty.
                    if (selectedTab.length() > 0 && selectedRecordMode.length() > 0) {
                        loadChart(selectedTab);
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

    }


    /**
     * Resumes the banner, closes an open menu and, when skipNextResume allows it, reloads the
     * chart and the statistics list from the repository.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (this.bannerAd != null) {
            bannerAd.resume();
        }

        // A menu that is still open when the screen returns is closed with animation.
        if (actionMenu.isOpened()) {
            actionMenu.close(true);
        }

        // Reload only after a pause has cleared skipNextResume, so data added on other screens shows when
        // the user returns.
        if (!skipNextResume) {

            if (chart != null) {
                // Reloads the current tab with the stored mode, filter and range.
                loadChart(selectedTab);
            }

            if (recordAdapter != null) {
                if (records != null) {
                    // The list is cleared and refilled in place and then the adapter is notified,
                    // so the RecyclerView shows the current rows.
                    records.clear();
                }

                List<EventStatisticsRecord> eventRecords;

                eventRecords = repository.getEventStatistics(context);

                records.addAll(eventRecords);

                recordAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Opens the picker on the date given by initialTime. The chosen date is stored in startTime or endTime
     * according to isStart and written into textView.
     */
    public void showDatePicker(Context context, long initialTime, final TextView textView, final boolean isStart) {

        // The picker opens on the date of initialTime. Calendar and DatePickerDialog both count
        // months from zero, so mMonth passes through unchanged: March is 2.
        final Calendar c = Calendar.getInstance();
        c.setTimeInMillis(initialTime);
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                try {
                    // The new Calendar starts at the current moment, and only its date fields are
                    // replaced. Picking 10 June at 14:37:12 stores 10 June 14:37:12, with the
                    // current seconds and milliseconds.
                    Calendar c = Calendar.getInstance();

                    c.set(Calendar.YEAR, year);
                    c.set(Calendar.MONTH, monthOfYear);
                    c.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                    c.set(Calendar.HOUR_OF_DAY, c.get(Calendar.HOUR_OF_DAY));
                    c.set(Calendar.MINUTE, c.get(Calendar.MINUTE));

                    if (isStart) {
                        // isStart decides which bound gets the value. The next loadChart call
                        // reads it.
                        startTime = c.getTimeInMillis();
                    } else {
                        endTime = c.getTimeInMillis();
                    }

                    // Shows the chosen date in the dialog field, in the same format onClick uses.
                    textView.setText(AlarmScheduler.formatDate(c.getTimeInMillis(), DateFormats.dateFormat));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // A picker that is still showing is dismissed first, so only one is on screen and
        // datePickerDialog refers to the visible one.
        if (datePickerDialog != null && datePickerDialog.isShowing()) {
            datePickerDialog.dismiss();
        }

        datePickerDialog = new DatePickerDialog(context, listener, mYear, mMonth, mDay);

        datePickerDialog.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes results straight to the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // The banner is destroyed before super.onDestroy, while the activity is still alive.
        if (this.bannerAd != null) {
            bannerAd.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (this.bannerAd != null) {
            // Pauses the banner to match the resume call in onResume.
            bannerAd.pause();
        }

        // Clearing skipNextResume makes the next onResume reload the chart and the record list.
        skipNextResume = false;

        super.onPause();
    }

    /**
     * Adds no overrides. The four single-series branches of loadChart attach it to their LineData,
     * so their values use the ValueFormatter defaults.
     */
    public class SingleSeriesFormatter extends ValueFormatter {
    }

}
