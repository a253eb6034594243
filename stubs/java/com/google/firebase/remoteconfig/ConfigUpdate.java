// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served on Maven Central).
package com.google.firebase.remoteconfig;

import java.util.Set;

public abstract class ConfigUpdate {
    public abstract Set<String> getUpdatedKeys();
}
