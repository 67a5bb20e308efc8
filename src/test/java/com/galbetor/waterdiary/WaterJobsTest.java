/*
 * Drives the water diary screens under Robolectric by clicking their views and then checking
 * preferences, database rows, visible texts, dialogs and started intents. setUp clears the static
 * database handle and settings and teaches the shadow media player the drop sound. Helpers do
 * shared work: dashboard seeds preferences that skip onboarding, drinks reads the drink table,
 * text and latestToast read labels, idle runs queued main-looper work, and rowOf lays out a list
 * so its rows exist. Each test builds its screen fresh, and history follows intents from one
 * screen into the next.
 */
package com.galbetor.waterdiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.lorritor.blood.thremometer_diary.intouch.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.helpers.DatabaseHelper;
import app.helpers.Initializer;
import app.ui.settings.WaterSettings;

/**
 * The water diary's splash, onboarding, dashboard (drinks, containers, days, menu, share) and
 * history, each run from its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WaterJobsTest {

    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // The database handle and the settings are static: an earlier test must not leak in.
        DatabaseHelper.database = null;
        // The splash tests expect these values to be set by the screen. Clearing them means a
        // leftover from another test cannot pass those checks.
        WaterSettings.unit = null;
        WaterSettings.dailyWater = 0;
        // The dashboard's drop sound is a raw resource; the shadow media player needs to know it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    private ScreenDashboard dashboard(float goal) {
        // hide_welcome_screen skips onboarding, daily_water sets the goal, and ml fixes the unit.
        // The totals the tests compare are therefore written in ml.
        prefs.edit().putBoolean("hide_welcome_screen", true).putFloat("daily_water", goal)
                .putString("water_unit", "ml").commit();
        // setup() runs create, start and resume, so the dashboard is fully shown when returned.
        return Robolectric.buildActivity(ScreenDashboard.class).setup().get();
    }

    private ArrayList<HashMap<String, String>> drinks() {
        // Each row is a map from column name to text. The tests read ContainerValue and DrinkDate
        // from it.
        return new DatabaseHelper().getData("tbl_drink_details", "");
    }

    private String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        // The toasts use a custom view, so the message is read from its customToastText view.
        return ((TextView) toast.getView().findViewById(R.id.customToastText)).getText().toString();
    }

    private void idle() {
        // Runs work already queued on the main looper, such as posted page changes or a sheet
        // being shown.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View rowOf(RecyclerView list, int position) {
        // A RecyclerView creates no view holders until it is measured and laid out. An exact 1080
        // × 4000 size lays out enough rows for the positions used here.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // findViewHolderForAdapterPosition returns null for a row that was not laid out, so this
        // fails for a position outside the laid-out rows.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    // --- 1. splash -----------------------------------------------------------------------------

    @Test
    public void splashSeedsDefaultsAndOpensOnboardingOnFirstRun() {
        ScreenSplash splash = Robolectric.buildActivity(ScreenSplash.class).setup().get();
        // Moves the main-looper clock forward two seconds, so delayed work the splash posted
        // within that time runs.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ScreenOnBoarding.class.getName(), next.getComponent().getClassName());
        // First-run defaults: weight "80", a 2500 ml goal and ml as the unit.
        assertEquals("80", prefs.getString("person_weight", ""));
        assertEquals(2500.0F, WaterSettings.dailyWater, 0.01F);
        assertEquals("ml", WaterSettings.unit);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashOpensDashboardOnceOnboardingIsDone() {
        // With onboarding marked done and a goal of 1800, the splash should go to the dashboard
        // and load 1800 into WaterSettings.
        prefs.edit().putBoolean("hide_welcome_screen", true).putFloat("daily_water", 1800).commit();
        ScreenSplash splash = Robolectric.buildActivity(ScreenSplash.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        assertEquals(ScreenDashboard.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1800.0F, WaterSettings.dailyWater, 0.01F);
    }

    // --- 2. onboarding -------------------------------------------------------------------------

    @Test
    public void onboardingWalksTheSevenPagesAndOpensTheDashboard() {
        // Weight unit true means kg, and the weight starts at "80".
        prefs.edit().putBoolean("person_weight_unit", true).putString("person_weight", "80").commit();
        ScreenOnBoarding screen = Robolectric.buildActivity(ScreenOnBoarding.class).setup().get();
        View next = screen.findViewById(R.id.btn_next);

        // page 0: name and gender
        ((EditText) screen.findViewById(R.id.txt_user_name)).setText("Anna");
        screen.findViewById(R.id.female_block).performClick();
        next.performClick();
        idle();
        assertEquals(1, screen.currentPage);
        // The female block sets user_gender to true.
        assertTrue(prefs.getBoolean("user_gender", false));

        // page 1: height and weight in kg
        ((EditText) screen.findViewById(R.id.txt_height)).setText("170");
        ((EditText) screen.findViewById(R.id.txt_weight)).setText("60");
        // lb converts the weight shown (60 kg = 132 lb) and stores the unit; kg converts it back
        screen.findViewById(R.id.btn_lb).performClick();
        // 60 × 2.2 = 132 lb. Choosing lb also switches water_unit to fl oz, as the next asserts
        // show.
        assertEquals("132", text(screen, R.id.txt_weight));
        assertFalse(prefs.getBoolean("person_weight_unit", true));
        assertEquals("fl oz", prefs.getString("water_unit", ""));
        screen.findViewById(R.id.btn_kg).performClick();
        assertEquals("60", text(screen, R.id.txt_weight));
        assertTrue(prefs.getBoolean("person_weight_unit", false));
        next.performClick();
        idle();
        // After going back to kg, leaving page 1 stores ml as the water unit.
        assertEquals("ml", prefs.getString("water_unit", ""));

        // pages 2 and 3: activity and weather
        screen.findViewById(R.id.active_block).performClick();
        next.performClick();
        idle();
        screen.findViewById(R.id.cloudy_block).performClick();
        next.performClick();
        idle();

        // page 4: 60 kg * 11.43 (female) * 0.85 (cloudy), twice for an active person
        assertEquals(4, screen.currentPage);
        // 60 × 11.43 = 685.8, × 0.85 = 582.93, doubled = 1165.86, shown rounded as 1166.
        assertEquals(1166.0F, prefs.getFloat("daily_water", 0), 0.01F);
        assertEquals("1166 ml", text(screen, R.id.lbl_daily_goal));
        next.performClick();
        idle();

        // page 5: wake-up, bed time and interval are stored
        screen.findViewById(R.id.rdo_30).performClick();
        // The 30-minute interval is stored at once. The wake-up time keeps its default of 08:00
        // AM.
        assertEquals(30, prefs.getInt("interval", 0));
        assertEquals("08:00 AM", prefs.getString("wakeup_time", ""));
        next.performClick();
        idle();

        // page 6: storage is granted, "Get started" ends onboarding
        assertEquals(6, screen.currentPage);
        // On the last page the next button reads "Get started".
        assertEquals(app.getString(R.string.str_get_started), ((TextView) next).getText().toString());
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        next.performClick();

        assertTrue(prefs.getBoolean("hide_welcome_screen", false));
        assertEquals(ScreenDashboard.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Finishing onboarding copies the computed goal into WaterSettings and opens the
        // dashboard.
        assertEquals(1166.0F, WaterSettings.dailyWater, 0.01F);
    }

    @Test
    public void onboardingRefusesANameUnderThreeLetters() {
        ScreenOnBoarding screen = Robolectric.buildActivity(ScreenOnBoarding.class).setup().get();
        ((EditText) screen.findViewById(R.id.txt_user_name)).setText("Al");
        screen.findViewById(R.id.btn_next).performClick();

        // "Al" has two letters, so the page stays at 0 and the validation toast shows.
        assertEquals(0, screen.currentPage);
        assertEquals(app.getString(R.string.str_valid_name_validation), latestToast());
    }

    @Test
    public void manualGoalOutsideTheRangeIsRefused() {
        // Name, height and weight are seeded so that pages 0 to 3 pass their checks. The four
        // clicks below then reach page 4, where the set-manually button is.
        prefs.edit().putBoolean("person_weight_unit", true).putString("person_weight", "80")
                .putString("user_name", "Anna").putString("person_height", "170").commit();
        ScreenOnBoarding screen = Robolectric.buildActivity(ScreenOnBoarding.class).setup().get();
        for (int i = 0; i < 4; i++) {
            screen.findViewById(R.id.btn_next).performClick();
            idle();
        }
        screen.findViewById(R.id.btn_set_manually).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.lbl_goal)).setText("500");
        dialog.findViewById(R.id.btn_save).performClick();
        // 500 is refused: the dialog stays open and set_manually_goal remains false.
        assertTrue(dialog.isShowing());
        assertFalse(prefs.getBoolean("set_manually_goal", false));

        ((EditText) dialog.findViewById(R.id.lbl_goal)).setText("3000");
        dialog.findViewById(R.id.btn_save).performClick();
        // 3000 is accepted: the dialog closes, and the goal is stored and shown as "3000 ml".
        assertFalse(dialog.isShowing());
        assertEquals(3000.0F, prefs.getFloat("daily_water", 0), 0.01F);
        assertEquals("3000 ml", text(screen, R.id.lbl_daily_goal));
    }

    // --- 3. dashboard --------------------------------------------------------------------------

    @Test
    public void addDrinkStoresTheSelectedContainerAndRaisesTheTotal() {
        ScreenDashboard screen = dashboard(2000);
        screen.findViewById(R.id.btn_add_water).performClick();

        ArrayList<HashMap<String, String>> rows = drinks();
        assertEquals(1, rows.size());
        // With no container chosen yet, a tap adds 50 ml, dated today in dd-MM-yyyy.
        assertEquals("50", rows.get(0).get("ContainerValue"));
        assertEquals(new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date()), rows.get(0).get("DrinkDate"));
        assertEquals("50 ml", text(screen, R.id.lbl_total_drink));
    }

    @Test
    public void chooseContainerFromTheBottomSheet() {
        ScreenDashboard screen = dashboard(2000);
        screen.findViewById(R.id.selected_container_block).performClick();
        idle();
        RecyclerView grid = screen.containerSheet.findViewById(R.id.containerRecyclerView);
        // Tapping grid position 4 picks the 250 ml container and closes the sheet.
        rowOf(grid, 4).performClick();

        assertFalse(screen.containerSheet.isShowing());
        assertEquals("250 ml", text(screen, R.id.lbl_selected_container));
        // Position 4 is stored as 5, so this preference is one more than the adapter position.
        assertEquals(5, prefs.getInt("selected_container", 0));
        screen.findViewById(R.id.btn_add_water).performClick();
        assertEquals("250", drinks().get(0).get("ContainerValue"));
    }

    @Test
    public void addCustomContainerSelectsIt() {
        ScreenDashboard screen = dashboard(2000);
        screen.findViewById(R.id.selected_container_block).performClick();
        idle();
        screen.containerSheet.findViewById(R.id.add_custom_container).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.txt_value)).setText("330");
        dialog.findViewById(R.id.btn_add).performClick();

        // Only custom containers are read, selected with IsCustom = "1".
        ArrayList<HashMap<String, String>> custom = new DatabaseHelper().getData("tbl_container_details", "IsCustom = ?", new String[]{"1"});
        assertEquals(1, custom.size());
        assertEquals("330", custom.get(0).get("ContainerValue"));
        // 330 ml ÷ about 29.57 ml per fl oz ≈ 11.16, stored as 11.
        assertEquals("11", custom.get(0).get("ContainerValueOZ"));
        assertEquals("330 ml", text(screen, R.id.lbl_selected_container));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void browsingToAnEarlierDayShowsItAndAddsNothing() {
        ScreenDashboard screen = dashboard(2000);
        screen.findViewById(R.id.btn_add_water).performClick();
        screen.findViewById(R.id.btn_prev_day).performClick();

        // An earlier day no longer shows the "Today" label, and its total is 0 ml.
        assertFalse(app.getString(R.string.str_today).equals(text(screen, R.id.lbl_day)));
        assertEquals("0 ml", text(screen, R.id.lbl_total_drink));
        screen.findViewById(R.id.btn_add_water).performClick();
        // Adding while an earlier day is shown writes nothing, so the drink table still holds the
        // one drink from today.
        assertEquals(1, drinks().size());

        screen.findViewById(R.id.btn_next_day).performClick();
        // Going forward again shows today's 50 ml.
        assertEquals("50 ml", text(screen, R.id.lbl_total_drink));
    }

    @Test
    public void drawerMenuOpensHistory() {
        ScreenDashboard screen = dashboard(2000);
        screen.findViewById(R.id.img_menu).performClick();
        idle();
        RecyclerView menu = screen.findViewById(R.id.menuRecyclerView);
        // Menu row 1 opens the history screen.
        rowOf(menu, 1).findViewById(R.id.item_block).performClick();

        assertEquals(ScreenHistory.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void reminderDialogOpensTheReminderScreen() {
        ScreenDashboard screen = dashboard(2000);
        screen.findViewById(R.id.img_reminder).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_reminder_settings).performClick();

        // The reminder-settings button closes the dialog and starts ScreenReminder.
        assertFalse(dialog.isShowing());
        assertEquals(ScreenReminder.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void reachingTheGoalOffersToShareTodaysTotal() {
        ScreenDashboard screen = dashboard(900);
        screen.findViewById(R.id.selected_container_block).performClick();
        idle();
        // Grid position 11 is the 1000 ml container, as the shared text below shows. One tap then
        // passes the 900 ml goal.
        rowOf((RecyclerView) screen.containerSheet.findViewById(R.id.containerRecyclerView), 11).performClick();
        screen.findViewById(R.id.btn_add_water).performClick();

        Dialog goal = ShadowDialog.getLatestDialog();
        assertTrue(goal.isShowing());
        goal.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        // The share goes through a chooser, and the ACTION_SEND intent is carried in its
        // EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("1000 ml"));
        assertFalse(goal.isShowing());
    }

    @Test
    public void dailyCapOf8000MlRefusesMoreWater() {
        // Prepares the database before the raw insert below, because no screen has been built yet
        // in this test.
        new Initializer(app, null).initialize();
        ContentValues values = new ContentValues();
        // 8100 ml dated today already exceeds the 8000 ml daily cap.
        values.put("ContainerValue", "8100");
        values.put("ContainerValueOZ", "274");
        values.put("DrinkDate", new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date()));
        new DatabaseHelper().insert("tbl_drink_details", values);
        ScreenDashboard first = dashboard(2000);
        assertEquals("8100 ml", text(first, R.id.lbl_total_drink));

        first.findViewById(R.id.btn_add_water).performClick();
        // The tap adds no row. An alert naming 8000 ml explains why, and canAddWater still reads
        // true.
        assertEquals(1, drinks().size());
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(notice).getMessage().toString().contains("8000 ml"));
        assertTrue(first.canAddWater);
    }

    // --- 4. history ----------------------------------------------------------------------------

    @Test
    public void historyListsDrinksAndDeletesOneAfterConfirm() {
        prefs.edit().putBoolean("hide_welcome_screen", true).putString("water_unit", "ml").commit();
        ActivityController<ScreenDashboard> controller = Robolectric.buildActivity(ScreenDashboard.class).setup();
        ScreenDashboard screen = controller.get();
        // Yesterday's 300 ml is added straight to the table after the dashboard is running. The
        // two taps below add today's 2 × 50 ml.
        Date yesterday = new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1));
        ContentValues values = new ContentValues();
        values.put("ContainerValue", "300");
        values.put("ContainerValueOZ", "10");
        values.put("DrinkDate", new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(yesterday));
        new DatabaseHelper().insert("tbl_drink_details", values);
        screen.findViewById(R.id.btn_add_water).performClick();
        screen.findViewById(R.id.btn_add_water).performClick();
        screen.findViewById(R.id.img_history).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        // The history screen is built from the intent the dashboard started, so it receives that
        // intent's extras.
        ScreenHistory history = Robolectric.buildActivity(ScreenHistory.class, open).setup().get();

        // today's two drinks under one header with their total, then yesterday's under its own
        RecyclerView list = history.findViewById(R.id.historyRecyclerView);
        // Three drinks in all: two today and one yesterday. Each day's header shows on its first
        // row.
        assertEquals(3, list.getAdapter().getItemCount());
        SimpleDateFormat shown = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        View first = rowOf(list, 0);
        assertEquals(shown.format(new Date()), ((TextView) first.findViewById(R.id.lbl_date)).getText().toString());
        assertEquals("100 ml", ((TextView) first.findViewById(R.id.lbl_total_day_water)).getText().toString());
        // The second of today's rows hides its header because it belongs to the same day.
        assertEquals(View.GONE, rowOf(list, 1).findViewById(R.id.item_header_block).getVisibility());
        View last = rowOf(list, 2);
        assertEquals(View.VISIBLE, last.findViewById(R.id.item_header_block).getVisibility());
        assertEquals(shown.format(yesterday), ((TextView) last.findViewById(R.id.lbl_date)).getText().toString());
        assertEquals("300 ml", ((TextView) last.findViewById(R.id.lbl_total_day_water)).getText().toString());

        first.findViewById(R.id.btnRemoveRow).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // Confirming the delete removes one of today's drinks from the table and from the list.
        assertEquals(2, drinks().size());
        assertEquals(2, list.getAdapter().getItemCount());
        // After pause and resume the dashboard shows 50 ml, so its total is read again on resume.
        controller.pause().resume();
        assertEquals("50 ml", text(screen, R.id.lbl_total_drink));
    }
}
