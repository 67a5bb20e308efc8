/*
 * Keeps the Fahrenheit seek bar and the fever status in step with the Celsius seek bar, acting
 * only when the user lifts a finger; progress changes during a drag are ignored.
 */
package ad.listeners;

import android.util.Log;

import com.lorritor.blood.thremometer_diary.intouch.fever.BodyTemperatureActivity;
import com.xw.repo.BubbleSeekBar;

import app.ui.AlarmScheduler;

public class CelsiusSeekBarListener implements BubbleSeekBar.OnProgressChangedListener {

    public final BodyTemperatureActivity activity;

    public CelsiusSeekBarListener(BodyTemperatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

    }

    @Override
    public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

    }

    @Override
    public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
        Log.e("Celsius Value :", String.valueOf(progressFloat));
        // Both temperature fields are written before the other bar moves, and the fever status is
        // always judged from the Celsius value.
        activity.celsius = progressFloat;
        activity.fahrenheit = AlarmScheduler.celsiusToFahrenheit(progressFloat);
        activity.fahrenheitSeekBar.setProgress(activity.fahrenheit);

        activity.updateFeverStatus(activity.celsius);
    }
}
