/*
 * Robolectric tests that drive the water diary's screens by clicking their views and then checking
 * stored preferences, chart entries, labels and started intents. setUp runs before each test: it
 * clears the static database and settings fields, runs Initializer on the fresh state, and saves
 * the JVM-wide uncaught-exception handler. tearDown puts that handler back after each test. The
 * helpers are used inside the tests: drink writes rows through DatabaseHelper.database, so it
 * relies on the state setUp leaves. y and sum read the first data set of a chart, png supplies
 * image bytes for a picked photo, and idle drains work posted to the main looper.
 */
package com.galbetor.waterdiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.basic.appbasiclibs.ScreenErrorReport;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.lorritor.blood.thremometer_diary.intouch.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;

import javax.imageio.ImageIO;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.Permission;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.helpers.CrashHandler;
import app.helpers.DatabaseHelper;
import app.helpers.Initializer;
import app.ui.ChartFragment;
import app.ui.ChartScreen;
import app.ui.MonthReportFragment;
import app.ui.settings.WaterSettings;
import app.ui.widget.WaterWidgetProvider;

/**
 * The water diary's report charts, settings, profile, FAQ, home-screen widget and crash report.
 */
@RunWith(RobolectricTestRunner.class)
public class WaterReportTest {

    /**
     * The Robolectric application, and its default shared preferences, where the tests check what
     * the screens stored and seed what they should read.
     */
    private Application app;
    private SharedPreferences prefs;
    /**
     * Saved in setUp before any screen is built, so tearDown can restore the handler that was in
     * place before CrashHandler replaced it.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Static state of an earlier test must not leak into this one.
        DatabaseHelper.database = null;
        WaterSettings.unit = null;
        WaterSettings.dailyWater = 0;
        // Runs only after the static fields are cleared, so whatever it sets up starts from null
        // and zero rather than from an earlier test's values.
        new Initializer(app, null).initialize();
        // Captured after initialization but before any activity is built, so a CrashHandler
        // installed by a screen in this test is never the saved value.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @After
    public void tearDown() {
        // The screens install the crash handler for the whole JVM; later tests get the old one.
        Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
    }

    /**
     * Formats the calendar's date as zero-padded day-month-year, the form drink stores in
     * DrinkDate; Locale.US keeps the digits ASCII whatever the default locale is.
     */
    private static String day(Calendar c) {
        return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(c.getTime());
    }

    /**
     * Inserts one drink row straight into the table the report screens read. The amounts are
     * stored as strings, and ounces are rounded from millilitres: 250 ml is 250 / 29.57 = 8.45,
     * stored as "8". Every drink gets the same 10:00 time, so only the date decides which bar or
     * point it lands on.
     */
    private void drink(Calendar c, int ml) {
        ContentValues values = new ContentValues();
        values.put("ContainerValue", "" + ml);
        values.put("ContainerValueOZ", "" + Math.round(ml / 29.57));
        values.put("DrinkDate", day(c));
        values.put("DrinkTime", "10:00");
        DatabaseHelper.database.insert("tbl_drink_details", null, values);
    }

    /**
     * Reads the Y value of the x-th entry of the chart's first data set. x is an index, not a day
     * number: today in the week chart is 6, and day 10 of a month is 9.
     */
    private static float y(BarLineChartBase<?> chart, int x) {
        return chart.getData().getDataSets().get(0).getEntryForIndex(x).getY();
    }

    /**
     * Totals every entry of the first data set, so a test can check a period total without knowing
     * which index a drink fell on.
     */
    private static float sum(BarLineChartBase<?> chart) {
        float total = 0;
        for (int i = 0; i < chart.getData().getDataSets().get(0).getEntryCount(); i++) {
            total += y(chart, i);
        }
        return total;
    }

