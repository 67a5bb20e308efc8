/*
 * Wraps a non-cancelable Dialog that shows the progress_dialog layout. show and dismiss keep
 * isShowing in step, so repeated show calls open it once. dismiss acts only while the dialog is
 * showing and the weakly held activity still exists.
 */
package app.common.ui;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.lorritor.blood.thremometer_diary.intouch.R;

import java.lang.ref.WeakReference;

public class ProgressDialogHelper {

	public Dialog dialog;
	public boolean isShowing = false;
	public WeakReference<Activity> activityRef;

	public ProgressDialogHelper(Activity activity) {
		dialog = null;
		dialog = new Dialog(activity);
		activityRef = new WeakReference<Activity>(activity);
		dialog.setContentView(R.layout.progress_dialog);
		TextView textDialog = dialog.findViewById(R.id.message);
		dialog.setCancelable(false);
	}

	public void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			if (activityRef.get() != null) {
				dialog.dismiss();
				isShowing = false;
			}
		}
	}

	public void show() {
		if (dialog != null) {
			if (!isShowing) {
				dialog.show();
				isShowing = true;
			}
		}
	}

}
