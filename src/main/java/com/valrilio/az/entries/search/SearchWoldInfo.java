/*
 * Holds msg and status strings with a plain list of strings.
 */
package com.valrilio.az.entries.search;

import java.util.List;

public class SearchWoldInfo {
    public String msg;
    public String status;
    public List<String> list;
}
