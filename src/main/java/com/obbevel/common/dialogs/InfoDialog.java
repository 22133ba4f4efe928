package com.obbevel.common.dialogs;

import android.app.Activity;
import android.app.AlertDialog;

import com.obbevel.common.activity.ActivityRegistry;

public class InfoDialog {

    /**
     * Shows a dialog with a title, a message and one closing button on the registered activity, unless it is closing.
     */
    public static void show(int title, int message, int button) {
        Activity activity = ActivityRegistry.getActivity();
        if (activity.isFinishing() || activity.isDestroyed())
            return;
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(button, null)
                .show();
    }
}
