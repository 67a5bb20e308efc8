/*
 * Binds a list of drink records to RecyclerView rows that show the date, the day total, the
 * amount, the time and a container icon. The static WaterSettings.unit decides which amount field
 * is shown and which icon table is used: "ml" in any case reads the record's ml field, and any
 * other value reads its oz field. Rows are grouped by date: a header block appears on the first
 * row and on each row whose date differs from the row above, so records with the same date must
 * sit next to each other for the grouping to hold. Each bind attaches new tap and remove listeners
 * that hold the row's position.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.lorritor.blood.thremometer_diary.intouch.R;

import java.util.ArrayList;

import app.model.DrinkRecord;
import app.ui.settings.WaterSettings;

public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * Stored as passed in, with no copy; the click listeners read records from this same list by
     * the position they captured.
     */
    public final ArrayList<DrinkRecord> items;
    /**
     * Declared as the empty HistoryListener, but HistoryRemoveClickListener casts it to
     * HistoryCallback, so removal needs an object of that type here.
     */
    public HistoryListener listener;


    /**
     * Has no methods; it only serves as the declared type of the listener field.
     */
    public interface HistoryListener {

    }

    public HistoryAdapter(Context context, ArrayList<DrinkRecord> items, HistoryListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new HistoryViewHolder(LayoutInflater.from(context).inflate(R.layout.row_item_history, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        HistoryViewHolder holder = (HistoryViewHolder) viewHolder;
        holder.dateLabel.setText(items.get(position).date);
        holder.totalLabel.setText(items.get(position).total);

        // The suffix is the record's own unit text, while the number beside it is picked by
        // WaterSettings.unit; a record with ml "250" and unit "ml" shows "250 ml".
        String unit = " " + items.get(position).unit;

        if (WaterSettings.unit.equalsIgnoreCase("ml")) {
            holder.containerName.setText(items.get(position).ml + unit);
        } else {
            holder.containerName.setText(items.get(position).oz + unit);
        }
        holder.timeLabel.setText(items.get(position).time);

        // Both branches set a colour because holders are recycled; without the else, a holder
        // first used for row 0 would keep its highlight on a later row.
        if (position == 0)
            holder.superItemBlock.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        else
            holder.superItemBlock.setBackgroundColor(context.getResources().getColor(R.color.white));

        // Row 0 is handled first, so the position - 1 lookup below never reads index -1. With
        // dates A, A, B the headers show on rows 0 and 2 and are hidden on row 1.
        if (position == 0) {
            holder.headerBlock.setVisibility(View.VISIBLE);
        } else {

            if (items.get(position).date.equalsIgnoreCase(items.get(position - 1).date)) {
                holder.headerBlock.setVisibility(View.GONE);
            } else {
                holder.headerBlock.setVisibility(View.VISIBLE);
            }

        }

        // Reset on every bind so a recycled holder never carries over a hidden divider.
        holder.divider.setVisibility(View.VISIBLE);

        // The custom icon stays when no size matches. Each test parses the string again and
        // compares it exactly, so "250" and "250.0" both match 250, "249.9" keeps the custom icon,
        // and a non-numeric string throws NumberFormatException.
        int image = R.drawable.ic_custom_ml;
        if (WaterSettings.unit.equalsIgnoreCase("ml")) {
            if (Double.parseDouble(items.get(position).ml) == 50) {
                image = R.drawable.ic_50_ml;
            } else if (Double.parseDouble(items.get(position).ml) == 100) {
                image = R.drawable.ic_100_ml;
            } else if (Double.parseDouble(items.get(position).ml) == 150) {
                image = R.drawable.ic_150_ml;
            } else if (Double.parseDouble(items.get(position).ml) == 200) {
                image = R.drawable.ic_200_ml;
            } else if (Double.parseDouble(items.get(position).ml) == 250) {
                image = R.drawable.ic_250_ml;
            } else if (Double.parseDouble(items.get(position).ml) == 300) {
                image = R.drawable.ic_300_ml;
            } else if (Double.parseDouble(items.get(position).ml) == 500) {
                image = R.drawable.ic_500_ml;
            } else if (Double.parseDouble(items.get(position).ml) == 600) {
                image = R.drawable.ic_600_ml;
            } else if (Double.parseDouble(items.get(position).ml) == 700) {
                image = R.drawable.ic_700_ml;
            } else if (Double.parseDouble(items.get(position).ml) == 800) {
                image = R.drawable.ic_800_ml;
            } else if (Double.parseDouble(items.get(position).ml) == 900) {
                image = R.drawable.ic_900_ml;
            } else if (Double.parseDouble(items.get(position).ml) == 1000) {
                image = R.drawable.ic_1000_ml;
            }

        } else {

            // Each ounce size maps to the icon in the same slot of the millilitre list, so 8 oz
            // gets ic_250_ml and 34 oz gets ic_1000_ml.
            if (Double.parseDouble(items.get(position).oz) == 2) {
                image = R.drawable.ic_50_ml;
            } else if (Double.parseDouble(items.get(position).oz) == 3) {
                image = R.drawable.ic_100_ml;
            } else if (Double.parseDouble(items.get(position).oz) == 5) {
                image = R.drawable.ic_150_ml;
            } else if (Double.parseDouble(items.get(position).oz) == 7) {
                image = R.drawable.ic_200_ml;
            } else if (Double.parseDouble(items.get(position).oz) == 8) {
                image = R.drawable.ic_250_ml;
            } else if (Double.parseDouble(items.get(position).oz) == 10) {
                image = R.drawable.ic_300_ml;
            } else if (Double.parseDouble(items.get(position).oz) == 17) {
                image = R.drawable.ic_500_ml;
            } else if (Double.parseDouble(items.get(position).oz) == 20) {
                image = R.drawable.ic_600_ml;
            } else if (Double.parseDouble(items.get(position).oz) == 24) {
                image = R.drawable.ic_700_ml;
            } else if (Double.parseDouble(items.get(position).oz) == 27) {
                image = R.drawable.ic_800_ml;
            } else if (Double.parseDouble(items.get(position).oz) == 30) {
                image = R.drawable.ic_900_ml;
            } else if (Double.parseDouble(items.get(position).oz) == 34) {
                image = R.drawable.ic_1000_ml;
            }

        }


        // Glide loads the drawable resource id into the image view, replacing any icon left over
        // from the holder's earlier row.
        Glide.with(context)
                .load(image)
                .into(holder.containerImage);

        // New listeners are made on every bind and hold the position as bound here; when clicked,
        // they read items at that index.
        holder.itemBlock.setOnClickListener(new HistoryItemClickListener(this, position));
        holder.removeButton.setOnClickListener(new HistoryRemoveClickListener(this, position));
    }

    /**
     * Looks up each child view once per inflated row, so binding only sets values on the cached
     * references.
     */
    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout itemBlock;
        public TextView dateLabel;
        public TextView totalLabel;
        public TextView containerName;
        public TextView timeLabel;
        public ImageView containerImage;
        public ImageView removeButton;
        public View divider;
        public RelativeLayout superItemBlock;
        public LinearLayout headerBlock;

        public HistoryViewHolder(View itemView) {

            super(itemView);


            dateLabel = itemView.findViewById(R.id.lbl_date);
            totalLabel = itemView.findViewById(R.id.lbl_total_day_water);
            itemBlock = itemView.findViewById(R.id.item_block);
            headerBlock = itemView.findViewById(R.id.item_header_block);
            containerImage = itemView.findViewById(R.id.container_img);
            containerName = itemView.findViewById(R.id.container_name);
            timeLabel = itemView.findViewById(R.id.lbl_time);
            divider = itemView.findViewById(R.id.divider);
            superItemBlock = itemView.findViewById(R.id.super_item_block);
            removeButton = itemView.findViewById(R.id.btnRemoveRow);

        }

    }

}
