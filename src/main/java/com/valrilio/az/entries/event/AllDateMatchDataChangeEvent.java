/*
 * Event that carries one string stamp, set by its only constructor.
 */
package com.valrilio.az.entries.event;

/**
 * 赛事tab拉取最新数据
 */

public class AllDateMatchDataChangeEvent {

    public String stamp;

    public AllDateMatchDataChangeEvent(String stamp) {
        this.stamp = stamp;
    }
}
