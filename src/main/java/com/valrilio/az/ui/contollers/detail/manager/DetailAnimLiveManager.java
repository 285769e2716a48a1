package com.valrilio.az.ui.contollers.detail.manager;

/**
 * Manages the animated live view of the detail screen. Nothing is called through this type.
 */
public interface DetailAnimLiveManager {
}
