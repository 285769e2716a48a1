/*
 * Sign-in panel that gates login actions behind an agreement checkbox. Icon and button taps go
 * through onClick to login or showMoreLogin. Launches that need consent pass through runIfAgreed,
 * which runs the action only when the box is checked and otherwise shakes the agreement row and
 * shows a delayed hint popup. Login taps and user changes to the checkbox are reported to
 * StatisticsReporter. The checkbox state and agreement text are set from OneKeyLoginState when the
 * view is built and again whenever AccountManager reports an account change while the view is
 * attached.
 */
package com.valrilio.az.ui.contollers.teen.cell;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nordemex.dialog.bottompopupview.ZBUIBottomPopup;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.config.TipConfigEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.menu.account.LoginNavigator;
import com.valrilio.az.ui.contollers.menu.account.OneKeyLoginState;
import com.valrilio.az.ui.views.dialog.ListBottomPopupView;
import com.valrilio.az.ui.views.dialog.PrivacyBottomPopupView;
import com.valrilio.ui.views.htmlview.HtmlView;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.ViewAnimUtils;

import java.util.Arrays;
import java.util.List;

/**
 * 未登录状态下的侧滑菜单登录/注册视图
 */
public class MineLoginView extends FrameLayout implements View.OnClickListener {

    /**
     * Tags passed to show and dismiss so each bottom popup can be closed by its own tag.
     */
    private static final String TAG_PRIVACY = "tag_pop_login_bottom_privacy";
    private static final String TAG_MORE = "tag_pop_login_bottom_more";
    private ZBUIBottomPopup privacyBottomPopup;
    private ZBUIBottomPopup moreBottomPopup;

    private ViewGroup agreementLayout;
    private Button accountLoginButton;

    private CheckBox agreementCheckBox;

    private ImageView weixinView;
    private ImageView phoneView;
    private ImageView moreView;

    /**
     * Starts the actual login flow; login passes it a numeric type.
     */
    private LoginNavigator sideMenu;

    /**
     * Hint popup from showAgreementPopup, kept so a checkbox change can close it and so a second
     * hint is not stacked on one that is showing.
     */
    private PopupWindow regPopup;

    public MineLoginView(@NonNull Context context) {
        this(context, null);
    }

    public MineLoginView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineLoginView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The listener is registered only while attached and removed on detach, so a detached view
     * stops receiving account changes.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        AccountManager.addListener(loginStateListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AccountManager.removeListener(loginStateListener);
    }

    private void initView() {
        inflate(getContext(), R.layout.view_mine_login, this);
        accountLoginButton = findViewById(R.id.bt_account_login);
        agreementCheckBox = findViewById(R.id.ck_agreement);
        weixinView = findViewById(R.id.iv_account_weixin);
        phoneView = findViewById(R.id.iv_account_phone);
        moreView = findViewById(R.id.iv_account_more);
        agreementLayout = findViewById(R.id.cl_agreement);

        weixinView.setOnClickListener(this);
        phoneView.setOnClickListener(this);
        moreView.setOnClickListener(this);
        accountLoginButton.setOnClickListener(this);

        sideMenu = new LoginNavigator(getContext(), "左侧菜单");
        updateAgreement();
    }

