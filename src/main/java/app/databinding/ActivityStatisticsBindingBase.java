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
            , BannerAdLayoutBinding includedBinding, LinearLayout layoutStat1, RelativeLayout layoutStat2, TextView noData, BarChart overviewBarChartAverageGraph, BarChart overviewBarChartCount1, BarChart overviewBarChartCount2, BarChart overviewBarChartFever, ImageView overviewImgAverage, ImageView overviewImgCount1, ImageView overviewImgCount2, ImageView overviewImgFever, TextView overviewLblAverage, TextView overviewLblCount1, TextView overviewLblCount2, TextView overviewLblFever, RelativeLayout overviewRelAverage, RelativeLayout overviewRelCount1, RelativeLayout overviewRelCount2, RelativeLayout overviewRelFever, RelativeLayout reportsTopLayout, View toolbarActionbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includedBinding = includedBinding;

        this.toolbarView = toolbarActionbar;
    }

    public final BannerAdLayoutBinding includedBinding;

    public final View toolbarView;
}
