/*
 * Works out the average of every saved reading and shows it for Celsius, Fahrenheit and pulse.
 * onCreate loads the banner, sets up the toolbar and opens TemperatureRepository. It then sums all
 * records and divides by their count, and passes each average to showFigure, which turns it into a
 * bar percentage and a label. The back and up actions finish the screen with a slide that reverses
 * the one played on entry. The pause, resume and destroy callbacks pass the activity's lifecycle
 * on to the AdView.
 */
package com.lorritor.blood.thremometer_diary.intouch.fever;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import app.databinding.AnalyzeBindingBase;
import app.model3.MeasurementRecord;
import app.temperature.db.TemperatureRepository;
import ad.listeners.AnalyzeBannerListener;
import ad.listeners.AnalyzeOpenDataClickListener;

import com.lorritor.blood.thremometer_diary.intouch.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;
import java.util.Locale;

/**
 * Shows the average Celsius, Fahrenheit and pulse of all saved readings, each as a text and as a
 * bar over the range the record screen offers (33–42 °C, 91–108 °F, pulse 1–250). With no
 * readings the texts stay empty, the bars at 0 and the "no data" label shows. The button opens
 * the data table.
 */
public class AnalyzeActivity extends AppCompatActivity {

    public AdView adView;
    public TemperatureRepository dbHelper;
    /**
     * Bounds that showFigure maps to 0 % and 100 %. For example, 37.5 °C gives (37.5 − 33) · 100 /
     * 9 = 50 %. Each max is above its min, so the division in showFigure never divides by zero.
     */
    public float celsiusMin = 33, celsiusMax = 42, fahrenheitMin = 91, fahrenheitMax = 108,
            pulseMin = 1, pulseMax = 250;

    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.activity_slide_from_left, R.anim.activity_slide_to_right);
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Plays the slide-in from the right when this screen appears. onBackPressed plays the
        // mirrored pair, so leaving slides the other way.
        overridePendingTransition(R.anim.activity_slide_from_right, R.anim.activity_slide_to_left);

        AnalyzeBindingBase analyzeBinding = DataBindingUtil.setContentView(this, R.layout.activity_analyze);
        this.adView = findViewById(R.id.adView);
        // The medium rectangle is loaded from the layout's AdView with a default request.
        this.adView.loadAd(new AdRequest.Builder().build());
        this.adView.setAdListener(new AnalyzeBannerListener(this));

        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        ((TextView) findViewById(R.id.toolbar_title)).setText("Data");
        ((TextView) findViewById(R.id.toolbar_title_1)).setText("Analyze");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The title is shown by the two custom toolbar TextViews, so the action bar's own title is
        // turned off to keep it from showing twice.
        actionBar.setDisplayShowTitleEnabled(false);
        // The up button gets a custom back-arrow icon. A tap on it reaches onOptionsItemSelected
        // as android.R.id.home.
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back_arrow);

        this.dbHelper = new TemperatureRepository(this);
        this.dbHelper.open();
        // The list is raw, so the loop below casts each element to MeasurementRecord.
        List records = this.dbHelper.getAllRecords();

        TextView noDataLabel = findViewById(R.id.lbl_no_data);
        // Without this check an empty list would lead to 0f / 0, which is NaN, and that NaN would
        // reach the labels and bars.
        if (records.size() > 0) {
            float celsius = 0, fahrenheit = 0, pulse = 0;
            for (Object o : records) {
                MeasurementRecord record = (MeasurementRecord) o;
                celsius += record.celsius;
                fahrenheit += record.fahrenheit;
                pulse += record.pulse;
            }
            // Each sum is divided by the record count. For example, readings of 36.4 and 38.0 °C
            // average 37.2.
            celsius /= records.size();
            fahrenheit /= records.size();
            pulse /= records.size();
            // Locale.US keeps a dot as the decimal separator whatever the device locale is, so
            // 37.2 shows as "37.2" and not "37,2".
            showFigure(R.id.stat_celsius_progress, R.id.txt_stat_celsius_text, celsius, celsiusMin, celsiusMax,
                    String.format(Locale.US, "%.1f", celsius) + getString(R.string.lbl_deg_celsius));
            showFigure(R.id.stat_fahrenheit_progress, R.id.txt_stat_fahrenheit_text, fahrenheit, fahrenheitMin, fahrenheitMax,
                    String.format(Locale.US, "%.1f", fahrenheit) + getString(R.string.lbl_deg_fahrenheit));
            // Pulse is shown as a whole number. Readings of 70 and 75 average 72.5, which
            // Math.round turns into 73.
            showFigure(R.id.stat_pulse_progress, R.id.txt_stat_pulse_text, pulse, pulseMin, pulseMax,
                    String.valueOf(Math.round(pulse)));
            noDataLabel.setVisibility(View.GONE);
        } else {
            noDataLabel.setVisibility(View.VISIBLE);
        }

        Button dataButton = findViewById(R.id.analyze_btn_data);
        dataButton.setOnClickListener(new AnalyzeOpenDataClickListener(this));
    }

    /**
     * The bar shows where the value stands in its range, in percent.
     */
    public void showFigure(int progressId, int textId, float value, float min, float max, String text) {
        ProgressBar progressBar = findViewById(progressId);
        // Out-of-range values are clamped on the next line. A pulse of 300 gives 299 · 100 / 249 ≈
        // 120, which is cut to 100. A reading of 30 °C gives a negative value, which is raised to
        // 0.
        int percent = Math.round((value - min) * 100 / (max - min));
        progressBar.setProgress(Math.max(0, Math.min(100, percent)));
        ((TextView) findViewById(textId)).setText(text);
    }

    /**
     * Opens the data table; the data button calls it.
     */
    public void openAnalyzeData() {
        startActivity(new Intent(this, AnalyzeDataActivity.class));
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.blank_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            // Up is handled like back, so both end in finish with the reverse slide. The super
            // call still runs for every item.
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public void onDestroy() {
        // Each lifecycle forward checks for null, in case adView was never assigned.
        if (this.adView != null) {
            this.adView.destroy();
        }
        super.onDestroy();
    }

    public void onPause() {
        if (this.adView != null) {
            // The ad is paused before super.onPause. In onResume it is resumed only after
            // super.onResume.
            this.adView.pause();
        }
        super.onPause();
    }

    public void onResume() {
        super.onResume();
        if (this.adView != null) {
            this.adView.resume();
        }
    }
}
