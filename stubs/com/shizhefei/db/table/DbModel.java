/* Stand-in for the DB library's DbModel: one result row as column name to value (e.g. "count(*) as num"). */
package com.shizhefei.db.table;

import java.util.HashMap;
import java.util.Map;

public class DbModel {
    private final Map<String, String> values = new HashMap<>();

    public void put(String column, String value) {
        values.put(column, value);
    }

    public String getString(String column) {
        return values.get(column);
    }

    /** 0 when the column is missing or not a number. */
    public int getInt(String column) {
        return (int) getLong(column);
    }

    public long getLong(String column) {
        String v = values.get(column);
        if (v == null) {
            return 0;
        }
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(v.trim());
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }
}
