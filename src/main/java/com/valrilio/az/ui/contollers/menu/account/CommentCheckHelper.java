/*
 * Shows a CommentCheckDialog and reports its outcome to a CommentCheckCallback as a single success
 * or failure. Callers set the texts and listener, either through the setters or through the nested
 * builder, and then call show(). show() copies the stored texts into the dialog at that moment, so
 * setters called afterwards do not change an open dialog. If the hosting context is no longer
 * alive, show() reports failure at once and never opens the dialog. A successful check dismisses
 * the dialog itself, and a dismissal without a prior success counts as failure.
 */
package com.valrilio.az.ui.contollers.menu.account;

import android.app.Activity;

import com.valrilio.az.utils.log.Logger;

/**
 * 评论校验弹窗助手
 */

public class CommentCheckHelper extends BaseLoginPresenter {
    /**
     * Reason passed when show() is called while the context is not alive.
     */
    protected static final int REASON_INVALID = 1;

    /**
     * Reason passed when the dialog closes without a successful check.
     */
    protected static final int REASON_DISMISSED = 4;

    private CommentCheckCallback listener;
    private CommentCheckDialog dialog;
    private String title;
    private String message;
    private String footer;
    private String subtitle;
    private String confirmText;
    private String cancelText;
    /**
     * Log tag shared by notifySuccess and notifyFailure.
     */
    public static final String TAG = OneKeyLoginPresenter.class.getSimpleName();

    /**
     * The dialog is created once here and reused by every call to show().
     */
    public CommentCheckHelper(Activity activity) {
        super(activity);
        dialog = new CommentCheckDialog(activity);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void show() {
        if (!isContextAlive()) {
            notifyFailure(REASON_INVALID);
            return;
        }
        // Texts still null because their setter was never called are passed through to the dialog
        // as null.
        dialog.setDialogContent(title, message, footer, confirmText, cancelText, subtitle);
        dialog.setCheckResultListener(new CommentCheckDialog.CheckResultListener() {
            // Kept per show() call, so a dismissal after a success is not reported as a failure.
            boolean succeeded = false;

            @Override
            public void onSuccess() {
                notifySuccess();
                // The flag is set before dismiss(), so an onDismiss that runs during the dismiss
                // already sees the success and stays silent.
                succeeded = true;
                dialog.dismiss();
            }

            @Override
            public void onDismiss() {
                // Covers every close except the one started by onSuccess, for example the user
                // closing the dialog.
                if (!succeeded) {
                    notifyFailure(REASON_DISMISSED);
                }

            }

            @Override
            public void onError() {

            }
        });
        dialog.show();

    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setListener(CommentCheckCallback listener) {
        this.listener = listener;
    }

    public void notifySuccess() {
        if (listener != null) {
            listener.onSuccess();
        }
        Logger.debug(TAG, new Object[]{});
    }

    /**
     * The listener is told only that the check failed; the reason value does not reach it.
     */
    public void notifyFailure(int reason) {
        if (listener != null) {
            listener.onFailure();
        }
        Logger.debug(TAG, new Object[]{});
    }

    /**
     * Fluent wrapper that forwards each setter to one helper created in the constructor; build()
     * returns that same instance every time it is called.
     */
    public static class CommentCheckHelperBuilder {


        private CommentCheckHelper helper;

        public CommentCheckHelperBuilder(Activity activity) {
            helper = new CommentCheckHelper(activity);
        }

        public CommentCheckHelperBuilder setSubtitle(String subtitle) {
            helper.setSubtitle(subtitle);
            return this;
        }

        public CommentCheckHelperBuilder setMessage(String message) {
            helper.setMessage(message);
            return this;
        }

        public CommentCheckHelperBuilder setTitle(String title) {
            helper.setTitle(title);
            return this;
        }

        public CommentCheckHelperBuilder setCancelText(String cancelText) {
            helper.setCancelText(cancelText);
            return this;
        }

        public CommentCheckHelperBuilder setConfirmText(String confirmText) {
            helper.setConfirmText(confirmText);
            return this;
        }

        public CommentCheckHelperBuilder setFooter(String footer) {
            helper.setFooter(footer);
            return this;
        }

        public CommentCheckHelperBuilder setListener(CommentCheckCallback listener) {
            helper.setListener(listener);
            return this;
        }

        public CommentCheckHelper build() {
            return helper;
        }
    }

}
