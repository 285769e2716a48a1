/*
 * Callback with one method that receives a boolean flag about a change.
 */
package com.valrilio.az.ui.views;

public interface ChangeListener {
    void onChanged(boolean changed);
}
