/*
 * Owns the speech-service connection for a detail page and exposes it through the
 * ServiceController methods. reload() replaces any earlier connection with a new bound one. It
 * also marks auto-play as started when this page's detail URL equals the static pendingDetailUrl,
 * and then consumes that value. clearData() may flag the activity's speech panel for a pending
 * popup, and onDestroy() unbinds the connection. In each method that checks PatchProxy, a
 * supported result ends the method before its own body runs.
 */
package com.valrilio.az.ui.contollers.detail.manager;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.entries.detail.DetailParamsModel;
import com.valrilio.az.ui.contollers.common.base.BaseActivity;
import com.valrilio.az.ui.contollers.detail.live.LiveInfoProvider;
import com.valrilio.az.ui.service.NewsSpeechConnection;
import com.valrilio.az.ui.service.SpeechPanel;

public class DetailSpeechManager implements ServiceController {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String matchId;
    @NonNull
    private final BaseActivity activity;
    @NonNull
    private final DetailParamsModel paramsModel;
    private NewsSpeechConnection speechService;
    private boolean resumed;
    private boolean autoPlayStarted;
    /**
     * Static value shared by every instance. It is compared against this page's detail URL in
     * reload() and then reset there, so only one reload can match a given value.
     */
    public static String pendingDetailUrl;

    public DetailSpeechManager(@NonNull BaseActivity activity, @NonNull DetailParamsModel paramsModel, String matchId) {
        this.activity = activity;
        this.paramsModel = paramsModel;
        this.matchId = matchId;
    }

    @Override
    public void loadData() {
    }

    @Override
    public NewsSpeechConnection getService()  {
        return speechService;
    }

    @Override
    public boolean isReady() {
        return autoPlayStarted;
    }

    @Override
    public void reload() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15570, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // Detaches the listener before unbinding, so the old connection no longer reports to
        // anyone once it is replaced.
        if (speechService != null) {
            speechService.setConnectionListener(null);
            speechService.unbind();
        }
        speechService = new NewsSpeechConnection(activity);
        speechService.bind();
        // Requires a detail param. If pendingDetailUrl is "a" and the page's URL is "a", auto-play
        // is marked started. Once set, the flag stays true because nothing shown resets it.
        if (paramsModel.getDetailParam() != null && TextUtils.equals(paramsModel.getDetailParam().getDetailUrl(), pendingDetailUrl)) {
            autoPlayStarted = true;
        }
        pendingDetailUrl = "";
    }

    @Override
    public void clearData() {
        SpeechPanel speechPanel;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15571, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // Does nothing before the first reload(), because there is no connection yet.
        if (speechService == null) {
            return;
        }
        // Applies only to detail params of type 0. The popup is flagged only when the service
        // reports a voice live whose anchor equals the page's match id and the activity has a
        // speech panel.
        if (paramsModel.getDetailParam() != null && paramsModel.getDetailParam().getType() == 0) {
            LiveInfoProvider.LiveInfo liveInfo = speechService.getLiveStatus();
            if (liveInfo != null && liveInfo.isVoiceLive() && TextUtils.equals(liveInfo.anchor, paramsModel.getMatchId()) && (speechPanel = activity.getSpeechPanel()) != null) {
                speechPanel.setPopupPending(true);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15572, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        if (speechService != null) {
            speechService.setConnectionListener(null);
            speechService.unbind();
        }
    }

    @Override
    public void onPause() {
        resumed = false;
    }

    @Override
    public void onResume() {
        resumed = true;
    }
}
