/*
 * Keeps one process-wide muted flag for short video, seeded from the stored
 * setting_default_short_video_open_voice preference (default open) and kept in step with it.
 * setVoiceOpen and setVoiceMuted update the flag, commit the preference and then notify registered
 * listeners with the new muted value. A change to that key reported through the preference
 * listener only updates the flag and does not notify listeners.
 */
package com.valrilio.az.ui.contollers.play.gsyvideoplayer;

import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.List;

public class ShortVideoVoiceSetting implements SharedPreferences.OnSharedPreferenceChangeListener{
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created eagerly when the class loads, so the preference read and listener registration in
     * the constructor happen once.
     */
    private final static ShortVideoVoiceSetting instance = new ShortVideoVoiceSetting();
    public static ShortVideoVoiceSetting getInstance(){
        return instance;
    }

    public interface VoiceChangeListener{
        void onVoiceChanged(boolean muted);
    }

    /**
     * Notified in registration order; addListener keeps duplicates out.
     */
    private final List<VoiceChangeListener> listeners = new ArrayList<>();

    private boolean voiceMuted;

    private ShortVideoVoiceSetting(){
        // The stored value means voice open, so it is inverted; with no stored value the default
        // true gives muted false.
        boolean voiceOpen = LocalStorageProvider.settingsStorage().get("setting_default_short_video_open_voice", true);
        voiceMuted = !voiceOpen;

        LocalStorageProvider.settingsStorage().register(this);
    }

    public void setVoiceOpen(int open){
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{open}, this, changeQuickRedirect, false, 24654, new Class[]{int.class}, Void.TYPE);
        if (proxy.isSupported)
            return;

        // Any positive value means voice on and zero or a negative value mutes, so
        // setVoiceOpen(-1) stores false and reports muted true.
        voiceMuted = open <= 0;
        LocalStorageProvider.settingsStorage().putAndCommit("setting_default_short_video_open_voice", open > 0);

        // Listeners are called after the commit and receive the muted flag, not the open flag.
        for (VoiceChangeListener listener : listeners){
            listener.onVoiceChanged(voiceMuted);
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{sharedPreferences, key}, this, changeQuickRedirect, false, 24655, new Class[]{SharedPreferences.class, String.class}, Void.TYPE);
        if (proxy.isSupported)
            return;

        // Other keys are ignored; the key is re-read from storage rather than from the passed
        // SharedPreferences.
        if ("setting_default_short_video_open_voice".equals(key)){
            boolean open = LocalStorageProvider.settingsStorage().get(key, true);
            boolean mute = !open;
            voiceMuted = mute;
        }
    }

    public void addListener(VoiceChangeListener listener){
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 24656, new Class[]{VoiceChangeListener.class}, Void.TYPE);
        if (proxy.isSupported)
            return;

        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    public void removeListener(VoiceChangeListener listener){
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 24657, new Class[]{VoiceChangeListener.class}, Void.TYPE);
        if (proxy.isSupported)
            return;

        listeners.remove(listener);
    }

    public boolean isVoiceMuted(){
        return voiceMuted;
    }

    public void setVoiceMuted(boolean mute){
        // The boolean argument is boxed as a Byte, 1 or 0, for the proxy call.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(mute ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24658, new Class[]{boolean.class}, Void.TYPE);
        if (proxy.isSupported)
            return;

        // true maps to 0 and false to 1, so this reuses setVoiceOpen's storage and listener
        // notification.
        setVoiceOpen(mute ? 0 : 1);
    }
}
