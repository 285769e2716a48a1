/*
 * Polls live data for one match and live id. When checking is on, each `execute` first fetches a
 * small code document. If its `code` equals the code stored from the last full load, it returns
 * null; otherwise it downloads and parses the full live item. The code request also posts the
 * `op_code` and `live_code` values to the listener on the main thread. Both URLs use `baseUrl`
 * when it is non-empty and fall back to the configured domain otherwise.
 */
package com.valrilio.az.biz.net.basketball.poll;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.detail.guesslive.GuessLiveCountBean;
import com.valrilio.az.entries.live.LiveCodeBean;
import com.valrilio.az.entries.live.LiveItem;
import com.valrilio.ui.callback.SafeTask;
import com.valrilio.az.ui.contollers.detail.top.LoopStrategy;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.JsonUtils;
import com.valrilio.az.utils.http.HttpUtils;

public class LiveItemLoader implements LoopStrategy.FlaggedLoopTask<LiveItem> {

    private final String matchId;

    private final String liveId;

    /**
     * Code taken from the most recently loaded live item. It stays empty until the first
     * successful load, so the first check always goes on to a full load.
     */
    private String lastCode;

    private LiveCodeListener listener;

    /**
     * Bound to the main looper, so listener callbacks run on the UI thread whichever thread calls
     * `execute`.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private boolean checkCode;

    private final String baseUrl;

    public LiveItemLoader(String matchId, String liveId, String baseUrl) {
        this.matchId = matchId;
        this.liveId = liveId;
        this.baseUrl = baseUrl;
        checkCode = true;
    }

    @Override
    public LiveItem execute() throws Exception {
        // With checking off, the code request is skipped entirely and the listener receives no
        // code updates.
        if (checkCode) {
            String code = loadLiveCode();

            // Unchanged code means no new live data
            if (!TextUtils.isEmpty(lastCode) && lastCode.equals(code)) {
                return null;
            }

            return loadLiveItem();
        }
        return loadLiveItem();
    }

    private LiveItem loadLiveItem() throws Exception {

        String liveUrl;
        if (TextUtils.isEmpty(baseUrl)) {
            // For example, matchId "1" and liveId "2" give `<domain>/json/1/v2/2.htm`.
            liveUrl = ConfigManager.getConfig().bifen.domain + "/json/" + matchId + "/v2/" + liveId + ".htm";

        } else {
            liveUrl = baseUrl + "/json/" + matchId + "/v2/" + liveId + ".htm";
        }

        String json = HttpUtils.loadString(liveUrl);
        LiveItem item = GsonUtils.fromJson(json, new TypeToken<LiveItem>() {
        }.getType());

        if (item != null) {
            // Storing this code is what lets the next `execute` return null while the code
            // endpoint keeps reporting the same value.
            lastCode = item.code;
            item.countModel = GuessLiveCountBean.parse(item);
        }

        return item;
    }

    private String loadLiveCode() throws Exception {
        String url;

        if (TextUtils.isEmpty(baseUrl)) {
            url = ConfigManager.getConfig().bifen.domain
                    + "/json/" + matchId + "/"
                    + liveId + "_code.htm";
        } else {
            url = baseUrl + "/json/" + matchId + "/"
                    + liveId + "_code.htm";
        }
        String loadString = HttpUtils.loadString(url);
        JSONObject jsonObject = JsonUtils.parseJsonObject(loadString);
        String code = jsonObject.getString("code");
        String liveCode = jsonObject.getString("live_code");
        String opCode = jsonObject.getString("op_code");

        if (listener != null) {
            handler.post(new SafeTask() {
                @Override
                public void execute() {
                    // The listener is read again inside the task because it may be replaced or
                    // cleared between posting and running.
                    if (LiveItemLoader.this.listener != null) {
                        LiveItemLoader.this.listener.onLiveCode(new LiveCodeBean(opCode, liveCode));
                    }
                }
            });
        }

        return code;
    }

    @Override
    public void setRanked( boolean checkCode) {
          // Toggles whether `execute` compares against the code endpoint before loading the full
          // item.
          this.checkCode = checkCode;
    }

    public interface LiveCodeListener {
        void onLiveCode(LiveCodeBean code);
    }

    public void setListener(LiveCodeListener listener) {
        this.listener = listener;
    }
}
