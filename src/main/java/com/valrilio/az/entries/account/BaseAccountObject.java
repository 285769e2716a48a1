/*
 * Decodes the params string on demand. Each getter passes params and a Context to
 * Zhibo8Utils.readContextKey and hands the returned string to GsonUtils.fromJson for the target
 * type: OauthedObject, BBSLoignObject, or any Type given to getResult. An empty params or any
 * thrown exception becomes null, so callers need only a null check.
 */
package com.valrilio.az.entries.account;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.app.utils.GsonUtils;

import java.lang.reflect.Type;

public class BaseAccountObject {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String chk;
    public String params;
    public String timestamp;

    public OauthedObject getLoginResult(Context context) {
        // Robust patch hook: when a loaded patch covers this method, isSupported is true and the
        // patch's result is returned instead of running the code below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 2229, new Class[]{Context.class}, OauthedObject.class);
        if (proxy.isSupported) {
            return (OauthedObject) proxy.result;
        }
        try {
            // Empty or null params and a null context both return null before any decoding starts.
            if (TextUtils.isEmpty(this.params) || context == null) {
                return null;
            }
            // The anonymous TypeToken subclass keeps the full OauthedObject type available at
            // runtime for the parser.
            return (OauthedObject) GsonUtils.fromJson(Zhibo8Utils.readContextKey(context, this.params), new TypeToken<OauthedObject>() {
            }.getType());
        } catch (Exception unused) {
            return null;
        }
    }

    public BBSLoignObject getBbsLoginResult(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 2230, new Class[]{Context.class}, BBSLoignObject.class);
        if (proxy.isSupported) {
            return (BBSLoignObject) proxy.result;
        }
        try {
            // Only params is checked here. A null context is passed on, and anything thrown
            // because of it is caught below and becomes null.
            if (TextUtils.isEmpty(this.params)) {
                return null;
            }
            return (BBSLoignObject) GsonUtils.fromJson(Zhibo8Utils.readContextKey(context, this.params), new TypeToken<BBSLoignObject>() {
            }.getType());
        } catch (Exception unused) {
            return null;
        }
    }

    public <T> T getResult(Context context, Type type) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, type}, this, changeQuickRedirect, false, 2231, new Class[]{Context.class, Type.class}, Object.class);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        try {
            if (TextUtils.isEmpty(this.params)) {
                return null;
            }
            // The result is cast to T without a check. If type does not match what the caller
            // assigns it to, the ClassCastException appears at the caller, outside this try.
            return GsonUtils.fromJson(Zhibo8Utils.readContextKey(context, this.params), type);
        } catch (Exception unused) {
            return null;
        }
    }
}
