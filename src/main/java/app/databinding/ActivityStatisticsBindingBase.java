package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;

/**
 * Base for the statistics screen binding. It keeps only the included banner binding and the
 * toolbar view, and toolbarView comes from toolbarActionbar, the last argument.
 * Arguments are positional, so callers must pass views in exactly this order.
 */
public abstract class ActivityStatisticsBindingBase extends ViewDataBinding {

    public ActivityStatisticsBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , BannerAdLayoutBinding includedBinding, LinearLayout diagramLinBottomLabel, RelativeLayout diagramRelAllGraphViews, TextView lblNoData, BarChart statisticsBarChartAll, BarChart statisticsBarChartMonth, BarChart statisticsBarChartToday, BarChart statisticsBarChartYear, ImageView statisticsImgDotAll, ImageView statisticsImgDotMonth, ImageView statisticsImgDotToday, ImageView statisticsImgDotYearly, TextView statisticsLblAll, TextView statisticsLblMonth, TextView statisticsLblToday, TextView statisticsLblYearly, RelativeLayout statisticsRelAll, RelativeLayout statisticsRelMonthly, RelativeLayout statisticsRelTab, RelativeLayout statisticsRelToday, RelativeLayout statisticsRelYearly, View toolbarActionbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includedBinding = includedBinding;

        this.toolbarView = toolbarActionbar;
    }

    public final BannerAdLayoutBinding includedBinding;

    public final View toolbarView;
}
