/*
 * Holds the pgame service domain, with a fixed HTTPS default.
 */
package com.valrilio.az.entries.config;

public class Pgame {
    public String domain="https://pgame.sportsdata.example";
}
