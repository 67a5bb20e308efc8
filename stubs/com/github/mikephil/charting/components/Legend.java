// Stands in for MPAndroidChart 3.1.x (not served here): the legend keeps its alignment,
// orientation, form, word wrap and spacing as set; nothing is drawn.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public enum LegendForm {
        NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE
    }

    public enum LegendHorizontalAlignment {
        LEFT, CENTER, RIGHT
    }

    public enum LegendVerticalAlignment {
        TOP, CENTER, BOTTOM
    }

    public enum LegendOrientation {
        HORIZONTAL, VERTICAL
    }

    private LegendHorizontalAlignment mHorizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendVerticalAlignment mVerticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendOrientation mOrientation = LegendOrientation.HORIZONTAL;
    private boolean mDrawInside = false;
    private LegendForm mShape = LegendForm.SQUARE;
    private boolean mWordWrapEnabled = false;
    private float mYEntrySpace = 0f;

    /**
     * This stub keeps the y offset as the raw value 3, unlike the library, whose Legend converts
     * its default offsets and text size from dp to pixels.
     */
    public Legend() {
        mYOffset = 3f;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment value) {
        mHorizontalAlignment = value;
    }

    public void setVerticalAlignment(LegendVerticalAlignment value) {
        mVerticalAlignment = value;
    }

    public void setOrientation(LegendOrientation value) {
        mOrientation = value;
    }

    public void setDrawInside(boolean value) {
        mDrawInside = value;
    }

    public void setForm(LegendForm shape) {
        mShape = shape;
    }

    public void setWordWrapEnabled(boolean enabled) {
        mWordWrapEnabled = enabled;
    }

    public void setYEntrySpace(float space) {
        mYEntrySpace = space;
    }
}
