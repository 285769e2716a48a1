/*
 * Load-more footer that, after each state change, sets its text to a fixed tip and makes it
 * clickable to trigger a retry, unless the callback reports that retry is disabled. Each of the
 * four show methods runs the parent's display first and then applies the tip, so the tip replaces
 * whatever text the parent set.
 */
package com.valrilio.az.ui.views;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.ui.mvc.MvcHelperFactory;

public class RetryLoadMoreView extends MvcHelperFactory.DefaultLoadViewFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    private RetryCallback retryCallback;
    /**
     * Checks the callback for null at click time before calling onRetry.
     */
    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View view) {
            if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 28628, new Class[]{View.class}, Void.TYPE).isSupported && RetryLoadMoreView.this.retryCallback != null) {
                RetryLoadMoreView.this.retryCallback.onRetry();
            }
        }
    };
    private String tipText;

    public interface RetryCallback {
        boolean isRetryDisabled();

        void onRetry();
    }

    public RetryLoadMoreView(String tipText, RetryCallback retryCallback) {
        this.tipText = tipText;
        this.retryCallback = retryCallback;
    }

    private void updateRetryButton() {
        // The callback must be non-null, since it is read on every state change. When retry is
        // disabled, the parent's text and listener stay as they are.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28627, new Class[0], Void.TYPE).isSupported && !this.retryCallback.isRetryDisabled()) {
            this.textView.setText(this.tipText);
            this.textView.setOnClickListener(this.retryClickListener);
        }
    }

    @Override
    public void showNormal() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28623, new Class[0], Void.TYPE).isSupported) {
            super.showNormal();
            // The order matters: super first, so the tip and listener are applied after the
            // parent's text.
            updateRetryButton();
        }
    }

    @Override
    public void showNomore() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28624, new Class[0], Void.TYPE).isSupported) {
            super.showNomore();
            updateRetryButton();
        }
    }

    @Override
    public void showLoading() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28625, new Class[0], Void.TYPE).isSupported) {
            super.showLoading();
            updateRetryButton();
        }
    }

    @Override
    public void showFail(Exception exc) {
        if (!PatchProxy.proxy(new Object[]{exc}, this, changeQuickRedirect, false, 28626, new Class[]{Exception.class}, Void.TYPE).isSupported) {
            super.showFail(exc);
            updateRetryButton();
        }
    }
}
