/*
 * Mirrors the Celsius listener: on release it stores the Fahrenheit reading, converts it inline to
 * Celsius, moves the Celsius bar and refreshes the fever status, while the two drag callbacks do
 * nothing.
 */
package ad.listeners;

import android.util.Log;

import com.lorritor.blood.thremometer_diary.intouch.fever.BodyTemperatureActivity;
import com.xw.repo.BubbleSeekBar;

public class FahrenheitSeekBarListener implements BubbleSeekBar.OnProgressChangedListener {

    public final BodyTemperatureActivity activity;

    public FahrenheitSeekBarListener(BodyTemperatureActivity activity) {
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
        Log.e("Fah Value :", String.valueOf(progressFloat));
        activity.fahrenheit = progressFloat;
        // For example, 98.6: (98.6 - 32) * 5 / 9 = 37.0. The arithmetic is float because
        // progressFloat is a float.
        activity.celsius = (progressFloat - 32) * 5 / 9;
        activity.celsiusSeekBar.setProgress(activity.celsius);

        // Fever status is judged in Celsius here as well, so a reading of 100.4 is checked as
        // (100.4 - 32) * 5 / 9 = 38.0.
        activity.updateFeverStatus(activity.celsius);
    }
}
