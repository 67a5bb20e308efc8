/*
 * Builds the statistics screen, which shows saved temperature and pulse readings as grouped bar
 * charts for four ranges: today, the current month, the current year and all records. onCreate
 * opens TemperatureRepository, wires the four tab layouts to listener objects that receive this
 * activity, and fills only the today chart when any record exists. Each load method queries the
 * repository, turns the Celsius, Fahrenheit and pulse strings into three BarDataSets, styles one
 * chart, and then calls groupBars. groupBars shifts every entry's x value so that the three bars
 * of each record sit side by side. The shared chartDataSets field must be replaced by a load
 * method before groupBars runs. The banner AdView is created in onCreate and follows the
 * activity's pause, resume and destroy calls.
 */
package com.lorritor.blood.thremometer_diary.intouch.fever;

import android.os.Bundle;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.helpers2.AdLayoutHelper;
import app.databinding.ActivityStatisticsBinding;
import app.temperature.db.TemperatureRepository;
import ad.listeners.StatisticsBannerListener;
import ad.listeners.StatisticsMonthTabListener;
import ad.listeners.StatisticsYearTabListener;
import ad.listeners.StatisticsTodayTabListener;
import ad.listeners.StatisticsAllTabListener;
import app.model3.MeasurementRecord;
import app.model3.RecordTools;
import app.temperature.ui.ChartMarkerView;

