/*
 * Caches images as base64 text in the cache database, keyed by id, and keeps the table bounded by
 * deleting the earliest saved entries.
 */
package com.valrilio.az.biz.db.dao;

import android.content.Context;

import com.shizhefei.db.DBExecutor;
import com.shizhefei.db.sql.Sql;
import com.shizhefei.db.sql.SqlFactory;
import com.shizhefei.db.sql.WhereSql;
import com.valrilio.az.biz.db.DatabaseProvider;
import com.valrilio.az.biz.db.tables.CacheImage;

public class CacheImageDao {
    private DBExecutor dbExecutor;

    public CacheImageDao(Context context) {
        dbExecutor = DatabaseProvider.getCacheExecutor(context);
    }

    public String getImage(String id) {

        CacheImage cache = dbExecutor.findById(CacheImage.class, id);
        return cache != null ? cache.getValue() : null;
    }

    public boolean putImage(String id, String base64) {
        // Saving under an existing id replaces the stored image.
        return dbExecutor.updateOrInsertById(new CacheImage(id, base64));
    }

    // once more than maxRows are stored, drop the oldest saved images so that trimRows remain
    public void trimImages(int maxRows, int trimRows) {
        long rows = dbExecutor.count(CacheImage.class);
        // Example: 250 rows with maxRows 200 and trimRows 150 deletes the 100 rows with the
        // smallest saveTime.
        if (rows > maxRows) {
            WhereSql sql = SqlFactory.delete(CacheImage.class)
                    .where("key in (select key from zhibo8_cache_image order by saveTime asc limit " + (rows - trimRows) + ")");
            dbExecutor.execute(sql);
        }
    }

    public void clearImages() {
        // Removes every image regardless of age, unlike trimImages.
        Sql sql = SqlFactory.deleteAll(CacheImage.class);
        dbExecutor.execute(sql);
    }
}
