package com.valrilio.az.biz.db.tables;

import com.shizhefei.db.annotations.Id;
import com.shizhefei.db.annotations.Table;
import com.valrilio.az.biz.db.ITable;

/**
 * A push tag of this device and its type (1, 2, 3: the kinds PushTagDao keeps).
 */
@Table(name = "PushTag")
public class PushTag implements ITable {

    @Id(autoIncrement = true)
    private long id;
    private String tag;
    private int type;

    public PushTag() {
    }

    public PushTag(String tag, int type) {
        this.tag = tag;
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public String getTag() {
        return tag;
    }

    public int getType() {
        return type;
    }
}
