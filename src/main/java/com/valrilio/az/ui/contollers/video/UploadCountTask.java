/*
 * Reports a file name to a remote count endpoint as a one-shot Task. execute builds a form request
 * from the server time in seconds, a value from Zhibo8Utils.e computed over the file name and that
 * time, the file name and a cancel flag. It then maps the JSON reply to success or failure. The
 * reply's "data" string is the message either way.
 */
package com.valrilio.az.ui.contollers.video;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.shizhefei.task.Data;
import com.shizhefei.task.ProgressSender;
import com.shizhefei.task.Task;
import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.app.utils.JsonUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import java.util.HashMap;
import java.util.Map;

public class UploadCountTask implements Task<String, String> {
    private volatile String fileName;
    private volatile Context context;
    private volatile boolean isCancel;

    public UploadCountTask(Context context, String fileName, boolean isCancel) {
        this.context = context;
        this.fileName = fileName;
        this.isCancel = isCancel;
    }

    @Override
    public Data<String, String> execute(ProgressSender sender) throws Exception {
        // Integer division drops the remainder, so 12345 becomes 12. The same seconds value feeds
        // both Zhibo8Utils.e and the "time" parameter.
        long serverTime = ConfigManager.getServerTime() / 1000;
        String sign = Zhibo8Utils.e(context.getApplicationContext(), fileName, serverTime);

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("time", serverTime);
        params.put("sign", sign);
        params.put("filename", fileName);
        params.put("is_cancel", isCancel == true ? 0 : 1);
        // The request and body read run synchronously on the calling thread, and network errors
        // leave execute as exceptions through its throws clause.
        JSONObject result = JsonUtils.parseJsonObject(HttpClientProvider.newFormRequest().newDataRequest()
                .url("https://up.uploadsite.example/content/count.php")
                .params(params)
                .execute().body().string());

        String msg = result.getString("data");

        // Any other status, including a missing one, yields madeFail carrying the same data
        // message.
        if ("success".equals(result.getString("status"))) {
            return Data.madeSuccess(msg);
        } else {
            return Data.madeFail(msg);
        }

    }

    @Override
    public void cancle() {

    }
}
