/*
 * Plain holder of five public string fields with no behavior; each stays null until assigned.
 */
package com.valrilio.az.entries.app;

public class AppItem {
    public String id;
    public String app_id;
    public String pack_name;
    public String app_name;
    public String createtime;
}
