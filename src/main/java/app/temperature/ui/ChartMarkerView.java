package app.temperature.ui;

import android.content.Context;
import android.widget.TextView;

import c.g.b.a.d.h_2;
import c.g.b.a.e.k;
import c.g.b.a.m.g_2;

import com.lorritor.blood.thremometer_diary.intouch.R;

public class ChartMarkerView extends h_2 {

    public final TextView contentView;

    public ChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);

        contentView = findViewById(R.id.tvContent);
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void a(k chartEntry, c.g.b.a.g.c_2 highlight) {

        // Entries of type c.g.b.a.e.h_2 always show the text for 0. All other entries show the
        // text for chartEntry.a().
        if (chartEntry instanceof c.g.b.a.e.h_2) {

            final c.g.b.a.e.h_2 candleEntry = (c.g.b.a.e.h_2) chartEntry;
            contentView.setText("" + g_2.f(0, 0, true));
        } else {
            contentView.setText("" + g_2.f(chartEntry.a(), 0, true));
        }

        super.a(chartEntry, highlight);
    }

    @Override
    public c.g.b.a.m.d_2 getOffset() {
        // Returns (-width/2, -height) using integer division. A 101×40 view gives (-50, -40).
        return new c.g.b.a.m.d_2(-(getWidth() / 2), -getHeight());
    }
}
