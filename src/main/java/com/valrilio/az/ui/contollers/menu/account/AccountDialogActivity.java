/*
 * Shows login or phone binding as a translucent dialog over the calling screen, built on
 * AccountActivity. Each static launcher builds an intent that targets this class only when the
 * remote config's login_pop value equals "enable", and otherwise targets plain AccountActivity.
 * The launchers also fill extras such as auto-finish, privacy check and source. Inside the dialog,
 * buildLoginConfig builds the one-key request with texts chosen by loginType, and both its
 * secondary action and the load-error fallback hand over to AccountActivity.startBindPhone. The
 * loading layout bound in readIntent starts in onCreate and stops in onDestroy, and the agreement
 * toggle is copied into isPrivacyChecked for the hand-over.
 */
package com.valrilio.az.ui.contollers.menu.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.menu.MenuActivity;
import com.valrilio.az.ui.contollers.menu.account.api.AccountRequest;
import com.valrilio.az.ui.views.PagerLoadingLayout;
import com.valrilio.app.utils.StatisticsReporter;

public class AccountDialogActivity extends AccountActivity {
    /**
     * Hot-patch hook checked at the top of every guarded method; when PatchProxy reports a patch
     * for the call, its result is used and the original body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until readIntent finds layout_loading; showLoading and hideLoading check for null, so
     * they do nothing before the view is bound.
     */
    private PagerLoadingLayout loadingLayout;
    /**
     * Web data from the launching intent, read in onCreate; it stays null for open, openWithFlag
     * and launch, which never set "extra_web_data".
     */
    private String extraWebData;
    /**
     * Latest agreement checkbox state, updated by onAgreementToggle; it is false until the user
     * toggles it. The secondary action passes it on, so it can differ from the checkPrivacy given
     * at launch.
     */
    private boolean isPrivacyChecked;

