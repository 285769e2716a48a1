/*
 * Stand-in for the DB library's WhereSql: a delete or update of a table, narrowed by conditions
 * (where/and, joined by AND). Values go in as bound parameters.
 */
package com.shizhefei.db.sql;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.shizhefei.db.exception.DbException;
import com.shizhefei.db.table.TableFactory;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

public class WhereSql<T> extends Sql {
    private static final List<String> OPERATORS = Arrays.asList(
            "=", "==", "!=", "<>", "<", "<=", ">", ">=", "like", "not like", "is", "is not", "in", "not in");

    private final StringBuilder where = new StringBuilder();
    private final List<Object> whereArgs = new ArrayList<>();
    private final ContentValues updateValues;

    /** A delete of rows of tableClass. */
    public WhereSql(Class<T> tableClass) {
        this(tableClass, null);
    }

    /** An update of rows of tableClass to these values (null: a delete). */
    WhereSql(Class<?> tableClass, ContentValues updateValues) {
        super(tableClass);
        this.updateValues = updateValues;
    }

    /** Adds "column op value" (joined to earlier conditions by AND). */
    public WhereSql<T> where(String column, String op, Object value) {
        addCondition(column, op, value);
        return this;
    }

    /** Adds a condition written out in full. */
    public WhereSql<T> where(String clause) {
        append(clause);
        return this;
    }

    public WhereSql<T> and(String column, String op, Object value) {
        addCondition(column, op, value);
        return this;
    }

    private void append(String clause) {
        if (where.length() > 0) {
            where.append(" AND ");
        }
        where.append('(').append(clause).append(')');
    }

    private void addCondition(String column, String op, Object value) {
        String o = op == null ? "=" : op.trim().toLowerCase(Locale.ROOT).replaceAll("\\s+", " ");
        if (!OPERATORS.contains(o)) {
            throw new DbException("unknown operator " + op);
        }
        String col = column.matches("[A-Za-z_][A-Za-z0-9_]*") ? TableFactory.quote(column) : column;
        if (o.equals("in") || o.equals("not in")) {
            List<Object> items = items(value);
            if (items.isEmpty()) {
                append(o.equals("in") ? "0" : "1");
                return;
            }
            StringBuilder marks = new StringBuilder();
            for (int i = 0; i < items.size(); i++) {
                marks.append(i == 0 ? "?" : ",?");
            }
            append(col + (o.equals("in") ? " IN (" : " NOT IN (") + marks + ")");
            whereArgs.addAll(items);
        } else if (value == null) {
            boolean not = o.equals("!=") || o.equals("<>") || o.equals("is not");
            append(col + (not ? " IS NOT NULL" : " IS NULL"));
        } else {
            append(col + " " + o.toUpperCase(Locale.ROOT) + " ?");
            whereArgs.add(value instanceof Enum ? ((Enum<?>) value).name() : value);
        }
    }

    private static List<Object> items(Object value) {
        List<Object> items = new ArrayList<>();
        if (value instanceof Collection) {
            items.addAll((Collection<?>) value);
        } else if (value != null && value.getClass().isArray()) {
            for (int i = 0; i < Array.getLength(value); i++) {
                items.add(Array.get(value, i));
            }
        } else if (value != null) {
            items.add(value);
        }
        return items;
    }

    protected String whereClause() {
        return where.length() == 0 ? "" : " WHERE " + where;
    }

    protected List<Object> whereArgs() {
        return whereArgs;
    }

    @Override
    public long run(SQLiteDatabase db) {
        List<Object> args = new ArrayList<>();
        StringBuilder sql = new StringBuilder();
        String table = TableFactory.quote(table().name);
        if (updateValues != null) {
            ContentValues values = updateValues;
            sql.append("UPDATE ").append(table).append(" SET ");
            int i = 0;
            for (String key : values.keySet()) {
                sql.append(i++ == 0 ? "" : ", ").append(TableFactory.quote(key)).append(" = ?");
                args.add(values.get(key));
            }
            if (i == 0) {
                return 0;
            }
        } else {
            sql.append("DELETE FROM ").append(table);
        }
        sql.append(whereClause());
        args.addAll(whereArgs);
        SQLiteStatement statement = compile(db, sql.toString(), args);
        try {
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }
}
