/*
 * Static helpers for saved market entries, where each entry is identified by its type and link
 * together. Callers pass in the executor, so no connection or state is held here. Every delete
 * path ends in deleteCollectByLink, and existsCollect checks the same pair, so a row with the same
 * type and link counts as one entry no matter what its other fields hold.
 */
package com.valrilio.az.biz.db.dao;

import com.shizhefei.db.DBExecutor;
import com.shizhefei.db.sql.SqlFactory;
import com.shizhefei.db.sql.WhereSql;
import com.valrilio.az.entries.market.MarketCollectEntity;

import java.util.List;

/**
 * 收藏面板源操作
 */

public class MarketCollectDao {
    /**
     *查询所有收藏
     * @param dbExecutor
     * @return
     */
    public static List<MarketCollectEntity> queryAllCollects(DBExecutor dbExecutor) {
        // Sorted by the time column. The true flag sets the direction the library uses.
        return dbExecutor.executeQuery(SqlFactory.find(MarketCollectEntity.class).orderBy("time", true));
    }

    /**
     * 保存收藏
     * @param dbExecutor
     * @param entity
     * @return
     */
    public static boolean insertCollect(DBExecutor dbExecutor, MarketCollectEntity entity) {
        return dbExecutor.insert(entity);
    }

    /**
     * 查询是否已经存在收藏
     * @param dbExecutor
     * @param link
     * @return
     */
    public static boolean existsCollect(DBExecutor dbExecutor, int type,String link) {
        WhereSql findSql = SqlFactory.find(MarketCollectEntity.class)
                .where("type", "=", type)
                .and("link", "=", link);
        // Only the first match is read, so duplicate rows for one type and link still report true.
        MarketCollectEntity marketCollectDB = dbExecutor.executeQueryGetFirstEntry(findSql);
        return marketCollectDB != null;
    }

    /**
     * 删除收藏
     * @param dbExecutor
     * @param entity
     * @return
     */
    public static boolean deleteCollect(DBExecutor dbExecutor, MarketCollectEntity entity) {
        // Only type and link are taken from the entity, so every row sharing that pair is removed.
        return deleteCollectByLink(dbExecutor,entity.getType(), entity.getLink());
    }

    /**
     * 清空所有的收藏
     * @param dbExecutor
     * @return
     */
    public static boolean deleteAllCollects(DBExecutor dbExecutor) {
        return dbExecutor.deleteAll(MarketCollectEntity.class);
    }

    /**
     * 删除多条收藏
     * @param dbExecutor
     * @param datas
     */
    public static boolean deleteCollects(DBExecutor dbExecutor, List<MarketCollectEntity> datas) {
        // The result of each delete is ignored, so this returns true even if some deletes fail. An
        // empty list deletes nothing.
        for (MarketCollectEntity data : datas) {
            deleteCollect(dbExecutor, data);
        }
        return true;
    }

    public static boolean deleteCollectByLink(DBExecutor dbExecutor, int type,String link) {
        return dbExecutor.execute(SqlFactory.delete(MarketCollectEntity.class).where("type","=",type).and("link","=",link));
    }
}
