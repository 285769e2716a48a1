/*
 * Decides, from the network type, a stored setting_flow_play_video value and the session flag
 * cellPlayConfirmed, whether a play, download, upload or voice-broadcast action needs a
 * confirmation dialog first. If it does, the dialog is shown; if not, the confirm callback runs
 * straight away. Public entry points compute a limitCondition and pass it to showAlertDialog,
 * showTwoButtonDialog or showDownloadDialog, which show a dialog when it is true and otherwise
 * call the positive or right listener directly. Accepting a data-play prompt calls
 * setCellPlayConfirm, which, while the setting is 1, makes shouldConfirmCellPlay return false
 * until resetCellPlayConfirm clears the flag. Download dialogs are wrapped in listeners that
 * report page entry, dwell time and button clicks to StatisticsReporter.
 */
package com.valrilio.az.ui.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.utils.NetworkUtils;
import com.nordemex.dialog.DialogOnShowAndDismissListener;
import com.valrilio.az.R;
import com.valrilio.az.entries.menu.DownloadInfo;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.views.dialog.DialogCallbacks;
import com.valrilio.az.ui.views.dialog.DownloadDialog;
import com.valrilio.az.ui.views.dialog.DownloadTipDialog;
import com.valrilio.az.ui.views.dialog.TwoBtnDialog;
import com.valrilio.app.utils.DateTimeUtils;
import com.valrilio.app.utils.EventTracker;
import com.valrilio.app.utils.LabelDecoder;
import com.valrilio.app.utils.BitmapUtils;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

/**
 * 视频播放弹窗管理工具
 *
 * 统一管理视频/直播/语音/下载等场景下的流量确认和弹窗逻辑。
 * 根据用户设置和网络状态，决定是否拦截播放、显示确认对话框。
 */
public class PlayDialogs {

    /** 流量播放确认标记（用户本次会话已确认允许流量播放） */
    public static boolean cellPlayConfirmed;
    /**
     * Handed to every PatchProxy.proxy call in this class and its anonymous listeners; nothing
     * here assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shows a standard AlertDialog when limitCondition is true and act is non-null. Otherwise it
     * skips the dialog and calls onPositiveClickListener at once with a null dialog and which 0.
     * Callers pass "prompt needed" as limitCondition, so false means proceed without asking.
     */
    public static void showAlertDialog(Activity act, boolean limitCondition, String title, String message,
                                        String positiveButton, String negativeButton,
                                        DialogInterface.OnClickListener onPositiveClickListener,
                                        DialogInterface.OnClickListener onNegativeClickListener) {
        // Like every method here, the call is first offered to PatchProxy.proxy with the boxed
        // arguments (the boolean as a Byte of 1 or 0), their declared types and an id. If the
        // result is supported, the method returns before running its own body.
        if (PatchProxy.proxy(new Object[]{act, new Byte(limitCondition ? (byte) 1 : (byte) 0), title, message, positiveButton, negativeButton, onPositiveClickListener, onNegativeClickListener}, null, changeQuickRedirect, true, 30102, new Class[]{Activity.class, Boolean.TYPE, String.class, String.class, String.class, String.class, DialogInterface.OnClickListener.class, DialogInterface.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }

        if (limitCondition && act != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(act);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setPositiveButton(positiveButton, onPositiveClickListener);
            builder.setNegativeButton(negativeButton, onNegativeClickListener);
            // When the activity is already finishing, nothing is shown and neither listener runs,
            // so the requested action is dropped without notice.
            if (!act.isFinishing()) {
                builder.show();
            }
            return;
        }
        // No prompt needed: the positive action runs immediately, so the positive listener must be
        // non-null whenever limitCondition is false or act is null.
        onPositiveClickListener.onClick(null, 0);
    }

    /**
     * 统计模式的确认弹窗
     */
    public static void showDownloadConfirmWithStats(Activity act, DownloadInfo downloadInfo, final DialogInterface.OnClickListener onConfirm, final StatisticsParams statisticsParams) {
        if (PatchProxy.proxy(new Object[]{act, downloadInfo, onConfirm, statisticsParams}, null, changeQuickRedirect, true, 30107, new Class[]{Activity.class, DownloadInfo.class, DialogInterface.OnClickListener.class, StatisticsParams.class}, Void.TYPE).isSupported) {
            return;
        }

        // A missing or finishing activity, or null download info, ends the call quietly: onConfirm
        // never runs and no statistics event fires.
        if (act == null || act.isFinishing() || downloadInfo == null) {
            return;
        }
        // The download name is written into the caller's statisticsParams before any event, so the
        // enter, click and exit events all carry it.
        if (statisticsParams != null) {
            statisticsParams.setName(downloadInfo.getName());
        }
        // limitCondition is passed as true, so once the checks above pass the DownloadDialog is
        // shown on every network type. The three listeners only add statistics around onConfirm.
        showDownloadDialog(act, true, downloadInfo, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, final int which) {
                // Listener methods pass themselves and false to PatchProxy.proxy, where the static
                // methods pass null and true.
                if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 30132, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (onConfirm != null) {
                    // onConfirm receives a null dialog and which 0 instead of the dialog's own
                    // values, the same as the direct calls elsewhere in this class.
                    onConfirm.onClick(null, 0);
                }
                if (statisticsParams != null) {
                    StatisticsReporter.trackClick("插件下载", "下载弹窗_继续下载", statisticsParams);
                }
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, final int which) {
                if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 30133, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (statisticsParams != null) {
                    StatisticsReporter.trackClick("插件下载", "下载弹窗_取消下载", statisticsParams);
                }
            }
        }, new DialogOnShowAndDismissListener() {
            // Set in onShow and read in onDismiss to measure how long the dialog stayed open. It
            // stays 0 if onShow did not run before dismissal.
            private long startTime;

            @Override
            public void onDismiss(final DialogInterface dialog) {
                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 30135, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (statisticsParams != null) {
                    // Start and end are epoch milliseconds. The exit event is reported with
                    // whatever setDuration returns, after the formatted duration is stored on the
                    // shared statisticsParams.
                    String duration = StatisticsReporter.formatDuration(this.startTime, System.currentTimeMillis());
                    StatisticsReporter.trackPage("插件下载", "退出下载弹窗", statisticsParams.setDuration(duration));
                }
            }

            @Override
            public void onShow(final DialogInterface dialog) {
                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 30134, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Recorded on every show, even when statisticsParams is null and nothing is
                // reported.
                this.startTime = System.currentTimeMillis();
                if (statisticsParams != null) {
                    StatisticsReporter.trackPage("插件下载", "进入下载弹窗", statisticsParams);
                }
            }
        });
    }

