package c.g.a.a;

import android.animation.ValueAnimator;
import android.graphics.Color;

import com.github.clans.fab.FloatingActionMenu;

/**
 * Behaves the same as a_2. The animated value is the alpha over fixed red, green and blue.
 */
public class b_2 implements ValueAnimator.AnimatorUpdateListener {
    public final FloatingActionMenu menu;
    public final int red;
    public final int green;
    public final int blue;

    public b_2(FloatingActionMenu menu, int red, int green, int blue) {
        this.menu = menu;
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values. Otherwise this cast throws ClassCastException.
        Integer newValueObj = (Integer) animation.getAnimatedValue();
        menu.setBackgroundColor(Color.argb(newValueObj, red, green, blue));
    }
}
