/*
 * Feeds a list of FlagRow options into a spinner, writing each option's pattern and sample into
 * two text views. The closed view and the open drop-down use different row layouts. In the
 * drop-down only, an option's selected flag switches its background between the divider color and
 * white. Rows are inflated anew each time rather than reused.
 */
package app.glucose.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.lorritor.blood.thremometer_diary.intouch.R;

import app.helpers2.AdLayoutHelper;
import app.model2.FlagRow;

import java.util.ArrayList;

public class SpinnerOptionAdapter extends BaseAdapter implements SpinnerAdapter {

    public final Context context;
    /**
     * Not final: it can be replaced, and getCount then reads the new list's size.
     */
    public ArrayList<FlagRow> options;

    public SpinnerOptionAdapter(Context context, ArrayList<FlagRow> options) {
        this.context = context;
        this.options = options;
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public Object getItem(int i) {
        return options.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is simply the position, so ids are not stable when options is reordered.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call inflates a fresh closed-state row.
        final View row = AdLayoutHelper.inflateView(parent, R.layout.row_custom_spinner_item, parent, false);
        // `pattern` goes into `R.id.value` and `sample` into `R.id.label`; `getDropDownView` uses the
        // same mapping.
        TextView patternView = row.findViewById(R.id.value);
        patternView.setText(options.get(position).pattern);
        TextView sampleView = row.findViewById(R.id.label);
        sampleView.setText(options.get(position).sample);
        return row;
    }

    @Override
    public View getDropDownView(final int position, View convertView, ViewGroup parent) {
        // The drop-down uses the _open layout, which must contain R.id.linMain as well as the
        // value and label views.
        final View row = AdLayoutHelper.inflateView(parent, R.layout.row_custom_spinner_item_open, parent, false);
        LinearLayout linearLayout = row.findViewById(R.id.linMain);
        // In the drop-down, selected options get the divider color and all others get white.
        if (options.get(position).selected == true) {
            linearLayout.setBackgroundColor(context.getResources().getColor(R.color.divider));
        } else {
            linearLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        TextView patternView = row.findViewById(R.id.value);
        patternView.setText(options.get(position).pattern);
        TextView sampleView = row.findViewById(R.id.label);
        sampleView.setText(options.get(position).sample);
        return row;
    }
}
