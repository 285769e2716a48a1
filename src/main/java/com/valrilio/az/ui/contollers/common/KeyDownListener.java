package com.valrilio.az.ui.contollers.common;

import android.view.KeyEvent;

/**
 * Same signature as Android's onKeyDown, so key events can be forwarded unchanged.
 */
public interface KeyDownListener {

    /**
     * Called on a key down event.
     *
     * @param keyCode The value of event's keyCode in KeyEvent.
     * @param event   Description of the key event.
     */
    boolean onKeyDown(int keyCode, KeyEvent event);

}
