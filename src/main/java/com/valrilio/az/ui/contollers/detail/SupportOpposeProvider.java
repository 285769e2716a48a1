/*
 * Supplies the support and oppose parameter object to whoever asks.
 */
package com.valrilio.az.ui.contollers.detail;

import com.valrilio.az.entries.discuss.SupportOpposeParam;

public interface SupportOpposeProvider {
    SupportOpposeParam getSupportOpposeParam();
}
