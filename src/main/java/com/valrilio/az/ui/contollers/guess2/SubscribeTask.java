/*
 * Parses the subscribe response and, on status "success", flips the subscription in the activity's
 * userCenterEntry, publishes the new follow state on its followManager, moves the fan count by one
 * and redraws the header. Any other status only shows the server's msg. wasSubscribed from
 * SubscribeCallback decides the direction.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.text.TextUtils;

import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.GuessHelper;

import org.json.JSONObject;

public class SubscribeTask extends GuessHelper.Fetcher<String> {
    final SubscribeCallback callback;
    final String response;

    SubscribeTask(SubscribeCallback callback, String response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public String fetch() throws Exception {
        JSONObject jsonObject = new JSONObject(response);
        // org.json getString throws when a key is missing, so a body without msg or status ends
        // fetch before any toast.
        String msg = jsonObject.getString("msg");
        if ("success".equals(jsonObject.getString("status"))) {
            if (callback.wasSubscribed) {
                ToastUtils.show(callback.activity, msg);
                callback.activity.followManager.publish(callback.activity.targetUserCode, "0");
                if (callback.activity.userCenterEntry != null) {
                    // Unsubscribing also clears the push flag; subscribing leaves it unchanged.
                    callback.activity.userCenterEntry.getData().getUser().setIs_subscribed(false);
                    callback.activity.userCenterEntry.getData().getUser().setIs_push(false);
                }
            } else {
                ToastUtils.show(callback.activity, msg);
                callback.activity.followManager.publish(callback.activity.targetUserCode, "1");
                if (callback.activity.userCenterEntry != null) {
                    callback.activity.userCenterEntry.getData().getUser().setIs_subscribed(true);
                }
            }
            // With fans "10", unsubscribing stores "9" and subscribing "11". An unparseable count
            // or a missing entry is caught and keeps -1, and "0" while unsubscribing gives -1, so
            // in those cases the count is left untouched.
            int fansNum = -1;
            try {
                fansNum = Integer.parseInt(callback.activity.userCenterEntry.getData().getUser().getFans_count());
                if (callback.wasSubscribed)
                    fansNum--;
                else
                    fansNum++;
            } catch (Exception e) {
            }
            if (fansNum >= 0)
                callback.activity.userCenterEntry.getData().getUser().setFans_count(fansNum + "");
            if (callback.activity.userCenterEntry != null)
                callback.activity.setHeaderData(callback.activity.userCenterEntry.getData().getUser(),
                    callback.activity.userCenterEntry.getData().data, true,
                    callback.activity.userCenterEntry.getData().wx,
                    TextUtils.equals("user_team", callback.activity.userCenterEntry.getData().type));
        } else {
            ToastUtils.show(callback.activity, msg);
        }
        return null;
    }
}
