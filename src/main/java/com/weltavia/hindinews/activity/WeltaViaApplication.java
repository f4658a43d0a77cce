/*
 * Application object, created before any screen. It stores itself in a static field for
 * getInstance, measures the display and loads the last saved config. Config JSON goes to
 * AppConfig, and Gson parses its channels and ad settings. The other fields are mutable hand-offs:
 * one screen sets selectedNews, photoNewsList, galleryImages or the section override, and a later
 * screen reads it. Only the last value set survives, and all of it is lost with the process.
 */
package com.weltavia.hindinews.activity;

import android.app.Application;
import android.graphics.Typeface;

import com.google.gson.Gson;
import com.weltavia.hindinews.model.CommonNewsModel;
import com.weltavia.hindinews.model.config.AdConfig;
import com.weltavia.hindinews.model.config.Channels;
import com.weltavia.hindinews.model.newsdetailmodel.GalleryImages;
import com.weltavia.hindinews.preference.PreferenceHelper;
import com.weltavia.hindinews.utillity.AppConfig;
import com.weltavia.hindinews.utillity.AppLogger;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The application: holds the loaded config and what the screens hand to one another.
 */
public class WeltaViaApplication extends Application {

    public enum AppFlavor {
        WELTAVIA, ZEEBUSINESS, ZEEHINDUSTAN, ZEE24GHANTA
    }

    /** This build is the Bengali flavor. */
    public static AppFlavor appFlavor = AppFlavor.ZEE24GHANTA;
    public static boolean openedFromNotification;
    public static int nullIdNewsCount;
    /** The stories of the last loaded feed, in feed order. */
    public static ArrayList<CommonNewsModel> newsList = new ArrayList<>();

    /**
     * Set in onCreate. getInstance returns null before then.
     */
    private static WeltaViaApplication instance;

    public Channels channels;
    public AdConfig adConfig = new AdConfig();
    public Typeface typeface = Typeface.DEFAULT;
    public int smallTextSize = 14;
    public int mediumTextSize = 17;
    public int largeTextSize = 20;
    public CommonNewsModel selectedNews;
    /**
     * Set by the section screen in its onResume and cleared by home-style screens in theirs.
     */
    public boolean isSectionOverride;
    public String overrideSection;
    public ArrayList<CommonNewsModel> photoNewsList = new ArrayList<>();
    /**
     * The tapped gallery's full image list, ad slots included, set just before the full-screen
     * image screen opens.
     */
    public ArrayList<GalleryImages> galleryImages = new ArrayList<>();
    public int screenHeight;
    /** 0 for a phone, 1 for a tablet. */
    public int deviceFormat;

    public static WeltaViaApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        // A smallestScreenWidthDp of 600 or more counts as a tablet. For example, 600 gives 1 and
        // 411 gives 0.
        deviceFormat = getResources().getConfiguration().smallestScreenWidthDp >= 600 ? 1 : 0;
        // A later launch knows the saved config, and with it the stamp URL.
        loadConfig(true, null);
    }

    public void setConfigJson(String json) {
        // This only saves the JSON. It takes effect at the next loadConfig(true, null), such as
        // the next launch.
        PreferenceHelper.putString("CONFIG_JSON", json, this);
    }

    /**
     * Loads the given config; with no config given and useSaved set, the one saved by
     * setConfigJson.
     */
    public void loadConfig(boolean useSaved, String json) {
        // A given json always wins over the saved one. With neither, nothing changes.
        if (json == null && useSaved) {
            json = PreferenceHelper.getString("CONFIG_JSON", this);
        }
        if (json == null) {
            return;
        }
        try {
            JSONObject config = new JSONObject(json);
            Gson gson = new Gson();
            // AppConfig receives the parsed object before the Gson parts run.
            AppConfig.setConfig(config);
            // optString gives an empty string for a missing key, and Gson turns empty input into
            // null. So channels becomes null when the key is absent.
            channels = gson.fromJson(config.optString("channels"), Channels.class);
            AdConfig loadedAdConfig = gson.fromJson(config.optString("adConfig"), AdConfig.class);
            // A missing adConfig keeps the previous ad settings, unlike channels.
            if (loadedAdConfig != null) {
                adConfig = loadedAdConfig;
            }
        } catch (JSONException e) {
            AppLogger.log("WeltaViaApplication", "loadConfig: " + e.getMessage());
        }
    }

    public void setLanguage(String name) {
        PreferenceHelper.putString("CURRENT_LANGUAGE", name, this);
    }
}
