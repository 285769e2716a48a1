/*
 * Holds a list of entry items and a map from string keys to ActionInfo pairs of act and info
 * strings.
 */
package com.valrilio.az.entries.menu.wemedia;

import java.util.List;
import java.util.Map;

public class WeMediaEnterResult {
    public List<WeMediaEnterItem> list;
    public Map<String, ActionInfo> action;

    public static final class ActionInfo {
        public String act;
        public String info;
    }
}
