// Stand-in for the Firebase App Indexing library: a small local replacement.
// No indexing service is contacted.
package com.google.firebase.appindexing;

import java.util.Objects;

/**
 * A view action on a piece of content, identified by name and url.
 */
public class Action {

    private final String name;
    private final String url;

    public Action(String name, String url) {
        this.name = name;
        this.url = url;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Action)) {
            return false;
        }
        Action other = (Action) o;
        return Objects.equals(name, other.name) && Objects.equals(url, other.url);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, url);
    }
}
