/*
 * Binds the native banner ad layout, which has no includes and no variables. mapBindings() fills
 * three slots, and the private constructor passes slots 2 and 1 up to BannerAdLayoutBinding, keeps
 * slot 0 as rootLayout, then calls invalidateAll(). dirtyFlags alone carries pending state:
 * invalidateAll() sets it and executeBindings() clears it, both under synchronized(this).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.ads.NativeAdLayout;
import com.lorritor.blood.thremometer_diary.intouch.R;

/**
 * Concrete banner layout with three slots and no included layouts, so mapBindings() gets null in
 * place of an include table.
 */
public class NativeBannerAdLayoutBinding extends BannerAdLayoutBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root found by mapBindings(), and slots 1 and 2 come from these ids.
        sViewsWithIds.put(R.id.native_banner_ad, 1);
        sViewsWithIds.put(R.id.ad_layout, 2);
    }

    // views
    @NonNull
    public final RelativeLayout rootLayout;

    public NativeBannerAdLayoutBinding(final DataBindingComponent bindingComponent, final View root) {
        // The count 3 covers slots 0 to 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    public long dirtyFlags = -1;

    private NativeBannerAdLayoutBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // localFieldCount is 0 here, while the bindings with includes pass 1.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[2]
                , (NativeAdLayout) bindings[1]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Sets the root's tag to null after mapping.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending state comes from the local flags alone, since there is no included binding to
        // ask.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets dirtyFlags to 1 rather than 2. With no included binding there is nothing to forward
     * before requestRebind().
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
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
