/*
 * Follows or unfollows a user on a given platform with one blocking POST carrying the session
 * cookie. The reply body is converted by RequestParamsDecryptor.parseParams and then read twice.
 * The first read is a typed result used to update the shared media follow list in
 * MediaFollowManager. The second is a generic JSON object whose status and info become the task
 * result. Any exception while handling the reply is reported together with the response and raw
 * body, then rethrown, so callers still receive it.
 */
package com.valrilio.az.biz.net.follower;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.task.Data;
import com.shizhefei.task.ProgressSender;
import com.shizhefei.task.Task;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.JsonUtils;
import com.valrilio.az.entries.BaseInfo;
import com.valrilio.az.entries.detail.FollowResultBean;
import com.valrilio.az.ui.contollers.menu.account.RequestParamsDecryptor;
import com.valrilio.az.ui.views.news.MediaFollowManager;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.http.okhttp.log.ReportLogger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class FollowTask  implements Task<String, String> {
    private volatile String userCode;
    private String  platform;
    private boolean follow;

    public FollowTask(String platform, String  userCode, boolean follow) {
        this.platform = platform;
        this.userCode = userCode;
        this.follow = follow;
    }

    @Override
    public Data<String, String> execute(ProgressSender progressSender) throws Exception {
        Map<String, String> headers = new HashMap<>();
        headers.put("Cookie", ConfigManager.getCookieString());
        Map<String, Object> params = new HashMap<>();

        params.put("platform", platform);
        params.put("usercode", userCode);
        // The constructor flag picks the request type: follow when true, unfollow when false.
        if (follow) {
            params.put("type", "follow");
        } else {
            params.put("type", "unfollow");
        }

        Response response = HttpClientProvider.newParamsBuilder()
                                    .url("https://plapi.sportsdata.example/friend/follow")
                                    .headers(headers)
                                    .params(params)
                                    .execute();
        String body = response.body().string();

        try {
            // Both parses below work on this converted string, not on the raw body.
            String replyParams = RequestParamsDecryptor.parseParams(body).toString();
            // 自媒体 关注
            BaseInfo<FollowResultBean> followResultBean = GsonUtils.fromJson(replyParams, new TypeToken<BaseInfo<FollowResultBean>>(){}.getType());
            // The media follow list is replaced only when the typed reply has status success and
            // non-null data. A reply with status error leaves MediaFollowManager unchanged and
            // still produces a failed Data below.
            if(followResultBean != null &&  TextUtils.equals(followResultBean.getStatus(),"success")){
                FollowResultBean data = followResultBean.getData();
                if(data != null){
                    List<String> follow_media_users = data.getFollow_media_users();
                    MediaFollowManager.getInstance().setFollowList(follow_media_users,true);
                }
            }

            // Status and info are read again from the same text. This way the task result does not
            // depend on whether the typed parse above produced anything.
            JSONObject jsonObject = JsonUtils.parseJsonObject(replyParams);
            String info = jsonObject.getString("info");
            if ("success".equals(jsonObject.getString("status"))) {
                return Data.madeSuccess(info);
            } else {
                return Data.madeFail(info);
            }
        } catch (Exception e) {
            // Reporting before rethrowing records the response and body without changing the
            // exception the caller handles.
            ReportLogger.getInstance().reportException(response, e, body);
            throw e;
        }
    }

    @Override
    public void cancle() {

    }
}
