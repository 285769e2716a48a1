/*
 * Decides how to play a channel or stream link that needs a separate player app, and installs or
 * upgrades that app when it is missing or too old. Entry points take a link or a package name and
 * branch on whether the package is installed and new enough, on an app-type code, and on whether a
 * download is wanted. Outcomes are a launch into the other app, an upgrade dialog, an app-market
 * or browser hand-off, or a download through DownloadHelper. Downloads are keyed by the pair of
 * download URL and a file name built from the package name plus ".apk". Across calls, this code
 * keeps state only through two settings keys, one that skips the third-party jump prompt and one
 * that skips the install prompt for the current app version.
 */
package com.valrilio.az.ui.contollers.detail.market;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.AppConfig;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.download.DownloadHelper;
import com.valrilio.az.biz.download.DownloadRecord;
import com.valrilio.az.entries.detail.Channel;
import com.valrilio.az.entries.detail.DataSource;
import com.valrilio.az.entries.menu.DownloadInfo;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.FragmentProxyActivity;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.menu.PluginFragment;
import com.valrilio.az.ui.views.PlayDialogs;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.dialog.DialogCallbacks;
import com.valrilio.az.ui.views.dialog.TwoBtnDialog;
import com.valrilio.az.utils.download.SingleFileTask;
import com.valrilio.az.utils.log.Logger;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;
import com.valrilio.app.utils.AppPackageUtils;
import com.valrilio.app.utils.BitmapUtils;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.file.Util;

import java.util.List;

/**
 * Static helpers only, with no instance state; callers pass in the Activity or Context and the
 * DownloadHelper on every call.
 */
