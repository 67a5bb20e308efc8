/*
 * Binds the daily reminder layout, which has a banner ad include. mapBindings() fills six slots,
 * and the private constructor casts them into ReminderBaseBinding, attaches bannerAd as a
 * contained binding and ends with invalidateAll(). Pending state is dirtyFlags, guarded by
 * synchronized(this), and hasPendingBindings() combines it with bannerAd's own state.
 * executeBindings() clears the flags and runs bannerAd's bindings. With no variables declared,
 * setVariable() returns false for every id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorritor.blood.thremometer_diary.intouch.R;

public class DailyReminderBinding extends ReminderBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Six slots: 0 is the root, 1 the content layout, 2 bannerAd, 3 the toolbar, 4 the
        // recycler view and 5 the add button. The include sits inside the slot-1 view.
        sIncludes = new IncludedLayouts(6);
        sIncludes.setIncludes(1
                , new String[]{"banner_ad_layout"}
                , new int[]{2}
                , new int[]{R.layout.banner_ad_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.recyclerViewreminder, 4);
        sViewsWithIds.put(R.id.DR_addreminder, 5);
    }

    // views
    public final LinearLayout rootLayout;
    public final LinearLayout contentLayout;

    public DailyReminderBinding(final DataBindingComponent bindingComponent, final View root) {
        // The count 6 must match IncludedLayouts(6), because bindings[5] is the highest slot read.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    /**
     * This is -1 once super returns, and invalidateAll() at the end of the constructor replaces it
     * with 2.
     */
    public long dirtyFlags = -1;

    private DailyReminderBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 1
                , (Button) bindings[5]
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
        // Writes the layout tag string back onto the root after mapping.
        this.rootLayout.setTag("layout/dailyreminder_activity_0");
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag("binding_1");
        // Lets the data binding library find this binding again from root.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Local flags are cleared first, then bannerAd's pending bindings run through the library
        // helper.
        executeBindingsOn(this.bannerAd);
    }

    /**
     * True while any local bit is set, or when bannerAd's hasPendingBindings() returns true.
     */
    @Override
    public boolean hasPendingBindings() {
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
     * Sets dirtyFlags to 2 and forwards invalidateAll() to bannerAd, then calls requestRebind().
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
