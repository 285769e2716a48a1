/*
 * Gives the connection state and kind, sorts failures by cause, and checks URLs and host names.
 * Each network query starts from activeInfo, which reads the system's active network fresh on
 * every call and keeps nothing between calls. The boolean checks and getNetworkType differ only in
 * what they test on that answer. isServerError walks an exception's cause chain, while the URL and
 * host checks look only at the text. Many public methods just call another one under a second
 * name.
 */
package com.valrilio.app.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.valrilio.az.utils.ScreenUtils2;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Locale;

/**
 * Network state (connected, Wi-Fi, the kind of mobile network), what kind of failure an exception
 * is, and URL checks used to tell a URL from other text.
 */
public class NetworkUtils2 {

    /**
     * WIFI is 0 and NONE is 1, so a zero code means Wi-Fi, not "no network".
     */
    public static final int NETWORK_WIFI = 0;
    public static final int NETWORK_NONE = 1;
    public static final int NETWORK_2G = 2;
    public static final int NETWORK_3G = 3;
    public static final int NETWORK_4G = 4;
    public static final int NETWORK_5G = 5;
    public static final int NETWORK_ETHERNET = 6;
    public static final int NETWORK_MOBILE_OTHER = 7;

    /**
     * Returns null for a null context, a missing connectivity service or any exception thrown
     * during the lookup, so callers treat each of those as "not connected".
     */
    private static NetworkInfo activeInfo(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = activeInfo(context);
        // The network must be both connected and of Wi-Fi type, so a Wi-Fi network that is still
        // connecting gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isWifiConnected(Context context) {
        return isWifi(context);
    }

    /**
     * Big images load by themselves only on Wi-Fi.
     */
    public static boolean isNetworkAllowed(Context context) {
        return isWifi(context);
    }

    /**
     * Whether the connection is Wi-Fi (the value pages read as their network type).
     */
    public static boolean getNetType(Context context) {
        return isWifi(context);
    }

    /**
     * One of the NETWORK_ codes.
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeInfo(context);
        // A missing or disconnected network returns NETWORK_NONE before its type is looked at.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NETWORK_WIFI;
            case ConnectivityManager.TYPE_ETHERNET:
                return NETWORK_ETHERNET;
            case ConnectivityManager.TYPE_MOBILE:
                return mobileType(info.getSubtype());
            // Any other connected type, not only mobile ones, lands here as NETWORK_MOBILE_OTHER.
            default:
                return NETWORK_MOBILE_OTHER;
        }
    }

    /**
     * Maps the mobile subtype to a generation. For example, HSPAP gives NETWORK_3G and LTE gives
     * NETWORK_4G. A subtype not listed, such as NETWORK_TYPE_UNKNOWN, gives NETWORK_MOBILE_OTHER.
     */
    private static int mobileType(int subtype) {
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NETWORK_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NETWORK_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NETWORK_4G;
            case TelephonyManager.NETWORK_TYPE_NR:
                return NETWORK_5G;
            default:
                return NETWORK_MOBILE_OTHER;
        }
    }

    /**
     * A failure on the server's side: anything but the request not reaching it (no host, no
     * route, refused, reset or timed out).
     */
    public static boolean isServerError(Throwable e) {
        if (e == null) {
            return false;
        }
        Throwable t = e;
        // Checks the exception and every cause beneath it. An IOException wrapping a
        // ConnectException gives false, and so does a SocketTimeoutException, because it is an
        // InterruptedIOException. A bare IOException with no such cause gives true.
        while (t != null) {
            if (t instanceof UnknownHostException || t instanceof ConnectException || t instanceof NoRouteToHostException
                    || t instanceof SocketException || t instanceof InterruptedIOException) {
                return false;
            }
            t = t.getCause();
        }
        return true;
    }

    public static boolean isServerException(Throwable e) {
        return isServerError(e);
    }

    /**
     * An http or https URL.
     */
    public static boolean isUrl(String s) {
        if (TextUtils.isEmpty(s)) {
            return false;
        }
        String lower = s.trim().toLowerCase(Locale.US);
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    public static boolean isHttpUrl(String s) {
        return isUrl(s);
    }

    /**
     * A team logo given as a URL (not as a name the logo is looked up by).
     */
    public static boolean isEmptyLogo(String logo) {
        return isUrl(logo);
    }

    /**
     * Content given as a whole URL rather than as parts to be split.
     */
    public static boolean isInvalid(String s) {
        return isUrl(s);
    }

    public static boolean isEmpty(String s) {
        return isUrl(s);
    }

    /**
     * A host name, not an IP address literal.
     */
    public static boolean isDomainName(String host) {
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        // Any colon rejects the text. That covers IPv6 literals, and also host-with-port text such
        // as "a.com:80", which gives false.
        if (host.contains(":")) {
            return false;
        }
        for (int i = 0; i < host.length(); i++) {
            char c = host.charAt(i);
            if (Character.isLetter(c)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isPadDevice(Context context) {
        return ScreenUtils2.isTabletDevice(context);
    }

    public static boolean isLargeScreen(Context context) {
        return ScreenUtils2.isLargeScreen(context);
    }
}
