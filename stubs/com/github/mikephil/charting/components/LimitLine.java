// Stands in for MPAndroidChart 3.1.x (not served here): the type of an axis's limit lines (the app
// only clears the list).
package com.github.mikephil.charting.components;

public class LimitLine extends ComponentBase {
}
