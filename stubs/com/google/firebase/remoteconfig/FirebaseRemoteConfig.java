/*
 * Stand-in for Firebase Remote Config (firebase-config), which needs Google's servers. It keeps the
 * defaults from an XML resource, fetches what RemoteConfigServer has published, and gives the
 * activated value of a key, else its default, else "".
 */
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.SystemClock;

import com.google.android.gms.tasks.Task;
import com.google.firebase.provider.FirebaseInitProvider;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final Context context;
    private final Map<String, String> defaults = new HashMap<>();
    private Map<String, String> active = new HashMap<>();
    private Map<String, String> fetched;
    private long lastFetchMillis = -1;
    private FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    /** One instance for each application, whose Context FirebaseInitProvider keeps. */
    public static synchronized FirebaseRemoteConfig getInstance() {
        Context context = FirebaseInitProvider.getApplicationContext();
        if (instance == null || instance.context != context)
            instance = new FirebaseRemoteConfig(context);
        return instance;
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        configSettings = settings;
    }

    public FirebaseRemoteConfigInfo getInfo() {
        return new FirebaseRemoteConfigInfo(configSettings);
    }

    /** Reads a defaultsMap of entry elements, each with a key and a value. */
    public void setDefaults(int resourceId) {
        XmlResourceParser parser = context.getResources().getXml(resourceId);
        try {
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "key".equals(parser.getName()))
                    key = parser.nextText();
                else if (event == XmlPullParser.START_TAG && "value".equals(parser.getName()))
                    value = parser.nextText();
                else if (event == XmlPullParser.END_TAG && "entry".equals(parser.getName()) && key != null)
                    defaults.put(key, value);
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalArgumentException("Bad Remote Config defaults resource", e);
        } finally {
            parser.close();
        }
    }

    /** Asks the server unless the last fetch is younger than cacheExpirationSeconds. */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        long now = SystemClock.elapsedRealtime();
        if (lastFetchMillis < 0 || now - lastFetchMillis >= cacheExpirationSeconds * 1000) {
            // The values are read on the calling thread before the task is returned; the real
            // fetch reaches the server in the background and completes its task later.
            fetched = RemoteConfigServer.published();
            lastFetchMillis = now;
        }
        return new Task<>(true);
    }

    /** Makes the last fetched values active; false when there are none not yet activated. */
    public boolean activateFetched() {
        if (fetched == null)
            return false;
        active = fetched;
        fetched = null;
        return true;
    }

    public String getString(String key) {
        if (active.containsKey(key))
            return active.get(key);
        if (defaults.containsKey(key))
            return defaults.get(key);
        return "";
    }
}
