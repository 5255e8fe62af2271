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

import unnamed.BigPictureNotificationStyle;
import unnamed.BigTextNotificationStyle;
import unnamed.CompactMap;
import unnamed.ContextHelper;
import unnamed.NotificationBuilder;
import unnamed.NotificationManagerWrapper;
import unnamed.NotificationSideChannel;
import unnamed.PictureLoader;
import unnamed.PictureRequest;
import unnamed.PictureRequestOptions;
import unnamed.PushMessage;
import unnamed.PushNotification;
import unnamed.PushNotificationParams;
import unnamed.PushSettings;
import unnamed.SideChannelNotifyTask;

public class PushMessagingService extends FirebaseMessagingService {
    @Override
    public final void c(PushMessage message) {
        String from;
        String title;
        String image;
        String channel;
        Bundle bundle = message.bundle;
        // Builds the notification part from the raw bundle only if it is still null and the bundle
        // carries notification keys; the result is stored back on the message.
        if (message.notification == null && PushNotificationParams.hasNotification(bundle)) {
            message.notification = new PushNotification(new PushNotificationParams(bundle));
        }
        PushNotification notificationData = message.notification;
        // Computed only when data is null and then stored on the message, so later reads reuse the
        // same filtered map.
        if (message.data == null) {
            // Keep only plain string entries that are not internal messaging keys
            CompactMap filtered = new CompactMap(0);
            for (String key : message.bundle.keySet()) {
                Object obj = message.bundle.get(key);
                if (obj instanceof String) {
                    String value = (String) obj;
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                        filtered.put(key, value);
                    }
                }
            }
            message.data = filtered;
        }
        HashMap map = new HashMap(message.data);
        // from ends up as the heading shown as the content title and title as the body text.
        if (notificationData == null) {
            from = null;
        } else {
            from = (String) notificationData.title;
        }
        String extra = (String) map.get("title");
        // Example: an empty notification title with data title "New walls" gives from = "New
        // walls"; a non-empty notification title wins over the data key.
        if (TextUtils.isEmpty(from)) {
            from = extra;
        }
        if (notificationData == null) {
            title = null;
        } else {
            title = (String) notificationData.body;
        }
        String extra2 = (String) map.get("body");
        if (TextUtils.isEmpty(title)) {
            title = extra2;
        }
        if (notificationData != null) {
            String notificationImage = (String) notificationData.imageUrl;
            // imageUrl is parsed to a Uri and turned back into a string, so image is the
            // notification image URL when present, else null.
            if ((notificationImage != null ? Uri.parse(notificationImage) : null) != null) {
                String notificationImageUrl = (String) notificationData.imageUrl;
                image = (notificationImageUrl != null ? Uri.parse(notificationImageUrl) : null).toString();
            } else {
                image = null;
            }
        } else {
            image = null;
        }
        String extra3 = (String) map.get("image");
        if (TextUtils.isEmpty(image)) {
            image = extra3;
        }
        if (notificationData == null) {
            channel = null;
        } else {
            // The notification tag becomes the tag passed to notify and cancel below, not the
            // channel id.
            channel = (String) notificationData.tag;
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
        if (Build.VERSION.SDK_INT < 33 || ContextHelper.checkPermission(this, "android.permission.POST_NOTIFICATIONS") == 0) {
            NotificationManagerWrapper managerWrapper = new NotificationManagerWrapper(this);
            if (managerWrapper.notificationManager.areNotificationsEnabled()) {
                if (TextUtils.isEmpty(open)) {
                    // Default value for the open extra when the data has none.
                    open = "recent";
                }
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so each new
                // push overwrites the open extra of the previous one.
                PendingIntent pIntent = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class)
                        .addFlags(872415232)
                        .putExtra("com.in.hdwallpapersapp.extra.FROM_PUSH", true)
                        .putExtra("open", open),
                        PendingIntent.FLAG_IMMUTABLE |
                                PendingIntent.FLAG_UPDATE_CURRENT
                );
                NotificationBuilder titleBuilder = new NotificationBuilder(this, getString(R.string.push_channel_id));
                titleBuilder.notification.icon = 2131165450;
                titleBuilder.color = getColor(R.color.selected_color);
                titleBuilder.contentTitle = NotificationBuilder.limitLength(from);
                titleBuilder.contentText = NotificationBuilder.limitLength(title);
                titleBuilder.setAutoCancel(true);
                titleBuilder.contentIntent = pIntent;
                Bitmap bitmap = null;
                // Only https URLs are fetched; any other scheme, or an empty image, goes straight
                // to the text style.
                if (!TextUtils.isEmpty(image) && image.startsWith("https://")) {
                    try {
                        PictureRequest imageRequest = PictureLoader.get().load(image);
                        PictureRequestOptions options = imageRequest.options;
                        // resize gets 1080 and 0, and the guard below throws only if targetHeight
                        // and targetWidth are both still 0. Any exception here, including a failed
                        // fetch, is logged and leaves bitmap null, so the notification still goes
                        // out with text.
                        options.resize(1080, 0);
                        if (options.targetHeight == 0 && options.targetWidth == 0) {
                            throw new IllegalStateException("onlyScaleDown can not be applied without resize");
                        }
                        options.onlyScaleDown = true;
                        bitmap = imageRequest.fetchBitmap();
                    } catch (Exception e) {
                        Log.w("Push", "picture: " + e);
                        bitmap = null;
                    }
                }
                // One fetched bitmap backs both the large icon and the big picture; bigLargeIcon
                // is set to null with bigLargeIconSet true.
                if (bitmap != null) {
                    IconCompat largeIcon = new IconCompat(1);
                    largeIcon.b = bitmap;
                    titleBuilder.largeIcon = largeIcon;
                    BigPictureNotificationStyle notif = new BigPictureNotificationStyle();
                    IconCompat picture = new IconCompat(1);
                    picture.b = bitmap;
                    notif.picture = picture;
                    notif.bigLargeIcon = null;
                    notif.bigLargeIconSet = true;
                    titleBuilder.setStyle(notif);
                } else if (!TextUtils.isEmpty(title)) {
                    BigTextNotificationStyle style = new BigTextNotificationStyle();
                    style.bigText = NotificationBuilder.limitLength(title);
                    titleBuilder.setStyle(style);
                }
                // The tag defaults to new_wallpapers; with a fixed id of 0, a later push with the
                // same tag replaces this notification instead of adding another.
                if (TextUtils.isEmpty(channel)) {
                    channel = "new_wallpapers";
                }
                Notification notification = titleBuilder.build();
                BaseBundle extras = notification.extras;
                // When the built notification asks for the side channel, it is posted through one
                // shared NotificationSideChannel, created lazily under sideChannelLock, and any
                // system copy with the same tag and id 0 is cancelled.
                if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
                    SideChannelNotifyTask notifyTask = new SideChannelNotifyTask(managerWrapper.context.getPackageName(), channel, notification);
                    synchronized (NotificationManagerWrapper.sideChannelLock) {
                        NotificationSideChannel sideChannel = NotificationManagerWrapper.sideChannelInstance;
                        if (sideChannel == null) {
                            sideChannel = new NotificationSideChannel(managerWrapper.context.getApplicationContext());
                            NotificationManagerWrapper.sideChannelInstance = sideChannel;
                        }
                        sideChannel.handler.obtainMessage(0, notifyTask).sendToTarget();
                    }
                    managerWrapper.notificationManager.cancel(channel, 0);
                } else {
                    managerWrapper.notificationManager.notify(channel, 0, notification);
                }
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
