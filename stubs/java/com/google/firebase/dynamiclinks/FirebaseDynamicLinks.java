// Stand-in for the Firebase Dynamic Links library: a small local replacement.
// No link service is contacted; the link is read from the intent itself.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Resolves the deep link an activity was started with.
 */
public class FirebaseDynamicLinks {

    private static FirebaseDynamicLinks instance;

    private FirebaseDynamicLinks() {
    }

    public static synchronized FirebaseDynamicLinks getInstance() {
        if (instance == null) {
            instance = new FirebaseDynamicLinks();
        }
        return instance;
    }

    /**
     * Returns a completed task holding the intent's data Uri, or null
     * when the intent carries no link.
     */
    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri data = intent != null ? intent.getData() : null;
        if (data == null) {
            return Tasks.forResult(null);
        }
        // Any data Uri is returned as the link, unchanged and already completed; the library
        // resolves links through its service.
        return Tasks.forResult(new PendingDynamicLinkData(data));
    }
}
