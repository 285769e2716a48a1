/*
 * An Android service that hands one binder stub (NewsSpeechRemote.Stub) to every client. It relays
 * live speech and live video events from the LiveSpeechHelper and LiveVideoPlayHelper singletons
 * to client callbacks. onCreate hooks listeners into both helpers and into the settings storage,
 * and registers a volume broadcast receiver only while a guide flag is still unset; onDestroy
 * removes all of these. Remote calls land in a static stub that holds the service weakly. The stub
 * either drives the helpers directly or calls back into the service's notify methods, which go
 * through snapshots of three synchronized callback lists.
 */
package com.valrilio.az.ui.service;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.valrilio.az.LiveSpeechCallBack;
import com.valrilio.az.LiveVideoCallBack;
import com.valrilio.az.NewsSpeechCallBack;
import com.valrilio.az.NewsSpeechRemote;
import com.valrilio.az.entries.detail.Audio;
import com.valrilio.az.ui.contollers.detail.live.LiveInfoProvider;
import com.valrilio.az.ui.contollers.detail.live.LiveSpeechHelper;
import com.valrilio.az.ui.contollers.detail.live.LiveVideoPlayHelper;
import com.valrilio.az.ui.service.listener.SpeechEventListener;
import com.valrilio.az.ui.service.listener.VideoEventListener;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 文件描述：播放服务，通过AIDL向客户端转发语音与视频播放状态
 */
