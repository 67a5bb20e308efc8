/*
 * Supplies chart colors through static helpers and, as an activity, runs ActivitySetup after
 * onCreate. getPrimaryColor reads colorPrimaryDark from the given context's resources.
 * getGradientColors returns two parsed colors that differ only in their alpha byte.
 */
package app.ui.start;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import app.screens.ShareCompatActivity;
import app.setup.ActivitySetup;
import com.lorritor.blood.thremometer_diary.intouch.R;

public class ChartStyles extends ShareCompatActivity {
    public static int getPrimaryColor(Context context) {
        return context.getResources().getColor(R.color.colorPrimaryDark);
    }

    public static int[] getGradientColors() {
        return new int[]{Color.parseColor("#001455da"), Color.parseColor("#FF1455da")};
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new ActivitySetup(this, this);
    }
}
