/*
 * Abstract base receiving all named views of the analysis data screen from AnalyzeDataBinding. It
 * stores five: the banner binding, the top rule, the two vertical rules and the toolbar; the
 * button, header layout, list, table layouts, header texts, animation view and empty label are
 * accepted but not kept.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public abstract class AnalyzeDataBindingBase extends ViewDataBinding {
  @NonNull
  public final BannerAdLayoutBinding bannerBinding;

  @NonNull
  public final View analyzeDataHrTop;

  @NonNull
  public final View analyzeDataVrLeft;

  @NonNull
  public final View analyzeDataVrRight;

  @NonNull
  public final View toolbarActionbar;

  public AnalyzeDataBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      BannerAdLayoutBinding bannerBinding, Button analyzeDataBtnCsvExport, View analyzeDataHrTop,
      LinearLayout analyzeDataLinHeader, RecyclerView analyzeDataRecycler,
      RelativeLayout analyzeDataRelTable, RelativeLayout analyzeDataRelTableHeader,
      TextView analyzeDataTxtCel, TextView analyzeDataTxtDate, TextView analyzeDataTxtFah,
      TextView analyzeDataTxtPulse, View analyzeDataVrLeft, View analyzeDataVrRight,
      LottieAnimationView animationView, TextView lblNoData, View toolbarActionbar) {
    super(_bindingComponent, _root, _localFieldCount);
    // bannerBinding must be set here because AnalyzeDataBinding's invalidateAll, called from its
    // constructor, calls into it.
    this.bannerBinding = bannerBinding;
    this.analyzeDataHrTop = analyzeDataHrTop;
    this.analyzeDataVrLeft = analyzeDataVrLeft;
    this.analyzeDataVrRight = analyzeDataVrRight;
    this.toolbarActionbar = toolbarActionbar;
  }
}
