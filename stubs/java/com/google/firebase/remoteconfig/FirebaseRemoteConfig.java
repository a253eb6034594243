// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served on Maven Central).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.Map;

/**
 * Remote Config with no server: nothing is fetched and no defaults are set, so every key reads as
 * its static default (false, "") and activating changes nothing.
 */
public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Completes at once with false: no fetched values, so the active ones do not change.
     */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    public boolean getBoolean(String key) {
        return false;
    }

    public Map<String, String> getAll() {
        return Collections.emptyMap();
    }

    /**
     * There is no real-time server, so the listener is never called.
     */
    public void addOnConfigUpdateListener(ConfigUpdateListener listener) {
    }
}
