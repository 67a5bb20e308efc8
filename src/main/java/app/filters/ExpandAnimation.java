/*
 * Grows a view from zero height toward targetHeight as the animation runs. Each frame scales the
 * target by the interpolated time and asks for a new layout.
 */
package app.filters;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ExpandAnimation extends Animation {

    public final int targetHeight;
    public final View targetView;

    public ExpandAnimation(View view, int targetHeight) {
        this.targetView = view;
        this.targetHeight = targetHeight;
    }

    /**
     * At time 0.25 with targetHeight 300 the height set is 75.
     */
    @Override
    public void applyTransformation(float interpolatedTime, Transformation transformation) {
        // At the end the view wraps its content instead of keeping a fixed height
        targetView.getLayoutParams().height = interpolatedTime == 1
                ? ViewGroup.LayoutParams.WRAP_CONTENT
                : (int) (targetHeight * interpolatedTime);
        // The new height takes effect only once layout runs again.
        targetView.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
