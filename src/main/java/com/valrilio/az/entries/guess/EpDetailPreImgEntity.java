/*
 * Holds a list of URL strings and one separate current string as public fields.
 */
package com.valrilio.az.entries.guess;

import java.util.List;

public class EpDetailPreImgEntity {
    public List<String> urls;
    public String current;
}
