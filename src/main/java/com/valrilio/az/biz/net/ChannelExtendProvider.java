package com.valrilio.az.biz.net;

/**
 * A list source whose items pass the user's block list: it tells whether the last load came out
 * empty because the block list filtered everything away (the list then shows the block-list
 * empty view instead of the plain one). The sources answer under the names they use; the ones
 * about filtering count.
 */
public interface ChannelExtendProvider {

    default boolean hasFilterApplied() {
        return false;
    }

    default boolean isFiltered() {
        return false;
    }

    default boolean isEmptyResult() {
        return false;
    }

    default boolean isChannelExtended() {
        return false;
    }

    /** The source's own emptiness (not the block list's doing). */
    default boolean isEmpty() {
        return false;
    }

    default boolean isEnabled() {
        return false;
    }

    default boolean isCacheable() {
        return false;
    }

    /** True when the block list filtered the last load to nothing. */
    default boolean isBlacklistFilteredEmpty() {
        return hasFilterApplied() || isFiltered() || isEmptyResult() || isChannelExtended();
    }
}
