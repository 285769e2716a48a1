/*
 * Polls a version file and turns version changes into event data. execute calls fetchEvent, which
 * compares the server version with the stored one. An equal version yields null. A stored version
 * of 0, or a server exactly one ahead, fetches and returns the event synchronously. A gap of 2 to
 * 5 enqueues one asynchronous request per missing version and posts each result as
 * SaishiUpdateEventType. Any larger gap, or going backwards, posts SaishiRefreshEvent and resets
 * to 0. The version field is written by both the polling call and the async callbacks.
 */
package com.valrilio.az.biz.net.live2;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.event.SaishiRefreshEvent;
import com.valrilio.az.entries.event.SaishiUpdateEventType;
import com.valrilio.az.entries.live.EventBean;
import com.valrilio.az.entries.live.VersionBean;
import com.valrilio.az.ui.views.LoopTaskHelper;
import com.valrilio.az.utils.http.HttpUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import org.greenrobot.eventbus.EventBus;

public class EventVersionTask implements LoopTaskHelper.DataSource2<EventBean> {

    /**
     * 0 means no known version, so the next poll takes the latest event directly.
     */
    private int version;
    /**
     * Both domains are read from ConfigManager once, when the task is constructed.
     */
    private String matchDomain = ConfigManager.getConfig().matchs.domain;
    private String eventDomain = ConfigManager.getConfig().matchs.event_domain;

    @Override
    public EventBean execute() throws Exception {
        return fetchEvent();
    }

    public void setVersion(int ver){
        version = ver;
    }

    private EventBean fetchEvent() throws Exception {

        String eventRes = null;
        try {
            eventRes = HttpUtils.get(matchDomain + "/live/version.htm");
        } catch (Exception ex) {
            // A failed version check looks the same to the caller as no change.
            return null;
        }

        Gson gson = new Gson();
        VersionBean versionEntiy = gson.fromJson(eventRes, VersionBean.class);

        if (versionEntiy.getV() == version) {
            return null;
        }

        if (version==0 || versionEntiy.getV() - version == 1) {
            String info = HttpUtils.get(eventDomain + buildEventUrl(versionEntiy));
            EventBean event = gson.fromJson(info, EventBean.class);
            // The stored version comes from the event body, not from the version file.
            version = event.getVersion();
            return event;
        } else {
            // 版本相差较少时逐个请求增量数据，否则通知整体刷新
            if(versionEntiy.getV() - version > 1 && versionEntiy.getV() - version < 6) {
                // Requests the versions newest first: stored 7 and server 10 request 10, 9 and 8.
                for (int i = 0; i < (versionEntiy.getV() - version); i++) {
                    String preStr = versionEntiy.getPre();
                    String verStr = versionEntiy.getUrl();

                    String path = "";
                    if (!TextUtils.isEmpty(preStr)) {

                        // Keeps everything before "/live/" and puts the pre directory after it,
                        // followed by the version number and the extension.
                        String[] arrs = verStr.split("/live/");
                        if (arrs != null)
                            path = arrs[0] + "/live/" + preStr + "/" + (versionEntiy.getV() - i) + getExtension();
                    } else {
                        // Without pre, only the last path segment of the url is replaced by the
                        // version number.
                        path = verStr.substring(0, verStr.lastIndexOf("/")) + "/" + (versionEntiy.getV() - i) + getExtension();
                    }

                    requestUpdate(eventDomain+path);
                }
            }else{
                EventBus.getDefault().post(new SaishiRefreshEvent());
                version=0;
            }

        }
        // Results from the incremental and refresh branches arrive through EventBus, not through
        // this return value.
        return null;
    }

    public String getExtension() {
        return ".htm";
    }

    private String buildEventUrl(VersionBean versionBean) {
        if (versionBean == null || versionBean.getUrl()==null) {
            return versionBean.getUrl();
        }
        return versionBean.getUrl().replace(".htm", getExtension());
    }

    private void requestUpdate(String verStr) {
        HttpClientProvider.newCallBuilder().url(verStr).enqueue(new GsonCallback<EventBean>() {
            @Override
            public void onSuccess(int statusCode, EventBean entity) throws Exception {
                // Callbacks can complete in any order, so version only moves forward.
                if (version < entity.getVersion()) {
                    version = entity.getVersion();
                }
                EventBus.getDefault().post(new SaishiUpdateEventType(entity));
            }
            @Override
            public void onFailure(Throwable e) {
                // A missed increment cannot be patched: listeners reload everything, and version 0
                // makes the next poll start over.
                EventBus.getDefault().post(new SaishiRefreshEvent());
                version = 0;
            }
        });
    }
}
