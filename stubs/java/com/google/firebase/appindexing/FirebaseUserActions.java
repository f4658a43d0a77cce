// Stand-in for the Firebase App Indexing library: a small local replacement.
// No indexing service is contacted; running actions are only kept in memory.
package com.google.firebase.appindexing;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashSet;
import java.util.Set;

/**
 * Records which user actions are currently running.
 */
public class FirebaseUserActions {

    private static FirebaseUserActions instance;

    private final Set<Action> running = new HashSet<>();

    private FirebaseUserActions() {
    }

    public static synchronized FirebaseUserActions getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseUserActions();
        }
        return instance;
    }

    /**
     * Starts the action: records it as running.
     */
    public synchronized Task<Void> start(Action action) {
        running.add(action);
        // Completes at once with a null result; the library's task completes only after its
        // service call.
        return Tasks.forResult(null);
    }

    /**
     * Ends the action: removes it from the running set.
     */
    public synchronized Task<Void> end(Action action) {
        running.remove(action);
        return Tasks.forResult(null);
    }
}