    /**
     * 展示下载弹窗
     *
     * @param act   上下文
     * @param downloadInfo 下载信息
     * @param onConfirm 确定
     * @param statisticsParams 统计
     */
    public static void showDownloadConfirm(Activity act, DownloadInfo downloadInfo, final DialogInterface.OnClickListener onConfirm, final StatisticsParams statisticsParams) {
        if (PatchProxy.proxy(new Object[]{act, downloadInfo, onConfirm, statisticsParams}, null, changeQuickRedirect, true, 30106, new Class[]{Activity.class, DownloadInfo.class, DialogInterface.OnClickListener.class, StatisticsParams.class}, Void.TYPE).isSupported) {
            return;
        }
        // With DownloadInfo, the rich download dialog is shown on any network. Without it, the
        // plain text warning is used, which prompts only off WiFi.
        if (act != null && !act.isFinishing()) {
            if (downloadInfo != null) {
                showDownloadConfirmWithStats(act, downloadInfo, onConfirm, statisticsParams);
            } else {
                showWifiDownloadWarning(act, onConfirm);
            }
        }
    }

    /**
     * 展示非Wifi时警告弹窗
     */
    public static void showWifiDownloadWarning(Activity act, DialogInterface.OnClickListener onConfirm) {
        if (PatchProxy.proxy(new Object[]{act, onConfirm}, null, changeQuickRedirect, true, 30108, new Class[]{Activity.class, DialogInterface.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }

        // limitCondition is !isWifi. On WiFi, onConfirm runs immediately. Otherwise the
        // confirm/cancel alert appears first, and its cancel button has no listener.
        showAlertWithCancel(act, !NetworkUtils.isWifi(act), "提示", "当前处于非WiFi网络,会产生流量费用,是否继续下载?", "下载", onConfirm);
    }

    /**
     * 非WiFi且需要确认时,展示流量播放警告
     */
    public static void showCellPlayWarning(Activity act, DialogInterface.OnClickListener onConfirm) {
        if (PatchProxy.proxy(new Object[]{act, onConfirm}, null, changeQuickRedirect, true, 30110, new Class[]{Activity.class, DialogInterface.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }

        // Delegates with no cancel listener, so the cancel button only closes the dialog. This
        // path also shows a toast when it proceeds off WiFi without a prompt.
        showPlayAlertWithCallbacks(act, onConfirm, null);
    }

    /**
     * 有网络、非WiFi且需要确认时,展示播放警告
     */
    public static void showNetworkPlayAlert(Activity act, DialogInterface.OnClickListener onConfirm) {
        if (PatchProxy.proxy(new Object[]{act, onConfirm}, null, changeQuickRedirect, true, 30112, new Class[]{Activity.class, DialogInterface.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }

        // Goes through showPlayAlert instead, which also needs hasNetwork to be true before it
        // prompts and never shows a toast.
        showPlayAlert(act, onConfirm, null);
    }

    /**
     * 重置流量播放确认状态
     * 在"视频播放设置"为"1"时，重置为false
     */
    public static void resetCellPlayConfirm() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 30119, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The flag is cleared only when the setting reads 1, which is also the default when the
        // key is missing. Under other values shouldConfirmCellPlay ignores the flag, so it is left
        // as it is.
        if (LocalStorageProvider.settingsStorage().get("setting_flow_play_video", Integer.valueOf(1)).intValue() == 1) {
            cellPlayConfirmed = false;
        }
    }

    /**
     * Records that the user accepted data playback, but only when the setting reads 1. With 0 or
     * any other value the flag stays unchanged and prompts keep appearing every time.
     */
    public static void setCellPlayConfirm() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 30118, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (LocalStorageProvider.settingsStorage().get("setting_flow_play_video", Integer.valueOf(1)).intValue() == 1) {
            cellPlayConfirmed = true;
        }
    }

    /**
     * 展示播放弹窗
     *
     * @param act       上下文
     * @param onConfirm 确定
     * @param onCancel  取消
     */
    public static void showPlayAlert(final Activity act, final DialogInterface.OnClickListener onConfirm, final DialogInterface.OnClickListener onCancel) {
        if (PatchProxy.proxy(new Object[]{act, onConfirm, onCancel}, null, changeQuickRedirect, true, 30113, new Class[]{Activity.class, DialogInterface.OnClickListener.class, DialogInterface.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }

        // The page-view event is logged on every call, including calls that end without a dialog.
        EventTracker.onEvent(act, "page_network_play_alert_pv");
        // Read once and reused for both the gate and the limitCondition argument.
        final boolean isWifi = NetworkUtils.isWifi(act);
        // Prompts only when confirmation is still due, a network exists and it is not WiFi.
        // Because this branch already requires !isWifi, the limitCondition passed to
        // showAlertDialog is always true here.
        if (shouldConfirmCellPlay() && NetworkUtils.hasNetwork(act) && !isWifi) {
            showAlertDialog(act, !isWifi, "提示", "即将使用流量进行语音直播", "继续播放", "取消播放", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, final int which) {
                    if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 30127, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Marking the confirmation before forwarding means later play requests skip
                    // this prompt while the setting stays 1.
                    setCellPlayConfirm();
                    // Here onConfirm receives the real dialog and button index, whereas the
                    // no-prompt path below passes null and 0.
                    onConfirm.onClick(dialog, which);
                }
            }, onCancel);
            return;
        }
        // Reached on WiFi, with no network, or once confirmation is no longer due; a null
        // onConfirm is tolerated on this path.
        if (onConfirm != null) {
            onConfirm.onClick(null, 0);
        }
    }

    /**
     * Returns true when a TwoBtnDialog was shown or rightListener was called directly. It returns
     * false only when a dialog was needed but the activity was finishing. The right button carries
     * the confirm text and the left button the cancel text.
     */
    public static boolean showTwoButtonDialog(Activity act, boolean limitCondition, String title, String content, String rightBtnText, String leftBtnText, DialogInterface.OnClickListener rightListener, DialogInterface.OnClickListener leftListener, DialogOnShowAndDismissListener showAndDismissListener) {
        // The proxy result also carries this method's boolean return value, which is unboxed when
        // supported.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{act, new Byte(limitCondition ? (byte) 1 : (byte) 0), title, content, rightBtnText, leftBtnText, rightListener, leftListener, showAndDismissListener}, null, changeQuickRedirect, true, 30103, new Class[]{Activity.class, Boolean.TYPE, String.class, String.class, String.class, String.class, DialogInterface.OnClickListener.class, DialogInterface.OnClickListener.class, DialogOnShowAndDismissListener.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // If limitCondition is false or act is null, the dialog is skipped and the call goes
        // straight to rightListener, which must then be non-null.
        if (limitCondition && act != null) {
            TwoBtnDialog dialog = new TwoBtnDialog.Builder(act).setContent(content).setTitle(title).setCancelText(leftBtnText).setConfirmText(rightBtnText).setClickListener(new DialogCallbacks.DualButtonCallback() {
                @Override
                public void onLeft() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30121, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (leftListener != null) {
                        leftListener.onClick(null, 0);
                    }
                }

                @Override
                public void onRight() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30122, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (rightListener != null) {
                        rightListener.onClick(null, 0);
                    }
                }
            }).setCancelable(false).build();
            // The show/dismiss listener is attached only when the dialog is actually about to be
            // shown. The same object serves as both show and dismiss listener.
            if (!act.isFinishing()) {
                if (showAndDismissListener != null) {
                    dialog.setOnShowListener(showAndDismissListener);
                    dialog.setOnDismissListener(showAndDismissListener);
                }
                dialog.show();
                return true;
            }
            // Neither listener is called, so the caller's action neither proceeds nor cancels; the
            // false return is the only signal.
            return false;
        }
        rightListener.onClick(null, 0);
        return true;
    }

    public static void showUploadWarning(final Activity act, final DialogInterface.OnClickListener onConfirm) {
        if (PatchProxy.proxy(new Object[]{act, onConfirm}, null, changeQuickRedirect, true, 30115, new Class[]{Activity.class, DialogInterface.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }

        // Prompts only off WiFi. The wrapper logs the continue-click event before forwarding to
        // onConfirm. On WiFi the wrapper runs at once with a null dialog, so the event is logged
        // then as well.
        showAlertWithCancel(act, !NetworkUtils.isWifi(act), "提示", "当前处于非WiFi网络,会产生流量费用,是否继续上传?", "上传", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, final int which) {
                if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 30129, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                EventTracker.onEvent(act, "click_network_play_continue");
                onConfirm.onClick(dialog, which);
            }
        });
    }

    /**
     * 是否在播放时判定是否需要流量播放提示弹窗
     *
     * @return true者表示需要弹窗,false表示不需要弹窗
     */
    public static boolean shouldConfirmCellPlay() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 30117, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // With setting 1 (or the key missing), this returns !cellPlayConfirmed, so the user is
        // asked once per session. With any other value, such as 0, it always returns true. For
        // example: setting 1 with the flag false gives true, setting 1 with the flag true gives
        // false, and setting 0 gives true whatever the flag is.
        boolean flowPlay = LocalStorageProvider.settingsStorage().get("setting_flow_play_video", Integer.valueOf(1)).intValue() == 1;
        if (flowPlay) {
            return !cellPlayConfirmed;
        }
        return true;
    }

    /**
     * 流量播放设置是否为0
     */
    public static boolean isFlowPlayDisabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 30120, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // The missing-key default is 1, so this stays false until 0 is explicitly stored.
        return LocalStorageProvider.settingsStorage().get("setting_flow_play_video", Integer.valueOf(1)).intValue() == 0;
    }

