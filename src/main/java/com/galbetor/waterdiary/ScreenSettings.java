/*
 * Builds the settings screen by binding the toolbar, the backup and restore row, the weight row
 * and two switches. It fills in localized labels, hides the right toolbar icon and gives each row
 * and switch a listener that receives this activity. Both switches start from stored booleans
 * whose keys are disable flags, so a checked switch means the stored flag is true. The lifecycle
 * overrides other than onCreate only call the superclass.
 */
package com.galbetor.waterdiary;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import app.ui.BackupRestoreClickListener;
import app.ui.LeftIconClickListener;
import app.ui.NotificationToggleListener;
import app.ui.SoundToggleListener;
import app.ui.WeightClickListener;
import app.ui.start.AppBaseActivity;

import com.lorritor.blood.thremometer_diary.intouch.R;

public class ScreenSettings extends AppBaseActivity {

    public AppCompatTextView
            toolbarTitle,
            restoreAndBackupLabel;


    public SwitchCompat
            notificationSwitch,
            soundSwitch;


    public LinearLayout
            leftIconBlock,
            rightIconBlock,
            backupRestoreBlock,
            weightBlock;

    /**
     * The intent of the profile screen, opened from the weight row (WeightClickListener).
     */
    public Intent profileIntent;

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.screen_settings);

        // The navigation bar takes the color resource str_green_card, read through the inherited
        // activity field.
        getWindow().setNavigationBarColor(activity.getResources().getColor(R.color.str_green_card));

        rightIconBlock = findViewById(R.id.right_icon_block);
        leftIconBlock = findViewById(R.id.left_icon_block);
        toolbarTitle = findViewById(R.id.lbl_toolbar_title);
        backupRestoreBlock = findViewById(R.id.backup_restore_block);
        weightBlock = findViewById(R.id.weight_block);
        notificationSwitch = findViewById(R.id.switch_notification);
        soundSwitch = findViewById(R.id.switch_sound);

        restoreAndBackupLabel = findViewById(R.id.lbl_restore_and_backup);

        restoreAndBackupLabel.setText(resourceManager.getString(R.string.str_backup_and_restore));
        toolbarTitle.setText(resourceManager.getString(R.string.str_settings));

        leftIconBlock.setOnClickListener(new LeftIconClickListener(this));
        // The toolbar's right icon block is hidden and gets no listener, so only the left icon
        // responds.
        rightIconBlock.setVisibility(LinearLayout.GONE);
        backupRestoreBlock.setOnClickListener(new BackupRestoreClickListener(this));
        weightBlock.setOnClickListener(new WeightClickListener(this));


        // The checked state is set before the listener is attached, so loading the stored value
        // cannot trigger NotificationToggleListener. A missing key reads as false and leaves the
        // switch unchecked.
        notificationSwitch.setChecked(preferences.preferences.getBoolean("disable_notification", false));
        notificationSwitch.setOnCheckedChangeListener(new NotificationToggleListener(this));

        // The same order applies here: the stored sound flag, false by default, is set before
        // SoundToggleListener is attached.
        soundSwitch.setChecked(preferences.preferences.getBoolean("disable_sound_when_add_water", false));
        soundSwitch.setOnCheckedChangeListener(new SoundToggleListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
