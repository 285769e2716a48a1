package com.valrilio.az.ui.contollers.equipment;

/**
 * Marks a video screen that can show equipment items (the portrait short video screen). It asks
 * nothing of the screen yet; equipment views check for it on their host.
 */
public interface EquipmentVideoCallback {
}
