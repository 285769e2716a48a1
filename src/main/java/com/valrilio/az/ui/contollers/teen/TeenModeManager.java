/*
 * Enforces teen-mode limits while a password is stored: a night rest lock from 22:00 to 06:00 and
 * a daily usage cap of 40 minutes, measured on server time. start restores today's usage from
 * storage and registers a foreground listener; coming to the foreground starts a one-minute
 * CountDownTimer whose ticks run checkLock, and going to the background cancels it, so only
 * foreground minutes are counted. checkLock opens TeenDelayActivity (0 for rest, 1 for usage) or
 * finishes it once no lock applies, and persists the running total after every tick. setPassword
 * and clearPassword enter and leave the mode, saving and restoring the push settings and switching
 * home screens.
 */
package com.valrilio.az.ui.contollers.teen;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.app.utils.DateTimeUtils;
import com.valrilio.az.base.core.App;
import com.valrilio.az.biz.net.lifecycle.ForegroundTracker;
import com.valrilio.az.biz.net.lifecycle.LifecycleListenerUtils;
import com.valrilio.az.ui.contollers.menu.SettingsUploader;
import com.valrilio.az.ui.contollers.menu.setting.TipSettingActivity;
import com.valrilio.az.ui.contollers.menu.setting.TipSettingFragment;
import com.valrilio.az.ui.views.tip.ActivityTracker;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.Calendar;

import okhttp3.Call;

