/*
 * Screen for notification settings: the push master switch, score-change push, floating messages
 * and adding matches to the calendar, with a guide row and TipSettingFragment below. onCreate
 * binds the views, reads push_score and sys_push_voice from the server config and adds the
 * fragment. onResume runs refreshSwitches and refreshPushTip, so the screen follows stored
 * settings and the current notification permission. A click flips the stored boolean and redraws
 * via refreshSwitches; for push and floating messages it also reports to the server, whose failure
 * callback writes the earlier value back to storage.
 */
package com.valrilio.az.ui.contollers.menu.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.AppConfig;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.config.TipConfigEntity;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeSwipeBackActivity;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.teen.TeenModeHelper;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.ui.views.htmlview.HtmlView;
import com.valrilio.app.utils.DeviceUtils;
import com.valrilio.app.utils.EventTracker;
import com.valrilio.app.utils.PermissionUtil;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.StringBodyCallback;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * All four check boxes and the guide row send their clicks to the single onClick below, which
 * tells them apart by identity.
 */
public class TipSettingActivity extends BaseLightThemeSwipeBackActivity implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    private ImageButton backButton;
    private TextView titleView;
    private TextView pushTipView;
    /**
     * Last push registration request; togglePush cancels it if still active before sending the
     * next, so quick repeated taps leave one request in flight.
     */
    private Call pushCall;
    private HtmlView pushSettingView;
    private TipSettingFragment settingFragment;
    private CheckBox pushScoreCheck, openPushCheck, floatMsgCheck, matchCalendarCheck;
    private View pushScoreLayout;
    private View guideLayout;
    private RelativeLayout floatMsgLayout;

    /**
     * Background drawn on both push switches while notification permission is granted; resolved
     * from the theme in onCreate.
     */
    private int checkedBackgroundRes;
    /**
     * Background used when permission is missing, so the switch looks different while a tap on it
     * opens system settings instead.
     */
    private int enabledBackgroundRes;
    private View contentLayout;

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK for non-Activity contexts, which cannot start an activity into
     * an existing task.
     */
    public static void start(@NonNull Context context) {
        Intent intent = new Intent(context, TipSettingActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Reports the floating-message switch: act is on or off, type is msg_box, and time and sign
     * are set as in buildCommonParams. Success does nothing; on failure the stored setting becomes
     * !enabled, the value it had before the tap.
     */
    private static void setLiftSwipeEnabled(final boolean enabled) {
        Map<String, Object> params = new HashMap<>(4);
        params.put("act", enabled ? "on" : "off");
        params.put("type", "msg_box");
        // Server milliseconds cut to whole seconds, e.g. 12345678 becomes 12345; the same number
        // is signed below, so time and sign must come from one value.
        long time = ConfigManager.getServerTime() / 1000;
        params.put("time", time);
        String sign = Zhibo8Utils.d(App.getContext(), "", time);
        params.put("sign", sign);

        HttpClientProvider.newFormRequest()
                .url("https://msg.sports-app.example/register/btn")
                .params(params)
                .enqueue(new StringBodyCallback() {
                    @Override
                    public void onSuccess(int code, String result) throws Exception {
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        LocalStorageProvider.settingsStorage()
                                .putAndCommit("setting_boolean_float_msg", !enabled);
                    }
                });
    }

    /**
     * Base form for push registration: act follows AppConfig.isBifenPushEnabled, time is server
     * seconds and sign is computed from that time. A new map is made on each call, so callers can
     * add their own fields.
     */
    public static Map<String, Object> buildCommonParams() {
        long time = ConfigManager.getServerTime() / 1000;
        Map<String, Object> params = new HashMap<>();
        params.put("act", AppConfig.isBifenPushEnabled() ? "on" : "off");
        params.put("time", time);
        String sign = Zhibo8Utils.d(App.getContext(), "", time);
        params.put("sign", sign);
        return params;
    }

    private TipConfigEntity.TipPushScore pushScore;
    private TipConfigEntity.SysPushVoice sysPushVoice;

    /**
     * Shows the HTML permission hint only while notifications are disabled; its link opens system
     * notification settings. With notifications enabled, pushTipView shows setting_content if
     * sys_push_voice is enabled, except on huawei or honor devices at Android 10 (Q) or newer,
     * where it stays hidden.
     */
    public void refreshPushTip() {
        pushSettingView.setOnClickLinkListener(new HtmlView.OnLinkClickListener() {
            @Override
            public boolean onLinkClick(HtmlView view, String url) {
                PermissionUtil.openNotificationSettings(TipSettingActivity.this);
                return true;
            }
        });
        // The hint string takes one format argument, filled here with an empty string.
        pushSettingView.setHtml(getResources().getString(R.string.setting_push_hint, ""));

        if (!PermissionUtil.isNotificationEnabled(this)) {
            pushSettingView.setVisibility(View.VISIBLE);
        } else {
            pushSettingView.setVisibility(View.GONE);

            // Read from the config again here; this local hides the field set in onCreate.
            TipConfigEntity.SysPushVoice sysPushVoice = ConfigManager.getConfig().tip.sys_push_voice;
            if (sysPushVoice.isEnable()) {

                // Lower-cased so the manufacturer check does not depend on case; a null or empty
                // value matches neither name and takes the visible branch.
                String manufacturer = DeviceUtils.getManufacturer();
                if (!TextUtils.isEmpty(manufacturer)) {
                    manufacturer = manufacturer.toLowerCase();
                }

                if (TextUtils.equals(manufacturer, "huawei")
                        || TextUtils.equals(manufacturer, "honor")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        pushTipView.setVisibility(View.GONE);
                    } else {
                        pushTipView.setVisibility(View.VISIBLE);
                        pushTipView.setText(sysPushVoice.setting_content);
                    }
                } else {
                    pushTipView.setVisibility(View.VISIBLE);
                    pushTipView.setText(sysPushVoice.setting_content);
                }
            } else {
                // 不显示
                pushTipView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets each check box from its stored setting, all defaulting to true, then sets row
     * visibility. It runs from onResume and after every toggle, so the screen matches storage. The
     * floating-message row is hidden when msg_box_show is off, or when notifications are both
     * permitted and switched on; e.g. permission granted but push off leaves it visible.
     */
    public void refreshSwitches() {
        boolean floatMsgEnabled = LocalStorageProvider.settingsStorage()
                .get("setting_boolean_float_msg", true);
        floatMsgCheck.setChecked(floatMsgEnabled);

        boolean pushEnabled = LocalStorageProvider.settingsStorage()
                .get("setting_boolean_push", true);
        openPushCheck.setChecked(pushEnabled);


        boolean rtEnabled = LocalStorageProvider.settingsStorage()
                .get("setting_boolean_bifen_push", true);
        pushScoreCheck.setChecked(rtEnabled);


        // 没权限的时候，可以点设置按钮开权限
        openPushCheck.setBackgroundResource(PermissionUtil.isNotificationEnabled(this) ? checkedBackgroundRes : enabledBackgroundRes);
        pushScoreCheck.setBackgroundResource(PermissionUtil.isNotificationEnabled(this) ? checkedBackgroundRes : enabledBackgroundRes);

        // 自动加入日历
        boolean matchCalendarEnabled = LocalStorageProvider.settingsStorage()
                .get("setting_boolean_match_to_calendar", true);
        matchCalendarCheck.setChecked(matchCalendarEnabled);


        // 比分换源推送，只有后台控制打开了并且推送打开，才能显示
        if (TextUtils.equals(pushScore.enable, "enable") && pushEnabled) {
            pushScoreLayout.setVisibility(View.VISIBLE);
        } else {
            pushScoreLayout.setVisibility(View.GONE);
        }

        // 浮动消息和消息弹层，只有后台控制打开，并且推送没打开，才能显示。
        floatMsgLayout.setVisibility(!ConfigManager.getConfig().ab_mode.msg_box_show || PermissionUtil.isNotificationEnabled(this) && pushEnabled ? View.GONE : View.VISIBLE);
    }

    /**
     * For both push switches, a missing notification permission only opens system settings, and
     * storage stays as it was.
     */
    @Override
    public void onClick(View v) {
        if (v == openPushCheck) {
            if (!PermissionUtil.isNotificationEnabled(this)) {
                PermissionUtil.openNotificationSettings(this);
                return;
            }

            boolean enabled = LocalStorageProvider.settingsStorage()
                    .get("setting_boolean_push", true);

            // Sends the new state first; the returned call replaces pushCall so the next toggle
            // can cancel it, and a failed request writes the old value back.
            pushCall = togglePush(!enabled, pushCall, true);

            // Committed before refreshSwitches, so the redraw reads the new value and the
            // score-push row hides or shows with the push switch.
            LocalStorageProvider.settingsStorage().putAndCommit("setting_boolean_push", !enabled);
            refreshSwitches();

            EventTracker.trackEvent(getApplicationContext(), "setting_click_push");
        } else if (v == pushScoreCheck) {
            if (!PermissionUtil.isNotificationEnabled(this)) {
                PermissionUtil.openNotificationSettings(this);
                return;
            }

            boolean enabled = LocalStorageProvider.settingsStorage()
                    .get("setting_boolean_bifen_push", true);

            // Only stored here; TipSettingFragment's change listener, while registered, reacts to
            // this key by uploading the state and logging it.
            LocalStorageProvider.settingsStorage()
                    .putAndCommit("setting_boolean_bifen_push", !enabled);
            refreshSwitches();
        } else if (v == guideLayout) {
            Intent intent = new Intent(this, WebActivity.class);
            // The guide row is visible only under the sys_push_voice rule in onCreate, where its
            // URL comes from.
            intent.putExtra("web_parameter", new WebParameter(sysPushVoice.url));
            startActivity(intent);
        } else if (v == matchCalendarCheck) {
            boolean enabled = LocalStorageProvider.settingsStorage()
                    .get("setting_boolean_match_to_calendar", true);
            LocalStorageProvider.settingsStorage()
                    .putAndCommit("setting_boolean_match_to_calendar", !enabled);
            refreshSwitches();
        } else if (v == floatMsgCheck) {
            boolean enabled = LocalStorageProvider.settingsStorage()
                    .get("setting_boolean_float_msg", true);
            LocalStorageProvider.settingsStorage()
                    .putAndCommit("setting_boolean_float_msg", !enabled);
            refreshSwitches();
            // Called after storage is updated; if the request fails, the callback writes the
            // previous value back.
            setLiftSwipeEnabled(!enabled);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tip_setting);
        contentLayout = findViewById(R.id.ll_content);
        // The whole content area is hidden while teen mode has a password set.
        contentLayout.setVisibility(TeenModeHelper.getInstance().hasPassword() ? View.GONE : View.VISIBLE);
        backButton = findViewById(R.id.setting_back_view);
        titleView = findViewById(R.id.tv_title);
        pushTipView = findViewById(R.id.tv_push_tip);
        titleView.setText(R.string.settin_tip);
        pushSettingView = findViewById(R.id.tv_push_setting);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Both come from the server config once per creation; refreshSwitches relies on pushScore
        // and the guide click on sysPushVoice.
        pushScore = ConfigManager.getConfig().tip.push_score;
        sysPushVoice = ConfigManager.getConfig().tip.sys_push_voice;

        openPushCheck = findViewById(R.id.ck_open_push);
        pushScoreLayout = findViewById(R.id.rl_push_score);
        pushScoreCheck = findViewById(R.id.ck_push_score);
        floatMsgLayout = findViewById(R.id.rl_float_msg);
        floatMsgCheck = findViewById(R.id.ck_float_msg);
        matchCalendarCheck = findViewById(R.id.ck_open_match_calendar);

        pushScoreCheck.setOnClickListener(this);
        openPushCheck.setOnClickListener(this);
        floatMsgCheck.setOnClickListener(this);
        matchCalendarCheck.setOnClickListener(this);

        guideLayout = findViewById(R.id.ll_guide);
        guideLayout.setOnClickListener(this);

        // Same manufacturer and Android version rule as refreshPushTip, here for the guide row and
        // setting_title; when sys_push_voice is null, the row keeps its layout visibility.
        if (sysPushVoice != null) {
            if (sysPushVoice.isEnable()) {
                String manufacturer = DeviceUtils.getManufacturer();
                if (!TextUtils.isEmpty(manufacturer)) {
                    manufacturer = manufacturer.toLowerCase();
                }

                if (TextUtils.equals(manufacturer, "huawei")
                        || TextUtils.equals(manufacturer, "honor")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        guideLayout.setVisibility(View.GONE);
                    } else {
                        guideLayout.setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.tv_guide)).setText(sysPushVoice.setting_title);
                    }
                } else {
                    guideLayout.setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.tv_guide)).setText(sysPushVoice.setting_title);
                }
            } else {
                // 不显示
                guideLayout.setVisibility(View.GONE);
            }
        }

        // Resolved here, before onResume calls refreshSwitches, which applies them.
        checkedBackgroundRes = ThemeResolver.getThemeResourceId(this, R.attr.checkbox_switch);
        enabledBackgroundRes = ThemeResolver.getThemeResourceId(this, R.attr.checkbox_switch_enable);

        // commitAllowingStateLoss lets the transaction run even after state was saved, at the risk
        // of the change being lost on restore.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.setting_fragment, settingFragment = new TipSettingFragment())
                .commitAllowingStateLoss();

    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs each time the screen returns, so permission changes made in system settings show
        // up.
        refreshSwitches();
        refreshPushTip();
    }

    /**
     * Cancels the previous request if still active, then posts the common params plus btn, 1 to
     * enable or -1 to disable. On success it toasts only when showToast is set; on failure it
     * stores !enabled for push, the state before the toggle. Returns the new call for the caller
     * to keep.
     */
    public static Call togglePush(final boolean enabled, Call call, final boolean showToast) {
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }

        Map<String, Object> params = buildCommonParams();
        params.put("btn", enabled ? 1 : -1);

        return HttpClientProvider.newFormRequest()
                .url("http://msg.live-app.example/register/push_init")
                .params(params)
                .enqueue(new StringBodyCallback() {
                    @Override
                    public void onSuccess(int code, String result) throws Exception {
                        if (enabled && showToast) {
                            ToastUtils.showToast(App.getContext(), "开启推送");
                        } else if (showToast) {
                            ToastUtils.showToast(App.getContext(), "关闭推送");
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        LocalStorageProvider.settingsStorage()
                                .putAndCommit("setting_boolean_push", !enabled);
                    }
                });
    }

}
