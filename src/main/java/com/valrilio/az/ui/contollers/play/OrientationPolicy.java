package com.valrilio.az.ui.contollers.play;

/**
 * Marks a screen that sets its own orientation (a play page that turns to landscape itself).
 */
public interface OrientationPolicy {
}
