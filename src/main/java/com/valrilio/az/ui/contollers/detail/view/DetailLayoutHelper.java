package com.valrilio.az.ui.contollers.detail.view;

import android.app.Activity;
import android.text.TextUtils;

import com.valrilio.az.entries.detail.BaseMatchGuideBean;
import com.valrilio.az.entries.detail.MatchGuideBean;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import java.util.List;

/**
 * Guides shown over the detail screen once its match is known: the recommended match to go on to
 * (asked from the server for the page's url and labels). What to show is handed to a GuideCallback.
 */
public class DetailLayoutHelper {

    /** Where the guides go. */
    public interface GuideCallback {
        void onGuideImage(String imgUrl, int width, int height);

        void onMatchGuide(MatchGuideBean bean);
    }

    static final String MATCH_GUIDE_URL = "http://m.livescore.example/json/match_guide.htm";

    protected final Activity activity;
    protected GuideCallback callback;
    protected String label;
    protected String url;
    protected String title;
    protected String chatText;
    private boolean released;

    public DetailLayoutHelper(Activity activity, GuideCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /** The page the guides are for: its labels, detail url, title and chat room setting. */
    public void setMatchInfo(String label, String url, String title, String chatText) {
        this.label = label;
        this.url = url;
        this.title = title;
        this.chatText = chatText;
    }

    /** Asks for the recommended match of this page and hands the first one to the callback. */
    public void show() {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        HttpClientProvider.newCallBuilder().setUrl(MATCH_GUIDE_URL)
                .addParam("url", url)
                .addParam("label", label == null ? "" : label)
                .enqueue(new GsonCallback<BaseMatchGuideBean>() {
                    @Override
                    public void onSuccess(int code, BaseMatchGuideBean data) {
                        List<MatchGuideBean> list = data != null ? data.getList() : null;
                        if (!released && callback != null && list != null && !list.isEmpty()) {
                            callback.onMatchGuide(list.get(0));
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                    }
                });
    }

    /** No guide is handed over after this. */
    public void release() {
        released = true;
        callback = null;
    }

    protected boolean isReleased() {
        return released;
    }
}
