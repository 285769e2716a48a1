/*
 * Polls a version file and turns version changes into match event updates. `execute` calls
 * `fetchEvent`, which compares the server version with the stored `version`. It fetches a single
 * event file when starting or one version behind, and requests each missing version asynchronously
 * when 2 to 5 behind. Any other gap posts `AllRefreshEvent` and resets `version` to 0.
 * Asynchronous results are posted as `UpdateEventType` on EventBus and may raise `version`. A
 * failure resets the state and sets `incrementFailed`.
 */
package com.valrilio.az.biz.net.live2;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.event.AllRefreshEvent;
import com.valrilio.az.entries.event.UpdateEventType;
import com.valrilio.az.entries.live.EventBean;
import com.valrilio.az.entries.live.VersionBean;
import com.valrilio.az.ui.views.LoopTaskHelper;
import com.valrilio.az.utils.http.HttpUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import org.greenrobot.eventbus.EventBus;

/**
 * @description 赛事事件数据源
 */
public class EventUpdateDataSource implements LoopTaskHelper.DataSource2<EventBean> {

    private String domain;

    private String eventDomain;

    /**
     * The last version applied; 0 means nothing has been applied yet or that a full refresh was
     * requested.
     */
    private int version;

    /**
     * Set when a request of the current incremental batch fails, so later responses of that batch
     * do not raise version past the missing update.
     */
    private boolean incrementFailed;

    public EventUpdateDataSource() {
        this.domain = ConfigManager.getConfig().matchs.domain;
        this.eventDomain = ConfigManager.getConfig().matchs.event_domain;
    }

    /**
     * Maps the language setting to a file ending: 1 gives "_zht.htm", 2 gives "_en.htm", and any
     * other value gives ".htm".
     */
    private String getFileSuffix() {
        int position = LocalStorageProvider.settingsStorage().get("setting_int_change_language", 0);
        return position == 1 ? "_zht.htm"
                : position == 2 ? "_en.htm"
                : ".htm";
    }

    @Override
    public EventBean execute() throws Exception {
        return fetchEvent();
    }

    public void setVersion(int version) {
        this.version = version;
    }

    private EventBean fetchEvent() throws Exception {
        String resp;
        try {
            // Only a failure here is swallowed as "no update"; a failure fetching the event file
            // in the direct branch propagates to the caller.
            resp = HttpUtils.fetch(domain + "/live/version.htm");
        } catch (Exception e) {
            return null;
        }
        Gson gson = new Gson();
        VersionBean versionBean = gson.fromJson(resp, VersionBean.class);
        if (versionBean.getV() == version) {//版本号相同则不获取
            return null;
        }
        //首次或相差一个版本时直接获取；版本差小于6时逐个请求事件
        if (version == 0 || versionBean.getV() - version == 1) {
            String url = eventDomain + buildUrl(versionBean);
            EventBean eventBean = gson.fromJson(HttpUtils.fetch(url), EventBean.class);
            version = eventBean.getVersion();
            return eventBean;
        } else if (version != 0 && versionBean.getV() - version > 1 && versionBean.getV() - version < 6) {
            // Worked example: stored 10 and server 13 give diff 3, so the loop requests versions
            // 13, 12 and 11, each with the language suffix.
            int diff = versionBean.getV() - version;
            incrementFailed = false;
            for (int i = 0; i < diff; i++) {
                String url = null;
                String pre = versionBean.getPre();
                String old = versionBean.getUrl();
                if (!TextUtils.isEmpty(pre)) {
                    String[] arr = old.split("/live/");
                    // With a `pre` value, everything up to "/live/" is kept and the path becomes
                    // "/live/<pre>/<n><suffix>".
                    url = arr != null ? arr[0] + "/live/" + pre + "/" + (versionBean.getV() - i) + getFileSuffix() : "";
                } else {
                    // Without `pre`, the directory of the server URL is kept and only the file
                    // name is replaced, so ".../12.htm" with English selected becomes
                    // ".../11_en.htm".
                    url = old.substring(0, old.lastIndexOf("/")) + "/" + (versionBean.getV() - i) + getFileSuffix();
                }
                requestEvent(eventDomain + url);
            }
            // Incremental results arrive through the callbacks and EventBus, so nothing is
            // returned here.
            return null;
        } else {
            //发送刷新表事件并重置版本号
            EventBus.getDefault().post(new AllRefreshEvent());
            version = 0;
            return null;
        }
    }


    /**
     * `replace` swaps every ".htm" occurrence, so ".../5.htm" becomes ".../5_zht.htm" when
     * traditional Chinese is selected.
     */
    private String buildUrl(VersionBean versionBean) {
        if (versionBean != null && versionBean.getUrl() != null) {
            return versionBean.getUrl().replace(".htm", getFileSuffix());
        }
        return versionBean.getUrl();
    }

    private void requestEvent(String url) {
        HttpClientProvider.newCallBuilder().url(url).enqueue(new GsonCallback<EventBean>() {
            @Override
            public void onSuccess(int statusCode, EventBean response) throws Exception {
                // Callbacks can finish in any order, so `version` is only ever raised, never
                // lowered by a late, older response.
                if (!incrementFailed && version < response.getVersion())
                    version = response.getVersion();
                EventBus.getDefault().post(new UpdateEventType(response));
            }

            @Override
            public void onFailure(Throwable e) {
                //发送刷新表事件并重置版本号
                incrementFailed = true;
                EventBus.getDefault().post(new AllRefreshEvent());
                version = 0;
            }
        });
    }


}
