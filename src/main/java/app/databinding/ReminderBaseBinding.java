/*
 * Abstract parent of the reminder screen binding. It forwards its first three arguments to
 * ViewDataBinding and keeps the included banner binding as bannerAd, which DailyReminderBinding
 * null-checks before setContainedBinding().
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ReminderBaseBinding extends ViewDataBinding {

    @NonNull
    public final BannerAdLayoutBinding bannerAd;

    public ReminderBaseBinding(final Object bindingComponent, final View root, final int localFieldCount
            , final Button DR_addreminder
            , final BannerAdLayoutBinding includedAd
            , final RecyclerView recyclerViewreminder
            , final Toolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCount
        );
        // Public and final, so subclasses can read it right after super returns.
        this.bannerAd = includedAd;
    }
}
