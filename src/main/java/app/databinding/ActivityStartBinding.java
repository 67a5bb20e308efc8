/*
 * Binds the start screen layout. mapBindings fills 28 slots from viewIdMap and a
 * medium_rectangle_layout include, and the private constructor casts them into
 * ActivityStartBindingBase's positional parameters. The base keeps only the ad container and the
 * include's binding. After tagging the root and the slot-1 LinearLayout and attaching itself to
 * the root, the constructor calls invalidateAll(). From then on, executeBindings() clears this
 * binding's flag and runs the include's binding, hasPendingBindings() reports pending work from
 * either one, and invalidateAll() marks both before requesting a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorritor.blood.thremometer_diary.intouch.R;

public class ActivityStartBinding extends ActivityStartBindingBase {
    
    public static final IncludedLayouts includedLayouts;

    public static final SparseIntArray viewIdMap;
    public long pendingFlags = -1L;

    public final RelativeLayout rootLayout;
    public final LinearLayout secondaryLayout;

    static {
        // One include, whose binding is stored in slot 2 inside the LinearLayout at slot 1.
        includedLayouts = new IncludedLayouts(28);
        includedLayouts.setIncludes(1, new String[]{"medium_rectangle_layout" }, new int[]{2}, new int[]{R.layout.medium_rectangle_layout});
        // Slots 3 to 6 hold the header. Then come four groups of card, row layout, image, title
        // and description, for example blood_pressure_card at 7 through home_lbl_simulator_desc at
        // 11. The FrameLayout ad container is at slot 27.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.start_rel_header, 3);
        viewIdMap.put(R.id.start_img_logo, 4);
        viewIdMap.put(R.id.start_lbl_header_1, 5);
        viewIdMap.put(R.id.start_lbl_header_2, 6);
        viewIdMap.put(R.id.blood_pressure_card, 7);
        viewIdMap.put(R.id.home_rel_simulator, 8);
        viewIdMap.put(R.id.home_img_simulator, 9);
        viewIdMap.put(R.id.home_lbl_simulator, 10);
        viewIdMap.put(R.id.home_lbl_simulator_desc, 11);
        viewIdMap.put(R.id.blood_sugar_card, 12);
        viewIdMap.put(R.id.home_rel_statistics, 13);
        viewIdMap.put(R.id.home_img_statistics, 14);
        viewIdMap.put(R.id.home_lbl_statistics, 15);
        viewIdMap.put(R.id.home_lbl_statistics_desc, 16);
        viewIdMap.put(R.id.medication_card, 17);
        viewIdMap.put(R.id.home_rel_analyze, 18);
        viewIdMap.put(R.id.home_img_analyze, 19);
        viewIdMap.put(R.id.home_lbl_analyze, 20);
        viewIdMap.put(R.id.home_lbl_analyze_desc, 21);
        viewIdMap.put(R.id.statistics_card, 22);
        viewIdMap.put(R.id.start_rel_diary, 23);
        viewIdMap.put(R.id.start_img_diary, 24);
        viewIdMap.put(R.id.start_lbl_diary, 25);
        viewIdMap.put(R.id.start_lbl_diary_desc, 26);
        viewIdMap.put(R.id.ad_layout, 27);

    }
    public ActivityStartBinding(DataBindingComponent bindingComponent, View root) {
        // The highest id slot is 27, so 28 slots are needed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28,
                ActivityStartBinding.includedLayouts, ActivityStartBinding.viewIdMap));
    }

    // Receives the views mapped from the layout so they can be passed to the super constructor.
    private ActivityStartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base's parameters are alphabetical, so the slots arrive out of order. The ad_layout
        // FrameLayout at 27 comes second, then blood_pressure_card at 7 and blood_sugar_card at
        // 12. The analyze, simulator and statistics views are grouped by kind: images 19, 9 and
        // 14, then label pairs 20/21, 10/11 and 15/16, then rows 18, 8 and 13. medication_card at
        // 17 follows them.
        super(bindingComponent, root, 1
                , (AdBindingBase) bindings[2]
                , (FrameLayout) bindings[27]

                , (CardView) bindings[7]
                , (CardView) bindings[12]
                , (ImageView) bindings[19]
                , (ImageView) bindings[9]

                , (ImageView) bindings[14]
                , (TextView) bindings[20]
                , (TextView) bindings[21]

                , (TextView) bindings[10]
                , (TextView) bindings[11]

                , (TextView) bindings[15]
                , (TextView) bindings[16]

                , (RelativeLayout) bindings[18]
                , (RelativeLayout) bindings[8]
                , (RelativeLayout) bindings[13]
                , (CardView) bindings[17]

                , (ImageView) bindings[24]
                , (ImageView) bindings[4]
                , (TextView) bindings[25]
                , (TextView) bindings[26]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (RelativeLayout) bindings[23]
                , (RelativeLayout) bindings[3]
                , (CardView) bindings[22]);
        // When the include's binding exists, it is registered with this binding as its container.
        if (this.includedBinding != null) {
            setContainedBinding(this.includedBinding);
        }
        this.rootLayout = (RelativeLayout)bindings[0];
        // The root and the container keep their layout and binding tag strings rather than having
        // them cleared.
        this.rootLayout.setTag("layout/activity_start_0");
        this.secondaryLayout = (LinearLayout)bindings[1];
        this.secondaryLayout.setTag("binding_1");
        // Stores this binding on the root under R.id.dataBinding so that
        // DataBindingUtil.getBinding(root) can return it.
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
        // Runs the include's binding outside the lock, after this flag has been cleared.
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
        // Reached only when this binding's own flag is 0.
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
        // Without a null check, this call relies on the include being present.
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
