// Stands in for MPAndroidChart 3.1.x (not served here): what a line chart offers to fill formatters.
package com.github.mikephil.charting.interfaces.dataprovider;

public interface LineDataProvider {
}
