package com.valrilio.az.ui.contollers.detail.manager;

/**
 * Manages the function buttons of the detail screen. Nothing is called through this type.
 */
public interface DetailFunctionManager {
}
