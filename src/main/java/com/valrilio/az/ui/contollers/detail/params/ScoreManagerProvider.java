package com.valrilio.az.ui.contollers.detail.params;

import com.valrilio.az.ui.contollers.detail.manager.StringMatcher;

/**
 * The detail screen: gives the matcher that tells whether a team page is already the open one.
 */
public interface ScoreManagerProvider {
    StringMatcher getScoreManager();
}
