package app.ui.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.widget.RemoteViews;

import com.lorritor.blood.thremometer_diary.intouch.R;

import java.util.HashMap;

import app.helpers.DatabaseHelper;
import app.helpers.DateFormatter;
import app.helpers.Initializer;
import app.helpers.PreferenceHelper;
import app.ui.settings.WaterSettings;

/**
 * Home-screen widget of the water diary: today's total against the daily goal. The splash screen
 * and the add button ask it to redraw (APPWIDGET_UPDATE with every id of this provider).
 */
public class WaterWidgetProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // The widget may be drawn in a fresh process: the database is opened as the screens open
        // it, and the goal and unit are read with the splash screen's defaults.
        new Initializer(context, null).initialize();
        PreferenceHelper preferenceHelper = new PreferenceHelper(context);
        // A missing or zero goal shows as 2500, so goal is never 0 in the division below.
        float goal = preferenceHelper.preferences.getFloat("daily_water", 0.0F) == 0.0F ? 2500.0F : preferenceHelper.preferences.getFloat("daily_water", 0.0F);
        // Any unit other than "ml", in any case, reads the ounce column below.
        String unit = preferenceHelper.preferences.getString("water_unit", "").isEmpty() ? "ml" : preferenceHelper.preferences.getString("water_unit", "");

        String today = DateFormatter.formatMillis(System.currentTimeMillis(), "dd-MM-yyyy");
        float total = 0.0F;
        // Drinks are matched by the exact dd-MM-yyyy text of today, the form DrinkDate is compared
        // in.
        for (HashMap<String, String> drink : new DatabaseHelper().getData("tbl_drink_details", "DrinkDate = ?", new String[]{today})) {
            try {
                // A null or unparseable amount throws and is skipped, so it adds nothing to the
                // total.
                total += Float.parseFloat(unit.equalsIgnoreCase("ml") ? drink.get("ContainerValue") : drink.get("ContainerValueOZ"));
            } catch (Exception e) {
            }
        }

        for (int appWidgetId : appWidgetIds) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_water);
            views.setTextViewText(R.id.lbl_widget_total, WaterSettings.decimalFormat.format(total) + " " + unit);
            // The goal is truncated, e.g. 2500.7 shows as 2500.
            views.setTextViewText(R.id.lbl_widget_goal, (int) goal + " " + unit);
            // The percentage is capped at 100, e.g. 1250 of 2500 gives 50 and 3000 of 2500 gives
            // 100.
            views.setProgressBar(R.id.progress_widget, 100, (int) Math.min(100, total * 100 / goal), false);
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }
}
