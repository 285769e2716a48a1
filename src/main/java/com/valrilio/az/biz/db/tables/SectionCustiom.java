/*
 * Maps a row of the SectionCustiom table. SectionDao.saveSections writes one row per tab, and
 * SectionDao.loadSections rebuilds and renumbers them.
 */
package com.valrilio.az.biz.db.tables;

import com.shizhefei.db.annotations.Id;
import com.shizhefei.db.annotations.Table;
import com.valrilio.az.biz.db.ITable;

/**
 * One channel tab of a page (sectionKey: "news", "video", "home", ...) as the user arranged it:
 * its label, place and whether it shows.
 */
@Table(name = "SectionCustiom")
public class SectionCustiom implements ITable {

    /**
     * Generated key. Rows are found by sectionKey, not by id.
     */
    @Id(autoIncrement = true)
    private int id;
    private String sectionKey;
    private String label;
    private int position;
    private boolean checked;

    public SectionCustiom() {
    }

    public SectionCustiom(String sectionKey, String label, int position, boolean checked) {
        this.sectionKey = sectionKey;
        this.label = label;
        this.position = position;
        this.checked = checked;
    }

    public int getId() {
        return id;
    }

    public String getSectionKey() {
        return sectionKey;
    }

    public String getLabel() {
        return label;
    }

    public int getPosition() {
        return position;
    }

    /**
     * loadSections overwrites this with the index in its result list, so positions run 0, 1, 2,
     * ... after each load.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public String toString() {
        // Anywhere the object is turned into text, such as a default list adapter, it reads as its
        // label.
        return label;
    }
}
