/*
 * Mutable holder for a single piece of text.
 */
package com.valrilio.az.ui.contollers.detail.live.header.guess.cell;

public class TextItem {
    public String text;

    public TextItem(String text) {
        this.text = text;
    }
}
