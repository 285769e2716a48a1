package com.valrilio.az.ui.contollers.detail.manager;

/**
 * Manages the guides of the detail screen. Nothing is called through this type.
 */
public interface DetailGuideManager {
}
