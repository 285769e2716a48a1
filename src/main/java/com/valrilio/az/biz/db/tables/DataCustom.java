/*
 * Maps a row of the DataCustom table: a name, label and type, all plain strings, set only by the
 * constructor.
 */
package com.valrilio.az.biz.db.tables;

import com.shizhefei.db.annotations.Id;
import com.shizhefei.db.annotations.Table;
import com.valrilio.az.biz.db.ITable;

/**
 * One league the user put on the data centre's tabs, in the order saved.
 */
@Table(name = "DataCustom")
public class DataCustom implements ITable {

    /**
     * The generated id is the only key, so duplicate leagues are not prevented here.
     */
    @Id(autoIncrement = true)
    private long id;
    private String name;
    private String label;
    private String type;

    public DataCustom() {
    }

    public DataCustom(String name, String label, String type) {
        this.name = name;
        this.label = label;
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public String getType() {
        return type;
    }
}
