/*
 * Fills the navigation drawer list with one row per label. Each row gets an icon and a divider
 * setting chosen by its index, and a click listener that MenuItemClickListener uses to open
 * screens. Icons, dividers and the screens opened all depend on the row's position and not on its
 * label, so the label list has to be in the order these positions assume.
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

import com.bumptech.glide.Glide;

import com.lorritor.blood.thremometer_diary.intouch.R;

import java.util.ArrayList;

import app.model.Label;

public class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public final ArrayList<Label> items;
    /**
     * MenuItemClickListener casts this to ScreenDashboard.DashboardMenuListener to reach the
     * dashboard, so the object passed in must be of that type.
     */
    public MenuListener listener;

    public MenuAdapter(Context context, ArrayList<Label> items, MenuListener listener) {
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
        return new MenuViewHolder(LayoutInflater.from(context).inflate(R.layout.row_item_menu, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        MenuViewHolder holder = (MenuViewHolder) viewHolder;
        holder.menuName.setText(items.get(position).text);

        // Row 0, and any row past 7, keeps this drink-water icon because no case replaces it.
        int image = R.drawable.ic_menu_drink_water;

        switch (position) {
            case 1:
                image = R.drawable.ic_menu_history;
                break;
            case 2:
                image = R.drawable.ic_menu_report;
                break;
            case 3:
                image = R.drawable.ic_menu_settings;
                break;
            case 4:
                image = R.drawable.ic_menu_faq;
                break;
            case 5:
                image = R.drawable.ic_privacypolicy;
                break;
            case 6:
                image = R.drawable.ic_menu_share;
                break;
            case 7:
                image = R.drawable.ic_menu_go_premium;
                break;
        }


        Glide.with(context)
                .load(image)
                .into(holder.menuImage);


        holder.itemBlock.setOnClickListener(new MenuItemClickListener(this, position));
        // The selected marker is hidden on every bind, so no row is shown as selected.
        holder.selectedView.setVisibility(View.INVISIBLE);

        // Only rows 4 and 7 show a divider; setting GONE in the other branch also clears a divider
        // left on a recycled holder.
        if (position == 4 || position == 7) {
            holder.dividerView.setVisibility(View.VISIBLE);
        } else {
            holder.dividerView.setVisibility(View.GONE);
        }

    }

    public class MenuViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout itemBlock;
        public TextView menuName;
        public ImageView menuImage;
        public View selectedView;
        public View dividerView;

        public MenuViewHolder(View itemView) {

            super(itemView);


            menuName = itemView.findViewById(R.id.menu_name);
            menuImage = itemView.findViewById(R.id.menu_img);
            itemBlock = itemView.findViewById(R.id.item_block);
            selectedView = itemView.findViewById(R.id.selected_view);
            dividerView = itemView.findViewById(R.id.lbl_divider);

        }

    }

    /**
     * Has no methods; it only serves as the declared type of the listener field.
     */
    public interface MenuListener {

    }

}
