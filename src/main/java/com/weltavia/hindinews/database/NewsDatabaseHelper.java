/*
 * SQLite cache of story lists as JSON text, keyed by URL, with one lazily made instance on the
 * application context. Because url is the primary key and inserts use the replace conflict rule,
 * saving a URL again overwrites its earlier data. A schema version change drops the table and
 * loses the whole cache.
 */
package com.weltavia.hindinews.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.weltavia.hindinews.activity.WeltaViaApplication;
import com.weltavia.hindinews.entity.NewsCacheEntity;

/**
 * The news cache: one table of story lists keyed by URL; a newer list replaces an older one.
 */
public class NewsDatabaseHelper extends SQLiteOpenHelper {

    private static NewsDatabaseHelper instance;

    private NewsDatabaseHelper() {
        // Needs the application object to exist, which holds once Application.onCreate has run.
        super(WeltaViaApplication.getInstance(), "news_cache.db", null, 1);
    }

    public static synchronized NewsDatabaseHelper getInstance() {
        if (instance == null) {
            instance = new NewsDatabaseHelper();
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE news_cache (url TEXT PRIMARY KEY, data TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS news_cache");
        onCreate(db);
    }

    public void insertNews(NewsCacheEntity entity) {
        ContentValues values = new ContentValues();
        values.put("url", entity.getUrl());
        values.put("data", entity.getData());
        // getWritableDatabase opens the file, or creates it and runs onCreate on first use.
        getWritableDatabase().insertWithOnConflict("news_cache", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
