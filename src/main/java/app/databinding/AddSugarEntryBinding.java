/*
 * Binds the add-entry layout. The public constructor has mapBindings() fill a ten-slot array, and
 * the private one casts each slot to its view, hands them to AddSugarEntryBaseBinding, links the
 * included ad binding and calls invalidateAll(). dirtyFlags is the local pending state shared by
 * invalidateAll(), executeBindings() and hasPendingBindings(), each guarded by synchronized(this),
 * and the included ad binding is invalidated, queried and executed alongside it. No variables or
 * observable fields are declared, so setVariable() and onFieldChange() return false for every
 * input.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorritor.blood.thremometer_diary.intouch.R;

public class AddSugarEntryBinding extends AddSugarEntryBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Ten slots: 0 is the root, 1 the content layout, 2 the included ad, and 3 to 9 the ids
        // below. setIncludes(1, ...) puts the include inside the slot-1 view and stores its
        // binding in slot 2.
        sIncludes = new IncludedLayouts(10);
        sIncludes.setIncludes(1
                , new String[]{"medium_rectangle_layout"}
                , new int[]{2}
                , new int[]{R.layout.medium_rectangle_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.AC_spinner, 4);
        sViewsWithIds.put(R.id.AC_avgsugarconcentration, 5);
        sViewsWithIds.put(R.id.AC_avgsugstandrad, 6);
        sViewsWithIds.put(R.id.AC_date, 7);
        sViewsWithIds.put(R.id.AC_time, 8);
        sViewsWithIds.put(R.id.AC_notes, 9);
    }

    // views
    public final LinearLayout rootLayout;
    public final LinearLayout contentLayout;

    public AddSugarEntryBinding(final DataBindingComponent bindingComponent, final View root) {
        // The count 10 must match IncludedLayouts(10), since the private constructor reads up to
        // bindings[9].
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public long dirtyFlags = -1;

    private AddSugarEntryBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Each cast must agree with the slot table. For example, bindings[5] is
        // AC_avgsugarconcentration because the id map sends that id to 5.
        super(bindingComponent, root, 1
                , (EditText) bindings[5]
                , (TextView) bindings[6]
                , (EditText) bindings[7]
                , (EditText) bindings[9]
                , (Spinner) bindings[4]
                , (EditText) bindings[8]
                , (AdBindingBase) bindings[2]
                , (Toolbar) bindings[3]
        );
        // Makes this binding the container of the included binding. This is skipped if slot 2 was
        // empty.
        if (this.mediumRectangleAd != null) {
            setContainedBinding(this.mediumRectangleAd);
        }

        this.rootLayout = (LinearLayout) bindings[0];
        // Both tags are set to null after mapping, where the sibling bindings write their tag
        // strings back.
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // This comes last because invalidateAll() touches mediumRectangleAd and requests a rebind.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        executeBindingsOn(this.mediumRectangleAd);
    }

    /**
     * True while any local bit is set, or when the included binding's hasPendingBindings() returns
     * true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.mediumRectangleAd.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Sets dirtyFlags to 2 and forwards invalidateAll() to the included binding before calling
     * requestRebind().
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        this.mediumRectangleAd.invalidateAll();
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
