/*
 * Pair of string lists, domains and names, both created empty so they are non-null until replaced.
 */
package com.valrilio.az.entries.detail;

import java.util.ArrayList;

public class ChannelExtendInfo {
    public ArrayList<String> domains = new ArrayList<>();
    public ArrayList<String> names = new ArrayList<>();
}
