/*
 * Starts one AsyncTask in onCreate that posts record_id to the reward detail route and parses the
 * reply as JSON off the main thread. Back on the main thread the result either fills four text
 * views or ends in a toast. onDestroy cancels the task.
 */
package com.valrilio.az.ui.contollers.menu.reward;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valrilio.app.biz.ApiUrls;
import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.common.SwipeBackActivity;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.utils.http.HttpUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The detail of one reward (tip) in the bill history: opened with its record id
 * (intent_string_record_id) and a title (intent_string_title); shows the host rewarded, the match,
 * the coins and the time.
 */
public class RewardDetailActivity extends SwipeBackActivity {
    public static final String EXTRA_RECORD_ID = "intent_string_record_id";
    public static final String EXTRA_TITLE = "intent_string_title";
    /**
     * Built from ApiUrls.BASE_URL once, when the class loads.
     */
    static final String REWARD_DETAIL = ApiUrls.BASE_URL + "/api/order/rewardDetail";

    private String recordId;
    private AsyncTask<Void, Void, JSONObject> loadTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_detail);
        recordId = getIntent().getStringExtra(EXTRA_RECORD_ID);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra(EXTRA_TITLE));
        findViewById(R.id.back_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Kept so onDestroy can cancel it.
        loadTask = new LoadTask().execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadTask != null) {
            // A cancelled AsyncTask never runs onPostExecute, so the views are not touched after
            // the page is destroyed.
            loadTask.cancel(true);
        }
    }

    public String getRecordId() {
        return recordId;
    }

    private class LoadTask extends AsyncTask<Void, Void, JSONObject> {
        @Override
        public JSONObject doInBackground(Void... params) {
            try {
                Map<String, Object> map = new HashMap<>();
                map.put("record_id", recordId);
                return new JSONObject(HttpUtils.request(REWARD_DETAIL, map));
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onPostExecute(JSONObject result) {
            JSONObject data = result == null ? null : result.optJSONObject("data");
            if (result == null) {
                ToastUtils.showToast(getApplicationContext(), R.string.hint_network_error);
            } else if (!result.optBoolean("status") || data == null) {
                ToastUtils.show(getApplicationContext(), result.optString("msg"));
            } else {
                ((TextView) findViewById(R.id.reward_detail_anchor_tv)).setText(data.optString("anchor_name"));
                ((TextView) findViewById(R.id.reward_detail_match_tv)).setText(data.optString("match"));
                ((TextView) findViewById(R.id.reward_detail_num_tv)).setText(data.optInt("sum") + "直播币");
                ((TextView) findViewById(R.id.reward_detail_time_tv)).setText(data.optString("date") + data.optString("time"));
            }
        }
    }
}
