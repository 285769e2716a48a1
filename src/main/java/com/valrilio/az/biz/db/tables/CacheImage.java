/*
 * Maps a row of the image table, built once and read through getters.
 */
package com.valrilio.az.biz.db.tables;

import com.shizhefei.db.annotations.Id;
import com.shizhefei.db.annotations.Table;
import com.valrilio.az.biz.db.ITable;

/**
 * An image kept as Base64 text under its id.
 */
@Table(name = "zhibo8_cache_image")
public class CacheImage implements ITable {

    /**
     * id is the primary key, so there is one image per id.
     */
    @Id
    private String id;
    private String value;

    public CacheImage() {
    }

    public CacheImage(String id, String value) {
        this.id = id;
        this.value = value;
    }

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}