public class TeenModeManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created lazily in getInstance with double-checked locking.
     */
    private static TeenModeManager instance;

    /**
     * Set by start and cleared by destroy, so repeated start calls do nothing until destroy runs.
     */
    private boolean started;
    /**
     * Counted one per timer tick while the tick falls on the same server day as dayStartTime.
     */
    private long usageMinutes;  // 今天总使用时间（分钟）
    /**
     * Server time that marks which day usageMinutes belongs to; a tick on another day resets both.
     */
    private long dayStartTime;
    /**
     * Set when a timer is created so its first tick does not count a minute, and cleared at the
     * end of every checkLock.
     */
    private boolean skipNextCheck;

    private final int restStartHour=22;//夜间休息开始时间
    private final int restEndHour=6;
    private static final String KEY_PASSWORD = "teen_password";//保存密码
    private static final String KEY_LOOK_TIME = "teen_look_time";//当天使用时长记录
    private static final String KEY_REST_CHECKED_TIME = "teen_rest_checked_time";
    private static final String KEY_ADDICATION_CHECKED_TIME = "teen_addication_checked_time";
    private static  final  String KEY_PUSH_TEEN="boolean_push_teen";
    private static  final  String KEY_BIFEN_PUSH_TEEN="boolean_bifen_push_teen";

    private final int usageLimitMinutes = 40;//限制使用时间

    private CountDownTimer pollTimer;//每分钟检查定时器
    /**
     * Latest push-toggle request returned by TipSettingActivity.togglePush; destroy cancels it if
     * it is still live.
     */
    private Call pendingCall;


    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25706, new Class[0], Void.TYPE).isSupported)
            return;
        this.started = false;
        // Cancels the timer and drops the listener, so neither ticks nor foreground events reach
        // checkLock afterwards.
        cancelTimer();//取消定时
        ForegroundTracker.getInstance().removeListener(this.listener);//移除监听
        if (this.pendingCall != null && !(this.pendingCall.isCanceled())) {
            this.pendingCall.cancel();//取消任务
        }
    }

    public boolean hasPassword() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25710, new Class[0], Boolean.TYPE);
        if (result.isSupported)
            return (Boolean) result.result;
        // A non-empty stored password is what the whole class reads as teen mode being on.
        return !TextUtils.isEmpty(LocalStorageProvider.settingsStorage().get(KEY_PASSWORD, ""));
    }//有没有设置密码

    public void saveTime(String key) {
        if (PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 25713, new Class[]{String.class}, Void.TYPE).isSupported)
            return;
        // Stores the current server time under the given key; checkLock reads the rest and usage
        // check keys as such timestamps and locks only when they are older than the current
        // window.
        long currentTime = ConfigManager.getServerTime();//获取服务端时间
        LocalStorageProvider.settingsStorage().putAndCommit(key, currentTime);

    }

    private void startTimer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25708, new Class[0], Void.TYPE).isSupported)
            return;
        boolean hasPassword = hasPassword();//获取有没有密码
        // Does nothing if a timer already runs or no password is stored, so a second foreground
        // event cannot start a second timer.
        if (this.pollTimer == null && hasPassword) {
            skipNextCheck = true;
            // Ticks once a minute for up to 2147483647 ms, about 24.8 days, which onFinish
            // ignores.
            this.pollTimer = new CountDownTimer(2147483647L, 1L * 60 * 1000) {

                public static ChangeQuickRedirect changeQuickRedirect;

                public void onTick(long millisUntilFinished) {
                    if (PatchProxy.proxy(new Object[]{new Long(millisUntilFinished)}, this, changeQuickRedirect, false, 25718, new Class[]{Long.TYPE}, Void.TYPE).isSupported)
                        return;
                    checkLock();
                }

                public void onFinish() {
                }
            };
            this.pollTimer.start();
        }

    }

    private void checkLock() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25707, new Class[0], Void.TYPE).isSupported)
            return;
        boolean onLockPage = false;//夜间模式是否锁屏
        boolean onLockPage2 = false;//成瘾模式是否锁屏
        boolean needShowLock = false;
        boolean isLock = false;
        Activity currentPage = getCurrentActivity();//获取当前activity
        // Either lock page already showing means no new lock screen is started for rest or usage
        // on this tick.
        if (currentPage instanceof TeenPasswordActivity || currentPage instanceof TeenDelayActivity) {
            onLockPage = true;//当夜间模式锁屏
            onLockPage2 = true;//当成瘾模式锁屏
        }

        long lastCheckedTime = LocalStorageProvider.settingsStorage().get(KEY_REST_CHECKED_TIME, 0L);//获取夜间模式上次验证时间
        Calendar restCalendar = Calendar.getInstance();//获取夜间模式参数
        restCalendar.setTimeInMillis(ConfigManager.getServerTime());
        int currentHour = restCalendar.get(Calendar.HOUR_OF_DAY);
        // Builds today's 22:00 from the server time as the start of the rest window.
        restCalendar.set(Calendar.HOUR_OF_DAY, restStartHour);
        restCalendar.set(Calendar.MINUTE, 0);
        restCalendar.set(Calendar.SECOND, 0);
        restCalendar.set(Calendar.MILLISECOND, 0);

        // Before 06:00 the window began at 22:00 the day before: at 03:00 the threshold becomes
        // yesterday's 22:00, and a rest check stored earlier than that locks.
        if (currentHour >= 0 && currentHour < restEndHour) { // 0~6点按前一天22点判断
            restCalendar.add(Calendar.DAY_OF_MONTH, -1);
            if (lastCheckedTime < restCalendar.getTimeInMillis()) {
                isLock = true;
                if (!onLockPage) {
                    TeenDelayActivity.start(App.getContext(), 0);
                }
            }
        } else if (currentHour >= 22 && currentHour <= 23) { // 22~23点的锁定
            // At 22:00 or 23:00 the threshold is today's 22:00; hours 6 to 21 fall through both
            // branches and never set a rest lock.
            if (lastCheckedTime < restCalendar.getTimeInMillis()) {
                isLock = true;
                if (!onLockPage) {
                    TeenDelayActivity.start(App.getContext(), 0);
                }
            }
        }

        //1.首先判断夜间状态是否锁定
        //2.判断是不是新一天
        //3.成瘾锁屏是否锁定
        long now = ConfigManager.getServerTime();//成瘾模式做的事情
        if (DateTimeUtils.isSameDay(dayStartTime, now)) {
            // 同一天，累计使用时间
            if (!skipNextCheck) {
                usageMinutes++;
            }
            long lastAddictionCheck = LocalStorageProvider.settingsStorage().get(KEY_ADDICATION_CHECKED_TIME, 0L);
            // Locks on the 41st counted minute and after, unless a usage check was already stored
            // for today; the usage screen is not opened over a rest lock, which takes priority.
            if (usageMinutes > usageLimitMinutes && !DateTimeUtils.isSameDay(lastAddictionCheck, now)) {
                if (!onLockPage2 && !isLock) {
                    TeenDelayActivity.start(App.getContext(), 1);
                }
                needShowLock = true;
            } else {
                needShowLock = isLock;
            }
        } else {
            // A new server day restarts the count from zero at this tick, and only the rest lock
            // can apply.
            usageMinutes = 0;
            dayStartTime = now;
            needShowLock = isLock;
        }
        // Persists as "dayStartTime-usageMinutes", e.g. start 1000 with 12 minutes gives
        // "1000-12", which start splits back apart.
        LocalStorageProvider.settingsStorage().putAndCommit(KEY_LOOK_TIME, dayStartTime + "-" + usageMinutes);

        skipNextCheck = false;
        // 退出页面
        if (currentPage instanceof TeenDelayActivity && !needShowLock) {
            currentPage.finish();
        }
    }

    private Activity getCurrentActivity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25716, new Class[0], Activity.class);
        if (result.isSupported)
            return (Activity) result.result;
        return ActivityTracker.getInstance().getTopActivity();
    }

    public static TeenModeManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 25704, new Class[0], TeenModeManager.class);
        if (result.isSupported)
            return (TeenModeManager) result.result;
        if (instance == null) {
            synchronized (TeenModeManager.class) {
                // Checked again inside the lock so two threads racing past the first check create
                // only one instance.
                if (instance == null) {
                    instance = new TeenModeManager();
                }
            }
        }
        return instance;
    }//单例实例化

    private void stopChecking() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25715, new Class[0], Void.TYPE).isSupported)
            return;
        cancelTimer();
    }

    private void startChecking() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25714, new Class[0], Void.TYPE).isSupported)
            return;
        startTimer();
    }

    private void cancelTimer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25709, new Class[0], Void.TYPE).isSupported)
            return;
        if (this.pollTimer != null) {
            this.pollTimer.cancel();
            this.pollTimer = null;
        }
    }

    public void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25705, new Class[0], Void.TYPE).isSupported)
            return;
        if (started) {
            return;
        }
        started = true;
        // Restores today's count if the stored day matches the server day; a different day resets
        // it.
        String saveTime = LocalStorageProvider.settingsStorage().get(KEY_LOOK_TIME, "");
        try {
            String[] info = saveTime.split("-");
            if (DateTimeUtils.isSameDay(Long.parseLong(info[0]), ConfigManager.getServerTime())) {
                dayStartTime = Long.parseLong(info[0]);
                usageMinutes = Long.parseLong(info[1]);
            } else {
                dayStartTime = ConfigManager.getServerTime();
                usageMinutes = 0;
            }
        } catch (Exception e) {
            dayStartTime = ConfigManager.getServerTime();
            usageMinutes = 0;
        }
        // Removed before being added, so the listener is registered afresh on each start.
        ForegroundTracker.getInstance().removeListener(this.listener);
        ForegroundTracker.getInstance().addListener(this.listener);

        // Any previous timer is dropped first, because startTimer only creates one when pollTimer
        // is null.
        cancelTimer();
        startTimer();
    }

    private TeenModeManager() {

    }

    /**
     * Ties checking to foreground state: onForeground starts the timer when a password exists, and
     * onBackground cancels it.
     */
    ForegroundTracker.ForegroundListener listener = new ForegroundTracker.ForegroundListener() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onForeground()

        {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25719, new Class[0], Void.TYPE).isSupported)
                return;
            TeenModeManager.this.startChecking();
        }

        @Override
        public void onBackground()

        {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25720, new Class[0], Void.TYPE).isSupported)
                return;
            TeenModeManager.this.stopChecking();
        }

        @Override
        public void setResumeTime(long seconds)

        {
            LifecycleListenerUtils.notifyResumeTime(this, seconds);
        }

        @Override
        public void setTag(String name)

        {

        }

        @Override
        public boolean shouldTrack(Activity activity, boolean foreground)

        {
            return true;
        }

        @Override
        public void onLaunch()

        {
            LifecycleListenerUtils.notifyLaunch(this);
        }
    };

    public void clearPassword() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25712, new Class[0], Void.TYPE).isSupported)
            return;
        // Resets the password and both check times, and empties the stored usage so the next start
        // begins at zero.
        LocalStorageProvider.settingsStorage().putAndCommit(KEY_PASSWORD, "");
        LocalStorageProvider.settingsStorage().putAndCommit(KEY_REST_CHECKED_TIME, 0L);
        LocalStorageProvider.settingsStorage().putAndCommit(KEY_ADDICATION_CHECKED_TIME, 0L);
        LocalStorageProvider.settingsStorage().putAndCommit(KEY_LOOK_TIME, "");

        // Restores the push settings saved on entry before the normal home screen is launched.
        syncPushSettings(false); // 关闭青少年模式
        usageMinutes = 0;
        cancelTimer();
        TeenModeHelper.getInstance().startMain(App.getContext());

    } //清楚密码

    public void setPassword(String psw) {
        if (PatchProxy.proxy(new Object[]{psw}, this, changeQuickRedirect, false, 25711, new Class[]{String.class}, Void.TYPE).isSupported)
            return;
        // Stored before startTimer, whose hasPassword check would otherwise refuse to create the
        // timer.
        LocalStorageProvider.settingsStorage().putAndCommit(KEY_PASSWORD, psw);
        syncPushSettings(true); // 打开青少年模式
        startTimer();
        TeenModeHelper.getInstance().startTeenMain(App.getContext());

    } //设置密码

    /**
     * On entry, copies the current push and score-push flags into the teen keys and turns both
     * off; on exit, turns each back on only if its saved copy is true, with true as the default
     * when nothing was saved.
     */
    private void syncPushSettings(boolean syncToTeen) {
        if (PatchProxy.proxy(new Object[]{new Byte((byte) (syncToTeen ? 1 : 0))}, this, changeQuickRedirect, false, 25717, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported)
            return;
        // 同步推送设置
        if (syncToTeen) {
            boolean oldPush = LocalStorageProvider.settingsStorage().get("setting_boolean_push", true);
            LocalStorageProvider.settingsStorage().putAndCommit(TeenModeManager.KEY_PUSH_TEEN, oldPush);
            LocalStorageProvider.settingsStorage().putAndCommit("setting_boolean_push", false);

            if(oldPush) // 关闭设置项
                pendingCall = TipSettingActivity.togglePush(false, pendingCall, false);

            boolean oldScorePush = LocalStorageProvider.settingsStorage().get("setting_boolean_bifen_push", true);
            LocalStorageProvider.settingsStorage().putAndCommit(TeenModeManager.KEY_BIFEN_PUSH_TEEN, oldScorePush);
            if (oldScorePush) {
                LocalStorageProvider.settingsStorage().putAndCommit("setting_boolean_bifen_push", false);
                TipSettingFragment.updateScorePushState(); // 关闭按钮状态
            }

        } else {
            boolean oldPushTeen = LocalStorageProvider.settingsStorage().get(TeenModeManager.KEY_PUSH_TEEN, true);
            if (oldPushTeen) { // 开启
                LocalStorageProvider.settingsStorage().putAndCommit("setting_boolean_push", true);
                pendingCall = TipSettingActivity.togglePush(true, pendingCall, false);
            }

            boolean oldScorePushTeen = LocalStorageProvider.settingsStorage().get(TeenModeManager.KEY_BIFEN_PUSH_TEEN, true);
            if (oldScorePushTeen) {
                LocalStorageProvider.settingsStorage().putAndCommit("setting_boolean_bifen_push", true);
                TipSettingFragment.updateScorePushState(); // 打开按钮状态
            }
        }
        // Runs after either branch so the changed settings get uploaded.
        SettingsUploader.scheduleUpload();
    }
}
