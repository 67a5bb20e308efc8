/*
 * Robolectric tests that start the program as a user would: the splash timing, the main menu's
 * first-launch seeding and ad-interval setup, its tiles and the exit screen. freshProcess runs
 * before each test and clears the ad and preference singletons and resets the shared click
 * counter, so every test acts like a new process. openMenu builds the menu and drains its posted
 * work. tap clicks a tile, checks the class the menu's intent names, and builds that screen from
 * the same intent. Permission-gated tiles have their permissions granted, or their rationale set,
 * before the menu is opened.
 */
package com.lorritor.blood.thremometer_diary.intouch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import app.ads.AdManager;
import app.ads.PreferenceStore;
import app.bloodsugar.storage.BloodSugarDatabase;

import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.A1C_Activity;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.Activities.Settings;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.Activities.report.ReportActivity;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.BloodPressureActivity;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.BloodSugarActivity;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.MediciationActivity;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.StatiasticsActivity;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.WeightActivity;
import com.lorritor.blood.thremometer_diary.intouch.fever.ExitActivity;
import com.lorritor.blood.thremometer_diary.intouch.fever.StartActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.karumi.dexter.DexterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * The start of the program: the splash hand-over, the main menu (first-launch seeding, the ad
 * interval, its ten tiles) and the exit screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    @Before
    public void freshProcess() {
        // The singletons and the shared click counter live as long as the process; each test is a
        // new start of the program.
        AdManager.instance = null;
        // Each test starts with the shared counter at 3 rather than whatever an earlier test left
        // in it.
        AdManager.clickCount = 3;
        PreferenceStore.instance = null;
    }

    private MainActivity openMenu() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs work the menu posted during setup before callers look at its state.
        ShadowLooper.idleMainLooper();
        return menu;
    }

    /** Taps the tile and returns the screen the menu opened, built from the menu's intent. */
    private Activity tap(MainActivity menu, int tileId, Class<? extends Activity> expected) {
        // Idles after the click, so a start that is posted rather than immediate is still recorded
        // before the intent is read.
        menu.findViewById(tileId).performClick();
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertNotNull("the tile opened no screen", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Building the target from the menu's own intent passes along its extras, so the screen is
        // checked as it would really open.
        Activity screen = Robolectric.buildActivity(expected, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    // Job 1: splash

    @Test
    public void splashOpensMainMenuAfterFourSecondsAndCloses() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // At three seconds nothing has started yet; one more second reaches four, when the menu is
        // started and the splash finishes.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    // Job 2: main menu

    @Test
    public void firstLaunchSeedsEventsAndTabsOnlyOnce() {
        openMenu();
        Context context = RuntimeEnvironment.getApplication();
        // The first open sets the flag and seeds 10 events and 6 tabs.
        assertTrue(context.getSharedPreferences("userPref", Context.MODE_PRIVATE).getBoolean("isFirstLaunch", false));
        assertEquals(10, new BloodSugarDatabase(context).getEvents().size());
        assertEquals(6, new BloodSugarDatabase(context).getTabs().size());

        // A second open finds the flag set and leaves the counts at 10 and 6, so the seeding does
        // not run twice.
        openMenu();
        assertEquals(10, new BloodSugarDatabase(context).getEvents().size());
        assertEquals(6, new BloodSugarDatabase(context).getTabs().size());
    }

    @Test
    public void remoteDefaultBecomesTheAdInterval() {
        openMenu();
        Context context = RuntimeEnvironment.getApplication();
        // The default passed to getInt is 5, so reading 3 shows the menu stored the counter.
        assertEquals(3, PreferenceStore.getInstance(context).prefs.getInt("counter", 5));
        // The freshly created AdManager takes its click limit from that stored counter.
        AdManager.getInstance(context);
        assertEquals(3, AdManager.clickLimit);
    }

    @Test
    public void adIntervalFallsBackToItsNumberDefaultWhileNoRemoteValueIsSet() {
        MainActivity menu = openMenu();
        // Clears the remote defaults, so getConfigValue has only the passed map to fall back on.
        // The number 3 comes back as the string "3".
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(new HashMap<>());
        HashMap<String, Object> defaults = new HashMap<>();
        defaults.put("fever_ad_counter", 3);
        assertEquals("3", menu.getConfigValue("fever_ad_counter", defaults));
    }

    @Test
    public void feverTileAfterADenialAsksAgainAndOpensFeverHome() {
        Application application = RuntimeEnvironment.getApplication();
        // The fever tile needs these three permissions. Marking each with a rationale makes the
        // request behave as it does after an earlier denial.
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_CALENDAR};
        for (String permission : permissions) {
            shadowOf(application.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        MainActivity menu = openMenu();
        menu.findViewById(R.id.fever_card).performClick();
        ShadowLooper.idleMainLooper();
        // The permission library runs its request in its own activity, built here from the intent
        // the menu started.
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();

        // The rationale was shown; the system asks once more and the user grants.
        ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
        assertNotNull("the request stopped at the rationale", request);
        shadowOf(application).grantPermissions(permissions);
        // 0 is PERMISSION_GRANTED, one entry for each of the three requested permissions.
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0, 0});
        ShadowLooper.idleMainLooper();
        // After the grant, the menu itself starts the fever home screen.
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertNotNull("the tile opened no screen", intent);
        assertEquals(StartActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void feverTileWithPermissionsGrantedOpensFeverHome() {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_CALENDAR);
        // With all three permissions already granted, the tile opens fever home without any
        // request.
        tap(openMenu(), R.id.fever_card, StartActivity.class);
    }

    @Test
    public void bloodPressureTileOpensBloodPressure() {
        tap(openMenu(), R.id.blood_pressure_card, BloodPressureActivity.class);
    }

    @Test
    public void waterTileOpensWaterDiary() throws Exception {
        // The water diary's entry screen is loaded by name and narrowed with asSubclass, so tap
        // gets a Class of an Activity type.
        tap(openMenu(), R.id.water_reminder_card,
                Class.forName("com.galbetor.waterdiary.ScreenSplash").asSubclass(Activity.class));
    }

    @Test
    public void bloodSugarTileOpensBloodSugar() {
        tap(openMenu(), R.id.blood_sugar_cardview, BloodSugarActivity.class);
    }

    @Test
    public void medicationTileOpensMedication() {
        tap(openMenu(), R.id.medication_cardview, MediciationActivity.class);
    }

    @Test
    public void weightTileOpensWeight() {
        tap(openMenu(), R.id.weight_cardview, WeightActivity.class);
    }

    @Test
    public void a1cTileOpensA1c() {
        tap(openMenu(), R.id.a1c_cardview, A1C_Activity.class);
    }

    @Test
    public void statisticsTileOpensStatistics() {
        tap(openMenu(), R.id.statics_cardview, StatiasticsActivity.class);
    }

    @Test
    public void reportsTileOpensReports() {
        tap(openMenu(), R.id.reports_cardview, ReportActivity.class);
    }

    @Test
    public void settingsTileOpensSettings() {
        tap(openMenu(), R.id.settings_cardview, Settings.class);
    }

    // Job 3: exit

    @Test
    public void backOpensExitAndYesClosesTheApp() {
        MainActivity menu = openMenu();
        // Back on the menu opens the exit screen instead of closing right away.
        menu.onBackPressed();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), intent.getComponent().getClassName());
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class, intent).setup().get();

        exit.findViewById(R.id.app_exit_btn_yes).performClick();
        // Yes finishes the exit screen.
        assertTrue(exit.isFinishing());
    }

    @Test
    public void exitNoOpensTheMenuAgain() {
        // Built without an intent, as when the exit screen is the first one opened.
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        exit.findViewById(R.id.app_exit_btn_no).performClick();
        Intent intent = shadowOf(exit).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // No starts the menu again and does not finish the exit screen.
        assertFalse(exit.isFinishing());
    }
}
