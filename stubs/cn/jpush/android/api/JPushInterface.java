/*
 * Stand-in for the push SDK (no push channel on this host). init gives the install a
 * registration id (kept in the app's SharedPreferences) once collection consent is granted
 * (JCollectionAuth), and reports it, and the connection, to the app's receiver. Messages reach
 * the app the way the SDK hands them over: a broadcast with ACTION_RECEIVER_MESSAGE to each
 * JPushMessageReceiver subclass the app's manifest declares (to the app's package when it
 * declares none), which turns it into its callbacks. deliver hands one message in; nothing is delivered while push
 * is stopped or before init.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.service.JPushMessageReceiver;

import java.io.Serializable;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

public class JPushInterface {

    public static final String ACTION_RECEIVER_MESSAGE = "cn.jpush.android.intent.RECEIVER_MESSAGE";
    /** Which callback the broadcast is for: one of the KIND_ values. */
    public static final String EXTRA_KIND = "cn.jpush.android.KIND";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    /** A CmdMessage's extra Bundle, which travels beside it. */
    public static final String EXTRA_CMD_BUNDLE = "cn.jpush.android.CMD_BUNDLE";

    public static final String KIND_REGISTER = "register";
    public static final String KIND_CONNECTED = "connected";
    public static final String KIND_MESSAGE = "message";
    public static final String KIND_NOTIFICATION_ARRIVED = "notification_arrived";
    public static final String KIND_NOTIFICATION_OPENED = "notification_opened";
    public static final String KIND_NOTIFICATION_DISMISSED = "notification_dismissed";
    public static final String KIND_COMMAND = "command";
    public static final String KIND_TAG_RESULT = "tag_result";
    public static final String KIND_CHECK_TAG_RESULT = "check_tag_result";
    public static final String KIND_ALIAS_RESULT = "alias_result";
    public static final String KIND_MOBILE_NUMBER_RESULT = "mobile_number_result";

    private static final String TAG = "JPushInterface";
    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_REGISTRATION_ID = "registration_id";
    private static final String KEY_STOPPED = "stopped";

    private static volatile boolean debugMode;
    private static volatile boolean initialized;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        if (!JCollectionAuth.getAuth(context)) {
            Log.w(TAG, "init skipped: collection consent not granted");
            return;
        }
        initialized = true;
        SharedPreferences prefs = prefs(context);
        String id = prefs.getString(KEY_REGISTRATION_ID, "");
        if (id.isEmpty()) {
            byte[] bytes = new byte[8];
            new SecureRandom().nextBytes(bytes);
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b));
            }
            id = sb.toString();
            prefs.edit().putString(KEY_REGISTRATION_ID, id).apply();
        }
        if (debugMode) {
            Log.d(TAG, "registered: " + id);
        }
        deliver(context, KIND_REGISTER, id);
        deliver(context, KIND_CONNECTED, Boolean.TRUE);
    }

    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean(KEY_STOPPED, true).apply();
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean(KEY_STOPPED, false).apply();
        if (initialized) {
            deliver(context, KIND_CONNECTED, Boolean.TRUE);
        }
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean(KEY_STOPPED, false);
    }

    /** "" until init has registered this install. */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString(KEY_REGISTRATION_ID, "");
    }

    /**
     * Hands one message to the app's receiver as the push channel would. Returns false (and
     * sends nothing) before init or while push is stopped.
     */
    public static boolean deliver(Context context, String kind, Serializable message) {
        if (!initialized || isPushStopped(context)) {
            return false;
        }
        Intent intent = new Intent(ACTION_RECEIVER_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_KIND, kind);
        intent.putExtra(EXTRA_MESSAGE, message);
        if (message instanceof CmdMessage && ((CmdMessage) message).extra != null) {
            intent.putExtra(EXTRA_CMD_BUNDLE, ((CmdMessage) message).extra);
        }
        List<String> receivers = messageReceivers(context);
        if (receivers.isEmpty()) {
            context.sendBroadcast(intent);
        }
        for (String receiver : receivers) {
            context.sendBroadcast(new Intent(intent).setClassName(context.getPackageName(), receiver));
        }
        return true;
    }

    /** The app's receivers declared in its manifest that are JPushMessageReceivers. */
    private static List<String> messageReceivers(Context context) {
        List<String> names = new ArrayList<>();
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_RECEIVERS);
            if (info.receivers != null) {
                for (ActivityInfo receiver : info.receivers) {
                    try {
                        Class<?> cls = Class.forName(receiver.name, false, JPushInterface.class.getClassLoader());
                        if (JPushMessageReceiver.class.isAssignableFrom(cls)) {
                            names.add(receiver.name);
                        }
                    } catch (ClassNotFoundException | LinkageError e) {
                        // not one of ours
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // no manifest entries to address
        }
        return names;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
