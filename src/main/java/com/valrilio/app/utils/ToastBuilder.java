/*
 * Fluent contract for a toast: each setter returns the builder so calls chain, and show or cancel
 * end the chain.
 */
package com.valrilio.app.utils;

import android.view.View;

public interface ToastBuilder {

    ToastBuilder setOffset(float xOffset, float yOffset);

    ToastBuilder setGravity(int gravity, int xOffset, int yOffset);

    ToastBuilder setDuration(long duration);

    ToastBuilder setView(View view);

    ToastBuilder setText(CharSequence text);

    void cancel();

    void show();
}
