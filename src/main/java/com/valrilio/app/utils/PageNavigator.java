/*
 * Opens a user's page. For a non-empty URL it first tries the web-to-app route and stops if that
 * route reports it handled the URL. Otherwise it starts SpaceActivity with the user's code, name,
 * avatar, tab and source. The Activity overload tries two URL routes in order, then starts
 * SpaceActivity for a result with the given request code.
 */
package com.valrilio.app.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.space.SpaceActivity;

/**
 * @Description 页面跳转工具类
 */

public class PageNavigator {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void openPage(Context mContext, String userUrl, String userCode, String userName, String userHeadImage, int tab,String from){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mContext, userUrl, userCode, userName, userHeadImage, tab, from}, null, changeQuickRedirect, true, 34159, new Class[]{Context.class, String.class, String.class, String.class, String.class, Integer.TYPE, String.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(userUrl) && WebToAppPage.openLocalPage(mContext, userUrl, from)) {
            return;
        }
        SpaceActivity.start(mContext,userCode,userName,userHeadImage,tab,from);
    }

    public static void openPage(Activity mActivity, String userUrl, String userCode, String userName, String userHeadImage, int tab, int requestCode, String from){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mActivity, userUrl, userCode, userName, userHeadImage, tab, requestCode, from}, null, changeQuickRedirect, true, 34160, new Class[]{Activity.class, String.class, String.class, String.class, String.class, Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        // The URL is converted by webUrlToHttpFormat before the user-center route is tried. Only
        // when that route returns false does the raw URL go to openLocalPage.
        if (!TextUtils.isEmpty(userUrl) && WebToAppPage.openUserCenterPage(mActivity, WebToAppPage.webUrlToHttpFormat(userUrl), from, true, requestCode)) {
            return;
        }
        if (!TextUtils.isEmpty(userUrl) && WebToAppPage.openLocalPage(mActivity, userUrl, from)) {
            return;
        }
        // Reached only when the URL is empty or neither route returned true.
        SpaceActivity.startForResult(mActivity,userCode,userName,userHeadImage,tab,requestCode,from);
    }
}
