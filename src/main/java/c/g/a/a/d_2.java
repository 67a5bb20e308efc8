/*
 * Posted by c_2 for one button: does nothing once the menu's t is set; otherwise calls p(show) on
 * the button unless it is menu.o, and, for a label stored under R.id.fab_label whose A is set,
 * cancels y and starts x when showing, then makes the label visible.
 */
package c.g.a.a;

import android.view.View;

import com.lorritor.blood.thremometer_diary.intouch.R;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

public class d_2 implements Runnable {
    public final FloatingActionMenu menu;
    public final FloatingActionButton button;
    public final boolean show;

    public d_2(FloatingActionMenu menu, FloatingActionButton button, boolean show) {
        this.menu = menu;
        this.button = button;
        this.show = show;
    }

    @Override
    public void run() {
        if (menu.t) return;

        if (button != menu.o) {
            button.p(show);
        }
        f_2 fabLabel = (f_2) button.getTag(R.id.fab_label);
        if (fabLabel != null && fabLabel.A) {
            if (show && fabLabel.x != null) {
                fabLabel.y.cancel();
                fabLabel.startAnimation(fabLabel.x);
            }

            fabLabel.setVisibility(View.VISIBLE);
        }
    }
}
