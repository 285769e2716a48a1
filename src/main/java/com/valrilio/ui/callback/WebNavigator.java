/*
 * Back, forward and reload controls for navigating web pages.
 */
package com.valrilio.ui.callback;

public interface WebNavigator {
    boolean canBack();

    void goBack();

    void reLoad();

    void goForward();
}
