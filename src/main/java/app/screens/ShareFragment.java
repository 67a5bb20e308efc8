/*
 * Fragment base that builds the same helper set as the shared activities, but does it in onAttach
 * from the host activity rather than from itself. The fields are null before the fragment is
 * attached, and after onAttach they all hold helpers bound to that one activity.
 */
package app.screens;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import app.helpers.DateFormatter;
import app.helpers.DialogHelper;
import app.helpers.Initializer;
import app.helpers.PreferenceHelper;
import app.helpers.ResourceManager;
import app.helpers.StringHelper;

public class ShareFragment extends Fragment {


    public Context context;
    public Activity activity;
    public Initializer initializer;
    public DialogHelper dialogHelper;
    public DateFormatter dateFormatter;
    public ResourceManager resourceManager;
    public StringHelper stringHelper;
    public PreferenceHelper preferences;


    @Override
    public void onAttach(Context context) {
        // The context argument is not stored; the fields take getActivity() instead.
        super.onAttach(context);
        // getActivity() supplies both the context and the activity here, so the two fields hold the
        // same object.
        this.context = getActivity();
        this.activity = getActivity();
        initializer = new Initializer(this.context, activity);
        dialogHelper = new DialogHelper(this.context);
        dateFormatter = new DateFormatter();
        resourceManager = new ResourceManager(this.context, activity);

        new ArrayList<>();
        new Intent(Intent.ACTION_SEND);

        stringHelper = new StringHelper(this.context, activity);
        // Preferences come from the same default store that the activity bases use.
        preferences = new PreferenceHelper(this.context, activity);



        // Runs inside onAttach, after every helper field is assigned.
        initializer.initialize();

    }
}
