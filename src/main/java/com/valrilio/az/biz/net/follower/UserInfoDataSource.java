/*
 * Loads one user profile. refresh makes a single blocking request to the user info endpoint and
 * decodes the body with RequestParamsDecryptor. It checks short replies for an error status and
 * maps the content to UserData with Gson. hasMore is always false and loadMore returns null, so
 * only refresh yields data.
 */
package com.valrilio.az.biz.net.follower;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.entries.space.UserData;
import com.valrilio.az.ui.contollers.menu.account.RequestParamsDecryptor;
import com.valrilio.az.ui.mvc.TipException;
import com.valrilio.app.utils.JsonUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.log.Logger;
import com.valrilio.az.utils.http.okhttp.log.ReportLogger;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class UserInfoDataSource implements IDataSource<UserData> {
    private String userCode;
    private String platform;

    /**
     * With this constructor neither usercode nor platform is sent.
     */
    public UserInfoDataSource(){

    }

    public UserInfoDataSource(String userCode, String platform){
        this.userCode = userCode;
        this.platform = platform;
    }


    @Override
    public boolean hasMore() {
        return false;
    }

    @Override
    public UserData loadMore() throws Exception {
        return null;
    }

    @Override
    public UserData refresh() throws Exception {
        Map<String, Object> param = new HashMap<>();
        // platform is sent only together with a non-empty userCode.
        if (!TextUtils.isEmpty(userCode)) {
            param.put("usercode", userCode);
            param.put("platform", platform);
        }
        Response res = HttpClientProvider.newParamsBuilder().url("https://plapi.scorefeed.example/user/info")
                .addParams(param)
                .execute();
        String result = res.body().string();
        try{
            String content = RequestParamsDecryptor.parseParams(result).toString();
            // Only decoded content under 100 characters is checked for an error status; longer
            // content goes straight to Gson.
            if (content.length() < 100){
                JSONObject contentJsonObject = JsonUtils.parseJsonObject(content);
                if (contentJsonObject.containsKey("status")
                        && "error".equals(contentJsonObject.getString("status"))){
                    Logger.error("Account", param.toString());
                    // The info text becomes the TipException message, and the catch below reports
                    // the exception and rethrows it.
                    throw new TipException(contentJsonObject.getString("info"));
                }
            }
            return new Gson().fromJson(content, UserData.class);
        }catch (Exception e){
            // Every failure, including the TipException above, is reported together with the
            // response and the raw body before being rethrown to the caller.
            ReportLogger.getInstance().reportException(res, e, result);
            throw e;
        }
    }
}
