/*
 * Shows a list of levels as selectable rows, built from the same row layout and view ids as the
 * reminder sound list. Selected levels get a check image and a primary-colour background tint, and
 * the others are tinted white. A tap goes through UnitSelectClickListener, which rewrites the
 * selected flags on the screen's list and tells this adapter to rebind.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorritor.blood.thremometer_diary.intouch.R;

import java.util.List;

import app.model.Level;

public class UnitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public final List<Level> items;
    /**
     * UnitSelectClickListener casts this to ReminderScreenHolder, so the object passed in must be
     * of that type.
     */
    public UnitSelectListener listener;


    public interface UnitSelectListener {

    }

    public UnitAdapter(Context context, List<Level> items, UnitSelectListener listener) {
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
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // This reuses the sound row layout, which is why the holder looks up lbl_sound_name and
        // img_selected.
        return new UnitViewHolder(LayoutInflater.from(context).inflate(R.layout.row_item_sound, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        UnitViewHolder holder = (UnitViewHolder) viewHolder;
        holder.nameLabel.setText(items.get(position).label);

        // Both branches set the image and the tint, so a recycled holder never keeps the look of
        // its earlier row.
        if (items.get(position).selected) {
            holder.selectedImage.setVisibility(View.VISIBLE);
            holder.itemBlock.getBackground().setTint(context.getResources().getColor(R.color.colorPrimary));
        } else {
            holder.selectedImage.setVisibility(View.INVISIBLE);
            holder.itemBlock.getBackground().setTint(context.getResources().getColor(R.color.white));
        }

        holder.itemBlock.setOnClickListener(new UnitSelectClickListener(this, position));
    }

    public class UnitViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout itemBlock;
        public ImageView selectedImage;
        public TextView nameLabel;

        public UnitViewHolder(View itemView) {

            super(itemView);

            itemBlock = itemView.findViewById(R.id.item_block);
            selectedImage = itemView.findViewById(R.id.img_selected);
            nameLabel = itemView.findViewById(R.id.lbl_sound_name);

        }

    }

}
