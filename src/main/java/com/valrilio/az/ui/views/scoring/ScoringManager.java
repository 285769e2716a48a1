/*
 * Singleton that collects goal and red-card records into a bounded, newest-first queue, shares
 * that queue with registered floating views, and plays sounds or vibrations according to the
 * user's settings. Records arrive as a GoalEvent on the main thread. receiveData passes them to
 * enqueueScorings, which trims the oldest entries, and then refreshes the views that are showing.
 * Settings are read once in the constructor and kept current by a preference listener. A
 * one-second dismiss task either reports the popup as still shown or clears the queue, and moving
 * to the background also clears it.
 */
package com.valrilio.az.ui.views.scoring;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;

import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.biz.net.lifecycle.ForegroundTracker;
import com.valrilio.az.entries.event.GoalEvent;
import com.valrilio.az.entries.live.MatchScorningInfo;
import com.valrilio.az.ui.contollers.live.all.helper.EventUpdateManager;
import com.valrilio.app.utils.SoundPlayer;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ScoringManager {

    /**
     * Indexed by the home and away voice settings, so positions 0 to 6 must match the "score_N"
     * keys loaded in initSettings; isValidScoreIndex guards the index.
     */
    private static final String[] scoreSoundKeys = {
            "score_0", "score_1", "score_2", "score_3",
            "score_4", "score_5", "score_6"};

    /**
     * The holder defers construction until the first call, and that first call has side effects:
     * it registers with EventBus, the settings storage and ForegroundTracker.
     */
    public static ScoringManager getInstance() {
        return InstanceHolder.instance;
    }

    public static class InstanceHolder {
        public static ScoringManager instance = new ScoringManager();
    }

    private SoundPlayer soundPool;
    private Vibrator vibrator;
    private AudioManager audioManager;

    /**
     * Head holds the newest record, and enqueueScorings caps the size at maxHistory.
     * getScoringQueue returns this same list, so views read and see changes to the live queue.
     */
    private LinkedList<MatchScorningInfo> scoringQueue = new LinkedList<>();
    private List<FloatScoringView> floatViews = new ArrayList<>();
    private ScoringSettings settings;

    /**
     * Bound to the main looper, so dismissTask runs on the same thread as MAIN-mode EventBus
     * delivery.
     */
    private Handler handler;

    /**
     * Cached copies of the stored preferences, so the play path does not read storage on every
     * record.
     */
    public static class ScoringSettings {
        boolean goalSound;// 所有比赛的进球提示音
        boolean goalShake;// 所有比赛的进球震动提示
        boolean basketballGoalSound;// 所有比赛的篮球进球提示音
        boolean basketballGoalShake;// 所有比赛的篮球进球震动提示
        boolean goalPopup;// 所有比赛的进球提示弹框
        boolean redCardSound;// 所有比赛的红卡提示音
        boolean redCardShake;// 所有比赛的红卡提示震动
        boolean redCardPopup;// 所有比赛的红卡提示弹窗
        /**
         * Index into scoreSoundKeys; the defaults are 0 for home and 1 for away, so the two sides
         * start with different clips.
         */
        int homeScoreVoice;// 主队队伍语音
        int awayScoreVoice;// 客队队伍语音

        ScoringSettings() {
        }
    }

    private ScoringManager() {
        initSettings();

        EventBus.getDefault().register(this);

        LocalStorageProvider.settingsStorage().register(preferenceListener);

        handler = new Handler(Looper.getMainLooper());

        ForegroundTracker.getInstance().addListener(netCallback);
    }

    private void initSettings() {
        // The keys given here are the ones play() is later called with: "score_0" to "score_6",
        // "red" and "basketball".
        soundPool = new SoundPlayer(9, 2)
                .configure(4)
                .load(App.getContext(), "score_0", R.raw.score_0)
                .load(App.getContext(), "score_1", R.raw.score_1)
                .load(App.getContext(), "score_2", R.raw.score_2)
                .load(App.getContext(), "score_3", R.raw.score_3)
                .load(App.getContext(), "score_4", R.raw.score_4)
                .load(App.getContext(), "score_5", R.raw.score_5)
                .load(App.getContext(), "score_6", R.raw.score_6)
                .load(App.getContext(), "red", R.raw.red_card)
                .load(App.getContext(), "basketball", R.raw.basketball_goal);
        vibrator = (Vibrator) App.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        audioManager = (AudioManager) App.getContext().getSystemService(Context.AUDIO_SERVICE);

        settings = new ScoringSettings();

        // Defaults: goal sound and both popups are on, while every shake option and the red-card
        // sound are off.
        settings.goalSound = LocalStorageProvider.settingsStorage().get("setting_boolean_all_goal_sound", true);
        settings.goalShake = LocalStorageProvider.settingsStorage().get("setting_boolean_all_goal_shake", false);
        settings.goalPopup = LocalStorageProvider.settingsStorage().get("setting_boolean_all_goal_popup", true);
        settings.redCardPopup = LocalStorageProvider.settingsStorage().get("setting_boolean_all_red_card_popup", true);

        settings.redCardSound = LocalStorageProvider.settingsStorage().get("setting_boolean_all_red_sound", false);
        settings.redCardShake = LocalStorageProvider.settingsStorage().get("setting_boolean_all_red_shake", false);

        settings.basketballGoalSound = LocalStorageProvider.settingsStorage().get("setting_boolean_all_basketball_goal_sound", true);
        settings.basketballGoalShake = LocalStorageProvider.settingsStorage().get("setting_boolean_all_basket_goal_shake", false);
        settings.homeScoreVoice = LocalStorageProvider.settingsStorage().get("setting_int_all_tip_home_scope_voice", 0);
        settings.awayScoreVoice = LocalStorageProvider.settingsStorage().get("setting_int_all_tip_visit_scope_voice", 1);
    }

    /**
     * Only views currently showing are refreshed; hidden ones keep their old content until shown.
     */
    private void refreshFloatViews() {
        for (FloatScoringView floatView : floatViews) {
            if (floatView.isShowing()) {
                floatView.refresh();
            }
        }
    }

    public SoundPlayer getSoundPool() {
        return soundPool;
    }

    public boolean isRedCardPopup() {
        return settings.redCardPopup;
    }

    public boolean isGoalPopup() {
        return settings.goalPopup;
    }

    /**
     * Both fields are left null, and nothing here reloads them, because initSettings runs only
     * from the constructor.
     */
    public void release() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }
    }

    public void resumeDismissTimer() {
        scheduleDismiss();
    }

    public void refreshDismissTimer() {
        scheduleDismiss();
    }

    /**
     * INVISIBLE keeps each child's layout space. This applies to every registered view, whether it
     * is showing or not.
     */
    public void updateVisibility() {
        for (FloatScoringView value : floatViews) {
            for (int i = 0; i < value.getChildCount(); i++) {
                View child = value.getChildAt(i);
                child.setVisibility(settings.goalPopup ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveData(GoalEvent event) {
        enqueueScorings(event.mGoals);
        refreshFloatViews();
    }

    /**
     * Each record goes to the head, and when the size has reached maxHistory the tail is dropped
     * first. Example: a full queue of 100 receives [a, b, c], stays at 100 and ends as c, b, a,
     * followed by older items, because later list entries end up nearer the head.
     */
    public void enqueueScorings(List<MatchScorningInfo> mInfos) {
        for (int i = 0; i < mInfos.size(); i++) {
            if (scoringQueue.size() >= maxHistory) {
                scoringQueue.removeLast();
            }
            scoringQueue.addFirst(mInfos.get(i));
        }
    }


    public void clearQueue() {
        scoringQueue.clear();
    }

    /**
     * Static and read on every insert, so a change applies to the next enqueue without trimming
     * entries already queued.
     */
    public static int maxHistory = 100;

    SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener() {

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Each branch rereads its key with the same default used in initSettings, so a removed
            // key falls back to the same value.
            if (TextUtils.equals(key, "setting_boolean_all_goal_sound")) {
                settings.goalSound = LocalStorageProvider.settingsStorage().get("setting_boolean_all_goal_sound", true);
            }
            if (TextUtils.equals(key, "setting_boolean_all_goal_shake")) {
                settings.goalShake = LocalStorageProvider.settingsStorage().get("setting_boolean_all_goal_shake", false);
            }
            // A popup change also updates child visibility right away instead of waiting for the
            // next refresh.
            if (TextUtils.equals(key, "setting_boolean_all_goal_popup")) {
                settings.goalPopup = LocalStorageProvider.settingsStorage().get("setting_boolean_all_goal_popup", true);
                updateVisibility();
            }
            if (TextUtils.equals(key, "setting_boolean_all_red_sound")) {
                settings.redCardSound = LocalStorageProvider.settingsStorage().get("setting_boolean_all_red_sound", false);
            }
            if (TextUtils.equals(key, "setting_boolean_all_red_shake")) {
                settings.redCardShake = LocalStorageProvider.settingsStorage().get("setting_boolean_all_red_shake", false);
            }
            if (TextUtils.equals(key, "setting_boolean_all_basketball_goal_sound")) {
                settings.basketballGoalSound = LocalStorageProvider.settingsStorage().get("setting_boolean_all_basketball_goal_sound", true);
            }
            if (TextUtils.equals(key, "setting_boolean_all_basket_goal_shake")) {
                settings.basketballGoalShake = LocalStorageProvider.settingsStorage().get("setting_boolean_all_basket_goal_shake", false);
            }
            // The two voice keys are exclusive, so one change event updates at most one of them.
            if ("setting_int_all_tip_home_scope_voice".equals(key)) {
                settings.homeScoreVoice = LocalStorageProvider.settingsStorage().get("setting_int_all_tip_home_scope_voice", 0);
            } else if ("setting_int_all_tip_visit_scope_voice".equals(key)) {
                settings.awayScoreVoice = LocalStorageProvider.settingsStorage().get("setting_int_all_tip_visit_scope_voice", 1);
            }
            if (TextUtils.equals(key, "setting_boolean_all_red_card_popup")) {
                settings.redCardPopup = LocalStorageProvider.settingsStorage().get("setting_boolean_all_red_card_popup", true);
            }
        }
    };

    /**
     * Used only by simulateGoal, to vary the fake score and type.
     */
    int goalCount = 0;

    private Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            // If any view is still showing, the queue is kept and the task is not reposted;
            // another scheduleDismiss call is needed to check again.
            for (FloatScoringView floatView : floatViews) {
                if (floatView.isShowing()) {
                    EventUpdateManager.getInstance().onScoringShown();
                    refreshFloatViews();
                    return;
                }
            }
            // Reached only when no view is showing: history is dropped and EventUpdateManager is
            // told the queue was cleared.
            scoringQueue.clear();
            EventUpdateManager.getInstance().onScoringCleared();
        }
    };

    /**
     * Only onBackground does work. shouldTrack returns true for every activity, so all transitions
     * are reported.
     */
    ForegroundTracker.ForegroundListener netCallback = new ForegroundTracker.ForegroundListener() {

        @Override
        public void onBackground() {
            // 进入后台后清空列表
            scoringQueue.clear();
        }

        @Override
        public boolean shouldTrack(Activity activity, boolean isExitActivity) {
            return true;
        }

        @Override
        public void onForeground() {

        }

        @Override
        public void setTag(String entry) {

        }

        @Override
        public void onLaunch() {
        }

        @Override
        public void setResumeTime(long time) {
        }
    };

    /**
     * 模拟一条进球数据
     */
    public void simulateGoal() {
        // The home score equals the counter and the away score is fixed at "10". The type cycles
        // 2, 3, 1 as the counter goes 1, 2, 3.
        goalCount++;
        MatchScorningInfo info = new MatchScorningInfo();
        info.setAwayScore("10");
        info.setHomeScore(String.valueOf(goalCount));
        info.setMatchTime("10'");
        info.setType(goalCount % 3 + 1);
        info.setAwayTeam("日本");
        info.setHomeTeam("中国");
        ArrayList<MatchScorningInfo> list = new ArrayList<>();
        list.add(info);
        // Goes through receiveData, so the simulated record takes the same queue and refresh path
        // as a real event.
        receiveData(new GoalEvent(list));
    }

    public void scheduleDismiss() {
        // Removing before posting leaves at most one pending task, so each call restarts the
        // delay. Example: calls at 0 ms and 600 ms give a single run at 1600 ms.
        handler.removeCallbacks(dismissTask);
        handler.postDelayed(dismissTask, 1000);
    }

    public LinkedList<MatchScorningInfo> getScoringQueue() {
        return scoringQueue;
    }

    public void unregisterView(FloatScoringView floatView) {
        floatViews.remove(floatView);
    }

    public void registerView(FloatScoringView floatView) {
        // Duplicate registration is ignored; each new view gets its own ScoringAdapter.
        if (floatViews.contains(floatView))
            return;
        floatView.setAdapter(new ScoringAdapter());
        floatViews.add(floatView);
    }

    /**
     * Nothing plays unless the given view is showing and allows notification. The volume drops to
     * 0.6 while other music is active and is 1.0 otherwise.
     */
    public void playScoringSound(MatchScorningInfo info, FloatScoringView v) {
        if (!v.isShowing()) {
            return;
        }
        if (!v.canNotify()) {
            return;
        }
        float volume = audioManager.isMusicActive() ? .6f : 1.0f;
        soundPool.setVolume(volume);
        // The red-card check comes first, so a record that is a red card never reaches the goal
        // branches even if it also matches them. A record that matches no branch gives no
        // feedback.
        if (info.isRedCard()) {
            if (settings.redCardShake) {
                vibrator.vibrate(500);
            }
            if (settings.redCardSound) {
                soundPool.play("red", false);
            }
        } else if (info.isAwayScoring()) {
            //客队进球
            if (settings.goalSound) {
                // An out-of-range voice index silently skips the sound, while the shake below
                // still runs.
                if (isValidScoreIndex(settings.awayScoreVoice)) {
                    soundPool.play(scoreSoundKeys[settings.awayScoreVoice], false);
                }
            }
            if (settings.goalShake) {
                vibrator.vibrate(500);
            }
        } else if (info.isHomeScoring()) {
            //主队进球
            if (settings.goalSound) {
                if (isValidScoreIndex(settings.homeScoreVoice)) {
                    soundPool.play(scoreSoundKeys[settings.homeScoreVoice], false);
                }
            }
            if (settings.goalShake) {
                vibrator.vibrate(500);
            }
        } else if (info.isBasketballHomeScoring()) {
            //主队进球
            if (settings.basketballGoalSound) {
                // Home and away basketball scores share one clip and cannot be told apart by
                // sound.
                soundPool.play("basketball", false);
            }
            if (settings.basketballGoalShake) {
                vibrator.vibrate(500);
            }
        } else if (info.isBasketballAwayScoring()) {
            //客队进球
            if (settings.basketballGoalSound) {
                soundPool.play("basketball", false);
            }
            if (settings.basketballGoalShake) {
                vibrator.vibrate(500);
            }
        }
    }

    /**
     * 是否为有效的语音索引
     *
     * @param position 语音索引
     */
    private boolean isValidScoreIndex(int position) {
        // With seven keys, valid positions are 0 through 6.
        return position >= 0 && position < scoreSoundKeys.length;
    }
}
