/*
 * Key-value store over the Cache table, where each key is the row id and every value is kept as
 * text. The first constructor uses the shared cache database and the second a database chosen by
 * name. putCache writes String.valueOf of the value, and the typed getters parse the text back,
 * returning the default only when the key has no row.
 */
package com.valrilio.az.biz.db.dao;

import android.content.Context;

import com.shizhefei.db.DBExecutor;
import com.shizhefei.db.sql.FindSql;
import com.shizhefei.db.sql.SqlFactory;
import com.shizhefei.db.sql.WhereSql;
import com.shizhefei.db.table.DbModel;
import com.valrilio.az.biz.db.DatabaseProvider;
import com.valrilio.az.biz.db.tables.Cache;

public class CacheDao {
    public static final String KEY_APP_CONFIG_JSON = "key_Zhibo8Config_json";

    public static final String KEY_CALLAPP_DATA = "key_String_callapp_data";
    public static final String KEY_TEAMS_VERSION = "key_String_teams_version";
    public static final String KEY_TEAMS_JSON = "key_String_teams_json";
    public static final String KEY_SAISHI_JSON = "key_String_saishi_json";
    public static final String KEY_TIME_ZONE = "key_String_time_zone";

    public static final String KEY_THEME_CONFIG_JSON = "key_theme_config_json";

    public static final String KEY_MEMBER_INFO_JSON = "key_member_info_json";

    public static final String KEY_ADBAN_JSON = "key_adban_json";

    public static final String KEY_ADCONFIG_JSON = "key_adconfig_json";

    public final static String KEY_LONG_DELTA_TIME = "key_long_delta_time";
    private DBExecutor dbExecutor;

    public CacheDao(Context context) {
        dbExecutor = DatabaseProvider.getCacheExecutor(context);
    }

    public String getCache(String key) {
        Cache cache = dbExecutor.findById(Cache.class, key);
        // An absent key yields null, so null is the sign of a missing entry.
        return cache != null ? cache.getValue() : null;
    }

    public boolean hasKey(String key) {
        FindSql sql = SqlFactory.find(Cache.class, "count(*) as num").where("key", "=", key);
        DbModel dbModel = dbExecutor.executeQueryGetFirstDBModel(sql);
        if (dbModel != null) {
            return dbModel.getInt("num") > 0;
        }
        return false;
    }

    public CacheDao(Context context, String dbName) {
        dbExecutor = DatabaseProvider.getNamedExecutor(context, dbName);
    }

    public int getInt(String key, int def) {
        Cache cache = dbExecutor.findById(Cache.class, key);
        if (cache != null) {
            // A stored value that is not a valid integer makes parseInt throw rather than fall
            // back to def.
            return Integer.parseInt(cache.getValue());
        } else {
            return def;
        }
    }

    public long getLong(String key, long def) {
        Cache cache = dbExecutor.findById(Cache.class, key);
        if (cache != null) {
            return Long.parseLong(cache.getValue());
        } else {
            return def;
        }
    }

    public boolean getBoolean(String key, boolean def) {
        Cache cache = dbExecutor.findById(Cache.class, key);
        if (cache != null) {
            // parseBoolean returns true only for the text true in any letter case, so any other
            // stored text reads as false, not as def.
            return Boolean.parseBoolean(cache.getValue());
        } else {
            return def;
        }
    }

    public float getFloat(String key, float def) {
        Cache cache = dbExecutor.findById(Cache.class, key);
        if (cache != null) {
            return Float.parseFloat(cache.getValue());
        } else {
            return def;
        }

    }

    public boolean putCache(String key, Object value) {
        // Writing to an existing key replaces its value; a null value is stored as the text null.
        return dbExecutor.updateOrInsertById(new Cache(key, String.valueOf(value)));
    }


    public void deleteExpired(long timeoutMilli) {

        // Example: a timeout of 3600000 removes rows whose saveTime is more than an hour before
        // now.
        WhereSql sql = SqlFactory.delete(Cache.class)
                .where("saveTime", "<", System.currentTimeMillis() - timeoutMilli);
        dbExecutor.execute(sql);
    }

    public void deleteTeamsVersion() {
        // Only the teams version row is removed, so the next read of that key gets null or the
        // caller's default.
        WhereSql sql = SqlFactory.delete(Cache.class)
                .where("key", "=", KEY_TEAMS_VERSION);
        dbExecutor.execute(sql);
    }

}
