package app.ui.adapter;

import android.view.View;

import com.galbetor.waterdiary.ScreenDashboard;
import com.lorritor.blood.thremometer_diary.intouch.R;

import app.helpers.AdLayoutHelper;
import app.ui.ContainerPickerHost;
import app.ui.model.ContainerItem;
import c.e.a.b_2;
import c.e.a.h_2;
import c.e.a.i_2;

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
        h_2 imageRequest;
        ContainerAdapter.ContainerPickCallback callback = adapter.listener;
        ContainerItem containerItem = adapter.containers.get(position);
        int index = position;
        ContainerPickerHost host = (ContainerPickerHost) callback;
        host.dashboard.containerDialog.dismiss();
        host.dashboard.selectedContainerPosition = index;
        // The container id must be a numeric string, or parseInt throws before anything is saved.
        int unitSelected = Integer.parseInt(containerItem.id);
        AdLayoutHelper.putInt(host.dashboard.settings.preferences, "selected_container", unitSelected);
        // Clears every flag and then sets one, so exactly one container is marked selected at a
        // time.
        for (int i = 0; i < host.dashboard.containerList.size(); i++) {
            host.dashboard.containerList.get(i).isSelected = false;
        }
        host.dashboard.containerList.get(index).isSelected = true;
        // Notifies the dashboard's adapter; the selection change only shows if that adapter is the
        // one displaying this list.
        host.dashboard.containerAdapter.notifyDataSetChanged();
        String temContainer = host.dashboard.settings.preferences.getString("water_unit", "");
        h_2 imageRequest2;
        ScreenDashboard dashboard;
        // Any unit other than "ml", including an empty or missing preference, falls through to the
        // oz branch.
        if (temContainer.equalsIgnoreCase("ml")) {
            StringBuilder append = new StringBuilder().append("");
            String str = containerItem.containerMl;
            host.dashboard.selectedContainerText.setText(append.append(str).append(" ").append(temContainer).toString());
            if (!containerItem.isCustom) {
                i_2 manager = b_2.e(host.dashboard.context);
                dashboard = host.dashboard;
                String str2 = containerItem.containerMl;
                // Custom containers always use the generic custom icon; others get an image chosen
                // from their size string.
                imageRequest2 = manager.k(dashboard.getContainerDrawable(str2));
            }else{

                imageRequest2 = b_2.e(host.dashboard.context).k(R.drawable.ic_custom_ml);
            }
            imageRequest2.x(host.dashboard.selectedContainerImage);
        } else {
            StringBuilder append2 = new StringBuilder().append("");
            String str3 = containerItem.containerOz;
            host.dashboard.selectedContainerText.setText(append2.append(str3).append(" ").append(temContainer).toString());
            if (!containerItem.isCustom) {
                i_2 manager2 = b_2.e(host.dashboard.context);
                dashboard = host.dashboard;
                String str4 = containerItem.containerOz;
                imageRequest = manager2.k(dashboard.getContainerDrawable(str4));
            }else{

                imageRequest = b_2.e(host.dashboard.context).k(R.drawable.ic_custom_ml);
            }
            imageRequest.x(host.dashboard.selectedContainerImage);
        }
    }
}
