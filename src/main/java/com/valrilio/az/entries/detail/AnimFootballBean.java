/*
 * Database record of the football_anim table, keyed by type, with a version, a Chinese name, a
 * source string and a current file version, plus two in-memory flags that reInit clears.
 */
package com.valrilio.az.entries.detail;

import com.shizhefei.db.annotations.Column;
import com.shizhefei.db.annotations.Id;
import com.shizhefei.db.annotations.NotNull;
import com.shizhefei.db.annotations.Table;

import java.io.Serializable;

@Table(name = "football_anim")
public class AnimFootballBean implements Serializable {

    @Column(column = "version")
    @NotNull
    public int version = 0;
    /**
     * type is the primary key with autoIncrement turned off, so every row needs a unique type
     * assigned by the caller.
     */
    @Id(autoIncrement = false)
    @Column(column = "type")
    @NotNull
    public int type;
    @Column(column = "name_cn")
    @NotNull
    public String name_cn;

    @Column(column = "src")
    public String src;

    public boolean mHasCheck;
    public boolean mNeedDownload;

    @Column(column = "current_file_version")
    public int current_file_version = 0;

    /**
     * Resets both flags to false so a new check pass starts from scratch; the column fields are
     * left untouched.
     */
    public void reInit() {
        mHasCheck = false;
        mNeedDownload = false;
    }
}
