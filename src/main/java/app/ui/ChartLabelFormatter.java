package app.ui;

import c.g.b.a.f.f_2;

public class ChartLabelFormatter extends f_2
{
    public final ChartScreen owner;

    public ChartLabelFormatter(ChartScreen chartScreen) {
        this.owner = chartScreen;
    }

    @Override
    public String b(float f) {
        String txt = "N/A";
        try {
            // The axis value is truncated to an index, so 2.7 reads entry 2. Indexes past the end,
            // and the exception from a negative index, give "N/A".
            if (owner.labels.size() > (int)f) {
                txt = owner.labels.get((int)f);
            }
            return txt;
        }
        catch (Exception e) {
        }
        return txt;
    }
}
