package com.valrilio.az.entries.detail.count.football;

import java.io.Serializable;

/**
 * Parsed from the server's JSON.
 */
public class Event implements Serializable {
}
