/*
 * Wraps one page of bought forecast items, with next_page stored as a string.
 */
package com.valrilio.az.entries.guess;

import java.util.List;

public class GuessForecastBoughtEntity {

    public String next_page;

    public List<GuessForecastBoughtItem> list;
}
