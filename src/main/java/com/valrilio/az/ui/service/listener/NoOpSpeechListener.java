/*
 * Implements SpeechEventListener with three empty callbacks, for places that need a listener but
 * ignore every speech event.
 */
package com.valrilio.az.ui.service.listener;

import com.meituan.robust.ChangeQuickRedirect;

public class NoOpSpeechListener implements SpeechEventListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onPause() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }
}
