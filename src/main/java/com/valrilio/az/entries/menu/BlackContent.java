/*
 * Plain holder for one labelled content entry with a type, a URL and a checked flag.
 */
package com.valrilio.az.entries.menu;

public class BlackContent {

    public String label;
    public boolean isCheck;
    public String type;
    public String url;
}
