/*
 * Screen that either sets a new teen-mode password or checks the stored one, chosen once at
 * creation by whether a value is stored under the "teen_password" setting. Setting takes two
 * matching entries, the first kept between the two input completions; checking compares a single
 * entry with the password read at start. On a match, teen mode is enabled or cleared through
 * TeenModeManager and the keyboard is hidden. A forget-password line shows a support WeChat ID
 * from config, falling back to a string resource, and copies it to the clipboard when tapped.
 */
package com.valrilio.az.ui.contollers.teen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeSwipeBackActivity;
import com.valrilio.az.ui.views.CodeInputView;
import com.valrilio.az.ui.views.dialog.OneBtnDialog;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.ActivityUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

public class TeenPasswordActivity extends BaseLightThemeSwipeBackActivity implements View.OnClickListener{
    private TextView titleView, subTitleView, noticeView, forgetPasswordView;

    /**
     * Read once in loadSavedPassword; later changes to the stored value are not seen until the
     * screen is created again.
     */
    private String savedPassword;
    /**
     * Holds the first entry while setting; null or empty means the next completed entry is the
     * first one.
     */
    private String firstPassword;

    /**
     * True when no password is stored; it picks every label and the branch taken in onFinish.
     */
    private boolean isSettingMode;
    private OneBtnDialog tipDialog;

    private CodeInputView codeInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teen_password);
        // Must run before refreshTexts, which reads isSettingMode to choose the labels.
        loadSavedPassword();

        initView();
        refreshTexts();

        // Focus and the keyboard are requested after a 200 ms delay, and skipped if the activity
        // is already finishing by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                codeInput.requestFocus();
                ActivityUtils.showSoftInput(codeInput);
            }
        }, 200);
    }

    private void refreshTexts() {
        titleView.setText(isSettingMode ? "设置密码" : "输入密码");
        subTitleView.setText(isSettingMode ? "设置密码" : "关闭青少年模式");
        noticeView.setText(isSettingMode ? "请输入4位独立密码控制青少年模式" : "请输入密码");
        forgetPasswordView.setVisibility(isSettingMode ? View.GONE : View.VISIBLE);

        String wechat = ConfigManager.getConfig().teen_mode.wechat;
        if (TextUtils.isEmpty(wechat)) {
            wechat = getResources().getString(R.string.teen_wechat);
        }

        String tips = String.format(getResources().getString(R.string.teen_forget_password), wechat);
        if (tips == null) {
            tips = "";
        }

        // The color runs from the first 客服微信 to the end of the text. If that phrase is absent,
        // indexOf gives -1, position falls back to 0 and the whole line is colored; for "联系客服微信 x"
        // the index is 2, so coloring starts at the third character.
        int colorIndex = tips.indexOf("客服微信");
        int position = colorIndex;
        if (position < 0) {
            position = 0;
        }
        SpannableStringBuilder spannableStr = new SpannableStringBuilder(tips);
        // SPAN_EXCLUSIVE_INCLUSIVE makes any text inserted at the span's end take the color as
        // well.
        spannableStr.setSpan(new ForegroundColorSpan(ThemeResolver.getThemeColor(this, R.attr.primary_color_f44236_ac3830)), position, tips.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        forgetPasswordView.setText(spannableStr);
    }

    private void loadSavedPassword() {
        getIntent();
        savedPassword = LocalStorageProvider.settingsStorage().get("teen_password", "");
        isSettingMode = TextUtils.isEmpty(savedPassword);
    }

    private void initView() {
        titleView = (TextView) findViewById(R.id.tv_title);
        findViewById(R.id.ib_toolbar_back_view).setOnClickListener(this);
        codeInput = (CodeInputView) findViewById(R.id.input_password);
        codeInput.setOnFinishListener(new CodeInputView.OnFinishListener() {
            @Override
            public void onFinish(String s) {
                if (isSettingMode) { // 设置密码
                    // An empty firstPassword marks the first of the two entries; the input is
                    // cleared so the same field takes the confirmation.
                    if (TextUtils.isEmpty(firstPassword)) { // 第一次输入
                        firstPassword = s;
                        subTitleView.setText("确认密码");
                        noticeView.setText("请再次输入密码");
                        codeInput.reset();
                    } else { // 第二次输入
                        if (TextUtils.equals(firstPassword, s)) { // 成功设置密码
                            StatisticsReporter.reportEvent("青少年模式", "成功开启", new StatisticsParams());
                            codeInput.hideSoftInput();
                            TeenModeManager.getInstance().setPassword(s);
                            ToastUtils.show(App.getContext(), "已开启青少年模式");
                        } else { // 两次密码不一致
                            // Clearing firstPassword sends the next entry back to the first step,
                            // so both entries must be typed again.
                            firstPassword = null;
                            subTitleView.setText("设置密码");
                            noticeView.setText("请输入4位独立密码控制青少年模式");
                            codeInput.reset();
                            ToastUtils.show(App.getContext(), "两次密码不一致，请重新输入");
                        }
                    }
                } else { // 输入密码
                    // Compared with the value loaded at creation, not read again from storage.
                    if (TextUtils.equals(savedPassword, s)) {
                        StatisticsReporter.reportEvent("青少年模式", "成功关闭", new StatisticsParams());
                        codeInput.hideSoftInput();
                        TeenModeManager.getInstance().clearPassword();
                        ToastUtils.show(App.getContext(), "已关闭青少年模式");
                    } else {
                        codeInput.reset();
                        ToastUtils.show(App.getContext(), "密码错误，请重新输入");
                    }
                }
            }
        });
        subTitleView = (TextView) findViewById(R.id.tv_sub_title);
        noticeView = (TextView) findViewById(R.id.tv_notice);
        forgetPasswordView = (TextView) findViewById(R.id.tv_forget_password);
        forgetPasswordView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ib_toolbar_back_view) {
            codeInput.hideSoftInput();
            finish();
        } else if (id == R.id.tv_forget_password) {
            ActivityUtils.hideSoftInput(codeInput);

            // Uses the same config-then-resource fallback as refreshTexts, so the copied ID
            // matches the one shown on screen.
            String wechat = ConfigManager.getConfig().teen_mode.wechat;
            if (TextUtils.isEmpty(wechat)) {
                wechat = getResources().getString(R.string.teen_wechat);
            }
            ScreenUtils2.copyToClipboard(v.getContext(), wechat);
            ToastUtils.show(v.getContext(), "已成功复制客服微信号");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Same launch rules as TeenModeSettingActivity.start: a null context is ignored and
     * FLAG_ACTIVITY_NEW_TASK is added for contexts that are not activities.
     */
    public static void start(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, TeenPasswordActivity.class);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Builds a one-button dialog whose button dismisses it, stores it in tipDialog and returns it
     * without showing it, so the caller must call show. Because cancelable is false, the back key
     * does not close it; only the button does.
     */
    private OneBtnDialog showTipDialog(final Context context, String title, String des, String button) {
        tipDialog = new OneBtnDialog(context, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipDialog.dismiss();
            }
        });
        tipDialog.setCancelable(false);

        if (tipDialog != null && !tipDialog.isShowing()) {
            tipDialog.setDialogTexts(title, des, button);
        }
        return tipDialog;
    }
}
