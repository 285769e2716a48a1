/*
 * Four plain string fields, all null until assigned.
 */
package com.valrilio.az.entries.config;

public class SvideoInputTip {
    public String detail;
    public String recommend;
    public String portrait_recommend;
    public String common;
}
