/*
 * Runs BloodSugarDatabase under Robolectric on the test application. Each test inserts an event
 * with id 1 and readings linked to it through "1", then reads them back. The first test checks the
 * full list (count, newest-first order, joined event name, tag) and a date-range query. The second
 * checks that the current-month chart holds only this year's reading.
 */
package app.bloodsugar.storage;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import app.model2.BloodSugarRecord;
import app.model2.DataPoint;

import com.lorritor.blood.thremometer_diary.intouch.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The storage the health screens rest on: its tables, the event join and the date range. */
@RunWith(RobolectricTestRunner.class)
public class BloodSugarDatabaseTest {

    /**
     * One day in milliseconds, used to place readings a set number of days before now.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    @Test
    public void readingsComeBackWithTheirEventNewestFirstAndByDateRange() {
        Context context = RuntimeEnvironment.getApplication();
        BloodSugarDatabase database = new BloodSugarDatabase(context);
        // The readings below pass "1" as their event, and the join on that id gives them the name
        // "Before Breakfast".
        database.insertEvent("Before Breakfast", 1);
        long now = System.currentTimeMillis();
        // The older reading is 10 days back, outside the 7-day range queried below. The newer one
        // is at now, the range's upper end.
        database.addBloodSugar(100f, 5.55f, "1", now - 10 * DAY, "old", "");
        database.addBloodSugar(140f, 7.77f, "1", now, "new", "#fasting");

        ArrayList<BloodSugarRecord> all = database.getBloodSugarRecords();
        assertEquals(2, all.size());
        // The 140 reading was inserted second but comes first, because the list is newest first.
        assertEquals(140f, all.get(0).sugarMgdl, 0.001f);
        assertEquals("Before Breakfast", all.get(0).eventName);
        assertEquals("#fasting", all.get(0).tag);

        // Only the reading at now falls between now − 7 days and now. The one 10 days old is left
        // out.
        ArrayList<BloodSugarRecord> lastWeek = database.getBloodSugarRecordsBetween(now - 7 * DAY, now);
        assertEquals(1, lastWeek.size());
        assertEquals("new", lastWeek.get(0).note);
    }

    @Test
    public void currentMonthChartLeavesOutTheSameMonthOfAnEarlierYear() {
        Context context = RuntimeEnvironment.getApplication();
        BloodSugarDatabase database = new BloodSugarDatabase(context);
        database.insertEvent("Before Breakfast", 1);
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        // Same calendar month one year earlier, which the current-month chart must ignore.
        database.addBloodSugar(100f, 5.55f, "1", lastYear.getTimeInMillis(), "", "");
        database.addBloodSugar(140f, 7.77f, "1", System.currentTimeMillis(), "", "");

        LinkedHashMap<Integer, DataPoint> month = database.getChartData("Blood Sugar", "All Records", context,
                "SystolicPressure", context.getString(R.string.current_month), 0, 0);
        assertEquals(1, month.size());
        // The chart value is 7.77, the second figure given to addBloodSugar, and not 140. It sits
        // under key 0.
        assertEquals(7.77f, month.get(0).value, 0.001f);
    }
}
