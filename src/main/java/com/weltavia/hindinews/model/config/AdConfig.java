/*
 * Two ad unit codes parsed from the config by field name; a code is null when its key is missing.
 */
package com.weltavia.hindinews.model.config;

/**
 * The "adConfig" object of the config: the ad unit codes.
 */
public class AdConfig {

    private String photoDetail300x250;
    private String home300x250;

    public String getPhotoDetail300x250() {
        return photoDetail300x250;
    }

    public String getHome300x250() {
        return home300x250;
    }
}
