/*
 * Parses JSON text with fastjson or org.json, and tests whether an org.json object holds a
 * meaningful value under a key.
 */
package com.valrilio.app.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONException;

public class JsonUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static JSONObject parseJsonObject(String json) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json}, null, changeQuickRedirect, true, 33721, new Class[]{String.class}, JSONObject.class);
        if (proxyResult.isSupported) {
            return (JSONObject) proxyResult.result;
        }
        // OrderedField keeps keys in source order in the returned object, so iterating it follows
        // the text.
        return JSON.parseObject(json, Feature.OrderedField);
    }

    /** The text as an org.json object. */
    public static org.json.JSONObject parse(String json) throws JSONException {
        // Malformed text throws JSONException.
        return new org.json.JSONObject(json);
    }

    public static boolean hasValue(org.json.JSONObject jsonObject, String key) throws JSONException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonObject, key}, null, changeQuickRedirect, true, 33722, new Class[]{org.json.JSONObject.class, String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // A key counts only if its string form is non-empty and is not the literal "null" or
        // "NULL". For example, {"a":""} and {"a":"NULL"} give false, while "Null" gives true
        // because only those two spellings are checked.
        return jsonObject.has(key) && !TextUtils.isEmpty(jsonObject.getString(key)) && !"null".equals(jsonObject.getString(key)) && !"NULL".equals(jsonObject.getString(key));
    }
}
