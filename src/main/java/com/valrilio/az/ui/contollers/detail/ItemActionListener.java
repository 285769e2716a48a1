/*
 * Callback for an item being selected by position or having its name changed.
 */
package com.valrilio.az.ui.contollers.detail;

public interface ItemActionListener {
    void onSelected(int position);

    void onNameChanged(String name);
}
