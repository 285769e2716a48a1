/*
 * Single-method contract supplying the text shown for a search entry.
 */
package com.valrilio.az.entries.equipment.sale;

/**
 * 搜索接口
 */
public interface ISaleSearch {
    String getShowName();
}
