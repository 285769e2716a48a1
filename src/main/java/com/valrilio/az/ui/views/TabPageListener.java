package com.valrilio.az.ui.views;

/**
 * Told about a main-tab page's pager: scrolling to a page and the page's deep-link details
 * changing. Every method does nothing by default.
 */
public interface TabPageListener {

    /** The pager settled on the page at the position. */
    default void onTabScrolled(int position) {
    }

    /** The tab, channel, sub-tab and league the page should show. */
    default void onPageInfoChanged(String tab, String channel, String subTab, String league) {
    }

    /** The sections changed: rebuild the pager. */
    default void refreshSections() {
    }
}
