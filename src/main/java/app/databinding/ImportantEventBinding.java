/*
 * Binds the important-events screen: a five-slot view map holding the root, an inner layout, the
 * included banner, the toolbar and the list. Only the banner is bound as a child, so each
 * dirty-flag method acts on this binding's own mDirtyFlags and then on the banner: invalidateAll
 * marks both and schedules a rebind, executeBindings clears and forwards, and hasPendingBindings
 * checks both.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorritor.blood.thremometer_diary.intouch.R;

public class ImportantEventBinding extends ImportantEventBindingBase {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * R.id.toolbar goes to slot 3 and R.id.impevent to slot 4, matching the casts to Toolbar and
   * RecyclerView in the constructor.
   */
  public static final SparseIntArray sViewsWithIds;

  // views
  @NonNull
  public final LinearLayout mboundView0;

  @NonNull
  public final LinearLayout mboundView1;

  static  {
    // Five view slots: 0 root, 1 inner layout, 2 included banner, 3 toolbar, 4 list. The count
    // passed to mapBindings must match.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(1,
      new String[] {"banner_ad_layout"},
      new int[] {2},
      new int[] {R.layout.banner_ad_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.impevent, 4);
  }

	public ImportantEventBinding(DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}
  private ImportantEventBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1; the banner include fills slot 2.
    super(bindingComponent, root, 1
        , (app.databinding.BannerAdLayoutBinding) bindings[2]
        , (RecyclerView) bindings[4]
        , (Toolbar) bindings[3]
        );

    // Makes the banner a child of this binding.
    if(bannerAdBinding != null) 	setContainedBinding(bannerAdBinding);

    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag("layout/importantevent_activity_0");
    this.mboundView1 = (LinearLayout) bindings[1];
    this.mboundView1.setTag("binding_1");

    root.setTag(R.id.dataBinding, this);
    // The -1 initializer of mDirtyFlags below runs right after the super call, before this line,
    // so the flags end at 2 once construction finishes.
    invalidateAll();
  }
  // dirty flags
  public long mDirtyFlags = -1L;

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(bannerAdBinding);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if(mDirtyFlags != 0) {
        return true;
      }
    }
    if(bannerAdBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 2L;
    }
    bannerAdBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables exist, so every id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
