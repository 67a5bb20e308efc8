/*
 * On each animation frame, sets the menu background to Color.argb with the animator's current
 * value as alpha and the fixed red, green and blue from the constructor; the animator must yield
 * Integer values for the cast.
 */
package c.g.a.a;

import android.animation.ValueAnimator;
import android.graphics.Color;

import com.github.clans.fab.FloatingActionMenu;

public class a_2 implements ValueAnimator.AnimatorUpdateListener {
    public final FloatingActionMenu menu;
    public final int red;
    public final int green;
    public final int blue;

    public a_2(FloatingActionMenu menu, int red, int green, int blue) {
        this.menu = menu;
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Integer value = (Integer) animation.getAnimatedValue();
        menu.setBackgroundColor(Color.argb(value, red, green, blue));
    }
}
