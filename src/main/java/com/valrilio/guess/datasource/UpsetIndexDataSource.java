/*
 * Fetches one odds list endpoint and sorts its items into the bean's recommend and history lists,
 * depending on whether the header reports VIP. refresh and loadMore send the same type, order and
 * is_jc parameters; only loadMore adds the last_id cursor, which each reply stores and hasMore
 * compares with "0". Both clear the raw list afterwards, so callers read only the sorted lists.
 * setOrderByTime and setJcMode take effect on the next request, not on pages already loaded.
 */
package com.valrilio.guess.datasource;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.entries.guess.UpsetIndexHomeBean;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.GuessHelper;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import java.util.HashMap;
import java.util.List;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class UpsetIndexDataSource implements IDataSource<UpsetIndexHomeBean> {
    private final String type;
    /**
     * Cursor from the last reply; "0" ends paging, while null before any load still counts as
     * more.
     */
    private String lastId;

    /**
     * Sent as is_jc: 1 when enabled through setJcEnabled, otherwise 0.
     */
    private int jcMode = 0;

    private boolean orderByTime = false;

    /**
     * Placeholder item flagged hidden; refresh adds it to the recommend list for non-VIP users.
     */
    private void addHiddenItem(List<UpsetIndexHomeBean.UpsetItemBean> list) {
        UpsetIndexHomeBean.UpsetItemBean hidden = new UpsetIndexHomeBean.UpsetItemBean();
        hidden.setHide(true);
        list.add(hidden);
    }

    public UpsetIndexDataSource(String type) {
        this.type = type;
    }

    public void setOrderByTime(boolean orderByTime) {
        this.orderByTime = orderByTime;
    }

    @Override
    public boolean hasMore() {
        // Only the literal "0" stops paging, so a null or empty last_id still allows loadMore.
        return !TextUtils.equals("0", lastId);
    }

    @Override
    public UpsetIndexHomeBean loadMore() throws Exception {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        // The cursor is sent as stored, even when it is null.
        params.put("last_id", lastId);
        if (orderByTime) {
            params.put("order", "time");
        }
        params.put("is_jc", jcMode);
        final Response response = HttpClientProvider
                .newDataRequest()
                .get()
                .params(params)
                .url("https://guess.api.example/api/bd/oddsAbnormal")
                .execute();
        final ResponseBody responseBody = response.body();
        // Without a body, an empty bean is returned and the cursor stays unchanged.
        if (responseBody == null) {
            return new UpsetIndexHomeBean();
        }
        final String json = responseBody.string();
        UpsetIndexHomeBean bean = GuessHelper.executeForResponse(new GuessHelper.Fetcher<UpsetIndexHomeBean>() {

            @Override
            public UpsetIndexHomeBean fetch() throws Exception {
                JSONObject jsonObject = new JSONObject(json);
                // getString requires the "data" key and throws a JSONException when it is missing.
                String data = jsonObject.getString("data");
                return GsonUtils.fromJson(data, new TypeToken<UpsetIndexHomeBean>() {
                }.getType());
            }
        }, response, json);
        if (bean == null) {
            // A failed parse gives null here, while refresh returns an empty bean in the same
            // case.
            return null;
        }
        // The cursor is stored before the list checks, so even a page without items moves paging
        // on.
        lastId = bean.getLast_id();
        List<UpsetIndexHomeBean.UpsetItemBean> list = bean.getList();
        if (list == null) {
            return bean;
        }
        List<UpsetIndexHomeBean.UpsetItemBean> recommendList = bean.getRecommendList();
        List<UpsetIndexHomeBean.UpsetItemBean> historyList = bean.getHistoryList();
        //非VIP只保留已过去的数据，放入历史列表
        if (!bean.getHeader().isIs_vip()) {
            // Past items are appended to history and upcoming ones are dropped by the clear below;
            // for items past, upcoming, past, history gains two and recommend none.
            for (int i = 0; i < list.size(); i++) {
                UpsetIndexHomeBean.UpsetItemBean itemBean = list.get(i);
                if (itemBean.isIs_past()) {
                    historyList.add(itemBean);
                }
            }
            list.clear();
            return bean;
        }
        // Each item goes to history if past, else to recommend, in server order; past, upcoming,
        // past gives two history entries and one recommend entry.
        for (int i = 0; i < list.size(); i++) {
            UpsetIndexHomeBean.UpsetItemBean itemBean = list.get(i);
            if (itemBean.isIs_past()) {
                historyList.add(itemBean);
            } else {
                recommendList.add(itemBean);
            }
        }
        // Clearing the raw list means no item is held both there and in a sorted list.
        list.clear();
        return bean;
    }

    @Override
    public UpsetIndexHomeBean refresh() throws Exception {
        HashMap<String, Object> params = new HashMap<>();
        // The same parameters as loadMore without last_id, so the server starts from its first
        // page.
        params.put("type", type);
        if (orderByTime) {
            params.put("order", "time");
        }
        params.put("is_jc", jcMode);
        final Response response = HttpClientProvider
                .newDataRequest()
                .get()
                .params(params)
                .url("https://guess.api.example/api/bd/oddsAbnormal")
                .execute();
        final ResponseBody responseBody = response.body();
        if (responseBody == null) {
            return new UpsetIndexHomeBean();
        }
        final String json = responseBody.string();
        UpsetIndexHomeBean bean = GuessHelper.executeForResponse(new GuessHelper.Fetcher<UpsetIndexHomeBean>() {

            @Override
            public UpsetIndexHomeBean fetch() throws Exception {
                JSONObject jsonObject = new JSONObject(json);
                String data = jsonObject.getString("data");
                return GsonUtils.fromJson(data, new TypeToken<UpsetIndexHomeBean>() {
                }.getType());
            }
        }, response, json);
        if (bean == null) {
            return new UpsetIndexHomeBean();
        }
        // Refresh replaces the cursor with the last_id of the new first page.
        lastId = bean.getLast_id();
        List<UpsetIndexHomeBean.UpsetItemBean> list = bean.getList();
        List<UpsetIndexHomeBean.UpsetItemBean> recommendList = bean.getRecommendList();
        List<UpsetIndexHomeBean.UpsetItemBean> historyList = bean.getHistoryList();
        if (!bean.getHeader().isIs_vip()) {
            //非VIP，在推荐列表中加一个隐藏的占位项，其余全部放入历史列表
            addHiddenItem(recommendList);
            // Unlike loadMore, which drops upcoming items for non-VIP users, refresh keeps them by
            // moving them to history.
            if (list != null) {
                historyList.addAll(list);
                list.clear();
            }
            return bean;
        }
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                UpsetIndexHomeBean.UpsetItemBean itemBean = list.get(i);
                if (itemBean.isIs_past()) {
                    historyList.add(itemBean);
                } else {
                    recommendList.add(itemBean);
                }
            }
            list.clear();
        }
        return bean;
    }

    public int getJcMode() {
        return jcMode;
    }

    public void setJcMode(int jcMode) {
        this.jcMode = jcMode;
    }

    public void setJcEnabled(boolean jcEnabled) {
        // Maps the flag to the is_jc value: true sends 1 and false sends 0.
        setJcMode(jcEnabled ? 1 : 0);
    }
}
