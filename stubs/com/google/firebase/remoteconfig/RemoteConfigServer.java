/*
 * Stand-in for Firebase Remote Config's server side, which a run here cannot reach: the values
 * published on it (none until publish is called) are what FirebaseRemoteConfig.fetch gets.
 */
package com.google.firebase.remoteconfig;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RemoteConfigServer {
    private static Map<String, String> published = Collections.emptyMap();

    private RemoteConfigServer() {
    }

    public static synchronized void publish(Map<String, String> values) {
        published = Collections.unmodifiableMap(new HashMap<>(values));
    }

    static synchronized Map<String, String> published() {
        return published;
    }
}
