/*
 * Drives a side-menu login panel with an agreement checkbox and an agreement text block that can
 * be updated with operator privacy terms. Building the view resets the checkbox and the login
 * state and requests a pre-login, whose callback may later replace the title and the agreement
 * text. Clicks pass through startLogin and launchLogin, which hold back agreement-gated login
 * until the box is checked, showing a protocol dialog whose agree action checks the box and
 * retries. An account listener is registered only while the view is attached and resets state on
 * logout or account change.
 */
package com.valrilio.az.ui.contollers.menu.account;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.jiguang.verifysdk.api.PreLoginListener;

import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.account.PrivacyBean;
import com.valrilio.az.entries.config.TipConfigEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.menu.account.api.JVerifyManager;
import com.valrilio.az.ui.views.dialog.PrivacyHelper;
import com.valrilio.ui.views.htmlview.HtmlView;
import com.valrilio.app.utils.AppUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.StatisticsReporter;

import org.json.JSONObject;

public class AccountLoginView extends LinearLayout implements View.OnClickListener {
    /**
     * Used both as the statistics page name and as the source label passed to LoginNavigator and
     * login-click events.
     */
    private static final String LEFT_MENU_NAME = "左侧菜单";
    private PopupWindow popupWindow;

    private TextView titleView;
    private final CheckBox agreementCheckBox;
    private final LoginNavigator loginLauncher;
    private final ConstraintLayout agreementLayout;
    private final HtmlView agreementHtml;//登录协议

    /**
     * Token from the last pre-login callback, or null when the pre-login failed or state was
     * reset; it selects the operator privacy entry and labels the protocol dialog.
     */
    private String preLoginToken;
    /**
     * When false, launchWithOptions receives true as its second argument.
     */
    private boolean preLoginSuccess;

    /**
     * Remembered by startLogin so the protocol dialog's agree callback can relaunch the same login
     * type.
     */
    private int loginType;
    private ViewGroup contentContainer;

    public AccountLoginView(@NonNull Context context) {
        this(context, null);
    }

