/*
 * Gives access to the NewsSpeechConnection service held by the implementer.
 */
package com.valrilio.az.ui.contollers.detail;

import com.valrilio.az.ui.service.NewsSpeechConnection;

public interface ServiceProvider {
    NewsSpeechConnection getService();
}
