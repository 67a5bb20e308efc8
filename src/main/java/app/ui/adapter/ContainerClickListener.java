package app.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.galbetor.waterdiary.ScreenDashboard;
import com.lorritor.blood.thremometer_diary.intouch.R;

import app.helpers2.AdLayoutHelper;
import app.ui.ContainerPickerHost;
import app.ui.model.ContainerItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * Selects a container: closes the dialog, stores the container id in preferences, moves the
 * selection mark and updates the dashboard's current container label and image.
 */
public class ContainerClickListener implements View.OnClickListener {
    public final ContainerAdapter adapter;
    public final int position;

    public ContainerClickListener(ContainerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        RequestBuilder<Drawable> imageRequest;
        ContainerAdapter.ContainerPickCallback callback = adapter.listener;
        ContainerItem containerItem = adapter.containers.get(position);
        int index = position;
        ContainerPickerHost host = (ContainerPickerHost) callback;
        host.dashboard.containerSheet.dismiss();
        host.dashboard.selectedContainer = index;
        // The container id must be a numeric string, or parseInt throws before anything is saved.
        int unitSelected = Integer.parseInt(containerItem.containerId);
        AdLayoutHelper.saveInt(host.dashboard.preferences.preferences, "selected_container", unitSelected);
        // Clears every flag and then sets one, so exactly one container is marked selected at a
        // time.
        for (int i = 0; i < host.dashboard.containers.size(); i++) {
            host.dashboard.containers.get(i).isSelected = false;
        }
        host.dashboard.containers.get(index).isSelected = true;
        // Notifies the dashboard's adapter; the selection change only shows if that adapter is the
        // one displaying this list.
        host.dashboard.containerAdapter.notifyDataSetChanged();
        String temContainer = host.dashboard.preferences.preferences.getString("water_unit", "");
        RequestBuilder<Drawable> imageRequest2;
        ScreenDashboard dashboard;
        // Any unit other than "ml", including an empty or missing preference, falls through to the
        // oz branch.
        if (temContainer.equalsIgnoreCase("ml")) {
            StringBuilder append = new StringBuilder().append("");
            String str = containerItem.containerMl;
            host.dashboard.selectedContainerLabel.setText(append.append(str).append(" ").append(temContainer).toString());
            if (!containerItem.isCustom) {
                RequestManager manager = Glide.with(host.dashboard.context);
                dashboard = host.dashboard;
                String str2 = containerItem.containerMl;
                // Custom containers always use the generic custom icon; others get an image chosen
                // from their size string.
                imageRequest2 = manager.load(dashboard.getContainerIcon(str2));
            }else{

                imageRequest2 = Glide.with(host.dashboard.context).load(R.drawable.ic_custom_ml);
            }
            imageRequest2.into(host.dashboard.selectedContainerImage);
        } else {
            StringBuilder append2 = new StringBuilder().append("");
            String str3 = containerItem.containerOz;
            host.dashboard.selectedContainerLabel.setText(append2.append(str3).append(" ").append(temContainer).toString());
            if (!containerItem.isCustom) {
                RequestManager manager2 = Glide.with(host.dashboard.context);
                dashboard = host.dashboard;
                String str4 = containerItem.containerOz;
                imageRequest = manager2.load(dashboard.getContainerIcon(str4));
            }else{

                imageRequest = Glide.with(host.dashboard.context).load(R.drawable.ic_custom_ml);
            }
            imageRequest.into(host.dashboard.selectedContainerImage);
        }
    }
}
