/*
 * Handles the onboarding Next button by checking the values saved in preferences for the current
 * page. When a check fails it shows a toast and stays on the page; otherwise it moves the shared
 * pager forward. It reads and advances the screen's currentPage, which has to stay equal to the
 * pager's shown item. On the last page it finishes onboarding once both storage permissions are
 * held, or requests them with request code 3.
 */
package app.ui;

import android.os.Build;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.galbetor.waterdiary.ScreenOnBoarding;
import com.lorritor.blood.thremometer_diary.intouch.R;

public class OnBoardingNextListener implements View.OnClickListener {
    public final ScreenOnBoarding screen;

    public OnBoardingNextListener(ScreenOnBoarding screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view)
    {
        // Page 0 needs a saved user name of at least three characters; an empty name gets its own
        // message before the length check, so "Al" fails with the valid-name toast.
        if (screen.currentPage == 0)
        {
            if (screen.stringHelper.isEmpty(screen.preferences.preferences.getString("user_name", "")))
            {
                screen.dialogHelper.showToast(screen.stringHelper.getStringResource(R.string.str_your_name_validation));
                return;
            }
            else if (screen.preferences.preferences.getString("user_name", "").length() < 3)
            {
                screen.dialogHelper.showToast(screen.stringHelper.getStringResource(R.string.str_valid_name_validation));
                return;
            }
        }
        // Page 1 needs both height and weight, with height at least 2 and weight at least 30; a
        // height of "1.5" shows the height toast and returns.
        if (screen.currentPage == 1)
        {
            // If Float.parseFloat throws, the catch swallows the exception and the click goes on
            // to the page-advance step below.
            try
            {
                if (screen.stringHelper.isEmpty(screen.preferences.preferences.getString("person_height", "")))
                {
                    screen.dialogHelper.showToast(screen.stringHelper.getStringResource(R.string.str_height_validation));
                    return;
                }
                else if (screen.stringHelper.isEmpty(screen.preferences.preferences.getString("person_weight", "")))
                {
                    screen.dialogHelper.showToast(screen.stringHelper.getStringResource(R.string.str_weight_validation));
                    return;
                }
                else if (Float.parseFloat("" + screen.preferences.preferences.getString("person_height", "")) < 2.0F)
                {
                    screen.dialogHelper.showToast(screen.stringHelper.getStringResource(R.string.str_height_validation));
                    return;
                }
                else if (Float.parseFloat("" + screen.preferences.preferences.getString("person_weight", "")) < 30.0F)
                {
                    screen.dialogHelper.showToast(screen.stringHelper.getStringResource(R.string.str_weight_validation));
                    return;
                }
            }
            catch (Exception e)
            {

            }
        }
        // wake-up and bed time validation
        if (screen.currentPage == 5)
        {
            // Both wake-up and bed times must be saved; a true ignore_next_step flag also blocks
            // the step with the same message.
            if (screen.stringHelper.isEmpty(screen.preferences.preferences.getString("wakeup_time", "")) || screen.stringHelper.isEmpty(screen.preferences.preferences.getString("bed_time", "")))
            {
                screen.dialogHelper.showToast(screen.stringHelper.getStringResource(R.string.str_from_to_invalid_validation));
                return;
            }
            else if (screen.preferences.preferences.getBoolean("ignore_next_step", false))
            {
                screen.dialogHelper.showToast(screen.stringHelper.getStringResource(R.string.str_from_to_invalid_validation));
                return;
            }
        }

        // Pages run from 0 to pageCount - 1; with 7 pages, Next on page 5 moves to page 6, and
        // only Next on page 6 reaches the finishing branch.
        if (screen.currentPage < screen.pageCount -1)
        {
            screen.currentPage++;
            // The pager is set to the incremented index so the shown page and currentPage stay
            // equal.
            screen.viewPager.setCurrentItem(screen.currentPage);
        }
        else
        {
            // Storage permissions are checked at runtime only from API 23; older versions finish
            // directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                // Both read and write storage must already be granted to finish now; if either is
                // missing, both are requested and this click does not finish onboarding.
                if (ContextCompat.checkSelfPermission(screen.context, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(screen.context, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED)
                {
                    screen.finishOnBoarding();
                }
                else
                {
                    screen.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE"}, 3);
                }
            }
            else
            {
                screen.finishOnBoarding();
            }
        }
    }
}
