/*
 * Lets an item report whether it is currently checked.
 */
package com.valrilio.ui.adapters.adv;

public interface Checkable2 {

    boolean isChecked();
}
