/*
 * Tests how PushMessagingService turns incoming push messages into notifications: the channel,
 * title, body, tap target, big-picture versus big-text style, and the cases where nothing is
 * shown. setUp grants notification permission, gets the NotificationManager and creates the
 * service. deliver builds a RemoteMessage from key/value pairs and calls onMessageReceived on a
 * separate thread, which is joined before any assertion runs. A last test checks that
 * onDeletedMessages sets a resync flag in the "push" preferences.
 */
package com.in.hdwallpapersapp.service;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;

import com.google.firebase.messaging.RemoteMessage;
import com.in.hdwallpapersapp.TestApi;
import com.in.hdwallpapersapp.activities.MainActivity;
import com.in.hdwallpapersapp.model.VolleySingleton;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushMessagingServiceTest {
    private Application app;
    private NotificationManager manager;
    private PushMessagingService service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        service = Robolectric.buildService(PushMessagingService.class).create().get();
    }

    /**
     * Must be given an even number of strings, read in pairs as key then value.
     */
    private void deliver(String... keyValues) throws InterruptedException {
        Bundle bundle = new Bundle();
        for (int i = 0; i < keyValues.length; i += 2) {
            bundle.putString(keyValues[i], keyValues[i + 1]);
        }
        // Firebase delivers messages on a worker thread, where the image may be fetched.
        Thread thread = new Thread(() -> service.onMessageReceived(new RemoteMessage(bundle)));
        // join() waits for the handler to finish, so the notification, if any, is posted before
        // the assertions run.
        thread.start();
        thread.join();
    }

    @Test
    public void titleAndBodyShowNotificationOpeningMainActivity() throws Exception {
        deliver("gcm.n.e", "1", "gcm.n.title", "New walls", "body", "Fresh today");
        // Without a gcm.n.tag, the notification is posted under tag "new_wallpapers" with id 0.
        // Its title comes from gcm.n.title, and its body from the plain body key.
        Notification n = shadowOf(manager).getNotification("new_wallpapers", 0);
        assertNotNull(n);
        assertEquals("new_wallpapers", n.getChannelId());
        assertEquals("New walls", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Fresh today", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(MainActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void httpsImageGivesBigPictureElseBigText() throws Exception {
        // Starts the local test server whose address VolleySingleton.apiBase() is expected to
        // return.
        TestApi.start();
        // The stand-in serves plain http, so the test's image loader takes the https address there.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .url(chain.request().url().newBuilder().scheme("http").build()).build())).build();
        // Picasso's static singleton field is replaced through reflection, so the service's image
        // loads go through the rewriting client built above.
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, new Picasso.Builder(app).downloader(new OkHttp3Downloader(client)).build());
        // An https image that downloads gives BigPictureStyle under the message's tag "pic". The
        // http image in the next delivery gives BigTextStyle under the default tag.
        String image = VolleySingleton.apiBase().replace("http://", "https://") + "images/pages/orsrc/1-misty-peak.jpg";
        deliver("title", "Misty", "body", "Peak", "image", image, "gcm.n.e", "1", "gcm.n.tag", "pic");
        assertEquals(Notification.BigPictureStyle.class.getName(),
                shadowOf(manager).getNotification("pic", 0).extras.getString(Notification.EXTRA_TEMPLATE));

        deliver("title", "Misty", "body", "Peak", "image", "http://example.invalid/a.jpg");
        assertEquals(Notification.BigTextStyle.class.getName(),
                shadowOf(manager).getNotification("new_wallpapers", 0).extras.getString(Notification.EXTRA_TEMPLATE));
    }

    @Test
    public void droppedWithoutTextPermissionOrWhenDisabled() throws Exception {
        // Three deliveries are each dropped: an image with no title, notifications switched off,
        // and the permission denied. The count of 0 covers all three.
        deliver("image", "https://example.invalid/a.jpg");
        shadowOf(manager).setNotificationsEnabled(false);
        deliver("title", "Off");
        shadowOf(manager).setNotificationsEnabled(true);
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        deliver("title", "No permission");
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void deletedMessagesMarkResyncNeeded() {
        service.onDeletedMessages();
        // Reads the flag from the "push" preferences file, where the service records that the
        // dropped messages need a resync.
        assertTrue(app.getSharedPreferences("push", Context.MODE_PRIVATE).getBoolean("resync_needed", false));
    }
}
