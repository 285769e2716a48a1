package com.valrilio.az.ui.contollers.detail.params;

/**
 * Marks the detail screen as the holder of manager f0. Nothing is called through this type.
 */
public interface ManagerF0Provider {
}