    /**
     * 显示广告下载确认弹窗，无网络时返回false。
     * 模式1：不显示
     * 模式2：Wifi情况下显示
     * 模式3：都显示
     * 其他：非Wifi显示
     */
    public static boolean showAdDownloadDialog(Activity act, String appName, long contentLength, final DialogInterface.OnClickListener rightListener, final DialogInterface.OnClickListener leftListener, final DialogOnShowAndDismissListener dismissListener, int mode, final DownloadInfo downloadInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{act, appName, new Long(contentLength), rightListener, leftListener, dismissListener, new Integer(mode), downloadInfo}, null, changeQuickRedirect, true, 30109, new Class[]{Activity.class, String.class, Long.TYPE, DialogInterface.OnClickListener.class, DialogInterface.OnClickListener.class, DialogOnShowAndDismissListener.class, Integer.TYPE, DownloadInfo.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // With no network, nothing is shown and no listener runs; the false return is the caller's
        // only signal.
        if (!NetworkUtils.hasNetwork(act)) {
            return false;
        }
        // mode maps to limitCondition as follows: 1 means never prompt (rightListener runs at
        // once), 2 means prompt only on WiFi, 3 means always prompt, and any other value means
        // prompt only off WiFi. For example, mode 4 on mobile data gives true and a dialog.
        boolean limitCondition;
        if (mode == 1) {
            limitCondition = false;
        } else if (mode == 2) {
            limitCondition = NetworkUtils.isWifi(act);
        } else if (mode == 3) {
            limitCondition = true;
        } else {
            limitCondition = !NetworkUtils.isWifi(act);
        }
        String title = "";
        // With DownloadInfo, the DownloadDialog path is used and appName and contentLength are
        // ignored. The return value comes from showDownloadDialog, which is false when the
        // activity is null or finishing.
        if (downloadInfo != null) {
            return showDownloadDialog(act, limitCondition, downloadInfo, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, final int which) {
                    if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 30136, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The caller's listener runs before the click is reported, and these click
                    // events carry no params.
                    if (rightListener != null) {
                        rightListener.onClick(null, 0);
                    }
                    StatisticsReporter.trackClick("广告下载弹窗", "点击确定", null);
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, final int which) {
                    if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 30137, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }

                    if (leftListener != null) {
                        leftListener.onClick(null, 0);
                    }
                    StatisticsReporter.trackClick("广告下载弹窗", "点击取消", null);
                }
            }, new DialogOnShowAndDismissListener() {
                // Each DownloadDialog gets its own listener instance, so startTime belongs to that
                // single dialog.
                private long startTime;

                @Override
                public void onDismiss(DialogInterface v3) {
                    if (PatchProxy.proxy(new Object[]{v3}, this, changeQuickRedirect, false, 30139, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    // The caller's dismiss listener is forwarded first, then the exit event is
                    // reported with the time since onShow.
                    if (dismissListener != null) {
                        dismissListener.onDismiss(v3);
                    }
                    long afterOpenTime = System.currentTimeMillis();
                    StatisticsReporter.trackPage("广告下载弹窗", "退出页面", new StatisticsParams().setDuration(StatisticsReporter.formatDuration(this.startTime, afterOpenTime)));
                }

                @Override
                public void onShow(DialogInterface v2) {
                    if (PatchProxy.proxy(new Object[]{v2}, this, changeQuickRedirect, false, 30138, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    // The caller's listener sees the show before the start time is recorded and
                    // the enter event fires.
                    if (dismissListener != null) {
                        dismissListener.onShow(v2);
                    }
                    this.startTime = System.currentTimeMillis();
                    StatisticsReporter.trackPage("广告下载弹窗", "进入页面", null);
                }
            });
        }
        // Without DownloadInfo, a text message is built: "准备下载", then the name in quotes when
        // appName is non-empty, then "应用". For example, appName Foo with contentLength 2048 gives
        // "准备下载\"Foo\"应用" followed by a second line with the size label and the formatted 2048
        // bytes.
        if (!TextUtils.isEmpty(appName)) {
            title = "\"" + appName + "\"";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("准备下载").append(title).append("应用");
        // A zero or negative contentLength leaves out the size line.
        if (contentLength > 0) {
            sb.append("\n").append(LabelDecoder.getSizeLabel()).append("：").append(DateTimeUtils.formatFileSize((double) contentLength));
        }
        // The title is null, 确定 maps to rightListener and 取消 to leftListener. The result of
        // showTwoButtonDialog is returned as is, including false for a finishing activity.
        return showTwoButtonDialog(act, limitCondition, null, sb.toString(), "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, final int which) {
                if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 30140, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }

                if (rightListener != null) {
                    rightListener.onClick(null, 0);
                }
                StatisticsReporter.trackClick("广告下载弹窗", "点击确定", null);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, final int which) {
                if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 30123, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }

                if (leftListener != null) {
                    leftListener.onClick(null, 0);
                }
                StatisticsReporter.trackClick("广告下载弹窗", "点击取消", null);
            }
        }, new DialogOnShowAndDismissListener() {
            // Same enter/exit reporting as in the DownloadDialog branch, with a separate startTime
            // for this dialog.
            private long startTime;

            @Override
            public void onDismiss(DialogInterface v3) {
                if (PatchProxy.proxy(new Object[]{v3}, this, changeQuickRedirect, false, 30125, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                    return;
                }

                if (dismissListener != null) {
                    dismissListener.onDismiss(v3);
                }
                long afterOpenTime = System.currentTimeMillis();
                StatisticsReporter.trackPage("广告下载弹窗", "退出页面", new StatisticsParams().setDuration(StatisticsReporter.formatDuration(this.startTime, afterOpenTime)));
            }

            @Override
            public void onShow(DialogInterface v2) {
                if (PatchProxy.proxy(new Object[]{v2}, this, changeQuickRedirect, false, 30124, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                    return;
                }

                if (dismissListener != null) {
                    dismissListener.onShow(v2);
                }
                this.startTime = System.currentTimeMillis();
                StatisticsReporter.trackPage("广告下载弹窗", "进入页面", null);
            }
        });
    }

    /**
     * 显示下载弹窗，Activity不可用或下载信息为空时返回false
     */
    public static boolean showDownloadDialog(Activity act, boolean limitCondition, DownloadInfo downloadInfo, DialogInterface.OnClickListener rightListener, DialogInterface.OnClickListener leftListener, DialogOnShowAndDismissListener dismissListener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{act, new Byte(limitCondition ? (byte) 1 : (byte) 0), downloadInfo, rightListener, leftListener, dismissListener}, null, changeQuickRedirect, true, 30104, new Class[]{Activity.class, Boolean.TYPE, DownloadInfo.class, DialogInterface.OnClickListener.class, DialogInterface.OnClickListener.class, DialogOnShowAndDismissListener.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // These checks come before limitCondition, so even the no-prompt path needs a live
        // activity and non-null info; otherwise false is returned and no listener runs.
        if (act == null || act.isFinishing() || downloadInfo == null) {
            return false;
        }
        if (limitCondition) {
            // Both callbacks forward with a null dialog and which 0, and a null listener is simply
            // skipped.
            DownloadDialog dialog = new DownloadDialog.Builder().setContext(act).setInfo(downloadInfo).setCallback(new DialogCallbacks.DualButtonCallback() {
                @Override
                public void onLeft() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30130, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (leftListener != null) {
                        leftListener.onClick(null, 0);
                    }
                }

                @Override
                public void onRight() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30131, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (rightListener != null) {
                        rightListener.onClick(null, 0);
                    }
                }
            }).build();
            // One object handles both show and dismiss, which lets it keep startTime between the
            // two events.
            if (dismissListener != null) {
                dialog.setOnShowListener(dismissListener);
                dialog.setOnDismissListener(dismissListener);
            }
            dialog.show();
        } else {
            // No prompt: rightListener runs at once and must be non-null; the method still returns
            // true.
            rightListener.onClick(null, 0);
        }
        return true;
    }

