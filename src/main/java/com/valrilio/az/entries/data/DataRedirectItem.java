/*
 * Links a key to a redirect url, with an isRowAction string and a list of update strings.
 */
package com.valrilio.az.entries.data;

import java.util.List;

public class DataRedirectItem {

    public String key;
    public String url;
    public String isRowAction;
    public List<String> update;
}
