/*
 * Groups AdvItemActions under a name for sectioned adapters.
 */
package com.valrilio.ui.adapters.adv;

public interface SectionViewListener extends AdvItemActions {
}
