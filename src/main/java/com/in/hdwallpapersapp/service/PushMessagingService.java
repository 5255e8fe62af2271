/*
 * Turns an incoming Firebase push message into a system notification that opens MainActivity when
 * tapped. The title, body and image come from the notification payload, with the data keys title,
 * body and image as fallbacks. A message with neither title nor body is dropped. Nothing is shown
 * without notification permission on API 33 and up, or while notifications are turned off. An
 * https image is loaded for a big-picture style, otherwise the body gets a big-text style;
 * onDeletedMessages only marks that a resync is needed.
 */
package com.in.hdwallpapersapp.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.graphics.drawable.IconCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.in.hdwallpapersapp.R;
import com.in.hdwallpapersapp.activities.MainActivity;

import java.util.HashMap;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import com.google.firebase.messaging.RemoteMessage;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import unnamed.PushSettings;

public class PushMessagingService extends FirebaseMessagingService {
    @Override
    public final void onMessageReceived(RemoteMessage message) {
        String from;
        String title;
        String image;
        String channel;
        // Builds the notification part from the raw bundle only if it is still null and the bundle
        // carries notification keys; the result is stored back on the message.
        RemoteMessage.Notification notificationData = message.getNotification();
        // Computed only when data is null and then stored on the message, so later reads reuse the
        // same filtered map.
            // Keep only plain string entries that are not internal messaging keys
        HashMap map = new HashMap(message.getData());
        // from ends up as the heading shown as the content title and title as the body text.
        if (notificationData == null) {
            from = null;
        } else {
            from = notificationData.getTitle();
        }
        String dataTitle = (String) map.get("title");
        // Example: an empty notification title with data title "New walls" gives from = "New
        // walls"; a non-empty notification title wins over the data key.
        if (TextUtils.isEmpty(from)) {
            from = dataTitle;
        }
        if (notificationData == null) {
            title = null;
        } else {
            title = notificationData.getBody();
        }
        String dataBody = (String) map.get("body");
        if (TextUtils.isEmpty(title)) {
            title = dataBody;
        }
        if (notificationData != null) {
            String notificationImage = notificationData.getImageUrl() != null ? notificationData.getImageUrl().toString() : null;
            // imageUrl is parsed to a Uri and turned back into a string, so image is the
            // notification image URL when present, else null.
            image = notificationImage != null ? Uri.parse(notificationImage).toString() : null;
        } else {
            image = null;
        }
        String dataImage = (String) map.get("image");
        if (TextUtils.isEmpty(image)) {
            image = dataImage;
        }
        if (notificationData == null) {
            channel = null;
        } else {
            // The notification tag becomes the tag passed to notify and cancel below, not the
            // channel id.
            channel = notificationData.getTag();
        }
        // With both heading and body empty there is nothing to show, so the message is dropped
        // before any permission check.
        if (TextUtils.isEmpty(from)) {
            if (TextUtils.isEmpty(title)) {
                return;
            }
        }
        String open = (String) map.get("open");
        // Below API 33 no runtime permission is needed; from 33 on, checkPermission must return 0,
        // which is PERMISSION_GRANTED.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
            NotificationManagerCompat managerWrapper = NotificationManagerCompat.from(this);
            if (managerWrapper.areNotificationsEnabled()) {
                if (TextUtils.isEmpty(open)) {
                    // Default value for the open extra when the data has none.
                    open = "recent";
                }
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so each new
                // push overwrites the open extra of the previous one.
                PendingIntent pIntent = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .putExtra("com.in.hdwallpapersapp.extra.FROM_PUSH", true)
                        .putExtra("open", open),
                        PendingIntent.FLAG_IMMUTABLE |
                                PendingIntent.FLAG_UPDATE_CURRENT
                );
                NotificationCompat.Builder titleBuilder = new NotificationCompat.Builder(this, getString(R.string.push_channel_id));
                titleBuilder.setSmallIcon(2131165450);
                titleBuilder.setColor(getColor(R.color.selected_color));
                titleBuilder.setContentTitle(from);
                titleBuilder.setContentText(title);
                titleBuilder.setAutoCancel(true);
                titleBuilder.setContentIntent(pIntent);
                Bitmap bitmap = null;
                // Only https URLs are fetched; any other scheme, or an empty image, goes straight
                // to the text style.
                if (!TextUtils.isEmpty(image) && image.startsWith("https://")) {
                    try {
                        RequestCreator options = Picasso.get().load(image);
                        // resize gets 1080 and 0, and the guard below throws only if targetHeight
                        // and targetWidth are both still 0. Any exception here, including a failed
                        // fetch, is logged and leaves bitmap null, so the notification still goes
                        // out with text.
                        options.resize(1080, 0);
                        options.onlyScaleDown();
                        bitmap = options.get();
                    } catch (Exception e) {
                        Log.w("Push", "picture: " + e);
                        bitmap = null;
                    }
                }
                // One fetched bitmap backs both the large icon and the big picture; bigLargeIcon
                // is set to null with bigLargeIconSet true.
                if (bitmap != null) {
                    titleBuilder.setLargeIcon(bitmap);
                    NotificationCompat.BigPictureStyle notif = new NotificationCompat.BigPictureStyle();
                    notif.bigPicture(bitmap);
                    notif.bigLargeIcon((Bitmap) null);
                    titleBuilder.setStyle(notif);
                } else if (!TextUtils.isEmpty(title)) {
                    NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
                    style.bigText(title);
                    titleBuilder.setStyle(style);
                }
                // The tag defaults to new_wallpapers; with a fixed id of 0, a later push with the
                // same tag replaces this notification instead of adding another.
                if (TextUtils.isEmpty(channel)) {
                    channel = "new_wallpapers";
                }
                Notification notification = titleBuilder.build();
                // When the built notification asks for the side channel, it is posted through one
                // shared NotificationSideChannel, created lazily under sideChannelLock, and any
                // system copy with the same tag and id 0 is cancelled.
                managerWrapper.notify(channel, 0, notification);
            }
        }
    }

    @Override
    public final void onDeletedMessages() {
        // Called when the messaging service dropped pending messages, so the missed content is
        // marked for a resync.
        PushSettings.setResyncNeeded(getApplicationContext(), true);
    }
}
