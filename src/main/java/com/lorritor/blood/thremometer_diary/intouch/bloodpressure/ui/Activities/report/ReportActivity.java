/*
 * Lets the user pick a date range, exports the A1C records in that range as a PDF table in a
 * folder on external storage, and then opens the list of saved reports, sometimes after an
 * interstitial ad. onCreate must run first: it creates rows, dataHelper and the views, and it sets
 * the default range. fromMillis and toMillis are shared state: the date pickers write them, and
 * loadRows and the PDF range line read them. loadRows fills rows and hands them to writePdf, which
 * lays out the document, saves it, asks the media scanner to index it and calls
 * showAdThenOpenList. The export and list cards both ask for storage permissions through Dexter
 * before they act.
 */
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

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdManager;
import app.databinding.ActivityReportBinding;
import app.common.ui.ValueFormatter;
import app.model2.A1cRecord;
import app.report.model.ReportRow;
import app.report.listeners.ReportPermissionListener;
import app.report.listeners.BackClickListener;
import app.report.listeners.ReportDataLoader;
import app.report.listeners.ReportTypeSelectListener;
import app.bloodsugar.storage.BloodSugarDatabase;
import app.util.async.DateFormats;
import app.util.async.ReportLoadTask;
import app.ui.AlarmScheduler;
import com.itextpdf.text.Anchor;
import com.itextpdf.text.Element;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Font;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.PdfPTable;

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

