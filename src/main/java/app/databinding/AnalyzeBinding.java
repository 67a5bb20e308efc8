/*
 * Binds the analysis screen layout. Construction walks the inflated tree into a 24-slot array,
 * casts the slots into AnalyzeBindingBase's parameter order and attaches the included ad layout as
 * a child binding. The layout has no variables or observed fields, so the only state is
 * mDirtyFlags, which starts at -1 and so reads as pending. invalidateAll marks this binding and
 * the child dirty and schedules a rebind, executeBindings clears the mark and forwards to the
 * child, and hasPendingBindings reports dirty if either one is.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorritor.blood.thremometer_diary.intouch.R;

public class AnalyzeBinding extends AnalyzeBindingBase {
  /**
   * Built once in the static block and shared by all instances; it tells mapBindings that slot 1
   * holds an include placed in slot 3.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Layout id to slot, e.g. R.id.stat_celsius_progress to 7, which the constructor casts to
   * ProgressBar and passes as statCelsiusProgress.
   */
  public static final SparseIntArray sViewsWithIds;

  // views
  @NonNull
  public final RelativeLayout mboundView0;

  @NonNull
  public final RelativeLayout mboundView1;

  static  {
    // 24 slots: 0 root, 1 inner layout, 2 toolbar, 3 included medium_rectangle_layout, 4 to 23 the
    // named views below. The count passed to mapBindings must match.
    sIncludes = new ViewDataBinding.IncludedLayouts(24);
    sIncludes.setIncludes(1,
      new String[] {"medium_rectangle_layout"},
      new int[] {3},
      new int[] {R.layout.medium_rectangle_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar_actionbar, 2);
    sViewsWithIds.put(R.id.rel_analyze_statistics, 4);
    sViewsWithIds.put(R.id.analyze_rel_menu_1, 5);
    sViewsWithIds.put(R.id.analyze_rel_stat_celsius, 6);
    sViewsWithIds.put(R.id.stat_celsius_progress, 7);
    sViewsWithIds.put(R.id.txt_stat_celsius_text, 8);
    sViewsWithIds.put(R.id.analyze_lbl_celsius, 9);
    sViewsWithIds.put(R.id.analyze_lbl_celsius_desc, 10);
    sViewsWithIds.put(R.id.analyze_rel_stat_fahrenheit, 11);
    sViewsWithIds.put(R.id.stat_fahrenheit_progress, 12);
    sViewsWithIds.put(R.id.txt_stat_fahrenheit_text, 13);
    sViewsWithIds.put(R.id.analyze_lbl_fahrenheit, 14);
    sViewsWithIds.put(R.id.analyze_lbl_fahrenheit_desc, 15);
    sViewsWithIds.put(R.id.analyze_rel_menu_2, 16);
    sViewsWithIds.put(R.id.analyze_rel_stat_pulse, 17);
    sViewsWithIds.put(R.id.stat_pulse_progress, 18);
    sViewsWithIds.put(R.id.txt_stat_pulse_text, 19);
    sViewsWithIds.put(R.id.analyze_lbl_pulse, 20);
    sViewsWithIds.put(R.id.analyze_lbl_pulse_desc, 21);
    sViewsWithIds.put(R.id.analyze_btn_data, 22);
    sViewsWithIds.put(R.id.lbl_no_data, 23);
  }

  // dirty flags
  public long mDirtyFlags = -1L;

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing under the lock before running the child means an invalidateAll that lands during
      // the child's work sets the flags again instead of being erased.
      mDirtyFlags = 0;
    }
    executeBindingsOn(adBinding);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if(mDirtyFlags != 0) {
        return true;
      }
    }
    if(adBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only the value 2 is ever written here; hasPendingBindings tests only for nonzero.
      mDirtyFlags = 2L;
    }
    adBinding.invalidateAll();
    requestRebind();
  }
	public AnalyzeBinding(DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
	}
  private AnalyzeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1. Slot 3 becomes the ad binding, slot 22 the button and slot 2 the
    // toolbar view.
    super(bindingComponent, root, 1
        , (app.databinding.AdBindingBase) bindings[3]
        , (Button) bindings[22]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[14]
        , (TextView) bindings[15]
        , (TextView) bindings[20]
        , (TextView) bindings[21]
        , (RelativeLayout) bindings[5]
        , (RelativeLayout) bindings[16]
        , (RelativeLayout) bindings[6]
        , (RelativeLayout) bindings[11]
        , (RelativeLayout) bindings[17]
        , (TextView) bindings[23]
        , (RelativeLayout) bindings[4]
        , (ProgressBar) bindings[7]
        , (ProgressBar) bindings[12]
        , (ProgressBar) bindings[18]
        , (View) bindings[2]
        , (TextView) bindings[8]
        , (TextView) bindings[13]
        , (TextView) bindings[19]
        );

    // Makes the included ad binding a child of this one.
    if(adBinding != null) 	setContainedBinding(adBinding);

    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag("layout/activity_analyze_0");
    this.mboundView1 = (RelativeLayout) bindings[1];
    this.mboundView1.setTag("binding_1");

    // Lets the binding be recovered from its root view later.
    root.setTag(R.id.dataBinding, this);
    // Sets the flags to 2 so the first executeBindings pass runs the child's bindings.
    invalidateAll();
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
