// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served on Maven Central).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Remote Config with no server: its values are this machine's settings, the system properties
 * {@code mirrorto.config.<key>} (e.g. {@code -Dmirrorto.config.share_open=true}); a key with none
 * reads as its static default (false). There is no real-time server, so activating changes nothing.
 */
public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private static final String PREFIX = "mirrorto.config.";
    /** The texts Remote Config reads as true. */
    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Completes at once with false: nothing is fetched, so the active values do not change.
     */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    public boolean getBoolean(String key) {
        String value = System.getProperty(PREFIX + key);
        return value != null && TRUE.matcher(value.trim()).matches();
    }

    public Map<String, String> getAll() {
        Map<String, String> all = new HashMap<>();
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith(PREFIX)) all.put(name.substring(PREFIX.length()), System.getProperty(name));
        }
        return all;
    }

    /**
     * There is no real-time server, so the listener is never called.
     */
    public void addOnConfigUpdateListener(ConfigUpdateListener listener) {
    }
}
