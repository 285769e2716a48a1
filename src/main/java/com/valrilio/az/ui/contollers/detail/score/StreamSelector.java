/*
 * Adapts PlayDialog's stream choice to a callback and hands out cancel tokens backed by one shared
 * flag.
 */
package com.valrilio.az.ui.contollers.detail.score;

import android.content.Context;

import com.valrilio.az.entries.ZhiboStream;
import com.valrilio.az.ui.contollers.play.PlayDialog;

public class StreamSelector implements PlayDialog.StreamListener {

    private StreamCallback callback;
    private boolean cancelled;

    public StreamSelector(Context context, String[] streamList) {
    }

    public void setCallback(StreamCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean handleStream(ZhiboStream zhiboStream) {
        // Forwards the chosen stream with null data, and returns false whether or not a callback
        // is set.
        if (callback != null) {
            callback.onResult(zhiboStream, null);
        }
        return false;
    }


    public void onPlayEvent(Object o) {

    }


    public interface StreamCallback {

        void onResult(ZhiboStream zhiboStream, Object data);

    }


    public CancelToken createCancelToken() {

        // Every token reads and writes this same field, so creating a new token clears a cancel
        // made through an earlier one.
        cancelled = false;
        return new CancelToken() {

            @Override
            public boolean isCancelled() {
                return cancelled;
            }

            @Override
            public void cancel() {
                cancelled = true;
            }
        };
    }


    public interface CancelToken {

        boolean isCancelled();

        void cancel();

    }
}
