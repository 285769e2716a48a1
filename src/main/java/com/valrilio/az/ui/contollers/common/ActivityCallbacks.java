package com.valrilio.az.ui.contollers.common;

/**
 * Marks the app's top-level screens (main, teen main, match detail, short video), which handle
 * the shares and full-screen changes their pages ask for.
 */
public interface ActivityCallbacks {
}
