/*
 * Process-wide singleton that fetches the user's sign list and opens a sign dialog when the
 * response says the user has not signed yet. Problems are reported as an inline tip or as a toast.
 * loadSignList keeps one request in signCall and cancels any earlier one before starting a new
 * one. Its callback calls showSignDialog or showTip. showTip builds one TipAutoHider and reuses it
 * on later calls. release dismisses the dialog, cancels the request and drops the hider, so the
 * singleton stops holding objects tied to a finished screen.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.biz.exception.NetworkExeption;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.guess.GuessSignListEntity;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.az.ui.views.ToastUtils;

import okhttp3.Call;

public class GuessSignManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static GuessSignManager instance;

    private Call signCall;
    private GuessSignDialog signDialog;

    private TipAutoHider tipHider;

    /**
     * Double-checked locking: the unsynchronized null test skips the lock once the instance
     * exists, and the second test inside the lock stops two threads that both saw null from each
     * creating one.
     */
    public static GuessSignManager getInstance() {
        PatchProxyResult result =
                PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19668, new Class[0], GuessSignManager.class);
        if (result.isSupported) {
            return (GuessSignManager) result.result;
        }
        if (instance == null) {
            synchronized (GuessSignManager.class) {
                if (instance == null) {
                    instance = new GuessSignManager();
                }
            }
        }
        return instance;
    }

    /**
     * Does nothing for a null activity; otherwise starts an asynchronous request whose callback
     * reports back to this same activity.
     */
    public void loadSignList(final Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 19669, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (activity == null) {
            return;
        }
        // Cancelling the earlier call means only the latest request's callback runs, so two quick
        // loads cannot open two dialogs.
        if (signCall != null && !signCall.isCanceled()) {
            signCall.cancel();
            signCall = null;
        }
        signCall = HttpClientProvider.newDataRequest()
                .url("https://guess.sports.example/api/users/signList")
                .enqueue(new GsonCallback<BaseMesg<GuessSignListEntity>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(int statusCode, BaseMesg<GuessSignListEntity> mesg) {
                        if (PatchProxy.proxy(new Object[]{new Integer(statusCode), mesg}, this, changeQuickRedirect, false, 19673, new Class[]{Integer.TYPE, BaseMesg.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Only a "success" status with non-null data whose is_signed is false
                        // opens the dialog; data that is null or already signed leaves the screen
                        // unchanged.
                        if (TextUtils.equals("success", mesg.getStatus())) {
                            if (!(mesg.getData() == null || mesg.getData().is_signed)) {
                                showSignDialog(activity, mesg.getData());
                            }
                        } else if (!TextUtils.isEmpty(mesg.getMsg())) {
                            showTip(activity, mesg.getMsg());
                        } else {
                            showTip(activity, "请求异常，请重试");
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 19674, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Only a NetworkExeption with an HTTP code of 500 or more gets the
                        // server-error toast; a 404 or any other throwable gets the generic
                        // network toast.
                        if (error instanceof NetworkExeption) {
                            if (((NetworkExeption) error).getHttpCode() >= 500) {
                                ToastUtils.showError(activity, "服务器开小差了，请反馈给技术小哥");
                                return;
                            }
                        }
                        ToastUtils.showError(activity, "网络异常！");
                    }
                });
    }

    /**
     * Shows the tip in the activity's tv_tip view when possible and falls back to a toast; does
     * nothing when the context is not an Activity.
     */
    public void showTip(Context context, String tip) {
        if (PatchProxy.proxy(new Object[]{context, tip}, this, changeQuickRedirect, false, 19670, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Activity activity = null;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        if (activity == null) {
            return;
        }
        View view = activity.findViewById(R.id.tv_tip);
        // A view that is not a TextView is still shown and timed below, but with its existing
        // text.
        if (view instanceof TextView) {
            ((TextView) view).setText(tip);
        }
        // The hider is created only once, so later calls reuse the view and lifecycle owner from
        // the first call until release clears it; each call restarts the 5-second hide timer.
        if ((activity instanceof LifecycleOwner) && view != null) {
            if (tipHider == null) {
                tipHider = new TipAutoHider(view, (LifecycleOwner) activity);
            }
            tipHider.showFor(5);
            return;
        }
        ToastUtils.showMessage(activity, tip);
    }

    public void showSignDialog(Activity activity, GuessSignListEntity data) {
        if (PatchProxy.proxy(new Object[]{activity, data}, this, changeQuickRedirect, false, 19671, new Class[]{Activity.class, GuessSignListEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Dismisses any dialog that is still showing before replacing it, so at most one sign
        // dialog is visible.
        if (signDialog != null && signDialog.isShowing()) {
            signDialog.dismiss();
        }
        signDialog = new GuessSignDialog(activity, data);
        signDialog.show();
    }

    /**
     * Dialog first, then the request, then the hider; after this the next showTip builds a fresh
     * hider for its own activity.
     */
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19672, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (signDialog != null && signDialog.isShowing()) {
            signDialog.dismiss();
        }
        signDialog = null;
        if (signCall != null && !signCall.isCanceled()) {
            signCall.cancel();
            signCall = null;
        }
        tipHider = null;
    }
}
