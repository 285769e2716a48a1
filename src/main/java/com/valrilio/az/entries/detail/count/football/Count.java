package com.valrilio.az.entries.detail.count.football;

import java.util.LinkedHashMap;

/**
 * One side's team statistics as the server sends them: each figure under its name
 * ({"射门": "12", "控球率": "55%"}), in the server's order.
 */
public class Count extends LinkedHashMap<String, String> {
}
