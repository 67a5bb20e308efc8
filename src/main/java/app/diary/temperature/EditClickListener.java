/*
 * Builds and shows the edit dialog for the diary row at a fixed list position. Opening it copies
 * the row's readings into the adapter's shared fields and reformats its time. It sets each bar's
 * range from the adapter's min and max before placing the bar's value. Moving the Celsius or
 * Fahrenheit bar recomputes the other scale, the table indexes and the fever status, while the
 * pulse bar only updates pulse. The date and time pickers write straight into the text views that
 * Save later hands on.
 */
package app.diary.temperature;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import app.model3.MeasurementRecord;
import app.ui.AlarmScheduler;

import com.lorritor.blood.thremometer_diary.intouch.R;
import com.xw.repo.BubbleConfigBuilder;
import com.xw.repo.BubbleSeekBar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Opens the edit dialog of one diary row: name, date, time and the Celsius, Fahrenheit and pulse
 * bars, prefilled from the row. The bars keep the adapter's values (celsiusValue, fahrenheitValue,
 * pulseValue) and table indexes (celsiusIndex, fahrenheitIndex, pulseIndex) up to date, and Save
 * hands the row to adapter.saveEntry, which writes it and reopens the diary.
 */
public class EditClickListener implements View.OnClickListener {
    public final TemperatureDiaryAdapter adapter;
    /**
     * The position is fixed when the listener is made, so it indexes adapter.items as it was then.
     */
    public final int position;

