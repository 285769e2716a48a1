package com.valrilio.az.entries.detail.count.football;

import java.io.Serializable;

/**
 * Parsed from the server's JSON.
 */
public class Event implements Serializable {
    /** The event's kind (goal, card, substitution ... as FootballDataEventAdapter maps them). */
    public String code;
    /** The minute, as shown. */
    public String time;
    /** The id of the team the event belongs to. */
    public String team;
    /** The player (for a substitution: the player coming on), and a second name (going off / assist). */
    public String player;
    public String player2;
}
