/*
 * Callback that receives a single on/off state whenever something is toggled.
 */
package com.valrilio.az.ui.contollers.detail.callbacks;

//开关
public interface ToggleListener {
    void onToggle(boolean b);
}
