/*
 * Holds five public values that the constructor sets in one call; the fields stay public and can
 * be reassigned later.
 */
package com.valrilio.az.entries.app;

public class AppInfo {
    public String id;
    public String v;
    public String udid;
    public int code;
    public String c;
    public AppInfo(String id, String v, String udid, int code,String c) {
        this.id = id;
        this.v = v;
        this.udid = udid;
        this.code = code;
        this.c=c;
    }
}
