/*
 * Handles each start intent on the IntentService worker thread. It reads the badge count and the
 * pushed JSON, makes sure the notification channel exists on Android O and later, and posts one
 * notification whose number drives the launcher badge. Every call reuses NOTIFICATION_ID, so each
 * new push replaces the previous notification instead of adding another.
 */
package com.jaltevia.android.app.ui.receiver;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.jaltevia.android.app.R;
import com.jaltevia.android.app.ui.activity.MainActivity;

import org.json.JSONObject;

/**
 * 推送到达后设置桌面角标：发一条带数字 badgeCount 的通知（桌面按它显示角标）。
 * json_notion 是推送内容（json），取其中的 title、content 作通知文字，url 在点通知时交给 MainActivity（mNotionUrl）。
 */
public class BadgeIntentService extends IntentService {

    private static final String CHANNEL_ID = "jkx_badge";
    private static final int NOTIFICATION_ID = 1001;

    public BadgeIntentService() {
        super("BadgeIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        int badgeCount = intent.getIntExtra("badgeCount", 0);
        JSONObject json;
        try {
            // A missing or malformed json_notion string ends in the catch with an empty object, so
            // the optString lookups below give empty text instead of failing the whole
            // notification.
            json = new JSONObject(intent.getStringExtra("json_notion"));
        } catch (Exception e) {
            json = new JSONObject();
        }
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26; this runs on every push, and setShowBadge lets the
        // launcher badge this channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.setShowBadge(true);
            manager.createNotificationChannel(channel);
        }
        Intent mainIntent = new Intent(this, MainActivity.class)
                .putExtra("mNotionUrl", json.optString("url"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT means each push overwrites the extras of the
        // same PendingIntent, so the latest url is the one delivered.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, mainIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The title falls back to the app name when the JSON has no title; setNumber carries
        // badgeCount, which is 0 when the extra is absent.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(json.optString("title", getString(R.string.app_name)))
                .setContentText(json.optString("content"))
                .setNumber(badgeCount)
                .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
