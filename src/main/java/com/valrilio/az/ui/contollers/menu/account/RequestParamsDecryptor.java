/*
 * Extracts the JSON object carried inside a response. parseParams parses raw text and passes the
 * object to decryptParams. decryptParams reads the params string from the nested data string,
 * passes it to Zhibo8Utils.d with the app context, and parses the returned text as JSON. Both
 * methods return null on any failure instead of throwing.
 */
package com.valrilio.az.ui.contollers.menu.account;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.az.base.core.App;

import org.json.JSONObject;

public class RequestParamsDecryptor {
    public static ChangeQuickRedirect changeQuickRedirect;

    private RequestParamsDecryptor() {

    }

    /**
     * 解密参数
     *
     * @param data 加密数据
     */
    public static JSONObject decryptParams(JSONObject data) {
        // When the patch proxy reports the call as handled, its result replaces the body; every
        // method here starts with this check.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 22774, new Class[]{JSONObject.class}, JSONObject.class);
        if (result.isSupported) {
            return (JSONObject) result.result;
        }
        try {
            // 真实数据
            String content = new JSONObject(data.getString("data")).getString("params");
            // Expects input shaped like {"data":"<json text with a params field>"}; data is itself
            // a string, so it is parsed twice, and the returned text must also be valid JSON.
            String jsonStr = Zhibo8Utils.d(App.getContext(), content);
            // 解密后字段
            return new JSONObject(jsonStr);
        } catch (Throwable e) {
            e.printStackTrace();
            // A missing key, bad JSON or native error all end here as null, so callers must check
            // the result.
            return null;
        }
    }

    public static JSONObject parseParams(String data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 22775, new Class[]{String.class}, JSONObject.class);
        if (result.isSupported) {
            return (JSONObject) result.result;
        }
        try {
           return decryptParams(new JSONObject(data));
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

}
