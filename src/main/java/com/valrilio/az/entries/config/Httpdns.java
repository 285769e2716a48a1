/*
 * All four settings are strings, null until set, never parsed here.
 */
package com.valrilio.az.entries.config;

public class Httpdns {
    public String enable;
    public String timeout;
    public String expire;
    public String next_time_httpdns_only;
}
