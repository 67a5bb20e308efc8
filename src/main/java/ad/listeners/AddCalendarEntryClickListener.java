/*
 * Builds and shows the dialog for adding a calendar entry each time its view is tapped. The new
 * dialog is stored on the activity, its widgets are looked up from the dialog_calender_entry
 * layout, and its header, description and button labels are filled in. The date and time buttons
 * open pickers that write into the dialog's date and time views. Insert receives those same two
 * views, and it reads the info text and check box back through activity.calendarEntryDialog, so
 * the dialog must be stored there before any of these listeners run.
 */
package ad.listeners;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorritor.blood.thremometer_diary.intouch.R;
import com.lorritor.blood.thremometer_diary.intouch.fever.BodyTemperatureActivity;
import com.lorritor.blood.thremometer_diary.intouch.utils.SmoothCheckBox;

public class AddCalendarEntryClickListener implements View.OnClickListener {
    public final BodyTemperatureActivity activity;

    public AddCalendarEntryClickListener(BodyTemperatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        v.startAnimation(activity.pushAnimation);

        // Each tap replaces activity.calendarEntryDialog. The confirm and cancel listeners dismiss through
        // this field, so they always close the newest dialog.
        activity.calendarEntryDialog = new Dialog(activity,
                R.style.TransparentBackground);
        // The title feature has to be requested before setContentView, which the platform requires
        // before content is added.
        activity.calendarEntryDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.calendarEntryDialog.setContentView(R.layout.dialog_calender_entry);

        Button btnOk = activity.calendarEntryDialog.findViewById(R.id.dialog_cal_entry_btn_insert);
        Button btnCancel = activity.calendarEntryDialog.findViewById(R.id.dialog_cal_entry_btn_cancel);
        TextView header = activity.calendarEntryDialog.findViewById(R.id.dialog_cal_entry_txt_header);
        TextView date = activity.calendarEntryDialog.findViewById(R.id.dialog_cal_entry_txt_date);
        TextView time = activity.calendarEntryDialog.findViewById(R.id.dialog_cal_entry_txt_time);
        EditText info = activity.calendarEntryDialog.findViewById(R.id.dialog_cal_entry_et_info);
        Button selectDate = activity.calendarEntryDialog.findViewById(R.id.dialog_cal_entry_btn_date);
        Button selectTime = activity.calendarEntryDialog.findViewById(R.id.dialog_cal_entry_btn_time);
        SmoothCheckBox everyDay = activity.calendarEntryDialog.findViewById(R.id.dialog_cal_entry_chk_every_day);
        boolean isChecked = everyDay.isChecked();

        if(isChecked) {
            // AddEntryConfirmListener sets the recurrence rule again from the check box when
            // Insert is pressed.
            activity.recurrenceRule = "FREQ=DAILY";
        }

        header.setText("Add Calender Entry");
        info.setText(activity.getResources().getString(R.string.cal_entry_desc));
        // Places the cursor after the prefilled description so that typing appends to it.
        info.setSelection(info.getText().length());
        btnOk.setText("Insert");
        btnCancel.setText("Cancel");

        // The date and time views are shared between the pickers, which write them, and the Insert
        // listener, which reads them. Insert therefore uses whatever text they hold when it is
        // pressed, which is the layout's starting text if no picker was used.
        selectDate.setOnClickListener(new DatePickerClickListener(activity, date));
        selectTime.setOnClickListener(new TimePickerClickListener(activity, time));
        btnOk.setOnClickListener(new AddEntryConfirmListener(activity, date, time));
        btnCancel.setOnClickListener(new CalendarDialogCancelListener(activity));

        activity.calendarEntryDialog.show();
    }
}
