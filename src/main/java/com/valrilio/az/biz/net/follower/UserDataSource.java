/*
 * Loads the current user's profile from the guess service as a single-page source. refresh makes
 * one blocking request and maps the data object to UserData, while loadMore returns null and
 * hasMore is always false.
 */
package com.valrilio.az.biz.net.follower;

import com.google.gson.Gson;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.entries.space.UserData;
import com.valrilio.az.ui.mvc.TipException;
import com.valrilio.app.utils.JsonUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.http.okhttp.log.ReportLogger;
import com.valrilio.az.utils.log.Logger;

import java.util.HashMap;

import okhttp3.Response;

import org.json.JSONObject;

public class UserDataSource implements IDataSource<UserData> {

    @Override
    public UserData refresh() throws Exception {
        HashMap headers = new HashMap<>();
        Response response = HttpClientProvider.newDataRequest()
                                    .asParams()
                                    .url("https://guess.sportsdata.example/api/users/my")
                                    .headers(headers)
                                    .execute();
        final String body = response.body().string();
        try {
            JSONObject jsonObject = new JSONObject(body);
            String json = jsonObject.getJSONObject("data").toString();

            // A data object shorter than 100 characters is first checked for an error status. For
            // example, {"status":"error","info":"x"} becomes a TipException with message x. Longer
            // objects skip the check and go straight to Gson.
            if (json.length() < 100) {
                com.alibaba.fastjson.JSONObject check = JsonUtils.parseJsonObject(json);
                if (check.containsKey("status") && "error".equals(check.getString("status"))) {
                    Logger.debug("Account", headers.toString());
                    throw new TipException(check.getString("info"));
                }
            }
            return new Gson().fromJson(json, UserData.class);
        } catch (Exception e) {
            // Every failure, including the TipException thrown above, is reported with the
            // response and body and then rethrown unchanged.
            ReportLogger.getInstance().reportException(response, e, body);
            throw e;
        }
    }

    @Override
    public UserData loadMore() throws Exception {
        return null;
    }

    @Override
    public boolean hasMore() {
        return false;
    }
}
