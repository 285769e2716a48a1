/*
 * Bare holder of a status string and a message string, with no logic.
 */
package com.valrilio.az.entries;

public class BaseStatus {
    public String status;
    public String msg;
}
