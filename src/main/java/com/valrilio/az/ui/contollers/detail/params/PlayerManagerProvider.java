package com.valrilio.az.ui.contollers.detail.params;

/**
 * Marks the detail screen as the holder of the player manager. Nothing is called through this type.
 */
public interface PlayerManagerProvider {
}
