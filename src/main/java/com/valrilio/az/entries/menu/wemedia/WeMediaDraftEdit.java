/*
 * Plain holder of four public strings, id_code, title, type and content, with no methods.
 */
package com.valrilio.az.entries.menu.wemedia;

public class WeMediaDraftEdit {

    public String id_code;
    public String title;
    public String type;
    public String content;
}
