/*
 * Loads the odds-movement list for one position type and splits each response into recommendation
 * and history lists by the user's VIP status. Both calls send type and is_jc, plus order=time when
 * byTime is set; loadMore also sends the stored last_id cursor. Each parsed response replaces that
 * cursor, and hasMore compares it with "0". Both calls parse "data" through
 * GuessHelper.executeForResponse, then move items out of the main list into the split lists and
 * clear it. Only refresh adds a hidden placeholder for non-VIP users.
 */
package com.valrilio.az.biz.net.guess;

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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 赔率异动
 */
public class UpsetIndexDataSource implements IDataSource<UpsetIndexHomeBean> {
    static public ChangeQuickRedirect changeQuickRedirect;
    /**
     * Sent as is_jc on every request; setIsJc stores the value directly and setJcFlag maps true to
     * 1 and false to 0.
     */
    private int isJc = 0;
    private final String type;
    /**
     * Paging cursor from the last parsed response: null before the first one, which hasMore treats
     * as more to load, and "0" when the server has no more.
     */
    private String lastId;
    private boolean byTime;

    public UpsetIndexDataSource(String pos) {
        this.type = pos;
    }

    /**
     * Appends, in place, one item whose only set state is its hide flag; refresh uses it as the
     * sole recommendation entry for non-VIP users.
     */
    private void addHiddenItem(List<UpsetIndexHomeBean.UpsetItemBean> list) {
        if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 1645, new Class[]{List.class}, Void.TYPE).isSupported) {
            UpsetIndexHomeBean.UpsetItemBean item = new UpsetIndexHomeBean.UpsetItemBean();
            item.setHide(true);
            list.add(item);
        }
    }

    public void setByTime(boolean byTime) {
        this.byTime = byTime;
    }

    @Override // com.shizhefei.mvc.IDataSource
    public boolean hasMore() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1647, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Only the exact string "0" stops paging; null, "" or any other id counts as more. For
        // example, after a response with last_id "120" the next loadMore sends last_id=120.
        return !TextUtils.equals("0", this.lastId);
    }

    @Override // com.shizhefei.mvc.IDataSource
    public UpsetIndexHomeBean loadMore() throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1646, new Class[0], UpsetIndexHomeBean.class);
        if (proxy.isSupported) {
            return (UpsetIndexHomeBean) proxy.result;
        }
        // Unlike refresh, this sends last_id, so the server continues after the previous page.
        final Map<String, Object> params = new HashMap<>();
        params.put("type", this.type);
        params.put("last_id", this.lastId);
        if (byTime) {
            params.put("order","time");
        }
        params.put("is_jc", isJc);
        Response response = HttpClientProvider.newDataRequest().sync().params(params).url("https://guess.matchdata.example/api/bd/oddsAbnormal").execute();
        final ResponseBody body = response.body();
        // With no body, the cursor stays as it was and an empty bean is returned, so hasMore gives
        // the same answer as before.
        if (body == null) {
            return new UpsetIndexHomeBean();
        }
        final String json = body.string();
        final UpsetIndexHomeBean upsetIndexHomeBean = GuessHelper.executeForResponse(new GuessHelper.Fetcher<UpsetIndexHomeBean>() {
            static public ChangeQuickRedirect changeQuickRedirect;

            @Override // com.valrilio.app.utils.GuessHelper.Fetcher
            public UpsetIndexHomeBean fetch() throws Exception {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1650, new Class[0], UpsetIndexHomeBean.class);
                if (proxy.isSupported) {
                    return (UpsetIndexHomeBean) proxy.result;
                }
                return (UpsetIndexHomeBean) GsonUtils.fromJson(new JSONObject(json).getString("data"), new TypeToken<UpsetIndexHomeBean>() {
                }.getType());
            }
        }, response, json);
        // A null parse gives null here, whereas refresh returns an empty bean in the same case.
        if (upsetIndexHomeBean == null) {
            return null;
        }
        // The cursor is stored before the list checks, so even a page without items moves paging
        // forward.
        this.lastId = upsetIndexHomeBean.getLast_id();
        final List<UpsetIndexHomeBean.UpsetItemBean> itemBeans = upsetIndexHomeBean.getList();
        if (itemBeans == null) {
            return  upsetIndexHomeBean;
        }
        List<UpsetIndexHomeBean.UpsetItemBean> recommendList = upsetIndexHomeBean.getRecommendList();
        final List<UpsetIndexHomeBean.UpsetItemBean> historyList = upsetIndexHomeBean.getHistoryList();
        // Non-VIP on a later page: past items go to history and items not yet past are dropped,
        // and unlike refresh no placeholder is added.
        if (!upsetIndexHomeBean.getHeader().isIs_vip()) {
            for (int i = 0; i < itemBeans.size(); i++) {
                final UpsetIndexHomeBean.UpsetItemBean item = itemBeans.get(i);
                if (item.isIs_past()) {
                    historyList.add(item);
                }
            }
            itemBeans.clear();
            return upsetIndexHomeBean;
        }else {
            // VIP: each item goes to history if past and to recommendations otherwise, keeping
            // server order within each list.
            for (int i = 0; i < itemBeans.size(); i++) {
                final UpsetIndexHomeBean.UpsetItemBean item = itemBeans.get(i);
                if (item.isIs_past()) {
                    historyList.add(item);
                }else{
                    recommendList.add(item);
                }
            }
            itemBeans.clear();
        }

        return upsetIndexHomeBean;
    }

    @Override // com.shizhefei.mvc.IDataSource
    public UpsetIndexHomeBean refresh() throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1644, new Class[0], UpsetIndexHomeBean.class);
        if (proxy.isSupported) {
            return (UpsetIndexHomeBean) proxy.result;
        }
        // No last_id is sent, so the server returns the first page and the cursor is replaced from
        // this response.
        final Map<String, Object> params = new HashMap<>();
        params.put("type", this.type);
        if (byTime) {
            params.put("order","time");
        }
        params.put("is_jc", isJc);
        Response response = HttpClientProvider.newDataRequest().sync().params(params).url("https://guess.matchdata.example/api/bd/oddsAbnormal").execute();
        final ResponseBody body = response.body();
        if (body == null) {
            return new UpsetIndexHomeBean();
        }
        final String json = body.string();
        final UpsetIndexHomeBean upsetIndexHomeBean = GuessHelper.executeForResponse(new GuessHelper.Fetcher<UpsetIndexHomeBean>() {
            static public ChangeQuickRedirect changeQuickRedirect;

            @Override // com.valrilio.app.utils.GuessHelper.Fetcher
            public UpsetIndexHomeBean fetch() throws Exception {
                PatchProxyResult proxy2 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,1649, new Class[0], UpsetIndexHomeBean.class);
                if (proxy2.isSupported) {
                    return (UpsetIndexHomeBean) proxy2.result;
                }
                return (UpsetIndexHomeBean) GsonUtils.fromJson(new JSONObject(json).getString("data"), new TypeToken<UpsetIndexHomeBean>() {
                }.getType());
            }
        }, response, json);
        // A null parse yields an empty bean and leaves the cursor unchanged.
        if (upsetIndexHomeBean == null) {
            return new UpsetIndexHomeBean();
        }
        this.lastId = upsetIndexHomeBean.getLast_id();
        final List<UpsetIndexHomeBean.UpsetItemBean> itemBeans = upsetIndexHomeBean.getList();
        final List<UpsetIndexHomeBean.UpsetItemBean> recommendList = upsetIndexHomeBean.getRecommendList();
        final List<UpsetIndexHomeBean.UpsetItemBean> historyList = upsetIndexHomeBean.getHistoryList();
        // Non-VIP: recommend shows only the hidden placeholder, and every returned item goes to
        // history, past or not. The list is then cleared.
        if (!upsetIndexHomeBean.getHeader().isIs_vip()) {
            //只添加隐藏项
            addHiddenItem(recommendList);
            //历史列表直接添加所有返回的数据
            if (itemBeans != null) {
                historyList.addAll(itemBeans);
                itemBeans.clear();
            }
        }else {
            if (itemBeans!=null){
                //会员按是否已过期拆分到历史列表和推荐列表
                for (int i = 0; i < itemBeans.size(); i++) {
                    final UpsetIndexHomeBean.UpsetItemBean item = itemBeans.get(i);
                    if (item.isIs_past()) {
                        historyList.add(item);
                    }else{
                        recommendList.add(item);
                    }
                }
                itemBeans.clear();
            }
        }
        return upsetIndexHomeBean;
    }

    public int getIsJc() {
        return this.isJc;
    }

    public void setIsJc(int isJc) {
        this.isJc = isJc;
    }

    /**
     * Form for callers holding a boolean; the value applies from the next request on.
     */
    public void setJcFlag(boolean isJc) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isJc ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1648, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        setIsJc(isJc ? 1 : 0);
    }
}
