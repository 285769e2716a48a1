/*
 * Makes the marker icon tappable by returning a ClickableSpan that forwards taps to an optional
 * listener.
 */
package com.valrilio.az.ui.views.htmlview.spans;

import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

public class ClickableMarker extends DataSourceMarker {

    public ClickableMarker(String tag, int drawable) {
        super(tag, drawable);
    }

    @Override
    public CharacterStyle[] getStyles() {
        // Each call builds a new span that reads the listener only at tap time, so a listener set
        // later still applies; with none set, taps do nothing.
        return new CharacterStyle[] {new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                if (listener != null) {
                    listener.onClick();
                }
            }
        }};
    }

    private ClickListener listener;

    public void setClickListener(ClickListener listener) {
        this.listener = listener;
    }

    public interface ClickListener {
        void onClick();
    }
}
