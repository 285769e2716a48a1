/*
 * Fetches a notice from the server and, when the reply's data has isAbUserNewActivity set, shows a
 * GuessAllItemClickPopDialog built from that data and the source tag. loadNotice always calls
 * release first. release cancels a call still in flight and stops and forgets the current dialog,
 * so each load starts with no held dialog. The same release is what the owner calls to tear both
 * down.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.guess.EpNoticeAllEntity;
import com.valrilio.az.ui.views.base.BaseDialog;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import okhttp3.Call;

/** 猜球提示加载器 */
public class GuessNoticeLoader {
    /**
     * Each method first asks PatchProxy, through this field, whether a hot patch handles the call,
     * and returns at once when it does.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This is cleared on release, so a later reply that does not set isAbUserNewActivity shows no
     * dialog.
     */
    private BaseDialog noticeDialog;
    private Activity activity;
    private String sourceTag;
    private Call requestCall;

    public GuessNoticeLoader(@NonNull Activity activity, String sourceTag) {
        this.activity = activity;
        this.sourceTag = sourceTag;
    }

    /** 释放资源 */
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19104, new Class[0], void.class).isSupported) {
            return;
        }
        // Only a call that is not yet cancelled is cancelled and cleared; an already cancelled one
        // stays in the field until the next request overwrites it.
        if (requestCall != null && !requestCall.isCanceled()) {
            requestCall.cancel();
            requestCall = null;
        }
        if (noticeDialog != null) {
            noticeDialog.onStop();
            noticeDialog = null;
        }
    }

    /** 加载通知 */
    public void loadNotice() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19103, new Class[0], void.class).isSupported) {
            return;
        }
        // Releasing first means an earlier request that is still running is cancelled and its
        // dialog is stopped, so repeated loads do not stack requests or leave an old notice on
        // screen.
        release();
        requestCall = HttpClientProvider.newDataRequest().url("https://api.sports.example/api/c/n").execute(new GsonCallback<BaseMesg<EpNoticeAllEntity>>() {
            @Override
            public void onSuccess(int statusCode, BaseMesg<EpNoticeAllEntity> responseObject) throws Exception {
                if (PatchProxy.proxy(new Object[]{statusCode, responseObject}, this, changeQuickRedirect, false, 19105, new Class[]{int.class, BaseMesg.class}, void.class).isSupported) {
                    return;
                }
                // A reply without data is dropped without touching the dialog field.
                if (responseObject.getData() == null) {
                    return;
                }
                if (responseObject.getData().isAbUserNewActivity()) {
                    noticeDialog = new GuessAllItemClickPopDialog(activity, responseObject.getData(), sourceTag);
                }
                if (noticeDialog != null) {
                    noticeDialog.show();
                }
            }

            // Failures are silent: no dialog, no message, and requestCall keeps the finished call
            // until the next release.
            @Override
            public void onFailure(Throwable throwable) {

            }
        });
    }
}
