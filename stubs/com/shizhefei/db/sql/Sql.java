/* Stand-in for the DB library's Sql: one statement on the table of a stored class, run by DBExecutor. */
package com.shizhefei.db.sql;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.shizhefei.db.exception.DbException;
import com.shizhefei.db.table.TableFactory;

import java.util.List;

public abstract class Sql {
    protected final Class<?> tableClass;

    protected Sql(Class<?> tableClass) {
        if (tableClass == null) {
            throw new DbException("no table class");
        }
        this.tableClass = tableClass;
    }

    public Class<?> getTableClass() {
        return tableClass;
    }

    protected TableFactory.TableInfo table() {
        return TableFactory.getTable(tableClass);
    }

    /** Runs the statement: rows changed (or the new row id of an insert). */
    public abstract long run(SQLiteDatabase db);

    /** Compiles sql and binds args by type (null, whole numbers, decimals, bytes, text). */
    protected static SQLiteStatement compile(SQLiteDatabase db, String sql, List<Object> args) {
        SQLiteStatement statement = db.compileStatement(sql);
        for (int i = 0; i < args.size(); i++) {
            Object v = args.get(i);
            int index = i + 1;
            if (v == null) {
                statement.bindNull(index);
            } else if (v instanceof Boolean) {
                statement.bindLong(index, (Boolean) v ? 1 : 0);
            } else if (v instanceof Float || v instanceof Double) {
                statement.bindDouble(index, ((Number) v).doubleValue());
            } else if (v instanceof Number) {
                statement.bindLong(index, ((Number) v).longValue());
            } else if (v instanceof byte[]) {
                statement.bindBlob(index, (byte[]) v);
            } else {
                statement.bindString(index, String.valueOf(v));
            }
        }
        return statement;
    }
}