import com.lorritor.blood.thremometer_diary.intouch.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class StatisticsActivity extends AppCompatActivity {

    /**
     * Holds the data sets of the chart loaded most recently. Each load method replaces it with a
     * new list of three sets, and groupBars reads its size to pick the bar width, so it must be
     * reassigned before groupBars is called.
     */
    public ArrayList<IBarDataSet> chartDataSets = new ArrayList<>();
    public LinearLayout bottomLabelLayout;
    public TemperatureRepository temperatureRepository;
    /**
     * Filled once in onCreate from getAllRecords. Only its size decides whether the tabs and
     * charts are shown or the no-data label is.
     */
    public ArrayList<MeasurementRecord> savedRecords;
    public BarChart todayChart, monthChart, yearChart, allChart;
    public RelativeLayout tabLayout, todayLayout, monthLayout, yearLayout, allLayout;
    public ImageView todayDot, monthDot, yearDot, allDot;
    public AdView adView;
    public TextView noDataLabel;
    /**
     * Shared by all four charts. legendTextSize sets the legend text, axisTextSize the left y axis
     * labels, and xAxisTextSize the x axis labels.
     */
    public float legendTextSize = 12.0f, axisTextSize = 12.0f, xAxisTextSize = 12.0f;
    /**
     * Count of every saved record, taken in onCreate. Zero hides the tabs and charts for the whole
     * screen.
     */
    public int recordCount = 0;
    /**
     * Stays -1 until groupBars runs with more than one data set, and then holds the last computed
     * bar width, even when that width is negative.
     */
    public float defaultBarWidth = -1.0f;

    public StatisticsActivity() {
        new SimpleDateFormat("M.");
        new SimpleDateFormat("d.");
        new SimpleDateFormat("h aa");
        new SimpleDateFormat("yyy/MM/dd");
        new SimpleDateFormat("dd/MM/yyy hh:mm:ss aa");
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs before finish, and the slide pair is set after finish, so the
        // exit animation mirrors the one set in onCreate.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.activity_slide_from_left, R.anim.activity_slide_to_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView so the entering slide applies to this activity's first
        // frame.
        overridePendingTransition(R.anim.activity_slide_from_right, R.anim.activity_slide_to_left);
        // Inflates activity_statistics through data binding. Every view below is still looked up
        // with findViewById, so the binding object is not read again.
        ActivityStatisticsBinding statisticsBinding = DataBindingUtil.setContentView(this, R.layout.activity_statistics);

        androidx.appcompat.widget.Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        TextView textView = findViewById(R.id.toolbar_title);
        textView.setText("Data");

        TextView textView_1 = findViewById(R.id.toolbar_title_1);
        textView_1.setText("Statistics");

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        // The built-in title is hidden because the two toolbar TextViews set above carry the title
        // text, while the up arrow is kept with a custom icon.
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back_arrow);

        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_id));
        FrameLayout frameLayout = findViewById(R.id.ad_layout);
        AdRequest.Builder adRequestBuilder = AdLayoutHelper.addAdView(frameLayout, adView);
        AdRequest adRequest = adRequestBuilder.build();
        // The adaptive banner needs its width in density-independent pixels, so the pixel width is
        // divided by density; for example 1080 px at density 3.0 gives a 360 dp wide anchored
        // banner.
        DisplayMetrics outMetrics = AdLayoutHelper.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        // The size is set before loadAd, since an AdView needs a size before it can load a
        // request.
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (adWidthPixels / density)));
        adView.loadAd(adRequest);
        // The listener receives this activity, so it can act on its views when ad events arrive.
        adView.setAdListener(new StatisticsBannerListener(this));
        AnimationUtils.loadAnimation(this, R.anim.view_push);
        temperatureRepository = new TemperatureRepository(this);
        // The repository is opened before any query, because every load method below and
        // getAllRecords read from it.
        temperatureRepository.open();

        this.noDataLabel = this.findViewById(R.id.lbl_no_data);
        // Hidden by default; the record check further down and each load method decide when it
        // shows and which message it carries.
        this.noDataLabel.setVisibility(View.GONE);

        tabLayout = this.findViewById(R.id.statistics_rel_tab);

        todayLayout = this.findViewById(R.id.statistics_rel_today);
        monthLayout = this.findViewById(R.id.statistics_rel_monthly);
        yearLayout = this.findViewById(R.id.statistics_rel_yearly);
        allLayout = this.findViewById(R.id.statistics_rel_all);

        TextView todayText = this.findViewById(R.id.statistics_lbl_today);
        TextView monthText = this.findViewById(R.id.statistics_lbl_month);
        TextView yearText = this.findViewById(R.id.statistics_lbl_yearly);
        TextView allText = this.findViewById(R.id.statistics_lbl_all);

        todayDot = this.findViewById(R.id.statistics_img_dot_today);
        monthDot = this.findViewById(R.id.statistics_img_dot_month);
        yearDot = this.findViewById(R.id.statistics_img_dot_yearly);
        allDot = this.findViewById(R.id.statistics_img_dot_all);

        // The today tab starts as the selected one, matching the today chart that onCreate loads
        // when records exist.
        todayDot.setVisibility(View.VISIBLE);
        monthDot.setVisibility(View.GONE);
        yearDot.setVisibility(View.GONE);
        allDot.setVisibility(View.GONE);

        todayChart = this.findViewById(R.id.statistics_bar_chart_today);
        monthChart = this.findViewById(R.id.statistics_bar_chart_month);
        yearChart = this.findViewById(R.id.statistics_bar_chart_year);
        allChart = this.findViewById(R.id.statistics_bar_chart_all);

        todayChart.setVisibility(View.VISIBLE);
        todayChart.setVisibility(View.GONE);
        todayChart.setVisibility(View.GONE);
        todayChart.setVisibility(View.GONE);

        bottomLabelLayout = this.findViewById(R.id.diagram_lin_bottom_label);

        // Add listeners
        todayLayout.setOnClickListener(new StatisticsTodayTabListener(this));
        // Each tab layout gets its own listener object, and each listener is given this activity,
        // whose fields are public.
        monthLayout.setOnClickListener(new StatisticsMonthTabListener(this));
        yearLayout.setOnClickListener(new StatisticsYearTabListener(this));
        allLayout.setOnClickListener(new StatisticsAllTabListener(this));

        // Determine data count
        savedRecords = (ArrayList<MeasurementRecord>) temperatureRepository.getAllRecords();
        // The total count across all dates decides the layout; a tab with no matching records is
        // handled later by the load method of that tab.
        recordCount = savedRecords.size();
        // With at least one record, the tab bar, bottom labels and today chart are shown and only
        // the today chart is filled; the other three charts get data only when a load method runs
        // for them.
        if (recordCount > 0) {
            noDataLabel.setVisibility(View.GONE);
            tabLayout.setVisibility(View.VISIBLE);
            bottomLabelLayout.setVisibility(View.VISIBLE);
            todayChart.setVisibility(View.VISIBLE);
            monthChart.setVisibility(View.GONE);
            yearChart.setVisibility(View.GONE);
            allChart.setVisibility(View.GONE);
            loadTodayData();
        }else {
            noDataLabel.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.GONE);
            todayChart.setVisibility(View.GONE);
            monthChart.setVisibility(View.GONE);
            yearChart.setVisibility(View.GONE);
            allChart.setVisibility(View.GONE);
            // With no records at all, only the no-data label remains, and no chart ever receives
            // data.
            bottomLabelLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one bar per record, using the list index as x and the parsed celsius string as y. A
     * null string throws NullPointerException and a non-numeric one throws NumberFormatException;
     * neither is caught here or by the callers. An empty list gives an empty entry list.
     */
    public final List toCelsiusEntries(ArrayList<RecordTools> list) {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            arrayList.add(new BarEntry(i, Float.parseFloat(list.get(i).celsius)));
        }
        // subList(0, size) spans the whole list, so the result holds every entry built above, as a
        // view backed by that list.
        return arrayList.subList(0, list.size());
    }

    /**
     * Same index-to-bar mapping as toCelsiusEntries, reading the fahrenheit string of each record
     * instead.
     */
    public final List toFahrenheitEntries(ArrayList<RecordTools> list) {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            arrayList.add(new BarEntry(i, Float.parseFloat(list.get(i).fahrenheit)));
        }
        return arrayList.subList(0, list.size());
    }

    /**
     * Same index-to-bar mapping as toCelsiusEntries, reading the pulse string of each record
     * instead.
     */
    public final List toPulseEntries(ArrayList<RecordTools> list) {
        List arrayList = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            arrayList.add(new BarEntry(i, Float.parseFloat(list.get(i).pulse)));
        }
        return arrayList.subList(0, list.size());
    }

    /**
     * Fills allChart with every record the repository returns, labelling each bar group with the
     * record's trimmed status text. The calendar values read first are not passed to the query.
     */
    public void loadAllData() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        int currentYear = cal.get(Calendar.YEAR);
        int currentMonth = cal.get(Calendar.MONTH);
        int currentDay = cal.get(Calendar.DAY_OF_MONTH);
        // A raw list whose items are cast to RecordTools further down and used as
        // ArrayList<RecordTools> by the entry builders.
        ArrayList arrayList = temperatureRepository.getAllListData();

        int tempRecordCount = arrayList.size();
        // An empty result still falls through to the chart setup, so allChart gets three empty
        // data sets and the label explains why.
        if (tempRecordCount == 0) {
            noDataLabel.setVisibility(View.VISIBLE);
            noDataLabel.setText("No data available for All!");
        } else {
            noDataLabel.setVisibility(View.GONE);
        }

        List<BarEntry> celsiusEntries = this.toCelsiusEntries(arrayList);
        List<BarEntry> fahrenheitEntries = this.toFahrenheitEntries(arrayList);
        List<BarEntry> pulseEntries = this.toPulseEntries(arrayList);

        // A fresh list, so groupBars sizes the bars from this chart's three sets and not from sets
        // left by an earlier load.
        chartDataSets = new ArrayList<>();

        BarDataSet celsiusDataSet = new BarDataSet(celsiusEntries, "Celsius");
        // setColor here and setColors with one value below both give a set a single bar color; the
        // value text uses the same color as its bars.
        celsiusDataSet.setColor(getResources().getColor(R.color.celsius_bar_color));
        celsiusDataSet.setValueTextColor(getResources().getColor(R.color.celsius_bar_color));
        celsiusDataSet.setValueTextSize(10f);

        BarDataSet fahrenheitDataSet = new BarDataSet(fahrenheitEntries, "Fahrenheit");
        fahrenheitDataSet.setColors(getResources().getColor(R.color.fahrenheit_bar_color));
        fahrenheitDataSet.setValueTextColor(getResources().getColor(R.color.fahrenheit_bar_color));
        fahrenheitDataSet.setValueTextSize(10f);

        BarDataSet pulseDataSet = new BarDataSet(pulseEntries, "Pulse");
        pulseDataSet.setColors(getResources().getColor(R.color.pulse_bar_color));
        pulseDataSet.setValueTextColor(getResources().getColor(R.color.pulse_bar_color));
        pulseDataSet.setValueTextSize(10f);

        chartDataSets.add(celsiusDataSet);
        chartDataSets.add(fahrenheitDataSet);
        chartDataSets.add(pulseDataSet);

        // The three sets go into one BarData in the order Celsius, Fahrenheit, Pulse, and
        // groupBars keeps that order inside each group.
        BarData barData = new BarData(chartDataSets);

        allChart.setData(barData);
        // Both y axes start at zero, so a bar's height is proportional to its full value.
        allChart.getAxisLeft().setAxisMinimum(0.0f);
        allChart.getDescription().setEnabled(false);
        allChart.getAxisRight().setAxisMinimum(0.0f);
        allChart.setDrawBarShadow(false);
        allChart.setDrawValueAboveBar(true);

        // if more than 10 entries are displayed in the chart, no values will be drawn
        allChart.setMaxVisibleValueCount(10);

        // scaling can now only be done on x- and y-axis separately
        allChart.setPinchZoom(false);

        allChart.setDrawGridBackground(false);

        // set a custom chart offset to make extra space below the xAxis labels
        allChart.setExtraBottomOffset(5);

        allChart.setDrawBorders(false); // no outer lines

        // One marker view is created per load, tied to this chart so it is kept inside the chart's
        // bounds when shown.
        MarkerView mv = new ChartMarkerView(this, R.layout.custom_marker_view);
        mv.setChartView(allChart); // For bounds control
        allChart.setMarker(mv); // Set the marker to the chart

        // modify the legend ...
        Legend l = allChart.getLegend();
        l.setWordWrapEnabled(true);
        l.setTextSize(legendTextSize);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        // The legend is drawn inside the chart area at the top centre, with word wrap allowing its
        // three entries to break across lines.
        l.setDrawInside(true);
        l.setForm(Legend.LegendForm.CIRCLE);
        l.setYOffset(0);
        l.setXOffset(10);
        l.setYEntrySpace(0f);

        XAxis xAxis = allChart.getXAxis();
        // A granularity of 1 with centred labels matches the group width of exactly 1.0 that
        // groupBars produces for three sets.
        xAxis.setGranularity(1f);
        xAxis.setCenterAxisLabels(true);
        xAxis.setDrawGridLines(false);
        xAxis.setLabelRotationAngle(0f);
        xAxis.setTextSize(xAxisTextSize);
        xAxis.setTextColor(getResources().getColor(R.color.white));

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); // labels below xAxis

        // Sets the x maximum to the record count; groupBars later overwrites it with endX, which
        // for three data sets works out to the same count.
        xAxis.setAxisMaximum(this.toPulseEntries(arrayList).size());
        ArrayList<String> labels = new ArrayList<>();
        for (int i = 0; i < arrayList.size(); i++) {
            // The label for group i comes from record i's status field, trimmed; a null status
            // throws NullPointerException.
            labels.add(((RecordTools) arrayList.get(i)).status.trim());
        }
        // IndexAxisValueFormatter turns an x value into a label by index into this list.
        allChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(labels));

        YAxis yl = allChart.getAxisLeft();
        yl.removeAllLimitLines();
        yl.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yl.setTextSize(axisTextSize);
        yl.setTextColor(getResources().getColor(R.color.white));
        yl.setDrawGridLines(false);

        YAxis yr = allChart.getAxisRight();
        // Only the left y axis is drawn; the right axis keeps its zero minimum but is hidden.
        yr.setEnabled(false);
        // Must follow setData, because groupBars reads the chart's current BarData and throws if
        // none is set.
        groupBars(allChart, barData, arrayList, tempRecordCount);
        allChart.invalidate();
    }

    /**
     * Places the bars of each record side by side in one group and fits the x axis to all groups.
     * It only acts when chartDataSets holds more than one set; list is used only to count entries,
     * by parsing its Celsius values again, so a bad value fails here too. The chart's BarData must
     * already be set.
     */
    public final void groupBars(BarChart chart, BarData data, ArrayList<RecordTools> list, int chartRecordCount) {
        if (chartDataSets.size() > 1) {
            // specify the width each bar should have
            float barWidth = (0.7f / chartDataSets.size()) - 0.02f;
            defaultBarWidth = barWidth;
            // The width turns negative only with more than 35 sets; then the width is not set and
            // a toast shows the computed value.
            if (barWidth >= 0) {
                data.setBarWidth(barWidth);
            } else {
                Toast.makeText(getApplicationContext(), "Default Bar Width " + defaultBarWidth, Toast.LENGTH_SHORT).show();
            }

            int entryCount = this.toCelsiusEntries(list).size();

            // With three sets, (0.2133 + 0.02) * 3 + 0.3 = 1.0, so each record's group spans
            // exactly one x unit starting at 0.
            float groupSpace = 0.3f;
            float barSpace = 0.020f;
            float fromX = 0f;

            // restrict the x-axis range to the width of all groups
            if (entryCount != -1) {
                chart.getXAxis().setAxisMinimum(fromX);
                XAxis xAx = chart.getXAxis();
                BarData chartData = chart.getBarData();
                float setCount = chartData.getDataSets().size();
                // Total axis length is one group width per record; for example 4 records with
                // three sets give (0.2133 + 0.02) * 3 + 0.3 = 1.0 per group, so endX = 4.0.
                float endX = ((chartData.getBarWidth() + barSpace) * setCount + groupSpace) * entryCount + fromX;
                xAx.setAxisMaximum(endX);
                chart.getXAxis().setCenterAxisLabels(true);
            }

            // Guards the grouping steps; the load methods always set data first, so this branch
            // only throws if the call order changes.
            if (chart.getBarData() == null) {
                throw new RuntimeException("You need to set data for the chart before grouping bars.");
            } else {
                BarData barData = chart.getBarData();
                // Grouping needs at least two sets; the outer check on chartDataSets normally
                // rules this out already.
                if (barData.getDataSets().size() <= 1) {
                    throw new RuntimeException("BarData needs to hold at least 2 BarDataSets to allow grouping.");
                } else {
                    // get the bar data set with the largest entry count
                    List<IBarDataSet> dataSets = barData.getDataSets();
                    IBarDataSet setWithMostEntries = null;
                    // Picks the first set holding the most entries, so every record index of the
                    // longest set gets a group. All three sets here come from the same list, so
                    // their counts are equal.
                    if (dataSets != null && !dataSets.isEmpty()) {
                        setWithMostEntries = barData.getDataSets().get(0);
                        Iterator<IBarDataSet> iterator = barData.getDataSets().iterator();

                        while (iterator.hasNext()) {
                            IBarDataSet set = iterator.next();

                            if (set.getEntryCount() > setWithMostEntries.getEntryCount()) {
                                setWithMostEntries = set;
                            }
                        }
                    }
                    // With zero records this is 0, the loop below does not run, and the axis spans
                    // 0 to 0.
                    int largestEntryCount = setWithMostEntries.getEntryCount();
                    float barWidthHalf = barData.getBarWidth() / 2;
                    float setCount = barData.getDataSets().size();
                    // Same formula as endX per group, reused as the target width that each group
                    // is padded to.
                    float groupWidth = (barData.getBarWidth() + barSpace) * setCount + groupSpace;

                    float currentX = fromX;

                    // place the bars of each group side by side, then pad the group to the full group width
                    for (int i = 0; i < largestEntryCount; ++i) {
                        // Remembers where group i starts, so the padding step can measure how wide
                        // the group actually came out.
                        float groupStart = currentX;
                        currentX += groupSpace / 2;
                        Iterator<IBarDataSet> iterator = barData.getDataSets().iterator();

                        while (iterator.hasNext()) {
                            IBarDataSet dataSet = iterator.next();

                            // Each bar takes half the bar space, half its width, its centre, then
                            // the other halves. With three sets, group i puts centres at about i +
                            // 0.267, i + 0.5 and i + 0.733 and ends at i + 1.0.
                            currentX += barSpace / 2;
                            currentX += barWidthHalf;
                            // A set shorter than the longest one still advances currentX, so its
                            // later bars stay aligned with the other sets.
                            if (i < dataSet.getEntryCount()) {
                                Entry entry = dataSet.getEntryForIndex(i);
                                if (entry != null) {
                                    entry.setX(currentX);
                                }
                            }
                            currentX += barWidthHalf;
                            currentX += barSpace / 2;
                        }

                        currentX += groupSpace / 2;
                        // Pads the group to the full groupWidth; with the three-set numbers the
                        // gap is 0 apart from float rounding, which is also added here.
                        float fillSpace = groupWidth - (currentX - groupStart);

                        if (fillSpace > 0.0F || fillSpace < 0.0F) {
                            currentX += fillSpace;
                        }
                    }
                    // The entries' x values were changed in place, so both the data and the chart
                    // must recompute their ranges before the redraw.
                    barData.notifyDataChanged();
                    chart.notifyDataSetChanged();

                    chart.invalidate();
                }
            }
        }
    }

    /**
     * Fills monthChart with the records of the current month and year, labelling each group with
     * the reading's day, month and time.
     */
    public void loadMonthlyData() {
        ArrayList arrayList;
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        int currentYear = cal.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 passes the month to the repository as 1 to 12.
        int currentMonth = cal.get(Calendar.MONTH) + 1;
        int currentDay = cal.get(Calendar.DAY_OF_MONTH);
        arrayList = temperatureRepository.getMonthlyListData(currentMonth, currentYear);

        int monthRecordsCount = arrayList.size();
        if (monthRecordsCount == 0) {
            noDataLabel.setVisibility(View.VISIBLE);
            // The message is set each time, since all four load methods share one noDataLabel.
            noDataLabel.setText("No Monthly data available!");
        } else {
            noDataLabel.setVisibility(View.GONE);
        }

        List<BarEntry> celsiusEntries = this.toCelsiusEntries(arrayList);
        List<BarEntry> fahrenheitEntries = this.toFahrenheitEntries(arrayList);
        List<BarEntry> pulseEntries = this.toPulseEntries(arrayList);

        chartDataSets = new ArrayList<>();

        BarDataSet celsiusDataSet = new BarDataSet(celsiusEntries, "Celsius");
        celsiusDataSet.setColor(getResources().getColor(R.color.celsius_bar_color));
        celsiusDataSet.setValueTextColor(getResources().getColor(R.color.celsius_bar_color));
        celsiusDataSet.setValueTextSize(10f);

        BarDataSet fahrenheitDataSet = new BarDataSet(fahrenheitEntries, "Fahrenheit");
        fahrenheitDataSet.setColors(getResources().getColor(R.color.fahrenheit_bar_color));
        fahrenheitDataSet.setValueTextColor(getResources().getColor(R.color.fahrenheit_bar_color));
        fahrenheitDataSet.setValueTextSize(10f);

        BarDataSet pulseDataSet = new BarDataSet(pulseEntries, "Pulse");
        pulseDataSet.setColors(getResources().getColor(R.color.pulse_bar_color));
        pulseDataSet.setValueTextColor(getResources().getColor(R.color.pulse_bar_color));
        pulseDataSet.setValueTextSize(10f);

        chartDataSets.add(celsiusDataSet);
        chartDataSets.add(fahrenheitDataSet);
        chartDataSets.add(pulseDataSet);

        BarData barData = new BarData(chartDataSets);

        monthChart.setData(barData);
        monthChart.getAxisLeft().setAxisMinimum(0.0f);
        monthChart.getDescription().setEnabled(false);
        monthChart.getAxisRight().setAxisMinimum(0.0f);
        monthChart.setDrawBarShadow(false);
        monthChart.setDrawValueAboveBar(true);

        // if more than 10 entries are displayed in the chart, no values will be drawn
        monthChart.setMaxVisibleValueCount(10);

        // scaling can now only be done on x- and y-axis separately
        monthChart.setPinchZoom(false);

        monthChart.setDrawGridBackground(false);

        // set a custom chart offset to make extra space below the xAxis labels
        monthChart.setExtraBottomOffset(20);

        monthChart.setDrawBorders(false); // no outer lines

        MarkerView mv = new ChartMarkerView(this, R.layout.custom_marker_view);
        mv.setChartView(monthChart); // For bounds control
        monthChart.setMarker(mv); // Set the marker to the chart

        // modify the legend ...
        Legend l = monthChart.getLegend();
        l.setWordWrapEnabled(true);
        l.setTextSize(legendTextSize);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(true);
        l.setForm(Legend.LegendForm.CIRCLE);
        l.setYOffset(0);
        // The legend offset and the bottom offset set above are 20 here, where the other three
        // charts use 5 and 10; the month labels are the longest of the four.
        l.setXOffset(20);
        l.setYEntrySpace(0f);

        XAxis xAxis = monthChart.getXAxis();
        xAxis.setGranularity(1f);
        xAxis.setCenterAxisLabels(true);
        xAxis.setDrawGridLines(false);
        xAxis.setLabelRotationAngle(0f);
        xAxis.setTextSize(xAxisTextSize);
        xAxis.setTextColor(getResources().getColor(R.color.white));

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); // labels below xAxis

        // As in loadAllData, this maximum is replaced by groupBars, which computes one unit per
        // record with three sets.
        xAxis.setAxisMaximum(this.toPulseEntries(arrayList).size());

        ArrayList<String> labels = new ArrayList<>();
        for (int i = 0; i < arrayList.size(); i++) {
            Date date = null;
            try {
                final String name = ((RecordTools) arrayList.get(i)).name.trim();
                // The stored date string is read with a 12-hour clock and an AM/PM marker, using
                // the default locale. A string that fails to parse adds an empty label, because
                // ParseException is caught. The name is trimmed before parsing, so a null name
                // throws NullPointerException, which this catch does not handle.
                date = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a").parse(String.valueOf(((RecordTools) arrayList.get(i)).date));
                // The label joins a two-digit day-month and a 12-hour time with AM/PM; a reading
                // at 14:30 becomes its day-month followed by 02:30 PM. The styled string that also
                // holds the name is built but only the plain date and time are added.
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM");
                SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a");
                String dateStr = sdf.format(date).trim();
                String timeStr = timeFormat.format(date).trim();
                SpannableString styledName = new SpannableString(dateStr + " " + timeStr + "\n" + name);
                labels.add(dateStr + " " + timeStr);
            } catch (ParseException e) {
                e.printStackTrace();
                labels.add("");
            }
        }
        // Labels keep the same order as the records, so each index matches the group built from
        // that record.
        monthChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(labels));

        YAxis yl = monthChart.getAxisLeft();
        yl.removeAllLimitLines();
        yl.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yl.setTextSize(axisTextSize);
        yl.setTextColor(getResources().getColor(R.color.white));
        yl.setDrawGridLines(false);

        YAxis yr = monthChart.getAxisRight();
        yr.setEnabled(false);
        // The record count passed here is not read by groupBars, which counts the Celsius entries
        // itself.
        groupBars(monthChart, barData, arrayList, monthRecordsCount);
        monthChart.invalidate();
    }

    /**
     * Fills todayChart with the records whose day, month and year match today, labelling each
     * group with its time of day. onCreate calls this once when any record exists.
     */
    public void loadTodayData() {
        ArrayList arrayList;
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        int currentYear = cal.get(Calendar.YEAR);
        int currentMonth = cal.get(Calendar.MONTH) + 1;
        int currentDay = cal.get(Calendar.DAY_OF_MONTH);
        // Month is converted to 1 to 12 before the query, as in loadMonthlyData.
        arrayList = temperatureRepository.getTodayListData(currentDay, currentMonth, currentYear);

        int todayRecordCount = arrayList.size();
        if (todayRecordCount == 0) {
            noDataLabel.setVisibility(View.VISIBLE);
            noDataLabel.setText("No data available for Today!");
        } else {
            noDataLabel.setVisibility(View.GONE);
        }

        List<BarEntry> celsiusEntries = this.toCelsiusEntries(arrayList);
        List<BarEntry> fahrenheitEntries = this.toFahrenheitEntries(arrayList);
        List<BarEntry> pulseEntries = this.toPulseEntries(arrayList);

        chartDataSets = new ArrayList<>();

        BarDataSet celsiusDataSet = new BarDataSet(celsiusEntries, "Celsius");
        celsiusDataSet.setColor(getResources().getColor(R.color.celsius_bar_color));
        celsiusDataSet.setValueTextColor(getResources().getColor(R.color.celsius_bar_color));
        celsiusDataSet.setValueTextSize(10f);

        BarDataSet fahrenheitDataSet = new BarDataSet(fahrenheitEntries, "Fahrenheit");
        fahrenheitDataSet.setColors(getResources().getColor(R.color.fahrenheit_bar_color));
        fahrenheitDataSet.setValueTextColor(getResources().getColor(R.color.fahrenheit_bar_color));
        fahrenheitDataSet.setValueTextSize(10f);

        BarDataSet pulseDataSet = new BarDataSet(pulseEntries, "Pulse");
        pulseDataSet.setColors(getResources().getColor(R.color.pulse_bar_color));
        pulseDataSet.setValueTextColor(getResources().getColor(R.color.pulse_bar_color));
        pulseDataSet.setValueTextSize(10f);

        chartDataSets.add(celsiusDataSet);
        chartDataSets.add(fahrenheitDataSet);
        chartDataSets.add(pulseDataSet);

        BarData barData = new BarData(chartDataSets);

        todayChart.setData(barData);
        todayChart.getAxisLeft().setAxisMinimum(0.0f);
        todayChart.getDescription().setEnabled(false);
        todayChart.getAxisRight().setAxisMinimum(0.0f);
        todayChart.setDrawBarShadow(false);
        todayChart.setDrawValueAboveBar(true);

        // if more than 10 entries are displayed in the chart, no values will be drawn
        todayChart.setMaxVisibleValueCount(10);

        // scaling can now only be done on x- and y-axis separately
        todayChart.setPinchZoom(false);

        todayChart.setDrawGridBackground(false);

        // set a custom chart offset to make extra space below the xAxis labels
        todayChart.setExtraBottomOffset(5);

        todayChart.setDrawBorders(false); // no outer lines

        MarkerView mv = new ChartMarkerView(this, R.layout.custom_marker_view);
        mv.setChartView(todayChart); // For bounds control
        todayChart.setMarker(mv); // Set the marker to the chart

        // modify the legend ...
        Legend l = todayChart.getLegend();
        l.setWordWrapEnabled(true);
        l.setTextSize(legendTextSize);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(true);
        l.setForm(Legend.LegendForm.CIRCLE);
        l.setYOffset(0);
        l.setXOffset(10);
        l.setYEntrySpace(0f);

        XAxis xAxis = todayChart.getXAxis();
        xAxis.setGranularity(1f);
        xAxis.setCenterAxisLabels(true);
        xAxis.setDrawGridLines(false);
        xAxis.setLabelRotationAngle(0f);
        xAxis.setTextSize(xAxisTextSize);
        xAxis.setTextColor(getResources().getColor(R.color.white));

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); // labels below xAxis

        xAxis.setAxisMaximum(this.toPulseEntries(arrayList).size());
        ArrayList<String> labels = new ArrayList<>();
        for (int i = 0; i < arrayList.size(); i++) {
            Date date = null;
            try {
                // Stored dates are parsed with the same 12-hour pattern and default locale as in
                // the month chart; a parse failure prints its trace and adds an empty label, so
                // the label list keeps one entry per record.
                date = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a").parse(String.valueOf(((RecordTools) arrayList.get(i)).date));
                SimpleDateFormat sdf = new SimpleDateFormat("hh:mm:ss a");
                String strDate = sdf.format(date).trim();
                // Only the time is shown, with seconds and AM/PM, because every reading on this
                // chart falls on the same day.
                labels.add(strDate);
            } catch (ParseException e) {
                e.printStackTrace();
                labels.add("");
            }
        }
        todayChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(labels));

        YAxis yl = todayChart.getAxisLeft();
        yl.removeAllLimitLines();
        yl.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yl.setTextSize(axisTextSize);
        yl.setTextColor(getResources().getColor(R.color.white));
        yl.setDrawGridLines(false);

        YAxis yr = todayChart.getAxisRight();
        yr.setEnabled(false);

        // Called last, after setData and the axis setup, so its x range replaces the maximum set
        // above.
        groupBars(todayChart, barData, arrayList, todayRecordCount);
        todayChart.invalidate();
    }

    /**
     * Fills yearChart with the records of the current year, labelling each group with the full
     * day-month-year of the reading.
     */
    public void loadYearlyData() {
        ArrayList arrayList;
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        int currentYear = cal.get(Calendar.YEAR);
        int currentMonth = cal.get(Calendar.MONTH);
        int currentDay = cal.get(Calendar.DAY_OF_MONTH);
        // Only the year is passed; the month and day read above are not part of this query.
        arrayList = temperatureRepository.getYearlyListData(currentYear);

        int yearRecordCount = arrayList.size();
        if (yearRecordCount == 0) {
            noDataLabel.setVisibility(View.VISIBLE);
            noDataLabel.setText("No Yearly data available!");
        } else {
            noDataLabel.setVisibility(View.GONE);
        }

        List<BarEntry> celsiusEntries = this.toCelsiusEntries(arrayList);
        List<BarEntry> fahrenheitEntries = this.toFahrenheitEntries(arrayList);
        List<BarEntry> pulseEntries = this.toPulseEntries(arrayList);

        chartDataSets = new ArrayList<>();

        BarDataSet celsiusDataSet = new BarDataSet(celsiusEntries, "Celsius");
        celsiusDataSet.setColor(getResources().getColor(R.color.celsius_bar_color));
        celsiusDataSet.setValueTextColor(getResources().getColor(R.color.celsius_bar_color));
        celsiusDataSet.setValueTextSize(10f);

        BarDataSet fahrenheitDataSet = new BarDataSet(fahrenheitEntries, "Fahrenheit");
        fahrenheitDataSet.setColors(getResources().getColor(R.color.fahrenheit_bar_color));
        fahrenheitDataSet.setValueTextColor(getResources().getColor(R.color.fahrenheit_bar_color));
        fahrenheitDataSet.setValueTextSize(10f);

        BarDataSet pulseDataSet = new BarDataSet(pulseEntries, "Pulse");
        pulseDataSet.setColors(getResources().getColor(R.color.pulse_bar_color));
        pulseDataSet.setValueTextColor(getResources().getColor(R.color.pulse_bar_color));
        pulseDataSet.setValueTextSize(10f);

        chartDataSets.add(celsiusDataSet);
        chartDataSets.add(fahrenheitDataSet);
        chartDataSets.add(pulseDataSet);

        BarData barData = new BarData(chartDataSets);

        yearChart.setData(barData);
        yearChart.getAxisLeft().setAxisMinimum(0.0f);
        yearChart.getDescription().setEnabled(false);
        yearChart.getAxisRight().setAxisMinimum(0.0f);
        yearChart.setDrawBarShadow(false);
        yearChart.setDrawValueAboveBar(true);

        // if more than 10 entries are displayed in the chart, no values will be drawn
        yearChart.setMaxVisibleValueCount(10);

        // scaling can now only be done on x- and y-axis separately
        yearChart.setPinchZoom(false);

        yearChart.setDrawGridBackground(false);

        // set a custom chart offset to make extra space below the xAxis labels
        yearChart.setExtraBottomOffset(5);

        yearChart.setDrawBorders(false); // no outer lines

        MarkerView mv = new ChartMarkerView(this, R.layout.custom_marker_view);
        mv.setChartView(yearChart); // For bounds control
        yearChart.setMarker(mv); // Set the marker to the chart

        // modify the legend ...
        Legend l = yearChart.getLegend();
        l.setWordWrapEnabled(true);
        l.setTextSize(legendTextSize);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(true);
        l.setForm(Legend.LegendForm.CIRCLE);
        l.setYOffset(0);
        l.setXOffset(10);
        l.setYEntrySpace(0f);

        XAxis xAxis = yearChart.getXAxis();
        xAxis.setGranularity(1f);
        xAxis.setCenterAxisLabels(true);
        xAxis.setDrawGridLines(false);
        xAxis.setLabelRotationAngle(0f);
        xAxis.setTextSize(xAxisTextSize);
        xAxis.setTextColor(getResources().getColor(R.color.white));

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); // labels below xAxis

        xAxis.setAxisMaximum(this.toPulseEntries(arrayList).size());
        ArrayList<String> labels = new ArrayList<>();
        for (int i = 0; i < arrayList.size(); i++) {
            Date date = null;
            try {
                // Parsed with the same pattern as the other charts; only the day-month-year string
                // is added to the labels, and a parse failure adds an empty label.
                date = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a").parse(String.valueOf(((RecordTools) arrayList.get(i)).date));
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a");
                String strDate = sdf.format(date).trim();
                String timeStr = timeFormat.format(date).trim();
                labels.add(strDate);
            } catch (ParseException e) {
                e.printStackTrace();
                labels.add("");
            }
        }
        yearChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(labels));

        YAxis yl = yearChart.getAxisLeft();
        yl.removeAllLimitLines();
        yl.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yl.setTextSize(axisTextSize);
        yl.setTextColor(getResources().getColor(R.color.white));
        yl.setDrawGridLines(false);

        YAxis yr = yearChart.getAxisRight();
        yr.setEnabled(false);

        // Like the other loads, grouping runs after the styling so the final x range and bar
        // positions come from groupBars.
        groupBars(yearChart, barData, arrayList, yearRecordCount);
        yearChart.invalidate();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates an options menu resource, while the up arrow set in onCreate is handled in
        // onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.blank_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // The null check covers a destroy that comes before onCreate has created the banner.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow uses the same path as the back button, including finish and the
        // slide-out animation; super is still called afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        if (adView != null) {
            // The banner is paused before the activity pauses and resumed after it resumes, so it
            // only runs while the screen is in the foreground.
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
}
