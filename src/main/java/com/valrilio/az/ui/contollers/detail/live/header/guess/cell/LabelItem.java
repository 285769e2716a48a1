/*
 * Mutable holder pairing a text label with an integer value, both public.
 */
package com.valrilio.az.ui.contollers.detail.live.header.guess.cell;

public class LabelItem {
    public String label;
    public int value;

    public LabelItem(String label, int value) {
        this.label = label;
        this.value = value;
    }
}
