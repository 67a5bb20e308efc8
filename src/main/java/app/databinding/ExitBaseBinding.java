/*
 * Abstract parent of the exit screen binding. It forwards its first three arguments to
 * ViewDataBinding and keeps two of the views it receives, the included ad binding and the content
 * layout, as public fields that the subclass uses during construction.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ExitBaseBinding extends ViewDataBinding {

    @NonNull
    public final AdBindingBase mediumRectangleAd;

    @NonNull
    public final RelativeLayout contentLayout;

    public ExitBaseBinding(final Object bindingComponent, final View root, final int localFieldCount
            , final AdBindingBase includedAd
            , final RelativeLayout appExitBtnNo, final RelativeLayout appExitBtnYes
            , final TextView appExitLblHeaderExit, final TextView appExitLblNo
            , final TextView appExitLblYes, final RelativeLayout appExitRelMessage
            , final RelativeLayout contentLayout, final RelativeLayout rlButtons
            , final ImageView exitImgLogo, final ScrollView scrollView
    ) {
        super(bindingComponent, root, localFieldCount
        );
        this.mediumRectangleAd = includedAd;
        // Set here so ExitBinding can tag it right after super returns.
        this.contentLayout = contentLayout;
    }
}
