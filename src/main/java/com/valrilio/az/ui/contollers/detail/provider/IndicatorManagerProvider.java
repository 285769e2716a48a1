package com.valrilio.az.ui.contollers.detail.provider;

/**
 * Marks the detail screen as the holder of its tab indicator manager. Nothing is called through this type.
 */
public interface IndicatorManagerProvider {
}
