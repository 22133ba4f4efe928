package com.obbevel.common.activity;

import android.app.Activity;

/**
 * Keeps the game's running activity, on which the library shows its dialogs.
 */
public class ActivityRegistry {

    private static Activity activity;

    public static void register(Activity current, String gameName) {
        activity = current;
    }

    public static Activity getActivity() {
        return activity;
    }
}
