/*
 * Stand-in for the push SDK's message receiver. The app subclasses it and overrides the
 * callbacks; onReceive turns a broadcast from cn.jpush.android.api.JPushInterface (action
 * ACTION_RECEIVER_MESSAGE, extras EXTRA_KIND and EXTRA_MESSAGE) into the matching callback.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

import java.io.Serializable;

/**
 * Dispatches a broadcast by its EXTRA_KIND string to one overridable, empty callback, casting the
 * EXTRA_MESSAGE payload to that kind's type. A null intent, another action, a missing kind or an
 * unknown kind is dropped, and a command's Bundle is put back onto its CmdMessage before
 * onCommandResult runs.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !JPushInterface.ACTION_RECEIVER_MESSAGE.equals(intent.getAction())) {
            return;
        }
        String kind = intent.getStringExtra(JPushInterface.EXTRA_KIND);
        Serializable message = intent.getSerializableExtra(JPushInterface.EXTRA_MESSAGE);
        if (kind == null) {
            return;
        }
        switch (kind) {
            case JPushInterface.KIND_REGISTER:
                onRegister(context, (String) message);
                break;
            case JPushInterface.KIND_CONNECTED:
                onConnected(context, Boolean.TRUE.equals(message));
                break;
            case JPushInterface.KIND_MESSAGE:
                onMessage(context, (CustomMessage) message);
                break;
            case JPushInterface.KIND_NOTIFICATION_ARRIVED:
                onNotifyMessageArrived(context, (NotificationMessage) message);
                break;
            case JPushInterface.KIND_NOTIFICATION_OPENED:
                onNotifyMessageOpened(context, (NotificationMessage) message);
                break;
            case JPushInterface.KIND_NOTIFICATION_DISMISSED:
                onNotifyMessageDismiss(context, (NotificationMessage) message);
                break;
            case JPushInterface.KIND_COMMAND:
                CmdMessage cmd = (CmdMessage) message;
                if (cmd != null) {
                    cmd.extra = intent.getBundleExtra(JPushInterface.EXTRA_CMD_BUNDLE);
                }
                onCommandResult(context, cmd);
                break;
            case JPushInterface.KIND_TAG_RESULT:
                onTagOperatorResult(context, (JPushMessage) message);
                break;
            case JPushInterface.KIND_CHECK_TAG_RESULT:
                onCheckTagOperatorResult(context, (JPushMessage) message);
                break;
            case JPushInterface.KIND_ALIAS_RESULT:
                onAliasOperatorResult(context, (JPushMessage) message);
                break;
            case JPushInterface.KIND_MOBILE_NUMBER_RESULT:
                onMobileNumberOperatorResult(context, (JPushMessage) message);
                break;
            default:
                break;
        }
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean connected) {
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    /**
     * No broadcast kind reaches this callback in this stub, unlike the SDK, which calls it when a
     * notification's action button is tapped.
     */
    public void onMultiActionClicked(Context context, Intent intent) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
