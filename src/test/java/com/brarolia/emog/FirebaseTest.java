/*
 * Robolectric tests of the Firebase wiring. The messaging service that the manifest declares must
 * turn both data-only and notification-only messages into notifications on the app's channel, and
 * must log a new token without including it. Home must show news values published to Remote Config
 * and keep its default text for keys that were not published. Published values are cleared after
 * each test so one test's news cannot reach the next.
 */
package com.brarolia.emog;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.util.Log;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.remoteconfig.RemoteConfigServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Push messages become notifications, and Home shows the news from Remote Config. */
@RunWith(RobolectricTestRunner.class)
public class FirebaseTest {

    @Before
    public void setUp() {
        Host.start();
    }

    @After
    public void unpublish() {
        // Publishing an empty map after each test stops one test's news from reaching the next.
        RemoteConfigServer.publish(Collections.<String, String>emptyMap());
    }

    /** The service the manifest declares for the messaging event, started as the phone would. */
    private static FirebaseMessagingService messagingService() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Looks the service up by its intent action in this package rather than by class name, so
        // the test follows whatever the manifest declares.
        List<ResolveInfo> found = app.getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        // Exactly one service may answer the action; a second declaration fails here.
        assertEquals(1, found.size());
        return Robolectric.setupService(
                Class.forName(found.get(0).serviceInfo.name).asSubclass(FirebaseMessagingService.class));
    }

    @Test
    public void dataAndNotificationPayloadsEachPostANotification() throws Exception {
        FirebaseMessagingService service = messagingService();
        Map<String, String> data = new HashMap<>();
        data.put("title", "New levels");
        data.put("body", "Track B has more emojis");
        // One message carries only data and the other only a notification part; each must produce
        // its own notification.
        service.onMessageReceived(new RemoteMessage(data, null));
        service.onMessageReceived(new RemoteMessage(null, new RemoteMessage.Notification("Hello", "Play today")));

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel must exist, because posts on a missing channel are not shown on Android 8
        // and later.
        assertNotNull(manager.getNotificationChannel("com.brarolia.emog"));
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(2, posted.size());
        // Keyed by title so the check does not depend on the order of the two posts.
        Map<String, String> shown = new HashMap<>();
        for (Notification notification : posted) {
            assertEquals("com.brarolia.emog", notification.getChannelId());
            assertEquals(R.drawable.app_icon, notification.getSmallIcon().getResId());
            shown.put(notification.extras.getString(Notification.EXTRA_TITLE),
                    notification.extras.getString(Notification.EXTRA_TEXT));
        }
        assertEquals("Track B has more emojis", shown.get("New levels"));
        assertEquals("Play today", shown.get("Hello"));
    }

    @Test
    public void aNewTokenIsLoggedWithoutTheToken() throws Exception {
        messagingService().onNewToken("secret-token");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("TOKENFIREBASE");
        assertEquals(1, logs.size());
        assertEquals(Log.DEBUG, logs.get(0).type);
        // There must be exactly one debug entry under the tag, and it must not contain the token
        // value.
        assertFalse(logs.get(0).msg.contains("secret-token"));
    }

    @Test
    public void homeShowsFetchedNewsOverTheDefaults() {
        Map<String, String> news = new HashMap<>();
        news.put("news_1", "Level 11 is coming");
        news.put("news_2", "Double scores this week");
        RemoteConfigServer.publish(news);
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        assertEquals("Level 11 is coming", ((TextView) home.findViewById(R.id.news1)).getText().toString());
        assertEquals("Double scores this week", ((TextView) home.findViewById(R.id.news2)).getText().toString());
        // news_3 was not published, so it must keep the default text.
        assertEquals("Sign in with Google to keep your profile.",
                ((TextView) home.findViewById(R.id.news3)).getText().toString());
    }
}