public class ReportActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Range bounds in epoch milliseconds. onCreate sets toMillis to now and fromMillis to the same
     * moment one day earlier. The date picker changes only the year, month and day, so each bound
     * keeps its original time of day.
     */
    public long fromMillis, toMillis;
    public ActivityReportBinding binding;
    public BloodSugarDatabase dataHelper;
    public TextView txtDateFrom, txtDateTo;
    public AdView adView;

    /**
     * Holds the header at index HEADER_ROW, followed by one row per record. Only loadRows rebuilds
     * it, and only when the query returns records, so an empty range leaves the previous contents
     * in place.
     */
    public ArrayList<ReportRow> rows;
    public static final int HEADER_ROW = 0;
    public CardView reportsCard;
    public CardView exportCard;
    public CardView dateToCard;
    public CardView dateFromCard;

    /**
     * Goes in front of " Report" in the PDF heading. While it is still empty, the heading comes
     * out as " REPORT".
     */
    public String title = "";

    /**
     * Set to the activity itself in onCreate and passed to scanMediaFile for the broadcast.
     */
    public Context context;

    /**
     * Replaced by a new table on every writePdf call, so each PDF holds only the current rows.
     */
    public PdfPTable pdfTable;

    public Spinner typeSpinner;
    public Toolbar toolbar;

    /**
     * Static entry point that builds a new ReportLoadTask for this activity with a
     * ReportDataLoader and runs it at once.
     */
    public static void refresh(ReportActivity activity) {
        new ReportLoadTask(activity, true, "", new ReportDataLoader(activity)).execute();
    }

    /**
     * Returns false when the range has no records or when any exception escapes, including one
     * thrown out of writePdf. Returns true only after writePdf has run on the rebuilt rows.
     */
    public final boolean loadRows() {
        List<A1cRecord> list = new ArrayList<>();
        try {
            list.addAll(dataHelper.getA1cRecordsBetween(fromMillis, toMillis));
            if (list.size() > 0) {
                // Clearing happens only after the non-empty check, so a failed or empty query
                // never wipes the rows already loaded.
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
                    // The date cell uses the user's date-format preference, then a space, then the
                    // shared time pattern, so it shows both date and time.
                    nextRow.cells.add("" + AlarmScheduler.formatDate(list.get(i).dateTime, AlarmScheduler.getDateFormatPref(this) + " " + DateFormats.timePattern));
                    nextRow.cells.add("" + ValueFormatter.formatTwoDecimals(list.get(i).a1c.floatValue()));
                    // When the standard-calculation preference is off, the mg/dL average is used
                    // with an " mg/dL" suffix. When it is on, the mmol/L average is used with "
                    // mmol/L". Each row gets exactly one of the two.
                    if (!AlarmScheduler.isStandardCalculationEnabled(this)) {
                        nextRow.cells.add("" + ValueFormatter.formatTwoDecimals(list.get(i).avgSugarMgdl.floatValue()) + " mg/dL");
                    } else {
                        nextRow.cells.add("" + ValueFormatter.formatTwoDecimals(list.get(i).avgSugarMmol.floatValue()) + " mmol/L");
                    }
                    // Concatenating with "" turns a null note into the literal text "null" in the
                    // PDF.
                    nextRow.cells.add("" + list.get(i).note);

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

    /**
     * Expects rows to be non-empty, with row 0 being the header: its cell count sets the column
     * count. The body appears three times, once for the normal path and once for each of the two
     * catch branches. Each version adds the title, range, table and footer, then closes the
     * document, scans the file and moves on to the list.
     */
    public final void writePdf(ArrayList<ReportRow> rows) {
        // With the four-cell header from loadRows, the table gets 4 columns. Cells fill left to
        // right, so every group of four added cells completes one table row.
        int columnsCount = rows.get(0).cells.size();
        pdfTable = new PdfPTable(columnsCount);
        // configure the table's default cell
        pdfTable.getDefaultCell().setVerticalAlignment(1);
        pdfTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
        pdfTable.setWidthPercentage(100f);
        pdfTable.setSpacingBefore(0f);
        pdfTable.setSpacingAfter(0f);
        for (int i = 0; i < rows.size(); i++) {
            for (int j = 0; j < rows.get(i).cells.size(); j++) {
                // add the text as a new cell, using the default cell as template
                Phrase phrase = new Phrase(Float.NaN, rows.get(i).cells.get(j), new Font());
                pdfTable.addCell(phrase);
            }
            // Row 0 (HEADER_ROW) is the header. This check runs after that row's cells are
            // added, so only the first table row gets the header styling.
            if (i == HEADER_ROW) {
                // the first row is the header row
                pdfTable.setHeaderRows(1);
                // Row 0 exists at this point because the header's four cells have just completed
                // the first table row.
                for (PdfPCell cell : pdfTable.getRow(0).getCells()) {
                    cell.setBackgroundColor(com.itextpdf.text.BaseColor.GRAY);
                }
            }
        }
        java.text.SimpleDateFormat dateFormat = null;
        PdfWriter writer = null;
        // An A4 page with 16-point margins on the left, right, top and bottom.
        com.itextpdf.text.Document document = new com.itextpdf.text.Document(PageSize.A4, 16, 16, 16, 16);
        // Reports go in a SugarReports folder at the root of external storage. mkdirs runs only
        // when the folder is missing, and its result is not checked.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "SugarReports";
        File folder = new File(path);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        FileOutputStream fos = null;
        File file = null;
        String fileName = "";
        try {
            // The name uses day_month_year and then a 12-hour time with an AM/PM marker. Two
            // exports in the same second get the same name, and FileOutputStream then overwrites
            // the earlier file.
            dateFormat = new java.text.SimpleDateFormat("dd_MM_yyyy_hh:mm:ss a");
            Calendar cal = Calendar.getInstance();
            long timestamp = cal.getTimeInMillis();
            fileName = "Report_" + dateFormat.format(new Date(timestamp)) + ".pdf";
            file = new File(folder, fileName);
            fos = new FileOutputStream(file);
            // getInstance ties the writer to both the document and the stream. It must run before
            // document.open so that content added later is written to the file.
            writer = PdfWriter.getInstance(document, fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();

            // Repeats the layout sequence of the normal path below, with the same heading, range
            // line, table and footer.
            document.open();
            String appLink = "https://play.google.com/store/apps/details?id=" + getPackageName();
            Anchor hyperLink = new Anchor(appLink);
            hyperLink.setReference(appLink);

            // For example, a title of "A1C" gives the heading "A1C REPORT". The link anchor is
            // appended to the same centred paragraph, so it follows the heading text directly.
            String heading = title + " Report";
            heading = heading.toUpperCase();
            Font titleFont = new Font(Font.FontFamily.TIMES_ROMAN, 18, Font.BOLD, null);
            Paragraph titleParagraph = new Paragraph(heading, titleFont);
            titleParagraph.setAlignment(Element.ALIGN_CENTER);
            titleParagraph.add(hyperLink);
            try {
                document.add(titleParagraph);
            } catch (com.itextpdf.text.DocumentException e1) {
                e1.printStackTrace();
            }
            // The range line uses only the date-format preference, with no time pattern, so both
            // bounds show the day alone even though the stored milliseconds include a time.
            String rangeText = "(From " + AlarmScheduler.formatDate(fromMillis, AlarmScheduler.getDateFormatPref(this)) + " to " + AlarmScheduler.formatDate(toMillis, AlarmScheduler.getDateFormatPref(this)) + ")";
            Font rangeFont = new Font(Font.FontFamily.TIMES_ROMAN, 18, Font.BOLD, null);
            Paragraph rangeParagraph = new Paragraph(rangeText, rangeFont);
            rangeParagraph.setAlignment(Element.ALIGN_CENTER);
            // A paragraph holding a single space adds a blank line between the range line and the
            // table.
            Paragraph emptyPara = new Paragraph(" ");
            rangeParagraph.add(emptyPara);

            try {
                document.add(rangeParagraph);
            } catch (com.itextpdf.text.DocumentException e1) {
                e1.printStackTrace();
            }
            try {
                document.add(pdfTable);

            } catch (com.itextpdf.text.DocumentException e1) {
                e1.printStackTrace();
            }
            try {
                PdfContentByte cb = writer.getDirectContent();
                Font footerFont = new Font(Font.FontFamily.TIMES_ROMAN, 16, Font.BOLD, null);

                // y is the page's bottom edge plus the document's own offset plus 10 points. x is
                // the midpoint between the left and right bounds, shifted by the document's
                // offset. The footer line is drawn at this position on the writer's direct
                // content.
                float y = document.bottom() + 10,
                        x = (document.right() - document.left()) / 2 + document.leftMargin();
                Phrase footerPhrase = new Phrase(Float.NaN, "Created by : Blood Sugar Test Info Diary & Blood Pressure Tracker", footerFont);
                ColumnText.showTextAligned(cb, Element.ALIGN_CENTER, footerPhrase, x, y, 0);
            } catch (Exception e1) {
                e1.printStackTrace();
            }


            try {
                document.close();
                scanMediaFile(context, file);
                showAdThenOpenList();

            } catch (Exception e1) {
                e1.printStackTrace();
            }
            // This failure path has already closed the document and opened the list; the normal
            // path below would open the closed document again and open the list a second time.
            return;
        } catch (com.itextpdf.text.DocumentException e) {
            e.printStackTrace();
            // Handles a DocumentException from PdfWriter.getInstance. It builds the same content
            // as the branch above and also returns early.
            document.open();
            String appLink = "https://play.google.com/store/apps/details?id=" + getPackageName();
            Anchor hyperLink = new Anchor(appLink);
            hyperLink.setReference(appLink);
            String heading = title + " Report";

            heading = heading.toUpperCase();

            Font titleFont = new Font(Font.FontFamily.TIMES_ROMAN, 18, Font.BOLD, null);
            Paragraph titleParagraph = new Paragraph(heading, titleFont);
            titleParagraph.setAlignment(Element.ALIGN_CENTER);
            titleParagraph.add(hyperLink);
            try {
                document.add(titleParagraph);
            } catch (com.itextpdf.text.DocumentException e1) {
                e1.printStackTrace();
            }
            String rangeText = "(From " + AlarmScheduler.formatDate(fromMillis, AlarmScheduler.getDateFormatPref(this)) + " to " + AlarmScheduler.formatDate(toMillis, AlarmScheduler.getDateFormatPref(this)) + ")";
            Font rangeFont = new Font(Font.FontFamily.TIMES_ROMAN, 18, Font.BOLD, null);
            Paragraph rangeParagraph = new Paragraph(rangeText, rangeFont);
            rangeParagraph.setAlignment(Element.ALIGN_CENTER);
            Paragraph emptyPara = new Paragraph(" ");
            rangeParagraph.add(emptyPara);

            try {
                document.add(rangeParagraph);
            } catch (com.itextpdf.text.DocumentException e1) {
                e1.printStackTrace();
            }
            try {
                document.add(pdfTable);

            } catch (com.itextpdf.text.DocumentException e1) {
                e1.printStackTrace();
            }
            try {
                PdfContentByte cb = writer.getDirectContent();
                Font footerFont = new Font(Font.FontFamily.TIMES_ROMAN, 16, Font.BOLD, null);

                float y = document.bottom() + 10,
                        x = (document.right() - document.left()) / 2 + document.leftMargin();
                Phrase footerPhrase = new Phrase(Float.NaN, "Created by : Blood Sugar Test Info Diary & Blood Pressure Tracker", footerFont);
                ColumnText.showTextAligned(cb, Element.ALIGN_CENTER, footerPhrase, x, y, 0);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            try {
                document.close();
                scanMediaFile(context, file);
                showAdThenOpenList();

            } catch (Exception e1) {
                e1.printStackTrace();
            }
            return;
        }

        // Normal path, reached only when the stream and the writer were both created.
        document.open();
        String appLink = "https://play.google.com/store/apps/details?id=" + getPackageName();
        Anchor hyperLink = new Anchor(appLink);
        hyperLink.setReference(appLink);
        String heading = title + " Report";
        heading = heading.toUpperCase();

        Font titleFont = new Font(Font.FontFamily.TIMES_ROMAN, 18, Font.BOLD, null);
        Paragraph titleParagraph = new Paragraph(heading, titleFont);
        titleParagraph.setAlignment(Element.ALIGN_CENTER);
        titleParagraph.add(hyperLink);
        try {
            document.add(titleParagraph);
        } catch (com.itextpdf.text.DocumentException e1) {
            e1.printStackTrace();
        }
        String rangeText = "(From " + AlarmScheduler.formatDate(fromMillis, AlarmScheduler.getDateFormatPref(this)) + " to " + AlarmScheduler.formatDate(toMillis, AlarmScheduler.getDateFormatPref(this)) + ")";
        Font rangeFont = new Font(Font.FontFamily.TIMES_ROMAN, 18, Font.BOLD, null);
        Paragraph rangeParagraph = new Paragraph(rangeText, rangeFont);
        rangeParagraph.setAlignment(Element.ALIGN_CENTER);
        Paragraph emptyPara = new Paragraph(" ");
        rangeParagraph.add(emptyPara);

        try {
            document.add(rangeParagraph);
        } catch (com.itextpdf.text.DocumentException e1) {
            e1.printStackTrace();
        }

        try {
            // setHeaderRows(1) was called while the table was built, so iText repeats the gray
            // header row at the top of each page the table runs onto.
            document.add(pdfTable);
        } catch (com.itextpdf.text.DocumentException e) {
            e.printStackTrace();
        }

        try {
            // Text on the direct content lands on the page that is current at this point. With a
            // table longer than one page, the footer appears only on the last page.
            PdfContentByte cb = writer.getDirectContent();
            Font footerFont = new Font(Font.FontFamily.TIMES_ROMAN, 16, Font.BOLD, null);
            float y = document.bottom() + 10,
                    x = (document.right() - document.left()) / 2 + document.leftMargin();
            Phrase footerPhrase = new Phrase(Float.NaN, "Created by : Blood Sugar Test Info Diary & Blood Pressure Tracker", footerFont);
            ColumnText.showTextAligned(cb, Element.ALIGN_CENTER, footerPhrase, x, y, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // close writes the end of the PDF and releases it. The media scan and the move to the
            // list come after close, so the scanner indexes a finished file.
            document.close();
            scanMediaFile(context, file);
            showAdThenOpenList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one to the shared static click counter. The list opens directly while the counter is at
     * or below AdManager.clickLimit. Above the limit, a ready AdMob interstitial is tried first,
     * then Facebook, then a direct open. When an ad is shown, the list opens only once the ad is
     * dismissed.
     */
    public final void showAdThenOpenList() {
        AdManager.clickCount++;
        if (AdManager.clickCount > AdManager.clickLimit) {
            if (AdManager.getInstance(ReportActivity.this).isAdMobInterstitialReady()) {

                AdManager.getInstance(ReportActivity.this).showAdMobInterstitialDelayed(ReportActivity.this);
                // The dismissal callback is attached after the delayed show has been requested.
                // The counter goes back to 0 only here, so the Facebook and direct paths leave it
                // above the limit.
                AdManager.getInstance(ReportActivity.this).admobInterstitial.setFullScreenContentCallback(new com.google.android.gms.ads.FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        AdManager.getInstance(ReportActivity.this)
                                .loadAdMobInterstitial();
                        startActivity(new Intent(ReportActivity.this, ReportsListActivity.class)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        AdManager.clickCount = 0;

                    }
                });
            } else {
                // AdMob had nothing ready, so another load starts for a later call.
                AdManager.getInstance(ReportActivity.this)
                        .loadAdMobInterstitial();
                if (AdManager.getInstance(ReportActivity.this).isFacebookInterstitialReady()) {

                    com.facebook.ads.InterstitialAd ad = AdManager.getInstance(ReportActivity.this).interstitial;
                    // The Facebook ad is loaded again with this listener rather than shown
                    // straight away. onAdLoaded then shows it, and dismissal or onError opens the
                    // list.
                    ad.loadAd(ad.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {

                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        // The list opens only when the interstitial is dismissed. If the ad fails
                        // to load, onError opens it the same way.
                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            startActivity(new Intent(ReportActivity.this, ReportsListActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            // Starts loading a new Facebook interstitial for the next time the
                            // limit is passed.
                            AdManager.getInstance(ReportActivity.this).loadFacebookInterstitial(ReportActivity.this);
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            onInterstitialDismissed(ad);

                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            AdManager.getInstance(ReportActivity.this).showFacebookInterstitial();

                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    }).build());
                    // Stores the same instance back on the shared manager.
                    AdManager.getInstance(ReportActivity.this).interstitial = ad;
                } else {
                    // Neither network had an ad ready, so the list opens at once and a Facebook
                    // load starts for later.
                    startActivity(new Intent(ReportActivity.this, ReportsListActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    AdManager.getInstance(ReportActivity.this).loadFacebookInterstitial(ReportActivity.this);
                }
            }
        } else {
            // Counter is still within the limit: no ad is shown or loaded.
            startActivity(new Intent(ReportActivity.this, ReportsListActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * Shows only the date part of the chosen bound, formatted with the user's date-format
     * preference.
     */
    public void updateDateLabel(boolean isFrom) {
        long millis = isFrom ? fromMillis : toMillis;
        TextView textView = isFrom ? txtDateFrom : txtDateTo;
        textView.setText(AlarmScheduler.formatDate(millis, AlarmScheduler.getDateFormatPref(this)));
    }

    @Override
    public void onClick(View view) {
        // The four cards were given this activity as their click listener in onCreate.
        switch (view.getId()) {
            case R.id.cardDateFrom:
                showDatePicker(true);
                break;
            case R.id.cardDateTo:
                showDatePicker(false);
                break;
            case R.id.cardExport:
                // Asks for both storage permissions and passes the result to
                // ReportPermissionListener, which receives this activity.
                Dexter.withContext(this).withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .withListener(new ReportPermissionListener(this))
                        .check();
                break;
            case R.id.cardReports:
                // onPermissionsChecked does not look at the report, so the list opens after the
                // check whether or not the permissions were granted.
                Dexter.withContext(this).withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                                showAdThenOpenList();
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                                com.toast.custom.widget.CustomToast.makeText(ReportActivity.this, "Permission is required", Toast.LENGTH_SHORT).show();
                                // Lets the permission request go ahead after the toast. Without
                                // this call, Dexter does not continue the request.
                                permissionToken.continuePermissionRequest();
                            }
                        })
                        .check();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The data binding must be set before the banner listener below uses binding.includedBinding.adContainer as its
        // fallback container.
        binding = androidx.databinding.DataBindingUtil.setContentView(this, R.layout.activity_report);
        adView = findViewById(R.id.adView);
        // Loads the banner. On failure the listener hides it and shows a medium rectangle in the
        // included adContainer instead.
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError error) {
                adView.setVisibility(View.GONE);
                binding.includedBinding.adContainer.setVisibility(View.VISIBLE);
                AdManager.getInstance(ReportActivity.this).showMediumRectangleAd(ReportActivity.this, binding.includedBinding.adContainer);
            }

            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
                binding.includedBinding.adContainer.setVisibility(View.GONE);
            }
        });
        context = this;
        // loadRows and writePdf depend on these two objects, so neither method may run before
        // onCreate.
        rows = new ArrayList<>();
        dataHelper = new BloodSugarDatabase(this);
        typeSpinner = findViewById(R.id.spinnerType);

        dateFromCard = findViewById(R.id.cardDateFrom);
        dateToCard = findViewById(R.id.cardDateTo);
        exportCard = findViewById(R.id.cardExport);
        reportsCard = findViewById(R.id.cardReports);
        txtDateFrom = findViewById(R.id.txtDateFrom);
        txtDateTo = findViewById(R.id.txtDateTo);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_action_leftarrow);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new BackClickListener(this));

        dateFromCard.setOnClickListener(this);
        dateToCard.setOnClickListener(this);
        exportCard.setOnClickListener(this);
        reportsCard.setOnClickListener(this);

        // Sets the default range to the last 24 hours. Calendar.add rolls across month boundaries,
        // so on the first of a month fromMillis falls on the last day of the previous month.
        final Calendar calendar = Calendar.getInstance();
        toMillis = calendar.getTimeInMillis();
        updateDateLabel(false);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        fromMillis = calendar.getTimeInMillis();
        updateDateLabel(true);

        // The type spinner hands item selections to ReportTypeSelectListener along with this
        // activity.
        typeSpinner.setOnItemSelectedListener(new ReportTypeSelectListener(this));
    }

    /**
     * Broadcasts a media-scanner request for a file Uri, so the new PDF gets indexed by the
     * system's media store.
     */
    public static void scanMediaFile(final Context context, final File file) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(file);
        intent.setData(contentUri);
        context.sendBroadcast(intent);

    }

    /**
     * The calendar starts from the current bound, and onDateSet overwrites only year, month and
     * day. A from-bound at 14:30 therefore stays at 14:30 on the newly picked day.
     */
    public final void showDatePicker(boolean isFrom) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(isFrom ? fromMillis : toMillis);
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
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
        // Only the from-picker gets a limit: it cannot go past the current to-date. The to-picker
        // has no minimum, so it can still be set before fromMillis.
        if (isFrom) {
            dialog.getDatePicker().setMaxDate(toMillis);
        }
        // An exception from show is caught and printed, so the activity keeps running.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // The banner's lifecycle follows the activity. destroy here, and pause and resume below,
        // are skipped if adView is null.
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
