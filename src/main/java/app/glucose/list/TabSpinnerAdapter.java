/*
 * Binds a list of StatsTab objects to a spinner. The closed view and the drop-down rows are both
 * produced by createItemView from the layout given to the constructor.
 */
package app.glucose.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lorritor.blood.thremometer_diary.intouch.R;

import app.model2.StatsTab;

import java.util.List;

/**
 * Spinner adapter that shows each tab's `name`. The closed view and the drop-down rows use the
 * same layout.
 */
public class TabSpinnerAdapter extends ArrayAdapter<StatsTab> {
    public final List<StatsTab> items;
    public final LayoutInflater inflater;
    public final int layoutResource;

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createItemView(position, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createItemView(position, parent);

    }

    public TabSpinnerAdapter(Context context, int resource, List<StatsTab> items) {
        // The text view id 0 passed to ArrayAdapter has no effect on rendering, because getView
        // and getDropDownView are both overridden.
        super(context, resource, 0, items);
        inflater = LayoutInflater.from(context);
        this.layoutResource = resource;
        this.items = items;
    }

    /**
     * Inflates a new row on every call without using convertView. The layout must contain
     * R.id.spinnerArrayTab, and position must be a valid index into items.
     */
    public final View createItemView(int position, ViewGroup parent) {
        final View view = inflater.inflate(layoutResource, parent, false);
        TextView textView = view.findViewById(R.id.spinnerArrayTab);
        StatsTab item = items.get(position);
        textView.setText(item.name);
        return view;
    }
}
