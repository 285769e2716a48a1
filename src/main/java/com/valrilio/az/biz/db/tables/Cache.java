/*
 * Maps a row of the Cache table, where each field has a setter so a loaded row can be changed and
 * saved again.
 */
package com.valrilio.az.biz.db.tables;

import com.shizhefei.db.annotations.Id;
import com.shizhefei.db.annotations.Table;
import com.valrilio.az.biz.db.ITable;

/**
 * One key-value row of the cache database; saveTime is when it was written (epoch ms).
 */
@Table(name = "Cache")
public class Cache implements ITable {

    /**
     * key is the primary key, so there is one row per key.
     */
    @Id
    private String key;
    private String value;
    private long saveTime;

    public Cache() {
    }

    public Cache(String key, String value) {
        this.key = key;
        this.value = value;
        // Only this constructor sets saveTime. The empty one leaves it 0 until setSaveTime is
        // called.
        this.saveTime = System.currentTimeMillis();
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public long getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }
}
