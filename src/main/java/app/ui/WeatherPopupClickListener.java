/*
 * Builds the weather choice popup on the profile screen. It inflates a layout with sunny, cloudy,
 * rainy and snow labels and sets their texts from string resources. Each label gets its own
 * listener bound to the same profile. The popup is shown as a drop-down under the weather switch,
 * and the window is stored in profile.weatherPopup, replacing any earlier reference.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.galbetor.waterdiary.ScreenProfile;
import com.lorritor.blood.thremometer_diary.intouch.R;

public class WeatherPopupClickListener implements View.OnClickListener {

    public final ScreenProfile profile;

    public WeatherPopupClickListener(ScreenProfile profile) {

        this.profile = profile;
    }

    @Override
    public void onClick(View v) {

        // the popup is anchored to this switch
        SwitchCompat anchor = this.profile.weatherSwitch;

        try {
            LayoutInflater layoutInflater = (LayoutInflater) this.profile.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The inflater comes from the application context and the parent is null, so the
            // root's layout parameters from the XML are not applied.
            View popupView = layoutInflater.inflate(R.layout.row_item_weather, null);

            TextView sunnyLabel = popupView.findViewById(R.id.lbl_sunny);
            sunnyLabel.setText(this.profile.stringHelper.getStringResource(R.string.sunny));

            TextView cloudyLabel = popupView.findViewById(R.id.lbl_cloudy);
            cloudyLabel.setText(this.profile.stringHelper.getStringResource(R.string.cloudy));

            TextView rainyLabel = popupView.findViewById(R.id.lbl_rainy);
            rainyLabel.setText(this.profile.stringHelper.getStringResource(R.string.rainy));

            TextView snowLabel = popupView.findViewById(R.id.lbl_snow);
            snowLabel.setText(this.profile.stringHelper.getStringResource(R.string.snow));


            sunnyLabel.setOnClickListener(new SunnyWeatherListener(this.profile));
            cloudyLabel.setOnClickListener(new CloudyWeatherListener(this.profile));
            rainyLabel.setOnClickListener(new RainyWeatherListener(this.profile));
            snowLabel.setOnClickListener(new WeatherSnowClickListener(this.profile));

            // Measuring with UNSPECIFIED lets the view size itself to its content before the
            // WRAP_CONTENT window is created.
            popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // The final true makes the window focusable, so it receives key input such as back.
            this.profile.weatherPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // The popup sits at the switch's bottom-left corner, shifted 5 pixels right and 5
            // pixels down.
            this.profile.weatherPopup.showAsDropDown(anchor, 5, 5);

        } catch (Exception e) {
            // A failure while inflating or showing is only printed. No popup appears, and the
            // profile's earlier weatherPopup value stays as it was.
            e.printStackTrace();
        }

    }
}
