/*
 * Shows one day of the water diary and lets the user add to today's total. onCreate loads the goal
 * and unit into WaterSettings, resets both calendars, wires the buttons and the drawer, loads the
 * open containers and marks the selected one, then draws the day. refreshData is the single
 * redraw: it re-reads the drinks of selectedDate from tbl_drink_details, sums them in the current
 * unit and updates the labels and progress. It runs on every resume and after each day change. The
 * listeners share selectedDate, the containers list, selectedContainer, canAddWater and drunkWater
 * with this class, and the totals before and after a redraw decide whether the goal dialog opens.
 */
package com.galbetor.waterdiary;

import android.app.Dialog;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lorritor.blood.thremometer_diary.intouch.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import app.helpers.DatabaseHelper;
import app.helpers.DateFormatter;
import app.model.Label;
import app.model.SoundItem;
import app.ui.AddWaterClickListener;
import app.ui.ContainerPickerHost;
import app.ui.ContainerSheetClickListener;
import app.ui.DashboardDismissClickListener;
import app.ui.DashboardDismissListener;
import app.ui.DashboardReminderClickListener;
import app.ui.HistoryOpenClickListener;
import app.ui.ShareClickListener;
import app.ui.adapter.ContainerAdapter;
import app.ui.adapter.MenuAdapter;
import app.ui.model.ContainerItem;
import app.ui.settings.WaterSettings;
import app.ui.start.ChartStyles;

/**
 * The water diary's main screen: the goal, the total and the progress of the shown day, the
 * selected container with its add button, day browsing and the drawer menu.
 */
public class ScreenDashboard extends ChartStyles {

    /**
     * The day shown, and today; water can only be added while both are the same day.
     */
    public static Calendar selectedDate = Calendar.getInstance();
    /**
     * Both calendars are static, so they outlive an instance; onCreate resets them to now, and
     * they are compared only as dd-MM-yyyy strings.
     */
    public static Calendar currentDate = Calendar.getInstance();

    public DatabaseHelper dbHelper = new DatabaseHelper();

    public ArrayList<ContainerItem> containers = new ArrayList<>();
    /**
     * Index into containers of the one the add button adds; showSelectedContainer sets it, and it
     * stays 0 when the list is empty.
     */
    public int selectedContainer = 0;
    public ContainerAdapter containerAdapter;
    public BottomSheetDialog containerSheet;
    public TextView selectedContainerLabel;
    public ImageView selectedContainerImage;

    /**
     * Cleared by the add button while a drink is stored, set again by refreshData.
     */
    public boolean canAddWater = true;
    /**
     * The shown day's total in the current unit; refreshData reads its old value before
     * overwriting it, to detect crossing the goal.
     */
    public float drunkWater = 0.0F;
    public Ringtone dropSound;

    public Intent historyIntent;
    public DrawerLayout menuDrawer;
    public ArrayList<Label> menuItems = new ArrayList<>();
    public MenuAdapter menuAdapter;
    public List<SoundItem> soundItems = new ArrayList<>();

    public TextView dateLabel;
    public TextView goalLabel;
    public TextView totalLabel;
    public ProgressBar progressBar;
    public View nextDayButton;

    /**
     * Passed to the drawer menu's adapter; MenuItemClickListener reaches the dashboard through it.
     */
    public static class DashboardMenuListener implements MenuAdapter.MenuListener {
        /**
         * The dashboard that the menu's clicks act on.
         */
        public final ScreenDashboard dashboard;

        public DashboardMenuListener(ScreenDashboard dashboard) {
            this.dashboard = dashboard;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_dashboard);

        // The same defaults as the splash screen, for a dashboard opened from a notification.
        WaterSettings.dailyWater = preferences.preferences.getFloat("daily_water", 0.0F) == 0.0F ? 2500.0F : preferences.preferences.getFloat("daily_water", 0.0F);
        WaterSettings.unit = stringHelper.isEmpty("" + preferences.preferences.getString("water_unit", "")) ? "ml" : preferences.preferences.getString("water_unit", "");

        // Reset here because the static fields may still hold a day browsed in an earlier
        // instance.
        currentDate = Calendar.getInstance();
        selectedDate = Calendar.getInstance();

        // The drop sound comes from the app's own raw resource rather than from a system sound.
        dropSound = RingtoneManager.getRingtone(context, Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.drop_water));

        menuDrawer = findViewById(R.id.menu_drawer);
        dateLabel = findViewById(R.id.lbl_day);
        goalLabel = findViewById(R.id.lbl_today_goal);
        totalLabel = findViewById(R.id.lbl_total_drink);
        progressBar = findViewById(R.id.progress_drink);
        selectedContainerLabel = findViewById(R.id.lbl_selected_container);
        selectedContainerImage = findViewById(R.id.img_selected_container);
        nextDayButton = findViewById(R.id.btn_next_day);

