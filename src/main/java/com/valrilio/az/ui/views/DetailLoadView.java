package com.valrilio.az.ui.views;

import android.view.View;

/**
 * The state views of a news detail page in the older (web view) layout: the same states as
 * {@link LoadStateView}, under the names that page uses.
 */
public class DetailLoadView extends LoadStateView {

    public DetailLoadView() {
    }

    /** Same as {@link #setDeletedMessage}. */
    public void setDeleteText(String text) {
        setDeletedMessage(text);
    }

    /** The empty view's text and image, with a button (text and action). */
    public void setEmptyActionView(String text, int imageRes, String actionText, View.OnClickListener action) {
        setEmptyView(text, imageRes, actionText, action);
    }
}
