package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.lorritor.blood.thremometer_diary.intouch.R;

public class BatteryOptimizePagerAdapter extends PagerAdapter {

    public int currentLayout = 0;
    public Context context;

    public BatteryOptimizePagerAdapter(Context context) {

        this.context = context;
    }


    /**
     * Two pages. instantiateItem picks a layout only for positions 0 and 1.
     */
    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup layout;

        // currentLayout is a field, so any other position reuses the layout chosen last.
        if (position == 0) {
            currentLayout = R.layout.screen_battery_optimize_one;
        } else if (position == 1) {
            currentLayout = R.layout.screen_battery_optimize_two;
        }

        layout = (ViewGroup) inflater.inflate(currentLayout, container, false);

        // The page is added to the container and also returned as its key, which is why
        // isViewFromObject compares view and object by identity.
        container.addView(layout);

        return layout;
    }
}
