package com.valrilio.az.ui.contollers.detail.provider;

/**
 * Marks the detail screen as the holder of its overlay manager. Nothing is called through this type.
 */
public interface OverlayManagerProvider {
}
