/*
 * Binds the analysis data table screen. Construction maps the inflated tree into an 18-slot array,
 * casts the slots into AnalyzeDataBindingBase's parameter order and adopts the included banner
 * layout as a child binding. No variables or observed fields exist, so mDirtyFlags is a single
 * pending marker starting at -1. invalidateAll dirties this binding and the banner and schedules a
 * rebind, executeBindings clears the marker and forwards to the banner, and hasPendingBindings is
 * true while either is dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.lorritor.blood.thremometer_diary.intouch.R;

public class AnalyzeDataBinding extends AnalyzeDataBindingBase {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Layout id to slot; e.g. R.id.analyze_data_recycler goes to 14, which the constructor casts to
   * RecyclerView.
   */
  public static final SparseIntArray sViewsWithIds;

  // views
  @NonNull
  public final RelativeLayout mboundView0;

  @NonNull
  public final RelativeLayout mboundView1;

  static  {
    // 18 slots: 0 root, 1 inner layout, 2 toolbar, 3 included banner_ad_layout, 4 to 17 the ids
    // below. The count passed to mapBindings must match.
    sIncludes = new ViewDataBinding.IncludedLayouts(18);
    sIncludes.setIncludes(1,
      new String[] {"banner_ad_layout"},
      new int[] {3},
      new int[] {R.layout.banner_ad_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar_actionbar, 2);
    sViewsWithIds.put(R.id.analyze_data_rel_table, 4);
    sViewsWithIds.put(R.id.analyze_data_rel_table_header, 5);
    sViewsWithIds.put(R.id.analyze_data_vr_left, 6);
    sViewsWithIds.put(R.id.analyze_data_vr_right, 7);
    sViewsWithIds.put(R.id.analyze_data_hr_top, 8);
    sViewsWithIds.put(R.id.analyze_data_lin_header, 9);
    sViewsWithIds.put(R.id.analyze_data_txt_date, 10);
    sViewsWithIds.put(R.id.analyze_data_txt_cel, 11);
    sViewsWithIds.put(R.id.analyze_data_txt_fah, 12);
    sViewsWithIds.put(R.id.analyze_data_txt_pulse, 13);
    sViewsWithIds.put(R.id.analyze_data_recycler, 14);
    sViewsWithIds.put(R.id.animation_view, 15);
    sViewsWithIds.put(R.id.analyze_data_btn_csv_export, 16);
    sViewsWithIds.put(R.id.lbl_no_data, 17);
  }

  // dirty flags
  public long mDirtyFlags = -1L;

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Cleared under the lock before the banner runs, so an invalidation arriving meanwhile is
      // kept for the next pass.
      mDirtyFlags = 0;
    }
    executeBindingsOn(bannerBinding);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if(mDirtyFlags != 0) {
        return true;
      }
    }
    if(bannerBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any nonzero value means pending; 2 is the only one written here.
      mDirtyFlags = 2L;
    }
    bannerBinding.invalidateAll();
    requestRebind();
  }
	public AnalyzeDataBinding(DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
	}
  private AnalyzeDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1; slot 3 is the banner binding, 15 the Lottie animation view, 16 the CSV
    // export button and 2 the toolbar.
    super(bindingComponent, root, 1
        , (app.databinding.BannerAdLayoutBinding) bindings[3]
        , (Button) bindings[16]
        , (View) bindings[8]
        , (LinearLayout) bindings[9]
        , (RecyclerView) bindings[14]
        , (RelativeLayout) bindings[4]
        , (RelativeLayout) bindings[5]
        , (TextView) bindings[11]
        , (TextView) bindings[10]
        , (TextView) bindings[12]
        , (TextView) bindings[13]
        , (View) bindings[6]
        , (View) bindings[7]
        , (LottieAnimationView) bindings[15]
        , (TextView) bindings[17]
        , (View) bindings[2]
        );

    // Adopts the banner as a child binding of this one.
    if(bannerBinding != null) 	setContainedBinding(bannerBinding);

    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag("layout/activity_analyze_data_0");
    this.mboundView1 = (RelativeLayout) bindings[1];
    this.mboundView1.setTag("binding_1");

    // Attaches this binding to its root so it can be looked up from the view.
    root.setTag(R.id.dataBinding, this);
    // Leaves the flags at 2 so the first pass executes the banner's bindings.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables, so every id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
