/*
 * One map for the whole process, from string keys to any object, created on first use; entries
 * stay until a caller removes them or clears the map, and readers must cast what they get back.
 */
package com.weltavia.hindinews.utillity;

import java.util.HashMap;

/**
 * Objects kept in memory while a screen lives; the article screen clears it when it opens.
 */
public class AppMemoryCache {

    private static AppMemoryCache instance;

    public final HashMap<String, Object> cache = new HashMap<>();

    public static AppMemoryCache getInstance() {
        if (instance == null) {
            instance = new AppMemoryCache();
        }
        return instance;
    }
}
