/*
 * Lazily creates one DBHelper for each of three database files (main, cache and download) and
 * wraps each in a DBExecutor through DBExecutor.getInstance. Each private getter is synchronized
 * and checks a volatile static field, so the first caller builds the helper and later callers get
 * the same one. Each helper subclasses NameDBHelper and adds columns in onUpgrade after calling
 * super. Every ALTER runs in its own try, so an SQLException from one statement is printed and the
 * rest still run. getNamedExecutor builds a fresh helper on every call, and deleteDatabaseFiles
 * removes a database file together with its SQLite side files.
 */
package com.valrilio.az.biz.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.shizhefei.db.DBExecutor;
import com.shizhefei.db.database.DBHelper;
import com.shizhefei.db.database.NameDBHelper;
import com.shizhefei.db.table.TableFactory;
import com.valrilio.az.biz.db.tables.Cache;
import com.valrilio.az.biz.db.tables.OPRecord;
import com.valrilio.az.biz.download.DownloadRecord;
import com.valrilio.az.entries.menu.Team;

import java.io.File;
import java.io.FileFilter;

public class DatabaseProvider {
    /**
     * Each field is assigned only inside its synchronized getter; volatile makes the assigned
     * helper visible to threads that read the field.
     */
    private static volatile DBHelper mainHelper;
    private static volatile DBHelper downloadHelper;
    private static volatile DBHelper cacheHelper;

    public static DBExecutor getCacheExecutor(Context context) {
        return DBExecutor.getInstance(getCacheHelper(context));
    }

    private static synchronized DBHelper getCacheHelper(Context context) {
        if (cacheHelper == null) {
            // Cache database at version 2. Its onUpgrade does not look at oldVersion, so saveTime
            // is added on every upgrade; if the column already exists, SQLite rejects the ALTER
            // and the catch prints it.
            cacheHelper = new NameDBHelper(context, "zhibo8_cache.db", 2) {
                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    super.onUpgrade(db, oldVersion, newVersion);

                    try {
                        db.execSQL("alter table " + TableFactory.getTableName(Cache.class) + " add saveTime BIGINT;");
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
            };
        }

        return cacheHelper;
    }

    public static DBExecutor getMainExecutor(Context context) {
        return DBExecutor.getInstance(getMainHelper(context));
    }

    private static synchronized DBHelper getMainHelper(Context context) {
        if (mainHelper == null) {
            // Main database at version 6; this is the only helper built from the application
            // context. The oldVersion checks are cumulative: upgrading from 3 skips the first two
            // blocks and then adds Team.id, OPRecord.img and OPRecord.calendarTitle, in that
            // order.
            mainHelper = new NameDBHelper(context.getApplicationContext(), "zhibo8.db", 6) {
                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    super.onUpgrade(db, oldVersion, newVersion);

                    if (oldVersion < 2) {
                        try {
                            String teamTableName = TableFactory.getTableName(Team.class);
                            db.execSQL("alter table " + teamTableName + " add logo varchar(300);");
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    }

                    if (oldVersion < 3) {
                        try {
                            db.execSQL("alter table " + TableFactory.getTableName(OPRecord.class) + " add tag varchar(100);");
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    }

                    if (oldVersion < 4) {
                        try {
                            db.execSQL("alter table " + TableFactory.getTableName(Team.class) + " add id varchar(50);");
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    }

                    if (oldVersion < 5) {
                        try {
                            db.execSQL("alter table " + TableFactory.getTableName(OPRecord.class) + " add img varchar(230);");
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    }

                    if (oldVersion < 6) {
                        try {
                            db.execSQL("alter table " + TableFactory.getTableName(OPRecord.class) + " add calendarTitle varchar(300);");
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
        }
        return mainHelper;
    }

    public static DBExecutor getDownloadExecutor(Context context) {
        return DBExecutor.getInstance(getDownloadHelper(context));
    }

    private static synchronized DBHelper getDownloadHelper(Context context) {
        if (downloadHelper == null) {
            // Download database at version 3. There is no oldVersion check, so both columns are
            // attempted on an upgrade from 2 just as on an upgrade from 1.
            downloadHelper = new NameDBHelper(context, "zhibo8_download.db", 3) {
                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    super.onUpgrade(db, oldVersion, newVersion);

                    // Each ALTER has its own try. If adding name throws, for example because the
                    // column exists, packName is still attempted.
                    String tableName = TableFactory.getTableName(DownloadRecord.class);
                    try {
                        db.execSQL("alter table " + tableName + " add name varchar(50);");
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    try {
                        db.execSQL("alter table " + tableName + " add packName varchar(50);");
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
            };
        }
        return downloadHelper;
    }

    public static DBExecutor getNamedExecutor(final Context context, String name) {
        // Unlike the three getters above, this keeps no reference: each call builds a new
        // NameDBHelper at version 2 under the given name, with no onUpgrade override.
        return DBExecutor.getInstance(new NameDBHelper(context, name, 2));
    }

    /**
     * Deletes the database file together with its journal, shm, wal and master journal files.
     *
     * @param db The database file to delete.
     * @return True if any of these files was deleted.
     */
    public static boolean deleteDatabaseFiles(File db) {
        // A null file is rejected with an exception rather than reported as false.
        if (db == null) {
            throw new IllegalArgumentException("file must not be null");
        }

        boolean deleted = false;
        // The non-short-circuit |= runs every delete even after an earlier one has succeeded. The
        // result is true if at least one file was removed; for example, it is true when only the
        // -wal file existed.
        deleted |= db.delete();
        deleted |= new File(db.getPath() + "-journal").delete();
        deleted |= new File(db.getPath() + "-shm").delete();
        deleted |= new File(db.getPath() + "-wal").delete();

        // getParentFile is null for a bare file name with no directory part, and then no master
        // journal files are searched for.
        File dir = db.getParentFile();
        if (dir != null) {
            // For a database named app.db this matches every sibling whose name starts with
            // app.db-mj, whatever follows.
            final String prefix = db.getName() + "-mj";
            File[] files = dir.listFiles(new FileFilter() {
                @Override
                public boolean accept(File candidate) {
                    return candidate.getName().startsWith(prefix);
                }
            });
            // listFiles returns null when dir is not a readable directory, and in that case the
            // loop is skipped.
            if (files != null) {
                for (File masterJournal : files) {
                    deleted |= masterJournal.delete();
                }
            }
        }
        return deleted;
    }
}
