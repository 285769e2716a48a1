package com.valrilio.az.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.valrilio.az.ui.contollers.common.AccountManager;

/**
 * A frame that waits for the user to log in: once listening (startListen), a change of account
 * that leaves the user logged in runs the pending LoginCallback once.
 */
public class ListenLoginLayout extends FrameLayout {

    public interface LoginCallback {
        void onLoginSuccess(String curId);
    }

    private LoginCallback loginCallback;
    private boolean listening;
    private final AccountManager.Listener accountListener = new AccountManager.Listener() {
        @Override
        public void onLogout() {
        }

        @Override
        public void onAccountChanged(String account) {
            if (loginCallback != null && AccountManager.isLoggedIn()) {
                LoginCallback callback = loginCallback;
                loginCallback = null;
                callback.onLoginSuccess(account);
            }
        }
    };

    public ListenLoginLayout(Context context) {
        this(context, null);
    }

    public ListenLoginLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListenLoginLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The action to run after the next successful login. */
    public void setLoginCallback(LoginCallback callback) {
        this.loginCallback = callback;
    }

    public void startListen() {
        if (!listening) {
            listening = true;
            AccountManager.addListener(accountListener);
        }
    }

    public void stopListen() {
        listening = false;
        AccountManager.removeListener(accountListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopListen();
        super.onDetachedFromWindow();
    }
}
