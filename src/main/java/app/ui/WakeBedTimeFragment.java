package app.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatTextView;

import app.helpers2.AdLayoutHelper;
import app.ui.settings.WaterSettings;
import app.ui.start.BaseFragment;
import com.lorritor.blood.thremometer_diary.intouch.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Onboarding page for the wake up time, bed time and reminder interval
 */
public class WakeBedTimeFragment extends BaseFragment {

    public View rootView;
    public AppCompatTextView wakeupTimeText;
    public AppCompatTextView bedTimeText;
    public RadioButton option15;
    public RadioButton option30;
    public RadioButton option45;
    public RadioButton option60;
    public AppCompatTextView messageLabel;

    /**
     * Default whole hours; refreshGoal builds both times from these with minute zero and saves
     * them as the hour preferences.
     */
    public int wakeupHour = 8;
    public int bedHour = 22;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.screen_onboarding_six, container, false);

        // bind the views
        wakeupTimeText = rootView.findViewById(R.id.txt_wakeup_time);
        bedTimeText = rootView.findViewById(R.id.txt_bed_time);
        option15 = rootView.findViewById(R.id.rdo_15);
        option30 = rootView.findViewById(R.id.rdo_30);
        option45 = rootView.findViewById(R.id.rdo_45);
        option60 = rootView.findViewById(R.id.rdo_60);
        messageLabel = rootView.findViewById(R.id.lbl_message);

        // interval labels
        option15.setText("15 " + stringHelper.getStringResource(R.string.str_min));
        option30.setText("30 " + stringHelper.getStringResource(R.string.str_min));
        option45.setText("45 " + stringHelper.getStringResource(R.string.str_min));
        option60.setText("1 " + stringHelper.getStringResource(R.string.str_hour));

        // set listeners
        option15.setOnClickListener(new RefreshClickListener(this));
        option30.setOnClickListener(new ReloadClickListener(this));
        option45.setOnClickListener(new ReloadClickListener(this));
        option60.setOnClickListener(new ReloadClickListener(this));

        // refresh the goal suggestion
        refreshGoal();

        return rootView;
    }


    /**
     * Refresh the wakeup/bedtime estimation
     */
    public void refreshGoal() {
        // what are our wake/up bed up hours?
        Calendar wakeUpCalendar = Calendar.getInstance();
        wakeUpCalendar.set(Calendar.HOUR_OF_DAY, this.wakeupHour);
        wakeUpCalendar.set(Calendar.MINUTE, 0);
        wakeUpCalendar.set(Calendar.SECOND, 0);

        Calendar bedTimeCalendar = Calendar.getInstance();
        bedTimeCalendar.set(Calendar.HOUR_OF_DAY, this.bedHour);
        bedTimeCalendar.set(Calendar.MINUTE, 0);
        bedTimeCalendar.set(Calendar.SECOND, 0);

        // is the wake up time greater than bed time? if so add one day
        // to the bed time calendar instance
        boolean shouldAddOneDay = false;

        // If either text fails to parse as "hh:mm a", the catch leaves shouldAddOneDay false and
        // bed time stays on the same day.
        try {
            // parse a date in the current locale
            Date wakeupDate = new SimpleDateFormat("hh:mm a").parse(wakeupTimeText.getText().toString().trim());

            // parse a date in the current locale
            Date bedDate = new SimpleDateFormat("hh:mm a").parse(bedTimeText.getText().toString().trim());

            // compare
            if (wakeupDate.getTime() > bedDate.getTime()) {
                shouldAddOneDay = true;
            }
        } catch (Exception e) {
            shouldAddOneDay = false;
        }


        // should add the one day?
        if (shouldAddOneDay) {
            // Bed time past midnight: wake 08:00 and bed 01:00 gives 17 hours instead of minus 7.
            bedTimeCalendar.add(Calendar.DATE, 1);
        }

        // what is our difference?
        long diffInMillis = bedTimeCalendar.getTimeInMillis() - wakeUpCalendar.getTimeInMillis();

        // between two dates calculate the hours and minutes
        int hours = (int) ((diffInMillis) / (60 * 60 * 1000));
        // Minutes are only the remainder after whole hours, so both are recombined below.
        int minutes = (int) ((diffInMillis) / (60 * 1000) % 60);


        // default difference
        float diff = minutes;
        // Total minutes awake, e.g. 8 to 22 gives 14 * 60 = 840.
        diff += hours * 60;


        // prepare the intervals
        int interval = 60;
        if (option15.isChecked()) {
            interval = 15;
        } else if (option30.isChecked()) {
            interval = 30;
        } else if (option45.isChecked()) {
            interval = 45;
        }


        int goalToConsume = 0;
        // A zero or negative span leaves the goal at 0 and avoids dividing by zero. Example: goal
        // 2000, span 840, interval 30 gives 28 reminders and round(2000 / 28) = 71 per reminder.
        if (diff > 0) {
            goalToConsume = Math.round(WaterSettings.dailyWater / (diff / interval));
        }

        // set the information
        boolean isMetric = preferences.preferences.getBoolean("person_weight_unit", false);
        String unit = "fl oz";
        if (isMetric) {
            unit = "ml";
        }

        // display the consumption
        messageLabel.setText(stringHelper.getStringResource(R.string.str_goal_consume).replace("$1", goalToConsume + " " + unit).replace("$2", "" + (int) WaterSettings.dailyWater + " " + unit));


        // save the wake up time
        String wakeUpTime = wakeupTimeText.getText().toString().trim();
        // The displayed text is stored as shown; minutes are always saved as 0 because only whole
        // hours are used here.
        AdLayoutHelper.saveString(preferences.preferences, "wakeup_time", wakeUpTime);
        AdLayoutHelper.saveInt(preferences.preferences, "wakeup_time_hour", this.wakeupHour);
        AdLayoutHelper.saveInt(preferences.preferences, "wakeup_time_minute", 0);

        // save the bedtime
        String bedTime = bedTimeText.getText().toString().trim();
        AdLayoutHelper.saveString(preferences.preferences, "bed_time", bedTime);
        AdLayoutHelper.saveInt(preferences.preferences, "bed_time_hour", this.bedHour);
        AdLayoutHelper.saveInt(preferences.preferences, "bed_time_minute", 0);

        // save the interval
        AdLayoutHelper.saveInt(preferences.preferences, "interval", interval);

        // should ignore the next step?
        // no goal to consume, hence ignore 'goals' step
        SharedPreferences.Editor sharedPrefsEdit = null;

        // The flag is true when one reminder would exceed the whole goal (span shorter than the
        // interval) or when there is no goal, and false otherwise.
        if (goalToConsume > (int) WaterSettings.dailyWater) {
            // more than allocated goal
            sharedPrefsEdit = preferences.preferences.edit();
            sharedPrefsEdit.putBoolean("ignore_next_step", true);
        } else if (goalToConsume == 0) {
            // no goal
            sharedPrefsEdit = preferences.preferences.edit();
            sharedPrefsEdit.putBoolean("ignore_next_step", true);
        } else {
            // there's a goal
            sharedPrefsEdit = preferences.preferences.edit();
            sharedPrefsEdit.putBoolean("ignore_next_step", false);
        }

        // finalize
        sharedPrefsEdit.commit();
    }


    /**
     * Refresh the goal when the flag is set
     */
    @Override
    public void setUserVisibleHint(boolean visible) {
        // Recomputes whenever the page reports visible, so the shown goal and saved preferences
        // follow the current fields.
        super.setUserVisibleHint(visible);

        if (visible) {
            this.refreshGoal();
        }
    }
}
