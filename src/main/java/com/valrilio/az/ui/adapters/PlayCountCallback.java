package com.valrilio.az.ui.adapters;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valrilio.az.biz.net.CachedDataLoader;

/**
 * Shows a loaded play count in its text view; while it loads, or when there is none, the view
 * is hidden. Callbacks of the same view replace each other, so a recycled row only gets its own
 * count.
 */
public class PlayCountCallback extends CachedDataLoader.ViewCallback<String> {

    public PlayCountCallback(TextView view) {
        super(view);
    }

    @Override
    public void onResult(String count) {
        TextView view = (TextView) viewRef.get();
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(count)) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(count);
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showPlaceholder() {
        TextView view = (TextView) viewRef.get();
        if (view != null) {
            view.setText("");
            view.setVisibility(View.GONE);
        }
    }
}
