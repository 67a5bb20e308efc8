/*
 * Base Activity whose onCreate fills public helper fields for subclasses: context and activity
 * both point at this screen, each helper is built on them, and initializer.initialize() runs last,
 * after every field is set. Subclasses must call super.onCreate before touching these fields,
 * which stay null until then.
 */
package app.screens;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import app.helpers.DateFormatter;
import app.helpers.DialogHelper;
import app.helpers.Initializer;
import app.helpers.PreferenceHelper;
import app.helpers.ResourceManager;
import app.helpers.StringHelper;

public class ShareActivity extends Activity {


    public Context context;
    public Activity activity;
    public Initializer initializer;
    public DialogHelper dialogHelper;
    public DateFormatter dateFormatter;
    public Intent intent;
    public ResourceManager resourceManager;
    public StringHelper stringHelper;
    public PreferenceHelper preferences;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        initializer = new Initializer(context, activity);
        dialogHelper = new DialogHelper(context);
        dateFormatter = new DateFormatter();
        resourceManager = new ResourceManager(context, activity);

        new ArrayList<>();
        new Intent(Intent.ACTION_SEND);

        stringHelper = new StringHelper(context, activity);
        preferences = new PreferenceHelper(context, activity);




        // Called only after every helper field has been assigned.
        initializer.initialize();
    }
}
