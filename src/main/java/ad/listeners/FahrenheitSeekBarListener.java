package ad.listeners;

import android.util.Log;

import com.lorritor.blood.thremometer_diary.intouch.fever.BodyTemperatureActivity;
import com.xw.repo.BubbleSeekBar;

/**
 * Keeps the Celsius bar and the fever status in step with the Fahrenheit bar.
 */
public class FahrenheitSeekBarListener implements BubbleSeekBar.OnProgressChangedListener {

    public final BodyTemperatureActivity activity;

    public FahrenheitSeekBarListener(BodyTemperatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int i, float v, boolean b) {

    }

    @Override
    public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int i, float v, boolean b) {

    }

    @Override
    public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int i, float v) {
        Log.e("Fah Value :", String.valueOf(v));
        activity.fahrenheit = v;
        // For example, 98.6: (98.6 - 32) * 5 / 9 = 37.0. The arithmetic is float because v is a
        // float.
        activity.celsius = (v - 32) * 5 / 9;
        activity.celsiusSeekBar.setProgress(activity.celsius);

        activity.updateFeverStatus(activity.celsius);
    }
}