    /**
     * 简单的对话框：取消、确认
     */
    public static void showAlertWithCancel(Activity act, boolean limitCondition, String title, String message, String positiveButton, DialogInterface.OnClickListener positiveClickListener) {
        if (PatchProxy.proxy(new Object[]{act, new Byte(limitCondition ? (byte) 1 : (byte) 0), title, message, positiveButton, positiveClickListener}, null, changeQuickRedirect, true, 30105, new Class[]{Activity.class, Boolean.TYPE, String.class, String.class, String.class, DialogInterface.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }

        // The cancel button is fixed to 取消 with no listener, so cancelling only closes the dialog
        // and the caller is never told.
        showAlertDialog(act, limitCondition, title, message, positiveButton, "取消", positiveClickListener, null);
    }

    /**
     * 非WiFi且需要确认时展示流量播放弹窗，否则直接回调确定
     *
     * @param act                       上下文
     * @param onPlayAlertConfirmListner 确定按钮监听
     * @param onPlayAlertCancelListner  取消按钮监听
     */
    public static void showPlayAlertWithCallbacks(final Activity act, final DialogInterface.OnClickListener onPlayAlertConfirmListner, final DialogInterface.OnClickListener onPlayAlertCancelListner) {
        if (PatchProxy.proxy(new Object[]{act, onPlayAlertConfirmListner, onPlayAlertCancelListner}, null, changeQuickRedirect, true, 30111, new Class[]{Activity.class, DialogInterface.OnClickListener.class, DialogInterface.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }

        // Logged on every call, before deciding whether to prompt.
        EventTracker.onEvent(act, "page_network_play_alert_pv");
        boolean isWifi = NetworkUtils.isWifi(act);
        // Unlike showPlayAlert and showNewsVoiceAlert, this gate does not consult hasNetwork. A
        // non-WiFi state with confirmation still due always prompts.
        if (shouldConfirmCellPlay() && !isWifi) {
            showAlertDialog(act, !isWifi, "提示", "当前处于非WiFi网络,会产生流量费用,是否继续播放?", "播放", "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, final int which) {
                    if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 30126, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Logs the continue click and marks the session confirmation, then forwards
                    // the real dialog and button index to the confirm listener.
                    EventTracker.onEvent(act, "click_network_play_continue");
                    setCellPlayConfirm();
                    onPlayAlertConfirmListner.onClick(dialog, which);
                }
            }, onPlayAlertCancelListner);
            return;
        }
        // Reached on WiFi or when no confirmation is due. Off WiFi, a toast with
        // R.string.user_cell_data_play_video is still shown before playback proceeds.
        if (!isWifi) {
            ToastUtils.showToast(act, R.string.user_cell_data_play_video);
        }
        if (onPlayAlertConfirmListner != null) {
            onPlayAlertConfirmListner.onClick(null, 0);
        }
    }

    /**
     * 显示新闻播报弹窗
     */
    public static void showNewsVoiceAlert(final Activity act, final DialogInterface.OnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{act, listener}, null, changeQuickRedirect, true, 30114, new Class[]{Activity.class, DialogInterface.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }

        boolean isWifi = NetworkUtils.isWifi(act);
        // Same gate as showPlayAlert: confirmation due, a network present, and not WiFi. No
        // page-view event is logged here, and cancel has no listener.
        if (shouldConfirmCellPlay() && NetworkUtils.hasNetwork(act) && !isWifi) {
            showAlertDialog(act, !isWifi, "提示", "即将使用流量进行新闻语音播报，是否继续播报?", "继续播报", "取消播报", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, final int which) {
                    if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 30128, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // This sets the same flag that the video prompts read, so accepting here also
                    // suppresses them for the session while the setting is 1.
                    setCellPlayConfirm();
                    listener.onClick(dialog, which);
                }
            }, null);
            return;
        }
        // On WiFi, with no network, or once confirmation is no longer due, listener runs
        // immediately with null and 0, so it must be non-null.
        listener.onClick(null, 0);
    }

