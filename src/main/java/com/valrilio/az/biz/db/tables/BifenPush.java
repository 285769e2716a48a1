/*
 * Maps a row of the score-push table. Several rows may share a matchid, since the key is a
 * generated id.
 */
package com.valrilio.az.biz.db.tables;

import com.shizhefei.db.annotations.Id;
import com.shizhefei.db.annotations.Table;
import com.valrilio.az.biz.db.ITable;

/**
 * A match whose score pushes this device asked for; time is when (epoch ms).
 */
@Table(name = "zhibo8_bifen_push")
public class BifenPush implements ITable {

    /**
     * Zero in a new object. The value comes from the database's auto-increment.
     */
    @Id(autoIncrement = true)
    private long id;
    private String matchid;
    private long time;

    public BifenPush() {
    }

    public BifenPush(String matchid) {
        // Stamps the current time, so the row records when the request was made.
        this(matchid, System.currentTimeMillis());
    }

    public BifenPush(String matchid, long time) {
        this.matchid = matchid;
        this.time = time;
    }

    public long getId() {
        return id;
    }

    public String getMatchid() {
        return matchid;
    }

    public long getTime() {
        return time;
    }
}
