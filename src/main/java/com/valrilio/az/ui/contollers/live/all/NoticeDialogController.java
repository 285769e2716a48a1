/*
 * Fetches a notice from the server and shows a GuessAllItemClickPopDialog for the held activity
 * and source when the response flag is set. requestNotice calls cancel first, so each controller
 * has at most one pending request, then enqueues a GsonCallback that either builds the dialog or
 * drops it. cancel aborts the pending call and stops any dialog that is still referenced.
 */
package com.valrilio.az.ui.contollers.live.all;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.entries.guess.EpNoticeAllEntity;
import com.valrilio.az.entries.live.BaseDataModel;
import com.valrilio.az.ui.contollers.guess2.GuessAllItemClickPopDialog;
import com.valrilio.az.ui.views.base.BaseDialog;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import okhttp3.Call;

public class NoticeDialogController {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Context the dialog is built with, held for the controller's lifetime.
     */
    private Activity activity;
    private BaseDialog dialog;

    /**
     * 请求任务
     */
    private Call request;

    /**
     * Handed unchanged to each dialog built here.
     */
    private String source;

    public NoticeDialogController(@NonNull Activity context, String source) {
        activity = context;
        this.source = source;
    }

    /**
     * 请求公告，按需弹出对话框
     */
    public void requestNotice() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21094, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Cancelling first stops the previous call and any dialog it showed before the new request
        // starts.
        cancel();
        request = HttpClientProvider.newDataRequest().url("https://guess.sports-app.example/api/c/n")
                .enqueue(new GsonCallback<BaseDataModel<EpNoticeAllEntity>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(int status, BaseDataModel<EpNoticeAllEntity> response) throws Exception {
                        if (PatchProxy.proxy(new Object[]{new Integer(status), response}, this, changeQuickRedirect, false, 21096, new Class[]{Integer.TYPE, BaseDataModel.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A response without data shows nothing and leaves the previous dialog
                        // reference as it was.
                        if (null == response.getData()) {
                            return;
                        }
                        // A dialog is built only when the flag is set. Otherwise a dialog kept
                        // from an earlier response is dropped.
                        if (response.getData().isAbUserNewActivity()) {
                            dialog = new GuessAllItemClickPopDialog(activity, response.getData(), source);
                        } else {
                            dialog = null;
                        }
                        if (null != dialog) {
                            dialog.show();
                        }
                    }

                    // Failures are ignored: no dialog is shown and nothing is retried.
                    @Override
                    public void onFailure(Throwable exception) {
                    }
                });

    }

    /**
     * Cancel the pending request and stop the dialog
     */
    public void cancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21095, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // request is cleared only when this method cancels it; a call that was already cancelled
        // stays referenced and is skipped on the next call.
        if (request != null && !request.isCanceled()) {
            request.cancel();
            request = null;
        }

        // The dialog reference is kept after onStop.
        if (null != dialog) {
            dialog.onStop();
        }
    }
}
