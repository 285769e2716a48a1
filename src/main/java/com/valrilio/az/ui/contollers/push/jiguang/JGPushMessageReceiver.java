/*
 * Receives Jiguang (JPush) callbacks and turns them into app behavior. Custom messages are parsed
 * into a MsgPush, set unread-badge flags in settings storage when flagged as valid, and go through
 * dispatchPush, which shows an in-app reply notice, a guess notice, or nothing. Tapping a system
 * notification parses its extras and opens Zhibo8PushActivity with the routing fields as extras. A
 * successful registration is broadcast through PushStatusBroadcaster, and a vendor token command
 * is stored as the vendor name and token joined by TOKEN_SEPARATOR. Each non-empty callback first
 * asks PatchProxy whether a patch handles it, and returns early if one does.
 */
package com.valrilio.az.ui.contollers.push.jiguang;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.Zhibo8PushEntity;
import com.valrilio.az.entries.space.MsgPush;
import com.valrilio.az.push.notice.NoticeDisplay;
import com.valrilio.az.push.notice.PushStatusBroadcaster;
import com.valrilio.az.ui.contollers.common.Zhibo8PushActivity;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.PermissionUtil;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;
import com.valrilio.app.utils.DeviceUtils;

public class JGPushMessageReceiver extends JPushMessageReceiver {
    private static final String TAG = "PushMessageReceiver";

    /**
     * Placed between the vendor name and the vendor token in the stored push_device_token value,
     * so splitting that value on this marker gives the two parts back.
     */
    public static final String TOKEN_SEPARATOR = "##sportsapp##";

    /**
     * Redirect handle passed to every PatchProxy.proxy call in this class; when the returned
     * result reports isSupported, the patch's result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Decides whether a reply becomes an in-app notice. The result is true only when all of these
     * hold: the process is the main one, system delivery is unusable, the float setting is on
     * (default true), msg.type is "1" and msg.reply is non-null. System delivery counts as usable
     * when notification permission is granted and setting_boolean_push is true (default true).
     * Example: with permission granted and the push setting left at its default, the first clause
     * is false, so the result is false whatever the message holds.
     */
    private static boolean shouldShowNotification(@NonNull MsgPush push) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{push}, null, changeQuickRedirect, true, 24873, new Class[]{MsgPush.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Other processes return false here, before any setting or message field is read.
        if (!DeviceUtils.isMainProcess(App.getContext()))
            return false;
        // system push off or not allowed, float message setting on, and a reply message
        boolean shouldShow = !(PermissionUtil.isNotificationEnabled(App.getContext()) && LocalStorageProvider.settingsStorage().get("setting_boolean_push", true)) &&
                LocalStorageProvider.settingsStorage().get("setting_boolean_float_msg", true) &&
                TextUtils.equals(push.msg.type, "1") &&
                push.msg.reply != null;

        return shouldShow;
    }

    /**
     * True only in the main process and when MsgPush.hasGuessData reports guess data; notification
     * permission and settings are not consulted.
     */
    private static boolean shouldShowGuessPush(@NonNull MsgPush push) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{push}, null, changeQuickRedirect, true, 24874, new Class[]{MsgPush.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean isMainProcess = DeviceUtils.isMainProcess(App.getContext());
        boolean hasGuessData = push.msg.hasGuessData();
        boolean shouldShow = isMainProcess && hasGuessData;

        return shouldShow;
    }

    /**
     * Shows at most one in-app notice. The reply check runs first and wins, the guess check runs
     * only when it fails, and a push passing neither shows nothing. The guess check always reads
     * push.msg, so callers must pass a push whose msg is set.
     */
    public static void dispatchPush(MsgPush push) {
        if (PatchProxy.proxy(new Object[]{push}, null, changeQuickRedirect, true, 24872, new Class[]{MsgPush.class}, void.class).isSupported) {
            return;
        }
        if (shouldShowNotification(push)) {
            NoticeDisplay.showReplyNotice(push);
        } else if (shouldShowGuessPush(push)) {
            NoticeDisplay.showGuessNotice(push);
        }
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        if (PatchProxy.proxy(new Object[]{context, registrationId}, this, changeQuickRedirect, false, 24876, new Class[]{Context.class, String.class}, void.class).isSupported) {
            return;
        }
        // Passes true, the channel name "jiguang" and the new registration ID to
        // PushStatusBroadcaster.
        PushStatusBroadcaster.dispatchStatus(true, "jiguang", registrationId);
    }

    /**
     * Connection changes, notification arrival, dismissal and multi-action clicks are left empty
     * and ignored.
     */
    @Override
    public void onConnected(Context context, boolean connected) {
    }

