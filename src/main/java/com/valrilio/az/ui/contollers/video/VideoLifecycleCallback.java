/*
 * Callback for a video's attach, detach and release events.
 */
package com.valrilio.az.ui.contollers.video;

public interface VideoLifecycleCallback {
    void onAttach();
    void onDetach();
    void onRelease();
}
