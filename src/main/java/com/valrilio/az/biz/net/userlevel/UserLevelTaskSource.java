/*
 * Loads the user's level-task data in one request with no paging, so refresh fetches while
 * loadMore returns null and hasMore is false. The response body goes through
 * RequestParamsDecryptor.parseParams, its status is checked, and on success Gson maps it to
 * UserLevelTaskData. A status other than success yields an empty UserLevelTaskData. A failure
 * while processing the body is reported with the response and the raw body, then rethrown.
 */
package com.valrilio.az.biz.net.userlevel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.entries.userlevel.UserLevelTaskData;
import com.valrilio.az.ui.contollers.menu.account.RequestParamsDecryptor;
import com.valrilio.az.utils.http.okhttp.log.ReportLogger;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import okhttp3.Response;

import org.json.JSONObject;

public class UserLevelTaskSource implements IDataSource<UserLevelTaskData> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private UserLevelTaskData fetchUserLevelTask() throws Exception {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2135, new Class[0], UserLevelTaskData.class);
        if (proxy.isSupported) {
            return (UserLevelTaskData) proxy.result;
        }
        Response executeObject = HttpClientProvider.newParamsBuilder().url("https://api.example/user/task").execute();
        // The body is read once into a string, so the same text is both parsed and attached to any
        // error report.
        String responseBodyStr = executeObject.body().string();
        try {
            String jsonStr = RequestParamsDecryptor.parseParams(responseBodyStr).toString();
            JSONObject jsonObject = new JSONObject(jsonStr);
            // getString throws when status is missing, which takes the report-and-rethrow path; a
            // status that is present but different falls through to the empty result.
            if ("success".equals(jsonObject.getString("status"))) {
                UserLevelTaskData userLevelTaskData = new Gson().fromJson(jsonStr, new TypeToken<UserLevelTaskData>() {
                }.getType());
                if (userLevelTaskData != null) {
                    return userLevelTaskData;
                }
            }
        } catch (Exception e) {
            // The exception is rethrown after reporting, so refresh fails instead of returning
            // empty data.
            ReportLogger.getInstance().reportException(executeObject, e, responseBodyStr);
            throw e;
        }
        return new UserLevelTaskData();
    }

    @Override
    public UserLevelTaskData refresh() throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2134, new Class[0], UserLevelTaskData.class);
        if (proxy.isSupported) {
            return (UserLevelTaskData) proxy.result;
        }
        return fetchUserLevelTask();
    }

    @Override
    public UserLevelTaskData loadMore() throws Exception {
        // There is only one page, so loading more yields nothing.
        return null;
    }

    @Override
    public boolean hasMore() {
        return false;
    }
}
