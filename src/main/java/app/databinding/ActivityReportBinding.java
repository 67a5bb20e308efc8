/*
 * Binds the report screen layout into eleven slots. The layout has a medium_rectangle_layout
 * include whose binding, typed as AdBindingBase, is the only thing ActivityReportBindingBase
 * stores. The constructor tags the root and the slot-1 container, links the include as a contained
 * binding, records itself on the root, and invalidates. invalidateAll(), hasPendingBindings() and
 * executeBindings() each cover this binding's flag and the include's binding, so the two are
 * marked, checked and rebound as a unit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorritor.blood.thremometer_diary.intouch.R;

public class ActivityReportBinding extends ActivityReportBindingBase {

    public static final IncludedLayouts includedLayouts;

    public static final SparseIntArray viewIdMap;
    public long pendingFlags = -1L;

    public final RelativeLayout rootLayout;
    public final LinearLayout listLayout;

    static {
        // Eleven slots: 0 is the root, 1 the container, 2 the included ad layout's binding, and 3
        // to 10 come from viewIdMap.
        includedLayouts = new ViewDataBinding.IncludedLayouts(11);
        includedLayouts.setIncludes(1, new String[]{"medium_rectangle_layout"}, new int[]{2}, new int[]{R.layout.medium_rectangle_layout});
        // Slot 1 is absent here because it is reached through its binding tag, not through an id.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.toolbar, 3);
        viewIdMap.put(R.id.spinnerType, 4);
        viewIdMap.put(R.id.cardDateFrom, 5);
        viewIdMap.put(R.id.txtDateFrom, 6);
        viewIdMap.put(R.id.cardDateTo, 7);
        viewIdMap.put(R.id.txtDateTo, 8);
        viewIdMap.put(R.id.cardExport, 9);
        viewIdMap.put(R.id.cardReports, 10);

    }

    public ActivityReportBinding(DataBindingComponent bindingComponent, View root) {
        // Slots 3 to 10 are found by matching each view's id against viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includedLayouts, viewIdMap));
    }

    // Receives the views mapped from the layout so they can be passed to the super constructor.
    private ActivityReportBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base's parameter order, not slot order. cardDateFrom comes from
        // slot 5, cardDateTo from 7, cardExport from 9 and cardReports from 10, then the spinner
        // from 4, the toolbar from 3, and the two date labels from 6 and 8.
        super(bindingComponent, root, 1
                , (AdBindingBase) bindings[2]

                , (CardView) bindings[5]
                , (CardView) bindings[7]
                , (CardView) bindings[9]
                , (CardView) bindings[10]
                , (Spinner) bindings[4]
                , (Toolbar) bindings[3]
                , (TextView) bindings[6]
                , (TextView) bindings[8]);
        if (this.includedBinding != null) {
            setContainedBinding(this.includedBinding);
        }
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag("layout/activity_report_0");
        // listLayout is declared in this class rather than in the base, so it is assigned after
        // super() returns.
        this.listLayout = (LinearLayout) bindings[1];
        this.listLayout.setTag("binding_1");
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
        // The include's binding runs outside this lock and after this flag has been cleared.
        executeBindingsOn(this.includedBinding);
    }

    /**
     * True if this flag is nonzero or the included binding's hasPendingBindings() is true. The lock
     * is released before the second check.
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
            this.pendingFlags = 2L;
        }
        // The include is invalidated together with this binding. A null includedBinding would
        // throw here.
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