    /**
     * When one-key verification is enabled the checkbox is hidden and pre-checked, so agreement
     * counts as given; otherwise it is shown and reset to unchecked. The same flag picks which
     * agreement text resource is formatted.
     */
    private void updateAgreement() {
        boolean checked = OneKeyLoginState.isVerifyEnabled();
        agreementCheckBox.setVisibility(checked ? GONE : VISIBLE);
        // The listener is cleared before setChecked so this programmatic change neither dismisses
        // the hint nor sends a statistics event; a fresh listener is attached afterwards.
        agreementCheckBox.setOnCheckedChangeListener(null);
        agreementCheckBox.setChecked(checked);
        agreementCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A user change closes any showing hint and drops the reference, so
                // showAgreementPopup can create a new one later.
                if (regPopup != null && regPopup.isShowing()) {
                    regPopup.dismiss();
                    regPopup = null;
                }
                reportAgreementCheck(isChecked);
            }
        });
        HtmlView xieyiTextView = findViewById(R.id.reg_xieyi_tv);
        TipConfigEntity tipConfigEntity = ConfigManager.getConfig().tip;
        // The resource is formatted with two link arguments: a fixed user-service page and the
        // privacy detail URL from the tip config. The config's tip and privacy must be non-null,
        // since they are dereferenced without checks.
        String agreementPrivacyText = getResources().getString(checked ? R.string.new_view_agreement_privacy : R.string.read_agreement_privacy, "https://m.portal.example/web/app/userService.html", tipConfigEntity.privacy.detail_url);
        xieyiTextView.setHtml(agreementPrivacyText);
    }

    @Deprecated
    private void showPrivacyPopup(final Runnable doSth) {
        dismissPrivacyPopup();
        Context context = getContext();
        if (context == null) {
            return;
        }

        PrivacyBottomPopupView customPopupView = new PrivacyBottomPopupView(context);
        customPopupView.setPrivacyClickListener(new PrivacyBottomPopupView.PrivacyClickListener() {
            @Override
            public void onExit() {
                dismissPrivacyPopup();
            }

            @Override
            public void onAgree() {
                agreementCheckBox.setChecked(true);
                if (doSth != null) {
                    doSth.run();
                }
                dismissPrivacyPopup();
            }
        });

        privacyBottomPopup = ZBUIBottomPopup.get(context).setPopupView(customPopupView)
                .setPopupCallback(null);
        privacyBottomPopup.show(TAG_PRIVACY);
    }

    /**
     * No-op until a privacy popup has been created; otherwise dismisses it by its tag.
     */
    private void dismissPrivacyPopup() {
        if (privacyBottomPopup != null) {
            privacyBottomPopup.dismiss(TAG_PRIVACY);
        }
    }

    private void dismissMorePopup() {
        if (moreBottomPopup != null) {
            moreBottomPopup.dismiss(TAG_MORE);
        }
    }

    /**
     * Shakes the whole agreement row using a 20dp dimension; a repeat count of 3 makes the
     * animation play four times in total.
     */
    private void shakeAgreement() {
        ObjectAnimator objectAnimator = ViewAnimUtils.shakeView(agreementLayout, getResources().getDimensionPixelOffset(R.dimen.common_dp_20), 150);
        objectAnimator.setRepeatCount(3);
        objectAnimator.start();
    }

    /**
     * Works only when the view's context is an Activity; otherwise no hint is shown.
     */
    private void showAgreementPopup() {
        Activity activity = null;
        if (getContext() instanceof Activity) {
            activity = (Activity) getContext();
        }
        if (activity == null) {
            return;
        }
        final Activity targetActivity = activity;
        // Waits 450 ms before showing the hint, then returns early if the activity is finishing or
        // a hint is already showing, so rapid taps produce one popup.
        agreementCheckBox.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (targetActivity.isFinishing()) {
                    return;
                }

                if (regPopup != null && regPopup.isShowing()) {
                    return;
                }

                regPopup = ToastUtils.showPopup(agreementCheckBox);
            }
        }, 450);
    }

    /**
     * Sends the same event name with type "true" or "false" to match the new checkbox state.
     */
    public void reportAgreementCheck(boolean isChecked) {
        if (isChecked) {
            StatisticsReporter.report(getStaticsPageName(), "勾选协议"
                    , new StatisticsParams().setType("true"));
        } else {
            StatisticsReporter.report(getStaticsPageName(), "勾选协议"
                    , new StatisticsParams().setType("false"));
        }
    }

    private void reportAgreementLinkClick(String url) {
        String name = TextUtils.equals(url, "https://m.portal.example/web/app/userService.html")
                ? "用户协议" : "隐私政策";
        StatisticsReporter.report(getStaticsPageName(), "点击协议政策"
                , new StatisticsParams().setName(name));
    }

    /**
     * Returns true when checked; otherwise prompts the user with the shake and the hint and
     * returns false, leaving the box unchecked.
     */
    public boolean checkAgreement() {
        if (agreementCheckBox.isChecked()) {
            return true;
        }
        shakeAgreement();
        showAgreementPopup();
        return false;
    }

    @Override
    public void onClick(View v) {
        // The account button and the phone icon both use type 1 with no consent gate; only the
        // weixinView path (type 3) requires the checkbox.
        if (v == accountLoginButton) {
            login(1, false);
        } else if (v == phoneView) {
            login(1, false);
        } else if (v == weixinView) {
            login(3, true);
        } else if (v == moreView) {
            showMoreLogin();
        }
    }

    /**
     * Gated by runIfAgreed, so when the box is unchecked nothing opens and the user must tap again
     * after checking it. Any earlier more-options popup is dismissed first so only one is shown.
     */
    public void showMoreLogin() {
        runIfAgreed(new Runnable() {
            @Override
            public void run() {
                dismissMorePopup();
                Context context = getContext();
                if (context == null) {
                    return;
                }
                List<ListBottomPopupView.ListItem> datas = Arrays.asList(new ListBottomPopupView.ListItem("论坛登录", R.drawable.menu_ic_bbs_nor));
                moreBottomPopup = new ListBottomPopupView.ListBottomPopupBuilder()
                        .containerBackground(ThemeResolver.getThemeResourceId(context, R.attr.bg_to_radius_shape))
                        .contentTextColor(ThemeResolver.getThemeColor(context, R.attr.text_color_333333_d9ffffff))
                        .actionTextColor(ThemeResolver.getThemeColor(context, R.attr.text_color_333333_d9ffffff))
                        .actionTextSize(16)
                        .titleText("更多登录方式")
                        .itemDecorationColor(ThemeResolver.getThemeColor(context, R.attr.divider_color_efefef_333333))
                        .spaceColor(ThemeResolver.getThemeColor(context, R.attr.bg_color_f7f9fb_121212))
                        .datas(datas)
                        .actionText("取消")
                        .onItemClickListener(new ListBottomPopupView.OnItemClickListener() {
                            @Override
                            public void onItemClick(ListBottomPopupView listBottomPopupView, String str) {
                                dismissMorePopup();
                            }

                            @Override
                            public void onActionClick(ListBottomPopupView listBottomPopupView) {
                                dismissMorePopup();
                            }
                        }).build(context);

                moreBottomPopup.show(TAG_MORE);
            }
        });
    }

    /**
     * The runnable is not queued: if the box is unchecked it is dropped after the prompt, and
     * checking the box later does not run it.
     */
    public void runIfAgreed(Runnable run) {
        if (run == null) {
            return;
        }
        if (agreementCheckBox.isChecked()) {
            run.run();
        } else {
            checkAgreement();
        }
    }

    /**
     * needsAgreement decides whether launch goes through runIfAgreed; with it set and the box
     * unchecked, launch is skipped.
     */
    private void login(final int type, boolean needsAgreement) {
        if (needsAgreement) {
            runIfAgreed(new Runnable() {
                @Override
                public void run() {
                    sideMenu.launch(type);
                }
            });
        } else {
            sideMenu.launch(type);
        }
        // Reporting runs after the launch attempt either way, so a click held back by the
        // agreement is still reported, with type "false". Types other than 3, 1 and 0 report an
        // empty label.
        String eventLabel = "";
        switch (type) {
            case 3:
                eventLabel = "微信";
                break;
            case 1:
                eventLabel = "手机号登录";
                break;
            case 0:
                eventLabel = "一键登录";
                break;
        }
        StatisticsReporter.report(getStaticsPageName(), "点击登录"
                , new StatisticsParams().setLabel(eventLabel).setType(agreementCheckBox.isChecked() ? "true" : "false").setFrom("左侧菜单"));
    }

    /**
     * Only account changes are acted on: each one rebuilds the checkbox state and agreement text
     * through updateAgreement.
     */
    AccountManager.Listener loginStateListener = new AccountManager.Listener() {
        @Override
        public void onAccountChanged(String type) {
            updateAgreement();
        }

        @Override
        public void onLogout() {

        }
    };

    /**
     * Every statistics event from this view uses this fixed page name.
     */
    private String getStaticsPageName() {
        return "左侧菜单";
    }
}
