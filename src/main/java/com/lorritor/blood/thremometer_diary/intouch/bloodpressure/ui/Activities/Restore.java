/*
 * Shows the backup zips found in the backup folder as a list and passes a chosen one to
 * BackupController along with the origin read from the launching intent. onCreate builds the
 * banner, toolbar and list, then calls loadBackups, which refills the shared backups list in place
 * and notifies the adapter. restoreBackup uses the controller and progress helper made in
 * onCreate, so onCreate must have run first. The banner is paused, resumed and destroyed with the
 * activity.
 */
package com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.Activities;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.common.ui.ProgressDialogHelper;
import app.export.BackupController;
import app.health.diary.tracker.core.ui.adapter.BackupFileAdapter;
import app.helpers2.AdLayoutHelper;
import app.ui.AlarmScheduler;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.lorritor.blood.thremometer_diary.intouch.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Lists the backup zips in the backup folder (AlarmScheduler.getBloodSugarDirectory, where the
 * Settings backup row writes them), newest first. Tapping one restores it: the zip is extracted
 * and its five record tables replace the ones stored now (BackupController, ZipTask,
 * ImportCompleteCallback).
 */
public class Restore extends AppCompatActivity {
    public Toolbar toolbar;
    public Context context;
    public AdView adView;
    public RecyclerView recyclerView;
    public TextView emptyText;
    /**
     * Cleared and refilled by loadBackups but never reassigned, because this object is the one
     * handed to BackupFileAdapter in onCreate.
     */
    public ArrayList<File> backups = new ArrayList<>();
    public BackupController backupHelper;
    public ProgressDialogHelper progress;
    // Where the screen was opened from; Settings passes 0 (the backup folder on this device).
    public int restoreFrom;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.restore_activity);
        context = this;
        // Read once here; a launch without the extra gets 0.
        restoreFrom = getIntent().getIntExtra("RestoreFrom", 0);

        /// Admob Banner
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_id));
        FrameLayout layout = findViewById(R.id.ad_layout);
        AdRequest adRequest = AdLayoutHelper.addAdView(layout, adView).build();
        DisplayMetrics outMetrics = AdLayoutHelper.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        // The adaptive banner needs the width in dp: 1080 px at density 2.75 gives 392.7, which
        // the int cast cuts to 392.
        int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
        // A loaded banner hides the native block; a failed one is hidden and a native banner is
        // loaded into that block instead, so one of the two fills the slot.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
                findViewById(R.id.native_banner_ad).setVisibility(View.GONE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                adView.setVisibility(View.GONE);
                findViewById(R.id.native_banner_ad).setVisibility(View.VISIBLE);
                AdManager.getInstance(Restore.this).loadNativeBanner(Restore.this, findViewById(R.id.native_banner_ad));
            }
        });

        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_action_leftarrow);
        setSupportActionBar(toolbar);
        // Must follow setSupportActionBar, since only then does getSupportActionBar return the bar
        // made from this toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        backupHelper = new BackupController(this);
        progress = new ProgressDialogHelper(this);
        emptyText = findViewById(R.id.RS_empty);
        recyclerView = findViewById(R.id.RS_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is set before loadBackups runs, because loadBackups calls
        // getAdapter().notifyDataSetChanged(), which needs an adapter.
        recyclerView.setAdapter(new BackupFileAdapter(this, backups));
        loadBackups();
    }

    /**
     * Fills the list with the .zip files of the backup folder, newest first, and shows the empty
     * text when there are none.
     */
    public void loadBackups() {
        backups.clear();
        // listFiles returns null when the folder is missing or cannot be read; that leaves the
        // list empty, and the empty text is shown.
        File[] files = new File(AlarmScheduler.getBloodSugarDirectory()).listFiles();
        if (files != null) {
            for (File file : files) {
                // Folders and other files are skipped; lower-casing the name lets a name ending in
                // .ZIP count too.
                if (file.isFile() && file.getName().toLowerCase().endsWith(".zip")) {
                    backups.add(file);
                }
            }
        }
        Collections.sort(backups, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // The arguments are swapped to sort in descending order: with a at 2000 ms and b
                // at 1000 ms, Long.compare(1000, 2000) is negative, so a, the newer file, comes
                // first.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        recyclerView.getAdapter().notifyDataSetChanged();
        emptyText.setVisibility(backups.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Restores one backup zip; ImportCompleteCallback reports the result with a toast.
     */
    public void restoreBackup(File backup) {
        // Passes the zip's absolute path, the progress helper and restoreFrom; this call does not
        // reload the list on screen.
        backupHelper.backup(progress, false, backup.getAbsolutePath(), restoreFrom);
    }

    @Override
    public void onDestroy() {
        // The banner is destroyed before super.onDestroy, paused before super.onPause and resumed
        // after super.onResume, each call guarded against a null adView.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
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
