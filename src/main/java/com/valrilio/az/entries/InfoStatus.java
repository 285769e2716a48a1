/*
 * Bare holder of a status string and an info string, with no logic.
 */
package com.valrilio.az.entries;

public class InfoStatus {
    public String status;
    public String info;
}
