/*
 * Final step scheduled by c_2: sets the menu's t to true, then, if m0 is non-null, calls its a
 * with true.
 */
package c.g.a.a;

import com.github.clans.fab.FloatingActionMenu;

public class e_2 implements Runnable {
    public final FloatingActionMenu menu;

    public e_2(FloatingActionMenu menu) {
        this.menu = menu;
    }

    @Override
    public void run() {
        menu.t = true;
        FloatingActionMenu.d_2 menuToggleListener = menu.m0;
        if (menuToggleListener != null) {
            menuToggleListener.a(true);
        }
    }
}
