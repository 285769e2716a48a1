package com.valrilio.az.ui.views.bottompopupview.manager;

/** Told when the system navigation bar is shown or hidden. */
public interface NavigationBarListener {
    void onNavigationBarChange(boolean show);
}
