/*
 * Single-method callback for back presses that returns a boolean to its caller.
 */
package com.valrilio.az.ui.contollers.detail;

public interface BackPressListener {
    boolean onBackPressed();
}
