/* Stand-in for the DB library's SqlFactory: makes the statements DAOs hand to DBExecutor. */
package com.shizhefei.db.sql;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.shizhefei.db.table.TableFactory;

import java.util.ArrayList;
import java.util.List;

public class SqlFactory {

    public static <T> FindSql<T> find(Class<T> tableClass) {
        return new FindSql<>(tableClass);
    }

    /** columns as written in SQL, e.g. "count(*) as num". */
    public static <T> FindSql<T> find(Class<T> tableClass, String... columns) {
        return new FindSql<>(tableClass, columns);
    }

    public static <T> WhereSql<T> delete(Class<T> tableClass) {
        return new WhereSql<>(tableClass);
    }

    public static Sql deleteAll(Class<?> tableClass) {
        return new WhereSql<>(tableClass, (ContentValues) null);
    }

    /** Deletes the row with this id; an array or collection of ids deletes each of them. */
    public static Sql deleteById(Class<?> tableClass, Object id) {
        WhereSql<?> sql = new WhereSql<>(tableClass, (ContentValues) null);
        String column = TableFactory.getTable(tableClass).requireId().name;
        boolean many = id != null && (id.getClass().isArray() || id instanceof java.util.Collection);
        return sql.where(column, many ? "in" : "=", id);
    }

    /** Sets every column of the rows found (a numbered id is left as it is) to the bean's values as they are now. */
    @SuppressWarnings("unchecked")
    public static <T> WhereSql<T> update(T bean) throws IllegalAccessException {
        Class<T> type = (Class<T>) bean.getClass();
        return new WhereSql<>(type, TableFactory.getTable(type).readValues(bean, false));
    }

    public static Sql insert(Object bean) {
        return new InsertSql(bean);
    }

    public static List<Sql> insertAll(List<?> beans) {
        List<Sql> list = new ArrayList<>();
        if (beans != null) {
            for (Object bean : beans) {
                list.add(new InsertSql(bean));
            }
        }
        return list;
    }

    /** Inserts one object; a numbered id left unset (0) is given by SQLite and written back. */
    static class InsertSql extends Sql {
        private final Object bean;

        InsertSql(Object bean) {
            super(bean.getClass());
            this.bean = bean;
        }

        @Override
        public long run(SQLiteDatabase db) {
            TableFactory.TableInfo table = table();
            TableFactory.ColumnInfo id = table.id;
            boolean idUnset = id != null && id.autoIncrement && isUnset(id.get(bean));
            ContentValues values = table.toValues(bean, !idUnset);
            StringBuilder sql = new StringBuilder("INSERT INTO ").append(TableFactory.quote(table.name));
            List<Object> args = new ArrayList<>();
            if (values.size() == 0) {
                sql.append(" DEFAULT VALUES");
            } else {
                StringBuilder names = new StringBuilder();
                StringBuilder marks = new StringBuilder();
                for (String key : values.keySet()) {
                    names.append(names.length() == 0 ? "" : ", ").append(TableFactory.quote(key));
                    marks.append(marks.length() == 0 ? "?" : ", ?");
                    args.add(values.get(key));
                }
                sql.append(" (").append(names).append(") VALUES (").append(marks).append(")");
            }
            SQLiteStatement statement = compile(db, sql.toString(), args);
            try {
                long rowId = statement.executeInsert();
                if (idUnset && rowId != -1) {
                    id.set(bean, rowId);
                }
                return rowId;
            } finally {
                statement.close();
            }
        }

        private static boolean isUnset(Object id) {
            return id == null || (id instanceof Number && ((Number) id).longValue() == 0);
        }
    }
}
