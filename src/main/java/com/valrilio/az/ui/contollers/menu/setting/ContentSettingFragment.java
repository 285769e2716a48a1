/*
 * Shows the content-display preference screen and reacts to changes in the settings storage. One
 * listener is registered in onCreate and removed in onDestroy. It branches on the changed key,
 * reads the new value back from storage, applies any side effect for that key (push tags, score
 * tip reset, toast) and reports a "click setting item" statistic. onResume records the entry time
 * and reports page entry. onStop reports page exit with the time elapsed since that entry.
 */
package com.valrilio.az.ui.contollers.menu.setting;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.biz.db.dao.PushTagDao;
import com.valrilio.az.biz.helper.ScoreTipHelper;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.push.notice.PushManager;
import com.valrilio.az.ui.contollers.common.base.BasePreferenceFragment;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.FeatureFlags;
import com.valrilio.app.utils.PreferenceUtils;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

public class ContentSettingFragment extends BasePreferenceFragment {

    /**
     * Keys that match none of the branches below are ignored. Each branch reads the value through
     * settingsStorage rather than the sharedPreferences argument, with a default per key.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener() {

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if ("setting_boolean_video".equals(key)) {
                // The default is false here and for the score key, but true for the three danmu
                // and effects keys below, so a missing value means off for the first two and on
                // for the rest.
                boolean isOn = LocalStorageProvider.settingsStorage().get("setting_boolean_video", false);
                // A new DAO is built on each change of this key and is not kept.
                PushTagDao pushTagDao = new PushTagDao(getApplicationContext());
                if (isOn) {
                    PreferenceUtils.onEvent(getApplicationContext(), "click_setting_record_priority_on");
                    pushTagDao.addType3TagIfMissing("录像优先");
                } else {
                    PreferenceUtils.onEvent(getApplicationContext(), "click_setting_record_priority_off");
                    pushTagDao.deleteTag("录像优先");
                }
                // This runs after the tag has been added or deleted, so the restore sees the
                // updated tag set.
                PushManager.getInstance().restorePushTags();

                StatisticsReporter.trackEvent(PAGE_NAME, "点击设置项",
                        new StatisticsParams().setName("视频页默认显示录像").setType(isOn ? "操作开启" : "操作关闭"));
            } else if ("setting_boolean_isShowLiveRecordScore".equals(key)) {
                boolean showScore = LocalStorageProvider.settingsStorage().get(key, false);
                if (showScore) {
                    // The score tip is reset only when showing scores is switched on. Switching it
                    // off shows a toast instead.
                    ScoreTipHelper.resetScoreTip();
                    PreferenceUtils.onEventWithLabel(getApplicationContext(), "setting_click_show_over_score", "显示已结束比分");
                } else {
                    PreferenceUtils.onEventWithLabel(getApplicationContext(), "setting_click_show_over_score", "不显示已结束比分");
                    ToastUtils.showToast(App.getContext(), "已关闭比分显示，将不再显示比分信息");
                }

                StatisticsReporter.trackEvent(PAGE_NAME, "点击设置项",
                        new StatisticsParams().setName("赛程显示比分").setType(showScore ? "操作开启" : "操作关闭"));
            } else if ("setting_boolean_default_open_danmu".equals(key)) {

                boolean isShowDanmu = LocalStorageProvider.settingsStorage().get(key, true);
                if (isShowDanmu) {
                    //弹幕默认点亮
                    StatisticsReporter.trackEvent("综合内页", "开启弹幕", null);
                } else {
                    //弹幕默认熄灭
                    StatisticsReporter.trackEvent("综合内页", "关闭弹幕", null);
                }

                StatisticsReporter.trackEvent(PAGE_NAME, "点击设置项", new StatisticsParams().setName("直播页显示弹幕").
                        setType(isShowDanmu ? "操作开启" : "操作关闭"));
            } else if (TextUtils.equals(key, "setting_default_short_video_open_danmu")) {

                boolean isOpen = LocalStorageProvider.settingsStorage().get(key, true);
                StatisticsReporter.trackEvent(PAGE_NAME, "点击设置项",
                        new StatisticsParams().setName("短视频显示弹幕").setType(isOpen ? "操作开启" : "操作关闭"));

            } else if (TextUtils.equals(key, "setting_default_live_open_football_effects")) {

                boolean isOpen = LocalStorageProvider.settingsStorage().get(key, true);
                StatisticsReporter.trackEvent(PAGE_NAME, "点击设置项",
                        new StatisticsParams().setName("直播间显示事件特效").setType(isOpen ? "操作开启" : "操作关闭"));
            }
        }

    };

    /**
     * Set in onResume and read in onStop to work out how long the page was shown.
     */
    private long enterTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.content_preference);
        // findPreference must find this key in content_preference, or the setVisible call throws.
        if (FeatureFlags.isSupported()) {
            findPreference("setting_int_headline_num").setVisible(false);
        }
        // Registered when the fragment is created and removed in onDestroy.
        LocalStorageProvider.settingsStorage().register(preferenceListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This matches the register call in onCreate, so the listener does not outlive the
        // fragment.
        LocalStorageProvider.settingsStorage().unregister(preferenceListener);
    }

    public static final String PAGE_NAME = "内容显示";

    @Override
    public void onResume() {
        super.onResume();
        enterTime = System.currentTimeMillis();
        //统计页面进入次数
        StatisticsReporter.trackPageEvent(PAGE_NAME, "进入页面", new StatisticsParams()
                .setFrom("设置页"));
    }

    @Override
    public void onStop() {
        super.onStop();
        // The duration covers the time from the most recent onResume to this stop.
        String duration = StatisticsReporter.formatDuration(enterTime, System.currentTimeMillis());
        //统计页面退出情况
        StatisticsReporter.trackPageEvent(PAGE_NAME, "退出页面", new StatisticsParams()
                .setFrom("设置页")
                .setDuration(duration));
    }
}
