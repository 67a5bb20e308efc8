/*
 * Binds a list of EventItem objects to a spinner. Both the closed view and the drop-down rows are
 * built by createItemView from the layout resource given to the constructor.
 */
package app.glucose.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lorritor.blood.thremometer_diary.intouch.R;

import app.model2.EventItem;

import java.util.List;

/**
 * Spinner adapter that shows each item's `name`. The closed view and the drop-down rows use the
 * same layout.
 */
public class EventSpinnerAdapter extends ArrayAdapter<EventItem> {
    public final List<EventItem> items;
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

    public EventSpinnerAdapter(Context context, int resource, List<EventItem> items) {
        // The text view id 0 goes to ArrayAdapter, but the overridden getView and getDropDownView
        // never use the superclass rendering.
        super(context, resource, 0, items);
        inflater = LayoutInflater.from(context);
        this.layoutResource = resource;
        this.items = items;
    }

    /**
     * Inflates a new row on every call and ignores convertView. The layout must contain
     * R.id.spinnerArray, and position must be a valid index into items.
     */
    public final View createItemView(int position, ViewGroup parent) {
        final View view = inflater.inflate(layoutResource, parent, false);
        TextView textView = view.findViewById(R.id.spinnerArray);
        EventItem item = items.get(position);
        textView.setText(item.name);
        return view;
    }
}
