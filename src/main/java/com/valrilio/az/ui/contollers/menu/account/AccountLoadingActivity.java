/*
 * A screen with no visible login form that starts a third-party login at once and closes as soon
 * as a result, OAuth action or toast arrives. startWithLoginType launches it in a new task with
 * auto-finish and privacy check set, plus the requested login method. onCreate starts the loading
 * layout and, for login method 3, simulates a tap on account_weixin_view; any other method
 * finishes the screen immediately. The result, OAuth and toast callbacks each run the base
 * handling first and then finish, so the translucent screen closes once the base has handled the
 * outcome.
 */
package com.valrilio.az.ui.contollers.menu.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.entries.account.OauthedObject;
import com.valrilio.az.ui.views.PagerLoadingLayout;

import java.util.Map;

public class AccountLoadingActivity extends AccountActivity {

    /**
     * Hot-patch hook; a guarded method returns early when PatchProxy reports that a patch handled
     * the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Intent key written by startWithLoginType and read back in onCreate.
     */
    public static final String EXTRA_LOGIN_BY = "extra_int_login_by";
    private PagerLoadingLayout loadingLayout;
    /**
     * The default 0 is also the getIntExtra fallback, so a launch without this extra finishes
     * straight away.
     */
    private int loginBy = 0;

    public static void startWithLoginType(Context context, int loginBy, String fromSource) {
        if (PatchProxy.proxy(new Object[]{context, Integer.valueOf(loginBy), fromSource}, null, changeQuickRedirect, true, 22606, new Class[]{Context.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, AccountLoadingActivity.class);
        intent.putExtra("extra_Login_Auth", false);
        intent.putExtra("intent_boolean_success_autofinish", true);
        intent.putExtra("is_check_privacy", true);
        intent.putExtra(EXTRA_LOGIN_BY, loginBy);
        // NEW_TASK is always added, so this launcher works from any kind of context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_from", fromSource);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_dialog;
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
    public boolean initViews() {
        return false;
    }

    @Override
    public boolean updateSubmitState() {
        return false;
    }

    @Override
    public void showToast(String tip) {
        if (PatchProxy.proxy(new Object[]{tip}, this, changeQuickRedirect, false, 22608, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        // Any toast, such as an error message, ends the flow: the base shows it and then this
        // screen closes.
        super.showToast(tip);
        finish();
    }

    private void showLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22611, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (loadingLayout != null) {
            loadingLayout.startLoading();
        }
    }

    private void hideLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22612, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (loadingLayout != null) {
            loadingLayout.stopLoading();
        }
    }

    @Override
    public void readIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22610, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.readIntent();
        loadingLayout = (PagerLoadingLayout) findViewById(R.id.layout_loading);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 22609, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onCreate(savedInstanceState);
        // Loading starts before the tap is dispatched. It depends on readIntent having bound the
        // view during super.onCreate, and otherwise the null check makes it a no-op.
        showLoading();

        Intent intent = getIntent();
        loginBy = intent.getIntExtra(EXTRA_LOGIN_BY, loginBy);
        // Only the value 3 triggers the tap; performClick runs whatever click listener
        // account_weixin_view has. Any other value, for example 0 or 2, finishes at once with
        // nothing shown.
        if (loginBy == 3) {
            findViewById(R.id.account_weixin_view).performClick();
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22607, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onDestroy();
        hideLoading();
    }

    @Override
    public void onLoginResult(int type, String token, OauthedObject oauthed, Map<String, Object> extras, boolean withTip) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(type), token, oauthed, extras, Byte.valueOf(withTip ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 22613, new Class[]{Integer.TYPE, String.class, OauthedObject.class, Map.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The base processes the result before this screen closes, so finishing cannot cut off its
        // handling.
        super.onLoginResult(type, token, oauthed, extras, withTip);
        finish();
    }

    @Override
    public void handleOauthAction(int type, OauthedObject oauthed, Map<String, Object> extras, boolean withJumps) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(type), oauthed, extras, Byte.valueOf(withJumps ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 22614, new Class[]{Integer.TYPE, OauthedObject.class, Map.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The base OAuth handling, including any jumps it makes when withJumps is set, runs before
        // finish.
        super.handleOauthAction(type, oauthed, extras, withJumps);
        finish();
    }

    @Override
    public boolean canSendCode(View view) {
        return true;
    }
}
