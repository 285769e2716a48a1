/*
 * Carries eight string totals through public fields only, with no getters, so callers read and
 * write them directly.
 */
package com.valrilio.az.entries.detail.count.basketball;

import java.io.Serializable;

/**
 * Parsed from the server's JSON.
 */
public class TeamTotal implements Serializable {
    public String fast_points;
    public String points_paint;
    public String off_turnovers;
    public String biggest;
    public String tec_fouls;
    public String flag;
    public String disqualifications;
    public String ejections;
}
