/*
 * Base for the start screen binding. It forwards the component, root and field count to
 * ViewDataBinding and keeps two of its 26 extra arguments: the include's AdBindingBase binding and
 * the FrameLayout ad container.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityStartBindingBase extends ViewDataBinding {
    public ActivityStartBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                       AdBindingBase topAdLayoutBinding,
                                       FrameLayout adLayout, CardView bloodPressureCard, CardView bloodSugarCard, ImageView homeImgAnalyze, ImageView homeImgSimulator, ImageView homeImgStatistics, TextView homeLblAnalyze, TextView homeLblAnalyzeDesc, TextView homeLblSimulator, TextView homeLblSimulatorDesc, TextView homeLblStatistics, TextView homeLblStatisticsDesc, RelativeLayout homeRelAnalyze, RelativeLayout homeRelSimulator, RelativeLayout homeRelStatistics, CardView medicationCard, ImageView startImgDiary, ImageView startImgLogo, TextView startLblDiary, TextView startLblDiaryDesc, TextView startLblHeader1, TextView startLblHeader2, RelativeLayout startRelDiary, RelativeLayout startRelHeader, CardView statisticsCard) {
        super(_bindingComponent, _root, _localFieldCount);
        // adLayout is the view with id ad_layout, which the subclass takes from slot 27.
        this.adContainer = adLayout;
        this.includedBinding = topAdLayoutBinding;
    }
    /**
     * A FrameLayout separate from the included ad layout. The subclass reads it by id, not from
     * the include.
     */
    public final FrameLayout adContainer;
    public final AdBindingBase includedBinding;
}
