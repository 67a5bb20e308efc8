// Stands in for MPAndroidChart 3.1.x (not served here): a marker shown over a selected value.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * No draw methods here, unlike the library's IMarker.
 */
public interface IMarker {

    /** Where the marker sits relative to the selected point, in pixels. */
    MPPointF getOffset();

    /** Called with the selected entry so the marker can show it. */
    void refreshContent(Entry e, Highlight highlight);
}
