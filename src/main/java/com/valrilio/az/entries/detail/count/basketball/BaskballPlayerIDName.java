/*
 * Holds one player's id and name as two public strings with no checks.
 */
package com.valrilio.az.entries.detail.count.basketball;

public class BaskballPlayerIDName {

    public String id;
    public String name;
}
