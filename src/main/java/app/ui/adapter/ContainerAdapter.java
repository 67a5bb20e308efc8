/*
 * Lists drinking containers in a RecyclerView. Each row shows its amount in the unit from
 * WaterSettings.unit, an icon chosen by matching the amount against a fixed table of sizes, and a
 * mark on the selected item. Row clicks go to ContainerClickListener, which casts the callback to
 * ContainerPickerHost and moves the selection. Unit and number format are read from WaterSettings
 * statics at bind time, so rows bound after a unit change show the new unit.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorritor.blood.thremometer_diary.intouch.R;

import java.util.ArrayList;

import app.ui.model.ContainerItem;
import app.ui.settings.WaterSettings;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public class ContainerAdapter extends RecyclerView.Adapter {
    public Context context;
    public final ArrayList<ContainerItem> containers;
    /**
     * Typed as the empty ContainerPickCallback; ContainerClickListener casts it to
     * ContainerPickerHost.
     */
    public ContainerPickCallback listener;

    public interface ContainerPickCallback {
    }

    public class ContainerHolder extends RecyclerView.ViewHolder {
        public LinearLayout blockLayout;
        public ImageView imageView;
        public TextView nameText;
        public ImageView selectedIcon;

        /**
         * Looks up the four row views once per holder so binding only sets their content.
         */
        public ContainerHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.container_name);
            imageView = view.findViewById(R.id.container_img);
            blockLayout = view.findViewById(R.id.item_block);
            selectedIcon = view.findViewById(R.id.img_selected);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContainerHolder(LayoutInflater.from(ContainerAdapter.this.context).inflate(R.layout.row_item_container, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContainerHolder containerHolder = (ContainerHolder) holder;
        try {
            TextView textView;
            StringBuilder append;
            // Any unit other than "ml" (compared ignoring case) shows the ounce amount.
            if (WaterSettings.unit.equalsIgnoreCase("ml")) {
                // Amounts with a dot are parsed and reformatted through
                // WaterSettings.decimalFormat. Whole amounts are shown as stored, so "250" with
                // unit ml gives "250 ml".
                if (this.containers.get(position).containerMl.contains(".")) {
                    textView = containerHolder.nameText;
                    append = new StringBuilder().append(WaterSettings.decimalFormat.format(Double.parseDouble(this.containers.get(position).containerMl))).append(" ");
                    textView.setText(append.append(WaterSettings.unit).toString());
                } else {
                    textView = containerHolder.nameText;
                    append = new StringBuilder().append(this.containers.get(position).containerMl).append(" ");
                    textView.setText(append.append(WaterSettings.unit).toString());
                }
            } else if (this.containers.get(position).containerOz.contains(".")) {
                textView = containerHolder.nameText;
                append = new StringBuilder().append(WaterSettings.decimalFormat.format(Double.parseDouble(this.containers.get(position).containerOz))).append(" ");
                textView.setText(append.append(WaterSettings.unit).toString());
            } else {
                textView = containerHolder.nameText;
                append = new StringBuilder().append(this.containers.get(position).containerOz).append(" ");
                textView.setText(append.append(WaterSettings.unit).toString());
            }
        } catch (Exception e) {
        }
        RequestManager requestManager;
        int resId;
        RequestBuilder<Drawable> imageRequest;


        // Custom containers always get the generic icon, whatever their amount.
        if (containers.get(position).isCustom) {
            requestManager = Glide.with(context);
            resId = R.drawable.ic_custom_ml;
            imageRequest = requestManager.load(resId);
        } else {
            requestManager = Glide.with(context);
            // This is the fallback for amounts missing from the table below, so an unlisted size
            // such as 400 ml still gets an icon.
            resId = R.drawable.ic_custom_ml;

            if (WaterSettings.unit.equalsIgnoreCase("ml")) {
                // Uses exact equality. These whole numbers are exact as floats, so a stored "250"
                // or "250.0" matches while "250.5" falls back to the default. A non-numeric amount
                // throws here, outside the try block above.
                if(Double.parseDouble(this.containers.get(position).containerMl) == 50.0f) {
                    resId = R.drawable.ic_50_ml;
                }else if(Double.parseDouble(this.containers.get(position).containerMl) == 100.0f) {
                    resId = R.drawable.ic_100_ml;
                }else if(Double.parseDouble(this.containers.get(position).containerMl) == 150.0f) {
                    resId = R.drawable.ic_150_ml;
                }else if(Double.parseDouble(this.containers.get(position).containerMl) == 200.0f) {
                    resId = R.drawable.ic_200_ml;
                }else if(Double.parseDouble(this.containers.get(position).containerMl) == 250.0f) {
                    resId = R.drawable.ic_250_ml;
                }else if(Double.parseDouble(this.containers.get(position).containerMl) == 300.0f) {
                    resId = R.drawable.ic_300_ml;
                }else if(Double.parseDouble(this.containers.get(position).containerMl) == 500.0f) {
                    resId = R.drawable.ic_500_ml;
                }else if(Double.parseDouble(this.containers.get(position).containerMl) == 600.0f) {
                    resId = R.drawable.ic_600_ml;
                }else if(Double.parseDouble(this.containers.get(position).containerMl) == 700.0f) {
                    resId = R.drawable.ic_700_ml;
                }else if(Double.parseDouble(this.containers.get(position).containerMl) == 800.0f) {
                    resId = R.drawable.ic_800_ml;
                }else if(Double.parseDouble(this.containers.get(position).containerMl) == 900.0f) {
                    resId = R.drawable.ic_900_ml;
                }else if(Double.parseDouble(this.containers.get(position).containerMl) == 1000.0f) {
                    resId = R.drawable.ic_1000_ml;
                }
            } else  {

                // Ounce sizes reuse the millilitre icons, each mapped to the closest millilitre
                // size. For example, 2 oz uses the 50 ml icon, 8 oz the 250 ml one and 34 oz the
                // 1000 ml one.
                if(Double.parseDouble(this.containers.get(position).containerOz) == 2.0f) {
                    resId = R.drawable.ic_50_ml;
                }else if(Double.parseDouble(this.containers.get(position).containerOz) == 3.0f) {
                    resId = R.drawable.ic_100_ml;
                }else if(Double.parseDouble(this.containers.get(position).containerOz) == 5.0f) {
                    resId = R.drawable.ic_150_ml;
                }else if(Double.parseDouble(this.containers.get(position).containerOz) == 7.0f) {
                    resId = R.drawable.ic_200_ml;
                }else if(Double.parseDouble(this.containers.get(position).containerOz) == 8.0f) {
                    resId = R.drawable.ic_250_ml;
                }else if(Double.parseDouble(this.containers.get(position).containerOz) == 10.0f) {
                    resId = R.drawable.ic_300_ml;
                }else if(Double.parseDouble(this.containers.get(position).containerOz) == 17.0f) {
                    resId = R.drawable.ic_500_ml;
                }else if(Double.parseDouble(this.containers.get(position).containerOz) == 20.0f) {
                    resId = R.drawable.ic_600_ml;
                }else if(Double.parseDouble(this.containers.get(position).containerOz) == 24.0f) {
                    resId = R.drawable.ic_700_ml;
                }else if(Double.parseDouble(this.containers.get(position).containerOz) == 27.0f) {
                    resId = R.drawable.ic_800_ml;
                }else if(Double.parseDouble(this.containers.get(position).containerOz) == 30.0f) {
                    resId = R.drawable.ic_900_ml;
                }else if(Double.parseDouble(this.containers.get(position).containerOz) == 34.0f) {
                    resId = R.drawable.ic_1000_ml;
                }


            }
            imageRequest = requestManager.load(resId);
        }
        // Glide loads the chosen drawable into the row's image view.
        imageRequest.into(containerHolder.imageView);
        // The listener captures this bound position and uses it as an index into the dashboard's
        // lists on click.
        containerHolder.blockLayout.setOnClickListener(new ContainerClickListener(this, position));
        boolean selected = this.containers.get(position).isSelected;
        // INVISIBLE keeps the icon's space so the layout does not shift.
        containerHolder.selectedIcon.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        return this.containers.size();
    }

    public ContainerAdapter(Context context, ArrayList<ContainerItem> containerItems, ContainerPickCallback callback) {
        this.context = context;
        this.containers = containerItems;
        this.listener = callback;
    }

    @Override
    public long getItemId(int pos) {
        return 0;
    }
}
