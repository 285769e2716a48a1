/*
 * Adds no methods to LiveSpeechHelper.PlayStateListener; LiveSpeechReceiver forwards its callbacks
 * to this type.
 */
package com.valrilio.az.ui.service.listener;

import com.valrilio.az.ui.contollers.detail.live.LiveSpeechHelper;

public interface SpeechEventListener extends LiveSpeechHelper.PlayStateListener {
}
