package com.valrilio.az.entries.detail.trend;

/**
 * 描述:
 * 包含数据的键值对,如：后四场-1
 */
public class TrendYValue {
    /**
     * One key-value pair: des is the label and value is the number behind it.
     */
    public String des; // 后八场
    public int value; // 真实数据
}
