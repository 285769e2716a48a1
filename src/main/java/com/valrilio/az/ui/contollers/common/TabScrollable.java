package com.valrilio.az.ui.contollers.common;

/**
 * A page inside a main tab that goes back to the top of its list and loads it again when the
 * user taps its tab a second time (or the tab asks it to).
 */
public interface TabScrollable {

    /**
     * @param status what asked for it, as the tab passes it on (for example 1 when the tab was
     *               tapped again)
     */
    void scrollToTopAndRefresh(int status);
}
