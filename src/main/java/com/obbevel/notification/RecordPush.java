/*
 * Each start command carries the game's preferences name and the activity class to open. It
 * cancels any pending reminder and schedules a new one DELAY_MS later on the main looper, so only
 * the latest start counts. When the reminder fires, it reads the push setting again, posts the
 * notification if push is still on, and stops the service. onDestroy removes a pending reminder.
 * START_REDELIVER_INTENT makes the system hand the intent back after the process is killed, and
 * that redelivery schedules a fresh full delay.
 */
package com.obbevel.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.obbevel.common.R;
import com.obbevel.common.settings.Settings;

/**
 * Reminds the player of the game a day after it was last started, unless the reminder has been switched
 * off since: names the best score when there is one, and opens the game with PushRecord or PushSimple set.
 */
public class RecordPush extends Service {

    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms. The L suffix keeps the multiplication in long.
     */
    public static final long DELAY_MS = 24L * 60 * 60 * 1000;
    private static final String CHANNEL = "record";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable reminder;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system can restart the service with a null intent; with no game name there is
        // nothing to schedule.
        if (intent == null)
            return START_NOT_STICKY;
        final String gameName = intent.getStringExtra("gamename");
        final String className = intent.getStringExtra("classname");
        if (reminder != null)
            handler.removeCallbacks(reminder);
        reminder = new Runnable() {
            @Override
            public void run() {
                // The setting is read when the reminder fires rather than when it is scheduled, so
                // switching push off during the day cancels that reminder.
                if (new Settings(RecordPush.this, gameName).isPushEnabled())
                    notifyPlayer(gameName, className);
                stopSelf();
            }
        };
        handler.postDelayed(reminder, DELAY_MS);
        return START_REDELIVER_INTENT;
    }

    private void notifyPlayer(String gameName, String className) {
        int best = new Settings(this, gameName).getBestScore();
        // The activity is started from a service context rather than an activity, which needs
        // FLAG_ACTIVITY_NEW_TASK.
        Intent open = new Intent().setClassName(this, className).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String text;
        // A best score of 0 gives the simple text and PushSimple. A best of 250 gives push_record
        // filled with 250 and PushRecord.
        if (best > 0) {
            open.putExtra("PushRecord", true);
            text = getString(R.string.push_record, best);
        } else {
            open.putExtra("PushSimple", true);
            text = getString(R.string.push_simple);
        }
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // From Android O on, a notification must belong to a channel, so the channel is created
        // before the builder is made with it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(this, CHANNEL);
        } else {
            builder = new Notification.Builder(this);
        }
        builder.setSmallIcon(R.drawable.icon)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(text)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(this, 0, open,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        // The fixed id 1 makes a new reminder replace one still showing.
        manager.notify(1, builder.build());
    }

    @Override
    public void onDestroy() {
        if (reminder != null)
            handler.removeCallbacks(reminder);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
