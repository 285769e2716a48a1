package com.valrilio.az.entries.config;

/**
 * One entry of the config's match filter list (MatchsConfig.filter_ctx): the index of a filter
 * level that the server supports.
 */
public class MatchFilterConfig {
    private int index;

    public int getIndex() {
        return index;
    }
}
