/*
 * Builds and shows the reminder form for the type the user picked from the chooser. It inflates a
 * fresh dialog and stores its views on the shared activity fields, so later listeners work with
 * this form. The event list is reloaded, and the event spinner is shown only for the "Blood Sugar"
 * type. Both calendars are reset, and then the time field and save button are wired to
 * TimePickerClickListener and SaveReminderClickListener, each given this listener so they can
 * reach the activity and the type names.
 */
package com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.Activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import app.glucose.list.EventSpinnerAdapter;

import com.lorritor.blood.thremometer_diary.intouch.R;

import java.util.Calendar;

public class ReminderTypeClickListener implements DialogInterface.OnClickListener {
        public final AddReminderClickListener addListener;
        public final String[] types;

        public ReminderTypeClickListener(AddReminderClickListener addReminderClickListener, String[] types) {
            this.addListener = addReminderClickListener;
            this.types = types;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
               final Dialog form = new Dialog(this.addListener.activity.context);
            form.setContentView(R.layout.bloodsugar_reminder);
                    // These assignments replace whatever views an earlier form left on the
                    // activity, so the time and save listeners always act on the dialog opened
                    // here.
                    this.addListener.activity.eventLayout = form.findViewById(R.id.eventSpinner);
                    this.addListener.activity.eventSpinner = form.findViewById(R.id.bgspinner);
                    this.addListener.activity.timeText =  form.findViewById(R.id.bgtime);
                    form.findViewById(R.id.DR_sound).setVisibility(View.GONE);
                    this.addListener.activity.enableSwitch = form.findViewById(R.id.bgswitch);
                    this.addListener.activity.linkText =  form.findViewById(R.id.bglink);
                    Button save = form.findViewById(R.id.bgsave);
                    Button cancel = form.findViewById(R.id.bgcancle);
                    // The shared event list is emptied and filled again on every type selection,
                    // so each event is listed once however often the dialog opens. Spinner
                    // positions index into this list at save time.
                    addListener.activity.spinnerItems.clear();
                    addListener.activity.spinnerItems.addAll( addListener.activity.reminderDatabase.getEvents());

            // The match ignores case, so "blood sugar" also shows the event picker; any other type
            // hides it and leaves the spinner without a new adapter.
            if (this.types[which].equalsIgnoreCase("Blood Sugar")) {
                this.addListener.activity.eventLayout.setVisibility(View.VISIBLE);


                this.addListener.activity.spinnerAdapter = new EventSpinnerAdapter(this.addListener.activity.context, R.layout.spinner_item_event, this.addListener.activity.spinnerItems);
                Log.e("event", "onClick: " + this.addListener.activity.spinnerItems.size());
                this.addListener.activity.eventSpinner.setAdapter(this.addListener.activity.spinnerAdapter);
            }
            else
                {
                    this.addListener.activity.eventLayout.setVisibility(View.GONE);


            }
                            // Fresh calendars start at the current date and time; the time picker
                            // later changes only the hour, minute and second of calendar, so the
                            // date stays today's.
                            this.addListener.activity.calendar = Calendar.getInstance();
                            this.addListener.activity.pickerCalendar = Calendar.getInstance();
                            this.addListener.activity.timeText.setOnClickListener(new TimePickerClickListener(this));

                            // The selected index is passed along so the save step can look up the
                            // type name in the same array.
                            save.setOnClickListener(new SaveReminderClickListener(this, which, form));
                            cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    form.dismiss();
                                }
                            });
            form.show();
            }

        }
