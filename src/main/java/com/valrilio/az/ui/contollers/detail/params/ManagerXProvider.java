package com.valrilio.az.ui.contollers.detail.params;

/**
 * Marks the detail screen as the holder of manager x. Nothing is called through this type.
 */
public interface ManagerXProvider {
}
