/*
 * AppCompatActivity counterpart of the shared base screen: onCreate points context and activity at
 * this instance, builds each helper on them, including a ShareHelper, and only then calls
 * initializer.initialize(). Subclasses can use these public fields only after super.onCreate has
 * run.
 */
package app.screens;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.helpers.DateFormatter;
import app.helpers.DialogHelper;
import app.helpers.Initializer;
import app.helpers.PreferenceHelper;
import app.helpers.ResourceManager;
import app.helpers.ShareHelper;
import app.helpers.StringHelper;

public class ShareCompatActivity extends AppCompatActivity {


    public Context context;
    public Activity activity;
    public Initializer initializer;
    public DialogHelper dialogHelper;
    public DateFormatter dateFormatter;
    public Intent intent;
    public ResourceManager resourceManager;
    public ShareHelper shareHelper;
    public StringHelper stringHelper;
    public PreferenceHelper preferences;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fields hold the same object; helpers take it through the Context field.
        context = this;
        activity = this;
        initializer = new Initializer(context, activity);
        dialogHelper = new DialogHelper(context);
        dateFormatter = new DateFormatter();
        resourceManager = new ResourceManager(context, activity);
        shareHelper = new ShareHelper(context, activity);
        stringHelper = new StringHelper(context, activity);
        preferences = new PreferenceHelper(context, activity);
        // This is the last step, after every helper field has been assigned.
        initializer.initialize();

    }
}
