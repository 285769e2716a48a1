/*
 * Pages through a topic's video list as RxJava Observables. refresh and loadMore both go through
 * fetchPage, which builds a signed request from the topic id, the current time in seconds and the
 * cursor lastId. It maps the BaseMesg envelope to its data and stores the returned last_id as the
 * next cursor in doOnNext. hasMore is true while that cursor is non-empty, so paging stops once a
 * page brings back an empty or missing last_id. The cursor is mutable state on the instance and
 * changes only when a page is emitted.
 */
package com.valrilio.az.biz.net.video;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.az.base.core.App;
import com.valrilio.az.mvc.PagedDataSource;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.video.VideoTopicListBean;
import com.valrilio.app.utils.RxUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.alibaba.fastjson.TypeReference;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.HashMap;

public class RxTopicDetailDataSource implements PagedDataSource<VideoTopicListBean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String topicId;
    /**
     * Paging cursor: set to empty by a refresh, then replaced by each emitted page's last_id. It
     * is null before the first fetch, and hasMore treats null the same as empty.
     */
    private String lastId;

    public RxTopicDetailDataSource(String topicId) {
        this.topicId = topicId;
    }



    /**
     * 是否还有更多内容
     */
    @Override
    public boolean hasMore() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2184, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean)result.result).booleanValue();
        }
        return !TextUtils.isEmpty(lastId);
    }

    /**
     * 加载更多
     */
    @Override
    public Observable<VideoTopicListBean> loadMore() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2187, new Class[0], Observable.class);
        if (result.isSupported) {
            return (Observable)result.result;
        }
        return fetchPage(false);
    }

    /**
     * 刷新数据，重新加载第一页数据
     */
    @Override
    public Observable<VideoTopicListBean> refresh() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2186, new Class[0], Observable.class);
        if (result.isSupported) {
            return (Observable)result.result;
        }
        return fetchPage(true);
    }

    public String getLastId() {
        return this.lastId;
    }

    public Observable<VideoTopicListBean> fetchPage(boolean refresh) {
        // The boolean is boxed as a Byte of 1 or 0 so it can travel in PatchProxy's Object array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(refresh ? (byte)1 : 0)}, this, changeQuickRedirect, false, 2185, new Class[]{Boolean.TYPE}, Observable.class);
        if (result.isSupported) {
            return (Observable)result.result;
        } else {
            if (refresh) {
                // The cursor is cleared before the params map reads it, so a refresh asks for the
                // first page even after later pages were loaded.
                this.lastId = "";
            }

            HashMap<String, Object> map = new HashMap(4);
            // Seconds since the epoch, e.g. 1700000123456 ms becomes 1700000123; the same value
            // goes to Zhibo8Utils.e and into the time parameter.
            long currtime = System.currentTimeMillis() / 1000L;
            String sign = Zhibo8Utils.e(App.getContext(), this.topicId, currtime);
            map.put("topic_id", this.topicId);
            map.put("time", currtime);
            map.put("sign", sign);
            // The cursor is copied into the map when fetchPage builds the Observable, not when it
            // is subscribed. Building two pages before the first one emits would therefore send
            // the same last_id twice.
            map.put("last_id", this.lastId);
            return HttpClientProvider.newBuilder().url("https://svideo.appservice.example/headline/topicDetail").params(map).observe(new TypeReference<BaseMesg<VideoTopicListBean>>(){}).map(new Function<BaseMesg<VideoTopicListBean>, VideoTopicListBean>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public VideoTopicListBean apply(BaseMesg<VideoTopicListBean> mesg) throws Exception {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{mesg}, this, changeQuickRedirect, false, 2189, new Class[]{BaseMesg.class}, VideoTopicListBean.class);
                    if (result.isSupported) {
                        return (VideoTopicListBean)result.result;
                    } else if (mesg == null) {
                        return null;
                    } else {
                        // Only the data part is passed on; the envelope's status is not examined
                        // in this mapping.
                        VideoTopicListBean videoTopicListBean = mesg.getData();
                        return videoTopicListBean;
                    }
                }
            }).doOnNext(new Consumer<VideoTopicListBean>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void accept(VideoTopicListBean data) throws Exception {
                    if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 2188, new Class[]{VideoTopicListBean.class}, Void.TYPE).isSupported) {
                        return;
                    } else {
                        if (data != null) {
                            // Advances the shared cursor as a side effect of each emitted page. A
                            // null page leaves the previous cursor, and with it hasMore's answer,
                            // unchanged.
                            RxTopicDetailDataSource.this.lastId = data.last_id;
                        }

                    }
                }
            }).compose(RxUtils.ioMainTransformer());
        }
    }
}
