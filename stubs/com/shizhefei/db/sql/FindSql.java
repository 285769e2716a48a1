/* Stand-in for the DB library's FindSql: a query of a table (all columns or the given ones), with conditions, order and limit. */
package com.shizhefei.db.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.shizhefei.db.exception.DbException;
import com.shizhefei.db.table.TableFactory;

import java.util.List;

public class FindSql<T> extends WhereSql<T> {
    private final String columns;
    private final StringBuilder orderBy = new StringBuilder();
    private int limit = -1;

    /** columns as written in SQL, e.g. "count(*) as num"; none selects every column. */
    public FindSql(Class<T> tableClass, String... columns) {
        super(tableClass, (android.content.ContentValues) null);
        String joined = columns == null ? "" : String.join(", ", columns).trim();
        this.columns = joined.isEmpty() ? "*" : joined;
    }

    @Override
    public FindSql<T> where(String column, String op, Object value) {
        super.where(column, op, value);
        return this;
    }

    @Override
    public FindSql<T> where(String clause) {
        super.where(clause);
        return this;
    }

    @Override
    public FindSql<T> and(String column, String op, Object value) {
        super.and(column, op, value);
        return this;
    }

    public FindSql<T> orderBy(String column, boolean desc) {
        if (!column.matches("[A-Za-z_][A-Za-z0-9_]*")) {
            throw new DbException("bad order column " + column);
        }
        orderBy.append(orderBy.length() == 0 ? " ORDER BY " : ", ")
                .append(TableFactory.quote(column)).append(desc ? " DESC" : " ASC");
        return this;
    }

    public FindSql<T> limit(int limit) {
        this.limit = limit;
        return this;
    }

    public Cursor query(SQLiteDatabase db) {
        String sql = "SELECT " + columns + " FROM " + TableFactory.quote(table().name) + whereClause() + orderBy
                + (limit >= 0 ? " LIMIT " + limit : "");
        List<Object> args = whereArgs();
        String[] selectionArgs = new String[args.size()];
        for (int i = 0; i < selectionArgs.length; i++) {
            Object v = args.get(i);
            selectionArgs[i] = v instanceof Boolean ? ((Boolean) v ? "1" : "0") : String.valueOf(v);
        }
        return db.rawQuery(sql, selectionArgs);
    }

    /** A query changes nothing: running it only checks it. */
    @Override
    public long run(SQLiteDatabase db) {
        Cursor cursor = query(db);
        try {
            return cursor.getCount();
        } finally {
            cursor.close();
        }
    }
}
