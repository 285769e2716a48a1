/*
 * Result holder with a boolean status, a numeric code and a message; no logic.
 */
package com.valrilio.az.entries;

public class BaseMsg {
    public boolean status;
    public int     code;
    public String  msg;
}
