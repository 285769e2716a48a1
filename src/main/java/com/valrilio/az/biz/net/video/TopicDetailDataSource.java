/*
 * Fetches a topic's videos page by page as blocking calls that return ArrayLists, on top of
 * PortraitHeadlineDataSource. refresh returns the preloaded videos when non-empty, otherwise it
 * fetches the first page; loadMore fetches from the lastId cursor. fetchPage signs the topic id
 * with the current time in seconds and executes the request. It parses the BaseMesg with Gson,
 * then advances lastId from the page's last_id and returns the page's list. Request and parameters
 * match RxTopicDetailDataSource, but the result is returned directly instead of through an
 * Observable.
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
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.entries.video.VideoTopicListBean;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

public class TopicDetailDataSource extends PortraitHeadlineDataSource{
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String topicId;
    /**
     * Cursor taken from the constructor's last_id; hasMore reports true while it is non-empty.
     */
    private String lastId;
    private final ArrayList<VideoItemInfo> videos;

    public TopicDetailDataSource(Context context,VideoItemInfo transferInfo,ArrayList<VideoItemInfo> videos, String click_ourl,
                                 String ourl, String topicId, String last_id) {
        super(context, transferInfo,click_ourl, ourl);
        this.topicId = topicId;
        this.lastId = last_id;
        this.videos = videos;
    }

    public ArrayList<VideoItemInfo> fetchPage(boolean refresh) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(refresh ? (byte)1 : 0)}, this, changeQuickRedirect, false, 2176, new Class[]{Boolean.TYPE}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        } else {
            if (refresh) {
                // Reset before the params map reads lastId, so a refresh that reaches the network
                // sends an empty cursor.
                this.lastId = "";
            }

            HashMap<String, Object> map = new HashMap(4);
            // Seconds since the epoch, e.g. 1700000123456 ms becomes 1700000123; this one value
            // feeds both Zhibo8Utils.e and the time parameter.
            long currtime = System.currentTimeMillis() / 1000L;
            String sign = Zhibo8Utils.e(App.getContext(), this.topicId, currtime);
            map.put("topic_id", this.topicId);
            map.put("time", currtime);
            map.put("sign", sign);
            map.put("last_id", this.lastId);
            // The body is taken straight from execute(); a missing body yields null rather than an
            // empty list.
            ResponseBody responseBody = HttpClientProvider.newBuilder().url("https://svideo.appservice.example/headline/topicDetail").params(map).execute().body();
            if (responseBody == null) {
                return null;
            } else {
                String json = responseBody.string();
                BaseMesg<VideoTopicListBean> baseMesg = (BaseMesg)(new Gson()).fromJson(json, (new TypeToken<BaseMesg<VideoTopicListBean>>() {
                }).getType());

                // Three cases return null and leave lastId alone: no body, an envelope that is
                // null or has a status other than "success", and success with no data. Callers
                // must handle null here, unlike SearchVideoDataSource, which returns an empty
                // list.
                if (baseMesg != null&& TextUtils.equals(baseMesg.getStatus(), "success")) {
                    VideoTopicListBean videoTopicListBean = baseMesg.getData();
                    if (videoTopicListBean == null) {
                        return null;
                    } else {
                        // The cursor moves only on a successful page; an empty or null last_id
                        // here makes hasMore false and ends paging.
                        this.lastId = videoTopicListBean.last_id;
                        return videoTopicListBean.list;
                    }
                } else {
                    return null;
                }
            }
        }
    }

    @Override
    public boolean hasMore() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2175, new Class[0], Boolean.TYPE);
        return result.isSupported?((Boolean)result.result).booleanValue():!TextUtils.isEmpty(this.lastId);
    }

    @Override
    public ArrayList<VideoItemInfo> loadMore() throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2174, new Class[0], ArrayList.class);
        return result.isSupported?(ArrayList)result.result:this.fetchPage(false);
    }

    @Override
    public ArrayList<VideoItemInfo> refresh() throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2173, new Class[0], ArrayList.class);
        // With preloaded videos, refresh neither clears lastId nor goes to the network, so
        // loadMore continues from the last_id given to the constructor.
        return result.isSupported?(ArrayList)result.result:(!CollectionUtils.isEmpty(videos)) ? videos : this.fetchPage(true);
    }
}
