package app.settings.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.Activities.Settings;

public class DateFormatSelectListener implements AdapterView.OnItemSelectedListener {
    public final Settings settings;

    // listener for date format spinner item changes
    public DateFormatSelectListener(Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onNothingSelected(AdapterView<?> aParent) {
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // clear the selected flag on every date format
        for (int ix = 0; ix < settings.dateFormats.size(); ix++) {
            settings.dateFormats.get(ix).selected = false;
        }

        settings.selectedDateFormatIndex = position;

        // position indexes dateFormats directly, so the spinner must list formats in the same
        // order.
        String pattern = settings.dateFormats.get(position).pattern;

        // The chosen pattern is stored under DATE_FORMAT in userPref.
        SharedPreferences preferences = settings.context.getApplicationContext().getSharedPreferences("userPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        editor.putString("DATE_FORMAT", pattern);

        // Commit the edits!
        editor.commit();

        // After the loop cleared them all, exactly one format ends up selected.
        settings.dateFormats.get(settings.selectedDateFormatIndex).selected = true;
    }
}
