/*
 * Lets the user pick a reminder type when the add button is tapped. It reads the tabs from the
 * activity's database, keeps the names of those whose status is 1, and shows them as an alert
 * dialog list. The tapped entry is handled by ReminderTypeClickListener, which gets the same name
 * array so its index maps back to a name.
 */
package com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.Activities;

import android.text.Html;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.health.diary.tracker.core.ui.adapter.TabAdapter;
import app.model2.StatsTab;

import java.util.ArrayList;

public class AddReminderClickListener implements View.OnClickListener {
        /**
         * The owning screen; every dialog listener built from here reaches the screen's shared
         * fields through this reference.
         */
        public final DailyReminder activity;

    public AddReminderClickListener(final DailyReminder activity) {
        this.activity = activity;
        
    }

    @Override
    public void onClick(View v) {
        ArrayList<String> typeList = new ArrayList<>();

        ArrayList<StatsTab> tabs = activity.reminderDatabase.getTabs();
        // Kept on the activity so that onResume can refresh it after the screen comes back from a
        // pause.
        activity.typeAdapter = new TabAdapter(activity.context, tabs);
        // The first tab is dropped before names are collected, so it is never offered as a type;
        // getTabs must return at least one tab or remove(0) throws.
        tabs.remove(0);
        for (int i = 0; i < tabs.size(); i++) {

            if (tabs.get(i).status == 1) {

                typeList.add(tabs.get(i).name);
                }
        }

        String[] items = typeList.toArray(new String[typeList.size()]);
        Log.e("hggf", "onClick: tabgdfg"+typeList.size());
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(Html.fromHtml("<font color='#025C8A'>Select Reminder Type</font>"));
        ReminderTypeClickListener typeListener = new ReminderTypeClickListener(this, items);
        builder.setItems(items, typeListener);
        AlertDialog alert = builder.create();
        alert.show();
    }
}
