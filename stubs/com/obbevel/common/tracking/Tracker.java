package com.obbevel.common.tracking;

import android.util.Log;

import com.obbevel.common.settings.Settings;
import com.obbevel.common.tracking.events.PushType;

/**
 * Stand-in for the analytics service: each event is one line in the log.
 */
public class Tracker {

    public static void trackPushOpened(PushType type) {
        Log.i("Tracker", "push opened: " + type);
    }

    public static void trackWelcome(Settings settings) {
        Log.i("Tracker", "welcome shown");
    }
}
