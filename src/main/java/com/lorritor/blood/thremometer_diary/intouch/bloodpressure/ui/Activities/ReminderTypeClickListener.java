package com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.Activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;

import app.glucose.list.EventSpinnerAdapter;

import com.lorritor.blood.thremometer_diary.intouch.R;

import java.util.Calendar;

/**
 * Runs when a reminder type is chosen. It builds the edit dialog and points the activity's shared
 * view fields at this dialog's widgets.
 */
public class ReminderTypeClickListener implements DialogInterface.OnClickListener {
        public final AddReminderClickListener addListener;
        public final String[] types;

        public ReminderTypeClickListener(AddReminderClickListener addReminderClickListener, String[] types) {
            this.addListener = addReminderClickListener;
            this.types = types;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            String string = this.types[which];
               final Dialog dialog1 = new Dialog(this.addListener.reminder.context);
            dialog1.setContentView(R.layout.bloodsugar_reminder);
                    // These fields are overwritten for each new dialog. The save and time
                    // listeners read whichever dialog was opened last.
                    this.addListener.reminder.eventLayout = dialog1.findViewById(R.id.eventSpinner);
                    this.addListener.reminder.typeSpinner = (Spinner) dialog1.findViewById(R.id.bgspinner);
                    this.addListener.reminder.timeText =  dialog1.findViewById(R.id.bgtime);
                    ((LinearLayout) dialog1.findViewById(R.id.DR_sound)).setVisibility(View.GONE);
                    this.addListener.reminder.enableSwitch = (Switch) dialog1.findViewById(R.id.bgswitch);
                    this.addListener.reminder.linkText =  dialog1.findViewById(R.id.bglink);
                    Button save = ( Button) dialog1.findViewById(R.id.bgsave);
                    Button cancle = (Button)  dialog1.findViewById(R.id.bgcancle);
                    // The shared event list is emptied and filled again on every type selection,
                    // so each event is listed once however often the dialog opens. Spinner
                    // positions index into this list at save time.
                    addListener.reminder.spinnerItems.clear();
                    addListener.reminder.spinnerItems.addAll( addListener.reminder.reminderDatabase.getEvents());

            // The event spinner is only filled and shown for "Blood Sugar", matched ignoring case.
            if (this.types[which].equalsIgnoreCase("Blood Sugar")) {
                this.addListener.reminder.eventLayout.setVisibility(View.VISIBLE);


                this.addListener.reminder.spinnerAdapter = new EventSpinnerAdapter(this.addListener.reminder.context, R.layout.spinner_item_event, this.addListener.reminder.spinnerItems);
                Log.e("event", "onClick: " + this.addListener.reminder.spinnerItems.size());
                this.addListener.reminder.typeSpinner.setAdapter(this.addListener.reminder.spinnerAdapter);
            }
            else
                {
                    this.addListener.reminder.eventLayout.setVisibility(View.GONE);


            }
                            // Both calendars start at the current moment. calendar holds the value
                            // that gets saved, and pickerCalendar seeds the picker.
                            this.addListener.reminder.calendar = Calendar.getInstance();
                            this.addListener.reminder.pickerCalendar = Calendar.getInstance();
                            this.addListener.reminder.timeText.setOnClickListener(new TimePickerClickListener(this));

                            save.setOnClickListener(new SaveReminderClickListener(this, which, dialog1));
                            cancle.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog1.dismiss();
                                }
                            });
            dialog1.show();
            }

        }
