/*
 * Binds the data-to-track layout, a toolbar and recycler view with a banner ad include.
 * mapBindings() fills five slots, and the private constructor casts them into
 * DataToTrackBaseBinding, attaches bannerAd as a contained binding, writes the tags back and calls
 * invalidateAll(). dirtyFlags holds local pending state under synchronized(this), and
 * invalidateAll(), hasPendingBindings() and executeBindings() each also act on bannerAd. No
 * variables or observed fields exist, so setVariable() and onFieldChange() return false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorritor.blood.thremometer_diary.intouch.R;

public class DataToTrackBinding extends DataToTrackBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Five slots: 0 is the root, 1 the content layout, 2 bannerAd, 3 the toolbar and 4 the
        // recycler view.
        sIncludes = new IncludedLayouts(5);
        sIncludes.setIncludes(1
                , new String[]{"banner_ad_layout"}
                , new int[]{2}
                , new int[]{R.layout.banner_ad_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.datatoR, 4);
    }

    // views
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout contentLayout;

    public DataToTrackBinding(final DataBindingComponent bindingComponent, final View root) {
        // The count 5 must match IncludedLayouts(5), as the private constructor reads up to
        // bindings[4].
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public long dirtyFlags = -1;

    private DataToTrackBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: bannerAd comes from slot
        // 2, the recycler from slot 4 and the toolbar from slot 3.
        super(bindingComponent, root, 1
                , (BannerAdLayoutBinding) bindings[2]
                , (RecyclerView) bindings[4]
                , (Toolbar) bindings[3]
        );
        // Makes this binding the container of the included binding. This is skipped if slot 2 was
        // empty.
        if (this.bannerAd != null) {
            setContainedBinding(this.bannerAd);
        }
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag("layout/datatotrack_activity_0");
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag("binding_1");
        root.setTag(R.id.dataBinding, this);
        // This is the last step because it reads bannerAd, which the base constructor sets.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        executeBindingsOn(this.bannerAd);
    }

    /**
     * True while any local bit is set, or when bannerAd's hasPendingBindings() returns true.
     */
    @Override
    public boolean hasPendingBindings() {
        // Only the local read is locked, and bannerAd is queried outside the lock.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.bannerAd.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Sets dirtyFlags to 2 and forwards invalidateAll() to bannerAd before calling requestRebind().
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        this.bannerAd.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
