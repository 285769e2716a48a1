package com.valrilio.az.socialize.manager;

import android.content.Context;

import com.valrilio.az.socialize.Zhibo8SocialSDK;
import com.valrilio.az.socialize.exception.SocialError;
import com.valrilio.az.socialize.listener.OnShareListener;
import com.valrilio.az.socialize.model.ShareObj;

/**
 * Stand-in for sharing through the platforms' SDKs (not available here): the listener hears the
 * start, then a failure: the platform's app is missing, or sharing is not supported in this build.
 */
public final class SocialShareManager {
    private SocialShareManager() {
    }

    public static void share(Context context, int platformType, ShareObj shareObj, OnShareListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platformType, shareObj);
        if (shareObj == null) {
            listener.onFailure(new SocialError(SocialError.CODE_REQUEST_FAILED, "分享内容为空"));
        } else if (!Zhibo8SocialSDK.getPlatform(context, platformType).isInstall(context)) {
            listener.onFailure(new SocialError(SocialError.CODE_NOT_INSTALL, "未安装应用"));
        } else {
            listener.onFailure(new SocialError(SocialError.CODE_NOT_SUPPORT, "不支持该分享方式"));
        }
    }
}
