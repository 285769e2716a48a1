/*
 * A data tab given as a type string and a web_url; DetailObject holds one as data_tab.
 */
package com.valrilio.az.entries.detail;

public class DetailDataTab {
    public String type;
    public String web_url;
}
