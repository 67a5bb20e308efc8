/*
 * Shows reminder states as selectable rows: enabled ones get a check image and a primary-colour
 * background tint, and the others are tinted white. A tap goes through SoundItemClickListener,
 * which rewrites the enabled flags on the screen's list and tells this adapter to rebind. The
 * adapter only reads the flags and never changes them.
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

import app.model.ReminderState;

public class ReminderStateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public final List<ReminderState> items;
    /**
     * SoundItemClickListener casts this to SoundSelectHandler, so the object passed in must be of
     * that type.
     */
    public SoundSelectListener listener;


    public interface SoundSelectListener {

    }

    public ReminderStateAdapter(Context context, List<ReminderState> items, SoundSelectListener listener) {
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
        return new SoundViewHolder(LayoutInflater.from(context).inflate(R.layout.row_item_sound, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        SoundViewHolder holder = (SoundViewHolder) viewHolder;
        holder.nameLabel.setText(items.get(position).title);

        // Both branches set the image and the tint, so a recycled holder never keeps the look of
        // its earlier row.
        if (items.get(position).enabled) {
            holder.selectedImage.setVisibility(View.VISIBLE);
            // mutate() gives this row's drawable its own state, so the tint does not spread to
            // other drawables loaded from the same resource.
            holder.itemBlock.getBackground().mutate().setTint(context.getResources().getColor(R.color.colorPrimary));
        } else {
            holder.selectedImage.setVisibility(View.INVISIBLE);
            holder.itemBlock.getBackground().mutate().setTint(context.getResources().getColor(R.color.white));
        }

        holder.itemBlock.setOnClickListener(new SoundItemClickListener(this, position));
    }

    public class SoundViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout itemBlock;
        public ImageView selectedImage;
        public TextView nameLabel;

        public SoundViewHolder(View itemView) {

            super(itemView);

            itemBlock = itemView.findViewById(R.id.item_block);
            selectedImage = itemView.findViewById(R.id.img_selected);
            nameLabel = itemView.findViewById(R.id.lbl_sound_name);

        }

    }


}
