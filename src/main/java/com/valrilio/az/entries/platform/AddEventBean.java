/*
 * Wraps one MatchEventBean in the field event, which stays null until it is assigned.
 */
package com.valrilio.az.entries.platform;

public class AddEventBean {
    public MatchEventBean event;
}
