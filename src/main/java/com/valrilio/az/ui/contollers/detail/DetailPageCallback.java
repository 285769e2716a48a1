package com.valrilio.az.ui.contollers.detail;

/**
 * What a page shown inside a detail screen tells its host: its title and its background colour.
 */
public interface DetailPageCallback {

    String getTitle();

    int getDefaultBackgrount();
}
