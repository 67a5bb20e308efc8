/*
 * Handles a tap that logs one drink of the selected container on the dashboard. The tap is ignored
 * unless there are containers and the selected date is today's date. The canAddWater flag blocks a
 * second tap while one is being handled. The new total is checked against a fixed daily ceiling in
 * the active unit. A row with the container size, date, time and goal in both units then goes into
 * tbl_drink_details, the dashboard reloads, and home-screen widgets are told to update.
 */
package app.ui;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.galbetor.waterdiary.ScreenDashboard;

import app.helpers.DateFormatter;
import app.helpers2.AdLayoutHelper;
import app.ui.settings.WaterSettings;
import app.ui.widget.WaterWidgetProvider;

public class AddWaterClickListener implements View.OnClickListener
{
    public final ScreenDashboard dashboard;

    public AddWaterClickListener(ScreenDashboard screenDashboard) {
        this.dashboard = screenDashboard;
    }

    @Override
    public void onClick(View view) {
        // Water can only be added while the current day is shown.
        if (dashboard.containers.size() > 0 && DateFormatter.formatMillis(ScreenDashboard.selectedDate.getTimeInMillis(), "dd-MM-yyyy").equalsIgnoreCase(DateFormatter.formatMillis(ScreenDashboard.currentDate.getTimeInMillis(), "dd-MM-yyyy"))) {
            if (dashboard.canAddWater) {
                // The flag is cleared before any work and set back to true only on the paths that
                // insert nothing; after an insert the method returns without restoring it.
                dashboard.canAddWater = false;

                // The daily intake is capped at 8000 ml or 270 fl oz.
                if (WaterSettings.unit.equalsIgnoreCase("ml") && dashboard.drunkWater > 8000.0F
                        || !WaterSettings.unit.equalsIgnoreCase("ml") && !(dashboard.drunkWater <= 270.0F)) {
                    dashboard.showLimitReached();
                } else {
                    // The container size is appended to a string and parsed back to a float. For
                    // example, in ml with drunkWater 7800 and a 250 container, waterCount is 8050.
                    float waterCount = dashboard.drunkWater;
                    if (WaterSettings.unit.equalsIgnoreCase("ml")) {
                        waterCount += Float.parseFloat(AdLayoutHelper.startBuilder("").append(dashboard.containers.get(dashboard.selectedContainer).containerMl).toString());
                    } else if (!WaterSettings.unit.equalsIgnoreCase("ml")) {
                        waterCount += Float.parseFloat(AdLayoutHelper.startBuilder("").append(dashboard.containers.get(dashboard.selectedContainer).containerOz).toString());
                    }

                    Log.d("above8000", AdLayoutHelper.startBuilder("").append(WaterSettings.unit).append(" @@@  ").append(dashboard.drunkWater).append(" @@@ ").append(waterCount).toString());

                    boolean above8000;
                    // The limit message shows when the new total passes the ceiling and either the
                    // ceiling was already reached or the daily goal is below the ceiling minus the
                    // container size. In ml with 7800 drunk, a 250 container and a goal of 2000,
                    // 8050 is over 8000 and 2000 is below 7750, so above8000 is true.
                    if (WaterSettings.unit.equalsIgnoreCase("ml") && !(waterCount <= 8000.0F)) {
                        above8000 = dashboard.drunkWater >= 8000.0F || WaterSettings.dailyWater < 8000.0F - Float.parseFloat(AdLayoutHelper.startBuilder("").append(dashboard.containers.get(dashboard.selectedContainer).containerMl).toString());
                    } else {
                        above8000 = !WaterSettings.unit.equalsIgnoreCase("ml") && waterCount > 270.0F && (dashboard.drunkWater >= 270.0F || WaterSettings.dailyWater < 270.0F - Float.parseFloat(AdLayoutHelper.startBuilder("").append(dashboard.containers.get(dashboard.selectedContainer).containerOz).toString()));
                    }
                    if (above8000) {
                        dashboard.showLimitReached();
                    }

                    // The insert is skipped only when the current total sits exactly at the
                    // ceiling for the active unit, 8000 in ml or 270 otherwise. With 7800 ml the
                    // record is still stored even after the limit message.
                    if ((dashboard.drunkWater != 8000.0F || !WaterSettings.unit.equalsIgnoreCase("ml"))
                            && (dashboard.drunkWater != 270.0F || WaterSettings.unit.equalsIgnoreCase("ml"))) {
                        // The drop sound plays unless disable_sound_when_add_water is true; an
                        // absent key counts as false.
                        if (!dashboard.preferences.preferences.getBoolean("disable_sound_when_add_water", false)) {
                            dashboard.dropSound.stop();
                            dashboard.dropSound.play();
                        }

                        ContentValues contentValues = new ContentValues();

                        // Stores ContainerValue and ContainerValueOZ before DrinkDate.
                        contentValues.put("DrinkDate", AdLayoutHelper.putAndRestart(AdLayoutHelper.putAndRestart(AdLayoutHelper.startBuilder(""),
                                        dashboard.containers.get(dashboard.selectedContainer).containerMl, contentValues, "ContainerValue", ""),
                                        dashboard.containers.get(dashboard.selectedContainer).containerOz, contentValues, "ContainerValueOZ", "")
                                .append(DateFormatter.formatMillis(ScreenDashboard.selectedDate.getTimeInMillis(), "dd-MM-yyyy"))
                                .toString());

                        // DrinkTime comes from the dashboard's formatter, while DrinkDateTime
                        // joins the selected date with the current clock time as HH:mm:ss.
                        contentValues.put("DrinkTime", "" + dashboard.dateFormatter
                                .formatTime(true));

                        contentValues.put("DrinkDateTime", DateFormatter
                                .formatMillis(ScreenDashboard.selectedDate
                                        .getTimeInMillis(), "dd-MM-yyyy") + " " +
                                dashboard.dateFormatter.formatNow("HH:mm:ss"));

                        // The goal is kept in both units. In ml mode the daily goal is TodayGoal
                        // and its fl oz conversion is TodayGoalOZ; otherwise the goal is fl oz and
                        // is converted to ml for TodayGoal.
                        if (WaterSettings.unit.equalsIgnoreCase("ml")) {
                            contentValues.put("TodayGoal", AdLayoutHelper.startBuilder("")
                                    .append(WaterSettings.dailyWater).toString());
                            contentValues.put("TodayGoalOZ", "" +
                                    AlarmScheduler.mlToFlOz(WaterSettings.dailyWater));
                        } else {
                            contentValues.put("TodayGoal", AdLayoutHelper.startBuilder("")
                                    .append(AlarmScheduler.flOzToMl(WaterSettings.dailyWater)).toString());
                            contentValues.put("TodayGoalOZ", "" + WaterSettings.dailyWater);
                        }

                        dashboard.dbHelper.insert("tbl_drink_details", contentValues);

                        // After the insert the dashboard reloads, and an APPWIDGET_UPDATE
                        // broadcast carrying every widget id of this provider makes the
                        // home-screen widgets redraw.
                        dashboard.refreshData(true);
                        Intent updateIntent = new Intent(dashboard.context, WaterWidgetProvider.class);
                        updateIntent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
                        updateIntent.putExtra("appWidgetIds", AppWidgetManager.getInstance(dashboard
                                .context).getAppWidgetIds(new ComponentName(dashboard
                                .context, WaterWidgetProvider.class)));
                        dashboard.context.sendBroadcast(updateIntent);
                        return;
                    }
                }

                dashboard.canAddWater = true;
            }
        }
    }
}
