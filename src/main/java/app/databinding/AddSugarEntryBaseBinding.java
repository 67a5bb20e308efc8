/*
 * Abstract parent of the add-entry screen binding. Its constructor passes bindingComponent, root
 * and localFieldCount to ViewDataBinding and keeps the included ad binding in a public final
 * field, which the subclass reads right after super returns.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class AddSugarEntryBaseBinding extends ViewDataBinding {

    @NonNull
    public final AdBindingBase mediumRectangleAd;

    public AddSugarEntryBaseBinding(final Object bindingComponent, final View root, final int localFieldCount
            , final EditText AC_avgsugarconcentration, final TextView AC_avgsugstandrad
            , final EditText AC_date, final EditText AC_notes
            , final Spinner AC_spinner, final EditText AC_time
            , final AdBindingBase includedAd
            , final Toolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCount
        );
        // AddSugarEntryBinding null-checks this before setContainedBinding().
        this.mediumRectangleAd = includedAd;
    }
}
