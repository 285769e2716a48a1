/*
 * Sends a like or unlike for an equipment id as a synchronous POST with "id" and "up" set to "1"
 * or "0". It then parses the JSON reply. The reply's "data" string becomes the result: success
 * when "status" is "success", failure otherwise.
 */
package com.valrilio.az.ui.contollers.equipment.action;

import com.alibaba.fastjson.JSONObject;
import com.shizhefei.task.Data;
import com.shizhefei.task.ProgressSender;
import com.shizhefei.task.Task;
import com.valrilio.app.utils.JsonUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 点赞
 */

public class LikeTask implements Task<String, String> {
    private volatile String id;
    private volatile boolean up;

    public LikeTask(String id, boolean up) {
        this.id = id;
        this.up = up;
    }

    @Override
    public Data<String, String> execute(ProgressSender sender) throws Exception {
        Map<String, Object> body = new HashMap<>();
        body.put("id", id);
        body.put("up", up ? "1" : "0");
        Response response = HttpClientProvider.clientBuilder()
                .setSync(true)
                .request()
                .url("https://equipment.example/api/info/up")
                .addParams(body)
                .execute();
        // An unparsable or empty body throws out of execute, which leaves the task runner to
        // report it as an exception.
        JSONObject jsonObject = JsonUtils.parseJsonObject(response.body().string());
        String message = jsonObject.getString("data");
        if ("success".equals(jsonObject.getString("status"))) {
            return Data.madeSuccess(message);
        }
        return Data.madeFail(message);
    }

    @Override
    public void cancle() {

    }
}
