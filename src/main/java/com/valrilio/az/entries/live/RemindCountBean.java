package com.valrilio.az.entries.live;

/**
 * The answer of the reminder-count request of the all-sports schedule: how many matches the user
 * has set a reminder for (shown as the badge of the reminder tab).
 */
public class RemindCountBean {
    private String total;

    public String getTotal() {
        return total;
    }
}
