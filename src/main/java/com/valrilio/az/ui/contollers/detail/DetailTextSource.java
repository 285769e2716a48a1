package com.valrilio.az.ui.contollers.detail;

/**
 * Supplies title and subtitle text for a detail screen.
 */
public interface DetailTextSource {
    String getTitle();

    String getSubtitle();
}
