package app.bloodsugar.storage;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import app.model2.BloodSugarRecord;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The storage the health screens rest on: its tables, the event join and the date range. */
@RunWith(RobolectricTestRunner.class)
public class BloodSugarDatabaseTest {

    private static final long DAY = 24L * 60 * 60 * 1000;

    @Test
    public void readingsComeBackWithTheirEventNewestFirstAndByDateRange() {
        Context context = RuntimeEnvironment.getApplication();
        BloodSugarDatabase database = new BloodSugarDatabase(context);
        database.insertEvent("Before Breakfast", 1);
        long now = System.currentTimeMillis();
        database.addBloodSugar(100f, 5.55f, "1", now - 10 * DAY, "old", "");
        database.addBloodSugar(140f, 7.77f, "1", now, "new", "#fasting");

        ArrayList<BloodSugarRecord> all = database.getBloodSugarRecords();
        assertEquals(2, all.size());
        assertEquals(140f, all.get(0).weight, 0.001f);
        assertEquals("Before Breakfast", all.get(0).extra);
        assertEquals("#fasting", all.get(0).source);

        ArrayList<BloodSugarRecord> lastWeek = database.getBloodSugarRecordsBetween(now - 7 * DAY, now);
        assertEquals(1, lastWeek.size());
        assertEquals("new", lastWeek.get(0).note);
    }
}
