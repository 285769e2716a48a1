/*
 * Stand-in for the DB library's TableFactory: what the database layer knows of a stored class - its
 * table name (@Table, else the class name) and its columns (every non-static field that isn't
 * transient, named by @Column or by the field, up the superclasses).
 */
package com.shizhefei.db.table;

import android.content.ContentValues;
import android.database.Cursor;

import com.shizhefei.db.annotations.Column;
import com.shizhefei.db.annotations.Id;
import com.shizhefei.db.annotations.NotNull;
import com.shizhefei.db.annotations.Table;
import com.shizhefei.db.annotations.Transient;
import com.shizhefei.db.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TableFactory {
    private static final Map<Class<?>, TableInfo> TABLES = new ConcurrentHashMap<>();

    public static String getTableName(Class<?> clazz) {
        return getTable(clazz).name;
    }

    public static TableInfo getTable(Class<?> clazz) {
        TableInfo info = TABLES.get(clazz);
        if (info == null) {
            info = new TableInfo(clazz);
            TABLES.put(clazz, info);
        }
        return info;
    }

    /** A stored class: its table and columns. */
    public static final class TableInfo {
        public final Class<?> type;
        public final String name;
        public final List<ColumnInfo> columns;
        public final ColumnInfo id;

        TableInfo(Class<?> type) {
            this.type = type;
            Table table = type.getAnnotation(Table.class);
            this.name = table != null && table.name().length() > 0 ? table.name() : type.getSimpleName();
            List<ColumnInfo> list = new ArrayList<>();
            ColumnInfo idColumn = null;
            List<Class<?>> chain = new ArrayList<>();
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                chain.add(0, c);
            }
            for (Class<?> c : chain) {
                for (Field f : c.getDeclaredFields()) {
                    int mod = f.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                            || f.isAnnotationPresent(Transient.class) || ColumnInfo.sqlType(f.getType()) == null) {
                        continue;
                    }
                    ColumnInfo column = new ColumnInfo(f);
                    list.add(column);
                    if (column.isId && idColumn == null) {
                        idColumn = column;
                    }
                }
            }
            this.columns = Collections.unmodifiableList(list);
            this.id = idColumn;
        }

        public ColumnInfo requireId() {
            if (id == null) {
                throw new DbException(type.getName() + " has no @Id field");
            }
            return id;
        }

        public String createSql() {
            StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(name)).append(" (");
            for (int i = 0; i < columns.size(); i++) {
                if (i > 0) {
                    sb.append(", ");
                }
                sb.append(columns.get(i).definition());
            }
            return sb.append(")").toString();
        }

        /** The object's column values, the numbered id only with withAutoId. */
        public ContentValues toValues(Object bean, boolean withAutoId) {
            try {
                return readValues(bean, withAutoId);
            } catch (IllegalAccessException e) {
                throw new DbException("can't read " + type.getName(), e);
            }
        }

        public ContentValues readValues(Object bean, boolean withAutoId) throws IllegalAccessException {
            ContentValues values = new ContentValues();
            for (ColumnInfo column : columns) {
                if (column.autoIncrement && !withAutoId) {
                    continue;
                }
                column.put(values, column.field.get(bean));
            }
            return values;
        }

        public <T> T fromCursor(Cursor cursor) {
            try {
                @SuppressWarnings("unchecked")
                T bean = (T) newInstance(type);
                for (ColumnInfo column : columns) {
                    int index = cursor.getColumnIndex(column.name);
                    if (index >= 0) {
                        column.read(cursor, index, bean);
                    }
                }
                return bean;
            } catch (ReflectiveOperationException e) {
                throw new DbException("can't make a " + type.getName(), e);
            }
        }

        private static Object newInstance(Class<?> type) throws ReflectiveOperationException {
            java.lang.reflect.Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        }
    }

    /** One stored field. */
    public static final class ColumnInfo {
        public final Field field;
        public final String name;
        public final boolean isId;
        public final boolean autoIncrement;
        final boolean notNull;

        ColumnInfo(Field field) {
            this.field = field;
            field.setAccessible(true);
            Column column = field.getAnnotation(Column.class);
            this.name = column != null && column.column().length() > 0 ? column.column() : field.getName();
            Id id = field.getAnnotation(Id.class);
            this.isId = id != null;
            this.autoIncrement = id != null && id.autoIncrement();
            this.notNull = field.isAnnotationPresent(NotNull.class);
        }

        static String sqlType(Class<?> t) {
            if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                    || t == Short.class || t == byte.class || t == Byte.class || t == boolean.class || t == Boolean.class) {
                return "INTEGER";
            }
            if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
                return "REAL";
            }
            if (t == String.class || t == char.class || t == Character.class || t.isEnum()) {
                return "TEXT";
            }
            if (t == byte[].class) {
                return "BLOB";
            }
            return null;
        }

        public String sqlType() {
            return sqlType(field.getType());
        }

        String definition() {
            StringBuilder sb = new StringBuilder(quote(name)).append(' ').append(sqlType());
            if (isId) {
                sb.append(" PRIMARY KEY");
                if (autoIncrement) {
                    sb.append(" AUTOINCREMENT");
                }
            }
            if (notNull) {
                sb.append(" NOT NULL");
            }
            return sb.toString();
        }

        public Object get(Object bean) {
            try {
                return field.get(bean);
            } catch (IllegalAccessException e) {
                throw new DbException("can't read " + field, e);
            }
        }

        public void set(Object bean, Object value) {
            try {
                Class<?> t = field.getType();
                if (value == null) {
                    if (!t.isPrimitive()) {
                        field.set(bean, null);
                    }
                } else if (t == int.class || t == Integer.class) {
                    field.set(bean, ((Number) value).intValue());
                } else if (t == long.class || t == Long.class) {
                    field.set(bean, ((Number) value).longValue());
                } else {
                    field.set(bean, value);
                }
            } catch (IllegalAccessException e) {
                throw new DbException("can't write " + field, e);
            }
        }

        void put(ContentValues values, Object v) {
            if (v == null) {
                values.putNull(name);
            } else if (v instanceof Boolean) {
                values.put(name, (Boolean) v ? 1 : 0);
            } else if (v instanceof Integer || v instanceof Short || v instanceof Byte) {
                values.put(name, ((Number) v).intValue());
            } else if (v instanceof Long) {
                values.put(name, (Long) v);
            } else if (v instanceof Float || v instanceof Double) {
                values.put(name, ((Number) v).doubleValue());
            } else if (v instanceof byte[]) {
                values.put(name, (byte[]) v);
            } else if (v instanceof Enum) {
                values.put(name, ((Enum<?>) v).name());
            } else {
                values.put(name, String.valueOf(v));
            }
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        void read(Cursor c, int i, Object bean) throws IllegalAccessException {
            Class<?> t = field.getType();
            if (c.isNull(i)) {
                if (!t.isPrimitive()) {
                    field.set(bean, null);
                }
            } else if (t == int.class || t == Integer.class) {
                field.set(bean, c.getInt(i));
            } else if (t == long.class || t == Long.class) {
                field.set(bean, c.getLong(i));
            } else if (t == short.class || t == Short.class) {
                field.set(bean, c.getShort(i));
            } else if (t == byte.class || t == Byte.class) {
                field.set(bean, (byte) c.getInt(i));
            } else if (t == boolean.class || t == Boolean.class) {
                field.set(bean, c.getInt(i) != 0);
            } else if (t == float.class || t == Float.class) {
                field.set(bean, c.getFloat(i));
            } else if (t == double.class || t == Double.class) {
                field.set(bean, c.getDouble(i));
            } else if (t == char.class || t == Character.class) {
                String s = c.getString(i);
                field.set(bean, s.isEmpty() ? '\0' : s.charAt(0));
            } else if (t == byte[].class) {
                field.set(bean, c.getBlob(i));
            } else if (t.isEnum()) {
                field.set(bean, Enum.valueOf((Class) t, c.getString(i)));
            } else {
                field.set(bean, c.getString(i));
            }
        }
    }

    /** A name as an SQL identifier. */
    public static String quote(String identifier) {
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }
}
