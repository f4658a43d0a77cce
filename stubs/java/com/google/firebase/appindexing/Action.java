// Stand-in for the Firebase App Indexing library: a small local replacement.
// No indexing service is contacted.
package com.google.firebase.appindexing;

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

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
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
        return equal(name, other.name) && equal(url, other.url);
    }

    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        return 31 * result + (url != null ? url.hashCode() : 0);
    }

    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
