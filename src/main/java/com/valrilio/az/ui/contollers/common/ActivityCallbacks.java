package com.valrilio.az.ui.contollers.common;

/**
 * Marks the app's top-level screens (main, teen main, match detail, short video), which handle
 * the shares and full-screen changes their pages ask for.
 */
public interface ActivityCallbacks {

    // What each screen tells of the page it shows (names as the screens declare them); null when
    // the screen doesn't say.

    default String getPageName() {
        return null;
    }

    default String getCurrentTabName() {
        return null;
    }

    default String getCurrentTabKey() {
        return null;
    }

    default String getTabKeyForIndex() {
        return null;
    }

    default String getCurrentPageId() {
        return null;
    }

    default String getCurrentChannelName() {
        return null;
    }

    default String getPageSubtitle() {
        return null;
    }

    default String getTitle3() {
        return null;
    }

    default String getVideoTitle() {
        return null;
    }

    default String getSubtitle() {
        return null;
    }

    default String getCollectionTitle() {
        return null;
    }

    default String getPageUrl() {
        return null;
    }

    default String getStatisticsTab() {
        return null;
    }

    default String getSourceTag() {
        return null;
    }
}
