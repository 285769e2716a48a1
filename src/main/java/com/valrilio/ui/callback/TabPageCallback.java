package com.valrilio.ui.callback;

/**
 * A main-tab page made of channels (a pager of sections). The host calls these to steer it;
 * every method does nothing by default.
 */
public interface TabPageCallback {

    /** The label of the channel showing now (null when unknown). */
    default String getCurrentLabel() {
        return null;
    }

    /** Shows the channel at the index (out-of-range indexes are ignored). */
    default void selectTab(int index) {
    }

    /** Shows the channel named by a deep link. */
    default void onChannelSelected(String channel, String subChannel, String module, String title) {
    }

    /** The channels changed (e.g. edited by the user): rebuild the pager. */
    default void refreshSections() {
    }

    /** The tab was tapped again: the current channel scrolls to its top and refreshes. */
    default void onStatusChanged(int status) {
    }
}
