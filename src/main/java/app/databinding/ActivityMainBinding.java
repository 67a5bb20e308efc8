/*
 * Abstract binding base for a main menu screen: it gives callers typed, final references to ten
 * menu cards and the ad frame. The constructor receives every view the layout names, yet stores
 * only those eleven; guidelines, layouts, image cards, the native ad view and text views are
 * accepted and not kept. A subclass such as MainTestBinding finds the views, casts them into this
 * argument order and calls this constructor once.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.facebook.ads.NativeAdLayout;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final CardView a1cCardview;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final CardView bloodPressureCardview;

  @NonNull
  public final CardView bloodSugarCardview;

  @NonNull
  public final CardView feverCardview;

  @NonNull
  public final CardView weightCardview;

  @NonNull
  public final CardView waterReminderCard;

  @NonNull
  public final CardView medicationCardview;

  @NonNull
  public final CardView reportsCardview;

  @NonNull
  public final CardView settingsCardview;

  @NonNull
  public final CardView staticsCardview;

  /**
   * The last two parameters, waterReminderCard and weightCardview, come after all the text
   * views, not next to the other cards. Callers must pass them in that position.
   */
  public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView a1cCardview, FrameLayout adLayout, CardView bloodPressureCardview,
      CardView bloodSugarCardview, CardView feverCardview, Guideline guidelineLeft,
      Guideline guidelineRight, CardView imageCard2, CardView imageCard3, CardView imageCard4,
      CardView imageCard5, CardView imageCard6, CardView imageCard7, CardView imageCard8,
      LinearLayout layoutHorixontal, RelativeLayout layoutTop, CardView medicationCardview,
      NativeAdLayout nativeBannerAd, CardView reportsCardview, CardView settingsCardview,
      CardView staticsCardview, TextView textView, TextView textView1, TextView textView3,
      TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5, TextView tv6,
      TextView tv7, TextView tv8, CardView waterReminderCard, CardView weightCardview) {
    // The base class gets the component, root and local field count; MainTestBinding passes 0
    // since it observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    // The casts happen in the subclass before this call, so a view of the wrong type fails there
    // rather than here; each field is assigned once and stays final.
    this.a1cCardview = a1cCardview;
    this.adLayout = adLayout;
    this.bloodPressureCardview = bloodPressureCardview;
    this.bloodSugarCardview = bloodSugarCardview;
    this.feverCardview = feverCardview;
    this.weightCardview = weightCardview;
    this.waterReminderCard = waterReminderCard;
    this.medicationCardview = medicationCardview;
    this.reportsCardview = reportsCardview;
    this.settingsCardview = settingsCardview;
    this.staticsCardview = staticsCardview;
  }
}
