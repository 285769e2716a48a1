/*
 * Callback that receives a new title string.
 */
package com.valrilio.az.ui.contollers.data;

public interface ChannelNameListener {
    void onNameChanged(String title);
}
