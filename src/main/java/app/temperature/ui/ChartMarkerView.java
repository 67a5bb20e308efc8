package app.temperature.ui;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

import com.lorritor.blood.thremometer_diary.intouch.R;

public class ChartMarkerView extends MarkerView {

    public final TextView contentView;

    public ChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);

        contentView = findViewById(R.id.tvContent);
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry chartEntry, Highlight highlight) {

        // Entries of type CandleEntry always show the text for 0. All other entries show the
        // text for chartEntry.getY().
        if (chartEntry instanceof CandleEntry) {

            final CandleEntry candleEntry = (CandleEntry) chartEntry;
            contentView.setText("" + Utils.formatNumber(0, 0, true));
        } else {
            contentView.setText("" + Utils.formatNumber(chartEntry.getY(), 0, true));
        }

        super.refreshContent(chartEntry, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Returns (-width/2, -height) using integer division. A 101×40 view gives (-50, -40).
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
