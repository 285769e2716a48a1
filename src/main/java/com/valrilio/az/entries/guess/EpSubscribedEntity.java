/*
 * Holds a page of match entries in two lists, list and ep, plus the page and has_next fields.
 */
package com.valrilio.az.entries.guess;

import java.util.List;

public class EpSubscribedEntity {

    public String page;

    public boolean has_next;

    public List<GuessSaishiEntry> list;

    public List<GuessSaishiEntry> ep;

}
