package com.lorritor.blood.thremometer_diary.intouch;

import android.content.Context;

import app.ads.PreferenceStore;

/**
 * The main menu's hold on the interstitial settings. They live in the "Fever" preferences of
 * PreferenceStore, which AdManager reads back on every getInstance.
 */
public class AdPrefs {

    /**
     * Opens the shared "Fever" preferences.
     */
    public static void init(Context context) {
        PreferenceStore.getInstance(context);
    }

    /**
     * Stores the click limit under "counter", the key AdManager reads into clickLimit.
     */
    public static void setInterval(Context context, int interval) {
        // apply writes to disk in the background, but the new value is visible at once to every
        // reader of the same preferences.
        PreferenceStore.getInstance(context).prefs.edit().putInt("counter", interval).apply();
    }

    /**
     * Called when the menu is left through Back. Nothing is kept for the exit, so there is nothing
     * to do here.
     */
    public static void onExit() {
    }
}
