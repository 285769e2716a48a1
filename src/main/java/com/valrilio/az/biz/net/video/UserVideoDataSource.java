/*
 * Pages through one user's videos, identified by uid, on top of PortraitHeadlineDataSource.
 * refresh returns the preloaded videos when there are any, otherwise it fetches the first page;
 * loadMore continues from the lastId cursor. fetchPage sends uid, cursor, server time in seconds
 * and a sign value, then pulls data.last_id and data.list out of the JSON response. The parsed
 * list goes through filterValid before it is returned. hasMore is true while the cursor is
 * non-empty.
 */
package com.valrilio.az.biz.net.video;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.contollers.common.base.AppConstants;
import com.valrilio.app.utils.JsonUtils;
import com.valrilio.az.utils.http.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserVideoDataSource extends PortraitHeadlineDataSource{
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String uid;
    private String lastId;
    private final ArrayList<VideoItemInfo> videos;

    public UserVideoDataSource(Context context,VideoItemInfo transferInfo,ArrayList<VideoItemInfo> videos, String click_ourl,
                               String ourl, String uid, String last_id) {
        super(context, transferInfo,click_ourl, ourl);
        this.uid = uid;
        this.lastId = last_id;
        this.videos = videos;
    }

    public ArrayList<VideoItemInfo> fetchPage(boolean refresh) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(refresh ? (byte)1 : 0)}, this, changeQuickRedirect, false, 2193, new Class[]{Boolean.TYPE}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        } else {
            if (refresh) {
                // Cleared before the map reads it, so a fetched refresh sends an empty cursor.
                this.lastId = "";
            }

            Map<String, Object> map = new HashMap();
            map.put("m_uid", this.uid);
            map.put("last_id", this.lastId);
            // Takes the time from ConfigManager.getServerTime, not the device clock, and divides
            // it down to seconds, e.g. 1700000123456 becomes 1700000123. The same value is sent as
            // time and passed to Zhibo8Utils.d.
            long currtime = ConfigManager.getServerTime() / 1000L;
            map.put("time", currtime);
            // The key argument joins AppConstants.SIGN_KEY_HEAD and SIGN_KEY_TAIL. Despite its
            // name, the local time holds the value sent under "sign".
            String time = Zhibo8Utils.d(App.getContext(),  AppConstants.SIGN_KEY_HEAD + AppConstants.SIGN_KEY_TAIL, currtime);
            map.put("sign", time);
            String list_response = HttpUtils.requestWithParams("", map);
            // The data field is read as a string and parsed again for last_id and for list.
            // fetchPage catches nothing, so a parse failure reaches the refresh or loadMore
            // caller, both of which declare throws Exception.
            String video_resp = JsonUtils.parseJsonObject(list_response).getString("data");
            // lastId is overwritten before the list is parsed, so if parsing the list then fails,
            // the cursor has already moved past this page.
            this.lastId = JsonUtils.parseJsonObject(video_resp).getString("last_id");
            String arr = JsonUtils.parseJsonObject(video_resp).getString("list");
            List<VideoItemInfo> list = (List)(new Gson()).fromJson(arr, (new TypeToken<List<VideoItemInfo>>() {
            }).getType());
            return this.filterValid(list);
        }
    }

    @Override
    public boolean hasMore() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2192, new Class[0], Boolean.TYPE);
        return result.isSupported?((Boolean)result.result).booleanValue():!TextUtils.isEmpty(this.lastId);
    }

    @Override
    public ArrayList<VideoItemInfo> loadMore() throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2191, new Class[0], ArrayList.class);
        return result.isSupported?(ArrayList)result.result:this.fetchPage(false);
    }

    @Override
    public ArrayList<VideoItemInfo> refresh() throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2190, new Class[0], ArrayList.class);
        // A non-empty preloaded list is returned as-is, without filterValid and without resetting
        // lastId.
        return result.isSupported?(ArrayList)result.result:(this.videos != null && this.videos.size()>0) ? this.videos : this.fetchPage(true);
    }

    public ArrayList<VideoItemInfo> filterValid(List<VideoItemInfo> videoItemInfos) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{videoItemInfos}, this, changeQuickRedirect, false, 2194, new Class[]{List.class}, ArrayList.class);
        if (patchResult.isSupported) {
            return (ArrayList) patchResult.result;
        } else {
            ArrayList<VideoItemInfo> result = new ArrayList();
            // 只保留有视频流且 check_result 为空的条目
            for (VideoItemInfo info : videoItemInfos) {
                // Null entries are dropped as well. For example, of three items that all have
                // streams, one with a non-empty check_result leaves two in the result. The input
                // list is not modified; a new list is built each time.
                if (info != null && !TextUtils.isEmpty(info.video_stream) && TextUtils.isEmpty(info.check_result)) {
                    result.add(info);
                }
            }
            return result;
        }
    }
}
