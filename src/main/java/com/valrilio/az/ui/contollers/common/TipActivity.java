/*
 * Shows a full-screen match reminder for the OPRecord passed in the intent, with its title and a
 * countdown that refreshes once per second. The handler drives both the countdown and a
 * three-minute timeout. startAlarm plays the chosen sound or vibrates, and stopAlarm undoes the
 * alarm, the wake lock and the keep-screen-on flag. stopAlarm runs at the timeout and again in
 * onDestroy, so every step in it checks its own state. The confirm button opens the match detail
 * and the cancel button just closes the screen.
 */
package com.valrilio.az.ui.contollers.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.Vibrator;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.valrilio.az.R;
import com.valrilio.az.biz.db.tables.OPRecord;
import com.valrilio.az.entries.Statistics;
import com.valrilio.az.ui.contollers.common.base.BaseActivity;
import com.valrilio.az.ui.contollers.common.base.NoThemeActivity;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.detail.DetailLauncher;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;
import com.valrilio.az.utils.voice.AlarmSoundResolver;
import com.valrilio.az.utils.voice.MusicPlay;

public class TipActivity extends BaseActivity implements NoThemeActivity {
    /**
     * Key for the serialized OPRecord; if it is absent, onCreate finishes right away.
     */
    public static final String EXTRA_TIP = "tip_extra";
    public static final String EXTRA_OPERATION_RECORD_ID = "intent_int_OperationRecord_id";

    private View cancelButton;
    private View sureButton;

    private TextView infoTextView;
    private TextView timeTextView;

    private OPRecord record;

    /**
     * Set only in onDestroy; it stops the countdown message from posting itself again.
     */
    private boolean finished = false;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Remaining milliseconds until the match; zero or below shows the started text
                // instead of a countdown.
                int msgRound = (int) (record.getMatchTime() - System.currentTimeMillis());
                if (msgRound <= 0) {
                    timeTextView.setText("比赛已经开始");
                } else {
                    // Integer division truncates, so 125,500 ms left gives second=125, min=2,
                    // sec=5, shown as 2 minutes 5 seconds.
                    int second = msgRound / 1000;
                    int min = second / 60;
                    int sec = second % 60;
                    timeTextView.setText("比赛" + min + "分" + sec + "秒后开始");
                }
                // Re-posts itself every 1000 ms, so the text keeps updating after the match
                // starts, until onDestroy sets finished.
                if (!finished) {
                    sendEmptyMessageDelayed(1, 1000);
                }
            } else {
                stopAlarm();
            }
        }
    };
    private Vibrator vibrator;
    private MusicPlay musicPlay;
    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tip);
        // A missing record returns before any view, alarm or wake lock is set up.
        record = (OPRecord) getIntent().getSerializableExtra(EXTRA_TIP);
        if (record == null) {
            finish();
            return;
        }
        cancelButton = findViewById(R.id.tip_cancle_button);
        sureButton = findViewById(R.id.tip_sure_button);

        infoTextView = (TextView) findViewById(R.id.tip_info_textView);
        timeTextView = (TextView) findViewById(R.id.tip_time_textView);

        // The title is rendered as HTML, so markup in it formats the text.
        infoTextView.setText(Html.fromHtml(record.getTitle()));

        cancelButton.setOnClickListener(clickListener);
        sureButton.setOnClickListener(clickListener);

        // The first tick runs at once so the time text is filled before the first one-second delay
        // passes.
        handler.sendEmptyMessage(1);

        startAlarm(getApplicationContext());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // 保持屏幕不锁屏

        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // The screen-dim wake lock with ACQUIRE_CAUSES_WAKEUP turns the screen on if it was off.
        // The delayed message 100 fires after 3 × 60 × 1000 = 180,000 ms, and stopAlarm releases
        // the lock then.
        wakeLock = this.powerManager.newWakeLock(
                PowerManager.SCREEN_DIM_WAKE_LOCK
                        | PowerManager.ACQUIRE_CAUSES_WAKEUP, "TipAlarm");
        // 点亮屏幕
        wakeLock.acquire();
        // 3分钟后停止提醒
        handler.sendEmptyMessageDelayed(100, 3 * 60 * 1000);
    }

    @Override
    public void adjustStatusBarNavigationBarColor(boolean change) {

    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Cancel only finishes, and onDestroy then stops the alarm. Confirm first tries the
            // record's detail URL as a local page, falls back to DetailLauncher if that returns
            // false, and finishes in both cases.
            if(v == cancelButton) {
                finish();
            } else if(v == sureButton) {
                DetailParam param = new DetailParam(record);
                if(!WebToAppPage.openLocalPage(TipActivity.this, param.getDetailUrl(), null)) {
                    DetailLauncher.launch(new DetailLauncher.DetailLauncherBuilder().setContext(TipActivity.this).setDetailParam(param).build());
                }
                finish();
            }
        }
    };

    @Override
    public void onDestroy() {
        finished = true;
        // Clears both the pending tick and the three-minute timeout, so neither runs after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
        stopAlarm();
        super.onDestroy();
    }

    @Override
    public boolean locked() {
        return true;
    }

    @Override
    public Statistics onStatistics() {
        return null;
    }

    public static final String ACTION_PLAY_STATUS_CHANGED = "com.valrilio.az.alarm.PLAY_STATUS_CHANGED_ACTION";
    public static final String ACTION_ALARM_START = "com.valrilio.az.alarm.start";
    public static final String ACTION_ALARM_STOP = "com.valrilio.az.alarm.stop";
    public static final String ACTION_ALARM = "com.valrilio.az.alarm.action";

    /**
     * The sound name comes from settings and defaults to "alarm0". The value "vibrate" selects
     * vibration; any other name is resolved to a sound URI and looped, and a start broadcast is
     * sent.
     */
    public void startAlarm(Context context) {
        String name = LocalStorageProvider.settingsStorage().get("setting_sting_clock_voice_name",
                "alarm0");
        if ("vibrate".equals(name)) {
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            long[] pattern = {1000, 2000, 3000, 4000};
            // After one pass through the pattern, vibration repeats from index 3 until stopAlarm
            // calls cancel().
            vibrator.vibrate(pattern, 3);
        } else {
            musicPlay = new MusicPlay(context, new Uri[]{AlarmSoundResolver.getSoundUri(context, name)});
            musicPlay.setPlayType(MusicPlay.PlayType.SINGLE_LOOP);
            musicPlay.play(0);
            sendPlayStatus(ACTION_ALARM_START);
        }
    }

    /**
     * Exceptions are printed and swallowed so cleanup cannot break onDestroy. The isHeld check
     * keeps a second call from releasing the lock twice, and the stop broadcast is sent only while
     * music is still playing.
     */
    private void stopAlarm() {
        try {
            if (musicPlay != null && musicPlay.isPlaying()) {
                sendPlayStatus(ACTION_ALARM_STOP);
            }
            if (musicPlay != null) {
                musicPlay.stop();
            }
            if (vibrator != null) {
                vibrator.cancel();
            }
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendPlayStatus(String status) {
        // The status extra carries either the start or the stop action string.
        sendBroadcast(new Intent(ACTION_PLAY_STATUS_CHANGED).putExtra("status", status));
    }
}
