package com.valrilio.az.entries.live;

import java.io.Serializable;

/**
 * One option of a single-choice setting list (AllCommonSettingActivity): the text shown and the
 * value stored under the setting's key when it is chosen.
 */
public class AllCommonSettingBean implements Serializable {
    private String title;
    private int value;

    public AllCommonSettingBean(String title, int value) {
        this.title = title;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public int getValue() {
        return value;
    }
}
