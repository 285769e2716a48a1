package com.valrilio.az.ui.contollers.detail.floating;

/**
 * Marks the holder of the floating match window of the detail screen. Nothing is called through this type.
 */
public interface FloatingController {
}
