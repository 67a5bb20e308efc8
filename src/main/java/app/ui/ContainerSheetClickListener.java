/*
 * Opens a bottom sheet for choosing a drinking container. Each click builds a new dialog and
 * stores it on the dashboard, then inflates its layout. A three-column grid shows the dashboard's
 * shared container adapter, and the add-custom-container button is wired before the sheet is
 * shown.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galbetor.waterdiary.ScreenDashboard;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lorritor.blood.thremometer_diary.intouch.R;

public class ContainerSheetClickListener implements View.OnClickListener
{
    public final ScreenDashboard dashboard;

    public ContainerSheetClickListener(ScreenDashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onClick(View view) {
        dashboard.containerSheet = new BottomSheetDialog(dashboard.context);
        // The show listener is set before show() is called, so it runs when this sheet appears.
        dashboard.containerSheet.setOnShowListener(new BottomSheetShowListener(dashboard));
        View sheetView = LayoutInflater.from(dashboard.context).inflate(R.layout.bottom_sheet_change_container, null, false);
        RecyclerView recyclerView = sheetView.findViewById(R.id.containerRecyclerView);
        // Three columns, vertical, not reversed.
        recyclerView.setLayoutManager(new GridLayoutManager(dashboard.context, 3, GridLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(dashboard.containerAdapter);
        sheetView.findViewById(R.id.add_custom_container)
                .setOnClickListener(new AddCustomContainerClickListener(dashboard));

        // The content is attached only after the grid and the button are wired.
        dashboard.containerSheet.setContentView(sheetView);
        dashboard.containerSheet.show();
    }
}
