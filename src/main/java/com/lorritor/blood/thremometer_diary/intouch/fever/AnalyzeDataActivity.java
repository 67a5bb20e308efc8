/*
 * Shows the stored readings in a RecyclerView through AnalyzeDataAdapter and offers a CSV export
 * behind a confirmation dialog. onCreate builds an adaptive banner in code, sets up the toolbar
 * and opens TemperatureRepository. It loads all records once and either attaches the adapter or
 * shows the no-data label. The export button leads to showExportDialog. Its OK button calls
 * exportCsv, which writes TemperatureRepository.getExportRows to a file and returns it for the
 * success toast. Lifecycle callbacks pass pause, resume and destroy to the AdView.
 */
package com.lorritor.blood.thremometer_diary.intouch.fever;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.helpers2.AdLayoutHelper;
import app.databinding.AnalyzeDataBindingBase;
import app.model3.MeasurementRecord;
import app.temperature.db.TemperatureRepository;
import app.temperature.ui.ToastUtils;
import ad.listeners.AnalyzeDataBannerListener;
import ad.listeners.AnalyzeDataClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.lorritor.blood.thremometer_diary.intouch.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The saved readings as a table (date, °C, °F, pulse), newest first, with an export of the
 * stored rows as a CSV file in the app's external files folder.
 */
public class AnalyzeDataActivity extends AppCompatActivity {

    /**
     * The file name is fixed, and FileWriter opens without append. Each export therefore replaces
     * the previous file.
     */
    public static final String CSV_FILE_NAME = "body_temperature_data.csv";

    public AdView adView;
    public TemperatureRepository dbHelper;
    public RecyclerView recyclerView;
    public TextView noDataLabel;
    public LottieAnimationView animationView;
    public ArrayList<MeasurementRecord> records = new ArrayList<>();

    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.activity_slide_from_left, R.anim.activity_slide_to_right);
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        overridePendingTransition(R.anim.activity_slide_from_right, R.anim.activity_slide_to_left);

        AnalyzeDataBindingBase analyzeDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_analyze_data);
        // The banner is created in code and not taken from the layout. Its unit id comes from the
        // banner_id string.
        this.adView = new AdView(this);
        this.adView.setAdUnitId(getString(R.string.banner_id));
        // AdLayoutHelper.addAdView receives the ad_layout frame and the new AdView, and its
        // returned builder makes the request.
        AdRequest.Builder builder = AdLayoutHelper.addAdView((FrameLayout) findViewById(R.id.ad_layout), this.adView);
        AdRequest adRequest = builder.build();
        DisplayMetrics metrics = AdLayoutHelper.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        // The anchored adaptive size needs the width in dp, which is pixels divided by density.
        // For example, 1080 px at 2.625 gives 411 dp after the int cast.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (metrics.widthPixels / metrics.density));
        // Both the unit id and the size are set before loadAd, because the AdView needs them
        // before it can load.
        this.adView.setAdSize(adSize);
        this.adView.loadAd(adRequest);
        this.adView.setAdListener(new AnalyzeDataBannerListener(this));

        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        ((TextView) findViewById(R.id.toolbar_title)).setText("Data");
        ((TextView) findViewById(R.id.toolbar_title_1)).setText("Table");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back_arrow);

        this.dbHelper = new TemperatureRepository(this);
        this.dbHelper.open();
        this.animationView = findViewById(R.id.animation_view);
        this.noDataLabel = findViewById(R.id.lbl_no_data);
        this.recyclerView = findViewById(R.id.analyze_data_recycler);
        // The list is vertical and not reversed, so rows appear in the order getAllRecords returns
        // them.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // The raw list is cast to ArrayList and kept in the field. The adapter receives this same
        // list object.
        this.records = (ArrayList) this.dbHelper.getAllRecords();
        if (this.records.size() > 0) {
            this.noDataLabel.setVisibility(View.GONE);
            // An adapter is attached only when there are rows. With none, the RecyclerView stays
            // without an adapter and only the label shows.
            this.recyclerView.setAdapter(new AnalyzeDataAdapter(this.records, this));
        } else {
            this.noDataLabel.setVisibility(View.VISIBLE);
        }
        // The records were read synchronously above, so the animation is hidden in both cases once
        // onCreate reaches here.
        this.animationView.setVisibility(View.GONE);

        Button exportButton = findViewById(R.id.analyze_data_btn_csv_export);
        exportButton.setOnClickListener(new AnalyzeDataClickListener(this));
    }

    /**
     * Asks to confirm (dialog_rate), then writes the CSV file.
     */
    public void showExportDialog() {
        // Reuses the dialog_rate layout. The header, message and both button labels are
        // overwritten below to fit the export.
        final Dialog dialog = new Dialog(this, R.style.TransparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_rate);
        Button btnOk = dialog.findViewById(R.id.dialog_conform_btn_yes);
        Button btnCancel = dialog.findViewById(R.id.dialog_conform_btn_no);
        ((TextView) dialog.findViewById(R.id.dialog_conform_txt_header)).setText("Export");
        ((TextView) dialog.findViewById(R.id.dialog_conform_txt_message)).setText("Do you want to export the data as a CSV file?");
        btnOk.setText("Export");
        btnCancel.setText("Cancel");
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the write. exportCsv then runs synchronously on the UI
                // thread inside this click.
                dialog.dismiss();
                try {
                    // On success the toast shows the absolute path of the file that exportCsv
                    // returned.
                    File file = exportCsv();
                    ToastUtils.showLongToast(AnalyzeDataActivity.this, "Exported to " + file.getAbsolutePath());
                } catch (IOException e) {
                    e.printStackTrace();
                    // Only an IOException is caught here. It produces the short failure toast, and
                    // the dialog is already gone.
                    ToastUtils.showShortToast(AnalyzeDataActivity.this, "Export failed!");
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * One line per row of getExportRows (its header first). Each value is trimmed, and quoted
     * when it holds a comma or a quote.
     */
    public File exportCsv() throws IOException {
        // The file goes to the app's own external files folder, under the fixed CSV_FILE_NAME.
        File file = new File(getExternalFilesDir(null), CSV_FILE_NAME);
        FileWriter writer = new FileWriter(file);
        try {
            for (String[] row : TemperatureRepository.getExportRows()) {
                StringBuilder line = new StringBuilder();
                for (int i = 0; i < row.length; i++) {
                    // A null cell becomes an empty field. Other cells lose their leading and
                    // trailing whitespace before the quote check.
                    String value = row[i] == null ? "" : row[i].trim();
                    if (value.contains(",") || value.contains("\"")) {
                        // Inner quotes are doubled and the value is wrapped in quotes. For
                        // example, 38,5 becomes "38,5" and a"b becomes "a""b".
                        value = "\"" + value.replace("\"", "\"\"") + "\"";
                    }
                    // A comma is written before every value except the first, so a row of 3 cells
                    // gives exactly 2 separators.
                    line.append(i == 0 ? "" : ",").append(value);
                }
                writer.write(line.append("\n").toString());
            }
        } finally {
            // The writer is closed even when a write throws. The IOException still reaches the
            // caller, where the dialog's click handler catches it.
            writer.close();
        }
        return file;
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.blank_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public void onDestroy() {
        if (this.adView != null) {
            this.adView.destroy();
        }
        super.onDestroy();
    }

    public void onPause() {
        if (this.adView != null) {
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