    /**
     * Runs when the user taps a notification. The JSON in notificationExtras is mapped to a
     * Zhibo8PushEntity, and each routing field is copied under its own key as an extra on the
     * intent for Zhibo8PushActivity.
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        if (PatchProxy.proxy(new Object[]{context, message}, this, changeQuickRedirect, false, 24875, new Class[]{Context.class, NotificationMessage.class}, void.class).isSupported)
            return;

        try {
            String notificationExtras = message.notificationExtras;

            Gson gson = new Gson();

            // Gson returns null for a null or empty string; malformed JSON throws instead, and the
            // catch below logs it.
            Zhibo8PushEntity zhibo8PushEntity = gson.fromJson(notificationExtras, Zhibo8PushEntity.class);
            // Empty extras still open the app, with no page to route to.
            if (zhibo8PushEntity == null) {
                zhibo8PushEntity = new Zhibo8PushEntity();
            }

            Intent intent = new Intent(context, Zhibo8PushActivity.class);
            intent.putExtra("url", zhibo8PushEntity.getUrl());
            intent.putExtra("saikuang_url", zhibo8PushEntity.getSaikuang_url());
            intent.putExtra("notice_id", zhibo8PushEntity.getNotice_id());
            intent.putExtra("message_id", zhibo8PushEntity.getMessage_id());
            intent.putExtra("module_no", zhibo8PushEntity.getModule_no());
            intent.putExtra("module_name", zhibo8PushEntity.getModule_name());
            intent.putExtra("webviewtype", zhibo8PushEntity.getWebviewtype());
            intent.putExtra("maintab", zhibo8PushEntity.getMaintab());
            intent.putExtra("subtab", zhibo8PushEntity.getSubtab());
            intent.putExtra("toptab", zhibo8PushEntity.getToptab());

            // NEW_TASK lets startActivity work when the given context is not an Activity;
            // CLEAR_TOP reuses an existing Zhibo8PushActivity in the task and finishes the
            // activities above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } catch (Throwable e) {
            Log.e(TAG, "onNotifyMessageOpened: failed to open notification", e);
        }
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    /**
     * Handles a custom message whose extra field holds MsgPush JSON; a null parse result ends
     * handling before any storage write or dispatch.
     */
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        if (PatchProxy.proxy(new Object[]{context, customMessage}, this, changeQuickRedirect, false, 24871, new Class[]{Context.class, CustomMessage.class}, void.class).isSupported) {
            return;
        }
        try {
            MsgPush push = (MsgPush) GsonUtils.fromJson(customMessage.extra, new TypeToken<MsgPush>() {
            }.getType());

            if (push == null) {
                return;
            }

            // Badge flags are written only for this flag value, but dispatchPush below still runs
            // for every parsed push, valid or not.
            if (TextUtils.equals(push.msg.flag, "1")) { //有效推送
                LocalStorageProvider.settingsStorage()
                        .put("msg_header_boolean_red", true) //消息中心小红点
                        .commit();

                // Count text is stored only when it is non-empty and not "0". For example, "3"
                // sets the unread text and the user-center tip, while "0" or an empty count leaves
                // both unchanged.
                String pushCountStr = push.msg.getCountStr();
                if (!TextUtils.isEmpty(pushCountStr) && !TextUtils.equals("0", pushCountStr)) {
                    LocalStorageProvider.settingsStorage()
                            .put("app_unread_msg_count_txt", pushCountStr)// 消息中心显示未读新数量
                            .put("app_boolean_red_tip", true) //用户中心小红点
                            .commit();
                }
            }

            dispatchPush(push);
        } catch (Exception e) {
        }
    }

    /**
     * Only command 10000 is acted on; its Bundle carries the vendor token and a numeric vendor
     * code.
     */
    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        if (PatchProxy.proxy(new Object[]{context, cmdMessage}, this, changeQuickRedirect, false, 24877, new Class[]{Context.class, CmdMessage.class}, void.class).isSupported) {
            return;
        }

        if (cmdMessage != null && cmdMessage.cmd == 10000) {
            Bundle extra = cmdMessage.extra;
            if (extra != null) {
                String token = extra.getString("token"); //厂商返回的token
                int platform = extra.getInt("platform"); //厂商标识
                String platformStr;
                // Codes 1 to 5 map to fixed vendor names. Any other code becomes "unkown",
                // including 0, which Bundle.getInt returns when the platform key is missing.
                switch (platform) {
                    case 1:
                        platformStr = "xiaomi";
                        break;

                    case 2:
                        platformStr = "huawei";
                        break;

                    case 3:
                        platformStr = "meizu";
                        break;

                    case 4:
                        platformStr = "oppo";
                        break;

                    case 5:
                        platformStr = "vivo";
                        break;

                    default:
                        platformStr = "unkown";
                }

                // Stores the name, separator and token as one string. For example, code 9 with
                // token "abc" gives "unkown##sportsapp##abc", and a null token is concatenated as
                // "null". Each command 10000 overwrites the previous value.
                LocalStorageProvider.recordStorage().putAndCommit("push_device_token",
                        platformStr
                                + TOKEN_SEPARATOR + token);
            }
        }
    }

    /**
     * This callback and the tag-check, alias and mobile-number callbacks below only check for a
     * patch and then defer to the base class.
     */
    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        if (PatchProxy.proxy(new Object[]{context, jPushMessage}, this, changeQuickRedirect, false, 24878, new Class[]{Context.class, JPushMessage.class}, void.class).isSupported) {
            return;
        }
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        if (PatchProxy.proxy(new Object[]{context, jPushMessage}, this, changeQuickRedirect, false, 24879, new Class[]{Context.class, JPushMessage.class}, void.class).isSupported) {
            return;
        }
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        if (PatchProxy.proxy(new Object[]{context, jPushMessage}, this, changeQuickRedirect, false, 24880, new Class[]{Context.class, JPushMessage.class}, void.class).isSupported) {
            return;
        }
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        if (PatchProxy.proxy(new Object[]{context, jPushMessage}, this, changeQuickRedirect, false, 24881, new Class[]{Context.class, JPushMessage.class}, void.class).isSupported) {
            return;
        }
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }
}
