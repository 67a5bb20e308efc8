// Stands in for MPAndroidChart 3.1.x (not served here): the candle entry type, which the app only
// tests for; nothing makes one.
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {

    /**
     * The only constructor is private, so no candle entry can be made, unlike the library, whose
     * constructors are public.
     */
    private CandleEntry() {
        super(0f, 0f);
    }
}