    /**
     * 显示下载检测弹窗
     */
    public static void showDownloadTip(Activity act, String name, long length, DialogInterface.OnClickListener onConfirm) {
        if (PatchProxy.proxy(new Object[]{act, name, new Long(length), onConfirm}, null, changeQuickRedirect, true, 30116, new Class[]{Activity.class, String.class, Long.TYPE, DialogInterface.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }

        // The name is first reduced with BitmapUtils.getFileName. Only a result ending in ".apk"
        // (a case-sensitive check) gets the DownloadTipDialog.
        name = BitmapUtils.getFileName(name);
        // An empty or non-apk name always gets the plain alert, since limitCondition is true,
        // listing the file name and formatted size. For example, if getFileName yields report.pdf,
        // the message starts "文件名:report.pdf".
        if (TextUtils.isEmpty(name) || !name.endsWith(".apk")) {
            showAlertWithCancel(act, true, "下载提示", "文件名:" + name + "\n" + LabelDecoder.getSizeLabel() + "：" + DateTimeUtils.formatFileSize((double) length), "下载", onConfirm);
            return;
        }
        // The .apk dialog receives only the formatted size and onConfirm; the file name is not
        // passed to it.
        DownloadTipDialog dialog = new DownloadTipDialog(act, DateTimeUtils.formatFileSize((double) length), onConfirm);
        dialog.show();
    }
}
