/*
 * Base for the diary screen binding. It passes the component, root and field count up to
 * ViewDataBinding and keeps two of its five extra arguments as final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Keeps only the included banner binding and the toolbar view. toolbarView is the toolbar passed
 * last.
 */
public abstract class ActivityMyDiaryBindingBase extends ViewDataBinding {
    public ActivityMyDiaryBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , BannerAdLayoutBinding includedBinding,LottieAnimationView animationView, RecyclerView diaryRvData, TextView lblNoData, View toolbarActionbar) {
        super(_bindingComponent, _root, _localFieldCount);

        this.toolbarView = toolbarActionbar;
        this.includedBinding=includedBinding;
    }
    /**
     * Assigned before the subclass constructor body runs, so that body's null check sees this
     * value.
     */
    public final BannerAdLayoutBinding includedBinding;


    public final View toolbarView;
}
