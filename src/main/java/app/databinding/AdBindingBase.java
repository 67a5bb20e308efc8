package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdView;

/**
 * Only the container frame is stored. The adView and animationView constructor arguments are
 * accepted but not kept.
 */
public abstract class AdBindingBase extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  public AdBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView, LottieAnimationView animationView, FrameLayout adContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
  }
}
