/*
 * A login-prompt variant of AccountDialogActivity. open2 first runs AccountActivity.preLogin, and
 * only on result code 7000 starts this activity with an auto-finish flag, the tip title and the
 * source tag. It reports the outcome to an optional LoginCallback. initData reads the tip title
 * and source from the intent before the parent initialises, and getLoginTitle then prefers that
 * tip title. The remaining overrides size the parent's request builder from the screen width, hide
 * the loading view, and record statistics under the page name 登录引导. Fallback reason 3 is
 * redirected to the full login screen.
 */
package com.valrilio.az.ui.contollers.menu.account;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.jiguang.verifysdk.api.PreLoginListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.menu.account.api.AccountRequest;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.StatisticsReporter;

import org.json.JSONObject;

public class AccountBottomDialogActivity extends AccountDialogActivity {
    /**
     * Intent extra keys. open2 and initData use the same literal strings directly, so these
     * constants must stay equal to them.
     */
    public static final String FROM_KEY = "intent_string_from";
    public static final String TIP_TITLE_KEY = "intent_string_tip_title";
    public static ChangeQuickRedirect changeQuickRedirect;
    private String tipTitle;

    public interface LoginCallback {
        void onFailure();

        void onSuccess();
    }

    @Override
    public boolean locked() {
        return true;
    }

    /**
     * Does nothing for a null context. If preLogin returns false, the callback gets onFailure at
     * once; if it returns true, the result arrives later in onResult.
     */
    public static void open2(final Context context, final String tipTitle, final LoginCallback loginCallback, final String from) {
        if (PatchProxy.proxy(new Object[]{context, tipTitle, loginCallback, from}, null, changeQuickRedirect, true, 22568, new Class[]{Context.class, String.class, LoginCallback.class, String.class}, Void.TYPE).isSupported || context == null) {
            return;
        }
        if (!AccountActivity.preLogin(context, new PreLoginListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(int code, String message, String operator, String extra, JSONObject jSONObject) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), message, operator, extra, jSONObject}, this, changeQuickRedirect, false, 22579, new Class[]{Integer.TYPE, String.class, String.class, String.class, JSONObject.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only code 7000 counts as success, and any other code calls onFailure.
                // FLAG_ACTIVITY_NEW_TASK is added because context need not be an Activity, and
                // starting an activity from a non-Activity context requires it.
                if (code == 7000) {
                    Intent intent = new Intent(context, AccountBottomDialogActivity.class);
                    intent.putExtra("intent_boolean_success_autofinish", true);
                    intent.putExtra("intent_string_tip_title", tipTitle);
                    intent.putExtra("intent_string_from", from);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    // onSuccess fires once startActivity has returned, that is, when the screen is
                    // requested, not after the user completes login.
                    if (loginCallback != null) {
                        loginCallback.onSuccess();
                        return;
                    }
                    return;
                }
                if (loginCallback != null) {
                    loginCallback.onFailure();
                }
            }
        }) && loginCallback != null) {
            loginCallback.onFailure();
        }
    }

    @Override
    public String getLoginTitle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22571, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Falls back to the parent title when the intent supplied no tip title or an empty one.
        return !TextUtils.isEmpty(this.tipTitle) ? this.tipTitle : super.getLoginTitle();
    }

    @Override
    public AccountRequest.AccountRequestBuilder createRequestBuilder() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22573, new Class[0], AccountRequest.AccountRequestBuilder.class);
        if (result.isSupported) {
            return (AccountRequest.AccountRequestBuilder) result.result;
        }
        AccountRequest.AccountRequestBuilder initJVerification = super.createRequestBuilder();
        // Both sizes come from the screen width converted by pxToDp. The first call pairs that
        // width with 290, and setTitleColor gets the width minus 60; for example, a converted
        // width of 360 passes 300.
        initJVerification.setIconRes(ScreenUtils2.pxToDp((Context) this, (float) ScreenUtils2.getScreenWidth(this)), 290).setEnabled(true).setItemCount(13).setTitleColor(ScreenUtils2.pxToDp((Context) this, (float) ScreenUtils2.getScreenWidth(this)) - 60);
        return initJVerification;
    }

    @Override
    public void trackCloseOneKeyLogin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22575, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Logs the close event under this page's name.
        StatisticsReporter.onEvent(getPageName(), "关闭登录引导", new StatisticsParams());
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22570, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        if (intent != null) {
            // These are read before super.initData, so the parent's initialisation already sees
            // tipTitle and fromSource.
            this.tipTitle = intent.getStringExtra("intent_string_tip_title");
            this.fromSource = intent.getStringExtra("intent_string_from");
        }
        super.initData();
    }

    @Override
    public boolean hasFallbackHandler(int reason) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(reason)}, this, changeQuickRedirect, false, 22572, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Code 3 hands off to the full login screen with the current autoFinish and fromSource, then
        // closes this one. Every code reports true.
        if (reason == 3) {
            AccountActivity.startLogin(getApplicationContext(), false, this.autoFinish, this.fromSource);
            finish();
        }
        return true;
    }

    @Override
    public void readIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22569, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.readIntent();
        // Runs after the parent has read the intent; the loading layout is hidden only if this
        // layout contains one.
        View findViewById = findViewById(R.id.layout_loading);
        if (findViewById != null) {
            findViewById.setVisibility(View.GONE);
        }
    }

    @Override
    public void reportLoginFailure(int code) {
        if (PatchProxy.proxy(new Object[]{new Integer(code)}, this, changeQuickRedirect, false, 22576, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.reportLoginFailure(code);
    }

    @Override
    public void reportLoginSuccess(int code) {
        if (PatchProxy.proxy(new Object[]{new Integer(code)}, this, changeQuickRedirect, false, 22574, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.reportLoginSuccess(code);
    }

    @Override
    public String getFrom() {
        // Returns the source read in initData, which is null before initData runs or when the
        // intent had no such extra.
        return this.fromSource;
    }

    @Override
    public boolean isOneKeyDisabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22578, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Logs the one-key click event on every call, then reports true.
        StatisticsReporter.onEvent(getPageName(), "点击一键登录", new StatisticsParams());
        return true;
    }

    @Override
    public boolean isMoreLoginHidden() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22577, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Logs the more-login click event on every call, then reports true.
        StatisticsReporter.onEvent(getPageName(), "点击更多登录", new StatisticsParams());
        return true;
    }

    @Override
    public String getPageName() {
        return "登录引导";
    }
}
