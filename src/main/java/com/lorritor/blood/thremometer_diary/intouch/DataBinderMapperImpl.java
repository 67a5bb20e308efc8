/*
 * Maps layout resource ids to generated data-binding classes for the androidx data-binding
 * runtime. A layout id is first turned into a local number from 1 to 16 through
 * INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder switches on that number, checks that the root view
 * carries the expected "layout/<name>_0" tag, and constructs the matching binding over the given
 * component and view. getLayoutId goes the other way, from a tag string to a layout id, through
 * LAYOUT_ID_BY_TAG. Both tables are filled in static initializers when the class loads, and
 * collectDependencies adds the base-adapters mapper from the androidx library.
 */
package com.lorritor.blood.thremometer_diary.intouch;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ActivityBodyTempDataBinding;
import app.databinding.ActivityListBinding;
import app.databinding.ActivityMyDiaryBinding;
import app.databinding.ActivityReportBinding;
import app.databinding.ActivityStartBinding;
import app.databinding.ActivityStatisticsBinding;
import app.databinding.AddSugarEntryBinding;
import app.databinding.AnalyzeBinding;
import app.databinding.AnalyzeDataBinding;
import app.databinding.BannerAdBinding;
import app.databinding.DailyReminderBinding;
import app.databinding.DataToTrackBinding;
import app.databinding.ExitBinding;
import app.databinding.ImportantEventBinding;
import app.databinding.MainTestBinding;
import app.databinding.NativeBannerAdLayoutBinding;