        findViewById(R.id.img_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                menuDrawer.openDrawer(GravityCompat.START);
            }
        });
        findViewById(R.id.img_history).setOnClickListener(new HistoryOpenClickListener(this));
        findViewById(R.id.img_reminder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReminderDialog();
            }
        });
        findViewById(R.id.btn_prev_day).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going back has no lower bound; each step moves one calendar day and redraws.
                selectedDate.add(Calendar.DATE, -1);
                refreshData(false);
            }
        });
        nextDayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Days after today cannot be shown.
                if (!isToday()) {
                    selectedDate.add(Calendar.DATE, 1);
                    refreshData(false);
                }
            }
        });
        findViewById(R.id.btn_add_water).setOnClickListener(new AddWaterClickListener(this));
        findViewById(R.id.selected_container_block).setOnClickListener(new ContainerSheetClickListener(this));

        // The adapter receives the containers list itself, so loadContainers must clear and refill
        // that same object rather than replace it.
        containerAdapter = new ContainerAdapter(context, containers, new ContainerPickerHost(this));
        loadContainers();
        // showSelectedContainer needs the list filled, so it runs after loadContainers.
        showSelectedContainer();

        String[] names = getResources().getStringArray(R.array.water_menu_items);
        for (String name : names) {
            // Every menu entry starts unselected.
            menuItems.add(new Label(name, false));
        }
        RecyclerView menuList = findViewById(R.id.menuRecyclerView);
        menuList.setLayoutManager(new LinearLayoutManager(context));
        menuAdapter = new MenuAdapter(context, menuItems, new DashboardMenuListener(this));
        menuList.setAdapter(menuAdapter);

        // Draws the day once the labels and the progress bar have been found, since refreshData
        // writes to all of them.
        refreshData(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Drinks removed in the history screen leave the total here.
        refreshData(false);
    }

    public boolean isToday() {
        // Comparing formatted days ignores the time of day, so any two moments on the same date
        // count as today.
        return DateFormatter.formatMillis(selectedDate.getTimeInMillis(), "dd-MM-yyyy")
                .equalsIgnoreCase(DateFormatter.formatMillis(currentDate.getTimeInMillis(), "dd-MM-yyyy"));
    }

    /**
     * Reads the open containers into the list the container adapter shows (the same list object),
     * marking the one stored as "selected_container".
     */
    public void loadContainers() {
        containers.clear();
        // Defaults to -1 when no container was picked; the id is compared as text, so a stored 5
        // marks the row whose ContainerID is "5".
        int selectedId = preferences.preferences.getInt("selected_container", -1);
        ArrayList<HashMap<String, String>> rows = dbHelper.getData("tbl_container_details", "IsOpen = ?", new String[]{"1"});
        for (HashMap<String, String> row : rows) {
            ContainerItem item = new ContainerItem();
            item.containerId = row.get("ContainerID");
            item.containerMl = row.get("ContainerValue");
            item.containerOz = row.get("ContainerValueOZ");
            // Only the exact text "1" counts as custom; null or any other value does not.
            item.isCustom = "1".equals(row.get("IsCustom"));
            item.isSelected = ("" + selectedId).equals(item.containerId);
            containers.add(item);
        }
    }

    /**
     * Shows the stored container (the first one when none is stored) as the one the add button
     * adds.
     */
    public void showSelectedContainer() {
        // With no open containers, the label and image keep what they already showed.
        if (containers.size() == 0) {
            return;
        }
        selectedContainer = 0;
        // If several items are flagged, the last one wins; if none are, index 0 stays, and the
        // item at the chosen index is flagged below so the adapter shows it as picked.
        for (int i = 0; i < containers.size(); i++) {
            if (containers.get(i).isSelected) {
                selectedContainer = i;
            }
        }
        containers.get(selectedContainer).isSelected = true;
        ContainerItem item = containers.get(selectedContainer);
        // Rows store both sizes, so switching the unit only changes which column is shown; any
        // unit other than ml uses the oz column.
        String value = WaterSettings.unit.equalsIgnoreCase("ml") ? item.containerMl : item.containerOz;
        selectedContainerLabel.setText(value + " " + WaterSettings.unit);
        // Custom containers always get the custom icon; the others are matched by size.
        Glide.with(context).load(item.isCustom ? R.drawable.ic_custom_ml : getContainerIcon(value)).into(selectedContainerImage);
    }

    /**
     * The icon of a standard container size in the current unit (the table ContainerAdapter
     * uses); any other size gets the custom icon.
     */
    public int getContainerIcon(String value) {
        // icons, ml and oz are parallel arrays: index i is the same container in each, so index 4
        // is 250 ml, 8 oz and the 250 ml icon.
        int[] icons = {R.drawable.ic_50_ml, R.drawable.ic_100_ml, R.drawable.ic_150_ml, R.drawable.ic_200_ml,
                R.drawable.ic_250_ml, R.drawable.ic_300_ml, R.drawable.ic_500_ml, R.drawable.ic_600_ml,
                R.drawable.ic_700_ml, R.drawable.ic_800_ml, R.drawable.ic_900_ml, R.drawable.ic_1000_ml};
        double[] ml = {50, 100, 150, 200, 250, 300, 500, 600, 700, 800, 900, 1000};
        double[] oz = {2, 3, 5, 7, 8, 10, 17, 20, 24, 27, 30, 34};
        double[] sizes = WaterSettings.unit.equalsIgnoreCase("ml") ? ml : oz;
        try {
            // Matching is exact on the parsed number, so "250" and "250.0" both find index 4 in
            // ml, while "260" or unreadable text falls through to the custom icon.
            double size = Double.parseDouble(value);
            for (int i = 0; i < sizes.length; i++) {
                if (size == sizes[i]) {
                    return icons[i];
                }
            }
        } catch (Exception e) {
        }
        return R.drawable.ic_custom_ml;
    }

    /**
     * Sums the drinks of the shown day and shows the goal, the total and the progress. After an
     * added drink (justAdded) that reaches the goal, the goal dialog opens.
     */
    public void refreshData(boolean justAdded) {
        canAddWater = true;
        // The total before this redraw, kept to tell whether this refresh crossed the goal.
        float before = drunkWater;
        String day = DateFormatter.formatMillis(selectedDate.getTimeInMillis(), "dd-MM-yyyy");
        ArrayList<HashMap<String, String>> drinks = dbHelper.getData("tbl_drink_details", "DrinkDate = ?", new String[]{day});
        float total = 0.0F;
        for (HashMap<String, String> drink : drinks) {
            try {
                // A drink whose stored value cannot be parsed is skipped rather than failing the
                // sum.
                total += Float.parseFloat(WaterSettings.unit.equalsIgnoreCase("ml") ? drink.get("ContainerValue") : drink.get("ContainerValueOZ"));
            } catch (Exception e) {
            }
        }
        drunkWater = total;

        dateLabel.setText(isToday() ? getString(R.string.str_today) : DateFormatter.formatMillis(selectedDate.getTimeInMillis(), "dd MMM yyyy"));
        // On today the forward button is hidden, since later days cannot be shown.
        nextDayButton.setVisibility(isToday() ? View.INVISIBLE : View.VISIBLE);
        goalLabel.setText((int) WaterSettings.dailyWater + " " + WaterSettings.unit);
        totalLabel.setText(WaterSettings.decimalFormat.format(drunkWater) + " " + WaterSettings.unit);
        progressBar.setMax(100);
        // Percent of the goal, capped at 100: with a goal of 2500, a total of 1000 gives 40 and
        // 3000 gives 100. A goal of 0 gives 0 instead of dividing by zero.
        progressBar.setProgress(WaterSettings.dailyWater > 0 ? (int) Math.min(100, drunkWater * 100 / WaterSettings.dailyWater) : 0);

        // Opens only when this refresh crosses the goal: with a goal of 2500, going from 2400 to
        // 2650 shows it, while 2600 to 2850 does not, and browsing days never does.
        if (justAdded && before < WaterSettings.dailyWater && drunkWater >= WaterSettings.dailyWater) {
            showGoalReached();
        }
    }

    /**
     * The goal of the day is met: a dialog that offers to share the total.
     */
    public void showGoalReached() {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_goal_reached);
        // The share and close buttons receive the dialog as well as the dashboard; any dismissal,
        // including back, goes through DashboardDismissListener.
        dialog.findViewById(R.id.btn_share).setOnClickListener(new ShareClickListener(this, dialog));
        dialog.findViewById(R.id.btn_close).setOnClickListener(new DashboardDismissClickListener(this, dialog));
        dialog.setOnDismissListener(new DashboardDismissListener(this));
        dialog.show();
    }

    /**
     * The reminder dialog: its button opens the reminder screen.
     */
    public void showReminderDialog() {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_reminder);
        dialog.findViewById(R.id.btn_reminder_settings).setOnClickListener(new DashboardReminderClickListener(this, dialog));
        dialog.findViewById(R.id.btn_close).setOnClickListener(new DashboardDismissClickListener(this, dialog));
        dialog.show();
    }

    /**
     * The day's total is at the cap (8000 ml or 270 fl oz).
     */
    public void showLimitReached() {
        // The message's "$1" placeholder is replaced with the cap in the current unit.
        dialogHelper.showInfoDialog(stringHelper.getStringResource(R.string.str_limit_reached)
                .replace("$1", WaterSettings.unit.equalsIgnoreCase("ml") ? "8000 ml" : "270 fl oz"));
    }
}
