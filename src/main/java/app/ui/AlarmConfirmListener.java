/*
 * Carries the presenter and the alarm fixed when the dialog was built; a click deletes that alarm
 * through AlarmPresenter.deleteAlarm, then closes the dialog.
 */
package app.ui;

import android.content.DialogInterface;

import app.ui.model.AlarmItem;

/**
 * "Yes" of the delete confirmation: deletes the alarm.
 */
public class AlarmConfirmListener implements DialogInterface.OnClickListener {
    public final AlarmPresenter presenter;
    public final AlarmItem alarm;

    public AlarmConfirmListener(AlarmPresenter presenter, AlarmItem alarm) {
        this.presenter = presenter;
        this.alarm = alarm;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // which is ignored, so any button given this listener deletes.
        presenter.deleteAlarm(alarm);
        dialogInterface.dismiss();
    }
}
