/*
 * Polls a LiveListLoader through a LoopTaskHelper and pushes every non-null map of live items,
 * keyed by String, to LiveSectionBroadcaster. The constructor reads the bifen config once: a
 * non-zero version builds the loader, the adapter and the poll interval, and the mute subscription
 * is added in every case. resume starts the poll at once and pause stops it. destroy pauses and
 * removes the mute subscription, so it must be called to undo what construction registered. A mute
 * event clears the loader's list code.
 */
package com.valrilio.az.ui.contollers.mainteam;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.shizhefei.mvc.IDataAdapter;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.app.utils.ArrayMap2;
import com.valrilio.az.biz.net.live2.LiveListLoader;
import com.valrilio.az.entries.live.LiveItem;
import com.valrilio.az.ui.contollers.live.LiveSectionBroadcaster;
import com.valrilio.az.ui.views.LoopTaskHelper;

/**
 * Polls live scores and forwards each non-null result to LiveSectionBroadcaster. When the configured
 * bifen.version is 0, no loader or poll helper is built, so resume and pause then do nothing.
 */
public class MainTeamScoreController {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Config version captured in setupPolling. 0 means no loader or helper is ever created. Only
     * that method reads it.
     */
    private int scoreVersion = 0;

    /**
     * Null whenever scoreVersion is 0. resume and pause check for null before use.
     */
    private LoopTaskHelper<ArrayMap2<String, LiveItem>> pollHelper;
    /**
     * Shared with the mute listener, which also checks it for null.
     */
    private LiveListLoader scoreApi;

    public MainTeamScoreController() {
        setupPolling();
    }

    /**
     * Runs once from the constructor. The pollHelper null check means a repeat call would not
     * replace an existing helper.
     */
    private void setupPolling() {
        // When PatchProxy reports the call as handled, the rest of the body is skipped. Most
        // methods here open with this check under their own id.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22069, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.scoreVersion = ConfigManager.getConfig().bifen.version;
        if (this.scoreVersion != 0 && this.pollHelper == null) {
            this.scoreApi = new LiveListLoader();
            // The adapter receives each loaded result, and the helper drives scoreApi on the
            // interval.
            this.pollHelper = new LoopTaskHelper<>(this.scoreApi, new ScoreDataAdapter());
            // The configured interval is scaled by 1000 before it is passed on, so a configured 5
            // becomes 5000.
            this.pollHelper.setInterval(ConfigManager.getConfig().bifen.interval * 1000);
        }
        // Registered even when the version is 0, so destroy has to remove it in every case.
        LiveSectionBroadcaster.addMuteListener(this.liveListener);
    }

    public void resume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22071, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LoopTaskHelper<ArrayMap2<String, LiveItem>> loopTaskHelper = this.pollHelper;
        if (loopTaskHelper != null) {
            loopTaskHelper.startImmediately();
        }
    }

    public void pause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22072, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LoopTaskHelper<ArrayMap2<String, LiveItem>> loopTaskHelper = this.pollHelper;
        if (loopTaskHelper != null) {
            loopTaskHelper.stop();
        }
    }

    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22070, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reuses pause's null check, then drops the mute subscription. After this, neither polling
        // nor mute events reach the controller.
        pause();
        LiveSectionBroadcaster.removeMuteListener(this.liveListener);
    }

    private final LiveSectionBroadcaster.MuteListener liveListener = new LiveSectionBroadcaster.MuteListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // com.valrilio.az.ui.contollers.live.LiveSectionBroadcaster.MuteListener
        public void onMuteChanged(boolean mute) {
            if (PatchProxy.proxy(new Object[]{new Byte(mute ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 22073, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Only a true mute with a built loader clears its list code. An unmute, or version 0,
            // changes nothing.
            if (mute && MainTeamScoreController.this.scoreApi != null) {
                MainTeamScoreController.this.scoreApi.setListCode(null);
            }
        }
    };

    /**
     * Inner class, so each instance belongs to one controller. It keeps the latest result and
     * forwards it to LiveSectionBroadcaster.
     */
    public class ScoreDataAdapter implements IDataAdapter<ArrayMap2<String, LiveItem>> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private ArrayMap2<String, LiveItem> data;

        @Override // com.shizhefei.mvc.IDataAdapter
        public boolean isEmpty() {
            // Returns false whatever data holds, null included.
            return false;
        }

        private ScoreDataAdapter() {
        }

        @Override // com.shizhefei.mvc.IDataAdapter
        public ArrayMap2<String, LiveItem> getData() {
            return this.data;
        }

        @Override // com.shizhefei.mvc.IDataAdapter
        public void notifyDataChanged(ArrayMap2<String, LiveItem> newData, boolean isRefresh) {
            if (PatchProxy.proxy(new Object[]{newData, new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 22074, new Class[]{ArrayMap2.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            this.data = newData;
            // A null result replaces the stored data but is not dispatched.
            if (this.data != null) {
                LiveSectionBroadcaster.dispatchLiveItems(this.data);
            }
        }
    }
}
