/*
 * Abstract parent of the data-to-track screen binding. It passes its first three arguments to
 * ViewDataBinding and keeps the included banner binding as bannerAd, which the subclass
 * null-checks, invalidates and executes.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DataToTrackBaseBinding extends ViewDataBinding {

    @NonNull
    public final BannerAdLayoutBinding bannerAd;

    public DataToTrackBaseBinding(final Object bindingComponent, final View root, final int localFieldCount
            , final BannerAdLayoutBinding includedAd
            , final RecyclerView datatoR
            , final Toolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCount
        );
        this.bannerAd = includedAd;
    }
}
