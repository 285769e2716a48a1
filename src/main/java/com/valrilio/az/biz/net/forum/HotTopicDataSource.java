/*
 * Supplies one unpaged list of hot topics for the current topic name. refresh sends the name as
 * t_name and parses the JSON envelope with Gson. It returns the envelope's data list, padded with
 * the queried name in # marks when the list is empty. Any exception is printed and becomes a null
 * result. hasMore always reports false, so a caller following it stops after refresh.
 */
package com.valrilio.az.biz.net.forum;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.bbs.FHotTopicItem;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.az.utils.http.HttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 热门话题列表数据
 */
public class HotTopicDataSource implements IDataSource<List<FHotTopicItem>> {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read on every refresh for both the query and the fallback item, so set it before refreshing.
     */
    private String topicName = "";

    public HotTopicDataSource() {
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    @Override
    public List<FHotTopicItem> refresh() throws Exception {
        // A patch installed through changeQuickRedirect can take over this method; when the proxy
        // reports support, its result is returned and the body below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1643, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("t_name", topicName);
            String jsonResult = HttpUtils.fetch(
                    "http://bbs.sports.example/topic/q", params);
            // 解析成对象
            BaseMesg<List<FHotTopicItem>> mesg = GsonUtils.getGson().fromJson(
                    jsonResult,
                    new TypeToken<BaseMesg<List<FHotTopicItem>>>() {}.getType());

            // 获取结果列表
            List<FHotTopicItem> results = mesg.getData();
            // Example: topicName "NBA" with no server hits yields a single item "#NBA#" flagged
            // true, so the user's own topic is still offered.
            if (results.isEmpty()) {
                // 将自己的话题也放进去
                results.add(new FHotTopicItem("#" + topicName + "#", true));
            }
            return results;
        } catch (Exception e) {
            // 捕获到了异常
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean hasMore() {
        return false;
    }

    @Override
    public List<FHotTopicItem> loadMore() throws Exception {
        return null;
    }

}
