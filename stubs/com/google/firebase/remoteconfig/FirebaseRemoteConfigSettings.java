/*
 * Stand-in for Firebase Remote Config's settings (firebase-config). Only what EmoG calls.
 */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {

    /**
     * Fixed false here; the real settings return what Builder.setDeveloperModeEnabled set.
     */
    public boolean isDeveloperModeEnabled() {
        return false;
    }

    public static class Builder {
        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
