/*
 * Stores search terms per type, with at most one row per type and key pair when saving goes
 * through saveHistory. Listing is sorted by the last-used time. Deleting works on a single term or
 * a whole type. Callers pass in the executor, so nothing is held between calls.
 */
package com.valrilio.az.biz.db.dao;

import com.shizhefei.db.DBExecutor;
import com.shizhefei.db.sql.Sql;
import com.shizhefei.db.sql.SqlFactory;
import com.shizhefei.db.sql.WhereSql;
import com.valrilio.az.entries.market.SearchHistory;

import java.util.List;

public class SearchHistoryDao {
    public static List<SearchHistory> queryHistoryByType(DBExecutor dbExecutor, int type) {
        return dbExecutor.executeQuery(SqlFactory.find(SearchHistory.class).where("type","=",type).orderBy("updateTime", true));
    }

    public static boolean deleteHistory(DBExecutor dbExecutor, String key, int type) {
        // Removes the rows matching both the type and the exact key string. The same term under
        // another type stays.
        Sql deleteSql = SqlFactory.delete(SearchHistory.class).where("type","=",type).and("key","=",key);
        return dbExecutor.execute(deleteSql);
    }

    public static boolean deleteHistoryByType(DBExecutor dbExecutor, int type) {
        Sql deleteSql = SqlFactory.delete(SearchHistory.class).where("type","=",type);
        return dbExecutor.execute(deleteSql);
    }

    /**
     * 保存一条记录，如果已经存在的话就更新这条记录的时间
     * @param dbExecutor
     * @param key
     * @param type
     */
    public static void saveHistory(DBExecutor dbExecutor, String key,int type) {
        WhereSql whereSql = SqlFactory.find(SearchHistory.class)
                .where("type","=",type)
                .and("key","=",key);

        // If a row exists, only its time is refreshed and written back by id. This moves the term
        // in the updateTime ordering without adding a duplicate row.
        SearchHistory searchHistory = dbExecutor.executeQueryGetFirstEntry(whereSql);
        if(searchHistory != null){
            searchHistory.setUpdateTime(System.currentTimeMillis());
            dbExecutor.updateById(searchHistory);
            return;
        }
        // Otherwise a new row is inserted, using the same clock for its first timestamp.
        searchHistory = new SearchHistory();
        searchHistory.setKey(key);
        searchHistory.setType(type);
        searchHistory.setUpdateTime(System.currentTimeMillis());

        dbExecutor.insert(searchHistory);
    }
}
