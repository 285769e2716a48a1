/*
 * Plain public-field holder for a status, team_a and team_b, and bifen_a and bifen_b.
 */
package com.valrilio.az.entries.detail;

public class MatchInfo {
    public String status;
    public String bifen_a;
    public String bifen_b;
    public String team_a;
    public String team_b;
}