    /**
     * Encodes a 4x4 RGB image, with all pixels zero, as PNG bytes in memory. The photo test serves
     * these bytes for its content URI so the profile screen has a decodable image to read. An
     * IOException is rethrown unchecked so callers need no throws clause.
     */
    private static byte[] png() {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Runs everything queued on the main looper, so work posted during setup or by a tab click has
     * finished before the fragments are read.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- jobs, each through its screen ----

    @Test
    public void reportChartsShowThePeriodTotalsAndMove() {
        Calendar today = Calendar.getInstance();
        Calendar lastMonth = Calendar.getInstance();
        // The day is set to 10 before stepping back a month, so the drink lands at index 9 of last
        // month's chart whatever today's day is.
        lastMonth.set(Calendar.DAY_OF_MONTH, 10);
        lastMonth.add(Calendar.MONTH, -1);
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        // June 15 of the previous year, which is read back at index Calendar.JUNE (5) of the year
        // chart.
        lastYear.set(Calendar.MONTH, Calendar.JUNE);
        lastYear.set(Calendar.DAY_OF_MONTH, 15);
        // Two drinks today add up to 750, the value checked on today's week bar and today's month
        // point.
        drink(today, 250);
        drink(today, 500);
        drink(lastMonth, 300);
        drink(lastYear, 400);

        // setup() takes the activity through create, start and resume before the pager's fragments
        // are checked.
        ScreenReport report = Robolectric.buildActivity(ScreenReport.class).setup().get();
        idle();
        // Only the screen's own header: no app action bar above it.
        assertNull(report.getSupportActionBar());

        // Week: seven bars, today last.
        ChartScreen week = report.pagerAdapter.firstFragment;
        // Seven entries, one per day, with today at index 6.
        assertEquals(7, week.barChart.getData().getEntryCount());
        assertEquals(750f, y(week.barChart, 6), 0.01f);

        // Month: one point per day of this month; previous moves to last month's drink.
        report.tabLayout.getTabAt(1).getCustomView().performClick();
        idle();
        assertEquals(1, report.viewPager.getCurrentItem());
        MonthReportFragment month = report.pagerAdapter.secondFragment;
        // One entry per day of the current month, for example 30 in a 30-day month; today's point
        // is at index day-of-month minus 1.
        assertEquals(today.getActualMaximum(Calendar.DAY_OF_MONTH), month.lineChart.getData().getEntryCount());
        assertEquals(750f, y(month.lineChart, today.get(Calendar.DAY_OF_MONTH) - 1), 0.01f);
        month.rootView.findViewById(R.id.btn_prev_month).performClick();
        assertEquals(300f, y(month.lineChart, 9), 0.01f);
        // The whole of last month adds up to 300, so today's 750 is not counted in the previous
        // month.
        assertEquals(300f, sum(month.lineChart), 0.01f);
        // The label uses the default locale's full month name and four-digit year.
        assertEquals(new SimpleDateFormat("MMMM yyyy").format(lastMonth.getTime()), month.monthLabel.getText().toString());
        month.rootView.findViewById(R.id.btn_next_month).performClick();
        // Stepping forward returns to the current month and its 750 total.
        assertEquals(750f, sum(month.lineChart), 0.01f);

        // Year: one point per month; previous shows last year's June.
        report.tabLayout.getTabAt(2).getCustomView().performClick();
        idle();
        ChartFragment year = report.pagerAdapter.thirdFragment;
        assertEquals(12, year.chart.getData().getEntryCount());
        // Last month's 300 counts toward this year only when it falls in the same year. When today
        // is in January, last month is December of the previous year and the expected total is
        // 750.
        float thisYear = 750 + (lastMonth.get(Calendar.YEAR) == today.get(Calendar.YEAR) ? 300 : 0);
        assertEquals(thisYear, sum(year.chart), 0.01f);
        year.rootView.findViewById(R.id.btn_prev_year).performClick();
        assertEquals("" + lastYear.get(Calendar.YEAR), year.yearLabel.getText().toString());
        // Last year's June 15 drink is the only value in that year, at index 5.
        assertEquals(400f, y(year.chart, Calendar.JUNE), 0.01f);
        year.rootView.findViewById(R.id.btn_next_year).performClick();
        assertEquals(thisYear, sum(year.chart), 0.01f);

        // The close icon in the screen's own header finishes the activity.
        report.findViewById(R.id.img_close).performClick();
        assertTrue(report.isFinishing());
    }

    @Test
    public void settingsStoreTheSwitchesAndOpenTheirScreens() {
        ScreenSettings settings = Robolectric.buildActivity(ScreenSettings.class).setup().get();
        // Each click toggles a switch from unchecked to checked, and the new state is read back
        // from the shared preferences.
        settings.findViewById(R.id.switch_notification).performClick();
        settings.findViewById(R.id.switch_sound).performClick();
        assertTrue(prefs.getBoolean("disable_notification", false));
        assertTrue(prefs.getBoolean("disable_sound_when_add_water", false));

        // The profile row has its word and the back block its arrow.
        assertEquals("Profile", ((TextView) ((ViewGroup) settings.findViewById(R.id.weight_block)).getChildAt(0)).getText().toString());
        assertTrue(((ViewGroup) settings.findViewById(R.id.left_icon_block)).getChildAt(0) instanceof ImageView);
        settings.findViewById(R.id.weight_block).performClick();
        // getNextStartedActivity removes the intent it returns, so the next check sees the intent
        // from the next click.
        assertEquals(ScreenProfile.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.backup_restore_block).performClick();
        assertEquals(ScreenBackupRestore.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.left_icon_block).performClick();
        assertTrue(settings.isFinishing());

        // Opened again, the switches show what was stored.
        ScreenSettings again = Robolectric.buildActivity(ScreenSettings.class).setup().get();
        assertTrue(((CompoundButton) again.findViewById(R.id.switch_notification)).isChecked());
        assertTrue(((CompoundButton) again.findViewById(R.id.switch_sound)).isChecked());
    }

    @Test
    public void profileEditsNameGenderWeatherAndSwitchesTheGoal() {
        // Starts from a 100 weight with the weight-unit flag set to true, a stored name and a
        // stored 1429 ml goal, which is 100 x 14.29 (see the male test below).
        prefs.edit().putBoolean("person_weight_unit", true).putString("person_weight", "100")
                .putString("user_name", "Bob").putFloat("daily_water", 1429).commit();
        ScreenProfile profile = Robolectric.buildActivity(ScreenProfile.class).setup().get();
        assertEquals("Bob", profile.userNameText.getText().toString());
        // With no gender stored, the pregnancy block starts hidden.
        assertEquals(View.GONE, profile.genderContainer.getVisibility());

        // Name: the dialog stores the trimmed name and the row shows it.
        profile.findViewById(R.id.name_block).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.txt_name)).setText(" Anna ");
        dialog.findViewById(R.id.btn_add).performClick();
        assertEquals("Anna", prefs.getString("user_name", ""));
        assertEquals("Anna", profile.userNameText.getText().toString());

