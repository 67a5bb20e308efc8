package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorritor.blood.thremometer_diary.intouch.R;
import com.github.mikephil.charting.charts.BarChart;

/**
 * Binding for the statistics screen layout. It owns one included banner layout in slot 3 and
 * passes every other id-bearing view to the base constructor by slot index.
 */
public class ActivityStatisticsBinding extends ActivityStatisticsBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Sized 24 to match the slot count given to mapBindings() in the public constructor, so
        // slots run 0 to 23.
        sIncludes = new IncludedLayouts(24);
        sIncludes.setIncludes(1
                , new String[]{"banner_ad_layout"}
                , new int[]{3}
                , new int[]{R.layout.banner_ad_layout});
        // Each value is the slot whose entry the private constructor casts. For example,
        // R.id.lbl_no_data maps to slot 23, which is read as a TextView. Changing an index here
        // means changing the matching bindings[n] cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_actionbar, 2);
        sViewsWithIds.put(R.id.statistics_rel_tab, 4);
        sViewsWithIds.put(R.id.statistics_rel_today, 5);
        sViewsWithIds.put(R.id.statistics_lbl_today, 6);
        sViewsWithIds.put(R.id.statistics_img_dot_today, 7);
        sViewsWithIds.put(R.id.statistics_rel_monthly, 8);
        sViewsWithIds.put(R.id.statistics_lbl_month, 9);
        sViewsWithIds.put(R.id.statistics_img_dot_month, 10);
        sViewsWithIds.put(R.id.statistics_rel_yearly, 11);
        sViewsWithIds.put(R.id.statistics_lbl_yearly, 12);
        sViewsWithIds.put(R.id.statistics_img_dot_yearly, 13);
        sViewsWithIds.put(R.id.statistics_rel_all, 14);
        sViewsWithIds.put(R.id.statistics_lbl_all, 15);
        sViewsWithIds.put(R.id.statistics_img_dot_all, 16);
        sViewsWithIds.put(R.id.diagram_rel_all_graph_views, 17);
        sViewsWithIds.put(R.id.statistics_bar_chart_today, 18);
        sViewsWithIds.put(R.id.statistics_bar_chart_month, 19);
        sViewsWithIds.put(R.id.statistics_bar_chart_year, 20);
        sViewsWithIds.put(R.id.statistics_bar_chart_all, 21);
        sViewsWithIds.put(R.id.diagram_lin_bottom_label, 22);
        sViewsWithIds.put(R.id.lbl_no_data, 23);
    }

    // views
    public final RelativeLayout rootLayout;
    public final RelativeLayout contentLayout;

    public ActivityStatisticsBinding(final DataBindingComponent bindingComponent, final View root) {
        // This 24 and the one in IncludedLayouts(24) must agree, because the private constructor reads indices
        // up to 23.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    /**
     * Java runs this initializer after super(...) returns, so the constructor sees -1 until
     * invalidateAll() overwrites it.
     */
    public long dirtyFlags = -1;

    private ActivityStatisticsBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 1
                , (BannerAdLayoutBinding) bindings[3]
                , (LinearLayout) bindings[22]
                , (RelativeLayout) bindings[17]
                , (TextView) bindings[23]
                , (BarChart) bindings[21]
                , (BarChart) bindings[19]
                , (BarChart) bindings[18]
                , (BarChart) bindings[20]
                , (ImageView) bindings[16]
                , (ImageView) bindings[10]
                , (ImageView) bindings[7]
                , (ImageView) bindings[13]
                , (TextView) bindings[15]
                , (TextView) bindings[9]
                , (TextView) bindings[6]
                , (TextView) bindings[12]
                , (RelativeLayout) bindings[14]
                , (RelativeLayout) bindings[8]
                , (RelativeLayout) bindings[4]
                , (RelativeLayout) bindings[5]
                , (RelativeLayout) bindings[11]
                , (View) bindings[2]
        );
        // Makes this binding the container of the included binding. This is skipped when slot 3
        // held nothing.
        if (this.includedBinding != null) {
            setContainedBinding(this.includedBinding);
        }
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag("layout/activity_statistics_0");
        this.contentLayout = (RelativeLayout) bindings[1];
        this.contentLayout.setTag("binding_1");
        // Lets code that holds only the root view find this binding through the R.id.dataBinding
        // tag.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Clears the local flags under the lock, then runs the included binding's bindings.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        executeBindingsOn(this.includedBinding);
    }

    /**
     * True while any bit of dirtyFlags is set, or when the included binding's hasPendingBindings()
     * returns true. The lock covers only the local read.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Sets dirtyFlags to 2, forwards invalidateAll() to the included binding, then calls
     * requestRebind(). The constructor ends with this call.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        this.includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
