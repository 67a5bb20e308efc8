/*
 * Removes the background of a bottom-sheet dialog's sheet container when the dialog is shown. The
 * dashboard passed to the constructor is not stored.
 */
package app.ui;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.galbetor.waterdiary.ScreenDashboard;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.R;

public class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public BottomSheetShowListener(ScreenDashboard screenDashboard) {
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
        FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet);
            // Clearing the container's default background lets the inflated content's own
            // background and shape show without a frame behind it.
            bottomSheet.setBackground(null);
        }
    }
}
