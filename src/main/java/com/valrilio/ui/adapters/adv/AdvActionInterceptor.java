package com.valrilio.ui.adapters.adv;

/** Gets the first say on an ad's action (a tap); returning true stops the ad's own handling. */
public interface AdvActionInterceptor {
    boolean onAdvAction();
}
