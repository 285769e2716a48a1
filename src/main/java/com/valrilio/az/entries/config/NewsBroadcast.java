/*
 * Holds one string field, enable, with no default and no logic.
 */
package com.valrilio.az.entries.config;

public class NewsBroadcast {
    public String enable;
}
