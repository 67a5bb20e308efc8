// Stands in for MPAndroidChart 3.1.x (not served here): the chart's description label; keeps
// whether it is enabled (ComponentBase).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
