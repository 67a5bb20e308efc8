/*
 * Binds a four-slot ad layout: the root plus an ad view, an animation view and a frame, each found
 * by id with no includes. The binding has no variables, so its whole lifecycle is the pendingFlags
 * marker. invalidateAll() sets it and requests a rebind, executeBindings() clears it, and
 * hasPendingBindings() tests it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lorritor.blood.thremometer_diary.intouch.R;
import com.google.android.gms.ads.AdView;

public class BannerAdBinding extends AdBindingBase {
    /**
     * Starts at -1, which is nonzero, so hasPendingBindings() reports pending work even before
     * invalidateAll() runs.
     */
    public long pendingFlags = -1L;
    
    /**
     * Slot 0, the layout root, whose tag the constructor clears.
     */
    public final RelativeLayout rootLayout;

    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.animationView, 1);
        viewIdMap.put(R.id.adView, 2);
        viewIdMap.put(R.id.fb_frame_layout, 3);
    }
    public BannerAdBinding(DataBindingComponent bindingComponent, View root) {
        // Passes null for includedLayouts because this layout includes nothing. Four slots cover
        // the root and ids 1 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, BannerAdBinding.viewIdMap));
    }

    // Receives the views mapped from the layout so they can be passed to the super constructor.
    private BannerAdBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange() handling nothing. The views go to
        // AdBindingBase in its parameter order, with the ad view from slot 2 first.
        super(bindingComponent, root, 0
                ,(AdView) bindings[2]
                ,(LottieAnimationView) bindings[1]
                ,(FrameLayout) bindings[3]);
        this.rootLayout = (RelativeLayout)bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // There is no contained binding, so this invalidation touches only this binding's flag
        // before requesting a rebind.
        this.invalidateAll();
    }
    
    @Override
    public void executeBindings() {
        // There is nothing to apply, so clearing the flag is the whole rebind.
        synchronized (this) {
            this.pendingFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags != 0L) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks pending work, and hasPendingBindings() compares only against
            // 0.
            this.pendingFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No binding variables exist, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
