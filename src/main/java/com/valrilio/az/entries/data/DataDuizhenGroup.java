/*
 * Extends DataItemObject with a group title, a bracket and a list of group items; duizhen and
 * group start non-null.
 */
package com.valrilio.az.entries.data;

import java.util.ArrayList;
import java.util.List;

public class DataDuizhenGroup extends DataItemObject {
    /**
     * 联赛页面淘汰赛分组，分组标题
     */
    public String group_title;
    public DataDuizhen duizhen = new DataDuizhen();
    public List<DataGroupItem> group = new ArrayList<>();
}
