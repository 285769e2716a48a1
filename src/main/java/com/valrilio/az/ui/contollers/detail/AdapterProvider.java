/*
 * Declares a single boolean query, isDisableStep, for implementers to answer.
 */
package com.valrilio.az.ui.contollers.detail;

public interface AdapterProvider {
    boolean isDisableStep();
}
