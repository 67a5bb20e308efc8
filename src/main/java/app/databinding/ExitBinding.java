/*
 * Binds the exit screen, whose content layout holds an ad include plus labels, buttons, a logo and
 * a scroll view. mapBindings() fills twelve slots, and the private constructor casts them into
 * ExitBaseBinding, attaches the ad as a contained binding, writes the tags back and calls
 * invalidateAll(). dirtyFlags under synchronized(this) is the local pending state, and
 * invalidateAll(), hasPendingBindings() and executeBindings() each also act on the included ad
 * binding. No variables are declared, so setVariable() returns false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorritor.blood.thremometer_diary.intouch.R;

public class ExitBinding extends ExitBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Twelve slots: 0 is the root, 1 the content layout, 2 the ad include, and 3 to 11 the ids
        // below. The include sits inside the slot-1 view.
        sIncludes = new IncludedLayouts(12);
        sIncludes.setIncludes(1
                , new String[]{"medium_rectangle_layout"}
                , new int[]{2}
                , new int[]{R.layout.medium_rectangle_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_exit_lbl_header_exit, 3);
        // Slot 4 must equal the id the layout gives its scroll view.
        sViewsWithIds.put(R.id.scrollView, 4);
        sViewsWithIds.put(R.id.app_exit_rel_message, 5);
        sViewsWithIds.put(R.id.exit_img_logo, 6);
        // Slot 7 is passed to the base constructor as rlButtons.
        sViewsWithIds.put(R.id.btn, 7);
        sViewsWithIds.put(R.id.app_exit_btn_yes, 8);
        sViewsWithIds.put(R.id.app_exit_lbl_yes, 9);
        sViewsWithIds.put(R.id.app_exit_btn_no, 10);
        sViewsWithIds.put(R.id.app_exit_lbl_no, 11);
    }

    // views
    public final RelativeLayout rootLayout;

    public ExitBinding(final DataBindingComponent bindingComponent, final View root) {
        // The count 12 must equal IncludedLayouts(12), because bindings[11] is the highest slot
        // read.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public long dirtyFlags = -1;

    private ExitBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // contentLayout comes from bindings[1] through the base class rather than being assigned
        // here.
        super(bindingComponent, root, 1
                , (AdBindingBase) bindings[2]
                , (RelativeLayout) bindings[10], (RelativeLayout) bindings[8]
                , (TextView) bindings[3], (TextView) bindings[11]
                , (TextView) bindings[9], (RelativeLayout) bindings[5]
                , (RelativeLayout) bindings[1], (RelativeLayout) bindings[7]
                , (ImageView) bindings[6], (ScrollView) bindings[4]
        );
        // Attaches the included ad as a contained binding. This is skipped when slot 2 is empty.
        if (this.mediumRectangleAd != null) {
            setContainedBinding(this.mediumRectangleAd);
        }
        // This must follow super(...), since contentLayout is a base-class field that is only set
        // there.
        this.contentLayout.setTag("binding_1");
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag("layout/exit_layout_0");
        root.setTag(R.id.dataBinding, this);
        // This comes last because invalidateAll() reads mediumRectangleAd.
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
