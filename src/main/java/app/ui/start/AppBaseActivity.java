/*
 * After the inherited onCreate runs, builds an ActivitySetup, passing this activity as both
 * arguments.
 */
package app.ui.start;

import android.os.Bundle;

import app.screens.ShareActivity;
import app.setup.ActivitySetup;

public class AppBaseActivity extends ShareActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new ActivitySetup(this, this);
    }
}
