/*
 * Binds the main test layout, a ConstraintLayout root with ten menu cards, image cards, labels,
 * guidelines and ad views. The constructor maps the tree into 35 slots, reorders them into
 * ActivityMainBinding's parameter list and keeps the root as mboundView0. With nothing to bind and
 * no child binding, mDirtyFlags is the only state: invalidateAll sets it to 1 and asks for a
 * rebind, executeBindings only clears it, and hasPendingBindings reports whether it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.ads.NativeAdLayout;
import com.lorritor.blood.thremometer_diary.intouch.R;

/**
 * Binding for the main test layout. It has no included layouts, which is why the include table
 * passed to mapBindings is null and the local field count is 0.
 */
public class MainTestBinding extends ActivityMainBinding {
  /**
   * Layout id to slot for 34 ids, slots 1 to 34; slot 0, the root, has no entry. For example,
   * R.id.fever_card maps to 3, which the constructor passes as feverCardview.
   */
  public static final SparseIntArray sViewsWithIds;

  // views
  @NonNull
  public final ConstraintLayout mboundView0;

  static  {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_top, 1);
    sViewsWithIds.put(R.id.layout_horixontal, 2);
    sViewsWithIds.put(R.id.fever_card, 3);
    sViewsWithIds.put(R.id.textView, 4);
    sViewsWithIds.put(R.id.blood_pressure_card, 5);
    sViewsWithIds.put(R.id.textView1, 6);
    sViewsWithIds.put(R.id.water_reminder_card, 7);
    sViewsWithIds.put(R.id.textView3, 8);
    sViewsWithIds.put(R.id.native_banner_ad, 9);
    sViewsWithIds.put(R.id.ad_layout, 10);
    sViewsWithIds.put(R.id.guidelineleft, 11);
    sViewsWithIds.put(R.id.guidelineright, 12);
    sViewsWithIds.put(R.id.tv1, 13);
    sViewsWithIds.put(R.id.blood_sugar_cardview, 14);
    sViewsWithIds.put(R.id.image_card2, 15);
    sViewsWithIds.put(R.id.tv2, 16);
    sViewsWithIds.put(R.id.medication_cardview, 17);
    sViewsWithIds.put(R.id.image_card3, 18);
    sViewsWithIds.put(R.id.tv3, 19);
    sViewsWithIds.put(R.id.weight_cardview, 20);
    sViewsWithIds.put(R.id.image_card4, 21);
    sViewsWithIds.put(R.id.tv4, 22);
    sViewsWithIds.put(R.id.a1c_cardview, 23);
    sViewsWithIds.put(R.id.image_card5, 24);
    sViewsWithIds.put(R.id.tv5, 25);
    sViewsWithIds.put(R.id.statics_cardview, 26);
    sViewsWithIds.put(R.id.image_card6, 27);
    sViewsWithIds.put(R.id.tv6, 28);
    sViewsWithIds.put(R.id.reports_cardview, 29);
    sViewsWithIds.put(R.id.image_card7, 30);
    sViewsWithIds.put(R.id.tv7, 31);
    sViewsWithIds.put(R.id.settings_cardview, 32);
    sViewsWithIds.put(R.id.image_card8, 33);
    sViewsWithIds.put(R.id.tv8, 34);
  }

  // dirty flags
  public long mDirtyFlags = -1L;

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Nothing is bound from data, so clearing the flag is all a pass does.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    // Without a child binding, pending means only that this flag is nonzero; it starts at -1, so a
    // fresh binding reports pending.
    synchronized(this) {
      if(mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 1 here, where the bindings with an include use 2; either way only zero versus nonzero is
      // tested.
      mDirtyFlags = 1L;
    }
    requestRebind();
  }
	public MainTestBinding(DataBindingComponent bindingComponent, @NonNull View root) {
		// 35 slots: the root at 0 plus the 34 ids in sViewsWithIds.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 35, null, sViewsWithIds));
	}
  private MainTestBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow ActivityMainBinding's parameter order. For example, slot 23 comes first as
    // a1cCardview, and slots 7 and 20 come last.
    super(bindingComponent, root, 0
        , (CardView) bindings[23]
        , (FrameLayout) bindings[10]
        , (CardView) bindings[5]
        , (CardView) bindings[14]
        , (CardView) bindings[3]
        , (Guideline) bindings[11]
        , (Guideline) bindings[12]
        , (CardView) bindings[15]
        , (CardView) bindings[18]
        , (CardView) bindings[21]
        , (CardView) bindings[24]
        , (CardView) bindings[27]
        , (CardView) bindings[30]
        , (CardView) bindings[33]
        , (LinearLayout) bindings[2]
        , (RelativeLayout) bindings[1]
        , (CardView) bindings[17]
        , (NativeAdLayout) bindings[9]
        , (CardView) bindings[29]
        , (CardView) bindings[32]
        , (CardView) bindings[26]
        , (TextView) bindings[4]
        , (TextView) bindings[6]
        , (TextView) bindings[8]
        , (TextView) bindings[13]
        , (TextView) bindings[16]
        , (TextView) bindings[19]
        , (TextView) bindings[22]
        , (TextView) bindings[25]
        , (TextView) bindings[28]
        , (TextView) bindings[31]
        , (TextView) bindings[34]
        , (CardView) bindings[7]
        , (CardView) bindings[20]
        );

    // Slot 0 is the ConstraintLayout root, the only view this class keeps that the base does not.
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag("layout/main_test_activity_0");

    // Attaches this binding to the root view so it can be found from it later.
    root.setTag(R.id.dataBinding, this);
    // Sets the flag to 1, so the first rebind pass runs and clears it.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout has no variables, so every id is refused and false returned.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields, so no change ever requests a rebind.
    return false;
  }
}
