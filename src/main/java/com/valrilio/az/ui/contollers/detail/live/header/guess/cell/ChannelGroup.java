/*
 * Mutable holder grouping a list of channels under a name, with an int order value; fields are
 * public and assigned unchanged by the constructor.
 */
package com.valrilio.az.ui.contollers.detail.live.header.guess.cell;

import com.valrilio.az.entries.detail.Channel;

import java.util.List;

/**
 * Nothing here sorts by order or copies the list, so callers share the list they pass in.
 */
public class ChannelGroup {
    public String name;
    public List<Channel> channels;
    public int order;

    public ChannelGroup(String name, List<Channel> channels, int order) {
        this.name = name;
        this.channels = channels;
        this.order = order;
    }
}
