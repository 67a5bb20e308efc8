/*
 * Shrinks a view from a given height to nothing over the course of an animation, then hides it.
 * Each frame writes the remaining share of initialHeight into the layout parameters and requests a
 * new layout.
 */
package app.filters;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class CollapseAnimation extends Animation {

    public final int initialHeight;
    public final View targetView;

    public CollapseAnimation(View view, int initialHeight) {
        this.targetView = view;
        this.initialHeight = initialHeight;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation transformation) {
        // On the last frame the view is made GONE rather than left at zero height.
        if (interpolatedTime == 1) {
            targetView.setVisibility(View.GONE);
        } else {
            ViewGroup.LayoutParams layoutParams = targetView.getLayoutParams();
            // At time 0.5 with initialHeight 200 this sets 200 - 100 = 100.
            layoutParams.height = initialHeight - (int) (initialHeight * interpolatedTime);
            targetView.requestLayout();
        }
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
