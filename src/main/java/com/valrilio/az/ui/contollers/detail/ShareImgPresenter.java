/*
 * Requests server-rendered share poster images and opens SharePosterImgActivity with the returned
 * image url. Each share method cancels any request still held in shareCall and shows one lazily
 * created LoadDialog. It then sends a timestamp in seconds, plus a sign value computed from
 * request fields and that timestamp, and enqueues the call. The callbacks dismiss the dialog
 * first, then either show the server message when status is not 1 or open the poster when data is
 * present. Network failures show a toast.
 */
package com.valrilio.az.ui.contollers.detail;

import android.app.Activity;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.detail.ShareDiscussImgEntity;
import com.valrilio.az.ui.views.LoadDialog;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * @description: 分享图片
 */
public class ShareImgPresenter {
    /**
     * Hot-patch hook; when a PatchProxy guard reports isSupported, the patched code has run and
     * the method returns early.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Host for dialogs and the poster screen; every share method returns early when it is null.
     */
    private Activity activity;
    private LoadDialog loadDialog;
    /**
     * Latest enqueued request, cancelled when another share starts or when cancelRequest runs.
     */
    private Call shareCall;
    /**
     * Kept from the last shareMatchPoster call so its success callback can pass it on to the
     * poster screen.
     */
    private boolean useUrlShare;

