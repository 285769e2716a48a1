/*
 * Carries delete, a public list of strings, which stays null until it is assigned.
 */
package com.valrilio.az.entries.detail;

import java.io.Serializable;
import java.util.List;

/**
 * 文字直播删除实体
 */
public class TextLiveRemoveBean implements Serializable {
    public List<String> delete;
}
