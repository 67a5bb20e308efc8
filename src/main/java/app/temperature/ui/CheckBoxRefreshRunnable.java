/*
 * When run, asks the held SmoothCheckBox to redraw through postInvalidate, which queues the redraw
 * and may be called from any thread.
 */
package app.temperature.ui;

import com.lorritor.blood.thremometer_diary.intouch.utils.SmoothCheckBox;

public class CheckBoxRefreshRunnable implements Runnable{
    public final SmoothCheckBox checkBox;

    public CheckBoxRefreshRunnable(SmoothCheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public void run() {
        checkBox.postInvalidate();
    }
}
