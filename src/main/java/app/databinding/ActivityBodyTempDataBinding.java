/*
 * Binds the body temperature entry layout. ViewDataBinding.mapBindings fills a 52-slot array using
 * viewIdMap and one banner include, and the private constructor casts chosen slots to their widget
 * types and hands them to ActivityBodyTempDataBindingBase. The layout declares no variables, so
 * setVariable() and onFieldChange() reject every call. executeBindings(), hasPendingBindings() and
 * invalidateAll() each act on pendingFlags and then on includedBinding, so this binding and its
 * banner are invalidated, checked and rebound together. The constructor must link the banner and
 * assign every final field before its closing invalidateAll() call.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorritor.blood.thremometer_diary.intouch.R;
import com.shawnlin.numberpicker.NumberPicker;
import com.xw.repo.BubbleSeekBar;

public class ActivityBodyTempDataBinding extends ActivityBodyTempDataBindingBase {
    
    /**
     * Registers one include, the banner layout, and the slot its binding is stored in. mapBindings
     * reads this table together with viewIdMap.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root passed to
     * mapBindings and slot 2 comes from includedLayouts, so neither appears here.
     */
    public static final SparseIntArray viewIdMap;
    /**
     * Dirty marker for this binding alone, where nonzero means a rebind is owed. Within this class
     * it is read and written only inside synchronized(this).
     */
    public long pendingFlags = -1L;

    /**
     * Slot 0 of the bindings array, which is the layout root cast to RelativeLayout.
     */
    public final RelativeLayout rootLayout;

    static {
        // Sized to the same 52 slots passed to mapBindings(). The call below registers
        // banner_ad_layout at slot 2, which is the slot cast to BannerAdLayoutBinding, and its
        // leading 0 is the rootLayout slot.
        includedLayouts = new ViewDataBinding.IncludedLayouts(52);
        includedLayouts.setIncludes(0, new String[]{"banner_ad_layout"}, new int[]{2}, new int[]{R.layout.banner_ad_layout});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.toolbar_actionbar, 1);
        viewIdMap.put(R.id.add_temp_rel_input, 3);
        viewIdMap.put(R.id.add_entry_et_name, 4);
        viewIdMap.put(R.id.add_temp_rel_date_time, 5);
        viewIdMap.put(R.id.add_temp_card_date, 6);
        viewIdMap.put(R.id.add_temp_rel_date, 7);
        viewIdMap.put(R.id.add_temp_img_date, 8);
        viewIdMap.put(R.id.add_temp_txt_date, 9);
        viewIdMap.put(R.id.add_temp_card_time, 10);
        viewIdMap.put(R.id.add_temp_rel_time, 11);
        viewIdMap.put(R.id.add_temp_img_time, 12);
        viewIdMap.put(R.id.add_temp_txt_time, 13);
        viewIdMap.put(R.id.add_temp_rel_np, 14);
        viewIdMap.put(R.id.add_temp_lbl_temp_data, 15);
        viewIdMap.put(R.id.add_temp_rel_np_pulse, 16);
        viewIdMap.put(R.id.add_temp_card_pulse_image, 17);
        viewIdMap.put(R.id.add_temp_rel_lbl_pulse, 18);
        viewIdMap.put(R.id.add_temp_img_pulse, 19);
        viewIdMap.put(R.id.add_temp_lbl_pulse, 20);
        viewIdMap.put(R.id.add_temp_bubble_seek_pulse, 21);
        viewIdMap.put(R.id.add_temp_np_pulse, 22);
        viewIdMap.put(R.id.add_temp_rel_np_cel, 23);
        viewIdMap.put(R.id.add_temp_card_cel_image, 24);
        viewIdMap.put(R.id.add_temp_rel_lbl_cel, 25);
        viewIdMap.put(R.id.add_temp_img_cel, 26);
        viewIdMap.put(R.id.add_temp_lbl_cel, 27);
        viewIdMap.put(R.id.add_temp_bubble_seek_cel, 28);
        viewIdMap.put(R.id.add_temp_np_celsius, 29);
        viewIdMap.put(R.id.add_temp_rel_np_fah, 30);
        viewIdMap.put(R.id.add_temp_card_fah_image, 31);
        viewIdMap.put(R.id.add_temp_rel_lbl_fah, 32);
        viewIdMap.put(R.id.add_temp_img_fah, 33);
        viewIdMap.put(R.id.add_temp_lbl_fah, 34);
        viewIdMap.put(R.id.add_temp_bubble_seek_fah, 35);
        viewIdMap.put(R.id.add_temp_np_fahrenheit, 36);
        viewIdMap.put(R.id.add_temp_card_temp_status, 37);
        viewIdMap.put(R.id.add_temp_rel_temp_status, 38);
        viewIdMap.put(R.id.add_temp_lbl_fever_status, 39);
        viewIdMap.put(R.id.add_temp_rel_fever_status, 40);
        viewIdMap.put(R.id.add_temp_txt_fever_status, 41);
        viewIdMap.put(R.id.add_temp_button_layout, 42);
        viewIdMap.put(R.id.add_temp_rel_add_entry, 43);
        viewIdMap.put(R.id.simulator_img_add_entry, 44);
        viewIdMap.put(R.id.simulator_lbl_add_entry, 45);
        viewIdMap.put(R.id.add_temp_rel_cal_entry, 46);
        viewIdMap.put(R.id.simulator_img_cal_entry, 47);
        viewIdMap.put(R.id.simulator_lbl_cal_entry, 48);
        viewIdMap.put(R.id.add_temp_rel_open_cal, 49);
        viewIdMap.put(R.id.simulator_img_open_cal, 50);
        viewIdMap.put(R.id.simulator_lbl_open_cal, 51);

    }
    /**
     * The count 52 must be at least one more than the highest slot used, 51, and it matches the
     * size given to includedLayouts.
     */
    public ActivityBodyTempDataBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 52,
                ActivityBodyTempDataBinding.includedLayouts, ActivityBodyTempDataBinding.viewIdMap));
    }

    // Receives the views mapped from the layout so they can be passed to the super constructor.
    private ActivityBodyTempDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes a local field count of 1, then the banner binding, then the views in the base
        // constructor's parameter order. That order sorts the names alphabetically, not by slot:
        // for example, the Celsius seek bar at slot 28 comes before the Fahrenheit one at 35 and
        // the pulse one at 21. If a slot held a view of another type, its cast would throw
        // ClassCastException here.
        super(bindingComponent, root, 1
                ,(BannerAdLayoutBinding) bindings[2]
                ,(EditText) bindings[4]
                ,(BubbleSeekBar) bindings[28]
                ,(BubbleSeekBar) bindings[35]
                ,(BubbleSeekBar) bindings[21]
                ,(RelativeLayout) bindings[42]
                ,(CardView) bindings[24]
                ,(CardView) bindings[6]
                ,(CardView) bindings[31]
                ,(CardView) bindings[17]
                ,(CardView) bindings[37]
                ,(CardView) bindings[10]
                ,(ImageView) bindings[26]
                ,(ImageView) bindings[8]
                ,(ImageView) bindings[33]
                ,(ImageView) bindings[19]
                ,(ImageView) bindings[12]
                ,(TextView) bindings[27]
                ,(TextView) bindings[34]
                ,(TextView) bindings[39]
                ,(TextView) bindings[20]
                ,(TextView) bindings[15]
                ,(NumberPicker) bindings[29]
                ,(NumberPicker) bindings[36]
                ,(NumberPicker) bindings[22]
                ,(RelativeLayout) bindings[43]
                ,(RelativeLayout) bindings[46]
                ,(RelativeLayout) bindings[7]
                ,(RelativeLayout) bindings[5]
                ,(RelativeLayout) bindings[40]
                ,(RelativeLayout) bindings[3]
                ,(RelativeLayout) bindings[25]
                ,(RelativeLayout) bindings[32]
                ,(RelativeLayout) bindings[18]
                ,(RelativeLayout) bindings[14]
                ,(RelativeLayout) bindings[23]
                ,(RelativeLayout) bindings[30]
                ,(RelativeLayout) bindings[16]
                ,(RelativeLayout) bindings[49]
                ,(RelativeLayout) bindings[38]
                ,(RelativeLayout) bindings[11]
                ,(TextView) bindings[9]
                ,(TextView) bindings[41]
                ,(TextView) bindings[13]
                ,(ImageView) bindings[44]
                ,(ImageView) bindings[47]
                ,(ImageView) bindings[50]
                ,(TextView) bindings[45]
                ,(TextView) bindings[48]
                ,(TextView) bindings[51]
                ,(View) bindings[1] );
        // The check covers a slot 2 that mapBindings left empty. When the banner binding exists,
        // it is linked to this binding as its container.
        if (this.includedBinding != null) {
            setContainedBinding(this.includedBinding);
        }
        // Assigned after super() returns because rootLayout is declared in this class, not in the
        // base.
        this.rootLayout = (RelativeLayout)bindings[0];
        // Writes the layout tag string onto the root instead of clearing it.
        this.rootLayout.setTag("layout/activity_body_temp_data_0");
        // Stores this binding on the root under R.id.dataBinding so that
        // DataBindingUtil.getBinding(root) can return it.
        root.setTag(R.id.dataBinding, this);
        // Runs last, after every final field is assigned, because invalidateAll() reaches
        // includedBinding.
        this.invalidateAll();
    }
    
    /**
     * Clears this binding's flag under its own lock, then runs the included binding's
     * bindings outside that lock.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.pendingFlags = 0L;
        }
        // The flag is cleared before the banner runs. An invalidateAll() that lands in between
        // sets the flag back to nonzero, and nothing here resets it, so that request is kept.
        executeBindingsOn(this.includedBinding);
    }
    
    /**
     * Reports pending work when this binding's flag is nonzero or the included binding's
     * hasPendingBindings() returns true. The lock is released before asking the included binding,
     * so the two monitors are never held together here.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags != 0L) {
                return true;
            }
        }
        // Reached only when this binding's own flag is 0, so the result then depends on the banner
        // alone.
        if (this.includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        // The flag is set before the banner is invalidated and before requestRebind(). As a
        // result, hasPendingBindings() already reports true by the time the rebind is requested.
        synchronized (this) {
            // hasPendingBindings() only tests zero versus nonzero, so the value 2 itself is never
            // read in this class.
            this.pendingFlags = 2L;
        }
        // Invalidating the banner as well means the next executeBindings() reruns both. Because
        // this call has no null check, it needs a non-null includedBinding.
        this.includedBinding.invalidateAll();
        requestRebind();
    }

    /**
     * The layout defines no binding variables, so every id is refused with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable fields are tracked, so a field change never marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
