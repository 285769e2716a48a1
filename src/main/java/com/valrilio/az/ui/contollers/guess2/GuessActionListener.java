/*
 * Callbacks for a reset and for a choice at a position with a flag and a value.
 */
package com.valrilio.az.ui.contollers.guess2;

public interface GuessActionListener {
    void onReset();

    void onSelected(int position, boolean flag, int value);
}
