/*
 * Drives live-score polling for a screen described by ScoreHost. Every start requires the host to
 * be resumed and the setting_boolean_isShowLiveRecordScore preference, which defaults to true, to
 * be on. The constructor builds the loader and LoopTaskHelper only for a non-zero bifen version,
 * and it subscribes to broadcaster mute events and to settings changes. destroy undoes both
 * subscriptions and stops polling. Loaded maps flow through MatchScoreDataAdapter to
 * LiveSectionBroadcaster. refreshPolling starts an idle poll only when the host is also visible,
 * and it stops a running poll once the host is no longer resumed.
 */
package com.valrilio.az.ui.contollers.match;

import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.shizhefei.mvc.IDataAdapter;
import com.valrilio.app.utils.ArrayMap2;
import com.valrilio.az.biz.net.live2.LiveListLoader;
import com.valrilio.az.entries.live.LiveItem;
import com.valrilio.az.ui.contollers.live.LiveSectionBroadcaster;
import com.valrilio.az.ui.views.LoopTaskHelper;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;
import com.valrilio.app.biz.ConfigManager;

/**
 * Live-score polling controller.
 * Owns the {@link LiveListLoader} lifecycle, mute bus listener, and the show-live-record setting listener.
 */
public class MatchScoreWatcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null when bifen.version is 0. Every polling method then does nothing.
     */
    private LoopTaskHelper<ArrayMap2<String, LiveItem>> pollHelper;
    /**
     * Null together with pollHelper. setCallback and the mute listener check it separately.
     */
    private LiveListLoader scoreApi;
    /**
     * May be null. The start methods then do nothing, and refreshPolling stops any running poll.
     */
    private final ScoreHost host;

    /**
     * State of the hosting screen that decides whether polling may run.
     */
    public interface ScoreHost {
        boolean isResumed();

        boolean isUserVisible();
    }

    /**
     * Reads the bifen config only at construction, so later config changes never rebuild the
     * loader.
     */
    MatchScoreWatcher(ScoreHost host) {
        if (ConfigManager.getConfig().bifen.version != 0 && pollHelper == null) {
            scoreApi = new LiveListLoader();
            pollHelper = new LoopTaskHelper<>(scoreApi, new MatchScoreDataAdapter());
            // The configured interval is scaled by 1000, so a configured 3 is passed as 3000.
            pollHelper.setInterval(ConfigManager.getConfig().bifen.interval * 1000);
        }
        this.host = host;
        // Both listeners are registered regardless of version, so destroy must run in every case
        // to remove them.
        LiveSectionBroadcaster.addMuteListener(liveListener);
        LocalStorageProvider.settingsStorage().register(prefListener);
    }

    /**
     * Sets the listener on the score loader.
     */
    public void setCallback(LiveListLoader.ListCodeListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 22150, new Class[]{LiveListLoader.ListCodeListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without a loader, which happens at version 0, the listener is dropped rather than kept
        // for later.
        if (scoreApi != null) {
            scoreApi.setListener(listener);
        }
    }

    /**
     * Start polling score; no-op when the user turned off the show-live-record setting or the host isn't resumed
     */
    public void startIfActive() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22151, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The setting is read on each call, defaulting to true when unset, so a change applies at
        // the next start. Unlike refreshPolling, this does not check visibility.
        if (pollHelper != null && host != null && host.isResumed() && LocalStorageProvider.settingsStorage().get("setting_boolean_isShowLiveRecordScore", true).booleanValue()) {
            pollHelper.startImmediately();
        }
    }

    /**
     * Same as {@link #startIfActive()}.
     */
    public void resumeIfActive() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22153, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Same checks and effect as startIfActive.
        if (pollHelper != null && host != null && host.isResumed() && LocalStorageProvider.settingsStorage().get("setting_boolean_isShowLiveRecordScore", true).booleanValue()) {
            pollHelper.startImmediately();
        }
    }

    /**
     * Stops the poll.
     */
    public void stop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22152, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Ignores both host state and the setting. Only a missing helper skips the stop.
        if (pollHelper != null) {
            pollHelper.stop();
        }
    }

    /**
     * Stops the poll.
     */
    public void pause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22154, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Identical to stop.
        if (pollHelper != null) {
            pollHelper.stop();
        }
    }

    /**
     * Starts polling when the host is resumed and visible and the setting is on; stops it once the host is no longer resumed.
     */
    public void refreshPolling() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22155, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Example: the helper is idle, the setting is true, and the host is resumed but not
        // visible. This branch fails, and the next one needs a running helper, so nothing changes.
        // A running helper stays running while the host is resumed but hidden, and it stops once
        // the host pauses.
        if (pollHelper != null && !pollHelper.isRunning() && LocalStorageProvider.settingsStorage().get("setting_boolean_isShowLiveRecordScore", true).booleanValue() && host != null && host.isResumed() && host.isUserVisible()) {
            pollHelper.startImmediately();
        } else if (pollHelper != null && pollHelper.isRunning() && (host == null || !host.isResumed())) {
            pollHelper.stop();
        }
    }

    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22156, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Removes both subscriptions made in the constructor before stopping the poll.
        LiveSectionBroadcaster.removeMuteListener(liveListener);
        LocalStorageProvider.settingsStorage().unregister(prefListener);
        if (pollHelper != null) {
            pollHelper.stop();
        }
    }

    /**
     * Field initializers run before the constructor body, so register in the constructor receives
     * this non-null listener. The same holds for liveListener.
     */
    SharedPreferences.OnSharedPreferenceChangeListener prefListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // android.content.SharedPreferences.OnSharedPreferenceChangeListener
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if (PatchProxy.proxy(new Object[]{sharedPreferences, key}, this, changeQuickRedirect, false, 22157, new Class[]{SharedPreferences.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            // Only the show-live-record key matters. The value is re-read from settingsStorage
            // rather than from the SharedPreferences passed in.
            if ("setting_boolean_isShowLiveRecordScore".equals(key)) {
                // Sections are hidden on every change of this key, whether it turned on or off.
                LiveSectionBroadcaster.hideAll();
                boolean booleanValue = LocalStorageProvider.settingsStorage().get("setting_boolean_isShowLiveRecordScore", true).booleanValue();
                if (booleanValue) {
                    // Turning the setting on does not start polling here. A later startIfActive,
                    // resumeIfActive or refreshPolling call does that.
                    LiveSectionBroadcaster.dispatchMute(true);
                } else if (pollHelper != null) {
                    pollHelper.stop();
                }
            }
        }
    };
    LiveSectionBroadcaster.MuteListener liveListener = new LiveSectionBroadcaster.MuteListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // com.valrilio.az.ui.contollers.live.LiveSectionBroadcaster.MuteListener
        public void onMuteChanged(boolean mute) {
            if (PatchProxy.proxy(new Object[]{new Byte(mute ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 22158, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // A true mute with a loader clears its list code. false is ignored.
            if (mute && scoreApi != null) {
                scoreApi.setListCode(null);
            }
        }
    };

    /**
     * Static nested class that touches no watcher state. It keeps the latest load and forwards
     * non-null ones.
     */
    public static class MatchScoreDataAdapter implements IDataAdapter<ArrayMap2<String, LiveItem>> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private ArrayMap2<String, LiveItem> data;

        @Override // com.shizhefei.mvc.IDataAdapter
        public boolean isEmpty() {
            // Returns false whatever data holds, null included.
            return false;
        }

        private MatchScoreDataAdapter() {
        }

        @Override // com.shizhefei.mvc.IDataAdapter
        public ArrayMap2<String, LiveItem> getData() {
            return data;
        }

        @Override // com.shizhefei.mvc.IDataAdapter
        public void notifyDataChanged(ArrayMap2<String, LiveItem> data, boolean isRefresh) {
            if (PatchProxy.proxy(new Object[]{data, new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 22159, new Class[]{ArrayMap2.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            this.data = data;
            // A null result replaces the stored data but is not dispatched.
            if (this.data != null) {
                LiveSectionBroadcaster.dispatchLiveItems(this.data);
            }
        }
    }
}
