// Stand-in for the Firebase App Indexing library: a small local replacement.
// No indexing service is contacted.
package com.google.firebase.appindexing.builders;

import com.google.firebase.appindexing.Action;

/**
 * Factory methods for common actions.
 */
public final class Actions {

    private Actions() {
    }

    /**
     * Creates an action for viewing the content at the given url.
     */
    public static Action newView(String name, String url) {
        return new Action(name, url);
    }
}
