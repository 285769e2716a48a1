package com.valrilio.az.ui.contollers.data;

/**
 * Supplies text for a header to show.
 */
public interface HeaderTextProvider {
    String getHeaderText();
}
