/*
 * Static wrappers over one private SharedPreferences file named app_preferences, looked up again
 * from the given context on every call. Writes use apply, so the new value is readable at once
 * while the disk write happens in the background. Missing keys read as null, false or 0, so a
 * stored 0 or false cannot be told from no value.
 */
package com.weltavia.hindinews.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved settings, one shared preferences file. Bookmarks are flags keyed by story id.
 */
public class PreferenceHelper {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    public static String getString(String key, Context context) {
        return prefs(context).getString(key, null);
    }

    public static void putString(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, Context context) {
        return prefs(context).getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value, Context context) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, Context context) {
        return prefs(context).getInt(key, 0);
    }

    public static void putInt(String key, int value, Context context) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static boolean isBookmarked(String id, Context context) {
        // Story id 42 is read from the key bookmark_42; a story never bookmarked reads false.
        return getBoolean("bookmark_" + id, context);
    }

    public static void setBookmarked(String id, boolean bookmarked, Context context) {
        // Removing a bookmark stores false rather than deleting the key, which reads the same as
        // never set.
        putBoolean("bookmark_" + id, bookmarked, context);
    }
}
