/*
 * Shows three kinds of feedback on the given context: an info alert with a Close button, a
 * progress dialog kept in the dialog field so that callers can dismiss it later, and a short toast
 * with a custom layout.
 */
package app.helpers;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.lorritor.blood.thremometer_diary.intouch.R;

public class DialogHelper {
    public Context context;
    public Dialog dialog;


    public DialogHelper(Context context) {
        this.context = context;
    }


    public void showInfoDialog(String msg){

        AlertDialog.Builder builder=new AlertDialog.Builder(context);
        builder.setTitle("Info");
        builder.setIcon(android.R.drawable.ic_dialog_info);
        // A null listener means Close only dismisses the alert.
        builder.setPositiveButton("Close", null);
        builder.setMessage(msg);
        builder.show();
    }

    public void showProgressDialog() {
        dialog = new Dialog(context, R.style.AppDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_progress_dialog);
        // Back presses and outside taps cannot close it, so the caller must dismiss it through the
        // dialog field.
        dialog.setCancelable(false);
        // Sizes the window from the display, 80 pixels narrower and 100 pixels shorter: on a 1080
        // by 1920 pixel screen it becomes 1000 by 1820.
        dialog.getWindow().setLayout(context.getResources().getDisplayMetrics().widthPixels - 80, context.getResources().getDisplayMetrics().heightPixels - 100);
        dialog.show();
    }

    public void showToast(String msg){
        View view = LayoutInflater.from(context).inflate(R.layout.activity_toast_custom_view, null);
        TextView txt = view.findViewById(R.id.customToastText);
        txt.setText(msg);

        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        // Sits at the bottom of the screen, raised 40 pixels.
        toast.setGravity(Gravity.BOTTOM, 0, 40);
        toast.show();
    }

}
