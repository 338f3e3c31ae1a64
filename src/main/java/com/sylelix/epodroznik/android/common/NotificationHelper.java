/*
 * Wraps the system NotificationManager taken from the application context: it creates a silent
 * course channel on API level 26 and above and forwards notify and cancel calls by id. On those
 * versions, notifications that target COURSE_CHANNEL_ID depend on registerNotificationChannels
 * having run first, because the channel is created only there.
 */
package com.sylelix.epodroznik.android.common;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.sylelix.epodroznik.onboard.R;

public class NotificationHelper {
    public static final String COURSE_CHANNEL_ID = "COURSE_CHANNEL_ID";
    private Context context;
    private NotificationManager notificationManager;

    public NotificationHelper(Application application) {
        this.context = application;
        this.notificationManager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void registerNotificationChannels() {
        if (isNotificationSettingsManagedBySystem()) {
            // Skips creation when the channel already exists, so repeated calls leave any settings
            // the user has changed untouched.
            if (notificationManager.getNotificationChannel(COURSE_CHANNEL_ID) == null) {
                String name = context.getString(R.string.course_notification_channel_description);
                NotificationChannel newChannel = new NotificationChannel(COURSE_CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT);
                newChannel.enableLights(false);
                newChannel.enableVibration(false);
                // A null sound plus disabled lights and vibration make the channel silent; the
                // system keeps these settings once the channel exists, so later edits here do not
                // reach an existing channel.
                newChannel.setSound(null, null);
                notificationManager.createNotificationChannel(newChannel);
            }
        }
    }

    public void notify(int id, Notification notification) {
        notificationManager.notify(id, notification);
    }

    public void cancel(int id) {
        notificationManager.cancel(id);
    }

    /**
     * Notification channels exist only from API level 26 (Android O), so this check gates all
     * channel calls.
     */
    public static boolean isNotificationSettingsManagedBySystem() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
