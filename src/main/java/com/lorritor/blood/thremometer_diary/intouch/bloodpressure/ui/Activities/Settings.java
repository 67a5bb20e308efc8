/*
 * Runs the settings screen: onCreate loads an adaptive banner with a native fallback, wires a
 * click handler to each settings row, and fills the date-format spinner from a fixed pattern list,
 * preselecting the saved pattern. Navigation rows, backup and restore share one interstitial gate
 * driven by the static AdManager.clickCount and clickLimit. The gate tries an AdMob ad first, then
 * a Facebook one, and defers the row's action until the ad closes. Backup and restore first go
 * through requestStoragePermissions and hasPermissions, and the answer comes back in
 * onRequestPermissionsResult under request code 112. The lifecycle overrides pause, resume and
 * destroy the banner along with the activity.
 */
package com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.Activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.helpers2.AdLayoutHelper;
import app.ads.AdManager;
import app.common.ui.ProgressDialogHelper;
import app.glucose.list.SpinnerOptionAdapter;
import app.export.BackupController;
import app.model2.FlagRow;
import app.bloodsugar.storage.BloodSugarDatabase;
import com.diary.health.app.core.main.ui.listener.PermissionRationaleListener;
import app.settings.listeners.DateFormatSelectListener;
import app.ui.AlarmScheduler;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.lorritor.blood.thremometer_diary.intouch.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import java.io.File;
import java.util.ArrayList;

/**
 * Fields are public and all set in onCreate before any listener is attached, and the anonymous
 * listeners below read them through the enclosing instance. Their values therefore hold for every
 * tap on this screen.
 */
public class Settings extends AppCompatActivity {
    /**
     * Each row is looked up in onCreate and gets its own click handler there; trfInstructionsRow
     * opens Backup_Info.
     */
    public LinearLayout dataToTrackRow, impEventRow, trfInstructionsRow, dailyReminderRow, generalRow, backupRow, restoreRow, signOutRow;
    public Toolbar toolbar;
    public Spinner dateFormatSpinner;

    /**
     * Spinner options in display order, so a position in this list is also the spinner position
     * that selectedDateFormatIndex and the preselect loop rely on.
     */
    public ArrayList<FlagRow> dateFormats;
    /**
     * Position of the saved pattern in dateFormats, or 0 when no pattern matches. It is set once
     * in onCreate, after the list is filled and before the adapter is attached.
     */
    public int selectedDateFormatIndex = 0;
    public LinearLayout deleteAllRow;
    /**
     * Set to this in onCreate so the anonymous listeners can build Intents, the database helper
     * and the dialog builder without writing Settings.this.
     */
    public Context context;
    /**
     * Created once in onCreate and reused by all four backup calls in the backup row's handler,
     * each of which passes the shared progress helper.
     */
    public BackupController backupHelper;

    /**
     * Progress dialog helper handed to every backupHelper.backup call, so backups show their
     * progress in this activity.
     */
    public ProgressDialogHelper progress;
    /**
     * The banner is built in code, not inflated from the layout, and kept in a field so onPause,
     * onResume and onDestroy can reach it.
     */
    public AdView adView;

