/*
 * Holds two speech mode codes and a callback interface for a view being attached to or detached
 * from a window.
 */
package com.valrilio.az.ui.service;

import android.view.View;

public class SpeechModes {

    public static final int MODE_NEWS_SPEECH = 0x1001;
    public static final int MODE_LIVE_SPEECH = 0x1002;

    public interface ViewAttachStateListener {
        void onViewAttachedToWindow(View v);

        void onViewDetachedFromWindow(View v);
    }

}
