/*
 * One emoji row stored in the "emoji" table through the shizhefei db annotations, with each field
 * mapped to the column of the same name.
 */
package com.valrilio.az.entries.detail;

import com.shizhefei.db.annotations.Column;
import com.shizhefei.db.annotations.Id;
import com.shizhefei.db.annotations.NotNull;
import com.shizhefei.db.annotations.Table;

/**
 * 表情数据对象
 */
@Table(name = "emoji")
public class EmojiBean {
    /**
     * name is the primary key, supplied by the caller rather than generated automatically.
     */
    @Id(autoIncrement = false)
    @Column(column = "name")
    @NotNull
    public String name;

    @Column(column = "name_cn")
    @NotNull
    public String name_cn;

    @Column(column = "src")
    public String src;

    @Column(column = "version")
    @NotNull
    public String version;
    @Column(column = "type")
    @NotNull
    public String type;
    @Column(column = "position")
    public int position;
}
