/*
 * PushProvider backed by the JPush SDK: each method forwards to JPushInterface after the patch
 * proxy check.
 */
package com.valrilio.az.push.notice;

import android.content.Context;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.base.core.App;

import java.util.Set;

public class JPushProvider implements PushProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void initPush(Context context) {
        // When PatchProxy reports the call as supported, a loaded patch has run in place of this
        // body and the method returns at once. The same guard opens every method in these files.
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 24848, new Class[]{Context.class},
                void.class).isSupported) {
            return;
        }
        // Collection consent is set before init, and debug logging is turned off.
        JCollectionAuth.setAuth(context, true);
        JPushInterface.setDebugMode(false);
        JPushInterface.init(context);
    }

    @Override
    public void setTags(Context context, Set<String> tags) {

    }

    @Override
    public void stopPush(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 24850, new Class[]{Context.class},
                void.class).isSupported) {
            return;
        }
        JPushInterface.stopPush(context);
    }

    @Override
    public void resumePush(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 24851, new Class[]{Context.class},
                void.class).isSupported) {
            return;
        }
        JPushInterface.resumePush(context);
    }

    @Override
    public String getRegistrationId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24849, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Uses the application context from App, because this method receives no context.
        return JPushInterface.getRegistrationID(App.getContext());
    }
}
