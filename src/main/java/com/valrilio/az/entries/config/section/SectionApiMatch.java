/*
 * Three plain fields, time_zone, url and data_path, with no logic.
 */
package com.valrilio.az.entries.config.section;

public class SectionApiMatch {
    public boolean time_zone;
    public String url;
    public String data_path;
}
