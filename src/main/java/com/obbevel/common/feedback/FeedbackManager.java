/*
 * A single shared instance holds the vibrator service, taken in init from the application context.
 * trigger vibrates for 40 ms and does nothing before init has run.
 */
package com.obbevel.common.feedback;

import android.content.Context;
import android.os.Vibrator;

/**
 * Haptic feedback: a short vibration.
 */
public class FeedbackManager {

    private static final FeedbackManager instance = new FeedbackManager();
    private Vibrator vibrator;

    public static FeedbackManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        vibrator = (Vibrator) context.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
    }

    public void trigger() {
        if (vibrator != null)
            vibrator.vibrate(40);
    }
}
