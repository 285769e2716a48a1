/*
 * Gives a display name and a description, both as strings, for showing an item.
 */
package com.valrilio.az.ui.contollers.guess2;

public interface GuessDisplayInfo {
    String getDescription();
    String getDisplayName();
}
