/*
 * A dialog button listener that takes a disclosure screen but stores nothing from it; its click
 * handler does nothing.
 */
package app.settings.listeners;

import android.content.DialogInterface;

import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.Activities.BloodSugarDisclosure;

public class DisclosureOkListener implements DialogInterface.OnClickListener {

    public DisclosureOkListener(BloodSugarDisclosure disclosure) {
    }

    @Override
    public void onClick(DialogInterface iface, int btnId) {
    }
}