        // Gender: female shows the pregnancy block; the goal is 100 kg x 11.43.
        profile.findViewById(R.id.gender_block).performClick();
        profile.genderPopup.getContentView().findViewById(R.id.lbl_female).performClick();
        assertTrue(prefs.getBoolean("user_gender", false));
        assertEquals("Female", profile.genderLabel.getText().toString());
        assertEquals(View.VISIBLE, profile.genderContainer.getVisibility());
        // Female: 100 x 11.43 = 1143 ml, replacing the earlier 1429.
        assertEquals(1143f, prefs.getFloat("daily_water", 0), 0.01f);

        // Weather: cloudy scales it by 0.85.
        profile.findViewById(R.id.weather_block).performClick();
        profile.weatherPopup.getContentView().findViewById(R.id.lbl_cloudy).performClick();
        assertEquals(1, prefs.getInt("weather_conditions", 0));
        assertEquals("Cloudy", profile.weatherText.getText().toString());
        // 1143 x 0.85 = 971.55, stored as 972, so the result is rounded to a whole millilitre.
        assertEquals(972f, prefs.getFloat("daily_water", 0), 0.01f);

        // Active adds the amount once more, pregnancy 700 ml.
        profile.findViewById(R.id.switch_active).performClick();
        assertTrue(prefs.getBoolean("is_active", false));
        // 972 + 972 = 1944.
        assertEquals(1944f, prefs.getFloat("daily_water", 0), 0.01f);
        profile.findViewById(R.id.switch_pregnant).performClick();
        assertTrue(prefs.getBoolean("is_pregnant", false));
        // 1944 + 700 = 2644.
        assertEquals(2644f, prefs.getFloat("daily_water", 0), 0.01f);
        // The label shows the whole number with the unit, without decimals.
        assertEquals("2644 ml", profile.dailyWaterLabel.getText().toString());

