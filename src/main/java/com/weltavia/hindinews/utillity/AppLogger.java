/*
 * Writes every message at debug level through android.util.Log under the given tag.
 */
package com.weltavia.hindinews.utillity;

import android.util.Log;

/**
 * Debug log of the app; analytics events are written here too.
 */
public class AppLogger {

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
