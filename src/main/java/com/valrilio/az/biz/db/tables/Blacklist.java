/*
 * Maps a row of the Blacklist table. Nothing here stops the same type and label from being stored
 * twice.
 */
package com.valrilio.az.biz.db.tables;

import com.shizhefei.db.annotations.Id;
import com.shizhefei.db.annotations.Table;
import com.valrilio.az.biz.db.ITable;

/**
 * One blocked entry: its type and label (for example a user id).
 */
@Table(name = "Blacklist")
public class Blacklist implements ITable {

    /**
     * The row key is generated, not the label, so lookups must go by type and label.
     */
    @Id(autoIncrement = true)
    private long id;
    private int type;
    private String label;

    public Blacklist() {
    }

    public Blacklist(int type, String label) {
        this.type = type;
        this.label = label;
    }

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }
}
