/*
 * Logs a numbered event with the simple class name of the context that sent it. The context must
 * not be null.
 */
package com.weltavia.hindinews.analytics;

import android.content.Context;

import com.weltavia.hindinews.utillity.AppLogger;

/**
 * Numbered app events (5: a bookmark added). No analytics service here: they go to the log.
 */
public class AnalyticsTracker {

    public static void trackEvent(Context context, int eventId) {
        AppLogger.log("Analytics", "event " + eventId + " from " + context.getClass().getSimpleName());
    }
}
