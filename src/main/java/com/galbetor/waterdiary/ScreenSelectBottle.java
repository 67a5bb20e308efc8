package com.galbetor.waterdiary;

import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lorritor.blood.thremometer_diary.intouch.R;

import java.util.ArrayList;

import app.helpers.DatabaseHelper;
import app.helpers.DateFormatter;
import app.ui.AlarmScheduler;
import app.ui.BottleSelectListener;
import app.ui.model.ContainerItem;
import app.ui.settings.WaterSettings;

/**
 * Opened by the reminder's "add water" action: lists the containers and stores a drink of the one
 * picked for today, the way the dashboard's add button does, then closes.
 */
public class ScreenSelectBottle extends app.ui.start.AppBaseActivity {

    public ArrayList<ContainerItem> containers = new ArrayList<>();
    public ListView bottleList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_select_bottle);

        // The reminder that opened this screen is removed, as the snooze screen does.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(0);

        // Opened from a notification the app may not have loaded its settings yet.
        WaterSettings.dailyWater = preferences.preferences.getFloat("daily_water", 0.0F) == 0.0F ? 2500.0F : preferences.preferences.getFloat("daily_water", 0.0F);
        WaterSettings.unit = stringHelper.isEmpty("" + preferences.preferences.getString("water_unit", "")) ? "ml" : preferences.preferences.getString("water_unit", "");

        ArrayList<String> labels = new ArrayList<>();
        // Only open containers are listed, in ContainerID order. The list row position equals the
        // index in containers, which addDrink relies on.
        Cursor cursor = DatabaseHelper.database.rawQuery("SELECT * FROM tbl_container_details WHERE IsOpen=? ORDER BY ContainerID", new String[]{"1"});
        while (cursor.moveToNext()) {
            ContainerItem item = new ContainerItem();
            item.containerId = cursor.getString(cursor.getColumnIndex("ContainerID"));
            item.containerMl = cursor.getString(cursor.getColumnIndex("ContainerValue"));
            item.containerOz = cursor.getString(cursor.getColumnIndex("ContainerValueOZ"));
            item.isCustom = "1".equals(cursor.getString(cursor.getColumnIndex("IsCustom")));
            containers.add(item);
            // The ml column is used only when the unit is "ml", in any case. Every other unit
            // shows the oz column, e.g. "8 fl oz" if the unit is "fl oz".
            labels.add((WaterSettings.unit.equalsIgnoreCase("ml") ? item.containerMl : item.containerOz) + " " + WaterSettings.unit);
        }
        cursor.close();

        bottleList = findViewById(R.id.bottle_list);
        bottleList.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, labels));
        bottleList.setOnItemClickListener(new BottleSelectListener(this));
    }

    /**
     * Today's total in the current unit.
     */
    public float todayTotal() {
        float total = 0;
        // DrinkDate is matched as text in dd-MM-yyyy, the same format addDrink writes. Changing
        // either format alone makes the total 0.
        Cursor cursor = DatabaseHelper.database.rawQuery("SELECT ContainerValue, ContainerValueOZ FROM tbl_drink_details WHERE DrinkDate=?", new String[]{dateFormatter.formatNow("dd-MM-yyyy")});
        while (cursor.moveToNext()) {
            // Index 0 is ContainerValue and index 1 is ContainerValueOZ, by the order of the
            // SELECT. Each stored value must parse as a float.
            total += Float.parseFloat(cursor.getString(WaterSettings.unit.equalsIgnoreCase("ml") ? 0 : 1));
        }
        cursor.close();
        return total;
    }

    /**
     * Stores a drink of the container at the given position, unless today's total has already
     * reached the cap of 8000 ml or 270 fl oz, and closes the screen.
     */
    public void addDrink(int position) {
        ContainerItem container = containers.get(position);
        float limit = WaterSettings.unit.equalsIgnoreCase("ml") ? 8000.0F : 270.0F;
        // Only the total before this drink is checked. At 7900 ml, a 500 ml container is still
        // stored, giving 8400.
        if (todayTotal() >= limit) {
            dialogHelper.showToast(stringHelper.getStringResource(R.string.str_daily_limit_reached));
            return;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("ContainerValue", container.containerMl);
        contentValues.put("ContainerValueOZ", container.containerOz);
        contentValues.put("DrinkDate", dateFormatter.formatNow("dd-MM-yyyy"));
        contentValues.put("DrinkTime", dateFormatter.formatTime(true));
        // The day and a 24-hour time are joined with one space, as "dd-MM-yyyy HH:mm:ss".
        contentValues.put("DrinkDateTime", DateFormatter.formatMillis(System.currentTimeMillis(), "dd-MM-yyyy") + " " + dateFormatter.formatNow("HH:mm:ss"));
        // The goal is stored in both units, as the dashboard stores it.
        if (WaterSettings.unit.equalsIgnoreCase("ml")) {
            contentValues.put("TodayGoal", "" + WaterSettings.dailyWater);
            contentValues.put("TodayGoalOZ", "" + AlarmScheduler.mlToFlOz(WaterSettings.dailyWater));
        } else {
            contentValues.put("TodayGoal", "" + AlarmScheduler.flOzToMl(WaterSettings.dailyWater));
            contentValues.put("TodayGoalOZ", "" + WaterSettings.dailyWater);
        }
        DatabaseHelper.database.insert("tbl_drink_details", null, contentValues);

        // The home-screen widgets redraw with the new total.
        ComponentName widget = new ComponentName(context, "app.ui.widget.WaterWidgetProvider");
        Intent updateIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        updateIntent.setComponent(widget);
        updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, AppWidgetManager.getInstance(context).getAppWidgetIds(widget));
        sendBroadcast(updateIntent);
        finish();
    }
}
