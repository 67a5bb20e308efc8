/*
 * Abstract base for banner ad layout bindings. The constructor forwards its first three arguments
 * to ViewDataBinding and keeps adContainer as a public field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.facebook.ads.NativeAdLayout;

public abstract class BannerAdLayoutBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout adContainer;

    public BannerAdLayoutBinding(final Object bindingComponent, final View root, final int localFieldCount, final FrameLayout adContainer, final NativeAdLayout nativeBannerAd) {
        super(bindingComponent, root, localFieldCount);
        this.adContainer = adContainer;
    }
}
