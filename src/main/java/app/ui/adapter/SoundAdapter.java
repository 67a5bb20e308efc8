/*
 * Shows a list of sounds as rows with a name, a check icon and a background tinted by selection.
 * Tapping a row hands the sound and its position to the SoundSelectListener through
 * SoundClickListener. The selected flags live on the SoundItem objects, so the caller updates them
 * and rebinds to move the highlight.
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

import app.model.SoundItem;

public class SoundAdapter extends RecyclerView.Adapter {
    public Context context;
    public final List<SoundItem> sounds;
    public SoundSelectListener listener;

    /**
     * Unlike the alarm and container callbacks, this interface declares its method, so the click
     * listener calls it without any cast.
     */
    public interface SoundSelectListener {
        void onItemClick(SoundItem soundItem, int position);
    }

    public class SoundHolder extends RecyclerView.ViewHolder {
        public LinearLayout blockLayout;
        public ImageView selectedIcon;
        public TextView nameText;


        public SoundHolder(View view) {
            super(view);
            blockLayout = view.findViewById(R.id.item_block);
            selectedIcon = view.findViewById(R.id.img_selected);
            nameText = view.findViewById(R.id.lbl_sound_name);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SoundHolder(LayoutInflater.from(this.context).inflate(R.layout.row_item_sound, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SoundHolder soundHolder = (SoundHolder) holder;
        soundHolder.nameText.setText(sounds.get(position).name);
        // Both branches set visibility and tint, so a recycled row never keeps the previous item's
        // highlight.
        if (sounds.get(position).selected) {
            soundHolder.selectedIcon.setVisibility(View.VISIBLE);
            // The tint is applied to the row's own mutated copy of the background, not to the state
            // that rows using the same drawable share.
            soundHolder.blockLayout.getBackground().mutate().setTint(this.context.getResources().getColor(R.color.colorPrimary));
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so names line up whether or not a
            // row is selected.
            soundHolder.selectedIcon.setVisibility(View.INVISIBLE);
            soundHolder.blockLayout.getBackground().mutate().setTint(this.context.getResources().getColor(R.color.white));
        }
        // The listener captures the bound position and looks up the sound again when clicked.
        soundHolder.blockLayout.setOnClickListener(new SoundClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return this.sounds.size();
    }

    public SoundAdapter(Context context, List<SoundItem> list, SoundSelectListener callback) {
        this.context = context;
        this.sounds = list;
        this.listener = callback;
    }


    @Override
    public long getItemId(int pos) {
        return 0;
    }
}
