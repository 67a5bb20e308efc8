package ad.listeners;

import android.util.Log;

import com.lorritor.blood.thremometer_diary.intouch.fever.BodyTemperatureActivity;
import com.xw.repo.BubbleSeekBar;

import app.ui.AlarmScheduler;

/**
 * Keeps the Fahrenheit bar and the fever status in step with the Celsius bar.
 */
public class CelsiusSeekBarListener implements BubbleSeekBar.OnProgressChangedListener {

    public final BodyTemperatureActivity activity;

    public CelsiusSeekBarListener(BodyTemperatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int i, float v, boolean b) {

    }

    @Override
    public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int i, float v, boolean b) {

    }

    /**
     * Only this callback syncs values. Fever status is always judged from the Celsius value, in
     * both seek bar listeners.
     */
    @Override
    public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int i, float v) {
        Log.e("Celsius Value :", String.valueOf(v));
        activity.celsius = v;
        activity.fahrenheit = AlarmScheduler.celsiusToFahrenheit(v);
        activity.fahrenheitSeekBar.setProgress(activity.fahrenheit);

        activity.updateFeverStatus(activity.celsius);
    }
}
