/*
 * Supplies the two parameter steps that the subclasses' buildCall runs in order. First,
 * buildSignedParams adds z_timestamp and a chk value to the map for signing hosts. Then
 * encryptParams serializes the whole map to JSON and replaces it with just vp and appname. Because
 * signing runs first, z_timestamp and chk end up inside the vp payload when both steps run.
 * signEnabled turns off only the second step; each subclass's own signRequest flag governs the
 * first.
 */
package com.valrilio.az.utils.http.request.signed;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.ui.contollers.common.base.AppConstants;
import com.valrilio.az.utils.http.request.BaseRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class SignedRequest extends BaseRequest {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Defaults to true. When false, encryptParams returns the map unchanged instead of replacing
     * it.
     */
    private boolean signEnabled = true;

    public void setSignEnabled(boolean signEnabled) {
        this.signEnabled = signEnabled;
    }

    public Map<String, Object> encryptParams(Map<String, Object> params) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 34838, new Class[]{Map.class}, Map.class);
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        }
        // A null map becomes an empty one, so the result is not null.
        if (params == null) {
            params = new HashMap<String, Object>();
        }
        if (!signEnabled) {
            return params;
        }
        // fastjson serializes the whole map, nested values included. The value returned by
        // Zhibo8Utils.e for that JSON is sent as vp, and the original keys are not sent
        // separately.
        String content = JSON.toJSONString(params);
        // 将全部参数序列化后加密为 vp
        String vp = Zhibo8Utils.e(App.getContext(), content);
        Map<String, Object> result = new HashMap<String, Object>(1);
        result.put("vp", vp);
        result.put("appname", AppConstants.APP_NAME);
        return result;
    }

    /**
     * 为请求创建验签参数
     */
    public Map<String, Object> buildSignedParams(Uri uri, Map<String, Object> params) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uri, params}, this, changeQuickRedirect, false, 34836, new Class[]{Uri.class, Map.class}, Map.class);
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        }

        // Integer division truncates: a server time of 12,345 gives 12, which is the seconds value
        // the checksum expects.
        final long zTimestamp = ConfigManager.getServerTime() / 1000;

        Map<String, Object> originMap = new HashMap<>();
        originMap.put("z_timestamp", zTimestamp);

        // z_timestamp reaches BaseRequest.buildParams through originMap. The checksum is then
        // taken over whatever map buildParams returns.
        Map<String, Object> signatureMap = BaseRequest.buildParams(uri.toString(), uri.getHost(), params, originMap);

        // 校验值放入 chk
        signatureMap.put("chk", computeChecksum(signatureMap, zTimestamp));
        return signatureMap;
    }

    /**
     * 计算校验和
     *
     * @param params     请求参数
     * @param zTimestamp 时间戳（秒）
     */
    private String computeChecksum(Map<String, Object> params, final long zTimestamp) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params, new Long(zTimestamp)}, this, changeQuickRedirect, false, 34837, new Class[]{Map.class, Long.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (params == null) {
            return "";
        }

        // 空值替换为空字符串
        Iterator iter = params.keySet().iterator();
        while (iter.hasNext()) {
            Object next = iter.next();
            Object value = params.get(next);
            if (value == null) {
                params.put(next.toString(), "");
            }
        }
        // Common parameters go only into a copy and override same-named keys, so they shape the
        // checksum without being added to the request map.
        Map<String, Object> commonParams = AppConstants.getCommonParams();
        Map<String, Object> fullParamsMap = new HashMap<>(params);
        fullParamsMap.putAll(commonParams);
        Set<String> keys = fullParamsMap.keySet();
        List<String> paramList = new ArrayList<String>(keys);

        // Keys are sorted in natural String order and empty values are dropped. Setting common
        // parameters aside, {b=2, a=1, c=} gives a=1&b=2 once the leading & is removed.
        Collections.sort(paramList);
        StringBuilder paramStrBuilder = new StringBuilder();
        for (String key : paramList) {
            Object o = fullParamsMap.get(key);
            if (o == null) {
                continue;
            }
            String value = String.valueOf(o);
            if (TextUtils.isEmpty(value)) {
                continue;
            }
            paramStrBuilder.append("&").append(key).append("=").append(value);
        }
        String paramStr = paramStrBuilder.toString().replaceFirst("&", "");

        // The joined string and the same seconds value go to Zhibo8Utils.b, whose return value
        // becomes chk.
        return Zhibo8Utils.b(App.getContext(), paramStr, zTimestamp);
    }
}
