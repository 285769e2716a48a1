package com.valrilio.az.entries.detail;

/**
 * 记录DiscussBean的展开状态信息
 */
public class DiscussChildExpandableBean {

    /**
     * Starts at 1. loadDetailStatus starts at 0.
     */
    public int showCountLimit = 1;

    public int loadDetailStatus;
}
