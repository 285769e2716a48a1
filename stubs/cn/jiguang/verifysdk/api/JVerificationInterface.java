/*
 * Stand-in for the one-tap carrier login SDK. No carrier gateway is reachable from this host, so
 * it reports itself not available: init answers with CODE_NOT_AVAILABLE and leaves
 * isInitSuccess() false, checkVerifyEnable() is false, and every token, pre-login and login
 * request answers CODE_NOT_AVAILABLE at once. The app then falls back to its phone-code login.
 */
package cn.jiguang.verifysdk.api;

import android.content.Context;

public class JVerificationInterface {

    /** The one answer of this stand-in: one-tap login is not available here. */
    public static final int CODE_NOT_AVAILABLE = -1;
    public static final String MESSAGE_NOT_AVAILABLE = "one-tap login not available on this device";

    private static volatile boolean debugMode;

    private JVerificationInterface() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context, RequestCallback<String> callback) {
        if (callback != null) {
            callback.onResult(CODE_NOT_AVAILABLE, MESSAGE_NOT_AVAILABLE);
        }
    }

    public static boolean isInitSuccess() {
        return false;
    }

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void getToken(Context context, VerifyListener listener) {
        getToken(context, 0, listener);
    }

    public static void getToken(Context context, int timeout, VerifyListener listener) {
        if (listener != null) {
            listener.onResult(CODE_NOT_AVAILABLE, MESSAGE_NOT_AVAILABLE, null, null);
        }
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        if (listener != null) {
            listener.onResult(CODE_NOT_AVAILABLE, MESSAGE_NOT_AVAILABLE, null, null, null);
        }
    }

    public static void loginAuth(Context context, int timeout, VerifyListener listener) {
        if (listener != null) {
            listener.onResult(CODE_NOT_AVAILABLE, MESSAGE_NOT_AVAILABLE, null, null);
        }
    }

    /** Nothing was pre-fetched, so there is nothing to clear. */
    public static void clearPreLoginCache(Context context) {
    }
}
