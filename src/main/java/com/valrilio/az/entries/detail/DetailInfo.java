/*
 * A title and content text pair; DetailObject keeps a list of them, which DetailData.getInfos()
 * returns.
 */
package com.valrilio.az.entries.detail;

public class DetailInfo {
    public String title;
    public String content;
}
