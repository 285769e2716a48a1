package com.valrilio.az.socialize.manager;

import android.content.Context;

import com.valrilio.az.socialize.Zhibo8SocialSDK;
import com.valrilio.az.socialize.exception.SocialError;
import com.valrilio.az.socialize.listener.OnPayListener;
import com.valrilio.az.socialize.model.PayObj;

/**
 * Stand-in for paying through the WeChat SDK (not available here). It answers unpaid: the
 * listener hears the start, then a failure (no signed order, app missing, or pay not supported).
 */
public final class SocialPayManager {
    private SocialPayManager() {
    }

    public static void pay(Context context, int platformType, PayObj payObj, OnPayListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart();
        if (payObj == null || !payObj.hasConfig()) {
            listener.onFailure(new SocialError(SocialError.CODE_REQUEST_FAILED, "支付参数错误"));
        } else if (!Zhibo8SocialSDK.getPlatform(context, platformType).isInstall(context)) {
            listener.onFailure(new SocialError(SocialError.CODE_NOT_INSTALL, "未安装微信"));
        } else {
            listener.onFailure(new SocialError(SocialError.CODE_NOT_SUPPORT, "不支持该支付方式"));
        }
    }
}
