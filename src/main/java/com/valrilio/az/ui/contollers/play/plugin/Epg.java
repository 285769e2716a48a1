/*
 * Serializable record of one Epg entry: id, name, start and end as strings and as longs, and a
 * blocked flag.
 */
package com.valrilio.az.ui.contollers.play.plugin;

import java.io.Serializable;

/**
 * 节目单对象
 */
public class Epg implements Serializable {
    public long id;
    public String start, end;
    public long startTime, endTime;
    public String name;
    public boolean blocked;
}
