/*
 * Loads one non-paged list of videos related to a given video, for an IDataSource consumer.
 * refresh delegates to requestRelated. requestRelated sends the fields of the held
 * VideoTransferInfo, as assembled by buildParams, to the portrait relation URL from the config. It
 * then unwraps the list from the BaseMesg and BaseListMsg envelope. hasMore always answers false,
 * so loadMore is not expected to run and just returns null.
 */
package com.valrilio.az.biz.net.video;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.BaseListMsg;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.entries.video.VideoTransferInfo;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.az.utils.http.HttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RelatedVideoDataSource implements IDataSource<List<VideoItemInfo>> {
    /**
     * Hook read by PatchProxy.proxy in every method; when a patch reports a call as supported, the
     * method returns that patched result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private VideoTransferInfo transferInfo;

    public RelatedVideoDataSource(VideoTransferInfo transferInfo) {
        this.transferInfo = transferInfo;
    }

    /**
     * 刷新。
     *
     * @return 返回刷新后的数据。
     * @throws Exception 刷新过程中抛出的异常。
     */
    @Override
    public List<VideoItemInfo> refresh() throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2177, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        return requestRelated();
    }

    private List<VideoItemInfo> requestRelated() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2178, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        try {
            // The URL is looked up in the global config on each call. buildParams runs inside this
            // try, so a failure there, in the request, or in parsing (including a null envelope or
            // null data) is caught below. The caller of refresh then gets null instead of an
            // exception.
            String response = HttpUtils.fetchWithParams(ConfigManager.getConfig().s_video.detail.portrait_relation_url, buildParams());
            BaseMesg<BaseListMsg<VideoItemInfo>> baseMesg = GsonUtils.getGson().fromJson(response, new TypeToken<BaseMesg<BaseListMsg<VideoItemInfo>>>(){}.getType());
            final BaseListMsg<VideoItemInfo> listData = baseMesg.getData();
            return listData.getList();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private Map<String, Object> buildParams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2179, new Class[0], Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        Map<String, Object> params = new HashMap<>();
        // Each entry copies one getter of transferInfo under a fixed key, so changing a key here
        // changes what the server receives.
        params.put("createtime", transferInfo.getCreatetime());
        params.put("lables", transferInfo.getLables());
        params.put("title", transferInfo.getTitle());
        params.put("filename", transferInfo.getFilename());
        params.put("ourl", transferInfo.getUrl());
        return params;
    }

    /**
     * 是否还有数据，如果没有更多数据了。那么将不会进行加载更多的操作。
     *
     * @return 当返回true的时候。将可以进行上拉自动加载更多的操作，反之，则无法自动加载更多。
     */
    @Override
    public boolean hasMore() {
        // The related list is a single page, so the pull-up load-more path never starts.
        return false;
    }

    @Override
    public List<VideoItemInfo> loadMore() throws Exception {
        return null;
    }
}
