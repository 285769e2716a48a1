/*
 * Mutable holder pairing a text label with an integer count, both public.
 */
package com.valrilio.az.ui.contollers.detail.live.header.guess.cell;

public class CountItem {
    public String label;
    public int count;

    public CountItem(String label, int count) {
        this.label = label;
        this.count = count;
    }
}
