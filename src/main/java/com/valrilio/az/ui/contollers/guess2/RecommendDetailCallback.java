/*
 * Handles the detail request's response for GuessReadRecommendActivity, writing results straight
 * into the activity's fields and calling its view methods. On success the body is parsed, scheme
 * flags and the page style are set, and initView runs before the share button, content or empty
 * state, and the enter report. On failure the page shows an error state with a retry action and a
 * toast chosen by HTTP code.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.biz.exception.NetworkExeption;
import com.valrilio.az.entries.guess.GuessRecommendDetailEntry;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.GuessUtils;
import com.valrilio.app.utils.GuessHelper;
import com.valrilio.az.utils.network.callback.StringBodyCallback;

public class RecommendDetailCallback extends StringBodyCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    final GuessReadRecommendActivity owner;

    final String url;
    final String schemeId;
    final String numberId;

    RecommendDetailCallback(GuessReadRecommendActivity owner, String url, String schemeId, String numberId) {
        super();
        this.owner = owner;
        this.url = url;
        this.schemeId = schemeId;
        this.numberId = numberId;
    }

    @Override
    public void onSuccess(int status, String body) throws Exception {
        // PatchProxy may take over the whole callback; when it does, nothing below touches the
        // activity.
        if (PatchProxy.proxy(new Object[]{status, body}, this, changeQuickRedirect, false, 19589, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        owner.scrollHelper.showContent();
        // The request URL and body are passed only as RequestConfig context for error logging,
        // since DetailParser performs no network call.
        owner.detailEntry = GuessHelper.executeWithErrorLog(new DetailParser(this, body), new GuessHelper.RequestConfig(this.url, null, "POST", body));
        if (owner.detailEntry != null) {
            owner.detailEntry.data.scheme.mDetailActivity = true;
            // mMatchInLeft is true exactly when the activity's ryId is non-empty.
            owner.detailEntry.data.scheme.mMatchInLeft = !TextUtils.isEmpty(owner.ryId);
            owner.headJumpUrl = owner.detailEntry.data.scheme.tab_type;
        }

        if (owner.isNumberMode()) {
            GuessUtils.fillSchemeFromData(owner.detailEntry);
        }


        // The server's ui_mode takes priority. Otherwise an empty value falls back to "shuzi" in
        // number mode and "e" in any other mode, so defaultStyle is set before initView uses the
        // activity state.
        if (!TextUtils.isEmpty(owner.detailEntry.data.ui_mode)) {
            owner.defaultStyle = owner.detailEntry.data.ui_mode;
        } else {
            if (owner.isNumberMode()) {
                owner.defaultStyle = "shuzi";
            } else {
                owner.defaultStyle = "e";
            }
        }
        owner.initView();
        // The share view is hidden whenever the response carries no share data, whatever the
        // status.
        owner.shareView.setVisibility(owner.detailEntry.data.share == null ? View.GONE : View.VISIBLE);
        // Only a status of exactly "success" binds content. Any other status shows the empty state
        // and toasts the server's msg, and reportEnter still runs in both cases.
        if (TextUtils.equals(owner.detailEntry.status, "success")) {
            owner.bindDetail(owner.detailEntry);
            owner.showNewUserCoupon(owner.detailEntry);
        } else {
            owner.scrollHelper.showEmpty();
            ToastUtils.show(owner, owner.detailEntry.msg);
        }
        owner.reportEnter(owner.detailEntry);
    }

    @Override
    public void onFailure(Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 19590, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        // Marks the view as initialized even though initView is not called on this path.
        owner.viewInited = true;
        // The retry listener receives this callback, keeping the URL and ids available for another
        // attempt.
        owner.scrollHelper.showError("网络异常,请刷新重试", "刷新", new RecommendRetryClickListener(this));
        owner.reportEnter(null);
        // For example, a NetworkExeption with code 503 gets the server-error toast, while code 404
        // or any other throwable type gets the generic network toast.
        if (throwable instanceof NetworkExeption && ((NetworkExeption) throwable).getHttpCode() >= 500) {
            ToastUtils.show(owner, "服务器开小差了，请反馈给技术小哥");
        } else {
            ToastUtils.show(owner, "网络异常！");
        }
    }
}