public class PlaybackLinkLauncher {
    /**
     * Handed to every PatchProxy.proxy call made by the static methods; each anonymous listener
     * below declares its own field of the same name and passes that one instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns true when the link starts with one of the two recognised schemes and the plugin flow
     * was started, and false for null, empty or any other link, so the caller can fall back to its
     * own handling.
     */
    public static boolean handlePluginScheme(DownloadHelper downloadHelper, Activity activity, String urlStr) {
        // Every method first asks PatchProxy whether a replacement is registered under its numeric
        // id; when isSupported is set, the replacement's result is returned and the body below is
        // skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{downloadHelper, activity, urlStr}, null, changeQuickRedirect, true, 16896, new Class[]{DownloadHelper.class, Activity.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (TextUtils.isEmpty(urlStr)) {
            return false;
        } else {
            if (urlStr.trim().startsWith("sop://")) {
                launchPluginDownload(downloadHelper, activity, "", "org.sopcast.android", "该频道首次观看需安装sopcast插件，请点击确定下载并安装。", "sopcast", urlStr);
                return true;
            } else if (!urlStr.trim().startsWith("cntvcbox://")) {
                return false;
            } else {
                launchPluginDownload(downloadHelper, activity, "", "cn.cntv", "该频道首次观看需安装cbox插件，请点击确定下载并安装。", "cbox", urlStr);
                return true;
            }
        }
    }

    /**
     * Looks up the plugin's download URL in the apk_down map from ConfigManager by key, then runs
     * the normal flow with no tip, no DownloadInfo, an empty required version and a null app type,
     * so any installed version is accepted and the market branch is never taken.
     */
    private static void launchPluginDownload(DownloadHelper downloadHelper, Activity activity, String tipErrorMsg, String pkgName, CharSequence message, String key, String url) {
        if (PatchProxy.proxy(new Object[]{downloadHelper, activity, tipErrorMsg, pkgName, message, key, url}, null, changeQuickRedirect, true, 16897, new Class[]{DownloadHelper.class, Activity.class, String.class, String.class, CharSequence.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        playOrInstallPlugin(downloadHelper, activity, tipErrorMsg, pkgName, null, message, url, ConfigManager.getConfig().getApk_down().get(key), "", null);
    }

    /**
     * Same as checkAndPlayChannel with needDownload true and isForceBrower false, so a missing
     * package leads to the install or download path rather than the browser.
     */
    public static boolean playOrInstallPlugin(DownloadHelper downloadHelper, Activity activity, String tipErrorMsg, String pkName, DownloadInfo downloadInfo, CharSequence msg, String customPlayUrl, String downLoadUrl, String verfiryVersion, String appType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{downloadHelper, activity, tipErrorMsg, pkName, downloadInfo, msg, customPlayUrl, downLoadUrl, verfiryVersion, appType}, null, changeQuickRedirect, true, 16898, new Class[]{DownloadHelper.class, Activity.class, String.class, String.class, DownloadInfo.class, CharSequence.class, String.class, String.class, String.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return checkAndPlayChannel(downloadHelper, activity, tipErrorMsg, pkName, downloadInfo, msg, customPlayUrl, downLoadUrl, verfiryVersion, true, false, appType);
    }

    /**
     * Returns true only when pkName is already installed, whether the app was launched or an
     * upgrade dialog was shown; when the package is missing it returns false even though a dialog,
     * market page or download may have been started.
     */
    public static boolean checkAndPlayChannel(final DownloadHelper downloadHelper, final Activity activity, final String tipErrorMsg, final String pkName, DownloadInfo downloadInfo, final CharSequence msg, final String customPlayUrl, final String downLoadUrl, String verfiryVersion, boolean needDownload, boolean isForceBrower, final String appType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{downloadHelper, activity, tipErrorMsg, pkName, downloadInfo, msg, customPlayUrl, downLoadUrl, verfiryVersion, new Byte(needDownload ? (byte) 1 : 0), new Byte(isForceBrower ? (byte) 1 : 0), appType}, null, changeQuickRedirect, true, 16899, new Class[]{DownloadHelper.class, Activity.class, String.class, String.class, DownloadInfo.class, CharSequence.class, String.class, String.class, String.class, Boolean.TYPE, Boolean.TYPE, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // app types "1" and "2" are played through playFromSource instead of a plugin download
        boolean isMarketApp = "1".equals(appType) || "2".equals(appType);
        // An installed package is played at once when no version is required (an empty
        // verfiryVersion skips the comparison) or when compareVersions ranks the installed version
        // name at or above the required one.
        if (AppPackageUtils.isPackageInstalled(activity, pkName)) {
            String installedVersion = AppPackageUtils.getInstalledVersionName(activity, pkName);
            if (TextUtils.isEmpty(verfiryVersion) || AppPackageUtils.compareVersions(installedVersion, verfiryVersion) >= 0) {
                // The optional tip is shown as a toast before the jump prompt, so it is still seen
                // if the user then declines the jump.
                if (!TextUtils.isEmpty(tipErrorMsg)) {
                    ToastUtils.showToast(activity.getApplicationContext(), tipErrorMsg);
                }
                confirmThirdPartyJump(activity, customPlayUrl, pkName);
            } else {
                // Too-old install: the negative button upgrades and the positive button plays with
                // the version already installed.
                AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
                dialog.setTitle(activity.getResources().getString(R.string.hint));
                dialog.setMessage("该频道需要升级插件才能观看");
                // Copied into a final local so the anonymous listener can capture it.
                final boolean upgradeFromMarket = isMarketApp;
                dialog.setNegativeButton("升级", new DialogInterface.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Each listener repeats the PatchProxy check with its own id before doing
                        // anything.
                        if (PatchProxy.proxy(new Object[]{dialog, Integer.valueOf(which)}, this, changeQuickRedirect, false, 16908, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        // For app types "1" and "2" the upgrade goes through the market hand-off,
                        // with isBack true, instead of a direct APK download.
                        if (upgradeFromMarket) {
                            PlaybackLinkLauncher.playFromSource(activity, pkName, appType, msg, true);
                            return;
                        }
                        ToastUtils.showShortToast(activity.getApplicationContext(), "正在升级插件..");
                        // The download is queued first, then the plugin management screen is
                        // opened through FragmentProxyActivity; the two extras give the fragment
                        // class name and the screen title.
                        PlaybackLinkLauncher.downloadApp(downloadHelper, activity, downLoadUrl, pkName);
                        Intent mIntent = new Intent(activity.getApplicationContext(), FragmentProxyActivity.class);
                        mIntent.putExtra("intent_string_fragment_name", PluginFragment.class.getName());
                        mIntent.putExtra("intent_string_fragment_title", "插件管理");
                        activity.startActivity(mIntent);
                    }
                });
                dialog.setPositiveButton("立即播放", new DialogInterface.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (PatchProxy.proxy(new Object[]{dialog, Integer.valueOf(which)}, this, changeQuickRedirect, false, 16909, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (!TextUtils.isEmpty(tipErrorMsg)) {
                            ToastUtils.showToast(activity.getApplicationContext(), tipErrorMsg);
                        }
                        // Plays with the outdated install, going through the same jump
                        // confirmation as the up-to-date case.
                        PlaybackLinkLauncher.confirmThirdPartyJump(activity, customPlayUrl, pkName);
                    }
                });
                dialog.show();
            }
            return true;
        }
        String url;
        // Not installed: market types go to the store, needDownload goes to the APK download, and
        // anything else offers install or falls back to opening the link in a browser.
        if (isMarketApp) {
            playFromSource(activity, pkName, appType, msg, true);
        } else if (needDownload) {
            url = downLoadUrl;
            // The record lookup uses the same URL and file-name pair as downloadApp, so an earlier
            // download of this package is found again.
            DownloadRecord record = downloadHelper.getRecordStore().findRecord(url, BitmapUtils.buildFileName(pkName + ".apk"));
            // A record whose task is no longer in the helper is handled like no record at all, so
            // the install dialog is shown again rather than resuming silently.
            if (record == null || downloadHelper.getTask(record.getTaskKey()) == null) {
                showInstallDialog(activity, downloadInfo, msg, new DialogInterface.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // An empty downLoadUrl makes the install button do nothing, because there
                        // is nowhere to download from.
                        if (!PatchProxy.proxy(new Object[]{dialog, Integer.valueOf(which)}, this, changeQuickRedirect, false, 16910, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported && !TextUtils.isEmpty(downLoadUrl)) {
                            PlaybackLinkLauncher.downloadApp(downloadHelper, activity, downLoadUrl, pkName);
                        }
                    }
                });
            } else {
                ToastUtils.showToast(activity.getApplicationContext(), "正在下载插件，可以在我的下载界面查看下载进度");
                // A live task for this package exists, so the record is restarted and the user is
                // pointed to the downloads screen instead of being asked again.
                downloadHelper.startDownload(record);
            }
        } else {
            // Stores the app's own version name when the user ticked "don't tip"; while that value
            // equals the running version the dialog is skipped and the link opens straight in a
            // browser. After the app updates, the versions differ and the dialog appears again.
            String tipVer = LocalStorageProvider.settingsStorage().get("play_string_recomend_donttip_version", "");
            if (tipVer.equals(AppPackageUtils.getOwnVersionName(activity))) {
                openInBrowser(activity, customPlayUrl, isForceBrower);
            } else {
                AlertDialog.Builder dialog2 = new AlertDialog.Builder(activity);
                // The pop_install layout supplies the message text view and the checkbox read by
                // the skip button.
                View view = LayoutInflater.from(activity).inflate(R.layout.pop_install, null);
                final CheckBox checkbox = (CheckBox) view.findViewById(R.id.pop_install_checckBox);
                ((TextView) view.findViewById(R.id.pop_install_textView)).setText(msg);
                dialog2.setView(view);
                // Captured copy for the skip listener below.
                final boolean forceBrowser = isForceBrower;
                dialog2.setNegativeButton("跳过", new DialogInterface.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!PatchProxy.proxy(new Object[]{dialog, Integer.valueOf(which)}, this, changeQuickRedirect, false, 16911, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                            // The "don't tip" choice is saved only when the user skips; pressing
                            // install never saves it.
                            if (checkbox.isChecked()) {
                                LocalStorageProvider.settingsStorage().putAndCommit("play_string_recomend_donttip_version", AppPackageUtils.getOwnVersionName(activity));
                            }
                            // Skipping still plays, by opening customPlayUrl in a browser.
                            PlaybackLinkLauncher.openInBrowser(activity, customPlayUrl, forceBrowser);
                        }
                    }
                });
                dialog2.setPositiveButton("安装", new DialogInterface.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!PatchProxy.proxy(new Object[]{dialog, Integer.valueOf(which)}, this, changeQuickRedirect, false, 16912, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                            // The record is looked up again at click time, because a download may
                            // have started or ended while the dialog was open.
                            DownloadRecord record = downloadHelper.getRecordStore().findRecord(downLoadUrl, BitmapUtils.buildFileName(pkName + ".apk"));
                            if (record == null || downloadHelper.getTask(record.getTaskKey()) == null) {
                                PlaybackLinkLauncher.downloadApp(downloadHelper, activity, downLoadUrl, pkName);
                            } else {
                                ToastUtils.showToast(activity.getApplicationContext(), "正在下载插件，可以在我的下载界面查看下载进度");
                                downloadHelper.startDownload(record);
                            }
                        }
                    }
                });
                dialog2.show();
            }
        }
        // Reached by every path where the package was not installed.
        return false;
    }

    /**
     * Once the user confirms the jump, boolean_third_app_jump is saved as true and later calls
     * launch straight away; the dialog is not cancelable, and its left button does nothing, so
     * declining simply drops the launch.
     */
    private static void confirmThirdPartyJump(final Context ctx, final String url, final String app) {
        if (!PatchProxy.proxy(new Object[]{ctx, url, app}, null, changeQuickRedirect, true, 16902, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            if (LocalStorageProvider.settingsStorage().get("boolean_third_app_jump", false).booleanValue()) {
                startThirdPartyApp(ctx, url, app);
                return;
            }
            new TwoBtnDialog.Builder(ctx).setMessage("是否跳转至第三方应用").setMessageColor(ThemeResolver.getThemeColor(ctx, R.attr.text_color_999fac_73ffffff)).setCallback(new DialogCallbacks.DualButtonCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onRight() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16913, new Class[0], Void.TYPE).isSupported) {
                        LocalStorageProvider.settingsStorage().putAndCommit("boolean_third_app_jump", true);
                        PlaybackLinkLauncher.startThirdPartyApp(ctx, url, app);
                    }
                }

                @Override
                public void onLeft() {
                }
            }).setCancelable(false).build().show();
        }
    }

    /**
     * Builds an ACTION_VIEW intent bound to the given package when one is set and carrying the URL
     * when one is set; any launch failure, such as no matching activity, is logged and swallowed.
     */
    private static void startThirdPartyApp(Context ctx, String url, String app) {
        if (!PatchProxy.proxy(new Object[]{ctx, url, app}, null, changeQuickRedirect, true, 16903, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            try {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                // FLAG_ACTIVITY_NEW_TASK is needed because ctx may not be an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // With an empty package the intent stays implicit and the system picks the handler
                // for the URL.
                if (!TextUtils.isEmpty(app)) {
                    intent.setPackage(app);
                }
                if (!TextUtils.isEmpty(url)) {
                    intent.setData(Uri.parse(url));
                }
                ctx.startActivity(intent);
            } catch (Exception e) {
                Logger.error("video", url + app + "  go 调用第三方App失败：" + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing once the activity is finishing, since a dialog on a finishing activity cannot
     * be shown; otherwise it uses the richer download dialog when a DownloadInfo is given, or else
     * a plain hint dialog with cancel and install buttons.
     */
    private static void showInstallDialog(Activity activity, DownloadInfo downloadInfo, CharSequence msg, DialogInterface.OnClickListener listener) {
        if (!PatchProxy.proxy(new Object[]{activity, downloadInfo, msg, listener}, null, changeQuickRedirect, true, 16904, new Class[]{Activity.class, DownloadInfo.class, CharSequence.class, DialogInterface.OnClickListener.class}, Void.TYPE).isSupported && !activity.isFinishing()) {
            if (downloadInfo != null) {
                StatisticsParams params = null;
                // Statistics params are attached only when opened from DetailActivity, carrying
                // its match id; from any other screen null is passed.
                if (activity instanceof DetailActivity) {
                    params = new StatisticsParams();
                    params.setMatchId(((DetailActivity) activity).getMatchId());
                    params.setFrom("信号列表");
                }
                PlayDialogs.showDownloadConfirmWithStats(activity, downloadInfo, listener, params);
                return;
            }
            AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
            dialog.setTitle(activity.getResources().getString(R.string.hint));
            dialog.setMessage(msg);
            dialog.setNegativeButton(R.string.cancle, null);
            dialog.setPositiveButton(R.string.install, listener);
            dialog.show();
        }
    }

    /**
     * Returns the URL list of the first source whose quality label equals "高清", scanning in list
     * order; for sources labelled [标清, 高清] the second one's urllist is returned. It returns an
     * empty array when sourcelist is null or empty, or when no source matches.
     */
    public static String[] getHighQualityUrls(Channel channel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{channel}, null, changeQuickRedirect, true, 16905, new Class[]{Channel.class}, String[].class);
        if (result.isSupported) {
            return (String[]) result.result;
        }
        Logger.debug("video", new Object[]{"DetailFragment#getHightQualitySource"});
        List<DataSource> dataList = channel.sourcelist;
        if (dataList == null || dataList.isEmpty()) {
            return new String[0];
        }
        for (int i = 0; i < dataList.size(); i++) {
            Logger.debug("video", new Object[]{"data source quality : " + dataList.get(i).quality});
            if ("高清".equals(dataList.get(i).quality)) {
                Logger.debug("video", new Object[]{"高清地址 : " + dataList.get(i).url});
                // Only the first matching source is used; any later source with the same label is
                // ignored.
                return dataList.get(i).urllist.toArray(new String[0]);
            }
        }
        return new String[0];
    }

    /**
     * For app type "2" it first asks AppMarketHelper for a direct download URL; success opens that
     * URL through a BrowserTarget, and failure falls back to the store page for the package. Every
     * other type, null included, goes straight to the store page.
     */
    public static void playFromSource(final Context context, final String packageName, String appType, final CharSequence msg, final boolean isBack) {
        if (!PatchProxy.proxy(new Object[]{context, packageName, appType, msg, Byte.valueOf(isBack ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 16906, new Class[]{Context.class, String.class, String.class, CharSequence.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            // TextUtils.equals accepts a null appType and just returns false for it.
            if (TextUtils.equals("2", appType)) {
                AppMarketHelper.fetchDownloadUrl(context, packageName, new AppMarketHelper.ResultCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(String url) {
                        if (!PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 16914, new Class[]{String.class}, Void.TYPE).isSupported) {
                            Context ctx = context;
                            AppMarketHelper.openMarket(ctx, new AppMarketHelper.BrowserTarget(ctx, url), msg, isBack);
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16915, new Class[0], Void.TYPE).isSupported) {
                            Context ctx = context;
                            AppMarketHelper.openMarket(ctx, new AppMarketHelper.MarketTarget(ctx, packageName), msg, isBack);
                        }
                    }
                });
            } else {
                AppMarketHelper.openMarket(context, new AppMarketHelper.MarketTarget(context, packageName), msg, isBack);
            }
        }
    }

    /**
     * Without a download URL it falls back to the market hand-off with no message and isBack
     * false. With one, it creates a new record or restarts the existing one, and the toast says
     * whether a task was already running.
     */
    public static void downloadPluginRecord(DownloadHelper downloadHelper, Context context, String downloadUrl, String packageName, String appType) {
        if (!PatchProxy.proxy(new Object[]{downloadHelper, context, downloadUrl, packageName, appType}, null, changeQuickRedirect, true, 16907, new Class[]{DownloadHelper.class, Context.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            if (!TextUtils.isEmpty(downloadUrl)) {
                String destFileName = BitmapUtils.buildFileName(packageName + ".apk");
                DownloadRecord record = downloadHelper.getRecordStore().findRecord(downloadUrl, destFileName);
                if (record == null) {
                    // New downloads go into the app's configured download directory under the
                    // package-based file name.
                    downloadHelper.createRecord(SingleFileTask.class, downloadUrl, AppConfig.getDownloadDir(context), destFileName);
                    ToastUtils.showShortToast(App.getContext(), "开始下载");
                } else {
                    if (downloadHelper.getTask(record.getTaskKey()) != null) {
                        ToastUtils.showShortToast(App.getContext(), "正在下载，可以在我的下载界面查看下载进度");
                    } else {
                        ToastUtils.showShortToast(App.getContext(), "开始下载");
                    }
                    downloadHelper.startDownload(record);
                }
            } else {
                playFromSource(context, packageName, appType, null, false);
            }
        }
    }

    /**
     * Picks a browser package by host: ordinary links try the first preferred browser, then the
     * second, then the stock browser package, while pptv.com hosts try them in the other order
     * unless isForceBrower is set. If the package-bound launch fails, an unbound ACTION_VIEW is
     * tried, and a second failure is only logged.
     */
    public static void openInBrowser(Context activity, String customPlayUrl, boolean isForceBrower) {
        if (!PatchProxy.proxy(new Object[]{activity, customPlayUrl, new Byte(isForceBrower ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 16900, new Class[]{Context.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            Intent webLink = new Intent();
            Uri uri = Uri.parse(customPlayUrl);
            String domain = uri.getHost();
            // pptv links prefer the UC browser unless a browser is forced
            if (domain == null || !domain.contains("pptv.com") || isForceBrower) {
                if (AppPackageUtils.isPackageInstalled(activity, "com.tencent.mtt")) {
                    webLink.setPackage("com.tencent.mtt");
                } else if (AppPackageUtils.isPackageInstalled(activity, "com.UCMobile")) {
                    webLink.setPackage("com.UCMobile");
                } else {
                    // Set even when that package is absent; the resulting launch failure is what
                    // triggers the unbound fallback below.
                    webLink.setPackage("com.android.browser");
                }
            } else if (AppPackageUtils.isPackageInstalled(activity, "com.UCMobile")) {
                webLink.setPackage("com.UCMobile");
            } else if (AppPackageUtils.isPackageInstalled(activity, "com.tencent.mtt")) {
                webLink.setPackage("com.tencent.mtt");
            } else {
                webLink.setPackage("com.android.browser");
            }
            webLink.setAction("android.intent.action.VIEW");
            webLink.setData(uri);
            // setFlags replaces any flags on the intent; NEW_TASK is needed because the Context
            // passed in need not be an Activity.
            webLink.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                activity.startActivity(webLink);
            } catch (Exception e) {
                e.printStackTrace();
                // Without a package, the system chooses any app that can view the URI.
                Intent common = new Intent();
                common.setAction("android.intent.action.VIEW");
                common.setData(uri);
                common.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    activity.startActivity(common);
                } catch (Exception e2) {
                    Logger.error("video", "getWeb link 调用浏览器异常：" + e2.getMessage());
                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * Always toasts first; when the download directory is usable it creates or restarts the record
     * for this URL and file name. Otherwise it hands the URL to whatever app handles ACTION_VIEW,
     * so the download happens outside this app.
     */
    public static void downloadApp(DownloadHelper downloadHelper, Activity activity, String url, String pkName) {
        if (!PatchProxy.proxy(new Object[]{downloadHelper, activity, url, pkName}, null, changeQuickRedirect, true, 16901, new Class[]{DownloadHelper.class, Activity.class, String.class, String.class}, Void.TYPE).isSupported) {
            ToastUtils.showToast(activity.getApplicationContext(), "开始下载插件");
            String fileRoot = AppConfig.getDownloadDir(activity.getApplicationContext());
            // The path check decides between the in-app download and the external hand-off below.
            if (Util.isPathAvailable(activity, fileRoot)) {
                String destFileName = BitmapUtils.buildFileName(pkName + ".apk");
                DownloadRecord record = downloadHelper.getRecordStore().findRecord(url, destFileName);
                if (record == null) {
                    downloadHelper.createRecord(SingleFileTask.class, url, fileRoot, destFileName);
                    return;
                } else {
                    downloadHelper.startDownload(record);
                    return;
                }
            }
            // Reached only when the download directory is not usable; a failure to find a handler
            // is logged and swallowed.
            Intent into = new Intent("android.intent.action.VIEW");
            into.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            into.setData(Uri.parse(url));
            try {
                activity.startActivity(into);
            } catch (Exception e) {
                Logger.error("video", "downApp  调用第三方插件异常：" + e.getMessage());
                e.printStackTrace();
            }
        }
    }
}
