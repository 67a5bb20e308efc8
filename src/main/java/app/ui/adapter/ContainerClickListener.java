/*
 * Applies a container picked from the sheet. It closes the sheet, stores the index and persists
 * the container id under "selected_container", moves the selected flag to the clicked item and
 * refreshes the adapter. It then shows the amount and icon in the dashboard's selected-container
 * views. All of this state lives on the host's dashboard, reached by casting the adapter callback
 * to ContainerPickerHost.
 */
package app.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.lorritor.blood.thremometer_diary.intouch.R;

import app.helpers2.AdLayoutHelper;
import app.ui.ContainerPickerHost;
import app.ui.model.ContainerItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public class ContainerClickListener implements View.OnClickListener {
    public final ContainerAdapter adapter;
    public final int position;

    public ContainerClickListener(ContainerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        RequestBuilder<Drawable> ozImageRequest;
        ContainerItem containerItem = adapter.containers.get(position);
        ContainerPickerHost host = (ContainerPickerHost) adapter.listener;
        host.dashboard.containerSheet.dismiss();
        host.dashboard.selectedContainer = position;
        // containerId must parse as an int; if it doesn't, NumberFormatException is thrown after
        // the sheet is already dismissed and the index already set.
        int containerId = Integer.parseInt(containerItem.containerId);
        AdLayoutHelper.saveInt(host.dashboard.preferences.preferences, "selected_container", containerId);
        // Clearing every flag first leaves exactly one item marked. The adapter position is also
        // used on the dashboard's list, so the two lists must hold the same items at the same
        // indexes.
        for (int i = 0; i < host.dashboard.containers.size(); i++) {
            host.dashboard.containers.get(i).isSelected = false;
        }
        host.dashboard.containers.get(position).isSelected = true;
        host.dashboard.containerAdapter.notifyDataSetChanged();
        // The unit here comes from preferences rather than WaterSettings.unit; a missing value
        // gives the empty default and falls to the ounce branch.
        String unit = host.dashboard.preferences.preferences.getString("water_unit", "");
        RequestBuilder<Drawable> mlImageRequest;
        if (unit.equalsIgnoreCase("ml")) {
            StringBuilder append = new StringBuilder().append("");
            // Shows the raw stored text, for example "250" and unit "ml" give "250 ml", without
            // the decimal formatting the row applies.
            host.dashboard.selectedContainerLabel.setText(append.append(containerItem.containerMl).append(" ").append(unit).toString());
            if (!containerItem.isCustom) {
                RequestManager manager = Glide.with(host.dashboard.context);
                // Non-custom containers get their icon from the dashboard, looked up by the amount
                // string.
                mlImageRequest = manager.load(host.dashboard.getContainerIcon(containerItem.containerMl));
            }else{

                mlImageRequest = Glide.with(host.dashboard.context).load(R.drawable.ic_custom_ml);
            }
            mlImageRequest.into(host.dashboard.selectedContainerImage);
        } else {
            StringBuilder append = new StringBuilder().append("");
            host.dashboard.selectedContainerLabel.setText(append.append(containerItem.containerOz).append(" ").append(unit).toString());
            if (!containerItem.isCustom) {
                RequestManager manager = Glide.with(host.dashboard.context);
                ozImageRequest = manager.load(host.dashboard.getContainerIcon(containerItem.containerOz));
            }else{

                ozImageRequest = Glide.with(host.dashboard.context).load(R.drawable.ic_custom_ml);
            }
            ozImageRequest.into(host.dashboard.selectedContainerImage);
        }
    }
}
