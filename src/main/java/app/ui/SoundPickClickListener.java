/*
 * Opens a bottom sheet listing the reminder screen's sounds. Each click builds a new sheet and a
 * new SoundAdapter and stores both on the screen, replacing earlier ones. Item choices go to
 * ReminderSoundListener, and the cancel text goes to SoundSheetDismissClickListener; both get the
 * screen rather than the sheet.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galbetor.waterdiary.ScreenReminder;
import com.lorritor.blood.thremometer_diary.intouch.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.ui.adapter.SoundAdapter;

public class SoundPickClickListener implements View.OnClickListener {
    public final ScreenReminder screen;

    public SoundPickClickListener(ScreenReminder screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.soundDialog = new BottomSheetDialog(screen.context);
        LayoutInflater inflater = LayoutInflater.from(screen.context);
        View dialogView = inflater.inflate(R.layout.dialog_sound_pick, null, false);
        RecyclerView soundRecyclerView = dialogView.findViewById(R.id.soundRecyclerView);
        // The adapter is built over screen.sounds and kept in screen.soundAdapter, so code holding
        // the screen can reach the list now on display.
        screen.soundAdapter = new SoundAdapter(screen.context, screen.sounds, new ReminderSoundListener(screen));
        soundRecyclerView.setLayoutManager(new LinearLayoutManager(screen.context, LinearLayoutManager.VERTICAL, false));
        soundRecyclerView.setAdapter(screen.soundAdapter);
        TextView btnCancel = dialogView.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new SoundSheetDismissClickListener(screen));
        // The content is set on the sheet stored in the screen field, the same one assigned at the
        // top of this method.
        screen.soundDialog.setContentView(dialogView);
        screen.soundDialog.show();
    }
}
