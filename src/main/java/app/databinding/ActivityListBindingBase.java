/*
 * Base for the list screen binding. Of its six extra arguments it keeps the banner binding and the
 * linList container. The other four views are accepted by position and are not stored as fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityListBindingBase extends ViewDataBinding {
    public ActivityListBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                      BannerAdLayoutBinding topAdLayoutBinding,LinearLayout linData, LinearLayout linList, LinearLayout linNoData, RecyclerView recycler, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includedBinding = topAdLayoutBinding;
        this.listLayout = linList;
    }
    /**
     * The same object the subclass passes as bindings[2].
     */
    public final BannerAdLayoutBinding includedBinding;
    public final LinearLayout listLayout;
}
