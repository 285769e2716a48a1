/*
 * Wraps a single has_new flag that reads false until it is set.
 */
package com.valrilio.az.entries.bbs;

public class DiscussRedDotStatus {
    private boolean has_new;

    public boolean isHas_new() {
        return has_new;
    }

    public void setHas_new(boolean has_new) {
        this.has_new = has_new;
    }
}
