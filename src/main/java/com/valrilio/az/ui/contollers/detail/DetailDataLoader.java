package com.valrilio.az.ui.contollers.detail;

/**
 * Marks the holder of the data loading of the detail screen. Nothing is called through this type.
 */
public interface DetailDataLoader {
}
