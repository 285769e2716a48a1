/*
 * Stand-in for the DB library's DBHelper: the SQLite file a DBExecutor works on. Tables are made by
 * DBExecutor when a class is first used, so creating and upgrading the file do nothing here;
 * subclasses add their own upgrade steps.
 */
package com.shizhefei.db.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class DBHelper extends SQLiteOpenHelper {

    public DBHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
