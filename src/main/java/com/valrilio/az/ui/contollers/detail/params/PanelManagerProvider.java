package com.valrilio.az.ui.contollers.detail.params;

/**
 * Marks the detail screen as the holder of the panel managers. Nothing is called through this type.
 */
public interface PanelManagerProvider {
}
