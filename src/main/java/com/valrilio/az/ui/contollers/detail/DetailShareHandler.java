package com.valrilio.az.ui.contollers.detail;

/**
 * Marks the holder of the share handling of the detail screen. Nothing is called through this type.
 */
public interface DetailShareHandler {
}