    /**
     * An exact, case-sensitive match against "enable"; any other value, null included, sends every
     * launcher to AccountActivity. The chain config.user.login must be non-null for this read to
     * succeed.
     */
    public static boolean isLoginPopEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 22587, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return TextUtils.equals(ConfigManager.getConfig().user.login.login_pop, "enable");
    }

    @NonNull
    @Override
    public int getLightTheme() {
        return R.style.full_translucent_dialog_light;
    }

    @NonNull
    @Override
    public int getNightTheme() {
        return R.style.full_translucent_dialog_night;
    }

    @Override
    public boolean locked() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_dialog;
    }

    private void showLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22603, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (loadingLayout != null) {
            loadingLayout.startLoading();
        }
    }

    private void hideLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22604, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (loadingLayout != null) {
            loadingLayout.stopLoading();
        }
    }

    @Deprecated
    public static void openFromContext(Context context) {
        if (context == null) {
            return;
        }
        open(context, getDefaultSource(context));
    }

    public static void open(Context context, String fromSource) {
        if (PatchProxy.proxy(new Object[]{context, fromSource}, null, changeQuickRedirect, true, 22589, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }
        // Opens with auto-finish and show-pager on and the privacy check off.
        launch(context, true, false, fromSource, true);
    }

    public String getLoginTitle() {
        // A loginType of 1 selects the phone-binding title; every other value, 0 included, gets
        // the login/register title.
        return loginType == 1 ? "绑定手机号" : "登录/注册";
    }

    public AccountRequest.AccountRequestBuilder createRequestBuilder() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22597, new Class[0], AccountRequest.AccountRequestBuilder.class);
        if (result.isSupported) {
            return (AccountRequest.AccountRequestBuilder) result.result;
        }
        AccountRequest.AccountRequestBuilder builder = new AccountRequest.AccountRequestBuilder();
        // Each text pair switches on the same test, loginType == 1, so titles, button text,
        // subtitle and hint always match one mode.
        builder.setTitle(getLoginTitle())
                .setAccountName(loginType == 1 ? "一键绑定" : "一键登录")
                .setSubtitle(loginType == 1 ? "其他手机号" : "更多登录")
                .setHint(loginType == 1 ? "绑定前请先阅读" : "已阅读并同意")
                .setSecondaryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 22605, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        // The secondary action reduces loginType to 1 or 0, so for example a
                        // loginType of 2 opens the full screen as type 0. It passes the live
                        // isPrivacyChecked rather than the launch-time checkPrivacy, and it does
                        // not finish this dialog.
                        if (loginType == 1) {
                            AccountActivity.startBindPhone(
                                    AccountDialogActivity.this,
                                    1,
                                    bindOpenType,
                                    bindOpenId,
                                    bindUnionId,
                                    bindPic,
                                    false,
                                    autoFinish,
                                    fromSource,
                                    isBbsBindPhone,
                                    isThirdBindPhone,
                                    isPrivacyChecked
                            );
                            StatisticsReporter.onEvent(getPageName(), "点击其他手机号", new StatisticsParams());
                        } else {
                            AccountActivity.startBindPhone(
                                    AccountDialogActivity.this,
                                    0,
                                    bindOpenType,
                                    bindOpenId,
                                    bindUnionId,
                                    bindPic,
                                    false,
                                    autoFinish,
                                    fromSource,
                                    isBbsBindPhone,
                                    isThirdBindPhone,
                                    isPrivacyChecked
                            );
                            StatisticsReporter.onEvent(getPageName(), "点击更多登陆", new StatisticsParams());
                        }
                    }
                });
        return builder;
    }

    public void trackCloseOneKeyLogin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22599, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        StatisticsReporter.onEvent(getPageName(), "关闭一键登录", new StatisticsParams());
    }

    @Override
    public boolean hasFallbackHandler(int loadErrorCode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(loadErrorCode)}, this, changeQuickRedirect, false, 22595, new Class[]{int.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        AccountActivity.startBindPhone(
                this,
                loginType,
                bindOpenType,
                bindOpenId,
                bindUnionId,
                bindPic,
                false,
                autoFinish,
                fromSource,
                isBbsBindPhone,
                isThirdBindPhone,
                checkPrivacy
        );
        finish();
        return true;
    }

    @Override
    public void readIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22602, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Base binding runs first, then the loading view is looked up in activity_account_dialog,
        // the layout this class supplies.
        super.readIntent();
        loadingLayout = (PagerLoadingLayout) findViewById(R.id.layout_loading);
    }

    @Override
    public void onAgreementToggle(boolean checked) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(checked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 22598, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        super.onAgreementToggle(checked);
        // The base handles the toggle before the flag is stored, so the secondary action always
        // sees the latest state.
        isPrivacyChecked = checked;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 22601, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        // showLoading comes after super.onCreate because it needs loadingLayout from readIntent;
        // if that view is not bound yet, the null check turns the call into a no-op.
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            extraWebData = intent.getStringExtra("extra_web_data");
        }

        showLoading();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22600, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onDestroy();
        // Stops the loading animation after the base teardown; the null check covers a destroy
        // that happens before the view was bound.
        hideLoading();
    }

    @Override
    public AccountRequest buildLoginConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22596, new Class[0], AccountRequest.class);
        if (result.isSupported) {
            return (AccountRequest) result.result;
        }

        // A new builder is made on every call, so the texts reflect loginType at the moment of the
        // call.
        return createRequestBuilder().build();
    }

    /**
     * A DetailActivity supplies its own page name and a MenuActivity a fixed left-menu label; any
     * other context, including a non-Activity one, gives null.
     */
    private static String getDefaultSource(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 22588, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        String source = null;
        if (context instanceof DetailActivity) {
            source = ((DetailActivity) context).getPageName();
        } else if (context instanceof MenuActivity) {
            source = "左侧菜单";
        }
        return source;
    }

    public static void openWithFlag(Context context, boolean checkPrivacy, String fromSource) {
        if (PatchProxy.proxy(new Object[]{context, Byte.valueOf(checkPrivacy ? (byte) 1 : (byte) 0), fromSource}, null, changeQuickRedirect, true, 22590, new Class[]{Context.class, boolean.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }
        // Same as open, except that the caller decides whether the privacy check is preset.
        launch(context, true, checkPrivacy, fromSource, true);
    }

    public static void launch(Context context, boolean autoFinish, boolean checkPrivacy, String fromSource, boolean showPager) {
        if (PatchProxy.proxy(new Object[]{context, Byte.valueOf(autoFinish ? (byte) 1 : (byte) 0), Byte.valueOf(checkPrivacy ? (byte) 1 : (byte) 0), fromSource, Byte.valueOf(showPager ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 22591, new Class[]{Context.class, boolean.class, boolean.class, String.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }
        // The target class is chosen on each call from live config, so the same call can open
        // either the dialog or the full screen. Non-Activity callers need NEW_TASK to start an
        // activity.
        Intent intent = new Intent(context, isLoginPopEnabled() ? AccountDialogActivity.class : AccountActivity.class);
        intent.putExtra("intent_boolean_success_autofinish", autoFinish);
        intent.putExtra("extra_from", fromSource);
        intent.putExtra("is_check_privacy", checkPrivacy);
        intent.putExtra("is_show_pager", showPager);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openWithSource(Context context, String webData, String fromSource) {
        if (PatchProxy.proxy(new Object[]{context, webData, fromSource}, null, changeQuickRedirect, true, 22592, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }
        // A null or empty fromSource falls back to the source worked out from the screen; for
        // example, "" passed from a MenuActivity becomes the left-menu label.
        String source = TextUtils.isEmpty(fromSource) ? getDefaultSource(context) : fromSource;
        openWithWebData(context, webData, true, source);
    }

    public static void openWithWebData(Context context, String webData, boolean autoFinish, String fromSource) {
        if (PatchProxy.proxy(new Object[]{context, webData, Byte.valueOf(autoFinish ? (byte) 1 : (byte) 0), fromSource}, null, changeQuickRedirect, true, 22593, new Class[]{Context.class, String.class, boolean.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, isLoginPopEnabled() ? AccountDialogActivity.class : AccountActivity.class);
        intent.putExtra("intent_boolean_success_autofinish", autoFinish);
        intent.putExtra("extra_web_data", webData);
        intent.putExtra("extra_from", fromSource);
        // Unlike launch, this adds NEW_TASK unconditionally, even for Activity callers, and sets
        // no privacy or show-pager extras.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openWithBindInfo(Context context, int loginType, String bindOpenType, String openId, String unionId, String pic, boolean startWx, boolean autoFinish, String bbsPhone, String fromThirdBind, String fromSource) {
        Object[] objects = new Object[]{context, Integer.valueOf(loginType), bindOpenType, openId, unionId, pic, Byte.valueOf(startWx ? (byte) 1 : (byte) 0), Byte.valueOf(autoFinish ? (byte) 1 : (byte) 0), bbsPhone, fromThirdBind, fromSource};
        // This local copy holds the same value as the static hook.
        ChangeQuickRedirect changeQuickRedirect = AccountDialogActivity.changeQuickRedirect;
        Class[] classes = new Class[]{Context.class, int.class, String.class, String.class, String.class, String.class, boolean.class, boolean.class, String.class, String.class, String.class};
        if (PatchProxy.proxy(objects, null, changeQuickRedirect, true, 22594, classes, Void.TYPE).isSupported) {
            return;
        }
        // Precondition: context must be non-null, because this launcher has no null check before
        // using it.
        Intent intent = new Intent(context, isLoginPopEnabled() ? AccountDialogActivity.class : AccountActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_type", loginType);
        intent.putExtra("bind_opentype", bindOpenType);
        intent.putExtra("bind_openid", openId);
        intent.putExtra("bind_unionid", unionId);
        intent.putExtra("bind_pic", pic);
        intent.putExtra("extra_Login_Auth", startWx);
        intent.putExtra("intent_boolean_success_autofinish", autoFinish);
        // bbsPhone and fromThirdBind are stored as strings under these keys, next to the
        // third-party open, union and picture values.
        intent.putExtra("is_bbs_bind_phone", bbsPhone);
        intent.putExtra("is_third_bind_phone", fromThirdBind);
        intent.putExtra("extra_from", fromSource);
        context.startActivity(intent);
    }
}
