package com.valrilio.az.ui.contollers.detail;

/**
 * Supplies the match id and the detail url of a detail screen (read by EntityFieldResolver for
 * comment statistics).
 */
public interface DetailTextSource {
    String getMatchId();

    String getDetailUrl();
}
