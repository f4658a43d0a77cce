/*
 * Builds backend URLs by appending paths to the base URL, and holds the config JSON that setConfig
 * keeps in a static field. Readers of that config, getLastUpdateUrl and getAndroidConfig here and
 * AppUtils.isCacheEnabled, return their fallback until setConfig has run, so the config must be
 * loaded before their answers mean anything.
 */
package com.weltavia.hindinews.utillity;

import com.google.gson.Gson;
import com.zee24ghanta.news.R;
import com.weltavia.hindinews.activity.WeltaViaApplication;
import com.weltavia.hindinews.model.config.Android;

import org.json.JSONObject;

/**
 * Backend URLs and the loaded config. Every URL is built from one base URL: the string resource
 * backend_base_url, which the system property "backend.url" overrides.
 */
public class AppConfig {

    static JSONObject config;

    public static void setConfig(JSONObject loadedConfig) {
        config = loadedConfig;
    }

    public static String getBaseUrl() {
        // The system property wins when set; paths such as config.json are appended directly, so
        // the base URL must end with a slash.
        return System.getProperty("backend.url", WeltaViaApplication.getInstance().getString(R.string.backend_base_url));
    }

    public static String getConfigUrl() {
        return getBaseUrl() + "config.json";
    }

    /**
     * Null until a loaded config names the last-modified stamp document.
     */
    public static String getLastUpdateUrl() {
        // optString gives an empty string for a missing key, so both a missing and an empty entry
        // give null.
        if (config == null || config.optString("lastUpdateUrl").isEmpty()) {
            return null;
        }
        return getBaseUrl() + config.optString("lastUpdateUrl");
    }

    public static String getNewsUrl(String id) {
        return getBaseUrl() + "news/" + id + ".json";
    }

    public static Android getAndroidConfig() {
        if (config == null || config.optJSONObject("android") == null) {
            return null;
        }
        // Parsed afresh on every call, so each caller gets its own Android object.
        return new Gson().fromJson(config.optJSONObject("android").toString(), Android.class);
    }
}
