/*
 * Answers whether a given url is one this implementation handles.
 */
package com.valrilio.az.ui.contollers.detail;

public interface LinkMatcher {
    boolean matchesUrl(String url);
}
