/*
 * Polls a cheap code endpoint and downloads medal data only when the code is non-empty and differs
 * from the one last loaded. lastCode changes only after a successful data load, so a failed load
 * is retried on the next poll. Errors are printed and replaced with an empty LiveOlympicMedalBean,
 * so execute never returns null.
 */
package com.valrilio.az.biz.net.live2;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.valrilio.az.entries.live.LiveOlympicMedalBean;
import com.valrilio.az.entries.live.LiveOlympicMedalEntity;
import com.valrilio.az.ui.views.LoopTaskHelper;
import com.valrilio.az.utils.http.HttpUtils;

/**
 * 奥运奖牌信息API
 */

public class OlympicMedalTask implements LoopTaskHelper.DataSource2<LiveOlympicMedalBean> {

    private String dataUrl;

    private String codeUrl;

    private Gson gson;

    public OlympicMedalTask(String dataUrl, String codeUrl) {
        this.dataUrl = dataUrl;
        this.codeUrl = codeUrl;
        gson = new Gson();
    }

    /**
     * Null until the first successful load, so the first non-empty code always triggers a data
     * fetch.
     */
    private String lastCode = null;

    @Override
    public LiveOlympicMedalBean execute() throws Exception {
        String code = fetchCode();
        if (!TextUtils.isEmpty(code) && !TextUtils.equals(lastCode, code)) {
            return fetchData();
        }
        // code 未变化时返回空对象
        return new LiveOlympicMedalBean();
    }

    private String fetchCode() {
        try {
            String res = HttpUtils.get(codeUrl);
            LiveOlympicMedalEntity entity = gson.fromJson(res, LiveOlympicMedalEntity.class);
            return entity.code;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    private LiveOlympicMedalBean fetchData() {
        try {
            String res = HttpUtils.get(dataUrl);
            LiveOlympicMedalEntity entity = gson.fromJson(res, LiveOlympicMedalEntity.class);
            if (entity != null) {
                // A null data field throws here, and the catch below turns that into an empty
                // bean. lastCode is then taken from the returned bean, not from the code endpoint.
                LiveOlympicMedalBean medalBean = entity.data.setDataOk();
                if (medalBean != null) {
                    lastCode = medalBean.code;
                    return medalBean;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // 无数据或出错时返回空对象
        return new LiveOlympicMedalBean();
    }

}
