/*
 * Settings for one section API entry: section and label lists, main and spare URLs, a data path, a
 * timeout and flags, plus a nested SectionApiMatch that starts null.
 */
package com.valrilio.az.entries.config.section;

import java.util.ArrayList;
import java.util.List;

public class SectionApiItem {
    public List<String> section = new ArrayList<>();
    public List<String> label = new ArrayList<>();
    public String url;
    public String spare_url;
    public SectionApiMatch match;
    public String style;

    public String data_path;
    public boolean time_zone;
    public boolean spare_enable;
    public int timeout;
    public boolean first_only;
}
