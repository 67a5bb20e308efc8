/*
 * Abstract base for the important-events binding; of the banner, list and toolbar it receives, it
 * keeps only the banner binding, which ImportantEventBinding's dirty-flag methods use.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ImportantEventBindingBase extends ViewDataBinding {
  @NonNull
  public final BannerAdLayoutBinding bannerAdBinding;

  public ImportantEventBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      BannerAdLayoutBinding bannerAdBinding, RecyclerView impevent, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerAdBinding = bannerAdBinding;
  }
}
