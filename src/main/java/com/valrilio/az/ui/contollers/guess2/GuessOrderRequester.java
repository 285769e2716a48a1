/*
 * Sends the guessing-order requests for one match: a free claim, a vMargin request, a regular
 * purchase and a world-cup purchase. Each of the four sending methods checks for an activity and a
 * login cookie, cancels the previous call held in requestCall, and builds a parameter map that
 * skips empty optional values before posting it. Success of a free claim or vMargin posts a
 * GuessForecastEvent at once. A purchase reply with pay data opens ZbbPayDialog through
 * showPayDialog, and the matching event is posted only after a successful payment. Error replies,
 * exceptions and network failures show a toast and are reported through
 * GuessUtils.reportWalletClick.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.event.GuessForecastEvent;
import com.valrilio.az.entries.event.GuessWorldCupPayEvent;
import com.valrilio.az.entries.guess.GuessMemberPayEntity;
import com.valrilio.az.entries.wallet.ZbbPayObject;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.contollers.wallet.ClickSource;
import com.valrilio.az.ui.contollers.wallet.PayType;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.dialog.ZbbPayDialog;
import com.valrilio.app.utils.FastClickGuard;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.GuessUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 猜球下单请求者
 */

public class GuessOrderRequester {
    /**
     * Every method first asks PatchProxy, through this field, whether a hot patch handles the
     * call, and returns early (or returns the patch's result) when it does.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private final Activity activity;
    private final String matchId;
    private final String sourceTag;
    /**
     * One call slot shared by all request methods, so starting any request cancels whichever
     * request is still pending, whatever its kind.
     */
    private Call requestCall;

    /** 构造函数 */
    public GuessOrderRequester(Activity activity, String matchId, String sourceTag) {
        this.activity = activity;
        this.matchId = matchId;
        this.sourceTag = sourceTag;
    }

