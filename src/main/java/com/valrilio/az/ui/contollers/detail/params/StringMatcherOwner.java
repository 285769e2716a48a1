package com.valrilio.az.ui.contollers.detail.params;

import com.valrilio.az.ui.contollers.detail.manager.StringMatcher;

/**
 * Owns the team-page matcher; ManagerLocator finds it through getStringMatcher().
 */
public interface StringMatcherOwner extends StringMatcherProvider {
    StringMatcher getScoreManager();

    @Override
    default StringMatcher getStringMatcher() {
        return getScoreManager();
    }
}
