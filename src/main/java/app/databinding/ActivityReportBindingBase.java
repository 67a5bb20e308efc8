/*
 * Base for the report screen binding. Of the ad binding and eight views it receives, it stores
 * only the ad binding, as includedBinding, and forwards the component, root and field count to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityReportBindingBase extends ViewDataBinding {


    public ActivityReportBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                        AdBindingBase adTopLayout,
                                        CardView cardDateFrom, CardView cardDateTo, CardView cardExport,
                                        CardView cardReports,
                                        Spinner spinnerType,
                                        Toolbar toolbar,
                                        TextView txtDateFrom, TextView txtDateTo) {
        super(_bindingComponent, _root, _localFieldCount);
        // The eight views after adTopLayout are accepted by position, and none of them is kept in
        // a field.
        this.includedBinding = adTopLayout;
    }

    /**
     * Typed as AdBindingBase, the class that BannerAdBinding extends, so an instance of any of its
     * subclasses fits here.
     */
    public final AdBindingBase includedBinding;

}
