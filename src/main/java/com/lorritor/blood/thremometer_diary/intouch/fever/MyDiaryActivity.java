/*
 * Loads all stored measurement records from a TemperatureRepository on a background AsyncTask and
 * lists them in a vertical RecyclerView, with a no-data label when there are none and an adaptive
 * banner ad. onCreate opens the repository, wires the views and the ad, then starts LoadDataTask.
 * The task also fills static lookup tables of Celsius, Fahrenheit and pulse strings. It reports
 * back through the handler field: message 0 means the records are ready and 99 means loading
 * failed, so the list and animation views are changed on the handler's thread rather than on the
 * worker thread. Ad pause, resume and destroy follow the activity lifecycle.
 */
package com.lorritor.blood.thremometer_diary.intouch.fever;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.helpers2.AdLayoutHelper;
import app.diary.temperature.TemperatureDiaryAdapter;
import app.databinding.ActivityMyDiaryBindingBase;
import app.model3.MeasurementRecord;
import app.temperature.db.TemperatureRepository;
import ad.listeners.MyDiaryBannerListener;

import com.airbnb.lottie.LottieAnimationView;
import com.lorritor.blood.thremometer_diary.intouch.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class MyDiaryActivity extends AppCompatActivity {
    /**
     * Parallel to fahrenheitValues, so index i holds the same temperature in both. It is static so
     * it can be read without this instance once the task has filled it.
     */
    public static String[] celsiusValues;
    public static String[] fahrenheitValues;
    public static String[] pulseRates;
    /**
     * Set to the most recently created instance in onCreate.
     */
    public static Activity currentActivity;
    public TemperatureDiaryAdapter adapter;
    public RecyclerView recyclerView;
    public TextView noDataLabel;
    /**
     * doInBackground replaces this list with the repository's list rather than refilling it, so
     * the adapter is built from whatever list is current when message 0 arrives.
     */
    public ArrayList<MeasurementRecord> records = new ArrayList<>();
    public LottieAnimationView animationView;
    public LoadDataTask loadDataTask;
    public AdView adView;
    public TemperatureRepository dbHelper;
    /**
     * Created while the activity is constructed, so it is bound to that thread's looper and
     * handleMessage runs there, not on the task's worker thread.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message message) {
            ImageView imageView;
            int what = message.what;
            // Only 0 and 99 do anything. Any other value returns at once and leaves the animation
            // as it is.
            if (what != 0) {
                if (what == 99) {
                    imageView = MyDiaryActivity.this.animationView;
                } else {
                    return;
                }
            } else {
                // The layout manager and animator are set on each success message, before any
                // adapter is attached.
                MyDiaryActivity.this.recyclerView.setLayoutManager(new LinearLayoutManager(MyDiaryActivity.this, RecyclerView.VERTICAL, false));
                MyDiaryActivity.this.recyclerView.setItemAnimator(new DefaultItemAnimator());
                // An empty result shows the no-data label instead of attaching an adapter.
                if (MyDiaryActivity.this.records.size() > 0) {
                    MyDiaryActivity.this.noDataLabel.setVisibility(View.GONE);
                    MyDiaryActivity.this.adapter = new TemperatureDiaryAdapter(MyDiaryActivity.this.records, MyDiaryActivity.this);
                    MyDiaryActivity.this.recyclerView.setAdapter(MyDiaryActivity.this.adapter);
                } else {
                    MyDiaryActivity.this.noDataLabel.setVisibility(View.VISIBLE);
                }
                imageView = MyDiaryActivity.this.animationView;
            }
            // Both outcomes end by hiding the loading animation shown in onPreExecute.
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Started once from onCreate. All its work happens in doInBackground, and its results reach
     * the UI only through handler messages.
     */
    public class LoadDataTask extends AsyncTask<Void, Void, Void> {

        public LoadDataTask() {
        }

        public Void doInBackground(Void[] voidArr) {
            try {
                // The array sizes fix the ranges: 91 temperature entries and 250 pulse entries.
                MyDiaryActivity.celsiusValues = new String[91];
                MyDiaryActivity.fahrenheitValues = new String[91];
                MyDiaryActivity.pulseRates = new String[250];
                // Celsius 33.0 to 42.0 in 0.1 steps, with the Fahrenheit value rounded to one decimal
                for (int i = 0; i < MyDiaryActivity.celsiusValues.length; i++) {
                    // Index i maps to (330 + i) / 10, so i = 0 gives 33.0 and i = 90 gives 42.0.
                    float f = ((float) ((i * 1) + 330)) / 10.0f;
                    MyDiaryActivity.celsiusValues[i] = String.valueOf(f);
                    // Example: 33.0 * 1.8 + 32 = 91.4, which becomes 914 after multiplying by 10
                    // and rounding, then 91.4 again. For 42.0 the result is 107.6.
                    MyDiaryActivity.fahrenheitValues[i] = String.valueOf(((float) Math.round(((f * 1.8f) + 32.0f) * 10.0f)) / 10.0f);
                }
                for (int i = 0; i < MyDiaryActivity.pulseRates.length; i++) {
                    // Pulse strings start at 1, so index i holds i + 1; for example, index 71
                    // holds "72".
                    MyDiaryActivity.pulseRates[i] = String.valueOf(i + 1);
                }
                MyDiaryActivity.this.records.clear();
                // The query runs on the worker thread, so dbHelper must already be open when
                // execute is called.
                MyDiaryActivity.this.records = (ArrayList) MyDiaryActivity.this.dbHelper.getAllRecords();
                // Message 0 is sent only after records points at the newly loaded list.
                MyDiaryActivity.this.handler.sendMessage(MyDiaryActivity.this.handler.obtainMessage(0));
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception while building the tables or querying skips message 0. The list
                // and no-data label then stay unchanged, and only the animation is hidden.
                MyDiaryActivity.this.handler.sendMessage(MyDiaryActivity.this.handler.obtainMessage(99));
            }
            return null;
        }

        public void onPostExecute(Void voidR) {
            super.onPostExecute(null);
        }

        /**
         * Runs before doInBackground, so the animation is visible while loading. The null check
         * covers a layout without that view.
         */
        public void onPreExecute() {
            super.onPreExecute();
            if (MyDiaryActivity.this.animationView != null) {
                MyDiaryActivity.this.animationView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Closes the screen with a slide that mirrors the entering one set in onCreate.
     */
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.activity_slide_from_left, R.anim.activity_slide_to_right);
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Entering slide. onBackPressed applies the reverse pair.
        overridePendingTransition(R.anim.activity_slide_from_right, R.anim.activity_slide_to_left);

        ActivityMyDiaryBindingBase activityMyDiaryBindingBase = DataBindingUtil.setContentView(this, R.layout.activity_my_diary);
        this.adView = new AdView(this);
        this.adView.setAdUnitId(getString(R.string.banner_id));
        AdRequest.Builder builder = AdLayoutHelper.addAdView((FrameLayout) findViewById(R.id.ad_layout), this.adView);
        AdRequest adRequest = builder.build();

        DisplayMetrics metrics = AdLayoutHelper.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        // The adaptive banner width is given in dp; for example, 1080 px at density 2.625 gives
        // 411 dp.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (metrics.widthPixels / metrics.density));
        this.adView.setAdSize(adSize);
        this.adView.loadAd(adRequest);
        this.adView.setAdListener(new MyDiaryBannerListener(this));

        currentActivity = this;
        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);

        ((TextView) findViewById(R.id.toolbar_title)).setText("My");
        ((TextView) findViewById(R.id.toolbar_title_1)).setText("Diary");


        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The title comes from the two toolbar TextViews, so the built-in title is hidden.
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back_arrow);
        AnimationUtils.loadAnimation(this, R.anim.view_push);
        this.dbHelper = new TemperatureRepository(this);
        // Opened before the task starts, because doInBackground reads from it.
        this.dbHelper.open();
        this.animationView = findViewById(R.id.animation_view);
        this.noDataLabel = findViewById(R.id.lbl_no_data);
        // Stays hidden until message 0 decides whether any records exist.
        this.noDataLabel.setVisibility(View.GONE);


        this.recyclerView = findViewById(R.id.diary_rv_data);
        LoadDataTask loadDataTask = new LoadDataTask();
        this.loadDataTask = loadDataTask;
        loadDataTask.execute(new Void[0]);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.blank_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public void onDestroy() {
        if (this.adView != null) {
            this.adView.destroy();
        }
        super.onDestroy();
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar up arrow behaves like the back button, including its slide animation, and
        // the super result is still returned.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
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
