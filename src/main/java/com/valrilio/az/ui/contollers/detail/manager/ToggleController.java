/*
 * Toggle state holder: read as an int, written as a boolean.
 */
package com.valrilio.az.ui.contollers.detail.manager;

public interface ToggleController {
    int getState();

    void setState(boolean state);
}
