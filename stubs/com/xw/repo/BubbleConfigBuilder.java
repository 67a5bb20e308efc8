// Stand-in for BubbleSeekBar (com.xw.repo, not served here): collects a bar's range and progress,
// and build() hands them to the bar.
package com.xw.repo;

/**
 * The library's builder has more setters.
 */
public class BubbleConfigBuilder {
    private final BubbleSeekBar bar;
    float min;
    float max;
    float progress;

    BubbleConfigBuilder(BubbleSeekBar bar) {
        this.bar = bar;
    }

    public BubbleConfigBuilder min(float min) {
        this.min = min;
        return this;
    }

    public BubbleConfigBuilder max(float max) {
        this.max = max;
        return this;
    }

    public BubbleConfigBuilder progress(float progress) {
        this.progress = progress;
        return this;
    }

    public void build() {
        bar.config(this);
    }
}