    public AccountLoginView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AccountLoginView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_account_login, this);
        Button accountLoginBtn = findViewById(R.id.account_login_bt);
        View accountPhoneView = findViewById(R.id.account_phone_view);
        titleView = findViewById(R.id.tv_title);
        agreementCheckBox = findViewById(R.id.ck_agreement);
        agreementLayout = findViewById(R.id.cl_agreement);
        agreementHtml = findViewById(R.id.reg_xieyi_tv);
        agreementHtml.setOnClickLinkListener(new HtmlView.OnLinkClickListener() {
            @Override
            public boolean onLinkClick(HtmlView view, String url) {
                reportPrivacyClick(url);
                return false;
            }
        });
        accountLoginBtn.setOnClickListener(this);
        accountPhoneView.setOnClickListener(this);
        loginLauncher = new LoginNavigator(context, LEFT_MENU_NAME);
        // Also resets the login state and requests a pre-login, so this runs before the view is
        // attached and before the account listener is registered.
        resetAgreementCheck();
        initAgreementIcon();
    }

    private void initAgreementIcon() {
        Drawable agreement = ThemeResolver.getAttrDrawable(getContext(),R.attr.ic_ck_agreement);
        // Bounds of 0..12dp wide and 1..13dp tall shift the checkbox icon down by one dp.
        agreement.setBounds(0, ScreenUtils2.dp2px(getContext(),1), ScreenUtils2.dp2px(getContext(),12), ScreenUtils2.dp2px(getContext(),13));
        agreementCheckBox.setCompoundDrawables(agreement, null, null, null);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered here and removed on detach, so account events reach this view only while it
        // is in a window.
        AccountManager.addListener(loginStatusListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AccountManager.removeListener(loginStatusListener);
    }
    AccountManager.Listener loginStatusListener = new AccountManager.Listener() {
        @Override
        public void onLogout() {
            // Only the login state is reset here; the checkbox keeps its current checked state.
            resetLoginState();
            requestPreLogin();
        }

        @Override
        public void onAccountChanged(String reason) {
                // Unchecks the agreement and, through resetAgreementCheck, also resets the login
                // state and requests a new pre-login.
                resetAgreementCheck();
        }
    };
    private void updateAgreementMaxWidth() {
        // Returns null when the current token matches no operator privacy entry, and then the
        // width is left unchanged.
        PrivacyBean bean = PrivacyHelper.findOperatorPrivacy("已阅读并同意", preLoginToken);
        if (bean != null) {
            // Width is (character count + 1) times the text size in pixels, rounded; for example,
            // 10 characters at 36px give 11 * 36 + 0.5 = 396.5, cast to 396.
            int textSize = (bean.getSuffix() + bean.getName()).length();
            textSize = textSize + 1;
            agreementHtml.setMaxWidth((int) (agreementHtml.getTextSize() * textSize + 0.5f));
        }
    }

    private void requestPreLogin() {
        if (JVerifyManager.getInstance().isVerifyEnabled(getContext())) {
            JVerifyManager.getInstance().initAndPreLogin(getContext(), new PreLoginListener() {
                // Success needs both code 7000 and a non-empty title; any other result clears the
                // token and restores the default title.
                public void onResult(int code, String message, String token, String title, JSONObject data) {
                    if (code == 7000 && !TextUtils.isEmpty(title)) {
                        preLoginSuccess = true;
                        preLoginToken = token;
                        titleView.setText(title);
                    } else {
                        preLoginSuccess = false;
                        preLoginToken = null;
                        titleView.setText(getContext().getString(R.string.menu_login_title));
                    }

                    // Rebuilt on both branches, so the agreement text follows the token, which is
                    // null after a failed pre-login.
                    agreementHtml.setHtml(PrivacyHelper.buildAgreementText(getContext(), PrivacyHelper.buildPrivacyList("已阅读并同意", preLoginToken)));
                    updateAgreementMaxWidth();
                }
            });
        }
    }

    /**
     * Synchronous defaults shown until a pre-login callback, if any, replaces the agreement text
     * and title.
     */
    private void resetLoginState() {
        //预登录
        preLoginSuccess = false;
        preLoginToken = null;
        TipConfigEntity configValue = ConfigManager.getConfig().tip;
        agreementHtml.setHtml(getResources().getString(R.string.read_agreement_privacy, "https://m.appsite.example/web/service/userService.html", configValue.privacy.detail_url));
        titleView.setText(getContext().getString(R.string.menu_login_title));
    }

    private void resetAgreementCheck() {
        agreementCheckBox.setVisibility(VISIBLE);
        // Removing the listener first keeps the setChecked(false) below from dismissing the popup
        // or reporting an uncheck event.
        agreementCheckBox.setOnCheckedChangeListener(null);//重置需要置空,避免重复
        agreementCheckBox.setChecked(false);
        agreementCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Any showing popup is closed on every check change, in either direction.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                reportAgreementChecked(isChecked);
            }
        });

        // Runs after the listener is set up so the defaults are in place before the asynchronous
        // pre-login result arrives.
        resetLoginState();
        requestPreLogin();
    }

    private String getStaticsPageName() {
        return LEFT_MENU_NAME;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Type 0 and type 3 need the agreement; the phone entry, type 1, launches without checking
        // it.
        if (i == R.id.account_login_bt) {
            startLogin(0, true);

        } else if (i == R.id.account_phone_view) {
            startLogin(1, false);

        } else if (i == R.id.account_weixin_view) {
            startLogin(3, true);

        }
    }

    private void startLogin(int type, boolean isAgreementNeeded) {
        // A fast repeated click returns here, so neither the login nor the click event is
        // recorded.
        if (AppUtils.isFastClick()) return;
        // Stored before launching because launchLogin may open the protocol dialog, whose agree
        // callback reads loginType.
        this.loginType = type;
        launchLogin(type, isAgreementNeeded);

        String typeName;
        switch (type) {
            case 0:
                typeName = "一键登录";
                break;
            case 1:
                typeName = "手机号登录";
                break;
            case 3:
                typeName = "微信";
                break;
            default:
                typeName = "";
                break;
        }
        // Records the checkbox state at click time; an unchecked gated click has only opened the
        // dialog at this point.
        StatisticsReporter.trackEvent(getStaticsPageName(), "点击登录", new StatisticsParams()
                .setLabel(typeName)
                .setType(agreementCheckBox.isChecked() ? "true" : "false")
                .setFrom(LEFT_MENU_NAME));

    }

    public void reportAgreementChecked(boolean isChecked) {
        if (isChecked) {
            StatisticsReporter.trackEvent(getStaticsPageName(), "勾选协议", new StatisticsParams()
                    .setType("true"));
        } else {
            StatisticsReporter.trackEvent(getStaticsPageName(), "勾选协议", new StatisticsParams()
                    .setType("false"));
        }

    }

    /**
     * 阅读协议弹框
     */
    public void showAgreementDialog() {
        LoginProtocolDialog.Builder builder = new LoginProtocolDialog.Builder();
        // The pre-login token and the label for the remembered login type configure the dialog.
        LoginProtocolDialog agreeDialog = builder.setLabel2(preLoginToken).setProtocolName(LoginNavigator.getLoginTypeLabel(loginType))
                .setCallback(new LoginProtocolDialog.ProtocolCallback() {
                    @Override
                    public void onAgree(View view) {
                        // Checking first makes runIfAgreed pass on the relaunch below, and it also
                        // fires the checked listener, which reports the check.
                        agreementCheckBox.setChecked(true);
                        launchLogin(loginType, true);
                    }
                })
                .build(getContext());
        agreeDialog.show();
    }

    private void reportPrivacyClick(String url) {
        // Any url other than the user service link is reported as the privacy policy.
        String name = TextUtils.equals(url, "https://m.appsite.example/web/service/userService.html") ? "用户协议" : "隐私政策";
        StatisticsReporter.trackEvent(getStaticsPageName(), "点击协议政策", new StatisticsParams().setName(name));
    }

    /**
     * 如果已阅读并同意协议,直接执行任务
     */
    public void runIfAgreed(Runnable task) {
        // A null task returns at once without showing the agreement dialog.
        if (task == null) return;
        if (agreementCheckBox.isChecked()) {
            task.run();
            return;
        }
        // The task is not kept; after agreeing, the dialog's callback starts a new launch instead.
        checkAgreement();
    }

    public void launchLogin(int type, boolean needAgreement) {
        if (needAgreement) {
            runIfAgreed(new Runnable() {
                @Override
                public void run() {
                    // Runs only once the box is checked, either right away or after the dialog's
                    // agree callback.
                    loginLauncher.launchWithOptions(type, !preLoginSuccess);
                }
            });
        } else {
            loginLauncher.launchWithOptions(type, !preLoginSuccess);
        }
    }

    /**
     * Returns true without side effects when checked; otherwise shows the protocol dialog and
     * returns false.
     */
    public boolean checkAgreement() {
        if (agreementCheckBox.isChecked()) {
            return true;
        }
        showAgreementDialog();
        return false;
    }
}
