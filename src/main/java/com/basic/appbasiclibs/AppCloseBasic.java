/*
 * Ends a task without showing anything: launch starts this activity as the only member of a
 * cleared new task, kept out of recents and without animation, and onCreate at once finishes it
 * and removes that task.
 */
package com.basic.appbasiclibs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class AppCloseBasic extends Activity {    public static void launch(Context c) {        Intent i = new Intent(c, AppCloseBasic.class);        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK                | Intent.FLAG_ACTIVITY_CLEAR_TASK                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS                | Intent.FLAG_ACTIVITY_NO_ANIMATION);        c.startActivity(i);    }    @Override    public void onCreate(Bundle savedInstanceState) {        super.onCreate(savedInstanceState);        finishAndRemoveTask();    }}
