/*
 * Loads pages of cold-upset items and reshapes each response into its own recommend and history
 * lists for an IDataSource-driven view. refresh requests with only the type, while loadMore also
 * sends the cursor that the previous response stored in lastId; before any response, that cursor
 * is null. Each method parses the data field, records the new cursor, then moves the raw list's
 * items into history and recommend, with the header's VIP flag deciding which items may reach
 * recommend, and finally empties the raw list.
 */
package com.valrilio.az.biz.net.guess;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.entries.guess.UpsetIndexHomeBean;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.GuessHelper;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import java.util.List;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class ColdUpsetDataSource implements IDataSource<UpsetIndexHomeBean> {
    private final String type;
    /**
     * Paging cursor copied from each parsed response; it stays null until a response arrives, and
     * "0" marks the last page.
     */
    private String lastId;

    public ColdUpsetDataSource(String type) {
        this.type = type;
    }

    // Appends a placeholder item marked as hidden.
    private void addHiddenItem(List<UpsetIndexHomeBean.UpsetItemBean> itemBeans) {
        // Only refresh calls this, for non-VIP users; the bean carries nothing but hide = true.
        UpsetIndexHomeBean.UpsetItemBean bean = new UpsetIndexHomeBean.UpsetItemBean();
        bean.setHide(true);
        itemBeans.add(bean);
    }

    @Override
    public boolean hasMore() {
        // A null lastId is not equal to "0", so paging counts as available until a response sets
        // the cursor to "0".
        return !TextUtils.equals("0", lastId);
    }

    @Override
    public UpsetIndexHomeBean loadMore() throws Exception {
        final Response response = HttpClientProvider.newDataRequest()
                .builder()
                .param("type", type)
                .param("last_id",lastId)
                .url("https://tips.example/api/bd/cold")
                .execute();
        final ResponseBody body = response.body();
        if (body == null) {
            // An empty bean comes back here and lastId keeps its old value.
            return new UpsetIndexHomeBean();
        }
        // string() consumes the body, so the text is kept once and shared by the fetcher and the
        // helper.
        final String text = body.string();
        final UpsetIndexHomeBean executeForResponse = GuessHelper.executeForResponse(new GuessHelper.Fetcher<UpsetIndexHomeBean>() {
            @Override
            public UpsetIndexHomeBean fetch() throws Exception {
                // The envelope's data field holds a JSON string that Gson turns into the bean; a
                // missing data key makes getString throw inside the fetcher.
                return (UpsetIndexHomeBean) GsonUtils.fromJson(new JSONObject(text).getString("data"),new TypeToken<UpsetIndexHomeBean>(){}.getType());
            }
        }, response,text);
        if (executeForResponse == null) {
            // loadMore returns null here, whereas refresh returns an empty bean in the same case.
            return null;
        }
        // The cursor is stored before the list check, so a page with no list can still end paging.
        lastId = executeForResponse.getLast_id();
        List<UpsetIndexHomeBean.UpsetItemBean> upsetItemBeans = executeForResponse.getList();
        if(upsetItemBeans == null) {
            // With no raw list, the server's recommend and history lists are returned untouched.
            return executeForResponse;
        }
        List<UpsetIndexHomeBean.UpsetItemBean> recommendList = executeForResponse.getRecommendList();
        List<UpsetIndexHomeBean.UpsetItemBean> historyList = executeForResponse.getHistoryList();
        boolean isVip = executeForResponse.getHeader().isIs_vip();
        // Non-VIP load-more keeps only past items, added to history; the rest are lost when the
        // list is cleared. Example: [past A, upcoming B] adds A to history and drops B.
        if (!isVip) {
            for (int i = 0; i < upsetItemBeans.size(); i++) {
                UpsetIndexHomeBean.UpsetItemBean upsetIndexBean = upsetItemBeans.get(i);
                if (upsetIndexBean.isIs_past()) {
                    historyList.add(upsetIndexBean);
                }
            }
            // After clearing, the returned bean's raw list is empty, so views read only recommend
            // and history.
            upsetItemBeans.clear();
            return executeForResponse;
        }
        // For VIP users every item goes to exactly one side: past ones to history, the rest to
        // recommend.
        for (int i = 0; i < upsetItemBeans.size(); i++) {
            UpsetIndexHomeBean.UpsetItemBean upsetIndexBean = upsetItemBeans.get(i);
            if (upsetIndexBean.isIs_past()) {
                historyList.add(upsetIndexBean);
            } else {
                recommendList.add(upsetIndexBean);
            }
        }
        upsetItemBeans.clear();
        return executeForResponse;
    }

    @Override
    public UpsetIndexHomeBean refresh() throws Exception {
        final Response response = HttpClientProvider.newDataRequest()
                .builder()
                .param("type", type)
                .url("https://tips.example/api/bd/cold")
                .execute();
        final ResponseBody body = response.body();
        if (body == null) {
            return new UpsetIndexHomeBean();
        }
        final String text = body.string();
        final UpsetIndexHomeBean executeForResponse = GuessHelper.executeForResponse(new GuessHelper.Fetcher<UpsetIndexHomeBean>() {
            @Override
            public UpsetIndexHomeBean fetch() throws Exception {
                return (UpsetIndexHomeBean) GsonUtils.fromJson(new JSONObject(text).getString("data"),new TypeToken<UpsetIndexHomeBean>(){}.getType());
            }
        }, response,text);
        if (executeForResponse == null) {
            return new UpsetIndexHomeBean();
        }
        lastId = executeForResponse.getLast_id();
        List<UpsetIndexHomeBean.UpsetItemBean> upsetItemBeans = executeForResponse.getList();
        List<UpsetIndexHomeBean.UpsetItemBean> recommendList = executeForResponse.getRecommendList();
        List<UpsetIndexHomeBean.UpsetItemBean> historyList = executeForResponse.getHistoryList();
        boolean isVip = executeForResponse.getHeader().isIs_vip();
        // Non-VIP refresh puts one hidden placeholder in recommend and moves the whole raw list to
        // history without checking is_past, unlike loadMore, which filters.
        if (!isVip) {
            addHiddenItem(recommendList);
            if (upsetItemBeans != null) {
                historyList.addAll(upsetItemBeans);
                upsetItemBeans.clear();
            }
            return executeForResponse;
        }
        // The VIP split matches loadMore; a null raw list leaves the server's two lists as they
        // are.
        if(upsetItemBeans != null) {
            for (int i = 0; i < upsetItemBeans.size(); i++) {
                UpsetIndexHomeBean.UpsetItemBean upsetIndexBean = upsetItemBeans.get(i);
                if (upsetIndexBean.isIs_past()) {
                    historyList.add(upsetIndexBean);
                } else {
                    recommendList.add(upsetIndexBean);
                }
            }
            upsetItemBeans.clear();
        }
        return executeForResponse;
    }
}