        // Male, 60 kg, rainy, active: 1166 ml; active off keeps the 900 ml floor.
        prefs.edit().putBoolean("user_gender", false).putBoolean("is_pregnant", false).putString("person_weight", "60")
                .putInt("weather_conditions", 2).putFloat("daily_water", 1166).commit();
        // A new screen reads the rewritten preferences. is_active was not touched by that edit and
        // is still true from the earlier click, so the next click turns it off.
        ScreenProfile male = Robolectric.buildActivity(ScreenProfile.class).setup().get();
        male.findViewById(R.id.switch_active).performClick();
        assertEquals(900f, prefs.getFloat("daily_water", 0), 0.01f);
    }

    @Test
    public void profilePhotoIsPickedOnceBothPermissionsAreGranted() {
        // Both permissions are granted before the screen is built, so tapping the photo goes
        // straight to the picker instead of a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ScreenProfile profile = Robolectric.buildActivity(ScreenProfile.class).setup().get();
        profile.findViewById(R.id.img_user).performClick();
        Intent picker = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // The content resolver serves the png() bytes for this URI, so the screen can open and
        // decode the picked image.
        Uri photo = Uri.parse("content://com.example.gallery/photos/7");
        shadowOf(app.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png()));
        // Delivers a successful result for the picker intent, with the photo URI as its data. The
        // URI string itself is what ends up stored under user_photo.
        shadowOf(profile).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals("content://com.example.gallery/photos/7", prefs.getString("user_photo", ""));
    }

    @Test
    public void faqOpensFromTheDrawerMenuWithItsQuestionsAndAnswers() {
        // Stored before the dashboard is built, so the flag is already set when the screen starts.
        prefs.edit().putBoolean("hide_welcome_screen", true).commit();
        ScreenDashboard dashboard = Robolectric.buildActivity(ScreenDashboard.class).setup().get();
        RecyclerView menu = dashboard.findViewById(R.id.menuRecyclerView);
        // A RecyclerView creates no view holders until it is measured and laid out; without this,
        // findViewHolderForAdapterPosition returns null.
        menu.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 800, 2000);
        // Adapter position 4 is the drawer entry the intent check below shows opens the FAQ
        // screen.
        menu.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.item_block).performClick();
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(ScreenFAQ.class.getName(), intent.getComponent().getClassName());

        // Built from the dashboard's own intent, so any extras it carries reach the FAQ screen.
        ScreenFAQ faq = Robolectric.buildActivity(ScreenFAQ.class, intent).setup().get();
        String[] questions = app.getResources().getStringArray(R.array.faq_questions);
        String[] answers = app.getResources().getStringArray(R.array.faq_answers);
        LinearLayout list = faq.findViewById(R.id.faq_list);
        // One row per question, and row 1 pairs questions[1] with answers[1], so the two arrays
        // are used in step.
        assertEquals(questions.length, list.getChildCount());
        assertEquals(questions[1], ((TextView) list.getChildAt(1).findViewById(R.id.lbl_question)).getText().toString());
        assertEquals(answers[1], ((TextView) list.getChildAt(1).findViewById(R.id.lbl_answer)).getText().toString());
    }

    @Test
    public void widgetShowsTodaysTotalAndFollowsTheAddButton() {
        // The goal, the unit and the disabled add-water sound are stored before the widget and
        // dashboard are created.
        prefs.edit().putFloat("daily_water", 2000).putString("water_unit", "ml")
                .putBoolean("disable_sound_when_add_water", true).commit();
        drink(Calendar.getInstance(), 250);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Creating the widget runs the provider's update, which fills in today's total and the
        // goal.
        int id = widgets.createWidget(WaterWidgetProvider.class, R.layout.widget_water);
        assertEquals("250 ml", ((TextView) widgets.getViewFor(id).findViewById(R.id.lbl_widget_total)).getText().toString());
        assertEquals("2000 ml", ((TextView) widgets.getViewFor(id).findViewById(R.id.lbl_widget_goal)).getText().toString());

        // A drink added on the dashboard redraws the widget (the first container is 50 ml).
        ScreenDashboard dashboard = Robolectric.buildActivity(ScreenDashboard.class).setup().get();
        dashboard.findViewById(R.id.btn_add_water).performClick();
        idle();
        // 250 + 50 = 300, drawn on the same widget id after the dashboard's add.
        assertEquals("300 ml", ((TextView) widgets.getViewFor(id).findViewById(R.id.lbl_widget_total)).getText().toString());
    }

    @Test
    public void crashReportShowsTheErrorText() {
        // Building any screen installs CrashHandler as the JVM-wide handler, which tearDown later
        // replaces with the saved one.
        ScreenSettings settings = Robolectric.buildActivity(ScreenSettings.class).setup().get();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(handler instanceof CrashHandler);

        // The handler ends with System.exit, which must not end the test run.
        SecurityManager before = System.getSecurityManager();
        // Allows every permission check, including the later restore of the previous manager, but
        // turns System.exit into a SecurityException carrying the exit status.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            handler.uncaughtException(Thread.currentThread(), new IllegalStateException("water crash"));
        } catch (SecurityException expected) {
            // The handler exits with status 10; the exception shows it got as far as the exit
            // call.
            assertEquals("exit 10", expected.getMessage());
        } finally {
            // Restored in finally, so the exit-blocking manager never outlives this test.
            System.setSecurityManager(before);
        }

        // The report screen's intent is recorded on the settings activity, the screen that was
        // open when the exception was handled.
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(ScreenErrorReport.class.getName(), intent.getComponent().getClassName());
        ScreenErrorReport screen = Robolectric.buildActivity(ScreenErrorReport.class, intent).setup().get();
        String shown = ((TextView) screen.findViewById(R.id.lbl_error)).getText().toString();
        assertTrue(shown.contains("java.lang.IllegalStateException: water crash"));
        // Besides the stack trace text, the report includes a device information section.
        assertTrue(shown.contains("DEVICE INFORMATION"));
    }

    // ---- rules and branches ----

    @Test
    public void reportStopsAtTheCurrentMonthAndYear() {
        ScreenReport report = Robolectric.buildActivity(ScreenReport.class).setup().get();
        // After jumping to the last page and idling, both the month and the year fragment are read
        // through the adapter.
        report.viewPager.setCurrentItem(2);
        idle();
        MonthReportFragment month = report.pagerAdapter.secondFragment;
        String shownMonth = month.monthLabel.getText().toString();
        // Next on the current month leaves the label unchanged, so the month cannot move past the
        // present.
        month.rootView.findViewById(R.id.btn_next_month).performClick();
        assertEquals(shownMonth, month.monthLabel.getText().toString());

        ChartFragment year = report.pagerAdapter.thirdFragment;
        year.rootView.findViewById(R.id.btn_next_year).performClick();
        // Next on the current year leaves the year label at this year.
        assertEquals("" + Calendar.getInstance().get(Calendar.YEAR), year.yearLabel.getText().toString());
    }

    @Test
    public void choosingMaleTakesThePregnancyAmountOff() {
        // Starts female and pregnant at 100 weight with the weight-unit flag set to true, so the
        // pregnancy switch starts checked.
        prefs.edit().putBoolean("person_weight_unit", true).putString("person_weight", "100")
                .putBoolean("user_gender", true).putBoolean("is_pregnant", true).commit();
        ScreenProfile profile = Robolectric.buildActivity(ScreenProfile.class).setup().get();
        assertTrue(profile.pregnancySwitch.isChecked());

        profile.findViewById(R.id.gender_block).performClick();
        // Choosing male clears the pregnancy flag as well as the gender, and hides the pregnancy
        // block.
        profile.genderPopup.getContentView().findViewById(R.id.lbl_male).performClick();
        assertFalse(prefs.getBoolean("user_gender", true));
        assertFalse(prefs.getBoolean("is_pregnant", true));
        assertEquals(View.GONE, profile.genderContainer.getVisibility());
        // 100 kg x 14.29, without the 700 ml of pregnancy.
        assertEquals(1429f, prefs.getFloat("daily_water", 0), 0.01f);
    }

    @Test
    public void profilePhotoAsksForBothPermissionsFirst() {
        ScreenProfile profile = Robolectric.buildActivity(ScreenProfile.class).setup().get();
        profile.findViewById(R.id.img_user).performClick();
        // With no permissions granted, tapping the photo makes one request with code 3 for two
        // permissions instead of opening the picker.
        assertEquals(3, shadowOf(profile).getLastRequestedPermission().requestCode);
        assertEquals(2, shadowOf(profile).getLastRequestedPermission().requestedPermissions.length);
    }

    @Test
    public void profileNameUnderThreeLettersIsRefused() {
        prefs.edit().putString("user_name", "Bob").commit();
        ScreenProfile profile = Robolectric.buildActivity(ScreenProfile.class).setup().get();
        profile.findViewById(R.id.name_block).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.txt_name)).setText("Al");
        dialog.findViewById(R.id.btn_add).performClick();
        assertEquals("Bob", prefs.getString("user_name", ""));
        // The dialog stays open and the stored name is still "Bob".
        assertTrue(dialog.isShowing());
    }
}
