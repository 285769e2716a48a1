/*
 * Holds value and label string pairs (day, num and p, each with a _t text) plus a button text.
 */
package com.valrilio.az.entries.guess;

public class EpSubsEntity {
    public String day;
    public String day_t;
    public String num;
    public String num_t;
    public String btn;
    public String p;
    public String p_t;
}
