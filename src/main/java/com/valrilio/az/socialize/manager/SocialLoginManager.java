package com.valrilio.az.socialize.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valrilio.az.socialize.exception.SocialError;
import com.valrilio.az.socialize.listener.OnLoginListener;

import java.util.UUID;

/**
 * Signs in through a partner app. The callers pass the platform type 34 (WeChat). A request is
 * handed to the partner app; its answer comes back through the app's callback entry. When the
 * partner app is missing or refuses the request, the listener hears onFailure at once.
 */
public class SocialLoginManager {

    /** The platform type the callers use for WeChat sign-in. */
    public static final int PLATFORM_WECHAT = 34;

    private static final String PREFS = "social_login";
    private static final String KEY_STATE = "wechat_state";
    private static final String WECHAT_SCOPE = "snsapi_userinfo";

    private SocialLoginManager() {
    }

    public static boolean isInstall(Context context, int platform) {
        if (context == null || platform != PLATFORM_WECHAT) {
            return false;
        }
        return WXAPIFactory.createWXAPI(context.getApplicationContext(), null).isWXAppInstalled();
    }

    public static void login(Context context, int platform, OnLoginListener listener) {
        if (context == null) {
            return;
        }
        if (listener != null) {
            listener.onStart();
        }
        if (platform != PLATFORM_WECHAT) {
            fail(listener, SocialError.CODE_NOT_SUPPORT, "不支持该登录方式");
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context.getApplicationContext(), null, true);
        if (!api.isWXAppInstalled()) {
            fail(listener, SocialError.CODE_NOT_INSTALL, "未安装微信");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = WECHAT_SCOPE;
        req.state = UUID.randomUUID().toString();
        if (!api.sendReq(req)) {
            fail(listener, SocialError.CODE_REQUEST_FAILED, "微信登录失败，请重试");
            return;
        }
        prefs(context).edit().putString(KEY_STATE, req.state).apply();
    }

    /** Forgets every partner sign-in this app holds (on log out). */
    public static void clearAllToken(Context context) {
        if (context == null) {
            return;
        }
        prefs(context).edit().clear().apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void fail(OnLoginListener listener, int code, String msg) {
        if (listener != null) {
            listener.onFailure(new SocialError(code, msg));
        }
    }
}
