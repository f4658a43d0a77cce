// Stand-in for the Firebase Remote Config library: a small local replacement.
// No config service is contacted.
package com.google.firebase.remoteconfig;

/**
 * Settings for {@link FirebaseRemoteConfig}.
 */
public class FirebaseRemoteConfigSettings {

    private final long minimumFetchIntervalInSeconds;

    private FirebaseRemoteConfigSettings(Builder builder) {
        this.minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
    }

    /**
     * Builder for {@link FirebaseRemoteConfigSettings}.
     */
    public static class Builder {

        private long minimumFetchIntervalInSeconds = 12 * 60 * 60;

        /**
         * Sets the minimum interval between fetches, in seconds.
         */
        public Builder setMinimumFetchIntervalInSeconds(long minimumFetchIntervalInSeconds) {
            // A negative value is stored here; the library throws IllegalArgumentException for it.
            this.minimumFetchIntervalInSeconds = minimumFetchIntervalInSeconds;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(this);
        }
    }
}
