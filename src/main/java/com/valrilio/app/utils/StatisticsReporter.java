package com.valrilio.app.utils;

import com.alibaba.fastjson.JSON;
import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.statistics.StatisticsData;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.base.AppConstants;
import com.valrilio.app.utils.Analytics.PageSourceResolver;
import com.valrilio.az.utils.http.HttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends view statistics as form posts on the IO executor. The caller gets no result.
 */
public class StatisticsReporter {

    public static void reportImpressView(String type, String event, StatisticsParams params) {
        new StatisticsUploadTask("http://impress.sportsnews.example/api/statis/add", new StatisticsData("view", type, event, params)).executeOnExecutor(ThreadPools.ioExecutor);
    }

    public static void reportBbsView(String type, String event, StatisticsParams params) {
        new StatisticsUploadTask("https://bbs.sportsnews.example/statis/add", new StatisticsData("view", type, event, params)).executeOnExecutor(ThreadPools.ioExecutor);
    }

    public static class StatisticsUploadTask extends AsyncTask<Void, Void, Void> {

        private String url;
        private Map<String, Object> payload = new HashMap<>();

        public StatisticsUploadTask(String url, StatisticsData data) {
            this.url = url;
            String jsonData = JSON.toJSONString(data);
            // With useRawPayload, "v" carries the plain JSON. Otherwise it carries the output of
            // Zhibo8Utils.h.
            if (AppConstants.useRawPayload) {
                payload.put("v", jsonData);
            } else {
                payload.put("v", Zhibo8Utils.h(App.getContext(), jsonData));
            }
            // A null model or event becomes empty, so the text "null" never enters the "m" value.
            String type = data.model == null ? "" : data.model;
            String event = data.event == null ? "" : data.event;
            payload.put("m", Zhibo8Utils.get00001(type + event));
            PageSourceResolver.attachSource(payload);
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                HttpUtils.postForm(url, payload);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
