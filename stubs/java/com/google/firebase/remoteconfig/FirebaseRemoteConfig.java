// Stand-in for the Firebase Remote Config library: a small local replacement.
// No config service is contacted; there are no remote values.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps a set of fetched values and a set of active values.
 */
public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> fetched = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    private FirebaseRemoteConfigSettings settings =
            new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /**
     * Fetches values. With no remote source nothing new arrives, so the
     * task succeeds at once.
     */
    public Task<Void> fetch(long minimumFetchIntervalSeconds) {
        // The interval is ignored and nothing ever fills fetched, so activate() always returns
        // false; the library downloads values and throttles by the interval.
        return Tasks.forResult(null);
    }

    /**
     * Activates the fetched values. Returns true when the active values changed.
     */
    public synchronized Task<Boolean> activate() {
        boolean changed = !active.equals(fetched);
        if (changed) {
            active.clear();
            active.putAll(fetched);
        }
        return Tasks.forResult(changed);
    }

    /**
     * Applies the given settings.
     */
    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }
}