import app.helpers2.AdLayoutHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each of the 16 layouts appears in four places that must agree: a local constant, one line in
 * each of the two static tables, and one case in getDataBinder.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
     * only mean a layout id this mapper does not know.
     */
    private static final int LAYOUT_ACTIVITYANALYZE = 1;

    private static final int LAYOUT_ACTIVITYANALYZEDATA = 2;

    private static final int LAYOUT_ACTIVITYBODYTEMPDATA = 3;

    private static final int LAYOUT_ACTIVITYMYDIARY = 4;

    private static final int LAYOUT_ACTIVITYREPORT = 5;

    private static final int LAYOUT_ACTIVITYREPORTSLIST = 6;

    private static final int LAYOUT_ACTIVITYSTART = 7;

    private static final int LAYOUT_ACTIVITYSTATISTICS = 8;

    private static final int LAYOUT_BANNERADLAYOUT = 9;

    private static final int LAYOUT_CREATEA1CACTIVITY = 10;

    private static final int LAYOUT_DAILYREMINDERACTIVITY = 11;

    private static final int LAYOUT_DATATOTRACKACTIVITY = 12;

    private static final int LAYOUT_EXITLAYOUT = 13;

    private static final int LAYOUT_IMPORTANTEVENTACTIVITY = 14;

    private static final int LAYOUT_MAINTESTACTIVITY = 15;

    private static final int LAYOUT_MEDIUMRECTANGLELAYOUT = 16;

    /**
     * Sized for the 16 layouts. It is filled once in the static block below and read by both
     * getDataBinder overloads to decide whether a layout is handled here.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

    static {
        // An id added here without a matching case in getDataBinder passes the > 0 check but falls
        // through the switch, so the single-view overload returns null for it instead of a
        // binding.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_analyze, LAYOUT_ACTIVITYANALYZE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_analyze_data, LAYOUT_ACTIVITYANALYZEDATA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_body_temp_data, LAYOUT_ACTIVITYBODYTEMPDATA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_diary, LAYOUT_ACTIVITYMYDIARY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_report, LAYOUT_ACTIVITYREPORT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reports_list, LAYOUT_ACTIVITYREPORTSLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_start, LAYOUT_ACTIVITYSTART);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_statistics, LAYOUT_ACTIVITYSTATISTICS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.banner_ad_layout, LAYOUT_BANNERADLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_a1c_activity, LAYOUT_CREATEA1CACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dailyreminder_activity, LAYOUT_DAILYREMINDERACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.datatotrack_activity, LAYOUT_DATATOTRACKACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exit_layout, LAYOUT_EXITLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.importantevent_activity, LAYOUT_IMPORTANTEVENTACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_test_activity, LAYOUT_MAINTESTACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.medium_rectangle_layout, LAYOUT_MEDIUMRECTANGLELAYOUT);
    }

    /**
     * The root tag of each layout ("layout/<name>_0"), read back to its layout id by getLayoutId.
     */
    private static final HashMap<String, Integer> LAYOUT_ID_BY_TAG = new HashMap<String, Integer>(16);

    static {
        // Keys must equal, character for character, the strings compared in getDataBinder. The
        // trailing _0 is part of the tag text, so a key without it makes getLayoutId return 0 for
        // that layout.
        LAYOUT_ID_BY_TAG.put("layout/activity_analyze_0", R.layout.activity_analyze);
        LAYOUT_ID_BY_TAG.put("layout/activity_analyze_data_0", R.layout.activity_analyze_data);
        LAYOUT_ID_BY_TAG.put("layout/activity_body_temp_data_0", R.layout.activity_body_temp_data);
        LAYOUT_ID_BY_TAG.put("layout/activity_my_diary_0", R.layout.activity_my_diary);
        LAYOUT_ID_BY_TAG.put("layout/activity_report_0", R.layout.activity_report);
        LAYOUT_ID_BY_TAG.put("layout/activity_reports_list_0", R.layout.activity_reports_list);
        LAYOUT_ID_BY_TAG.put("layout/activity_start_0", R.layout.activity_start);
        LAYOUT_ID_BY_TAG.put("layout/activity_statistics_0", R.layout.activity_statistics);
        LAYOUT_ID_BY_TAG.put("layout/banner_ad_layout_0", R.layout.banner_ad_layout);
        LAYOUT_ID_BY_TAG.put("layout/create_a1c_activity_0", R.layout.create_a1c_activity);
        LAYOUT_ID_BY_TAG.put("layout/dailyreminder_activity_0", R.layout.dailyreminder_activity);
        LAYOUT_ID_BY_TAG.put("layout/datatotrack_activity_0", R.layout.datatotrack_activity);
        LAYOUT_ID_BY_TAG.put("layout/exit_layout_0", R.layout.exit_layout);
        LAYOUT_ID_BY_TAG.put("layout/importantevent_activity_0", R.layout.importantevent_activity);
        LAYOUT_ID_BY_TAG.put("layout/main_test_activity_0", R.layout.main_test_activity);
        LAYOUT_ID_BY_TAG.put("layout/medium_rectangle_layout_0", R.layout.medium_rectangle_layout);
    }

    /**
     * Builds the binding for a layout inflated with one root view. Example:
     * R.layout.activity_start looks up local 7, the root's tag must be "layout/activity_start_0",
     * and a new ActivityStartBinding over component and view is returned.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For an id outside the 16 this yields 0, so the whole block is skipped and the method
        // returns null without reading the view's tag.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // For a known layout, a root with no tag at all is a hard failure rather than a null
            // result.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts exactly one tag. Any other tag, such as one from a view inflated
            // with a different layout, ends in an IllegalArgumentException whose message names the
            // expected layout and includes the received tag.
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYANALYZE: {
                    if ("layout/activity_analyze_0".equals(tag)) {
                        // The constructor receives the same component and view that were passed
                        // in; nothing is cached, so each call creates a new binding.
                        return new AnalyzeBinding(component, view);
                    }
                    throw new IllegalArgumentException(AdLayoutHelper.concatObject("The tag for activity_analyze is invalid. Received: ", tag));
                }
                case LAYOUT_ACTIVITYANALYZEDATA: {
                    if ("layout/activity_analyze_data_0".equals(tag)) {
                        return new AnalyzeDataBinding(component, view);
                    }
                    throw new IllegalArgumentException(AdLayoutHelper.concatObject("The tag for activity_analyze_data is invalid. Received: ", tag));
                }
                case LAYOUT_ACTIVITYBODYTEMPDATA: {
                    if ("layout/activity_body_temp_data_0".equals(tag)) {
                        return new ActivityBodyTempDataBinding(component, view);
                    }
                    throw new IllegalArgumentException(AdLayoutHelper.concatObject("The tag for activity_body_temp_data is invalid. Received: ", tag));
                }
                case LAYOUT_ACTIVITYMYDIARY: {
                    if ("layout/activity_my_diary_0".equals(tag)) {
                        return new ActivityMyDiaryBinding(component, view);
                    }
                    throw new IllegalArgumentException(AdLayoutHelper.concatObject("The tag for activity_my_diary is invalid. Received: ", tag));
                }
                case LAYOUT_ACTIVITYREPORT: {
                    if ("layout/activity_report_0".equals(tag)) {
                        return new ActivityReportBinding(component, view);
                    }
                    throw new IllegalArgumentException(AdLayoutHelper.concatObject("The tag for activity_report is invalid. Received: ", tag));
                }
                case LAYOUT_ACTIVITYREPORTSLIST: {
                    if ("layout/activity_reports_list_0".equals(tag)) {
                        // activity_reports_list is bound by ActivityListBinding. Binding class
                        // names here do not always follow the layout names, so this switch is what
                        // fixes each pairing.
                        return new ActivityListBinding(component, view);
                    }
                    throw new IllegalArgumentException(AdLayoutHelper.concatObject("The tag for activity_reports_list is invalid. Received: ", tag));
                }
                case LAYOUT_ACTIVITYSTART: {
                    if ("layout/activity_start_0".equals(tag)) {
                        return new ActivityStartBinding(component, view);
                    }
                    throw new IllegalArgumentException(AdLayoutHelper.concatObject("The tag for activity_start is invalid. Received: ", tag));
                }
                case LAYOUT_ACTIVITYSTATISTICS: {
                    if ("layout/activity_statistics_0".equals(tag)) {
                        return new ActivityStatisticsBinding(component, view);
                    }
                    throw new IllegalArgumentException(AdLayoutHelper.concatObject("The tag for activity_statistics is invalid. Received: ", tag));
                }
                case LAYOUT_BANNERADLAYOUT: {
                    if ("layout/banner_ad_layout_0".equals(tag)) {
                        // banner_ad_layout pairs with NativeBannerAdLayoutBinding, while
                        // medium_rectangle_layout further down pairs with BannerAdBinding.
                        return new NativeBannerAdLayoutBinding(component, view);
                    }
                    throw new IllegalArgumentException(AdLayoutHelper.concatObject("The tag for banner_ad_layout is invalid. Received: ", tag));
                }
                case LAYOUT_CREATEA1CACTIVITY: {
                    if ("layout/create_a1c_activity_0".equals(tag)) {
                        // create_a1c_activity pairs with AddSugarEntryBinding.
                        return new AddSugarEntryBinding(component, view);
                    }
                    throw new IllegalArgumentException(AdLayoutHelper.concatObject("The tag for create_a1c_activity is invalid. Received: ", tag));
                }
                case LAYOUT_DAILYREMINDERACTIVITY: {
                    if ("layout/dailyreminder_activity_0".equals(tag)) {
                        return new DailyReminderBinding(component, view);
                    }
                    throw new IllegalArgumentException(AdLayoutHelper.concatObject("The tag for dailyreminder_activity is invalid. Received: ", tag));
                }
                case LAYOUT_DATATOTRACKACTIVITY: {
                    if ("layout/datatotrack_activity_0".equals(tag)) {
                        return new DataToTrackBinding(component, view);
                    }
                    throw new IllegalArgumentException(AdLayoutHelper.concatObject("The tag for datatotrack_activity is invalid. Received: ", tag));
                }
                case LAYOUT_EXITLAYOUT: {
                    if ("layout/exit_layout_0".equals(tag)) {
                        return new ExitBinding(component, view);
                    }
                    throw new IllegalArgumentException(AdLayoutHelper.concatObject("The tag for exit_layout is invalid. Received: ", tag));
                }
                case LAYOUT_IMPORTANTEVENTACTIVITY: {
                    if ("layout/importantevent_activity_0".equals(tag)) {
                        return new ImportantEventBinding(component, view);
                    }
                    throw new IllegalArgumentException(AdLayoutHelper.concatObject("The tag for importantevent_activity is invalid. Received: ", tag));
                }
                case LAYOUT_MAINTESTACTIVITY: {
                    if ("layout/main_test_activity_0".equals(tag)) {
                        return new MainTestBinding(component, view);
                    }
                    throw new IllegalArgumentException(AdLayoutHelper.concatObject("The tag for main_test_activity is invalid. Received: ", tag));
                }
                case LAYOUT_MEDIUMRECTANGLELAYOUT: {
                    if ("layout/medium_rectangle_layout_0".equals(tag)) {
                        return new BannerAdBinding(component, view);
                    }
                    throw new IllegalArgumentException(AdLayoutHelper.concatObject("The tag for medium_rectangle_layout is invalid. Received: ", tag));
                }
            }
        }
        // Only ids outside the table reach this line, because every case in the switch either
        // returns a binding or throws.
        return null;
    }

    /**
     * Overload for bindings built from several root views. It returns null for a null or empty
     * array, and also for any layout id once the checks pass. For one of the 16 layouts it first
     * throws if views[0] has no tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag is inspected; the other views in the array are not read.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // An unknown or missing tag reads back as 0, like an id missing from the table above.
        if (tag == null) {
            return 0;
        }
        Integer layoutId = LAYOUT_ID_BY_TAG.get(tag);
        // The Integer is unboxed only after the null check, since unboxing null would throw a
        // NullPointerException.
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // None of these layouts declares a variable, so the only BR id is _all (0).
        return localId == 0 ? "_all" : null;
    }

    /**
     * Returns a new one-element list on each call, naming the androidx base-adapters
     * DataBinderMapperImpl as the one dependency of this mapper.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