public class NewsSpeechService extends Service{
    /**
     * Incoming broadcasts are matched against this action string to learn that a stream volume
     * changed.
     */
    public static final String VOLUME_CHANGED_ACTION="android.media.VOLUME_CHANGED_ACTION";
    /**
     * The three lists are wrapped as synchronized because binder threads add and remove entries
     * while helper events read them; new entries are inserted at index 0, so the most recent
     * registrant is called first.
     */
    private List<NewsSpeechCallBack> newsCallBacks = Collections.synchronizedList(new LinkedList<NewsSpeechCallBack>());//新闻播放回调
    private List<LiveSpeechCallBack> liveSpeechCallBacks =Collections.synchronizedList(new LinkedList<LiveSpeechCallBack>());//语音播放回调
    private List<LiveVideoCallBack> liveVideoCallBacks =Collections.synchronizedList(new LinkedList<LiveVideoCallBack>());//视频播放回调
    private NotificationManagerCompat notificationManager;//通知栏管理器
    /**
     * Created together with the service and passed this; the stub keeps only a weak reference back
     * to the service.
     */
    private final NewsSpeechRemote.Stub remoteStub=new NewsSpeechRemoteStub(this);
    /**
     * Guards both unregisterReceiver calls, because Android throws IllegalArgumentException when a
     * receiver that is not registered is unregistered.
     */
    private boolean volumeReceiverRegistered=false;//是否注册了音量监控广播
    /**
     * Music stream volume from the previous reading; it is set in onCreate before the receiver is
     * registered and updated on each volume broadcast.
     */
    private int lastVolume;
    AudioManager audioManager;
    /**
     * Gives the direction of each change by comparing against lastVolume: with lastVolume 5 and
     * current 7 it sends notifyVolumeChanged(5,7,true,false) and stores 7. An unchanged volume
     * sends nothing, but the value is still stored.
     */
    private BroadcastReceiver volumeReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent!=null&& VOLUME_CHANGED_ACTION.equals(intent.getAction())){
                if (audioManager!=null){
                    int current=getCurrentVolume();
                    if (current>lastVolume){
                        notifyVolumeChanged(lastVolume,current,true,false);
                    }else if (current<lastVolume){
                        notifyVolumeChanged(lastVolume,current,false,true);
                    }
                    lastVolume=current;
                }
                // Once both guide flags are true the receiver has no further use, so it
                // unregisters itself and clears the flag so that onDestroy does not unregister it
                // a second time.
                if (LocalStorageProvider.settingsStorage().get("guide_news_speech_volume_down",false).booleanValue()
                        &&LocalStorageProvider.settingsStorage().get("guide_news_speech_volume_up",false).booleanValue()){
                    if (volumeReceiverRegistered){
                        unregisterReceiver(volumeReceiver);
                    }
                    volumeReceiverRegistered=false;
                }
            }
        }
    };
    @Override
    public IBinder onBind(Intent intent) {
        // Every bind receives the same stub instance, so all clients share the callback lists.
        return remoteStub;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = NotificationManagerCompat.from(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.valrilio.az.alarm.PLAY_STATUS_CHANGED_ACTION");
        filter.addAction("com.valrilio.az.SHORT_VIDEO_PLAY_STATUS_CHANGED_ACTION");

        // 需先获取音量管理器，才能读取初始音量
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // The volume receiver is registered only while at least one of the two guide flags is
        // false, and lastVolume is read first so that the first broadcast compares against the
        // volume at startup.
        if (!LocalStorageProvider.settingsStorage().get("guide_news_speech_volume_down",false).booleanValue()
                ||!LocalStorageProvider.settingsStorage().get("guide_news_speech_volume_up",false).booleanValue()){
            lastVolume=getCurrentVolume();
            IntentFilter volumeChangedFilter=new IntentFilter();
            volumeChangedFilter.addAction(VOLUME_CHANGED_ACTION);
            registerReceiver(volumeReceiver,volumeChangedFilter);
            volumeReceiverRegistered=true;
        }

        // Loads all three play settings once; after that, preferenceListener reapplies only the
        // key that changed.
        applySettings();
        LocalStorageProvider.settingsStorage().register(preferenceListener);
        // The helpers are singletons, so these listeners and callbacks must be removed in
        // onDestroy, or the helpers keep pointing at a destroyed service.
        LiveSpeechHelper.getInstance().addListener(speechPlayListener);
        LiveSpeechHelper.getInstance().setNotificationCallback(speechForegroundListener);
        LiveVideoPlayHelper.getInstance().addListener(videoPlayListener);
        LiveVideoPlayHelper.getInstance().setCallback(videoForegroundListener);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (volumeReceiverRegistered) {
            unregisterReceiver(volumeReceiver);
        }
        // The notification is removed and speech playback stopped before the listeners are
        // detached.
        removeNotification();
        pauseLiveSpeech();
        LiveSpeechHelper.getInstance().removeListener(speechPlayListener);
        LiveSpeechHelper.getInstance().setNotificationCallback(null);
        LiveVideoPlayHelper.getInstance().removeListener(videoPlayListener);
        LiveVideoPlayHelper.getInstance().setCallback(null);
        LocalStorageProvider.settingsStorage().unregister(preferenceListener);
    }
    private void pauseLiveSpeech(){
        LiveSpeechHelper.getInstance().stopPlayback(true);
    }
    private void removeNotification() {
        // Leaves the foreground state, removes the foreground notification, and also cancels any
        // notification posted under this service's hashCode as its id.
        stopForeground(true);
        notificationManager.cancel(hashCode());

    }

    /**
     * Returns 0 both when audioManager is null and when getStreamVolume throws, so a reading of 0
     * can also mean the read failed.
     */
    private int getCurrentVolume(){
        int volume=0;
        if (audioManager!=null){
            try {
                volume= audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return volume;
    }
    /**
     * 设置
     */
    private void applySettings(){
        // All three flags are true, so every PlaySetting field is filled from storage.
        applyPlaySettings(true,true,true);
    }
    /**
     * Declared static so that it holds no implicit reference to the service. Once the service is
     * collected, getService returns null and calls that need the service do nothing, while calls
     * that go only to the singleton helpers keep working.
     */
    public static class NewsSpeechRemoteStub extends NewsSpeechRemote.Stub {

        WeakReference<NewsSpeechService> serviceRef;
        NewsSpeechRemoteStub(NewsSpeechService newsService) {
            serviceRef = new WeakReference<>(newsService);
        }
        @Override
        public void setAutoPlay(boolean autoPlay) throws RemoteException {
            if (isPlaying()) {
                LiveSpeechHelper.getInstance().stopPlayback(autoPlay);

            }
        }

        @Override
        public void play() throws RemoteException {
            if (isPlaying()) {
                LiveSpeechHelper.getInstance().play();
            }
        }

        @Override
        public boolean isPlaying() throws RemoteException {
            return LiveSpeechHelper.getInstance().hasAudio();
        }

        @Override
        public void skipPrevious() throws RemoteException {
            // Toggles speech playback, and only when the speech helper has audio.
            if (isPlaying()) {
                LiveSpeechHelper.getInstance().togglePlayback();
            }
        }

        @Override
        public void skipNext() throws RemoteException {
            // skipNext, resume and release act on the video helper only.
            LiveVideoPlayHelper.getInstance().showPlaying();
        }

        @Override
        public void resume() throws RemoteException {
            LiveVideoPlayHelper.getInstance().showPaused();
        }

        @Override
        public void pause() throws RemoteException {
            // Reaches every news callback through skip(), via notifyNewsPlayEnded.
            NewsSpeechService service = getService();
            if (service != null) {
                service.notifyNewsPlayEnded();
            }
        }

        @Override
        public void release() throws RemoteException {
            LiveVideoPlayHelper.getInstance().close();
        }

        @Override
        public boolean isBuffering() throws RemoteException {
            return LiveVideoPlayHelper.getInstance().isActive();
        }

        @Override
        public LiveSpeechPlayStatus getCurrentStatus() throws RemoteException {
            LiveSpeechHelper liveSpeechHelper=LiveSpeechHelper.getInstance();
            LiveInfoProvider.LiveInfo liveInfo=liveSpeechHelper.getLiveInfo();
            LiveSpeechPlayStatus playStatus=new LiveSpeechPlayStatus();
            playStatus.anchor=liveInfo.anchor;
            playStatus.playUrl=liveInfo.playUrl;
            playStatus.title=liveInfo.title;
            playStatus.cover=liveInfo.cover;
            playStatus.type=liveInfo.type;
            playStatus.extra=liveInfo.extra;
            playStatus.state=liveInfo.state;
            return  playStatus;
        }

        @Override
        public LiveSpeechPlayStatus getLiveStatus() throws RemoteException {
            LiveVideoPlayHelper liveVideoHelper=LiveVideoPlayHelper.getInstance();
            LiveInfoProvider.LiveInfo liveInfo=liveVideoHelper.getLiveInfo();
            LiveSpeechPlayStatus playStatus=new LiveSpeechPlayStatus();
            playStatus.anchor=liveInfo.anchor;
            playStatus.playUrl=liveInfo.playUrl;
            playStatus.title=liveInfo.title;
            playStatus.cover=liveInfo.cover;
            playStatus.type=liveInfo.type;
            playStatus.extra=liveInfo.extra;
            playStatus.state=liveInfo.state;
            return  playStatus;
        }

        @Override
        public boolean isPlayingLive() throws RemoteException {
            // Returns the smart switch setting, which defaults to true when the key is missing.
            return LocalStorageProvider.settingsStorage().get("setting_speech_smart_switch",true).booleanValue();
        }

        @Override
        public void stop() throws RemoteException {
            NewsSpeechService service = getService();
            if (service != null) {
                service.notifyPlayStopped();
            }
        }

        @Override
        public void setMode(int state) throws RemoteException {
            NewsSpeechService service = getService();
            if (service != null) {
                service.notifyStateChanged(state);
            }
        }

        @Override
        public void setVolume(float speed, float pitch) throws RemoteException {
            NewsSpeechService service = getService();
            if (service != null) {
                service.notifyRateChanged(speed, pitch);
            }
        }

        @Override
        public void setSongInfo(String title, String cover, String favorCount, String rateCount) throws RemoteException {
            LiveVideoPlayHelper.getInstance().setData(title,cover,favorCount,rateCount);
        }

        @Override
        public void setLiveInfo(String url, String thumbnail, String title, String speechText, String speechTitle, String learnURL, String pushTime, String content, String ageCategory, String gradeCategory, String id, String chapterId)throws RemoteException {
            // Only url and thumbnail are wrapped in the Audio object; all the other arguments go
            // to setAudio unchanged.
            Audio audio=new Audio();
            audio.url=url;
            audio.thumbnail=thumbnail;
            LiveSpeechHelper.getInstance().setAudio(audio,title,speechText,speechTitle,learnURL,pushTime,content,ageCategory,gradeCategory,id,chapterId);
        }

        @Override
        public void setOptions(boolean up,boolean down) throws RemoteException{
            NewsSpeechService service = getService();
            if (service != null) {
                service.adjustVolume(up,down);
            }
        }

        @Override
        public void addLiveSpeechCallback(LiveSpeechCallBack liveSpeechCallBack) throws RemoteException {
            NewsSpeechService service = getService();
            if (service != null&&liveSpeechCallBack!=null) {
                service.liveSpeechCallBacks.add(0,liveSpeechCallBack);
            }
        }

        @Override
        public void removeLiveSpeechCallback(LiveSpeechCallBack liveSpeechCallBack) throws RemoteException {
            NewsSpeechService service = getService();
            if (service != null&&liveSpeechCallBack!=null) {
                service.liveSpeechCallBacks.remove(liveSpeechCallBack);
            }
        }

        @Override
        public void addLiveVideoCallback(LiveVideoCallBack liveVideoCallBack) throws RemoteException {
            NewsSpeechService service = getService();
            if (service != null&&liveVideoCallBack!=null) {
                service.liveVideoCallBacks.add(0,liveVideoCallBack);
            }
        }

        @Override
        public void removeLiveVideoCallback(LiveVideoCallBack liveVideoCallBack) throws RemoteException {
            NewsSpeechService service = getService();
            if (service != null&&liveVideoCallBack!=null) {
                service.liveVideoCallBacks.remove(liveVideoCallBack);
            }
        }

        @Override
        public void addNewsSpeechCallback(NewsSpeechCallBack newsSpeechCallBack) throws RemoteException{
            if (newsSpeechCallBack!=null){
                NewsSpeechService service = getService();
                if (service != null) {
                    service.newsCallBacks.add(0,newsSpeechCallBack);

                }
            }
        }

        @Override
        public void removeNewsSpeechCallback(NewsSpeechCallBack newsSpeechCallBack) throws RemoteException {
            if (newsSpeechCallBack!=null){
                NewsSpeechService service = getService();
                if (service != null) {
                    service.newsCallBacks.remove(newsSpeechCallBack);

                }
            }
        }

        /**
         * Returns null both when the reference was never set and when the service has been
         * collected; every caller checks for null.
         */
        NewsSpeechService getService() {
            return serviceRef != null ? serviceRef.get() : null;
        }
    }
    /**
     * Each adjustment shows the system volume UI. If the adjustment throws, the exception is
     * printed and the remaining step is skipped.
     */
    private void adjustVolume(boolean up,boolean down){
        if (audioManager!=null){
            try {
                if (up){
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                }
                if (down){
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * If the smart switch key is missing, true is committed first so later reads find a stored
     * value. All three values are then read, with 0 and 33 as defaults for the other two keys, and
     * a fresh PlaySetting receives only the fields whose flag is true.
     */
    private void applyPlaySettings(boolean smartSwitch,boolean timeout,boolean mode){
        if (LocalStorageProvider.settingsStorage().get("setting_speech_smart_switch", null) == null) {
            LocalStorageProvider.settingsStorage().putAndCommit("setting_speech_smart_switch", true);
        }
        Boolean smartSwitchValue = LocalStorageProvider.settingsStorage().get("setting_speech_smart_switch", true);
        int declaimerValue = LocalStorageProvider.settingsStorage().get("setting_speech_baidu_declaimer_v2", 0);
        int pacingValue= LocalStorageProvider.settingsStorage().get("SETTING_SPEECH_PACING", 33);
        PlaySetting playSetting=new PlaySetting();
        if (smartSwitch){
            playSetting.enabled=smartSwitchValue;
        }
        if (timeout){
            playSetting.timeout=declaimerValue;
        }
        if (mode){
            playSetting.mode=pacingValue;
        }
    }

    /**
     * Copies the list while holding the list's own monitor, the same lock the synchronized wrapper
     * uses, so iteration cannot collide with a concurrent add or remove. Callbacks then run on the
     * copy, outside the lock.
     */
    private static <T> List<T> snapshot(List<T> callBacks){
        synchronized (callBacks){
            return new ArrayList<>(callBacks);
        }
    }

    /**
     * Maps video helper events to client methods: onDismiss calls onPause, onPause calls
     * onVideoStart, and onOpenDetail calls onSeek; the other events keep their names.
     */
    VideoEventListener videoPlayListener=new VideoEventListener() {
        @Override
        public void onStart() {
            // Each callback has its own try, so a RemoteException from one callback does not
            // stop delivery of this event to the others, as in the news notify methods.
            for (LiveVideoCallBack liveVideoCallBack:snapshot(liveVideoCallBacks)) {
                try{
                    if (liveVideoCallBack!=null){liveVideoCallBack.onStart();}
                }catch (RemoteException e){e.printStackTrace();}
            }
        }

        @Override
        public void onStop() {
            for (LiveVideoCallBack liveVideoCallBack:snapshot(liveVideoCallBacks)) {
                try{
                    if (liveVideoCallBack!=null){liveVideoCallBack.onStop();}
                }catch (RemoteException e){e.printStackTrace();}
            }
        }

        @Override
        public void onDismiss() {
            for (LiveVideoCallBack liveVideoCallBack:snapshot(liveVideoCallBacks)) {
                try{
                    if (liveVideoCallBack!=null){liveVideoCallBack.onPause();}
                }catch (RemoteException e){e.printStackTrace();}
            }
        }

        @Override
        public void onResume() {
            for (LiveVideoCallBack liveVideoCallBack:snapshot(liveVideoCallBacks)) {
                try{
                    if (liveVideoCallBack!=null){liveVideoCallBack.onResume();}
                }catch (RemoteException e){e.printStackTrace();}
            }
        }

        @Override
        public void onPause() {
            for (LiveVideoCallBack liveVideoCallBack:snapshot(liveVideoCallBacks)) {
                try{
                    if (liveVideoCallBack!=null){liveVideoCallBack.onVideoStart();}
                }catch (RemoteException e){e.printStackTrace();}
            }
        }

        @Override
        public void onOpenDetail() {
            for (LiveVideoCallBack liveVideoCallBack:snapshot(liveVideoCallBacks)) {
                try{
                    if (liveVideoCallBack!=null){liveVideoCallBack.onSeek();}
                }catch (RemoteException e){e.printStackTrace();}
            }
        }
    };

    /**
     * Speech events work the same way as video events, with helper onPause sent to clients as
     * onEvent.
     */
    SpeechEventListener speechPlayListener=new SpeechEventListener() {
        @Override
        public void onStart() {
            for (LiveSpeechCallBack liveVideoCallBack:snapshot(liveSpeechCallBacks)) {
                try{
                    if (liveVideoCallBack!=null){liveVideoCallBack.onStart();}
                }catch (RemoteException e){e.printStackTrace();}
            }
        }

        @Override
        public void onStop() {
            for (LiveSpeechCallBack liveVideoCallBack:snapshot(liveSpeechCallBacks)) {
                try{
                    if (liveVideoCallBack!=null){liveVideoCallBack.onStop();}
                }catch (RemoteException e){e.printStackTrace();}
            }
        }

        @Override
        public void onPause() {
            for (LiveSpeechCallBack liveVideoCallBack:snapshot(liveSpeechCallBacks)) {
                try{
                    if (liveVideoCallBack!=null){liveVideoCallBack.onEvent();}
                }catch (RemoteException e){e.printStackTrace();}
            }
        }
    };

    /**
     * Each of the three setting keys refreshes only its own PlaySetting field, and other keys are
     * ignored.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener preferenceListener=new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
            if ("setting_speech_smart_switch".equals(key)) {
                applyPlaySettings(true,false,false);
            } else if ("setting_speech_baidu_declaimer_v2".equals(key)) {
                applyPlaySettings(false,true,false);
            }
            else if ("SETTING_SPEECH_PACING".equals(key)) {
                applyPlaySettings(false,false,true);
            }
        }
    };

    /**
     * The speech helper chooses the notification id and content, and the service promotes itself
     * to the foreground with them; when the notification is cleared, the foreground state and the
     * notification are both removed.
     */
    LiveSpeechHelper.NotificationCallback speechForegroundListener=new LiveSpeechHelper.NotificationCallback() {
        @Override
        public void showNotification(int notify_id, Notification notification) {
            startForeground(notify_id,notification);
        }

        @Override
        public void onNotificationCleared() {stopForeground(true);}
    };
    /**
     * Both helpers control the single foreground state of this service, so whichever helper calls
     * showNotification or cancel last decides whether the service stays in the foreground.
     */
    LiveVideoPlayHelper.NotificationCallback videoForegroundListener=new LiveVideoPlayHelper.NotificationCallback() {
        @Override
        public void showNotification(int notify_id, Notification notification) {
            startForeground(notify_id,notification);
        }

        @Override
        public void cancel() {
            stopForeground(true);
        }

    };

    /**
     * Each callback has its own try, so one failing client does not stop delivery to the others.
     */
    private void notifyStateChanged(int state){
        for (NewsSpeechCallBack newsSpeechCallBack:snapshot(newsCallBacks)
                ) {
            if (newsSpeechCallBack!=null){
                try {
                    newsSpeechCallBack.setPosition(state);

                }catch (RemoteException e){e.printStackTrace();}
            }

        }

    }
    private void notifyRateChanged(float rate,float pitch){
        for (NewsSpeechCallBack newsSpeechCallBack:snapshot(newsCallBacks)
        ) {
            if (newsSpeechCallBack!=null){
                try {
                    newsSpeechCallBack.setVoiceParams(rate,pitch);

                }catch (RemoteException e){e.printStackTrace();}
            }

        }
    }

    /**
     * Unlike the two methods above, this one has no null check; it relies on addNewsSpeechCallback
     * rejecting null.
     */
    private void notifyVolumeChanged(int preValue,int nextValue,boolean increase,boolean decrease){
        for (NewsSpeechCallBack newsSpeechCallBack:snapshot(newsCallBacks)
        ) {
            try {
                newsSpeechCallBack.setPlaybackState(preValue,nextValue,increase,decrease);
            }catch (RemoteException e){e.printStackTrace();}

        }

    }
    /**
     * Reached through the stub's stop() and calls reset() on every news callback.
     */
    private void notifyPlayStopped(){

        for (NewsSpeechCallBack newsSpeechCallBack:snapshot(newsCallBacks)
        ) {
            try {
                newsSpeechCallBack.reset();
            }catch (RemoteException e){e.printStackTrace();}

        }

    }
    private void notifyNewsPlayEnded() {
        for (NewsSpeechCallBack callBack : snapshot(newsCallBacks)) {
            try {
                callBack.skip();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * True when both strings are non-null and one equals or contains the other; for example,
     * "news" and "news today" match, while any null gives false.
     */
    private boolean isSimilarText(String text, String compare) {
        if (text != null && compare != null && (TextUtils.equals(compare, text) || text.contains(compare) || compare.contains(text))) {
            return true;
        }
        return false;
    }

}
