package com.valrilio.az.ui.views;

import android.view.View;

import com.valrilio.az.ui.mvc.MvcHelperFactory;

import java.io.FileNotFoundException;

/**
 * The loading / failure / empty states of a news detail page. Besides the usual states it knows
 * a deleted article: a failure caused by a missing page (a 404, seen as FileNotFoundException)
 * shows the deleted message instead of the retry view, and {@link #isFlagged()} reports it.
 */
public class LoadStateView extends MvcHelperFactory.DetailLoadViewFactory implements StateView {
    private String deletedMessage;
    private String errorText;
    private String errorActionText;
    private View.OnClickListener errorAction;
    private boolean deleted;
    private boolean errorShowing;

    public LoadStateView() {
    }

    /** The text shown when the article no longer exists. */
    public void setDeletedMessage(String message) {
        this.deletedMessage = message;
    }

    /** The failure view's text, its button's text and the button's action. */
    public void setErrorView(String text, String actionText, View.OnClickListener action) {
        this.errorText = text;
        this.errorActionText = actionText;
        this.errorAction = action;
        setFailInfo(text, action);
    }

    /** The empty view's text and image; a tap on it runs the action. */
    public void setEmptyView(String text, int imageRes, View.OnClickListener action) {
        setEmptyInfo(text, imageRes, action);
    }

    /** The empty view's text and image, with a button (text and action). */
    public void setEmptyView(String text, int imageRes, String actionText, View.OnClickListener action) {
        setEmptyInfo(text == null ? "" : text, imageRes, actionText == null ? "" : actionText, action);
    }

    /** Shows the deleted-article message (or the failure view when no message is set). */
    @Override
    public void showDeleted() {
        showFail(new FileNotFoundException("deleted"));
    }

    /** True while the deleted-article message is showing. */
    public boolean isFlagged() {
        return deleted;
    }

    /** True while the failure (or deleted) view is showing. */
    public boolean isErrorShowing() {
        return errorShowing;
    }

    static boolean isDeletedError(Exception e) {
        Throwable t = e;
        while (t != null) {
            if (t instanceof FileNotFoundException) {
                return true;
            }
            String message = t.getMessage();
            if (message != null && message.contains("404")) {
                return true;
            }
            t = t.getCause() == t ? null : t.getCause();
        }
        return false;
    }

    @Override
    public void showFail(Exception e) {
        errorShowing = true;
        deleted = deletedMessage != null && isDeletedError(e);
        if (statusLayoutManager == null) {
            return;
        }
        if (deleted) {
            statusLayoutManager.showFailText(deletedMessage);
            return;
        }
        if (errorText != null || errorActionText != null) {
            String text = errorText != null ? errorText : getContext().getString(com.valrilio.az.R.string.load_data_fail);
            String action = errorActionText != null ? errorActionText
                    : getContext().getString(com.valrilio.az.R.string.refresh_retry);
            statusLayoutManager.showFailWithRetry(text, action,
                    errorAction != null ? errorAction : onClickRefreshListener);
            return;
        }
        super.showFail(e);
    }

    @Override
    public void showLoading() {
        errorShowing = false;
        deleted = false;
        super.showLoading();
    }

    @Override
    public void showEmpty() {
        errorShowing = false;
        deleted = false;
        super.showEmpty();
    }

    @Override
    public void restore() {
        errorShowing = false;
        deleted = false;
        super.restore();
    }
}
