/*
 * Lets a host screen ask a page whether its data changed.
 */
package com.valrilio.az.ui.contollers.menu.setting.blacklist;

public interface ChangeTracker {
    boolean hasChanges();
}
