/*
 * Holds three strings: an order status, a user value and a pop-up text.
 */
package com.valrilio.az.entries.guess;

public class EpPayStatusEntity {
    public String order_status;
    public String user;
    public String p_pop_text;
}
