/*
 * Asks the server in the background whether the current user may comment, sending whether the
 * phone-state permission is granted, then acts on the reply. On completion it shows any returned
 * message, optionally passes the returned dynamic list to the animation manager, and when the
 * reply carries an action it closes the dialog, hides the keyboard and hands the action to the
 * account bind helper. Every completion and cancellation path leaves the dialog reference null.
 */
package com.valrilio.az.ui.contollers.detail.discuss;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.detail.DeviceDiscuss;
import com.valrilio.az.ui.contollers.detail.view.DiscussAnimManager;
import com.valrilio.az.ui.contollers.menu.account.AccountBindHelper;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.ActivityUtils;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.PermissionUtil;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import java.util.HashMap;
import java.util.Map;

public class CanSpeakTask extends AsyncTask<Void, Void, DeviceDiscuss> {

    private Activity activity;
    private DialogFragment fragment;
    /**
     * When true, the dynamic list from a successful reply is forwarded to DiscussAnimManager; the
     * two-argument constructor sets it to false.
     */
    private boolean syncDynamic;

    public CanSpeakTask(Activity activity, DialogFragment dialogFragment) {
        this(activity, dialogFragment, false);
    }

    public CanSpeakTask(Activity activity, DialogFragment dialogFragment, boolean syncDynamic) {
        this.activity = activity;
        this.fragment = dialogFragment;
        this.syncDynamic = syncDynamic;
    }

    @Override
    public DeviceDiscuss doInBackground(Void... params) {
        try {
            Map<String, Object> data = new HashMap<>();
            data.put("c", "user");
            data.put("act", "canSpeak");
            boolean hasPermission = PermissionUtil.hasPermission(App.getContext(), Manifest.permission.READ_PHONE_STATE);
            // Sent as "1" when READ_PHONE_STATE is granted and "0" otherwise.
            data.put("device_info_auth", hasPermission ? "1" : "0");
            return HttpClientProvider.getInstance().newParamsBuilder("https://plapi.appmaker.example/comment/check")
                    .params(data)
                    .execute(DeviceDiscuss.class);
        } catch (Exception e) {
            // Network or parse failures are printed and fall through to null, which onPostExecute
            // treats as no reply.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onPostExecute(DeviceDiscuss deviceDiscuss) {
        super.onPostExecute(deviceDiscuss);
        if (deviceDiscuss != null) {
            if (!TextUtils.isEmpty(deviceDiscuss.info)) {
                ToastUtils.showToast(activity, deviceDiscuss.info);
            }
            // 同步动态数据
            if (syncDynamic && TextUtils.equals(deviceDiscuss.status, "success") && deviceDiscuss.data != null) {
                // Only a status of exactly "success" with non-null data triggers the sync.
                DiscussAnimManager.getInstance().syncAnims(deviceDiscuss.data.dynamic_list);
            }
            // A non-empty act takes the bind path and returns early, so the cleanup at the end is
            // skipped.
            if (deviceDiscuss.data != null && !TextUtils.isEmpty(deviceDiscuss.data.act)) {
                // 绑定操作
                if (fragment != null) {
                    fragment.dismiss();
                    fragment = null;
                    // The keyboard hide is posted on the focused view and runs 200 ms later.
                    View currentFocus = activity.getCurrentFocus();
                    if (currentFocus != null) {
                        currentFocus.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ActivityUtils.hideSoftKeyboard(currentFocus);
                            }
                        }, 200);
                    }
                }
                // Runs even when the dialog was already gone, so the bind flow does not depend on
                // the dialog.
                AccountBindHelper.handleBindAction(activity, deviceDiscuss.data.act, deviceDiscuss.data.title, deviceDiscuss.data.content, deviceDiscuss.data.bind_platform, deviceDiscuss.data.bind_force);
                return;
            }
        }
        // Reached for a null reply, missing data or an empty act; the reference is dropped without
        // dismissing, so the dialog stays open.
        if (fragment != null) {
            fragment = null;
        }
    }

    @Override
    public void onCancelled(DeviceDiscuss deviceDiscuss) {
        super.onCancelled(deviceDiscuss);
        // Releases the dialog reference without dismissing the dialog.
        fragment = null;
    }
}
