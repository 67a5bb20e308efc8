/*
 * Abstract base that takes every named view of the analysis screen from AnalyzeBinding but keeps
 * only two: the included ad binding and the toolbar. The other twenty arguments are accepted and
 * dropped.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AnalyzeBindingBase extends ViewDataBinding {
  @NonNull
  public final AdBindingBase adBinding;

  @NonNull
  public final View toolbarActionbar;

  public AnalyzeBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AdBindingBase adBinding, Button analyzeBtnData, TextView analyzeLblCelsius,
      TextView analyzeLblCelsiusDesc, TextView analyzeLblFahrenheit,
      TextView analyzeLblFahrenheitDesc, TextView analyzeLblPulse, TextView analyzeLblPulseDesc,
      RelativeLayout analyzeRelMenu1, RelativeLayout analyzeRelMenu2,
      RelativeLayout analyzeRelStatCelsius, RelativeLayout analyzeRelStatFahrenheit,
      RelativeLayout analyzeRelStatPulse, TextView lblNoData, RelativeLayout relAnalyzeStatistics,
      ProgressBar statCelsiusProgress, ProgressBar statFahrenheitProgress,
      ProgressBar statPulseProgress, View toolbarActionbar, TextView txtStatCelsiusText,
      TextView txtStatFahrenheitText, TextView txtStatPulseText) {
    super(_bindingComponent, _root, _localFieldCount);
    // AnalyzeBinding calls into adBinding from executeBindings, hasPendingBindings and
    // invalidateAll, so this assignment must happen before any of those run.
    this.adBinding = adBinding;
    this.toolbarActionbar = toolbarActionbar;
  }
}
