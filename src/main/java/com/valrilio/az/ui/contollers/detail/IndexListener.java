/*
 * Single callback handed an integer index through onIndexChanged.
 */
package com.valrilio.az.ui.contollers.detail;

public interface IndexListener {
    void onIndexChanged(int index);
}
