/*
 * Per-reply expansion state: how many child replies to show, starting at 1, and a load status code
 * starting at 0.
 */
package com.valrilio.az.entries.detail;

import java.io.Serializable;

/**
 * 记录DiscussBean的展开状态信息
 */
public class DiscussChildExpandableBean implements Serializable {

    public int showCountLimit = 1;

    public int loadDetailStatus;
}
