/*
 * Opens WeChat in three ways: by launching its package through the PackageManager, by sending an
 * Open SDK request for a customer-service chat, or by checking through GuessUtils whether it is
 * installed. Each method catches its failures and answers with a boolean instead of throwing. Each
 * method first offers its call to the Robust PatchProxy, and it returns the patched result when
 * the proxy reports isSupported.
 */
package com.valrilio.app.utils;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信启动工具类
 */
public class WeChatLauncher {
    /**
     * Patch hook that the PatchProxy.proxy call in each method reads.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 启动微信应用
     * @param context 上下文
     * @param appId 未使用
     * @return true 表示启动成功
     */
    public static boolean launchWeChat(Context context, String appId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, appId}, null, changeQuickRedirect, true, 34199, new Class[]{Context.class, String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        try {
            // 通过包名直接启动微信
            Intent intent = context.getPackageManager()
                .getLaunchIntentForPackage("com.tencent.mm");
            // getLaunchIntentForPackage returns null when the package is not installed or has no
            // launcher entry, and that case returns false.
            if (intent != null) {
                context.startActivity(intent);
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    
    /**
     * 打开微信客服会话
     * @param context 上下文
     * @param appId 微信 AppId
     * @param corpId 客服企业 ID
     * @param url 客服链接
     * @return true 表示已发送请求
     */
    public static boolean openCustomerService(@NonNull Context context, String appId, String corpId, String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, appId, corpId, url}, null, changeQuickRedirect, true, 34200, new Class[]{Context.class, String.class, String.class, String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        try {
            // The API object is created for the given appId. Its getWXAppSupportAPI reports the
            // support level of the installed app.
            IWXAPI wxAPI = WXAPIFactory.createWXAPI(context, appId);
            
            // 检查微信版本是否支持客服功能
            if (wxAPI.getWXAppSupportAPI() >= 0x2800073A) {
                WXOpenCustomerServiceChat.Req kfReq = new WXOpenCustomerServiceChat.Req();
                kfReq.corpId = corpId;  // 客服企业 ID
                kfReq.url = url;
                
                wxAPI.sendReq(kfReq);
                // true means only that sendReq was called; its own boolean result is not checked.
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    
    /**
     * 检查微信是否已安装
     * @param context 上下文
     * @return true 表示已安装
     */
    public static boolean isWeChatInstalled(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 34201, new Class[]{Context.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Checks the same package name that launchWeChat launches.
        return GuessUtils.isAppInstalled(context, "com.tencent.mm");
    }
}
