/*
 * Binds the list screen layout. mapBindings fills seven slots from viewIdMap and one banner
 * include. The private constructor passes them to ActivityListBindingBase, which keeps the banner
 * binding and the list container. The only state is pendingFlags plus the banner binding, and
 * executeBindings(), hasPendingBindings() and invalidateAll() each act on both. The layout has no
 * variables or observable fields, so setVariable() and onFieldChange() always return false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorritor.blood.thremometer_diary.intouch.R;

public class ActivityListBinding extends ActivityListBindingBase {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    public static final SparseIntArray viewIdMap;
    public long pendingFlags = -1L;

    public final LinearLayout rootLayout;

    static {
        // The banner include is registered under slot 1, the container that holds it, and its
        // binding is stored in slot 2.
        includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        includedLayouts.setIncludes(1, new String[]{"banner_ad_layout"}, new int[]{2}, new int[]{R.layout.banner_ad_layout});
        // Covers slots 3 to 6. Slot 0, the root, and slot 1, the container, have no id entry here.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.toolbar, 3);
        viewIdMap.put(R.id.linData, 4);
        viewIdMap.put(R.id.recycler, 5);
        viewIdMap.put(R.id.linNoData, 6);

    }

    public ActivityListBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root, the container, the banner binding, and the four id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7,
                ActivityListBinding.includedLayouts, ActivityListBinding.viewIdMap));
    }

    // Receives the views mapped from the layout so they can be passed to the super constructor.
    private ActivityListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1], the container that holds the include, reaches the base as its linList
        // parameter and becomes listLayout. The other views follow the base's parameter order, for
        // example linData from slot 4 and the toolbar from slot 3.
        super(bindingComponent, root, 1,
                (BannerAdLayoutBinding) bindings[2]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[6]
                , (RecyclerView) bindings[5]
                , (Toolbar) bindings[3]);
        if (this.includedBinding != null) {
            setContainedBinding(this.includedBinding);
        }
        // Both the container's tag and the root's tag are set to null here, whereas the other
        // activity bindings in this package write tag strings.
        this.listLayout.setTag(null);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Runs last, after every final field is assigned, because invalidateAll() reaches
        // includedBinding.
        this.invalidateAll();
    }
    
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.pendingFlags = 0L;
        }
        // Runs after the lock is released, so the banner's own lock is never taken while this one
        // is held.
        executeBindingsOn(this.includedBinding);
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags != 0L) {
                return true;
            }
        }
        // There is no null check here, so this call relies on the include being present.
        if (this.includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks pending work, and hasPendingBindings() compares only against
            // 0.
            this.pendingFlags = 2L;
        }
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
