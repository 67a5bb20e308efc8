/*
 * Stores the shared fields of the body temperature binding. Its constructor receives the included
 * banner binding, 49 widgets and the toolbar view. It forwards the component, root and local field
 * count to ViewDataBinding and keeps the banner binding and the toolbar as final fields. Every
 * argument is positional and many share a type, so the subclass must pass views in exactly the
 * declared order.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.shawnlin.numberpicker.NumberPicker;
import com.xw.repo.BubbleSeekBar;

public abstract class ActivityBodyTempDataBindingBase extends ViewDataBinding {

    /**
     * The banner binding arrives first. The subclass links it as a contained binding and forwards
     * invalidation, pending checks and execution to it.
     */
    public final BannerAdLayoutBinding includedBinding;


    /**
     * Declared as a plain View, so a caller needs a cast to use toolbar-specific methods.
     */
    public final View toolbarView;

    /**
     * Many parameters share a type, especially RelativeLayout, CardView and TextView. Two swapped
     * arguments of the same type would still compile and would connect the wrong views.
     */
    public ActivityBodyTempDataBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , BannerAdLayoutBinding includedBinding,EditText addEntryEtName, BubbleSeekBar addTempBubbleSeekCel, BubbleSeekBar addTempBubbleSeekFah, BubbleSeekBar addTempBubbleSeekPulse,
                                              RelativeLayout addTempButtonLayout, CardView addTempCardCelImage, CardView addTempCardDate, CardView addTempCardFahImage, CardView addTempCardPulseImage,
                                              CardView addTempCardTempStatus, CardView addTempCardTime, ImageView addTempImgCel, ImageView addTempImgDate, ImageView addTempImgFah, ImageView addTempImgPulse,
                                              ImageView addTempImgTime, TextView addTempLblCel, TextView addTempLblFah, TextView addTempLblFeverStatus, TextView addTempLblPulse, TextView addTempLblTempData,
                                              NumberPicker addTempNpCelsius, NumberPicker addTempNpFahrenheit, NumberPicker addTempNpPulse, RelativeLayout addTempRelAddEntry, RelativeLayout addTempRelCalEntry,
                                              RelativeLayout addTempRelDate, RelativeLayout addTempRelDateTime, RelativeLayout addTempRelFeverStatus, RelativeLayout addTempRelInput, RelativeLayout addTempRelLblCel,
                                              RelativeLayout addTempRelLblFah, RelativeLayout addTempRelLblPulse, RelativeLayout addTempRelNp, RelativeLayout addTempRelNpCel, RelativeLayout addTempRelNpFah,
                                              RelativeLayout addTempRelNpPulse, RelativeLayout addTempRelOpenCal, RelativeLayout addTempRelTempStatus, RelativeLayout addTempRelTime, TextView addTempTxtDate,
                                              TextView addTempTxtFeverStatus, TextView addTempTxtTime, ImageView simulatorImgAddEntry, ImageView simulatorImgCalEntry, ImageView simulatorImgOpenCal,
                                              TextView simulatorLblAddEntry, TextView simulatorLblCalEntry, TextView simulatorLblOpenCal, View toolbarActionbar) {
        // The subclass passes 1 as _localFieldCount. ViewDataBinding uses this count to size its
        // table of local field listeners.
        super(_bindingComponent, _root, _localFieldCount);

        // toolbarView holds the toolbar view passed last.
        this.toolbarView = toolbarActionbar;
        // Assigned here, so the subclass's null check on includedBinding sees the final value.
        this.includedBinding = includedBinding;
    }
}
