// Stands in for MPAndroidChart 3.1.x (not served here): the bar data sets of a bar chart, the bar
// width (in x units) and the grouping of the sets side by side.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData extends BarLineScatterCandleBubbleData<IBarDataSet> {

    private float mBarWidth = 0.85f;

    public BarData() {
        super();
    }

    public BarData(List<IBarDataSet> dataSets) {
        super(dataSets);
    }

    /** The width of each bar in x units (not pixels). */
    public void setBarWidth(float barWidth) {
        mBarWidth = barWidth;
    }

    public float getBarWidth() {
        return mBarWidth;
    }

    /**
     * The x span of one group: every set's bar with its bar space, plus the group space.
     */
    public float getGroupWidth(float groupSpace, float barSpace) {
        return mDataSets.size() * (mBarWidth + barSpace) + groupSpace;
    }

    /**
     * Places the sets side by side: entry i of every set goes into group i, which starts at
     * fromX + i * getGroupWidth(groupSpace, barSpace). Inside a group there is half the group
     * space first, then each set in its turn takes a slot of barSpace + bar width and its bar is
     * centred in that slot. A set with fewer entries leaves its slot empty in the later groups.
     * The entries' x values are overwritten; call the chart's notifyDataSetChanged afterwards.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        if (mDataSets.size() <= 1) {
            throw new RuntimeException("BarData needs to hold at least 2 BarDataSets to allow grouping.");
        }
        float groupWidth = getGroupWidth(groupSpace, barSpace);
        int groupCount = getMaxEntryCountSet().getEntryCount();
        for (int i = 0; i < groupCount; i++) {
            float groupStart = fromX + i * groupWidth;
            for (int s = 0; s < mDataSets.size(); s++) {
                IBarDataSet set = mDataSets.get(s);
                if (i >= set.getEntryCount()) {
                    continue;
                }
                BarEntry entry = set.getEntryForIndex(i);
                if (entry != null) {
                    entry.setX(groupStart + groupSpace / 2f + s * (barSpace + mBarWidth) + barSpace / 2f + mBarWidth / 2f);
                }
            }
        }
        notifyDataChanged();
    }
}
