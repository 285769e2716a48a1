package com.valrilio.az.ui.contollers.data;

/**
 * Receives the chosen year as a string value.
 */
public interface DataYearListener {
    void onDataYear(String year);
}
