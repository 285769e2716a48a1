/*
 * Serializable container with a list of DataLeague entries that starts empty, a group flag string,
 * a group_list that starts null and an important int.
 */
package com.valrilio.az.entries.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DataObject implements Serializable {
    public String is_group;
    public List<DataLeague> league = new ArrayList<>();
    public List<String> group_list;
    public int important;
}
