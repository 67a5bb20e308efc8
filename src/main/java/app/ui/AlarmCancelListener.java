/*
 * Closes the dialog whatever button was pressed, by calling dismiss in onClick.
 */
package app.ui;

import android.content.DialogInterface;

public class AlarmCancelListener implements DialogInterface.OnClickListener
{
    public AlarmCancelListener(AlarmPresenter alarmPresenter){}

    @Override
    public void onClick(DialogInterface dialogInterface, int which)
    {
        dialogInterface.dismiss();
    }
}
