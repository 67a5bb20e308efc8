/*
 * Click handler for a FloatingActionMenu with two paths chosen by the menu's t: when set, it
 * passes V to menu.b; when clear, it starts the menu's animators as its fields allow, then
 * schedules one d_2 per visible FloatingActionButton, children last to first, and finally an e_2,
 * which sets t.
 */
package c.g.a.a;

import android.view.View;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

public class c_2 implements View.OnClickListener {

    public final FloatingActionMenu menu;

    public c_2(FloatingActionMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        FloatingActionMenu menu = this.menu;
        boolean shouldOpenMenu = menu.V;
        if (menu.t) {
            menu.b(shouldOpenMenu);
        } else if (!menu.t) {
            int flag = menu.p0;
            boolean rotationFlag = flag != 0;
            if (rotationFlag) {
                menu.n0.start();
            }
            if (menu.f0) {
                if (menu.m == null) {
                    menu.l.cancel();
                    menu.k.start();
                } else {
                    menu.m.start();
                }
            }
            menu.u = true;
            int i = 0;
            int delay = 0;
            for (int count = menu.getChildCount() - 1; count >= 0; count--) {
                View actionView = menu.getChildAt(count);
                if ((actionView instanceof FloatingActionButton) && actionView.getVisibility() != View.GONE) {
                    i++;

                    FloatingActionButton fab = (FloatingActionButton) actionView;
                    menu.v.postDelayed(new d_2(menu, fab,
                            shouldOpenMenu), delay);
                    delay += menu.S;
                }
            }
            // With three visible buttons and S of 50, the d_2 runnables run at 0, 50 and 100 ms
            // and e_2 at 200 ms, one step after the last.
            menu.v.postDelayed(new e_2(menu), (i + 1) * menu.S);
        }
    }
}
