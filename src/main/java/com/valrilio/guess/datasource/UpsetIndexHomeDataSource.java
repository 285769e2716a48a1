/*
 * Loads the upset-index home feed for a type, paging with a last_id cursor. refresh sends only
 * type, loadMore also sends the stored lastId, and both store the response's last_id for the next
 * call. After the data field is mapped to UpsetIndexHomeBean, items in the flat list are moved
 * into the bean's historyList and recommendList, and the flat list is then cleared. How items are
 * split depends on the header's is_vip flag and differs between refresh and loadMore for non-VIP
 * data. hasMore stays true until the cursor equals the string "0".
 */
package com.valrilio.guess.datasource;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.entries.guess.UpsetIndexHomeBean;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.GuessHelper;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import java.util.List;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class UpsetIndexHomeDataSource implements IDataSource<UpsetIndexHomeBean> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Fixed at construction and sent as the type parameter on every request.
     */
    private final String type;
    /**
     * Cursor from the last parsed response. It is null before the first response, and the string
     * "0" ends paging.
     */
    private String lastId;

    public UpsetIndexHomeDataSource(String type) {
        this.type = type;
    }

    /**
     * Appends one placeholder item flagged hidden to the given list. refresh calls it only for
     * non-VIP data, on the recommend list.
     */
    private void addHiddenItem(List<UpsetIndexHomeBean.UpsetItemBean> mRecommendList) {
        // For a void method only isSupported matters; a supported dispatch skips adding the item.
        if (PatchProxy.proxy(new Object[]{mRecommendList}, this, changeQuickRedirect, false, 3042, new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        UpsetIndexHomeBean.UpsetItemBean item = new UpsetIndexHomeBean.UpsetItemBean();
        item.setHide(true);
        mRecommendList.add(item);
    }

    @Override
    public boolean hasMore() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3044, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // TextUtils.equals compares the strings, so a null lastId counts as having more and only
        // exactly "0" stops paging.
        return !TextUtils.equals("0", lastId);
    }

    @Override
    public UpsetIndexHomeBean loadMore() throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3043, new Class[0], UpsetIndexHomeBean.class);
        if (result.isSupported) {
            return (UpsetIndexHomeBean) result.result;
        }
        final Response response = HttpClientProvider.getInstance()
                .newRequest().param("type", type)
                .param("last_id", lastId)
                .url("https://guess.sportsdata.example/api/bd/cold")
                .execute();

        ResponseBody body = response.body();
        // A missing body yields an empty bean and leaves lastId unchanged.
        if (body == null) {
            return new UpsetIndexHomeBean();
        }
        final String text = body.string();
        UpsetIndexHomeBean data = GuessHelper.executeForResponse(new GuessHelper.Fetcher<UpsetIndexHomeBean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public UpsetIndexHomeBean fetch() throws Exception {
                PatchProxyResult result1 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3046, new Class[0], UpsetIndexHomeBean.class);
                if (result1.isSupported) {
                    return (UpsetIndexHomeBean) result1.result;
                }

                JSONObject jsonObject = new JSONObject(text);
                String data = jsonObject.getString("data");

                UpsetIndexHomeBean entity = (UpsetIndexHomeBean) GsonUtils.fromJson(data, new TypeToken<UpsetIndexHomeBean>() {
                }.getType());
                return entity;
            }
        }, response, text);
        // Unlike refresh, a null parse result is returned as null here, and lastId keeps its
        // previous value.
        if (data == null) {
            return null;
        }
        // Stored before any list checks, so the cursor advances even when the response has no
        // list.
        lastId = data.getLast_id();
        List<UpsetIndexHomeBean.UpsetItemBean> mList = data.getList();
        // With no list there is nothing to move. recommendList and historyList are returned as the
        // server sent them.
        if (mList == null) {
            return data;
        }
        List<UpsetIndexHomeBean.UpsetItemBean> mRecommendList = data.getRecommendList();
        List<UpsetIndexHomeBean.UpsetItemBean> mHistoryList = data.getHistoryList();
        // Whenever list is present, header, recommendList and historyList are read without null
        // checks, so the response must include all three.
        if (!data.getHeader().isIs_vip()) {
            // Non-VIP pages keep only past items, which are appended to history; upcoming items
            // are lost when the list is cleared. Example: list [past A, upcoming B] adds A to
            // history and discards B.
            for (int i = 0; i < mList.size(); i++) {
                UpsetIndexHomeBean.UpsetItemBean item = mList.get(i);
                if (item.isIs_past()) {
                    mHistoryList.add(item);
                }
            }
            mList.clear();
            return data;
        }
        // VIP pages split by is_past and append after whatever the server already put in each
        // list. Example: [past A, upcoming B] adds A to history and B to recommend.
        for (int i = 0; i < mList.size(); i++) {
            UpsetIndexHomeBean.UpsetItemBean item = mList.get(i);
            if (item.isIs_past()) {
                mHistoryList.add(item);
            } else {
                mRecommendList.add(item);
            }
        }
        // After clearing, callers read items only from recommendList and historyList.
        mList.clear();
        return data;
    }

    @Override
    public UpsetIndexHomeBean refresh() throws Exception {
        // When the PatchProxy dispatch reports isSupported, its result replaces the request and
        // list handling below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3041, new Class[0], UpsetIndexHomeBean.class);
        if (result.isSupported) {
            return (UpsetIndexHomeBean) result.result;
        }
        final Response response = HttpClientProvider.getInstance()
                .newRequest().param("type", type)
                .url("https://guess.sportsdata.example/api/bd/cold")
                .execute();

        ResponseBody body = response.body();
        // No body returns an empty bean without touching lastId.
        if (body == null) {
            return new UpsetIndexHomeBean();
        }

        final String text = body.string();
        UpsetIndexHomeBean data = GuessHelper.executeForResponse(new GuessHelper.Fetcher<UpsetIndexHomeBean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public UpsetIndexHomeBean fetch() throws Exception {
                PatchProxyResult result1 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3045, new Class[0], UpsetIndexHomeBean.class);
                if (result1.isSupported) {
                    return (UpsetIndexHomeBean) result1.result;
                }
                JSONObject jsonObject = new JSONObject(text);
                String data = jsonObject.getString("data");

                UpsetIndexHomeBean entity = (UpsetIndexHomeBean) GsonUtils.fromJson(data, new TypeToken<UpsetIndexHomeBean>() {
                }.getType());
                return entity;
            }
        }, response, text);

        // A null parse result becomes an empty bean here, leaving lastId unchanged, whereas
        // loadMore returns null.
        if (data == null) {
            return new UpsetIndexHomeBean();
        }
        // Replaces the cursor left by any earlier loadMore, restarting paging from the first
        // page's last_id.
        lastId = data.getLast_id();

        List<UpsetIndexHomeBean.UpsetItemBean> mList = data.getList();
        List<UpsetIndexHomeBean.UpsetItemBean> mRecommendList = data.getRecommendList();
        List<UpsetIndexHomeBean.UpsetItemBean> mHistoryList = data.getHistoryList();

        // Non-VIP refresh moves every item to history, upcoming ones included, unlike loadMore.
        // list is then cleared, so each item stays only in history.
        if (!data.getHeader().isIs_vip()) {
            // The hidden placeholder is added before the null check on list, so every non-VIP
            // refresh adds one hidden item to recommendList, even when list is absent.
            addHiddenItem(mRecommendList);
            if (mList != null) {
                mHistoryList.addAll(mList);
                mList.clear();
            }
            return data;
        }

        // The VIP split here matches loadMore, except that a null list is tolerated rather than
        // returning early.
        if (mList != null) {
            for (int i = 0; i < mList.size(); i++) {
                UpsetIndexHomeBean.UpsetItemBean item = mList.get(i);
                if (item.isIs_past()) {
                    mHistoryList.add(item);
                } else {
                    mRecommendList.add(item);
                }
            }
            mList.clear();
        }

        return data;
    }

}
