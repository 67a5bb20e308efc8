/*
 * Records which report type the user picked: each spinner selection looks up the typeList string
 * array at that position and stores the label in activity.title, which ReportDataLoader later
 * switches on.
 */
package app.report.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.lorritor.blood.thremometer_diary.intouch.R;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.Activities.report.ReportActivity;

public class ReportTypeSelectListener implements AdapterView.OnItemSelectedListener {
    public final ReportActivity activity;

    public ReportTypeSelectListener(ReportActivity reportActivity) {
        activity = reportActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The array must list the same entries in the same order as the spinner, so that position
        // indexes the matching label.
        String[] types = activity.getResources().getStringArray(R.array.typeList);
        activity.title = types[position];
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
