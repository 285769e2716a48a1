/*
 * Sends a simpler form POST than its parent. For qualifying hosts it merges only base parameters,
 * and it has no signEnabled check, no prepare hook and no default User-Agent. It sends through the
 * basic client from HttpClientProvider and ignores clientIndex.
 */
package com.valrilio.az.utils.http.request;

import android.net.Uri;
import android.text.TextUtils;

import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.http.client.urlparams.UrlParamParser;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;

public class PlainFormRequest extends FormRequest {
    /**
     *  create the Call instance
     * @return Call
     */
    @Override
    public Call buildCall() throws Exception {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url can not be null !");
        }
        Request.Builder builder = new Request.Builder().url(url);
        if (tag != null) {
            builder.tag(tag);
        }
        FormBody.Builder builder1 = new FormBody.Builder();
        Uri uri = Uri.parse(url);
        if (UrlParamParser.shouldAddParams(uri.getHost())){
            // addBaseParams replaces addRequestParams here and is not given the URL or host.
            params = BaseRequest.addBaseParams(params);
        }
        addFormParams(builder1, params);
        if (headers == null) {
            headers = new HashMap<String, String>();
        }
        addHeaders(builder, headers);
        builder.post(builder1.build());
        Request request = builder.build();
        return HttpClientProvider.getBasicClient().newCall(request);
    }
}