    /** 免费领取 */
    public void requestFreeOrder(final String type, final String saishiId) {
        if (PatchProxy.proxy(new Object[]{type, saishiId}, this, changeQuickRedirect, false, 18924, new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        if (activity == null) {
            return;
        }
        // Without an auth cookie nothing is sent: the user gets a toast and the login screen opens
        // with this requester's sourceTag. The other request methods follow the same rule.
        if (!ConfigManager.hasAuthCookie()) {
            ToastUtils.showToast(activity, "您还没有登录,请先登录！");
            AccountDialogActivity.open(activity, sourceTag);
            return;
        }
        // A call that is already cancelled is not cleared here; the field is simply overwritten by
        // the new call below.
        if (requestCall != null && !requestCall.isCanceled()) {
            requestCall.cancel();
            requestCall = null;
        }

        Map<String, Object> params = new HashMap<>();
        // type is put in the map unconditionally, even when null or empty, while saishi_id is
        // added only when non-empty.
        params.put("type", type);
        if (!TextUtils.isEmpty(saishiId)) {
            params.put("saishi_id", saishiId);
        }
        requestCall = HttpClientProvider.newDataRequest()
                .url("https://api.sports.example/api/bd/freeOrder")
                .params(params)
                .execute(new GsonCallback<BaseMesg<Object>>() {
                    @Override
                    public void onSuccess(int statusCode, BaseMesg<Object> responseObject) {
                        if (PatchProxy.proxy(new Object[]{statusCode, responseObject}, this, changeQuickRedirect, false, 18932, new Class[]{int.class, BaseMesg.class}, void.class).isSupported) {
                            return;
                        }
                        try {
                            // Only the exact status string "success" counts. Any other status,
                            // including null, goes to the else branch, which toasts the message
                            // and reports the raw reply as JSON.
                            if (TextUtils.equals(responseObject.getStatus(), "success")) {
                                ToastUtils.showToast(activity, responseObject.getMsg());
                                // The event carries the requested type, this requester's matchId
                                // and the saishiId given. For example, ("margin", matchId, null)
                                // is posted when no saishiId was passed.
                                EventBus.getDefault().post(new GuessForecastEvent(type, matchId, saishiId));
                            } else {
                                ToastUtils.showToast(activity, responseObject.getMsg());
                                GuessUtils.reportWalletClick(ClickSource.GUESS_FORECAST, "api/bd/freeOrder", null, GsonUtils.toJson(responseObject), null, responseObject.getMsg());
                            }
                        } catch (Exception e) {
                            // Any exception while handling the reply is caught here and reported
                            // with the exception text. This includes a null responseObject making
                            // getStatus throw.
                            e.printStackTrace();
                            ToastUtils.showToast(activity, "请求异常，请重试");
                            GuessUtils.reportWalletClick(ClickSource.GUESS_FORECAST, "api/bd/freeOrder", null, GsonUtils.toJson(responseObject), null, e.toString());
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 18933, new Class[]{Throwable.class}, void.class).isSupported) {
                            return;
                        }
                        // Network failures send no reply body to the report, only "onFailure:"
                        // followed by the throwable's text, or "onFailure:null" when the throwable
                        // is null.
                        ToastUtils.showToast(activity, "网络异常！");
                        GuessUtils.reportWalletClick(ClickSource.GUESS_FORECAST, "api/bd/freeOrder", null, null, null, "onFailure:" + (throwable != null ? throwable.toString() : null));
                    }

                });
    }

    /** 请求 vMargin 接口 */
    public void requestVMargin(final String type, final String saishiId) {
        if (PatchProxy.proxy(new Object[]{type, saishiId}, this, changeQuickRedirect, false, 18925, new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        if (activity == null) {
            return;
        }
        if (!ConfigManager.hasAuthCookie()) {
            ToastUtils.showToast(activity, "您还没有登录,请先登录！");
            AccountDialogActivity.open(activity, sourceTag);
            return;
        }
        if (requestCall != null && !requestCall.isCanceled()) {
            requestCall.cancel();
            requestCall = null;
        }

        Map<String, Object> params = new HashMap<>();
        // Unlike the free claim, both keys are optional here, so a call with empty type and
        // saishiId sends an empty map.
        if (!TextUtils.isEmpty(saishiId)) {
            params.put("saishi_id", saishiId);
        }
        if (!TextUtils.isEmpty(type)) {
            params.put("type", type);
        }
        requestCall = HttpClientProvider.newDataRequest()
                .url("https://api.sports.example/api/bd/vMargin")
                .params(params)
                .execute(new GsonCallback<BaseMesg<Object>>() {
                    @Override
                    public void onSuccess(int statusCode, BaseMesg<Object> responseObject) {
                        if (PatchProxy.proxy(new Object[]{statusCode, responseObject}, this, changeQuickRedirect, false, 18934, new Class[]{int.class, BaseMesg.class}, void.class).isSupported) {
                            return;
                        }
                        try {
                            // Success posts the forecast event without a toast; the free claim
                            // also shows the server message.
                            if (TextUtils.equals(responseObject.getStatus(), "success")) {
                                EventBus.getDefault().post(new GuessForecastEvent(type, matchId, saishiId));
                            } else {
                                ToastUtils.showToast(activity, responseObject.getMsg());
                                GuessUtils.reportWalletClick(ClickSource.GUESS_FORECAST, "api/bd/vMargin", null, GsonUtils.toJson(responseObject), null, responseObject.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showToast(activity, "请求异常，请重试");
                            GuessUtils.reportWalletClick(ClickSource.GUESS_FORECAST, "api/bd/vMargin", null, GsonUtils.toJson(responseObject), null, e.toString());
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 18935, new Class[]{Throwable.class}, void.class).isSupported) {
                            return;
                        }
                        ToastUtils.showToast(activity, "网络异常！");
                        GuessUtils.reportWalletClick(ClickSource.GUESS_FORECAST, "api/bd/vMargin", null, null, null, "onFailure:" + (throwable != null ? throwable.toString() : null));
                    }

                });
    }

    /** 世界杯买单 */
    public void requestWorldCupApplyOrder(final String type, final String id, final String from, final String ep_usercode) {
        if (PatchProxy.proxy(new Object[]{type, id, from, ep_usercode}, this, changeQuickRedirect, false, 18928, new Class[]{String.class, String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        // The two purchase paths, unlike the free claim and vMargin, return on a fast repeat tap
        // before any other check, including the activity and login checks.
        if (FastClickGuard.isFastClickSlowView(null)) {
            return;
        }
        if (activity == null) {
            return;
        }
        if (!ConfigManager.hasAuthCookie()) {
            ToastUtils.showToast(activity, "您还没有登录,请先登录！");
            AccountDialogActivity.open(activity, sourceTag);
            return;
        }
        if (requestCall != null && !requestCall.isCanceled()) {
            requestCall.cancel();
            requestCall = null;
        }

        Map<String, Object> params = new HashMap<>();
        // type and id are always put, from and ep_usercode only when non-empty, and os is fixed to
        // "android".
        params.put("type", type);
        params.put("id", id);
        if (!TextUtils.isEmpty(from)){
            params.put("from", from);
        }
        if (!TextUtils.isEmpty(ep_usercode)){
            params.put("ep_usercode",ep_usercode);
        }
        params.put("os", "android");
        requestCall = HttpClientProvider.newDataRequest()
                .url("https://api.sports.example/api/wcup/setApplyOrder")
                .params(params)
                .execute(new GsonCallback<BaseMesg<GuessMemberPayEntity>>() {
                    @Override
                    public void onSuccess(int statusCode, BaseMesg<GuessMemberPayEntity> responseObject) {
                        if (PatchProxy.proxy(new Object[]{statusCode, responseObject}, this, changeQuickRedirect, false, 18938, new Class[]{int.class, BaseMesg.class}, void.class).isSupported) {
                            return;
                        }
                        try {
                            if (TextUtils.equals(responseObject.getStatus(), "success")) {
                                GuessMemberPayEntity data = responseObject.getData();
                                // With pay data, the reply's own ZbbPayObject is tagged with the
                                // world-cup click source and the pay type mapped from the
                                // requested type before the dialog opens. For example, "wcup" maps
                                // to TYPE_WORLD_CUP. Without pay data, a non-empty message is
                                // toasted and nothing else happens.
                                if (data != null && data.pay != null) {
                                    ZbbPayObject payInfo = data.pay;
                                    payInfo.clickSource = ClickSource.GUESS_WORLD_CUP;
                                    payInfo.type = toPayType(type);
                                    // A GuessWorldCupPayEvent is posted only when the payment
                                    // dialog reports success.
                                    showPayDialog(payInfo, new GuessWorldCupPayEvent());
                                } else if (!TextUtils.isEmpty(responseObject.getMsg())) {
                                    ToastUtils.showToast(activity, responseObject.getMsg());
                                }
                            } else {
                                // A non-empty message is toasted, but the failed reply is reported
                                // in every case.
                                if (!TextUtils.isEmpty(responseObject.getMsg())) {
                                    ToastUtils.showToast(activity, responseObject.getMsg());
                                }
                                GuessUtils.reportWalletClick(ClickSource.GUESS_WORLD_CUP, "api/wcup/setApplyOrder", null, GsonUtils.toJson(responseObject), null, responseObject.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showToast(activity, "请求异常，请重试");
                            GuessUtils.reportWalletClick(ClickSource.GUESS_WORLD_CUP, "api/wcup/setApplyOrder", null, GsonUtils.toJson(responseObject), null, e.toString());
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 18939, new Class[]{Throwable.class}, void.class).isSupported) {
                            return;
                        }
                        ToastUtils.showToast(activity, "网络异常！");
                        GuessUtils.reportWalletClick(ClickSource.GUESS_WORLD_CUP, "api/wcup/setApplyOrder", null, null, null, "onFailure:" + (throwable != null ? throwable.toString() : null));
                    }

                });
    }

    /** 下购买请求 */
    public void requestApplyOrder(final String type, String price, String p_type, final String saishiId) {
        if (PatchProxy.proxy(new Object[]{type, price, p_type, saishiId}, this, changeQuickRedirect, false, 18926, new Class[]{String.class, String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        // Passing null for from_saishi_id and has_live means neither key is sent, since empty
        // values are skipped.
        requestApplyOrderDetailed(type, price, p_type, saishiId, null, null);
    }

    /** 下购买请求，可附带来源赛事与直播参数 */
    public void requestApplyOrderDetailed(final String type, String price, String p_type, final String saishiId, final String from_saishi_id, final String has_live) {
        if (PatchProxy.proxy(new Object[]{type, price, p_type, saishiId, from_saishi_id, has_live}, this, changeQuickRedirect, false, 18927, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        if (FastClickGuard.isFastClickSlowView(null)) {
            return;
        }
        if (activity == null) {
            return;
        }
        if (!ConfigManager.hasAuthCookie()) {
            ToastUtils.showToast(activity, "您还没有登录,请先登录！");
            AccountDialogActivity.open(activity, sourceTag);
            return;
        }
        if (requestCall != null && !requestCall.isCanceled()) {
            requestCall.cancel();
            requestCall = null;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        // price is always put, like type, and os is always "android"; the other four keys are
        // skipped when empty. Example: p_type "" and saishiId "123" give {type, price,
        // saishi_id=123, os=android}.
        params.put("price", price);
        if (!TextUtils.isEmpty(p_type)) {
            params.put("p_type", p_type);
        }
        if (!TextUtils.isEmpty(saishiId)) {
            params.put("saishi_id", saishiId);
        }
        if (!TextUtils.isEmpty(from_saishi_id)) {
            params.put("from_saishi_id", from_saishi_id);
        }
        if (!TextUtils.isEmpty(has_live)) {
            params.put("has_live", has_live);
        }
        params.put("os", "android");
        requestCall = HttpClientProvider.newDataRequest()
                .url("https://api.sports.example/api/bd/applyOrder")
                .params(params)
                .execute(new GsonCallback<BaseMesg<GuessMemberPayEntity>>() {
                    @Override
                    public void onSuccess(int statusCode, BaseMesg<GuessMemberPayEntity> responseObject) {
                        if (PatchProxy.proxy(new Object[]{statusCode, responseObject}, this, changeQuickRedirect, false, 18936, new Class[]{int.class, BaseMesg.class}, void.class).isSupported) {
                            return;
                        }
                        try {
                            if (TextUtils.equals(responseObject.getStatus(), "success")) {
                                GuessMemberPayEntity data = responseObject.getData();
                                // Unlike the world-cup path, a success without pay data toasts the
                                // message without checking it for emptiness.
                                if (data != null && data.pay != null) {
                                    ZbbPayObject payInfo = data.pay;
                                    payInfo.clickSource = ClickSource.GUESS_FORECAST;
                                    payInfo.type = toPayType(type);
                                    // The forecast event is built now from the original type,
                                    // matchId and saishiId, but posted only after a successful
                                    // payment.
                                    showPayDialog(payInfo, new GuessForecastEvent(type, matchId, saishiId));
                                } else {
                                    ToastUtils.showToast(activity, responseObject.getMsg());
                                }
                            } else {
                                ToastUtils.showToast(activity, responseObject.getMsg());
                                GuessUtils.reportWalletClick(ClickSource.GUESS_FORECAST, "api/bd/applyOrder", null, GsonUtils.toJson(responseObject), null, responseObject.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showToast(activity, "请求异常，请重试");
                            // Here the exception text is the fifth argument and the server message
                            // the sixth, the reverse of the other exception reports.
                            GuessUtils.reportWalletClick(ClickSource.GUESS_FORECAST, "api/bd/applyOrder", null, GsonUtils.toJson(responseObject), e.toString(), responseObject.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 18937, new Class[]{Throwable.class}, void.class).isSupported) {
                            return;
                        }
                        ToastUtils.showToast(activity, "网络异常！");
                        GuessUtils.reportWalletClick(ClickSource.GUESS_FORECAST, "api/bd/applyOrder", null, null, null, "onFailure:" + (throwable != null ? throwable.toString() : null));
                    }

                });
    }

    /** 展示支付弹窗 */
    private void showPayDialog(ZbbPayObject payInfo, Object event) {
        // Opens the payment dialog for the reply's pay info and posts the caller's event on the
        // default EventBus only when the dialog reports success; a failed result posts nothing.
        if (PatchProxy.proxy(new Object[]{payInfo, event}, this, changeQuickRedirect, false, 18929, new Class[]{ZbbPayObject.class, Object.class}, void.class).isSupported) {
            return;
        }
        if (activity == null) {
            return;
        }
        ZbbPayDialog dialog = new ZbbPayDialog(activity, payInfo, sourceTag, 0);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        dialog.setPayResultListener(new ZbbPayDialog.PayResultListener() {
            @Override
            public void onPayResult(boolean isSuccess, String failMsg, Dialog dialog) {
                if (PatchProxy.proxy(new Object[]{new Byte(isSuccess ? (byte) 1 : (byte) 0), failMsg, dialog}, this, changeQuickRedirect, false, 18940, new Class[]{boolean.class, String.class, Dialog.class}, void.class).isSupported) {
                    return;
                }
                if (isSuccess) {
                    // The posted object is whatever the caller passed: a GuessForecastEvent for a
                    // regular purchase, a GuessWorldCupPayEvent for a world-cup one.
                    EventBus.getDefault().post(event);
                }
            }
        });
        dialog.show();
    }

    /** 取消当前请求 */
    public void cancelRequest() {
        // The same cancel step the request methods run before each new call, exposed so the owner
        // can drop a pending request.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18930, new Class[0], void.class).isSupported) {
            return;
        }
        if (requestCall != null && !requestCall.isCanceled()) {
            requestCall.cancel();
            requestCall = null;
        }
    }

    /**
     * Maps the requested type string to a PayType by exact, case-sensitive match. For example,
     * "bs" gives TYPE_POISSON and "pDistribute" gives TYPE_GUESS_SPREAD. Any other string, or
     * null, returns null, and that null is stored on the pay object as is.
     */
    public PayType toPayType(String type) {
        // Unlike the void methods, a patch here also supplies the return value through
        // result.result.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 18931, new Class[]{String.class}, PayType.class);
        if (result.isSupported) {
            return (PayType) result.result;
        }
        if (TextUtils.equals(type, "news")) {
            return PayType.TYPE_NEWS;
        }
        if (TextUtils.equals(type, "diff")) {
            return PayType.TYPE_DIFF;
        }
        if (TextUtils.equals(type, "margin")) {
            return PayType.TYPE_MARGIN;
        }
        if (TextUtils.equals(type, "odds")) {
            return PayType.TYPE_ODDS;
        }
        if (TextUtils.equals(type, "cold")) {
            return PayType.TYPE_COLD;
        }
        if (TextUtils.equals(type, "ai-basketball")) {
            return PayType.TYPE_BASKETBALL;
        }
        if (TextUtils.equals(type, "bs")) {
            return PayType.TYPE_POISSON;
        }
        if (TextUtils.equals(type, "wcup")) {
            return PayType.TYPE_WORLD_CUP;
        }
        if (TextUtils.equals(type, "zForecast")) {
            return PayType.TYPE_SINGLE_FORECAST;
        }
        if (TextUtils.equals(type, "pDistribute")) {
            return PayType.TYPE_GUESS_SPREAD;
        }
        return null;
    }
}
