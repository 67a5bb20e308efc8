/*
 * Records the pulse chosen on a bubble seek bar into the activity when the user lifts their
 * finger; the other two callbacks do nothing.
 */
package ad.listeners;

import android.util.Log;

import com.lorritor.blood.thremometer_diary.intouch.fever.BodyTemperatureActivity;
import com.xw.repo.BubbleSeekBar;

public class PulseSeekBarListener implements BubbleSeekBar.OnProgressChangedListener {
    public final BodyTemperatureActivity activity;

    public PulseSeekBarListener(BodyTemperatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
    }

    @Override
    public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
    }

    // Stores the selected pulse value
    @Override
    public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress,
                  float progressFloat) {
        Log.e("Pulse Value :",String.valueOf(progressFloat));
        // The integer progress is stored, not the float that was logged, so any fractional part of
        // the seek bar value is dropped.
        activity.pulse = progress;
    }
}
