package com.valrilio.az.entries.detail.count;

import java.io.Serializable;

/**
 * Parsed from the server's JSON.
 */
public class RefereeBean implements Serializable {
    public String name;
}
