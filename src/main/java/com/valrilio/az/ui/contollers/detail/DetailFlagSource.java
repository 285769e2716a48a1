/*
 * Exposes a single yes-or-no state through isFlagged.
 */
package com.valrilio.az.ui.contollers.detail;

public interface DetailFlagSource {
    boolean isFlagged();
}
