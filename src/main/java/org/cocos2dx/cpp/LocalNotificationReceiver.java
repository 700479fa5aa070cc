/*
 * Turns an alarm broadcast into a visible notification. It reads the notification id and message
 * from the intent's extras, makes sure the channel exists, and posts an auto-cancelling
 * notification whose tap opens AppActivity.
 */
package org.cocos2dx.cpp;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.cocos2dx.jamms.christmas.R;

/**
 * push で設定したアラームを受け取り、メッセージを通知として表示する
 */
public class LocalNotificationReceiver extends BroadcastReceiver {

    private static final String CHANNEL_ID = "local_notification";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing id falls back to 0, so all such alarms share notification 0 and replace one
        // another.
        int id = intent.getIntExtra("notification_id", 0);
        String message = intent.getStringExtra("message");

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // This runs on every broadcast; creating a channel whose id already exists keeps the
        // existing channel, so in effect it is made once.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Notifications",
                NotificationManager.IMPORTANCE_DEFAULT));

        // タップでゲームを開く
        PendingIntent open = PendingIntent.getActivity(context, id, new Intent(context, AppActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new Notification.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentText(message)
                .setContentIntent(open)
                .setAutoCancel(true)
                .build();
        // The id is also the PendingIntent request code, so each id gets its own tap intent, and a
        // second alarm with the same id replaces the shown notification.
        manager.notify(id, notification);
    }
}
