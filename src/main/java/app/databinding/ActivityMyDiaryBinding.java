/*
 * Binds the diary screen layout. It maps seven slots through viewIdMap and one banner include and
 * hands them to ActivityMyDiaryBindingBase. The constructor records the root and the container in
 * slot 1, links the banner as a contained binding, and calls invalidateAll(), which marks both
 * bindings dirty and requests a rebind. Later rebinds only clear pendingFlags and run the banner
 * binding, because the layout has no variables or observable fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.lorritor.blood.thremometer_diary.intouch.R;

public class ActivityMyDiaryBinding extends ActivityMyDiaryBindingBase {
    
    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    public static final SparseIntArray viewIdMap;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        // The include sits in slot 1, the secondary container, and its binding lands in slot 3.
        includedLayouts.setIncludes(1, new String[]{"banner_ad_layout"}, new int[]{3}, new int[]{ R.layout.banner_ad_layout});
        viewIdMap = new SparseIntArray();
        // Slot 2 is the toolbar, and slots 4 to 6 are the list, the animation and the empty-data
        // label. Slots 0, 1 and 3 are filled without ids.
        viewIdMap.put(R.id.toolbar_actionbar, 2);
        viewIdMap.put(R.id.diary_rv_data, 4);
        viewIdMap.put(R.id.animation_view, 5);
        viewIdMap.put(R.id.lbl_no_data, 6);
    }
    /**
     * Set to -1 after super() returns, then replaced by 2 when invalidateAll() runs at the end of
     * the constructor.
     */
    public long pendingFlags = -1L;
    
    public final RelativeLayout rootLayout;
    /**
     * Slot 1, the container that holds the banner include.
     */
    public final RelativeLayout secondaryLayout;

    public ActivityMyDiaryBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots cover indexes 0 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7,
                ActivityMyDiaryBinding.includedLayouts, ActivityMyDiaryBinding.viewIdMap));
    }

    // Receives the views mapped from the layout so they can be passed to the super constructor.
    private ActivityMyDiaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Of the five arguments after the field count, the base keeps only the banner binding and
        // the toolbar view from slot 2. The list, animation and label are passed positionally.
        super(bindingComponent, root, 1
                ,(BannerAdLayoutBinding)bindings[3]
                ,(LottieAnimationView) bindings[5]
                ,(RecyclerView) bindings[4]
                ,(TextView) bindings[6]
                ,(View) bindings[2]);
        if (this.includedBinding != null) {
            setContainedBinding(this.includedBinding);
        }
        this.rootLayout = (RelativeLayout)bindings[0];
        this.rootLayout.setTag("layout/activity_my_diary_0");
        this.secondaryLayout = (RelativeLayout)bindings[1];
        // Tagged binding_1, which matches its slot number.
        this.secondaryLayout.setTag("binding_1");
        root.setTag( R.id.dataBinding, this);
        // Runs last, after every final field is assigned, because invalidateAll() reaches
        // includedBinding.
        this.invalidateAll();
    }
    
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.pendingFlags = 0L;
        }
        // Runs outside the lock, after this binding's flag has been cleared.
        executeBindingsOn(this.includedBinding);
    }
    
    /**
     * Pending work is reported if either this flag or the included binding's hasPendingBindings()
     * says so. The lock is dropped before the included binding is asked.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags != 0L) {
                return true;
            }
        }
        if (this.includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks pending work. This 2 differs from the 1 that
            // BannerAdBinding.invalidateAll() writes, but neither class compares against a
            // specific value.
            this.pendingFlags = 2L;
        }
        // Without a null check, a missing include would throw here.
        this.includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No binding variables exist, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked.
        return false;
    }
}