    public ShareImgPresenter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns before showing the dialog when url is empty. With isUrlShare, userCode is sent as
     * url and alone feeds the sign. Otherwise the match id, userCode and match time are sent, and
     * the sign covers matchId followed by userCode.
     */
    public void shareMatchPoster(String url, String userCode, String matchId, String matchTime, String matchType, boolean isUrlShare, String from, String sourceSearchKey) {
        if (PatchProxy.proxy(new Object[]{url, userCode, matchId, matchTime, matchType, new Byte(isUrlShare ? (byte) 1 : (byte) 0), from, sourceSearchKey}, this, changeQuickRedirect, false, 11028, new Class[]{String.class, String.class, String.class, String.class, String.class, Boolean.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        // Only one share request is kept; the earlier one is cancelled before a new one is built.
        if (shareCall != null && !shareCall.isCanceled()) {
            shareCall.cancel();
            shareCall = null;
        }
        // Created once and reused by all three share methods.
        if (loadDialog == null) {
            loadDialog = new LoadDialog(activity, false);
        }
        loadDialog.show();
        this.useUrlShare = isUrlShare;
        Map<String, Object> params = new HashMap();
        // Seconds, not milliseconds: 12345 ms becomes 12. The same value is sent as time and
        // passed into the sign call.
        long time = System.currentTimeMillis() / 1000;
        params.put("time", time);
        if (isUrlShare) {
            params.put("url", userCode);
            String sign = Zhibo8Utils.e(App.getContext(), userCode, time);
            params.put("sign", sign);
        } else {
            params.put("saishi_id", matchId);
            params.put("", userCode);
            params.put("match_time", matchTime);
            // match_type is left out of the request when null.
            if (matchType != null) {
                params.put("match_type", matchType);
            }
            // Example: matchId 42 and userCode ab give the sign input 42ab.
            String sign = Zhibo8Utils.e(App.getContext(), matchId + userCode, time);
            params.put("sign", sign);
        }

        shareCall = HttpClientProvider.newCallBuilder().url(url).params(params).enqueue(new GsonCallback<ShareDiscussImgEntity>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(int code, ShareDiscussImgEntity result) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), result}, this, changeQuickRedirect, false, 11032, new Class[]{Integer.TYPE, ShareDiscussImgEntity.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Dismissed before any check, so the dialog closes even when the result is null,
                // unsuccessful or has no data.
                loadDialog.dismiss();
                if (result == null) {
                    return;
                }
                // Any status other than 1 shows the server's message and opens nothing.
                if (result.getStatus() != 1) {
                    ToastUtils.show(App.getContext(), result.getMsg());
                    return;
                }
                if (result.getData() == null) {
                    return;
                }
                String imgUrl = result.getData().getUrl();
                if (activity != null) {
                    // from and sourceSearchKey come from this call's arguments, while useUrlShare
                    // is read from the field when the response arrives.
                    SharePosterImgActivity.start(activity, "", imgUrl, imgUrl, from, sourceSearchKey, "", null, null, useUrlShare);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 11033, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Failure closes the dialog and shows a generic network toast.
                loadDialog.dismiss();
                ToastUtils.show(App.getContext(), "网络情况不好，请稍后再试");
            }
        });
    }

    /**
     * usercode is both sent and the only sign input besides the time; the poster screen is opened
     * with empty source fields and url share off.
     */
    public void shareMediaPoster(String usercode) {
        if (PatchProxy.proxy(new Object[]{usercode}, this, changeQuickRedirect, false, 11029, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (activity == null) {
            return;
        }
        if (shareCall != null && !shareCall.isCanceled()) {
            shareCall.cancel();
            shareCall = null;
        }
        if (loadDialog == null) {
            loadDialog = new LoadDialog(activity, false);
        }
        loadDialog.show();
        Map<String, Object> params = new HashMap();
        long time = System.currentTimeMillis() / 1000;
        params.put("time", time);
        params.put("usercode", usercode);
        String sign = Zhibo8Utils.e(App.getContext(), usercode, time);
        params.put("sign", sign);

        shareCall = HttpClientProvider.newCallBuilder().url("https://api.sportsnews.example/application/share/index.php?_url=/media_img").params(params).enqueue(new GsonCallback<ShareDiscussImgEntity>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(int code, ShareDiscussImgEntity result) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), result}, this, changeQuickRedirect, false, 11034, new Class[]{Integer.TYPE, ShareDiscussImgEntity.class}, Void.TYPE).isSupported) {
                    return;
                }
                loadDialog.dismiss();
                if (result == null) {
                    return;
                }
                if (result.getStatus() != 1) {
                    ToastUtils.show(App.getContext(), result.getMsg());
                    return;
                }
                if (result.getData() == null) {
                    return;
                }
                String imgUrl = result.getData().getUrl();
                if (activity != null) {
                    SharePosterImgActivity.start(activity, "", imgUrl, imgUrl, "", "", "", null, null, false);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 11035, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                loadDialog.dismiss();
                ToastUtils.show(App.getContext(), "网络情况不好，请稍后再试");
            }
        });
    }

    /**
     * identify, point and shareKey are all sent, but the sign covers only shareKey followed by
     * identify, so point is not part of it.
     */
    public void shareAiPoster(String shareKey, String identify, String point) {
        if (PatchProxy.proxy(new Object[]{shareKey, identify, point}, this, changeQuickRedirect, false, 11030, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (activity == null) {
            return;
        }
        if (shareCall != null && !shareCall.isCanceled()) {
            shareCall.cancel();
            shareCall = null;
        }
        if (loadDialog == null) {
            loadDialog = new LoadDialog(activity, false);
        }
        loadDialog.show();
        Map<String, Object> params = new HashMap();
        long time = System.currentTimeMillis() / 1000;
        params.put("time", time);
        params.put("identify", identify);
        params.put("point", point);
        params.put("", shareKey);
        // Example: shareKey k and identify 7 give the sign input k7.
        String signKey = Zhibo8Utils.e(App.getContext(), shareKey + identify, time);
        params.put("sign", signKey);

        shareCall = HttpClientProvider.newCallBuilder().url("https://api.sportsnews.example/application/share/index.php?_url=/ai_poster").params(params).enqueue(new GsonCallback<ShareDiscussImgEntity>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(int code, ShareDiscussImgEntity result) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), result}, this, changeQuickRedirect, false, 11036, new Class[]{Integer.TYPE, ShareDiscussImgEntity.class}, Void.TYPE).isSupported) {
                    return;
                }
                loadDialog.dismiss();
                if (result == null) {
                    return;
                }
                if (result.getStatus() != 1) {
                    ToastUtils.show(App.getContext(), result.getMsg());
                    return;
                }
                if (result.getData() == null) {
                    return;
                }
                String imgUrl = result.getData().getUrl();
                if (activity != null) {
                    SharePosterImgActivity.start(activity, "", imgUrl, imgUrl, "", "", "", null, null, false);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 11037, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                loadDialog.dismiss();
                ToastUtils.show(App.getContext(), "网络情况不好，请稍后再试");
            }
        });
    }

    /**
     * Cancels the tracked request if it is still live and forgets it; with no request held it does
     * nothing.
     */
    public void cancelRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11031, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (shareCall != null && !shareCall.isCanceled()) {
            shareCall.cancel();
            shareCall = null;
        }
    }
}
