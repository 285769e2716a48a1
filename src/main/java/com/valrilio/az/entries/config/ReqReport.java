/*
 * Three boolean switches, each true unless set otherwise.
 */
package com.valrilio.az.entries.config;

public class ReqReport {
    public boolean enable = true;
    public boolean enable_dns = true;
    public boolean enable_home = true;
}
