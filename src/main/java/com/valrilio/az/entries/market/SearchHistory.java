/*
 * Stores one search-history record in the table named by @Table, holding the keyword, which search
 * it came from and an update time, with id marked as an auto-increment key. It implements ITable
 * and Serializable, and its fields are private, reached only through the getters and setters.
 */
package com.valrilio.az.entries.market;

import androidx.annotation.IntDef;

import com.meituan.robust.ChangeQuickRedirect;
import com.shizhefei.db.annotations.Id;
import com.shizhefei.db.annotations.Table;
import com.valrilio.az.biz.db.ITable;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 搜索历史
 */
@Table(name = "zhibo8_search_history")
public class SearchHistory implements ITable, Serializable {
    /**
     * A fixed serialVersionUID keeps earlier serialized records readable while the field layout
     * stays compatible.
     */
    private static final long serialVersionUID = 2476614979117010833L;
    public static final int TYPE_MARKET = 1;     // 淘宝市场的搜索历史
    public static final int TYPE_SEARCH = 2;     // APP的综合搜索
    public static final int TYPE_MATCH_SEARCH = 3;     // 赛事竞猜的搜索
    public static final int TYPE_EQUIP_SALE_SEARCH = 4;     // 装备出售的搜索历史

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * With source retention the IntDef exists only for build-time checks that setType gets one of
     * the four TYPE_ constants; nothing stops another int at run time.
     */
    @IntDef({TYPE_MARKET, TYPE_SEARCH, TYPE_MATCH_SEARCH, TYPE_EQUIP_SALE_SEARCH})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SearchHistoryType {

    }

    @Id(autoIncrement = true)      // 自增类型
    private int id;                 // ID
    private String key;             // 搜索关键字
    private int type;               // 搜索种类
    /**
     * Nothing in this class fills updateTime; it stays 0 until setUpdateTime is called.
     */
    private long updateTime;        // 更新时间

    public int getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public int getType() {
        return type;
    }

    public long getUpdateTime() {
        return updateTime;
    }


    public void setId(int id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * The annotation ties this setter to the four TYPE_ values; getType returns the stored int
     * unchanged.
     */
    public void setType(@SearchHistoryType int type) {
        this.type = type;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
