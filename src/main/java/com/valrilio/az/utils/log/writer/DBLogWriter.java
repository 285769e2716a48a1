/*
 * Stores each accepted log line as one row of the log table, with level, tag, message and time in
 * ms, through SQLiteOpenHelper, which opens the database on the first getWritableDatabase call.
 * write and setLevel share the level ceiling and the enabled flag. setLevel sets the ceiling and
 * prunes old rows, and write drops lines above the ceiling or while disabled.
 */
package com.valrilio.az.utils.log.writer;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Keeps log lines in a small SQLite table (log.db) so they can be read back and reported.
 */
public class DBLogWriter extends SQLiteOpenHelper implements LogWriter {

    private static final long DAY = 24L * 60 * 60 * 1000;
    private volatile boolean enabled = true;
    /**
     * Starts at the highest int, so no level is filtered until setLevel lowers it.
     */
    private int maxLevel = Integer.MAX_VALUE;
    private final String filePath;

    public DBLogWriter(Context context) {
        super(context, "log.db", null, 1);
        filePath = context.getDatabasePath("log.db").getAbsolutePath();
    }

    public static String getStackTraceString(Throwable throwable) {
        return throwable == null ? "" : Log.getStackTraceString(throwable);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE log (id INTEGER PRIMARY KEY AUTOINCREMENT, level INTEGER, tag TEXT, msg TEXT, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void write(int level, String tag, String msg) {
        write(level, tag, msg, null);
    }

    @Override
    public void write(int level, String tag, String msg, Throwable tr) {
        if (!enabled || level > maxLevel) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("level", level);
        values.put("tag", tag);
        // The stack trace goes into the same msg column after a newline, since the table has no
        // column for it.
        values.put("msg", tr == null ? msg : msg + "\n" + getStackTraceString(tr));
        values.put("time", System.currentTimeMillis());
        try {
            getWritableDatabase().insert("log", null, values);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void setLevel(int maxLevel, int remainDays) {
        this.maxLevel = maxLevel;
        try {
            // The cutoff is now minus remainDays whole days, so with remainDays 7 every row whose
            // time is more than 604800000 ms old is deleted.
            getWritableDatabase().delete("log", "time < ?", new String[]{String.valueOf(System.currentTimeMillis() - remainDays * DAY)});
        } catch (Exception ignored) {
        }
    }

    @Override
    public String getFilePath() {
        return filePath;
    }
}
