/*
 * Version codes parsed from the config; a missing key leaves the int at 0, so any positive version
 * code is then at or above it.
 */
package com.weltavia.hindinews.model.config;

/**
 * The "android" object of the config: the newest version code and the lowest one still served.
 */
public class Android {

    private int versionCode;
    private int minimumSupportedVersionCode;

    public int getVersionCode() {
        return versionCode;
    }

    public int getMinimumSupportedVersionCode() {
        return minimumSupportedVersionCode;
    }
}
