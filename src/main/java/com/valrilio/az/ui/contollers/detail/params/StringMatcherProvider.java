package com.valrilio.az.ui.contollers.detail.params;

import com.valrilio.az.ui.contollers.detail.manager.StringMatcher;

/**
 * The hosting Activity implements this so ManagerLocator can return its string matcher.
 */
public interface StringMatcherProvider {
    StringMatcher getStringMatcher();
}
