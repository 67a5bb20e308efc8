/*
 * Builds an onboarding page with three toggle blocks (active, pregnant, breastfeeding) and paints
 * each one from a boolean preference. A true flag gets the selected background and the "_selected"
 * image, and false gets the regular pair. Click listeners built in onCreateView receive this
 * fragment. Each refresh method repaints one block. When the page becomes visible, the pregnant
 * and breastfeeding blocks are repainted and enabled or greyed out according to "user_gender". The
 * view fields are bound only in onCreateView, so it must run before any refresh or visible-hint
 * call reaches them.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorritor.blood.thremometer_diary.intouch.R;

import app.helpers2.AdLayoutHelper;
import app.ui.start.BaseFragment;

// Fragment representing the gender-specific options screen in the onboarding flow
public class GenderOptionsFragment extends BaseFragment {

    public View rootView;

    /**
     * Each image switches between a plain drawable and its "_selected" variant.
     */
    public ImageView imgActive;
    public ImageView imgBreastfeeding;
    public ImageView imgPregnant;

    /**
     * Backgrounds switch between the select and regular drawables. The pregnant and breastfeeding
     * blocks also switch their enabled state.
     */
    public RelativeLayout activeBlock;
    public RelativeLayout pregnantBlock;
    public RelativeLayout breastfeedingBlock;

    // Refreshes the options each time the page becomes visible
    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        // Only the visible call repaints. It dereferences the view fields, so it throws
        // NullPointerException if those are still null.
        if (isVisible) {
            // Update UI to reflect the current state of the dependent options
            if (preferences.preferences.getBoolean("is_pregnant", false)) {
                AdLayoutHelper.setLayoutBackground(context, R.drawable.rdo_gender_select, pregnantBlock);
                imgPregnant.setImageResource(R.drawable.pregnant_selected);
            } else {
                AdLayoutHelper.setLayoutBackground(context, R.drawable.rdo_gender_regular, pregnantBlock);
                imgPregnant.setImageResource(R.drawable.pregnant);
            }

            if (preferences.preferences.getBoolean("is_breastfeeding", false)) {
                AdLayoutHelper.setLayoutBackground(context, R.drawable.rdo_gender_select, breastfeedingBlock);
                imgBreastfeeding.setImageResource(R.drawable.breastfeeding_selected);
            } else {
                AdLayoutHelper.setLayoutBackground(context, R.drawable.rdo_gender_regular, breastfeedingBlock);
                imgBreastfeeding.setImageResource(R.drawable.breastfeeding);
            }

            // A missing "user_gender" key reads as false, so both blocks start greyed to half
            // opacity, unclickable and unfocusable.
            if (preferences.preferences.getBoolean("user_gender", false)) {
                pregnantBlock.setFocusableInTouchMode(true);
                pregnantBlock.setClickable(true);
                pregnantBlock.setFocusable(true);
                pregnantBlock.setAlpha(1.0f);
                // Only direct children are enabled or disabled. Deeper descendants keep their own
                // state.
                for (int i = 0; i < pregnantBlock.getChildCount(); i++) {
                    pregnantBlock.getChildAt(i).setEnabled(true);
                }

                breastfeedingBlock.setFocusableInTouchMode(true);
                breastfeedingBlock.setClickable(true);
                breastfeedingBlock.setFocusable(true);
                breastfeedingBlock.setAlpha(1.0f);
                for (int i = 0; i < breastfeedingBlock.getChildCount(); i++) {
                    breastfeedingBlock.getChildAt(i).setEnabled(true);
                }
            } else {
                pregnantBlock.setFocusableInTouchMode(false);
                pregnantBlock.setClickable(false);
                pregnantBlock.setFocusable(false);
                pregnantBlock.setAlpha(0.5f);
                for (int i = 0; i < pregnantBlock.getChildCount(); i++) {
                    pregnantBlock.getChildAt(i).setEnabled(false);
                }

                breastfeedingBlock.setFocusableInTouchMode(false);
                breastfeedingBlock.setClickable(false);
                breastfeedingBlock.setFocusable(false);
                breastfeedingBlock.setAlpha(0.5f);
                for (int i = 0; i < breastfeedingBlock.getChildCount(); i++) {
                    breastfeedingBlock.getChildAt(i).setEnabled(false);
                }
            }
        }
    }

    // Refresh UI for "pregnant" selection
    public void refreshPregnant() {
        // This write happens on every refresh, including the ones onCreateView makes, so just
        // creating this page's view resets the flag to false.
        AdLayoutHelper.saveBoolean(preferences.preferences, "set_manually_goal", false);
        if (preferences.preferences.getBoolean("is_pregnant", false)) {
            AdLayoutHelper.setLayoutBackground(context, R.drawable.rdo_gender_select, pregnantBlock);
            imgPregnant.setImageResource(R.drawable.pregnant_selected);
        } else {
            AdLayoutHelper.setLayoutBackground(context, R.drawable.rdo_gender_regular, pregnantBlock);
            imgPregnant.setImageResource(R.drawable.pregnant);
        }
    }

    // Refresh UI for "breastfeeding" selection
    public void refreshBreastfeeding() {
        AdLayoutHelper.saveBoolean(preferences.preferences, "set_manually_goal", false);
        if (preferences.preferences.getBoolean("is_breastfeeding", false)) {
            AdLayoutHelper.setLayoutBackground(context, R.drawable.rdo_gender_select, breastfeedingBlock);
            imgBreastfeeding.setImageResource(R.drawable.breastfeeding_selected);
        } else {
            AdLayoutHelper.setLayoutBackground(context, R.drawable.rdo_gender_regular, breastfeedingBlock);
            imgBreastfeeding.setImageResource(R.drawable.breastfeeding);
        }
    }

    // Refresh UI for "active/not active" selection
    public void refreshActive() {
        AdLayoutHelper.saveBoolean(preferences.preferences, "set_manually_goal", false);
        if (preferences.preferences.getBoolean("is_active", false)) {
            AdLayoutHelper.setLayoutBackground(context, R.drawable.rdo_gender_select, activeBlock);
            imgActive.setImageResource(R.drawable.active_selected);
        } else {
            AdLayoutHelper.setLayoutBackground(context, R.drawable.rdo_gender_regular, activeBlock);
            imgActive.setImageResource(R.drawable.active);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the returned view is attached to the container by the
        // fragment machinery.
        rootView = inflater.inflate(R.layout.screen_onboarding_seven, container, false);
        activeBlock = rootView.findViewById(R.id.active_block);
        pregnantBlock = rootView.findViewById(R.id.pregnant_block);
        breastfeedingBlock = rootView.findViewById(R.id.breastfeeding_block);
        imgActive = rootView.findViewById(R.id.img_active);
        imgPregnant = rootView.findViewById(R.id.img_pregnant);
        imgBreastfeeding = rootView.findViewById(R.id.img_breastfeeding);
        // Initial paint from the stored flags. Each of these three calls also writes
        // "set_manually_goal" as false.
        refreshActive();
        refreshBreastfeeding();
        refreshPregnant();
        // Each listener holds this fragment and so can reach its preferences and refresh methods.
        activeBlock.setOnClickListener(new ActiveToggleClickListener(this));
        pregnantBlock.setOnClickListener(new PregnantToggleClickListener(this));
        breastfeedingBlock.setOnClickListener(new BreastfeedingToggleClickListener(this));
        return rootView;
    }
}
