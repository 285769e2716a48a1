/*
 * Asks whether auto-rotation is allowed for video, and whether locked.
 */
package com.valrilio.ui.callback;

public interface AutoRotationSetting {
    boolean canAutoRotation(boolean hasVideoModule);

    boolean locked();
}
