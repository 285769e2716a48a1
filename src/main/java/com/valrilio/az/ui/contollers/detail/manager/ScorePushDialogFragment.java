/*
 * Chooses and shows one push-permission prompt for a match and reports accept or decline to a
 * PushResultCallback. showPushDialog stores its arguments and then checks in order. If system
 * notifications are off, it shows the notification dialog. If the app push switch is off, it shows
 * the app push dialog. If score push is off and not yet guided (or forced), it shows the score
 * push dialog. Otherwise it reports true at once. Accepting the system prompt only sets
 * pendingOpenSetting; onResume then checks permission again and reports the result. enablePush and
 * enableBifenPush write local switches and sync them to the server. PatchProxy checks let a
 * supported hook replace any guarded method.
 */
package com.valrilio.az.ui.contollers.detail.manager;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.AppConfig;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.helper.UserConfHelper;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.detail.PushSettingDialog;
import com.valrilio.az.ui.contollers.menu.SettingsUploader;
import com.valrilio.az.ui.views.dialog.AppPushSettingDialog;
import com.valrilio.az.ui.views.dialog.PushBifenV2Dialog;
import com.valrilio.app.utils.PermissionUtil;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.StringBodyCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 推送时初始化逻辑
 */

public class ScorePushDialogFragment extends Fragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created lazily and reused across calls; onResume dismisses it once notifications are found
     * enabled.
     */
    protected OpenSystemNotificationDialogV2 notificationDialog;
    /**
     * Set when the user agrees to open system settings; onResume consumes it once and resolves the
     * result.
     */
    protected boolean pendingOpenSetting = false;
    protected DialogInterface.OnDismissListener dismissListener;
    private PushResultCallback resultCallback;
    /**
     * forceShow, matchId, resultCallback and dismissListener are kept so onActivityCreated can
     * replay a deferred showPushDialog with the same arguments.
     */
    private boolean forceShow;
    /**
     * Set from outside when showPushDialog should run only once the activity exists;
     * onActivityCreated clears it and shows.
     */
    private boolean pendingShow;
    private String matchId;
    /**
     * enablePush cancels any earlier request held here before sending a new one.
     */
    private Call pushCall;
    /**
     * Handles the system-notification dialog: accepting does not dismiss it here and defers the
     * outcome to onResume, while declining closes it and reports false.
     */
    OpenSystemNotificationDialogV2.ResultCallback notificationCallback = new OpenSystemNotificationDialogV2.ResultCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onResult(Dialog dialog, boolean isAccept) {
            if (PatchProxy.proxy(new Object[]{dialog, new Byte(isAccept ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15721, new Class[]{Dialog.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (isAccept) {
                //直接打开设置页
                pendingOpenSetting = true;
                reportEvent("系统推送弹窗_去开启");
            } else {
                dialog.dismiss();
                dispatchResult(false);
                reportEvent("系统推送弹窗_取消");
            }
        }
    };
    /**
     * Same decision as notificationCallback, but for a PushSettingDialog, so nothing is dismissed
     * here.
     */
    PushSettingDialog.DismissCallback pushSettingCallback = new PushSettingDialog.DismissCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onDismissed(boolean openNotifySetting) {
            if (PatchProxy.proxy(new Object[]{new Byte(openNotifySetting ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15722, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (openNotifySetting) {
                pendingOpenSetting = true;
                reportEvent("系统推送弹窗_去开启");
            } else {
                dispatchResult(false);
                reportEvent("系统推送弹窗_取消");
            }
        }
    };
    /**
     * Handles the app push dialog: it always closes the dialog, then on accept turns push on and
     * reports true, and otherwise reports false.
     */
    AppPushSettingDialog.DialogActionListener appPushCallback = new AppPushSettingDialog.DialogActionListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onAction(Dialog dialog, boolean isAccept) {
            if (PatchProxy.proxy(new Object[]{dialog, new Byte(isAccept ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15723, new Class[]{Dialog.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            dialog.dismiss();
            if (isAccept) {
                enablePush();
                reportEvent("准球推送弹窗_开启");
                dispatchResult(true);
            } else {
                reportEvent("准球推送弹窗_取消");
                dispatchResult(false);
            }
        }
    };
    /**
     * Handles the score push dialog: accepting turns on only the score push switch, not the app
     * push switch, and the choice is reported as is.
     */
    PushBifenV2Dialog.DismissListener bifenCallback = new PushBifenV2Dialog.DismissListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onResult(boolean isAccept) {
            if (PatchProxy.proxy(new Object[]{new Byte(isAccept ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15724, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (isAccept) {
                reportEvent("比分推送弹窗_开启");
                enableBifenPush();
            } else {
                reportEvent("比分推送弹窗_取消");
            }
            dispatchResult(isAccept);
        }
    };

    /**
     * Builds the dialog from the match guide config; subclasses can override this to supply a
     * different dialog.
     */
    public OpenSystemNotificationDialogV2 createNotificationDialog() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15715, new Class[0], OpenSystemNotificationDialogV2.class);
        if (result.isSupported) {
            return (OpenSystemNotificationDialogV2) result.result;
        }
        return new OpenSystemNotificationDialogV2(getActivity(), NotificationGuideDialogs.matchGuideDialog());
    }

    /**
     * Form parameters for push registration: act mirrors the current score push setting, time is
     * server time in whole seconds, and sign is derived from that same seconds value.
     */
    public Map<String, Object> buildPushParams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15719, new Class[0], Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        // Integer division drops the milliseconds, so 5999 ms gives 5, and the same value goes
        // into both time and sign so they agree.
        long timeSeconds = ConfigManager.getServerTime() / 1000;
        Map<String, Object> params = new HashMap<>();
        params.put("act", AppConfig.isBifenPushEnabled() ? "on" : "off");
        params.put("time", timeSeconds);
        params.put("sign", Zhibo8Utils.d(App.getContext(), "", timeSeconds));
        return params;
    }

    public void enablePush() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15717, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The local switch is set on before the request, and rolled back to off only if the
        // request fails.
        LocalStorageProvider.settingsStorage().putAndCommit("setting_boolean_push", true);
        // Score push is turned on too, and that switch is not rolled back on failure.
        enableBifenPush();

        if (pushCall != null) {
            pushCall.cancel();
        }
        Map<String, Object> params = buildPushParams();
        // btn=1 is added only on this path, not in buildPushParams itself.
        params.put("btn", 1);
        pushCall = HttpClientProvider.newFormRequest()
                .url("http://msg.push-service.example/register/push_init")
                .params(params)
                .enqueue(new StringBodyCallback() {public static ChangeQuickRedirect changeQuickRedirect;

                             @Override
                             public void onFailure(Throwable e) {
                                 if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 15725, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                                     return;
                                 }
                                 // registration failed, roll the local switch back
                                 LocalStorageProvider.settingsStorage().putAndCommit("setting_boolean_push", false);
                             }

                             @Override
                             public void onSuccess(int statusCode, String body) throws Exception {
                             }
                         }
                );
    }

    public void enableBifenPush() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15718, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Writes the local switch, then queues a settings upload and uploads the button state.
        LocalStorageProvider.settingsStorage().putAndCommit("setting_boolean_bifen_push", true);
        SettingsUploader.scheduleUpload();
        UserConfHelper.getInstance().uploadBifenBtnState();
    }

    public void showPushDialog(boolean forceShow, String matchId, PushResultCallback resultCallback, DialogInterface.OnDismissListener listener) {
        if (PatchProxy.proxy(new Object[]{new Byte(forceShow ? (byte) 1 : (byte) 0), matchId, resultCallback, listener}, this, changeQuickRedirect, false, 15714, new Class[]{Boolean.TYPE, String.class, PushResultCallback.class, DialogInterface.OnDismissListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Arguments are stored before the activity check, so a later replay from onActivityCreated
        // uses them.
        this.forceShow = forceShow;
        this.matchId = matchId;
        this.resultCallback = resultCallback;
        this.dismissListener = listener;
        // Without a live activity, no dialog is shown and no result is reported.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // System permission is checked first; when it is off, the other prompts are not reached in
        // this call.
        if (!PermissionUtil.isNotificationEnabled(getActivity())) {
            if (notificationDialog == null) {
                notificationDialog = createNotificationDialog();
            }
            notificationDialog.setCallback(notificationCallback);
            notificationDialog.setOnDismissListener(dismissListener);
            notificationDialog.show();
            return;
        }
        // The app push switch defaults to on when never written.
        boolean pushEnabled = LocalStorageProvider.settingsStorage().get("setting_boolean_push", true);
        if (!pushEnabled) {
            AppPushSettingDialog settingDialog = new AppPushSettingDialog(getActivity());
            settingDialog.setListener(appPushCallback);
            settingDialog.setOnDismissListener(dismissListener);
            settingDialog.show();
            return;
        }
        // The guide flag records that the score push dialog has been shown once, and forceShow
        // bypasses it. Example: push on, score push off, guide flag true and forceShow false skips
        // the dialog and reports true.
        boolean firstGuide = LocalStorageProvider.recordStorage().get("bifen_push_boolean_guide", false);
        if ((!LocalStorageProvider.settingsStorage().get("setting_boolean_bifen_push", true)) && (forceShow || !firstGuide)) {
            //比分推送
            LocalStorageProvider.recordStorage().putAndCommit("bifen_push_boolean_guide", true);

            PushBifenV2Dialog pushBifenV2Dialog = new PushBifenV2Dialog(getActivity());
            pushBifenV2Dialog.setListener(bifenCallback);
            pushBifenV2Dialog.setOnDismissListener(dismissListener);
            pushBifenV2Dialog.show();
            return;
        }
        // Reached only when every switch checked above is on or the score guide was already shown,
        // so the result is true without any dialog.
        dispatchResult(true);
    }

    /**
     * No-op when no callback is set.
     */
    public void dispatchResult(boolean accept) {
        if (PatchProxy.proxy(new Object[]{new Byte(accept ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15713, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (resultCallback != null) {
            resultCallback.onResult(accept);
        }
    }

    public void setForceShow(boolean forceShow) {
        this.forceShow = forceShow;
    }

    public void setPendingShow(boolean pendingShow) {
        this.pendingShow = pendingShow;
    }

    public void reportEvent(String act) {
        if (PatchProxy.proxy(new Object[]{act}, this, changeQuickRedirect, false, 15720, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Every event goes under one fixed category and carries the current matchId, which may be
        // null.
        StatisticsReporter.reportEvent("闹钟提醒", act, new StatisticsParams().setMatchId(this.matchId));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 15712, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // Replays a showPushDialog that was requested before the activity existed, clearing the
        // flag first so it runs once.
        if (pendingShow) {
            pendingShow = false;
            showPushDialog(forceShow, matchId, resultCallback, dismissListener);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15716, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // back from the system notification settings
        if (pendingOpenSetting) {
            // Cleared first, so a later resume without a new settings visit does nothing.
            pendingOpenSetting = false;
            // Permission is checked again because the user may have returned from settings without
            // turning notifications on.
            if (PermissionUtil.isNotificationEnabled(getActivity())) {
                enablePush();
                dispatchResult(true);
                if (notificationDialog != null) {
                    notificationDialog.dismiss();
                }
            } else {
                dispatchResult(false);
            }
        }
    }

    public void setResultCallback(PushResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Receives true when push ended up on or was already on, and false when the user declined or
     * left notifications off.
     */
    public interface PushResultCallback {
        void onResult(boolean result);
    }
}
