/*
 * Stand-in for the DB library's DBExecutor: stores annotated classes in the SQLite file of a
 * DBHelper. A class's table is made when the class is first used (missing columns are added);
 * statements come from SqlFactory. A failing statement is logged and reported as false, or as an
 * empty result for queries.
 */
package com.shizhefei.db;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.shizhefei.db.database.DBHelper;
import com.shizhefei.db.exception.DbException;
import com.shizhefei.db.sql.FindSql;
import com.shizhefei.db.sql.Sql;
import com.shizhefei.db.sql.SqlFactory;
import com.shizhefei.db.table.DbModel;
import com.shizhefei.db.table.TableFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class DBExecutor {
    private static final String TAG = "DBExecutor";
    private static final Map<DBHelper, DBExecutor> INSTANCES = new WeakHashMap<>();

    private final DBHelper helper;
    private final Set<Class<?>> readyTables = new HashSet<>();

    private DBExecutor(DBHelper helper) {
        this.helper = helper;
    }

    public static synchronized DBExecutor getInstance(DBHelper helper) {
        DBExecutor executor = INSTANCES.get(helper);
        if (executor == null) {
            executor = new DBExecutor(helper);
            INSTANCES.put(helper, executor);
        }
        return executor;
    }

    private SQLiteDatabase db(Class<?> tableClass) {
        SQLiteDatabase db = helper.getWritableDatabase();
        if (!readyTables.contains(tableClass)) {
            TableFactory.TableInfo table = TableFactory.getTable(tableClass);
            db.execSQL(table.createSql());
            Set<String> existing = new HashSet<>();
            Cursor cursor = db.rawQuery("PRAGMA table_info(" + TableFactory.quote(table.name) + ")", null);
            try {
                int nameIndex = cursor.getColumnIndex("name");
                while (cursor.moveToNext()) {
                    existing.add(cursor.getString(nameIndex));
                }
            } finally {
                cursor.close();
            }
            for (TableFactory.ColumnInfo column : table.columns) {
                if (!existing.contains(column.name) && !column.isId) {
                    db.execSQL("ALTER TABLE " + TableFactory.quote(table.name) + " ADD COLUMN "
                            + TableFactory.quote(column.name) + " " + column.sqlType());
                }
            }
            readyTables.add(tableClass);
        }
        return db;
    }

    // ---- statements ----

    public synchronized boolean execute(Sql sql) {
        try {
            sql.run(db(sql.getTableClass()));
            return true;
        } catch (SQLException e) {
            Log.w(TAG, "statement failed on " + sql.getTableClass().getName(), e);
            return false;
        }
    }

    /** Runs all statements in one transaction: all of them or none. */
    public synchronized boolean execute(List<Sql> sqls) {
        if (sqls == null || sqls.isEmpty()) {
            return true;
        }
        SQLiteDatabase db = null;
        try {
            for (Sql sql : sqls) {
                db = db(sql.getTableClass());
            }
            db.beginTransaction();
            try {
                for (Sql sql : sqls) {
                    sql.run(db);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            return true;
        } catch (SQLException e) {
            Log.w(TAG, "statements failed", e);
            return false;
        }
    }

    private long changes(Sql sql) {
        try {
            return sql.run(db(sql.getTableClass()));
        } catch (SQLException e) {
            Log.w(TAG, "statement failed on " + sql.getTableClass().getName(), e);
            return -1;
        }
    }

    // ---- queries ----

    public synchronized <T> List<T> executeQuery(Sql sql) {
        List<T> list = new ArrayList<>();
        FindSql<?> find = asFind(sql);
        TableFactory.TableInfo table = TableFactory.getTable(sql.getTableClass());
        try {
            Cursor cursor = find.query(db(sql.getTableClass()));
            try {
                while (cursor.moveToNext()) {
                    list.add(table.<T>fromCursor(cursor));
                }
            } finally {
                cursor.close();
            }
        } catch (SQLException e) {
            Log.w(TAG, "query failed on " + table.name, e);
        }
        return list;
    }

    public synchronized <T> T executeQueryGetFirstEntry(Sql sql) {
        List<T> list = executeQuery(sql);
        return list.isEmpty() ? null : list.get(0);
    }

    /** The first row as column values (for counts and other computed columns), or null. */
    public synchronized DbModel executeQueryGetFirstDBModel(Sql sql) {
        FindSql<?> find = asFind(sql);
        try {
            Cursor cursor = find.query(db(sql.getTableClass()));
            try {
                if (!cursor.moveToFirst()) {
                    return null;
                }
                DbModel model = new DbModel();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    model.put(cursor.getColumnName(i), cursor.getType(i) == Cursor.FIELD_TYPE_BLOB ? null : cursor.getString(i));
                }
                return model;
            } finally {
                cursor.close();
            }
        } catch (SQLException e) {
            Log.w(TAG, "query failed on " + sql.getTableClass().getName(), e);
            return null;
        }
    }

    private static FindSql<?> asFind(Sql sql) {
        if (!(sql instanceof FindSql)) {
            throw new IllegalArgumentException("not a query: " + sql.getClass().getSimpleName());
        }
        return (FindSql<?>) sql;
    }

    public synchronized <T> T findById(Class<T> tableClass, Object id) {
        String column = TableFactory.getTable(tableClass).requireId().name;
        return executeQueryGetFirstEntry(SqlFactory.find(tableClass).where(column, "=", id).limit(1));
    }

    public synchronized <T> List<T> findAll(Class<T> tableClass) {
        return executeQuery(SqlFactory.find(tableClass));
    }

    public synchronized long count(Class<?> tableClass) {
        DbModel model = executeQueryGetFirstDBModel(SqlFactory.find(tableClass, "count(*) as num"));
        return model == null ? 0 : model.getLong("num");
    }

    // ---- objects ----

    public synchronized boolean insert(Object bean) {
        return changes(SqlFactory.insert(bean)) != -1;
    }

    public synchronized boolean insertAll(List<?> beans) {
        return execute(SqlFactory.insertAll(beans));
    }

    /** Updates the row with the bean's id; false when there is none. */
    public synchronized boolean updateById(Object bean) {
        TableFactory.ColumnInfo id = TableFactory.getTable(bean.getClass()).requireId();
        try {
            return changes(SqlFactory.update(bean).where(id.name, "=", id.get(bean))) > 0;
        } catch (IllegalAccessException e) {
            throw new DbException("can't read " + bean.getClass().getName(), e);
        }
    }

    public synchronized boolean updateAllById(List<?> beans) {
        boolean all = true;
        for (Object bean : beans == null ? Collections.emptyList() : beans) {
            all &= updateById(bean);
        }
        return all;
    }

    /** Updates the row with the bean's id, or inserts the bean when there is none. */
    public synchronized boolean updateOrInsertById(Object bean) {
        return updateById(bean) || insert(bean);
    }

    public synchronized boolean updateAllOrInsertById(List<?> beans) {
        boolean all = true;
        for (Object bean : beans == null ? Collections.emptyList() : beans) {
            all &= updateOrInsertById(bean);
        }
        return all;
    }

    /** Deletes the row with this id (an array or collection: each of them). */
    public synchronized boolean deleteById(Class<?> tableClass, Object id) {
        return changes(SqlFactory.deleteById(tableClass, id)) > 0;
    }

    public synchronized boolean deleteAll(Class<?> tableClass) {
        return execute(SqlFactory.deleteAll(tableClass));
    }
}
