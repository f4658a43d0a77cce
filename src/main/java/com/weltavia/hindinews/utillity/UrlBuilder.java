/*
 * Appends fixed market paths to the shared base URL, so the tables follow any backend.url
 * override.
 */
package com.weltavia.hindinews.utillity;

/**
 * URLs of the market tables.
 */
public class UrlBuilder {

    public static String getNseUrl() {
        return AppConfig.getBaseUrl() + "markets/nse.json";
    }

    public static String getBseUrl() {
        return AppConfig.getBaseUrl() + "markets/bse.json";
    }
}
