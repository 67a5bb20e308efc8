/*
 * Shows a popup below the clicked view with male and female labels read from string resources. The
 * male label is wired to ProfileGenderResetListener and the female label to
 * GenderFemaleClickListener. The popup is kept in profile.genderPopup. If any step throws, the
 * stack trace is printed and no popup may appear.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galbetor.waterdiary.ScreenProfile;
import com.lorritor.blood.thremometer_diary.intouch.R;

public class GenderPickerClickListener implements View.OnClickListener {

    public final ScreenProfile profile;

    public GenderPickerClickListener(ScreenProfile profile) {
        this.profile = profile;
    }


    @Override
    public void onClick(View view) {
        try {
            // The inflater comes from the application context, not from the activity.
            View popupView = ((LayoutInflater) profile.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_item_gender, null);
            TextView lbl_male = popupView.findViewById(R.id.lbl_male);
            lbl_male.setText(profile.stringHelper.getStringResource(R.string.str_male));
            TextView lbl_female = popupView.findViewById(R.id.lbl_female);
            lbl_female.setText(profile.stringHelper.getStringResource(R.string.str_female));

            lbl_male.setOnClickListener(new ProfileGenderResetListener(profile));

            lbl_female.setOnClickListener(new GenderFemaleClickListener(profile));

            // Measuring with UNSPECIFIED lets the content reach its natural size for the
            // WRAP_CONTENT popup.
            popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // The popup is focusable and stored on the profile, replacing any earlier popup there.
            profile.genderPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // The popup is offset 5 pixels right and 5 pixels down from the anchor view.
            profile.genderPopup.showAsDropDown(view, 5, 5);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
