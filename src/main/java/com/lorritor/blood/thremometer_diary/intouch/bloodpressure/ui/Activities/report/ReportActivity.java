package com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.Activities.report;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import b.b.c.j;

import app.common.AdManager;
import app.common.databinding.ReportBinding;
import app.common.ui.ValueFormatter;
import app.common.ui.model.A1cRecord;
import app.common.ui.model.report.ReportRow;
import app.common.ui.screens.activities.report.ExportPermissionListener;
import app.common.ui.screens.activities.report.NavigationClickListener;
import app.common.ui.screens.activities.report.ReportLoadCallback;
import app.common.ui.screens.activities.report.SpinnerItemListener;
import app.bloodsugar.storage.BloodSugarDatabase;
import app.common.ui.util.DateFormats;
import app.common.ui.util.ReportLoadTask;
import app.ui.AlarmScheduler;
import c.i.b.b_2;
import c.i.b.c0;
import c.i.b.d0;
import c.i.b.e0;
import c.i.b.n;
import c.i.b.s0.k;
import c.i.b.s0.n0;
import c.i.b.s0.u1;
import c.i.b.s0.w2;
import c.i.b.s0.y1;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.lorritor.blood.thremometer_diary.intouch.R;
import com.google.android.gms.ads.AdView;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ReportActivity extends j implements View.OnClickListener {


    public long fromMillis, toMillis;
    public ReportBinding binding;
    public BloodSugarDatabase dataHelper;
    public TextView txtDateFrom, txtDateTo;
    public AdView adView;

    public ArrayList<ReportRow> rows;
    public static final int DEFAULT_INDEX = 0;
    public CardView reportsCard;
    public CardView exportCard;
    public CardView dateFromCard;
    public CardView dateFromCardView;

    public String title = "";

    public Context context;

    public y1 pdfDocument;

    public Spinner typeSpinner;
    public Toolbar toolbar;

    public static void refresh(ReportActivity activity) {
        new ReportLoadTask(activity, true, "", new ReportLoadCallback(activity)).execute();
    }

    /**
     * Returns false when the range holds no records or when anything throws, so callers cannot
     * tell an empty range from a failure. The rows list is cleared only when records exist, so
     * after a false result it still holds the previous report.
     */
    public final boolean loadRows() {
        List<A1cRecord> list = new ArrayList<>();
        try {
            list.addAll(dataHelper.getA1cRecordsBetween(fromMillis, toMillis));
            if (list.size() > 0) {
                rows.clear();
                ReportRow header = new ReportRow();
                header.cells = new ArrayList<>();
                header.cells.add("Datetime");
                header.cells.add("A1C");
                header.cells.add("Avg Sugar Concentration");
                header.cells.add("Notes");
                rows.add(header);
                for (int i = 0; i < list.size(); i++) {
                    ReportRow nextRow = new ReportRow();
                    nextRow.cells = new ArrayList<>();
                    nextRow.cells.add("" + AlarmScheduler.formatDate(list.get(i).timestamp, AlarmScheduler.getDatePattern(this) + " " + DateFormats.DEV_TIME_SHOW_LOG));
                    nextRow.cells.add("" + ValueFormatter.formatOneDecimal(list.get(i).a1c.floatValue()));
                    if (!AlarmScheduler.usesMmol(this)) {
                        nextRow.cells.add("" + ValueFormatter.formatOneDecimal(list.get(i).sugarMgDl.floatValue()) + " mg/dL");
                    } else {
                        nextRow.cells.add("" + ValueFormatter.formatOneDecimal(list.get(i).sugarMmol.floatValue()) + " mmol/L");
                    }
                    nextRow.cells.add("" + list.get(i).notes);

                    rows.add(nextRow);
                }
                writePdf(rows);
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public final void writePdf(ArrayList<ReportRow> rows) {
        // The column count comes from the header row, which is always first and has four cells.
        // Every data row also has four cells, so the table fills row by row without gaps.
        int columnsCount = rows.get(0).cells.size();
        pdfDocument = new y1(columnsCount);
        // configure the table's default cell
        if (pdfDocument.p.L != null) {
            pdfDocument.p.L.F[0] = false;
            pdfDocument.p.L.F[1] = false;
        }
        pdfDocument.p.D = 1;
        pdfDocument.p.C.g = 1;
        pdfDocument.v = 100f;
        pdfDocument.D = 0f;
        pdfDocument.E = 0f;
        for (int i = 0; i < rows.size(); i++) {
            for (int j = 0; j < rows.get(i).cells.size(); j++) {
                // add the text as a new cell, using the default cell as template
                e0 phrase = new e0(Float.NaN, rows.get(i).cells.get(j), new n());
                pdfDocument.p.L = null;
                pdfDocument.p.O = null;
                pdfDocument.p.S = phrase;
                pdfDocument.p.C.q(phrase);
                pdfDocument.a(pdfDocument.p).W = new c.i.b.a_2();
                pdfDocument.p.H(null);
            }
            // Row 0 (DEFAULT_INDEX) is the header. This check runs after that row's cells are
            // added, so only the first table row gets the header styling.
            if (i == DEFAULT_INDEX) {
                // the first row is the header row
                pdfDocument.u = 1;
                for (u1 cell : pdfDocument.x(0).m) {
                    cell.p = c.i.b.e_2.c_4;
                }
            }
        }
        java.text.SimpleDateFormat date = null;
        w2 writer = null;
        c.i.b.j document = new c.i.b.j(c0.a, 16, 16, 16, 16);
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "SugarReports";
        File folder = new File(path);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        FileOutputStream fos = null;
        File f = null;
        String sFileName = "";
        try {
            // The name uses day_month_year with a 12-hour clock and an AM/PM marker. It changes
            // only once per second, so two exports in the same second get the same file name.
            date = new java.text.SimpleDateFormat("dd_MM_yyyy_hh:mm:ss a");
            Calendar cal = Calendar.getInstance();
            long timeStamptoset = cal.getTimeInMillis();
            sFileName = "Report_" + date.format(new Date(timeStamptoset)) + ".pdf";
            f = new File(folder, sFileName);
            fos = new FileOutputStream(f);
            writer = w2.E(document, fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();

            document.b();
            String appLink = "https://play.google.com/store/apps/details?id=" + getPackageName();
            b_2 hyperLink = new b_2(appLink);
            hyperLink.p = appLink;

            String heading = title + " Report";
            heading = heading.toUpperCase();
            n f11 = new n(n.a_2.TIMES_ROMAN, 18, 1, null);
            d0 title = new d0(heading, f11);
            title.p = 1;
            title.add(hyperLink);
            try {
                document.a(title);
            } catch (c.i.b.k e1) {
                e1.printStackTrace();
            }
            String Reporttext = "(From " + AlarmScheduler.formatDate(fromMillis, AlarmScheduler.getDatePattern(this)) + " to " + AlarmScheduler.formatDate(toMillis, AlarmScheduler.getDatePattern(this)) + ")";
            n f1 = new n(n.a_2.TIMES_ROMAN, 18, 1, null);
            d0 textChunck = new d0(Reporttext, f1);
            textChunck.p = 1;
            d0 emptyPara = new d0(" ");
            textChunck.add(emptyPara);

            try {
                document.a(textChunck);
            } catch (c.i.b.k e1) {
                e1.printStackTrace();
            }
            try {
                document.a(pdfDocument);

            } catch (c.i.b.k e1) {
                e1.printStackTrace();
            }
            try {
                n0 cb = writer.B();
                n cffBold = new n(n.a_2.TIMES_ROMAN, 16, 1, null);

                // x is the page's left edge plus the document's own offset plus 10 points. y is
                // the midpoint between the top and bottom bounds, shifted by the document's
                // offset. The footer line is drawn at this position on the writer's direct
                // content.
                float x = document.n.l + document.r + 10,
                        y = (document.n.m - document.p - (document.n.k_2 + document.o)) / 2 + document.o;
                e0 chunkString = new e0(Float.NaN, "Created by : Blood Sugar Test Info Diary & Blood Pressure Tracker", cffBold);
                k.r(cb, 1, chunkString, y, x, 0);
            } catch (Exception e1) {
                e1.printStackTrace();
            }


            try {
                document.close();
                // This broadcast runs after close, so the scan sees the finished file.
                scanMediaFile(context, f);
                showAdThenOpenList();

            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } catch (c.i.b.k e) {
            e.printStackTrace();
            document.b();
            String appLink = "https://play.google.com/store/apps/details?id=" + getPackageName();
            b_2 hyperLink = new b_2(appLink);
            hyperLink.p = appLink;
            String heading = title + " Report";

            heading = heading.toUpperCase();

            n f1 = new n(n.a_2.TIMES_ROMAN, 18, 1, null);
            d0 title = new d0(heading, f1);
            title.p = 1;
            title.add(hyperLink);
            try {
                document.a(title);
            } catch (c.i.b.k e1) {
                e1.printStackTrace();
            }
            String Reporttext = "(From " + AlarmScheduler.formatDate(fromMillis, AlarmScheduler.getDatePattern(this)) + " to " + AlarmScheduler.formatDate(toMillis, AlarmScheduler.getDatePattern(this)) + ")";
            n f11 = new n(n.a_2.TIMES_ROMAN, 18, 1, null);
            d0 textChunck = new d0(Reporttext, f11);
            textChunck.p = 1;
            d0 emptyPara = new d0(" ");
            textChunck.add(emptyPara);

            try {
                document.a(textChunck);
            } catch (c.i.b.k e1) {
                e1.printStackTrace();
            }
            try {
                document.a(pdfDocument);

            } catch (c.i.b.k e1) {
                e1.printStackTrace();
            }
            try {
                n0 cb = writer.B();
                n cffBold = new n(n.a_2.TIMES_ROMAN, 16, 1, null);

                float x = document.n.l + document.r + 10,
                        y = (document.n.m - document.p - (document.n.k_2 + document.o)) / 2 + document.o;
                e0 chunkString = new e0(Float.NaN, "Created by : Blood Sugar Test Info Diary & Blood Pressure Tracker", cffBold);
                k.r(cb, 1, chunkString, y, x, 0);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            try {
                document.close();
                scanMediaFile(context, f);
                showAdThenOpenList();

            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        // This is the normal path, reached after the writer is created. It adds the content in
        // this order: linked title, date-range line, then the table.
        document.b();
        String appLink = "https://play.google.com/store/apps/details?id=" + getPackageName();
        b_2 hyperLink = new b_2(appLink);
        hyperLink.p = appLink;
        String heading = title + " Report";
        heading = heading.toUpperCase();

        n f_1 = new n(n.a_2.TIMES_ROMAN, 18, 1, null);
        d0 title = new d0(heading, f_1);
        title.p = 1;
        title.add(hyperLink);
        try {
            document.a(title);
        } catch (c.i.b.k e1) {
            e1.printStackTrace();
        }
        String Reporttext = "(From " + AlarmScheduler.formatDate(fromMillis, AlarmScheduler.getDatePattern(this)) + " to " + AlarmScheduler.formatDate(toMillis, AlarmScheduler.getDatePattern(this)) + ")";
        n f11 = new n(n.a_2.TIMES_ROMAN, 18, 1, null);
        d0 textChunck = new d0(Reporttext, f11);
        textChunck.p = 1;
        d0 emptyPara = new d0(" ");
        textChunck.add(emptyPara);

        try {
            document.a(textChunck);
        } catch (c.i.b.k e1) {
            e1.printStackTrace();
        }

        try {
            document.a(pdfDocument);
        } catch (c.i.b.k e) {
            e.printStackTrace();
        }

        try {
            n0 cb = writer.B();
            n cffBold = new n(n.a_2.TIMES_ROMAN, 16, 1, null);
            float x = document.n.l + document.r + 10,
                    y = (document.n.m - document.p - (document.n.k_2 + document.o)) / 2 + document.o;
            e0 chunkString = new e0(Float.NaN, "Created by : Blood Sugar Test Info Diary & Blood Pressure Tracker", cffBold);
            k.r(cb, 1, chunkString, y, x, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            document.close();
            scanMediaFile(context, f);
            showAdThenOpenList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call raises the shared click counter. An ad is shown only once the counter passes the
     * limit. The reports list opens right away when no ad is shown, or after the ad closes.
     */
    public final void showAdThenOpenList() {
        AdManager.clickCount++;
        if (AdManager.clickCount > AdManager.clickLimit) {
            if (AdManager.getInstance(ReportActivity.this).isNativeAdReady()) {

                AdManager.getInstance(ReportActivity.this).showNativeAd(ReportActivity.this);
                // When the native ad closes, a new ad is prepared, the list opens and the counter
                // goes back to 0.
                AdManager.getInstance(ReportActivity.this).nativeAd.b(new c.h.b.a.a.j() {
                    @Override
                    public void a() {
                        AdManager.getInstance(ReportActivity.this)
                                .prepareAd();
                        startActivity(new Intent(ReportActivity.this, ReportsListActivity.class)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        AdManager.clickCount = 0;

                    }
                });
            } else {
                // A new ad is prepared before checking the interstitial, so a later call has one
                // ready even if none is ready now.
                AdManager.getInstance(ReportActivity.this)
                        .prepareAd();
                if (AdManager.getInstance(ReportActivity.this).isInterstitialReady()) {

                    AdManager.getInstance(ReportActivity.this).showInterstitialAd();
                    com.facebook.ads.InterstitialAd ad = AdManager.getInstance(ReportActivity.this).interstitialAd;
                    ad.loadAd(ad.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {

                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        // The list opens only when the interstitial is dismissed. If the ad fails,
                        // the list does not open from this path.
                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            startActivity(new Intent(ReportActivity.this, ReportsListActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            AdManager.getInstance(ReportActivity.this).resetCounter(ReportActivity.this);
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {

                        }

                        @Override
                        public void onAdLoaded(Ad ad) {

                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    }).build());
                    // The ad loaded above is stored back on the manager, so the dismissal listener
                    // stays with the shared instance.
                    AdManager.getInstance(ReportActivity.this).interstitialAd = ad;
                } else {
                    startActivity(new Intent(ReportActivity.this, ReportsListActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    AdManager.getInstance(ReportActivity.this).resetCounter(ReportActivity.this);
                }
            }
        } else {
            startActivity(new Intent(ReportActivity.this, ReportsListActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public void updateDateLabel(boolean isFrom) {
        long millis = isFrom ? fromMillis : toMillis;
        TextView textView = isFrom ? txtDateFrom : txtDateTo;
        textView.setText(AlarmScheduler.formatDate(millis, AlarmScheduler.getDatePattern(this)));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cardDateFrom:
                showDatePicker(true);
                break;
            case R.id.cardDateTo:
                showDatePicker(false);
                break;
            case R.id.cardExport:
                // Export and the reports list both need storage read and write access, because
                // reports are written under the external storage root.
                Dexter.withContext(this).withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .withListener(new ExportPermissionListener(this))
                        .check();
                break;
            case R.id.cardReports:
                Dexter.withContext(this).withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                                // The list opens whether or not the permissions were granted. The
                                // report only tells which ones were.
                                showAdThenOpenList();
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                                c.n.a.a.a_2.a(ReportActivity.this, "Permission is required", Toast.LENGTH_SHORT).show();
                            }
                        })
                        .check();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The data binding must be set before the banner listener below uses binding.n.n as its
        // fallback container.
        binding = (ReportBinding) b.l.d_2.b(this, R.layout.activity_report);
        adView = (AdView) findViewById(R.id.adView);
        c.h.b.a.a.e_2 adRequest = new c.h.b.a.a.e_2(new c.h.b.a.a.e_2.a_2());
        adView.b(adRequest);
        // If the banner fails to load, it is hidden and the manager's banner is shown in the
        // fallback container. If it loads, the fallback is hidden.
        adView.setAdListener(new c.h.b.a.a.c_2() {
            @Override
            public void c(c.h.b.a.a.k error) {
                adView.setVisibility(View.GONE);
                binding.n.n.setVisibility(View.VISIBLE);
                AdManager.getInstance(ReportActivity.this).attachBanner(ReportActivity.this, binding.n.n);
            }

            @Override
            public void e() {
                adView.setVisibility(View.VISIBLE);
                binding.n.n.setVisibility(View.GONE);
            }
        });
        context = this;
        rows = new ArrayList<>();
        dataHelper = new BloodSugarDatabase(this);
        typeSpinner = findViewById(R.id.spinnerType);

        dateFromCardView = findViewById(R.id.cardDateFrom);
        dateFromCard = findViewById(R.id.cardDateTo);
        exportCard = findViewById(R.id.cardExport);
        reportsCard = findViewById(R.id.cardReports);
        txtDateFrom = findViewById(R.id.txtDateFrom);
        txtDateTo = findViewById(R.id.txtDateTo);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_action_leftarrow);
        K(toolbar);
        G().m(true);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));

        dateFromCardView.setOnClickListener(this);
        dateFromCard.setOnClickListener(this);
        exportCard.setOnClickListener(this);
        reportsCard.setOnClickListener(this);

        // The default range ends now and starts one calendar day earlier, at the same time of day.
        final Calendar calendar = Calendar.getInstance();
        toMillis = calendar.getTimeInMillis();
        updateDateLabel(false);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        fromMillis = calendar.getTimeInMillis();
        updateDateLabel(true);

        typeSpinner.setOnItemSelectedListener(new SpinnerItemListener(this));
    }

    /**
     * This broadcast lets the media scanner index the new file so it appears in other apps without
     * a rescan.
     */
    public static void scanMediaFile(final Context context, final File fileName) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(fileName);
        intent.setData(contentUri);
        context.sendBroadcast(intent);

    }

    /**
     * The picker starts at the stored value for that end of the range.
     */
    public final void showDatePicker(boolean isFrom) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(isFrom ? fromMillis : toMillis);
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // Only year, month and day change, so the earlier time of day is kept.
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, day);
                if (isFrom) {
                    fromMillis = calendar.getTimeInMillis();
                    updateDateLabel(true);
                } else {
                    toMillis = calendar.getTimeInMillis();
                    updateDateLabel(false);
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Only the "from" picker is capped, at toMillis, so the start cannot be picked after the
        // end. The "to" picker has no lower bound.
        if (isFrom) {
            dialog.getDatePicker().setMaxDate(toMillis);
        }
        // A failure to show the dialog is logged and ignored, so the dates stay as they were.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // The banner is released before the activity is torn down. It is paused before
        // super.onPause and resumed after super.onResume, so it runs only while the activity is in
        // the foreground.
        if (adView != null) {
            adView.a();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.c();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.d();
        }
    }
}
