/*
 * Password gate shown when a teen-mode limit is reached. The limit is either the 22:00–06:00 rest
 * window or 40 minutes of use, and the intent's "reason" extra picks between them. That reason
 * selects the subtitle and notice text, and on a correct entry the storage key under which
 * TeenModeManager saves the check time. Input from CodeInputView is compared with the stored
 * "teen_password". A match saves the time and finishes; a mismatch clears the input and shows a
 * toast. The forgot-password text highlights the customer-service WeChat id, and tapping it copies
 * that id to the clipboard.
 */
package com.valrilio.az.ui.contollers.teen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeSwipeBackActivity;
import com.valrilio.az.ui.views.CodeInputView;
import com.valrilio.az.ui.views.dialog.OneBtnDialog;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.ActivityUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

public class TeenDelayActivity extends BaseLightThemeSwipeBackActivity implements View.OnClickListener {

    /**
     * Reason codes passed through the "reason" extra; CHECK_REASON_22_6 is also the value used
     * when the extra is missing.
     */
    public static final int CHECK_REASON_22_6 = 0;
    public static final int CHECK_REASON_40_MINUTES = 1;
    private OneBtnDialog dialog;
    private int reason;
    private TextView subTitleView;
    private TextView noticeView;
    private TextView forgetPasswordView;


    private CodeInputView passwordInput;

    /**
     * Loaded from local storage in loadState; it falls back to an empty string when no password
     * has been stored.
     */
    private String password;

    public static void start(Context context, int reason) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, TeenDelayActivity.class);
        intent.putExtra("reason", reason);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teen_delay_password);
        // Order matters: loadState sets reason and password, initView assigns the text views, and
        // refreshTexts needs both.
        loadState();
        initView();
        refreshTexts();
        // Swipe-back is turned off so the gate cannot be dismissed by a swipe gesture.
        setSwipeEnabled(false);
        // Focus and the soft keyboard are deferred by 200 ms; the isFinishing check skips this if
        // the activity is already closing by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                passwordInput.requestFocus();
                ActivityUtils.showKeyboard(passwordInput);
            }
        }, 200);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is not handled here, so it cannot leave the password screen
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initView() {
        findViewById(R.id.ib_toolbar_back_view).setOnClickListener(this);
        passwordInput = (CodeInputView) findViewById(R.id.input_password);
        passwordInput.setOnFinishListener(new CodeInputView.OnFinishListener() {
            @Override
            public void onFinish(String inputContent) {
                // Any reason other than CHECK_REASON_22_6, such as 1, records
                // "teen_addication_checked_time"; reason 0 records "teen_rest_checked_time".
                if (TextUtils.equals(inputContent, password)) {
                    TeenModeManager.getInstance().saveTime(reason == CHECK_REASON_22_6 ? "teen_rest_checked_time" : "teen_addication_checked_time");
                    passwordInput.closeKeyboard();
                    finish();
                } else {
                    passwordInput.clearInput();
                    ToastUtils.show(App.getContext(), "密码错误，请重新输入");
                }
            }
        });
        subTitleView = (TextView) findViewById(R.id.tv_sub_title);
        noticeView = (TextView) findViewById(R.id.tv_notice);
        forgetPasswordView = (TextView) findViewById(R.id.tv_forget_password);
        forgetPasswordView.setOnClickListener(this);
    }

    private void refreshTexts() {
        subTitleView.setText(getSubTitleText());
        noticeView.setText(getNoticeText());

        // The WeChat id comes from remote config, and the teen_wechat string resource is used when
        // that is empty; onClick applies the same fallback.
        String wechat = ConfigManager.getConfig().teen_mode.wechat;
        if (TextUtils.isEmpty(wechat)) {
            wechat = getResources().getString(R.string.teen_wechat);
        }
        String forgetPasswordText = String.format(getResources().getString(R.string.teen_forget_password), wechat);
        if (forgetPasswordText == null) {
            forgetPasswordText = "";
        }
        SpannableStringBuilder style = new SpannableStringBuilder(forgetPasswordText);
        // Highlight from the customer-service WeChat label to the end
        int startIndex = forgetPasswordText.indexOf("客服微信");
        // If the label is absent the span starts at 0, so the whole text is coloured; for example,
        // a 20-character string gets a span from 0 to 20.
        if (startIndex < 0) {
            startIndex = 0;
        }
        // SPAN_EXCLUSIVE_INCLUSIVE lets the colour extend over text appended at the span's end.
        style.setSpan(new ForegroundColorSpan(ThemeResolver.getThemeColor(this, R.attr.primary_color_f44236_ac3830)), startIndex, forgetPasswordText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        forgetPasswordView.setText(style);
    }

    private void loadState() {
        reason = getIntent().getIntExtra("reason", CHECK_REASON_22_6);
        password = LocalStorageProvider.getDefault().get("teen_password", "");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The toolbar back button is still a way out: it closes the keyboard and finishes without
        // saving any check time.
        if (id == R.id.ib_toolbar_back_view) {
            passwordInput.closeKeyboard();
            finish();
        } else if (id == R.id.tv_forget_password) {
            //收起键盘
            ActivityUtils.hideKeyboard(passwordInput);
            //复制微信到剪贴板
            String wechat = ConfigManager.getConfig().teen_mode.wechat;
            if (TextUtils.isEmpty(wechat)) {
                wechat = getResources().getString(R.string.teen_wechat);
            }
            ScreenUtils2.copyToClipboard(v.getContext(), wechat);
            ToastUtils.show(v.getContext(), "已成功复制客服微信号");
        }
    }

    private String getSubTitleText() {
        // Only CHECK_REASON_40_MINUTES gets the usage-time text; 0 and any unknown value get the
        // late-night text.
        return reason == CHECK_REASON_40_MINUTES ? "您的使用时间已超过40分钟" : "很晚了，该休息了";
    }

    private String getNoticeText() {
        return reason == CHECK_REASON_40_MINUTES ? "每天使用时间超过40分钟需要输入密码才可" : "每日22时至次日早上6时需要输入密码才可";
    }

    private OneBtnDialog createDialog(Context context, String tip, String notice, String button) {
        // The dialog's single button only dismisses it, and setCancelable(false) leaves that
        // button as the only way to close it.
        dialog = new OneBtnDialog(context, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        if (dialog != null && !dialog.isShowing()) {
            dialog.setDialogTexts(tip, notice, button);
        }

        return dialog;
    }

}