    public EditClickListener(TemperatureDiaryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        v.startAnimation(adapter.slideAnimation);
        final MeasurementRecord record = adapter.items.get(position);

        final Dialog dialog = new Dialog(adapter.context, R.style.TransparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_edit_entry);
        TextView header = dialog.findViewById(R.id.dialog_edit_txt_header);
        final EditText nameEdit = dialog.findViewById(R.id.dialog_edit_et_name);
        final TextView dateView = dialog.findViewById(R.id.dialog_edit_txt_date);
        final TextView timeView = dialog.findViewById(R.id.dialog_edit_txt_time);
        RelativeLayout dateLayout = dialog.findViewById(R.id.dialog_edit_rel_date);
        RelativeLayout timeLayout = dialog.findViewById(R.id.dialog_edit_rel_time);
        final BubbleSeekBar celsiusBar = dialog.findViewById(R.id.dialog_edit_bubble_seek_cel);
        final BubbleSeekBar fahrenheitBar = dialog.findViewById(R.id.dialog_edit_bubble_seek_fah);
        final BubbleSeekBar pulseBar = dialog.findViewById(R.id.dialog_edit_bubble_seek_pulse);
        final TextView statusText = dialog.findViewById(R.id.dialog_edit_txt_fever_status);
        final RelativeLayout statusLayout = dialog.findViewById(R.id.dialog_edit_rel_fever_status);
        Button btnSave = dialog.findViewById(R.id.dialog_edit_btn_save);
        Button btnCancel = dialog.findViewById(R.id.dialog_edit_btn_cancel);

        header.setText("Edit Entry");
        btnSave.setText("Save");
        btnCancel.setText("Cancel");

        // The row's values: the floats for the bars, the table indexes for saveEntry.
        adapter.celsiusValue = record.celsius;
        adapter.fahrenheitValue = record.fahrenheit;
        adapter.pulseValue = record.pulse;
        // Indexes are derived right away, so a Save that touches no bar still carries the row's
        // own indexes.
        setIndexes();

        nameEdit.setText(record.name);
        nameEdit.setSelection(nameEdit.getText().length());
        // saveEntry parses "dd/MM/yyyy hh:mm aa", so the time is shown without seconds.
        String time = record.time;
        try {
            // For example, a stored time of 07:30:15 PM becomes 07:30 PM. If parsing fails, the
            // exception is only logged and the row's own time string is shown unchanged.
            Date date = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a").parse(record.dateTime);
            time = new SimpleDateFormat("hh:mm aa").format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dateView.setText(record.date);
        timeView.setText(time);

        BubbleConfigBuilder pulseBuilder = pulseBar.getConfigBuilder();
        // Progress is set to the minimum while the range is configured. The row's real value is
        // placed afterwards with setProgress, once build() has applied the range.
        pulseBuilder.progress(adapter.pulseMin).min(adapter.pulseMin);
        pulseBuilder.max(adapter.pulseMax);
        pulseBuilder.build();
        BubbleConfigBuilder celsiusBuilder = celsiusBar.getConfigBuilder();
        celsiusBuilder.progress(adapter.celsiusMin).min(adapter.celsiusMin);
        celsiusBuilder.max(adapter.celsiusMax);
        celsiusBuilder.build();
        BubbleConfigBuilder fahrenheitBuilder = fahrenheitBar.getConfigBuilder();
        fahrenheitBuilder.progress(adapter.fahrenheitMin).min(adapter.fahrenheitMin);
        fahrenheitBuilder.max(adapter.fahrenheitMax);
        fahrenheitBuilder.build();
        // Bar values come from the adapter fields filled above, not from the record, so all three
        // bars and the status start from the same numbers.
        pulseBar.setProgress(adapter.pulseValue);
        celsiusBar.setProgress(adapter.celsiusValue);
        fahrenheitBar.setProgress(adapter.fahrenheitValue);
        // The fever status is computed from Celsius only; the Fahrenheit bar feeds it through its
        // Celsius conversion below.
        adapter.setFeverStatus(adapter.celsiusValue, statusText, statusLayout);

        celsiusBar.setOnProgressChangedListener(new SeekListener() {
            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                // Celsius drives Fahrenheit: the value is converted with
                // AlarmScheduler.celsiusToFahrenheit and pushed into the other bar before the
                // indexes are derived again.
                adapter.celsiusValue = progressFloat;
                adapter.fahrenheitValue = AlarmScheduler.celsiusToFahrenheit(progressFloat);
                fahrenheitBar.setProgress(adapter.fahrenheitValue);
                setIndexes();
                adapter.setFeverStatus(adapter.celsiusValue, statusText, statusLayout);
            }
        });
        fahrenheitBar.setOnProgressChangedListener(new SeekListener() {
            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                adapter.fahrenheitValue = progressFloat;
                // This is the inverse conversion, e.g. 98.6 °F gives (98.6 - 32) * 5 / 9 = 37.0
                // °C, which then moves the Celsius bar.
                adapter.celsiusValue = (progressFloat - 32) * 5 / 9;
                celsiusBar.setProgress(adapter.celsiusValue);
                setIndexes();
                adapter.setFeverStatus(adapter.celsiusValue, statusText, statusLayout);
            }
        });
        pulseBar.setOnProgressChangedListener(new SeekListener() {
            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                // Pulse uses the integer progress, so the value is whole beats. setIndexes
                // recomputes every index, but only pulseIndex can change here, and the fever
                // status is left as it is.
                adapter.pulseValue = progress;
                setIndexes();
            }
        });

        dateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar c = Calendar.getInstance();
                new DatePickerDialog(adapter.context, R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker picker, int year, int monthOfYear, int dayOfMonth) {
                        // The picker's month is zero-based, hence the +1, and no leading zeros are
                        // added: day 5 of month index 2 reads "5/3/" followed by the year.
                        dateView.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        timeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar c = Calendar.getInstance();
                new TimePickerDialog(adapter.context, R.style.DialogTheme, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker picker, int hourOfDay, int minute) {
                        try {
                            // The 24-hour pick is parsed as "HH:mm" and printed with an AM/PM
                            // marker. For example, hour 19, minute 5 gives "19:5" and then "07:05
                            // PM", the same form the dialog prefilled above.
                            timeView.setText(new SimpleDateFormat("hh:mm aa").format(new SimpleDateFormat("HH:mm").parse(hourOfDay + ":" + minute)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), false).show();
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A name made only of spaces counts as empty: the dialog stays open with an error
                // on the field and nothing is saved.
                if (nameEdit.getText().toString().trim().length() > 0) {
                    dialog.dismiss();
                    // saveEntry gets the views themselves, so it reads whatever text the pickers
                    // last wrote there.
                    adapter.saveEntry(record.rowId, nameEdit, dateView, timeView);
                } else {
                    nameEdit.setError("Please enter name!");
                    nameEdit.requestFocus();
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The value tables hold 33.0 to 42.0 °C in tenths (the °F table follows the same steps) and
     * pulse 1 to 250, so the indexes follow from the values.
     */
    public void setIndexes() {
        // With celsiusMin at 33, 37.5 °C gives round(4.5 * 10) = 45. Rounding rather than
        // truncating keeps float error, such as 3.5999 * 10, from dropping a step.
        int index = Math.round((adapter.celsiusValue - adapter.celsiusMin) * 10);
        // The index is clamped to 0..90, the 91 tenths from 33.0 to 42.0, so a bar value outside
        // the table still gives a valid index.
        adapter.celsiusIndex = Math.max(0, Math.min(90, index));
        // Both temperature tables share one index because each °F entry sits at the same step as
        // its °C one.
        adapter.fahrenheitIndex = adapter.celsiusIndex;
        // Pulse 1 sits at index 0, so 72 beats gives 71; values below 1 clamp to 0 and values
        // above 250 clamp to 249.
        adapter.pulseIndex = Math.max(0, Math.min(249, Math.round(adapter.pulseValue) - 1));
    }

    /**
     * Only the finger lifting acts, as with the bars of the record screen.
     */
    public abstract static class SeekListener implements BubbleSeekBar.OnProgressChangedListener {
        @Override
        public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
        }

        @Override
        public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
        }
    }
}
