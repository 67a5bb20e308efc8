/*
 * Onboarding page where the user picks a gender and enters a name. Both are read from and written
 * straight to shared preferences. The fragment finds its views, restores the saved name and gender
 * highlight, then attaches listeners. Taps on the male or female blocks go through their click
 * listeners. Name edits are persisted by UserNameWatcher, which reads userNameInput back from this
 * fragment.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.lorritor.blood.thremometer_diary.intouch.R;

import app.helpers2.AdLayoutHelper;
import app.ui.start.BaseFragment;

public class GenderOnboardingFragment extends BaseFragment {
    public ImageView maleImage, femaleImage;
    public RelativeLayout maleBlock,femaleBlock;
    public View rootView;
    public AppCompatEditText userNameInput;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.screen_onboarding_two, container, false);

        maleBlock = rootView.findViewById(R.id.male_block);
        maleImage = rootView.findViewById(R.id.img_male);
        AppCompatTextView maleLabel = rootView.findViewById(R.id.lbl_male);
        femaleBlock = rootView.findViewById(R.id.female_block);
        femaleImage = rootView.findViewById(R.id.img_female);
        AppCompatTextView femaleLabel = rootView.findViewById(R.id.lbl_female);
        userNameInput = rootView.findViewById(R.id.txt_user_name);

        // The click listeners get this fragment and read its fields, so they are attached only
        // after every view field is assigned.
        maleBlock.setOnClickListener(new MaleBlockClickListener(this));
        femaleBlock.setOnClickListener(new FemaleBlockClickListener(this));

        userNameInput.setText(preferences.preferences.getString("user_name", ""));
        // The stored flag is inverted because updateGenderSelection(true) means male and stores
        // user_gender false. Stored false gives true here: the male block is highlighted and false
        // is stored again. This call must follow the findViewById lookups, since it uses the block
        // and image fields.
        updateGenderSelection(!preferences.preferences.getBoolean("user_gender", false));

        // The watcher is added after setText, so restoring the saved name does not trigger a
        // redundant write.
        userNameInput.addTextChangedListener(new UserNameWatcher(this));

        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * true selects male, and false selects female. Each call persists the choice with synchronous
     * commits and restyles both blocks, so exactly one block looks selected.
     */
    public void updateGenderSelection(boolean gender) {
        // Every call drops the manual-goal flag, including the one made while the view is first
        // built. Just showing this page therefore clears set_manually_goal.
        preferences.preferences.edit().putBoolean("set_manually_goal", false).commit();
        if (gender) {
            preferences.preferences.edit().putBoolean("user_gender", false).commit();
            // Choosing male also clears the pregnancy and breastfeeding flags. The female branch
            // leaves them unchanged.
            preferences.preferences.edit().putBoolean("is_pregnant", false).commit();
            preferences.preferences.edit().putBoolean("is_breastfeeding", false).commit();
            AdLayoutHelper.setLayoutBackground(context, R.drawable.rdo_gender_select, maleBlock);
            maleImage.setImageResource(R.drawable.ic_male_selected);
            AdLayoutHelper.setLayoutBackground(context, R.drawable.rdo_gender_regular, femaleBlock);
            femaleImage.setImageResource(R.drawable.ic_female_normal);
        } else {
            preferences.preferences.edit().putBoolean("user_gender", true).commit();
            AdLayoutHelper.setLayoutBackground(context, R.drawable.rdo_gender_regular, maleBlock);
            maleImage.setImageResource(R.drawable.ic_male_normal);
            AdLayoutHelper.setLayoutBackground(context, R.drawable.rdo_gender_select, femaleBlock);
            femaleImage.setImageResource(R.drawable.ic_female_selected);
        }
    }
}
