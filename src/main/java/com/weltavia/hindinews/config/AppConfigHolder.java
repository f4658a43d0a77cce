/*
 * Lazily made, unsynchronized singleton holding one mutable field: the name setScreenSection last
 * stored. It is null until first set.
 */
package com.weltavia.hindinews.config;

/**
 * The section the user is in, as the screens report it for analytics.
 */
public class AppConfigHolder {

    private static AppConfigHolder instance;

    public String sectionName;

    public static AppConfigHolder getInstance() {
        if (instance == null) {
            instance = new AppConfigHolder();
        }
        return instance;
    }
}
