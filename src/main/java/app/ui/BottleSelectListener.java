package app.ui;

import android.view.View;
import android.widget.AdapterView;

import com.galbetor.waterdiary.ScreenSelectBottle;

/**
 * Tap on a container of the "add water" screen: stores a drink of it.
 */
public class BottleSelectListener implements AdapterView.OnItemClickListener {
    public final ScreenSelectBottle screen;

    public BottleSelectListener(ScreenSelectBottle screen) {
        this.screen = screen;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is passed on as the container index, and the row id is ignored.
        screen.addDrink(position);
    }
}
