/*
 * Lists stored drinks newest first, reading tbl_drink_details in pages of PAGE_SIZE ordered by id.
 * onCreate loads the first page, and a scroll listener loads the next one when the end of the list
 * comes into view; each page is appended to historyList, which the adapter shows. Each record
 * carries its day's total, computed once per day and cached in dayTotals, so drinks on the same
 * day reuse it. page counts the pages read, and hasMore stops further queries after a short page.
 */
package com.galbetor.waterdiary;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorritor.blood.thremometer_diary.intouch.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.helpers.DatabaseHelper;
import app.helpers.DateFormatter;
import app.model.DrinkRecord;
import app.ui.HistoryCallback;
import app.ui.HistoryCloseClickListener;
import app.ui.adapter.HistoryAdapter;
import app.ui.settings.WaterSettings;
import app.ui.start.AppBaseActivity;

/**
 * Every drink, newest first, grouped under its day with the day's total; loaded a page at a time
 * as the list is scrolled to its end.
 */
public class ScreenHistory extends AppBaseActivity {

    public static final int PAGE_SIZE = 20;

    public DatabaseHelper dbHelper = new DatabaseHelper();
    public int page = 0;
    public boolean hasMore = true;
    public ArrayList<DrinkRecord> historyList = new ArrayList<>();
    public HistoryAdapter historyAdapter;
    public RecyclerView historyRecyclerView;
    public TextView emptyLabel;
    /**
     * Cache of formatted day totals, keyed by the stored day text.
     */
    public HashMap<String, String> dayTotals = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_history);

        findViewById(R.id.img_back).setOnClickListener(new HistoryCloseClickListener(this));
        emptyLabel = findViewById(R.id.lbl_empty);
        historyRecyclerView = findViewById(R.id.historyRecyclerView);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        historyRecyclerView.setLayoutManager(layoutManager);
        historyAdapter = new HistoryAdapter(context, historyList, new HistoryCallback(this));
        historyRecyclerView.setAdapter(historyAdapter);
        historyRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The next page is read once the last loaded row comes into view.
                if (hasMore && layoutManager.findLastVisibleItemPosition() >= historyList.size() - 1) {
                    loadHistory();
                    historyAdapter.notifyDataSetChanged();
                }
            }
        });

        loadHistory();
        historyAdapter.notifyDataSetChanged();
    }

    /**
     * Appends the next page of drinks to historyList; hasMore turns false at the last page.
     */
    public void loadHistory() {
        // Totals are cached only across the pages of one pass; a load that starts from the first
        // page drops them so they are recomputed.
        if (page == 0) {
            dayTotals.clear();
        }
        if (hasMore) {
            Cursor cursor = DatabaseHelper.database.query("tbl_drink_details", null, null, null, null, null,
                    "id DESC", (page * PAGE_SIZE) + "," + PAGE_SIZE);
            int rows = 0;
            while (cursor.moveToNext()) {
                rows++;
                DrinkRecord record = new DrinkRecord();
                record.id = cursor.getString(cursor.getColumnIndex("id"));
                String day = cursor.getString(cursor.getColumnIndex("DrinkDate"));
                // The stored day is kept as the cache key, while the record shows it reformatted
                // as day, short month and year.
                record.date = DateFormatter.convertDate("dd-MM-yyyy", "dd MMM yyyy", day);
                record.total = getDayTotal(day);
                record.unit = WaterSettings.unit;
                record.ml = cursor.getString(cursor.getColumnIndex("ContainerValue"));
                record.oz = cursor.getString(cursor.getColumnIndex("ContainerValueOZ"));
                record.time = cursor.getString(cursor.getColumnIndex("DrinkTime"));
                historyList.add(record);
            }
            cursor.close();
            // A full page may not be the last one; when the total is a multiple of 20, one more
            // query returns no rows and then ends paging.
            hasMore = rows == PAGE_SIZE;
            page++;
        }
        // The empty label shows only when nothing has been loaded across all pages.
        emptyLabel.setVisibility(historyList.size() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The total of one day (stored as dd-MM-yyyy) in the current unit, with the unit.
     */
    public String getDayTotal(String day) {
        if (!dayTotals.containsKey(day)) {
            float total = 0.0F;
            for (HashMap<String, String> drink : dbHelper.getData("tbl_drink_details", "DrinkDate = ?", new String[]{day})) {
                try {
                    total += Float.parseFloat(WaterSettings.unit.equalsIgnoreCase("ml") ? drink.get("ContainerValue") : drink.get("ContainerValueOZ"));
                } catch (Exception e) {
                }
            }
            // Unparseable values count as nothing, and the total is stored already formatted with
            // the unit, so a later change of unit does not show until the cache is cleared.
            dayTotals.put(day, WaterSettings.decimalFormat.format(total) + " " + WaterSettings.unit);
        }
        return dayTotals.get(day);
    }
}
