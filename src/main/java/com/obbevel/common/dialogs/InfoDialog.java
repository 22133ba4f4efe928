package com.obbevel.common.dialogs;

import android.app.AlertDialog;

import com.obbevel.common.activity.ActivityRegistry;

public class InfoDialog {

    /**
     * Shows a dialog with a title, a message and one closing button on the registered activity, unless it is closing.
     */
    public static void show(int title, int message, int button) {
        if (ActivityRegistry.getActivity().isFinishing() || ActivityRegistry.getActivity().isDestroyed())
            return;
        new AlertDialog.Builder(ActivityRegistry.getActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(button, null)
                .show();
    }
}
