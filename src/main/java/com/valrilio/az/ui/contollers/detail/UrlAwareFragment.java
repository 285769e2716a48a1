package com.valrilio.az.ui.contollers.detail;

/**
 * A detail tab page that can tell whether it already shows a given url.
 */
public interface UrlAwareFragment {
    boolean matchesUrl(String url);
}
