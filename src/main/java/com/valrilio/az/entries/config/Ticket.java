/*
 * Three strings, nba, zuqiu and title, each non-null by default.
 */
package com.valrilio.az.entries.config;

public class Ticket {

    public String nba = "";

    public String zuqiu = "";

    public String title = "";
}