    /**
     * Both storage permissions are checked and requested together, so hasPermissions reports false
     * if either one is not granted.
     */
    public String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Steps run in a fixed order: setContentView comes first so that findViewById can find the
     * views. backupHelper and progress are created before the row listeners that use them can
     * fire.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        context = this;

        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_id));

        FrameLayout adLayout = findViewById(R.id.ad_layout);

        // AdLayoutHelper places adView inside ad_layout and returns the request builder, which is
        // built here once and used for the single loadAd call.
        AdRequest adRequest = AdLayoutHelper.addAdView(adLayout, adView).build();
        DisplayMetrics outMetrics = AdLayoutHelper.getDisplayMetrics(getWindowManager().getDefaultDisplay());

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Banner width in dp, taken from the screen width.
        int adWidth = (int) (widthPixels / density);

        // Worked example: a screen 1080 px wide at density 2.75 gives 392.7, and the int cast
        // truncates that to 392 dp. The SDK then chooses a banner height for that width in the
        // current orientation.
        AdSize adSize =
                AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

        adView.setAdSize(adSize);

        // Loading starts before the listener is set, and the listener only switches which of the
        // two ad views is visible.
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            // On failure the banner is hidden, and the native_banner_ad container is shown and
            // handed to AdManager to fill, so the ad slot is not left blank.
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                adView.setVisibility(View.GONE);
                findViewById(R.id.native_banner_ad).setVisibility(View.VISIBLE);
                AdManager.getInstance(Settings.this).loadNativeBanner(Settings.this, findViewById(R.id.native_banner_ad));
            }

            // A successful banner load reverses the fallback by hiding the native container again.
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
                findViewById(R.id.native_banner_ad).setVisibility(View.GONE);
            }

        });

        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_action_leftarrow);

        // setSupportActionBar must run before getSupportActionBar, which would otherwise return no
        // action bar to enable the up arrow on.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The controller is bound to this activity and created before the backup row's handler
        // exists, so every backup path finds it ready.
        backupHelper = new BackupController(this);

        // The toolbar arrow closes this screen with finish() and returns to whichever screen
        // started it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();

            }
        });

        // The spinner is filled only at the end of onCreate, once dateFormats is complete.
        this.dateFormatSpinner = findViewById(R.id.spinner);
        // progress must exist before backupRow's handler runs, because every backup call receives
        // it.
        progress = new ProgressDialogHelper(this);

        // If an id is absent from R.layout.settings, findViewById returns null and the
        // setOnClickListener call for that row below throws.
        dataToTrackRow = findViewById(R.id.ST_datatotrack);
        impEventRow = findViewById(R.id.ST_impevent);
        dailyReminderRow = findViewById(R.id.ST_dailyreminder);
        generalRow = findViewById(R.id.ST_general);
        backupRow = findViewById(R.id.ST_backup);
        restoreRow = findViewById(R.id.ST_restore);
        signOutRow = findViewById(R.id.ST_signout);
        trfInstructionsRow = findViewById(R.id.trf_instructions);
        deleteAllRow = findViewById(R.id.delete_all);

        // Worked example of the gate, which the rows below repeat: if clickLimit were 2, taps one
        // and two on any gated rows open the screen directly. Tap three makes the count 3, which
        // is above 2, so this tap tries an ad first.
        trfInstructionsRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After enough clicks an ad is shown before the screen opens.
                AdManager.clickCount++;
                // AdManager.clickCount is static and shared by every row, so taps on any settings
                // row count toward the same threshold. An ad is only tried on the tap after the
                // count passes clickLimit.
                if (AdManager.clickCount > AdManager.clickLimit) {

                    // The AdMob interstitial is preferred over Facebook's; the target screen opens
                    // only when its dismiss callback runs, which also resets the shared counter.
                    if (AdManager.getInstance(Settings.this).isAdMobInterstitialReady()) {
                        // Both the show call and the callback go through the same AdManager
                        // instance, so the dismiss hook set just below belongs to the ad being
                        // shown.
                        AdManager.getInstance(Settings.this).showAdMobInterstitialDelayed(Settings.this);
                        // The callback is set right after showAdMobInterstitialDelayed on the same
                        // instance, so the dismiss hook is on that ad object.
                        AdManager.getInstance(Settings.this).admobInterstitial.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    // Only dismissal is handled here, so the destination opens
                                    // once the user closes the ad.
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Reloading first refills the AdMob slot for the next
                                        // gated tap. Resetting clickCount to 0 then lets
                                        // clickLimit more taps through with no ad.
                                        AdManager.getInstance(Settings.this).loadAdMobInterstitial();
                                        AdManager.clickCount = 0;
                                        startActivity(new Intent(context, Backup_Info.class));
                                    }
                                }
                        );
                    } else {
                        // Preloading runs on the Facebook path too, so the AdMob slot is
                        // refilled for a later tap.
                        AdManager.getInstance(Settings.this).loadAdMobInterstitial();
                        // Even when the Facebook ad reports ready, it is loaded again below and
                        // shown from onAdLoaded, so nothing appears until that load completes.
                        if (AdManager.getInstance(Settings.this).isFacebookInterstitialReady()) {
                            // A new listener is built on each tap and carries this row's
                            // destination. The empty callbacks are there only because the
                            // interface requires them.
                            InterstitialAdListener listener = new InterstitialAdListener() {
                                @Override
                                public void onInterstitialDisplayed(Ad ad) {

                                }

                                // The screen opens first, then the counter is reset and a fresh
                                // Facebook load starts for a later tap.
                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    startActivity(new Intent(context, Backup_Info.class));
                                    AdManager.clickCount = 0;
                                    AdManager.getInstance(Settings.this).loadFacebookInterstitial(Settings.this);
                                }

                                // A load error takes the same route as a dismissal, so the tap
                                // still reaches Backup_Info and resets the counter.
                                @Override
                                public void onError(Ad ad, AdError adError) {
                                    onInterstitialDismissed(ad);

                                }

                                // Showing waits for this load, which is tied to this listener, so
                                // the dismiss callback above belongs to the same ad.
                                @Override
                                public void onAdLoaded(Ad ad) {
                                    AdManager.getInstance(Settings.this).showFacebookInterstitial();

                                }

                                @Override
                                public void onAdClicked(Ad ad) {

                                }

                                @Override
                                public void onLoggingImpression(Ad ad) {

                                }
                            };
                            // Here the screen opens only from onInterstitialDismissed; onError is
                            // wired to it too, so a failed load still opens the screen.
                            AdManager.getInstance(Settings.this).interstitial.loadAd(
                                    AdManager.getInstance(Settings.this).interstitial.buildLoadAdConfig().withAdListener(listener)
                                            .build()
                            );
                        } else {
                            // No interstitial is ready, so the screen opens at once. clickCount is
                            // not reset, so it stays above the limit and the next tap on any gated
                            // row tries again, by which time the Facebook load started here may
                            // have finished.
                            startActivity(new Intent(context, Backup_Info.class));
                            AdManager.getInstance(Settings.this).loadFacebookInterstitial(Settings.this);
                        }
                    }
                } else {
                    // At or below the limit: the screen opens directly, with no ad calls and no
                    // reload.
                    startActivity(new Intent(context, Backup_Info.class));
                }
            }
        });

        // Same gate as the instructions row, with DataToTrack as the destination. The class is
        // named in four places in this handler, and all four must stay the same.
        dataToTrackRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.clickCount++;
                if (AdManager.clickCount > AdManager.clickLimit) {

                    // AdMob is still preferred; readiness is checked fresh on every tap, not
                    // cached from an earlier tap.
                    if (AdManager.getInstance(Settings.this).isAdMobInterstitialReady()) {
                        AdManager.getInstance(Settings.this).showAdMobInterstitialDelayed(Settings.this);
                        // Setting the callback replaces any callback an earlier tap on another row
                        // left on this shared ad object, so closing this ad opens DataToTrack.
                        AdManager.getInstance(Settings.this).admobInterstitial.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        AdManager.getInstance(Settings.this).loadAdMobInterstitial();
                                        AdManager.clickCount = 0;
                                        startActivity(new Intent(context, DataToTrack.class));
                                    }
                                }
                        );
                    } else {
                        // The AdMob load only prepares for a later gated tap; this tap does not
                        // wait for it.
                        AdManager.getInstance(Settings.this).loadAdMobInterstitial();
                        // This tap reaches DataToTrack on every path: through the Facebook
                        // listener, or directly when no ad is ready.
                        if (AdManager.getInstance(Settings.this).isFacebookInterstitialReady()) {
                            InterstitialAdListener listener = new InterstitialAdListener() {
                                @Override
                                public void onInterstitialDisplayed(Ad ad) {

                                }

                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    // Runs after the ad closes, or through onError after a failed
                                    // load.
                                    startActivity(new Intent(context, DataToTrack.class));
                                    AdManager.clickCount = 0;
                                    AdManager.getInstance(Settings.this).loadFacebookInterstitial(Settings.this);
                                }

                                @Override
                                public void onError(Ad ad, AdError adError) {
                                    // Sends a failed load into the dismiss path, so the screen
                                    // still opens and the counter is still reset.
                                    onInterstitialDismissed(ad);

                                }

                                @Override
                                public void onAdLoaded(Ad ad) {
                                    AdManager.getInstance(Settings.this).showFacebookInterstitial();

                                }

                                @Override
                                public void onAdClicked(Ad ad) {

                                }

                                @Override
                                public void onLoggingImpression(Ad ad) {

                                }
                            };
                            AdManager.getInstance(Settings.this).interstitial.loadAd(
                                    AdManager.getInstance(Settings.this).interstitial.buildLoadAdConfig().withAdListener(listener)
                                            .build()
                            );
                        } else {
                            // Direct open without resetting the counter, so the next gated tap
                            // makes another ad attempt.
                            startActivity(new Intent(context, DataToTrack.class));
                            AdManager.getInstance(Settings.this).loadFacebookInterstitial(Settings.this);
                        }
                    }
                } else {
                    // Under the limit the tap only increments the shared counter and opens the
                    // screen.
                    startActivity(new Intent(context, DataToTrack.class));
                }
            }
        });

        // Same gate again, destination ImportantEvent; its four startActivity calls must name the
        // same class.
        impEventRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.clickCount++;
                if (AdManager.clickCount > AdManager.clickLimit) {

                    if (AdManager.getInstance(Settings.this).isAdMobInterstitialReady()) {
                        AdManager.getInstance(Settings.this).showAdMobInterstitialDelayed(Settings.this);
                        // Replaces the shared AdMob callback, so dismissing this ad opens
                        // ImportantEvent and not an earlier row's screen.
                        AdManager.getInstance(Settings.this).admobInterstitial.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        AdManager.getInstance(Settings.this).loadAdMobInterstitial();
                                        AdManager.clickCount = 0;
                                        startActivity(new Intent(context, ImportantEvent.class));
                                    }
                                }
                        );
                    } else {
                        // A refill of the AdMob slot starts even though this tap falls back to
                        // Facebook.
                        AdManager.getInstance(Settings.this).loadAdMobInterstitial();
                        if (AdManager.getInstance(Settings.this).isFacebookInterstitialReady()) {
                            InterstitialAdListener listener = new InterstitialAdListener() {
                                @Override
                                public void onInterstitialDisplayed(Ad ad) {

                                }

                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    // Opens ImportantEvent after the Facebook ad closes or fails
                                    // to load.
                                    startActivity(new Intent(context, ImportantEvent.class));
                                    AdManager.clickCount = 0;
                                    AdManager.getInstance(Settings.this).loadFacebookInterstitial(Settings.this);
                                }

                                @Override
                                public void onError(Ad ad, AdError adError) {
                                    onInterstitialDismissed(ad);

                                }

                                @Override
                                public void onAdLoaded(Ad ad) {
                                    AdManager.getInstance(Settings.this).showFacebookInterstitial();

                                }

                                @Override
                                public void onAdClicked(Ad ad) {

                                }

                                @Override
                                public void onLoggingImpression(Ad ad) {

                                }
                            };
                            AdManager.getInstance(Settings.this).interstitial.loadAd(
                                    AdManager.getInstance(Settings.this).interstitial.buildLoadAdConfig().withAdListener(listener)
                                            .build()
                            );
                        } else {
                            // No ad is ready: open now, keep the count above the limit and start a
                            // Facebook load for the next try.
                            startActivity(new Intent(context, ImportantEvent.class));
                            AdManager.getInstance(Settings.this).loadFacebookInterstitial(Settings.this);
                        }
                    }
                } else {
                    // Plain navigation when the shared count is still within clickLimit.
                    startActivity(new Intent(context, ImportantEvent.class));
                }
            }
        });

        // Same gate, destination DailyReminder; the four paths that start the screen must stay in
        // step.
        dailyReminderRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.clickCount++;
                if (AdManager.clickCount > AdManager.clickLimit) {

                    if (AdManager.getInstance(Settings.this).isAdMobInterstitialReady()) {
                        AdManager.getInstance(Settings.this).showAdMobInterstitialDelayed(Settings.this);
                        // Overwrites whatever dismiss callback the shared AdMob ad carried, so
                        // this tap's destination wins.
                        AdManager.getInstance(Settings.this).admobInterstitial.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        AdManager.getInstance(Settings.this).loadAdMobInterstitial();
                                        AdManager.clickCount = 0;
                                        startActivity(new Intent(context, DailyReminder.class));
                                    }
                                }
                        );
                    } else {
                        AdManager.getInstance(Settings.this).loadAdMobInterstitial();
                        if (AdManager.getInstance(Settings.this).isFacebookInterstitialReady()) {
                            InterstitialAdListener listener = new InterstitialAdListener() {
                                @Override
                                public void onInterstitialDisplayed(Ad ad) {

                                }

                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    // Opens DailyReminder, then resets the shared count and
                                    // reloads the Facebook ad.
                                    startActivity(new Intent(context, DailyReminder.class));

                                    AdManager.clickCount = 0;
                                    AdManager.getInstance(Settings.this).loadFacebookInterstitial(Settings.this);
                                }

                                @Override
                                public void onError(Ad ad, AdError adError) {
                                    onInterstitialDismissed(ad);

                                }

                                @Override
                                public void onAdLoaded(Ad ad) {
                                    AdManager.getInstance(Settings.this).showFacebookInterstitial();

                                }

                                @Override
                                public void onAdClicked(Ad ad) {

                                }

                                @Override
                                public void onLoggingImpression(Ad ad) {

                                }
                            };
                            AdManager.getInstance(Settings.this).interstitial.loadAd(
                                    AdManager.getInstance(Settings.this).interstitial.buildLoadAdConfig().withAdListener(listener)
                                            .build()
                            );
                        } else {
                            // Immediate open; the count is left above the limit so a later gated
                            // tap tries an ad again.
                            startActivity(new Intent(context, DailyReminder.class));
                            AdManager.getInstance(Settings.this).loadFacebookInterstitial(Settings.this);
                        }
                    }
                } else {
                    // Count within the limit: open DailyReminder with no ad work.
                    startActivity(new Intent(context, DailyReminder.class));
                }
            }
        });

        // Same gate, destination General, repeated on four paths like the rows above.
        generalRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.clickCount++;
                if (AdManager.clickCount > AdManager.clickLimit) {

                    if (AdManager.getInstance(Settings.this).isAdMobInterstitialReady()) {
                        AdManager.getInstance(Settings.this).showAdMobInterstitialDelayed(Settings.this);
                        // The dismiss callback is re-set on each gated tap, so General opens only
                        // from this tap's ad.
                        AdManager.getInstance(Settings.this).admobInterstitial.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        AdManager.getInstance(Settings.this).loadAdMobInterstitial();
                                        AdManager.clickCount = 0;
                                        startActivity(new Intent(context, General.class));


                                    }
                                }
                        );
                    } else {
                        AdManager.getInstance(Settings.this).loadAdMobInterstitial();
                        if (AdManager.getInstance(Settings.this).isFacebookInterstitialReady()) {
                            InterstitialAdListener listener = new InterstitialAdListener() {
                                @Override
                                public void onInterstitialDisplayed(Ad ad) {

                                }

                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    // Opens General after the Facebook ad closes or errors, then
                                    // resets the count and reloads.
                                    startActivity(new Intent(context, General.class));

                                    AdManager.clickCount = 0;
                                    AdManager.getInstance(Settings.this).loadFacebookInterstitial(Settings.this);
                                }

                                @Override
                                public void onError(Ad ad, AdError adError) {
                                    onInterstitialDismissed(ad);

                                }

                                @Override
                                public void onAdLoaded(Ad ad) {
                                    AdManager.getInstance(Settings.this).showFacebookInterstitial();

                                }

                                @Override
                                public void onAdClicked(Ad ad) {

                                }

                                @Override
                                public void onLoggingImpression(Ad ad) {

                                }
                            };
                            AdManager.getInstance(Settings.this).interstitial.loadAd(
                                    AdManager.getInstance(Settings.this).interstitial.buildLoadAdConfig().withAdListener(listener)
                                            .build()
                            );
                        } else {
                            // No ad ready: open General straight away and leave the count high for
                            // the next tap.
                            startActivity(new Intent(context, General.class));
                            AdManager.getInstance(Settings.this).loadFacebookInterstitial(Settings.this);
                        }
                    }
                } else {
                    // Within the limit: open General directly.
                    startActivity(new Intent(context, General.class));
                }
            }
        });

        // Deletion sits behind a confirmation dialog, and nothing is removed unless Ok is pressed.
        deleteAllRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new database helper is created on each tap, before the dialog opens, and the
                // Ok handler captures it.
                final BloodSugarDatabase database = new BloodSugarDatabase(context);
                androidx.appcompat.app.AlertDialog.Builder alert = new androidx.appcompat.app.AlertDialog.Builder(context);

                alert.setTitle("Delete All Records Confirmation");
                alert.setMessage("Are you sure want to delete all logs?");

                // Ok clears the tables in the dialog callback, on the main thread.
                alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        try {
                            // An exception here is only printed, so the user sees no error message
                            // and the dialog closes in either case.
                            database.clearTables();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                // Cancel does nothing beyond the dismissal the dialog performs itself.
                alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                });

                // This row never touches AdManager.clickCount, so deleting does not count toward
                // the ad gate.
                alert.show();


            }
        });
        // Backup goes through the permission check first, then the same ad gate, and the action is
        // a backup run in place of opening a screen.
        backupRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prompts only when a storage permission is not granted, and the prompt answers
                // asynchronously. On a tap made without permission, the check below is still
                // false, so that tap only asks and the user taps again after granting.
                requestStoragePermissions();

                if (hasPermissions(Settings.this, Settings.this.storagePermissions)) {
                    // Only a tap that passes the permission check counts toward the shared ad
                    // gate.
                    AdManager.clickCount++;
                    if (AdManager.clickCount > AdManager.clickLimit) {

                        // The AdMob path runs the backup from the dismiss callback, so it starts
                        // only after the ad has closed.
                        if (AdManager.getInstance(Settings.this).isAdMobInterstitialReady()) {
                            AdManager.getInstance(Settings.this).showAdMobInterstitialDelayed(Settings.this);
                            AdManager.getInstance(Settings.this).admobInterstitial.setFullScreenContentCallback(
                                    new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            AdManager.getInstance(Settings.this).loadAdMobInterstitial();
                                            AdManager.clickCount = 0;
                                            // The same backup call with true, an empty
                                            // string and -1 appears on every path of this handler;
                                            // keep the four copies identical.
                                            backupHelper.backup(progress, true, "", -1);
                                        }
                                    }
                            );
                        } else {
                            AdManager.getInstance(Settings.this).loadAdMobInterstitial();
                            if (AdManager.getInstance(Settings.this).isFacebookInterstitialReady()) {
                                InterstitialAdListener listener = new InterstitialAdListener() {
                                    @Override
                                    public void onInterstitialDisplayed(Ad ad) {

                                    }

                                    @Override
                                    public void onInterstitialDismissed(Ad ad) {
                                        // The backup starts after the Facebook ad closes, or at
                                        // once through onError when the load fails.
                                        backupHelper.backup(progress, true, "", -1);
                                        AdManager.clickCount = 0;
                                        AdManager.getInstance(Settings.this).loadFacebookInterstitial(Settings.this);
                                    }

                                    @Override
                                    public void onError(Ad ad, AdError adError) {
                                        // Sends a failed load into the dismiss path, so a failed
                                        // ad still leads to a backup.
                                        onInterstitialDismissed(ad);

                                    }

                                    @Override
                                    public void onAdLoaded(Ad ad) {
                                        AdManager.getInstance(Settings.this).showFacebookInterstitial();

                                    }

                                    @Override
                                    public void onAdClicked(Ad ad) {

                                    }

                                    @Override
                                    public void onLoggingImpression(Ad ad) {

                                    }
                                };
                                AdManager.getInstance(Settings.this).interstitial.loadAd(
                                        AdManager.getInstance(Settings.this).interstitial.buildLoadAdConfig().withAdListener(listener)
                                                .build()
                                );
                            } else {
                                // No ad is ready: back up now, start a Facebook load and leave the
                                // count above the limit.
                                backupHelper.backup(progress, true, "", -1);
                                AdManager.getInstance(Settings.this).loadFacebookInterstitial(Settings.this);
                            }
                        }
                    } else {
                        // Within the limit, a permitted tap backs up directly with no ad calls.
                        backupHelper.backup(progress, true, "", -1);
                    }
                }
            }
        });
        // Uses the same permission check and ad gate as backup. The action opens Restore with the
        // extra RestoreFrom set to 0 on all four paths.
        restoreRow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                requestStoragePermissions();
                // As with backup, a tap made before permission is granted stops here after the
                // request is made.
                if (hasPermissions(Settings.this, Settings.this.storagePermissions)) {
                    AdManager.clickCount++;
                    if (AdManager.clickCount > AdManager.clickLimit) {

                        if (AdManager.getInstance(Settings.this).isAdMobInterstitialReady()) {
                            AdManager.getInstance(Settings.this).showAdMobInterstitialDelayed(Settings.this);
                            AdManager.getInstance(Settings.this).admobInterstitial.setFullScreenContentCallback(
                                    new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            AdManager.getInstance(Settings.this).loadAdMobInterstitial();
                                            AdManager.clickCount = 0;
                                            // Restore opens only after the AdMob ad is dismissed,
                                            // with the same extra as the other paths.
                                            startActivity(new Intent(context, Restore.class).putExtra("RestoreFrom", 0));
                                        }
                                    }
                            );
                        } else {
                            AdManager.getInstance(Settings.this).loadAdMobInterstitial();
                            if (AdManager.getInstance(Settings.this).isFacebookInterstitialReady()) {
                                InterstitialAdListener listener = new InterstitialAdListener() {
                                    @Override
                                    public void onInterstitialDisplayed(Ad ad) {

                                    }

                                    @Override
                                    public void onInterstitialDismissed(Ad ad) {
                                        // Opens Restore after the Facebook ad closes, or through
                                        // onError after a failed load.
                                        startActivity(new Intent(context, Restore.class).putExtra("RestoreFrom", 0));
                                        AdManager.clickCount = 0;
                                        AdManager.getInstance(Settings.this).loadFacebookInterstitial(Settings.this);
                                    }

                                    @Override
                                    public void onError(Ad ad, AdError adError) {
                                        onInterstitialDismissed(ad);

                                    }

                                    @Override
                                    public void onAdLoaded(Ad ad) {
                                        AdManager.getInstance(Settings.this).showFacebookInterstitial();

                                    }

                                    @Override
                                    public void onAdClicked(Ad ad) {

                                    }

                                    @Override
                                    public void onLoggingImpression(Ad ad) {

                                    }
                                };
                                AdManager.getInstance(Settings.this).interstitial.loadAd(
                                        AdManager.getInstance(Settings.this).interstitial.buildLoadAdConfig().withAdListener(listener)
                                                .build()
                                );
                            } else {
                                // No ad is ready: open Restore at once and start a Facebook load
                                // for the next gated tap.
                                startActivity(new Intent(context, Restore.class).putExtra("RestoreFrom", 0));
                                AdManager.getInstance(Settings.this).loadFacebookInterstitial(Settings.this);
                            }
                        }
                    } else {
                        // Within the limit: open Restore directly with RestoreFrom 0.
                        startActivity(new Intent(context, Restore.class).putExtra("RestoreFrom", 0));
                    }
                }
            }
        });

        signOutRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Each option pairs a pattern with a sample rendered by AlarmScheduler.formatDate. Every
        // sample uses the same millisecond constant, so the samples differ only by pattern.
        this.dateFormats = new ArrayList<>();
        FlagRow option = new FlagRow();
        option.pattern = "MM.dd.yy";
        // The sample is computed from the pattern just assigned, so each pattern must be set
        // before its sample is formatted.
        option.sample = AlarmScheduler.formatDate(1445970600000L, option.pattern);
        // addItemWrapper stores the current option and returns an object to fill next; the final
        // option is added directly below, since nothing follows it.
        option = AdLayoutHelper.addItemWrapper(dateFormats, option);
        option.pattern = "dd.MM.yy";
        option.sample = AlarmScheduler.formatDate(1445970600000L, option.pattern);
        option = AdLayoutHelper.addItemWrapper(dateFormats, option);
        option.pattern = "yy.MM.dd";
        option.sample = AlarmScheduler.formatDate(1445970600000L, option.pattern);
        option = AdLayoutHelper.addItemWrapper(dateFormats, option);
        option.pattern = "MM.dd.yyyy";
        option.sample = AlarmScheduler.formatDate(1445970600000L, option.pattern);
        option = AdLayoutHelper.addItemWrapper(dateFormats, option);
        option.pattern = "dd.MM.yyyy";
        option.sample = AlarmScheduler.formatDate(1445970600000L, option.pattern);
        option = AdLayoutHelper.addItemWrapper(dateFormats, option);
        option.pattern = "yyyy.MM.dd";
        option.sample = AlarmScheduler.formatDate(1445970600000L, option.pattern);
        option = AdLayoutHelper.addItemWrapper(dateFormats, option);
        option.pattern = "MM-dd-yy";
        option.sample = AlarmScheduler.formatDate(1445970600000L, option.pattern);
        option = AdLayoutHelper.addItemWrapper(dateFormats, option);
        option.pattern = "dd-MM-yy";
        option.sample = AlarmScheduler.formatDate(1445970600000L, option.pattern);
        option = AdLayoutHelper.addItemWrapper(dateFormats, option);
        option.pattern = "yy-MM-dd";
        option.sample = AlarmScheduler.formatDate(1445970600000L, option.pattern);
        option = AdLayoutHelper.addItemWrapper(dateFormats, option);
        option.pattern = "MM-dd-yyyy";
        option.sample = AlarmScheduler.formatDate(1445970600000L, option.pattern);
        option = AdLayoutHelper.addItemWrapper(dateFormats, option);
        option.pattern = "dd-MM-yyyy";
        option.sample = AlarmScheduler.formatDate(1445970600000L, option.pattern);
        option = AdLayoutHelper.addItemWrapper(dateFormats, option);
        option.pattern = "yyyy-MM-dd";
        option.sample = AlarmScheduler.formatDate(1445970600000L, option.pattern);
        option = AdLayoutHelper.addItemWrapper(dateFormats, option);
        option.pattern = "MM/dd/yy";
        option.sample = AlarmScheduler.formatDate(1445970600000L, option.pattern);
        option = AdLayoutHelper.addItemWrapper(dateFormats, option);
        option.pattern = "dd/MM/yy";
        option.sample = AlarmScheduler.formatDate(1445970600000L, option.pattern);
        option = AdLayoutHelper.addItemWrapper(dateFormats, option);
        option.pattern = "yy/MM/dd";
        option.sample = AlarmScheduler.formatDate(1445970600000L, option.pattern);
        option = AdLayoutHelper.addItemWrapper(dateFormats, option);
        option.pattern = "MM/dd/yyyy";
        option.sample = AlarmScheduler.formatDate(1445970600000L, option.pattern);
        option = AdLayoutHelper.addItemWrapper(dateFormats, option);
        option.pattern = "dd/MM/yyyy";
        option.sample = AlarmScheduler.formatDate(1445970600000L, option.pattern);
        option = AdLayoutHelper.addItemWrapper(dateFormats, option);
        option.pattern = "yyyy/MM/dd";
        option.sample = AlarmScheduler.formatDate(1445970600000L, option.pattern);
        option = AdLayoutHelper.addItemWrapper(dateFormats, option);
        option.pattern = "MMM dd yyyy";
        option.sample = AlarmScheduler.formatDate(1445970600000L, option.pattern);
        option = AdLayoutHelper.addItemWrapper(dateFormats, option);
        option.pattern = "dd MMM yyyy";
        option.sample = AlarmScheduler.formatDate(1445970600000L, option.pattern);
        option = AdLayoutHelper.addItemWrapper(dateFormats, option);
        option.pattern = "yyyy MMM dd";
        option.sample = AlarmScheduler.formatDate(1445970600000L, option.pattern);
        option = AdLayoutHelper.addItemWrapper(dateFormats, option);
        option.pattern = "MMMM dd yyyy";
        option.sample = AlarmScheduler.formatDate(1445970600000L, option.pattern);
        option = AdLayoutHelper.addItemWrapper(dateFormats, option);
        option.pattern = "dd MMMM yyyy";
        option.sample = AlarmScheduler.formatDate(1445970600000L, option.pattern);
        option = AdLayoutHelper.addItemWrapper(dateFormats, option);
        option.pattern = "yyyy MMMM dd";
        option.sample = AlarmScheduler.formatDate(1445970600000L, option.pattern);
        option = AdLayoutHelper.addItemWrapper(dateFormats, option);
        option.pattern = "MMM dd, yyyy";
        option.sample = AlarmScheduler.formatDate(1445970600000L, option.pattern);
        option = AdLayoutHelper.addItemWrapper(dateFormats, option);
        option.pattern = "dd MMM, yyyy";
        option.sample = AlarmScheduler.formatDate(1445970600000L, option.pattern);
        option = AdLayoutHelper.addItemWrapper(dateFormats, option);
        option.pattern = "MMMM dd, yyyy";
        option.sample = AlarmScheduler.formatDate(1445970600000L, option.pattern);
        option = AdLayoutHelper.addItemWrapper(dateFormats, option);
        option.pattern = "dd MMMM, yyyy";
        option.sample = AlarmScheduler.formatDate(1445970600000L, option.pattern);
        dateFormats.add(option);

        // Preselect the saved date format, falling back to the first one.
        ArrayList<FlagRow> list = this.dateFormats;
        // A null or unknown saved pattern matches nothing and leaves index at 0, the first option.
        // No two patterns in the list differ only by letter case, so equalsIgnoreCase can match at
        // most one entry.
        String savedFormat = AlarmScheduler.getDateFormatPref(context);
        int index = 0;
        // The break keeps the first match, which, as noted above, can only be a single entry.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).pattern.equalsIgnoreCase(savedFormat)) {
                index = i;
                break;
            }
        }
        this.selectedDateFormatIndex = index;
        // Only the matched option gets the flag, and it is set before the adapter is built, so the
        // adapter receives the list with the current choice already marked.
        dateFormats.get(index).selected = true;
        // The adapter gets the same list instance whose order defines the spinner positions.
        this.dateFormatSpinner.setAdapter(new SpinnerOptionAdapter(this, dateFormats));
        // setSelection uses the same index as the flag, so the item shown and the marked item
        // agree. Later picks go to DateFormatSelectListener, which receives this activity.
        this.dateFormatSpinner.setSelection(this.selectedDateFormatIndex);
        this.dateFormatSpinner.setOnItemSelectedListener(new DateFormatSelectListener(Settings.this));
    }

    /**
     * Only request code 112 is handled: requestStoragePermissions uses it, and so does the
     * re-request below. Other codes go to super only.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissionString, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissionString, grantResults);
        // Must stay equal to the code passed in requestStoragePermissions, or the answer to that
        // request is ignored here.
        if (requestCode == 112) {
            int length = permissionString.length;

            // 0 = all granted, 1 = denied but may be asked again, 2 = denied for good
            int result = 0;
            // Scans the answers in order, and a permanent denial ends the scan at once, so 2 wins
            // even when earlier denials were askable. Example: granted then askable denial gives
            // 1; askable denial then permanent denial gives 2; all granted gives 0.
            for (int i = 0; i < length; i++) {
                String permission = permissionString[i];

                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {

                    // Below API 23 there is no runtime prompt, and a false rationale after a
                    // denial means the platform will not show the prompt again. Both cases count
                    // as permanent, and the user is sent to the app settings.
                    if (Build.VERSION.SDK_INT < 23 || !shouldShowRequestPermissionRationale(permission)) {

                        // the user has to enable the permission in the app settings
                        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
                        alertBuilder.setMessage("This application requires permission. Please ensure that this is enabled in settings, then press the back button to continue ");
                        // The dialog cannot be cancelled, so the user has to press OK, which
                        // PermissionRationaleListener handles.
                        alertBuilder.setCancelable(false);
                        // Result 2 neither re-requests nor creates the folder; the method ends
                        // after this dialog.
                        alertBuilder.setPositiveButton("OK", new PermissionRationaleListener(this));
                        alertBuilder.show();
                        result = 2;
                        break;
                    }
                    result = 1;
                }
            }
            // At least one denial can be asked again and none is permanent: the same permissions
            // are requested again under 112, and that answer comes back into this method.
            if (result == 1) {
                ActivityCompat.requestPermissions(this, permissionString, 112);
                return;
            }
            // All permissions granted: create the app folder under the external storage root.
            if (result == 0) {
                // all permissions granted
                final String rootdir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "BloodSugar_Tracker";
                File f = new File(rootdir);
                // An existing folder is left as it is. mkdir creates only this last level, and its
                // result is not checked.
                if (!f.exists()) {
                    f.mkdir();
                }
            }
        }
    }

    /**
     * Returns true below API 23, where permissions are granted at install, and also for a null or
     * empty list. Otherwise it returns false at the first permission not granted and true when all
     * are granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        // The null check keeps a null varargs array from reaching the loop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }

        }
        // Reached when the API is below 23, when the list is null or empty, or when every
        // permission passed.
        return true;
    }
    //Requesting permission

    public void requestStoragePermissions() {
        // Prompts only on API 23 and later when a storage permission is not granted. The outcome
        // arrives later in onRequestPermissionsResult, so callers cannot see it when this method
        // returns; the logs record only which branch ran.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Log.i("Permission length", "onCreate: " + storagePermissions.length);
            // Skips the prompt when both permissions are already held, so calling this on every
            // tap is harmless once they are granted.
            if (!hasPermissions(this, this.storagePermissions)) {
                Log.d("TAG", "@@@ IN IF hasPermissions");
                ActivityCompat.requestPermissions(this, this.storagePermissions, 112);

            } else {
                Log.d("TAG", "@@@ IN ELSE hasPermissions");
            }
        } else {
            Log.d("TAG", "@@@ IN ELSE  Build.VERSION.SDK_INT >= 23");
        }

    }

    /**
     * A result for request code 112 runs requestStoragePermissions again, which prompts only if a
     * permission is still not granted. Code 1001 with RESULT_OK shows a toast, and any other code
     * does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Each case ends in break on every branch, so no case falls through into the next.
        switch (requestCode) {
            case 112:
                if (requestCode == 112) {
                    requestStoragePermissions();
                    Log.d("Settingg", "return");
                    break;
                } else {
                    break;
                }

            // Any result code other than RESULT_OK for 1001 passes silently.
            case 1001:
                if (resultCode == RESULT_OK) {
                    Toast.makeText(this, "Backup successufly loaded!", Toast.LENGTH_SHORT).show();
                    break;
                } else {
                    break;
                }

            default:
                break;
        }


    }

    /**
     * The banner is destroyed before super.onDestroy. The null checks here and in the pause and
     * resume overrides guard against an adView that was never created.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * The banner is paused before super.onPause and resumed after super.onResume, mirroring the
     * activity's own order.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * The banner resumes only after super.onResume, once the activity is running again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
}
