/*
 * Resolves how a channel's stream should be played and launches it while a loading dialog is
 * shown. Each constructor stores the channel and caller data in fields and at once starts
 * PlayTask, which fetches or reuses a ZhiboStream in the background and builds a PlayWay from it.
 * onPostExecute then shows a network error, asks for confirmation through an alert, or goes
 * straight to dispatchPlay. dispatchPlay dismisses the dialog and picks a launch route from the
 * PlayWay's play type: player activities, browsers, plugin apps, deep links, or the web
 * PlayActivity as the fallback. Most methods first ask PatchProxy whether a replacement handles
 * the call and return early if it does.
 */
package com.valrilio.az.ui.contollers.play;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.biz.download.DownloadHelper;
import com.valrilio.az.biz.download.DownloadRecord;
import com.valrilio.az.biz.net.live.ZhiboStreamRequest;
import com.valrilio.az.entries.ZhiboStream;
import com.valrilio.az.entries.detail.Channel;
import com.valrilio.az.entries.play.CallApk;
import com.valrilio.az.entries.play.CibnPlay;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.market.PlaybackLinkLauncher;
import com.valrilio.az.ui.contollers.play.control.PlayWay;
import com.valrilio.az.ui.contollers.play.control.playway.PlayWayFactory;
import com.valrilio.az.ui.contollers.play.control.method.webview.PlayActivity;
import com.valrilio.az.ui.contollers.play.control.method.webview.PlayParameter;
import com.valrilio.az.ui.views.LoadDialog;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.AppPackageUtils;
import com.valrilio.app.utils.BitmapUtils;
import com.valrilio.app.utils.ChannelTracker;
import com.valrilio.az.utils.log.Logger;
import com.valrilio.app.utils.Analytics;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Pair;

public class PlayDialog extends LoadDialog
{
  /**
   * Passed to every PatchProxy.proxy call in this class's own methods; inner classes carry their
   * own copy.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  private Activity activity;
  private Channel channel;
  private Context appContext;
  private DetailParam detailParam;
  private DownloadHelper downloadManager;
  private String title;
  private StreamListener listener;
  /**
   * Stays -1 unless the longer constructors set it; openPlayPage forwards it to PlayParameter.
   */
  private int listPosition = -1;
  private String from;
  private String home;
  private String visit;
  private String matchId = null;
  private String extra;
  /**
   * When set, doInBackground uses its first value as the content URL and its second as the channel
   * name, in place of the channel's own.
   */
  private Pair<String,String> urlNamePair;
  /**
   * Preset only by the stream constructor; otherwise doInBackground fills it from the network
   * request. The play-type 1 route also reads it.
   */
  private ZhiboStream zhiboStream;
  /**
   * Kept so onDismiss can cancel the lookup if the dialog closes first.
   */
  private AsyncTask<?, ?, ?> loadTask;
  private AsyncTask<Void, Void, CibnPlay> cibnTask;

  /**
   * Building the dialog is enough to start the lookup; showing it is left to the caller.
   */
  public PlayDialog(Activity paramActivity, DownloadHelper downloadManager, DetailParam detailParam, Channel pChannel, String title)
  {
    super(paramActivity, true);
    setCanceledOnTouchOutside(false);
    setCancelable(true);
    this.channel = pChannel;
    this.detailParam = detailParam;
    this.activity = paramActivity;
    this.downloadManager = downloadManager;
    this.appContext = paramActivity.getApplicationContext();
    this.title = title;
    // The task takes no input; it reads the fields set above.
    this.loadTask = new PlayTask().execute(new Void[0]);
    ChannelTracker.onChannelOpened(this.appContext, detailParam, pChannel);
  }

  public PlayDialog(Activity paramActivity, DownloadHelper downloadManager, DetailParam detailParam, Channel pChannel, String title, int listPosition, String from, String home, String visit, String matchId)
  {
    // Passes null extra and null url/name pair, so the channel's own URL and name are used in the
    // request.
    this(paramActivity, downloadManager, detailParam, pChannel, title, listPosition, from, home, visit, matchId, null, null);
  }

  public PlayDialog(Activity paramActivity, DownloadHelper downloadManager, DetailParam detailParam, Channel pChannel, String title, int listPosition, String from, String home, String visit, String matchId, String extra, Pair<String, String> urlNamePair)
  {
    super(paramActivity, true);
    setCanceledOnTouchOutside(false);
    setCancelable(true);
    this.channel = pChannel;
    this.detailParam = detailParam;
    this.activity = paramActivity;
    this.downloadManager = downloadManager;
    this.appContext = paramActivity.getApplicationContext();
    this.title = title;
    this.listPosition = listPosition;
    this.from = from;
    this.home = home;
    this.visit = visit;
    this.matchId = matchId;
    this.extra = extra;
    this.urlNamePair = urlNamePair;
    this.loadTask = new PlayTask().execute(new Void[0]);
    ChannelTracker.onChannelOpened(this.appContext, detailParam, pChannel);
  }

  /**
   * Used when the stream is already known, as promptInstall does when it retries with a changed
   * type; doInBackground then skips the network request and only builds the PlayWay.
   */
  public PlayDialog(Activity paramActivity, DownloadHelper downloadManager, DetailParam detailParam, Channel pChannel, ZhiboStream zhiboStream)
  {
    super(paramActivity, true);
    setCanceledOnTouchOutside(false);
    setCancelable(true);
    this.channel = pChannel;
    this.detailParam = detailParam;
    this.zhiboStream = zhiboStream;
    this.activity = paramActivity;
    this.downloadManager = downloadManager;
    this.appContext = paramActivity.getApplicationContext();
    this.loadTask = new PlayTask().execute(new Void[0]);
    // This constructor never sets title, so it takes the title from detailParam.
    if(TextUtils.isEmpty(this.title))
      this.title = detailParam.getTitle();
    ChannelTracker.onChannelOpened(this.appContext, detailParam, pChannel);
  }

  @Override
  public void onDismiss(DialogInterface paramDialogInterface)
  {
    if (PatchProxy.proxy(new Object[] { paramDialogInterface }, this, changeQuickRedirect, false, 24095, new Class[] { DialogInterface.class }, Void.TYPE).isSupported) {
      return;
    }
    super.onDismiss(paramDialogInterface);
    // Cancelling with interruption stops a lookup that is still running after the user closes the
    // dialog.
    this.loadTask.cancel(true);
    if ((this.cibnTask != null) && (this.cibnTask.getStatus() != AsyncTask.Status.FINISHED))
      this.cibnTask.cancel(true);
  }

  /**
   * The listener is given the stream first in dispatchPlay.
   */
  public StreamListener getListener()
  {
    return this.listener;
  }

  public void setListener(StreamListener paramStreamListener)
  {
    this.listener = paramStreamListener;
  }

  public boolean canPlay(PlayWay way, ZhiboStream stream)
  {
    return false;
  }

  /**
   * Has three outcomes. If the plugin package is installed, it shows play_tip and opens the play
   * URL with a VIEW intent. If the user chose not to be prompted again for this app version, it
   * retries in a new PlayDialog using the stream's default_type. Otherwise it shows an install
   * prompt with skip and install buttons.
   */
  public void promptInstall(DownloadHelper downloadManager, final Activity activity, final PlayWay way, final Channel channel)
  {
    if (PatchProxy.proxy(new Object[] { downloadManager, activity, way, channel }, this, changeQuickRedirect, false, 24101, new Class[] { DownloadHelper.class, Activity.class, PlayWay.class, Channel.class }, Void.TYPE).isSupported)
      return;
    CallApk pExraData = way.getExraData();
    String playUrl = way.getPlayUrl();
    String play_tip = way.getZhiboStream().play_tip;
    if (AppPackageUtils.isPackageInstalled(activity, pExraData.pakege_name))
    {
      if (!TextUtils.isEmpty(play_tip))
        ToastUtils.showToast(activity.getApplicationContext(), play_tip);
      Intent intent = new Intent();
      intent.setAction("android.intent.action.VIEW");
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.setData(Uri.parse(playUrl));
      activity.startActivity(intent);
    }
    else if (LocalStorageProvider.settingsStorage().get("play_string_recomend_donttip_version", "").equals(AppPackageUtils.getOwnVersionName(activity)))
    {
      ZhiboStream pZhiboStream = way.getZhiboStream();
      // Changing the shared stream's type to default_type makes the new dialog's PlayWayFactory
      // resolve a different route. The stream constructor reuses this stream without fetching it
      // again.
      pZhiboStream.type = pZhiboStream.default_type;
      LoadDialog pDialog = new PlayDialog(getHostActivity(), downloadManager, this.detailParam, channel, pZhiboStream);
      // Avoids showing a dialog on an activity that is already closing.
      if (!getHostActivity().isFinishing())
        pDialog.show();
    }
    else
    {
      String setup_info = way.getZhiboStream().setup_info;
      AlertDialog.Builder builder = new AlertDialog.Builder(activity);
      LayoutInflater localLayoutInflater = LayoutInflater.from(activity);
      View customizeLayout = localLayoutInflater.inflate(R.layout.pop_install, null);
      final CheckBox checkBox = (CheckBox)customizeLayout.findViewById(R.id.pop_install_checckBox);
      TextView textview = (TextView)customizeLayout.findViewById(R.id.pop_install_textView);
      textview.setText(setup_info);
      builder.setView(customizeLayout);
      builder.setNegativeButton("跳过", new DialogInterface.OnClickListener()
      {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(DialogInterface paramDialogInterface, int paramInt)
        {
          if (PatchProxy.proxy(new Object[] { paramDialogInterface, new Integer(paramInt) }, this, changeQuickRedirect, false, 24102, new Class[] { DialogInterface.class, Integer.TYPE }, Void.TYPE).isSupported)
            return;
          // The checkbox is saved only on skip; it records the current version, so later calls go
          // straight to the default_type retry.
          if (checkBox.isChecked())
            LocalStorageProvider.settingsStorage().putAndCommit("play_string_recomend_donttip_version", AppPackageUtils.getOwnVersionName(activity));
          ZhiboStream pZhiboStream = way.getZhiboStream();
          pZhiboStream.type = pZhiboStream.default_type;
          LoadDialog pDialog = new PlayDialog(PlayDialog.this.getHostActivity(), downloadManager, PlayDialog.this.detailParam, channel, pZhiboStream);
          if (!PlayDialog.this.getHostActivity().isFinishing())
            pDialog.show();
        }
      });
      builder.setPositiveButton("安装", new DialogInterface.OnClickListener()
      {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(DialogInterface paramDialogInterface, int paramInt)
        {
          if (PatchProxy.proxy(new Object[] { paramDialogInterface, new Integer(paramInt) }, this, changeQuickRedirect, false, 24103, new Class[] { DialogInterface.class, Integer.TYPE }, Void.TYPE).isSupported)
            return;
          CallApk exraData = way.getExraData();
          // The expected local file name is the package name plus ".apk"; together with the APK
          // URL it locates any earlier download record.
          String apkName = BitmapUtils.getDownloadPath(exraData.pakege_name + ".apk");
          DownloadRecord downloadRecord = downloadManager.getRecordStore().findRecord(exraData.apk, apkName);
          // The download resumes only when a record exists and the manager still knows its task;
          // otherwise PlaybackLinkLauncher starts a new download.
          if ((downloadRecord != null) && (downloadManager.getTask(downloadRecord.getTaskKey()) != null))
          {
            ToastUtils.showToast(activity.getApplicationContext(), "正在下载插件，可以在我的下载界面查看下载进度");
            downloadManager.startDownload(downloadRecord);
          }
          else
          {
            PlaybackLinkLauncher.downloadApp(downloadManager, activity, exraData.apk, exraData.pakege_name);
          }
        }
      });
      builder.show();
    }
  }

  /**
   * Called from onPostExecute, either directly or from the alert's confirm button. The order is:
   * canPlay check, then listener, then dismiss, then a route chosen by the PlayWay's play type.
   */
  private void dispatchPlay(PlayWay way, ZhiboStream stream)
  {
    boolean flag = true;
    if (PatchProxy.proxy(new Object[] { way, stream }, this, changeQuickRedirect, false, 24096, new Class[] { PlayWay.class, ZhiboStream.class }, Void.TYPE).isSupported)
      return;
    if (canPlay(way, stream))
    {
      dismiss();
      return;
    }
    // The listener is always called when set, but its answer only counts for "live" and
    // "animation" streams. For those types the method stops here and dismisses only if the
    // listener handled the stream. Other types go on to the normal routes whatever the listener
    // returned.
    if (this.listener != null)
    {
      boolean handleStream = this.listener.handleStream(stream);
      if (TextUtils.equals(stream.type, "live") || TextUtils.equals(stream.type, "animation"))
      {
        if (handleStream)
          dismiss();
        return;
      }
    }
    // Dismissing runs onDismiss, which cancels loadTask; by now the task has already delivered its
    // stream.
    dismiss();
    if (way != null)
    {
      // Copies tip, minimum version and stream onto the PlayWay, so intent extras and launcher
      // calls can read them from there.
      way.setPlay_tip(stream.play_tip);
      way.setMinVerion(stream.version);
      way.setZhiboStream(stream);
      // A detailParam type of 0 is treated as live. The flag goes into the islive extra and to the
      // launcher calls.
      if (this.detailParam.getType() == 0)
        flag = true;
      else
        flag = false;
      // Play types not listed, including 4 and 11, fall to the default web play page.
      switch (way.getPlayType())
      {
        case 0:
          // The PlayWay itself travels in the intent extras. FLAG_ACTIVITY_NEW_TASK is required
          // because the start goes through the application context rather than an activity.
          Intent sysIntent = new Intent(getHostContext(), SysVideoViewActivity.class);
          sysIntent.putExtra("intent_PlayWay_PlayWay", way);
          sysIntent.putExtra("intent_String_title", this.channel.name);
          sysIntent.putExtra("intent_boolean_islive", flag);
          sysIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          this.appContext.startActivity(sysIntent);
          break;
        case 1:
          // Prefers the stream's URL when it is non-empty and falls back to the channel URL; with
          // no preset stream and an empty stream URL, channel.url is opened.
          String defaultPlayTip = channel.url;
          if ((zhiboStream != null) && (!TextUtils.isEmpty(zhiboStream.url)))
            defaultPlayTip = zhiboStream.url;
          PlaybackLinkLauncher.openInBrowser(this.getHostContext(), defaultPlayTip, flag);
          break;
        case 2:
        case 3:
          Intent baiduIntent = new Intent(getHostContext(), BaiduVideoViewActivity.class);
          baiduIntent.putExtra("intent_PlayWay_PlayWay", way);
          baiduIntent.putExtra("intent_String_title", this.channel.name);
          baiduIntent.putExtra("intent_boolean_islive", flag);
          baiduIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          this.appContext.startActivity(baiduIntent);
          break;
        case 5:
          String playUrl = way.getPlayUrl();
          CallApk exraData = way.getExraData();
          // Builds a default install message from the plugin name; the server's install_info
          // replaces it when present.
          String defaultPlayTip1 = "该频道首次观看需安装" + exraData.name + "插件，请点击确定下载并安装。";
          if ((way != null) && (!TextUtils.isEmpty(way.getInstall_info())))
            defaultPlayTip1 = way.getInstall_info();
          PlaybackLinkLauncher.playOrInstallPlugin(this.downloadManager, this.activity, way.getPlay_tip(), exraData.pakege_name, exraData.download_info, defaultPlayTip1, playUrl, exraData.apk, way.getMinVerion(), exraData.pkg_download_type);
          break;
        case 6:
          // First tries the channel URL in the browser package named by the stream. If starting it
          // throws, for example because that package is absent, it retries without a package so
          // any browser can take it. A second failure is only logged.
          Intent browserIntent = new Intent();
          Uri uri1 = Uri.parse(this.channel.url);
          browserIntent.setPackage(way.getBrowser().packname);
          browserIntent.setAction("android.intent.action.VIEW");
          browserIntent.setData(uri1);
          browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          try {
            this.appContext.startActivity(browserIntent);
          } catch (Exception e) {
            e.printStackTrace();
            Intent browserIntent1 = new Intent();
            Uri uri11 = Uri.parse(this.channel.url);
            browserIntent1.setAction("android.intent.action.VIEW");
            browserIntent1.setData(uri11);
            browserIntent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
              this.appContext.startActivity(browserIntent1);
            } catch (Exception e1) {
              Logger.error("video", "BROWSER 浏览器调用失败：" + e1.getMessage());
              e1.printStackTrace();
            }
          }
          break;
        case 7:
          final ZhiboStream.Browser browser = way.getBrowser();
          final String url = way.getPlayUrl();
          // The message is browser.info, a newline, then the tip. Both spans cover only the
          // trailing tip: with info "abc" and tip "xy" the text is 6 characters long and the spans
          // run from 4 to 6.
          final SpannableStringBuilder ssb = new SpannableStringBuilder();
          ssb.append(browser.info);
          ssb.append("\n");
          ssb.append(way.getTip());
          ssb.setSpan(new ForegroundColorSpan(-7829368), ssb.length() - way.getTip().length(), ssb.length(), 17);
          ssb.setSpan(new RelativeSizeSpan(0.8f), ssb.length() - way.getTip().length(), ssb.length(), 17);
          // Forcing applies only when the stream's force field is exactly the string "true".
          boolean defaultPlayTip2 = "true".equals(way.getZhiboStream().force);
          PlaybackLinkLauncher.checkAndPlayChannel(this.downloadManager, this.activity, way.getPlay_tip(), browser.packname, null, ssb, url, browser.apk_url, way.getMinVerion(), defaultPlayTip2, flag, null);
          break;
        case 8:
          // Installed-plugin checks and the install prompt are handled by promptInstall.
          promptInstall(downloadManager, activity, way, channel);
          break;
        case 9:
          ToastUtils.showTip(getHostContext(), "暂无电视直播");
          break;
        case 10:
          ToastUtils.showTip(getHostContext(), "暂无电视直播");
          break;
        case 12:
          // Opens the stream URL in the in-app web activity.
          WebActivity.open(getHostActivity(), stream.url);
          break;
        case 13:
          // Tries the stream URL as a deep link through each applink package. On success the app
          // URL is reported; on failure the web play page opens with the channel URL.
          if (tryLaunchIntent(stream.url, stream.applink_pkg))
          {
            boolean playResult = true;
            reportPlay(playResult, stream.url, channel.url, stream);
          }
          else
          {
            // The type is set to "explorer" before both calls, so the play page and the statistics
            // both see the web fallback.
            stream.type = "explorer";
            openPlayPage(stream, channel.url);
            reportPlay(false, stream.url, channel.url, stream);
          }
          break;
        case 14:
          // Same pattern as the deep-link route, but with a plain VIEW of the play URL and the
          // stream's web_url as the fallback page.
          if(tryLaunchUrl(way.getPlayUrl()))
          {
            boolean playResult = true;
            reportPlay(playResult, way.getPlayUrl(), stream.web_url, stream);
          }
          else
          {
            stream.type = "explorer";
            openPlayPage(stream, stream.web_url);
            reportPlay(false, way.getPlayUrl(), stream.web_url, stream);
          }
          break;
        default:
          openPlayPage(stream, channel.url);
          break;
      }
    }
    else
    {
      // With no PlayWay resolved, the web play page is opened with the channel URL.
      openPlayPage(stream, this.channel.url);
    }
  }

  /**
   * Returns true only when at least one activity resolves the VIEW intent and the start succeeds.
   * Resolving first avoids starting an intent that nothing handles. Any exception gives false.
   */
  private boolean tryLaunchUrl(String paramString)
  {
    PatchProxyResult result = PatchProxy.proxy(new Object[] { paramString }, this, changeQuickRedirect, false, 24099, new Class[] { String.class }, Boolean.TYPE);
    if (result.isSupported)
      return ((Boolean)result.result).booleanValue();
    try
    {
      Intent localIntent = new Intent();
      Uri localUri = Uri.parse(paramString);
      localIntent.setAction("android.intent.action.VIEW");
      localIntent.setData(localUri);
      List<ResolveInfo> localList = this.appContext.getPackageManager().queryIntentActivities(localIntent, 0);
      if ((localList == null) || (localList.isEmpty()))
        return false;
      localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      this.appContext.startActivity(localIntent);
      return true;
    }
    catch (Exception localException)
    {
    }
    return false;
  }

  /**
   * Tries the packages in order and stops at the first that resolves and starts. With ["a", "b"]
   * where only "b" resolves, "a" is skipped by continue, "b" is started and true is returned. A
   * null or empty array becomes a single "" entry, which means no package limit.
   */
  public boolean tryLaunchIntent(String paramString, String[] paramArrayOfString)
  {
    PatchProxyResult result = PatchProxy.proxy(new Object[] { paramString, paramArrayOfString }, this, changeQuickRedirect, false, 24100, new Class[] { String.class, String[].class }, Boolean.TYPE);
    if (result.isSupported)
      return ((Boolean)result.result).booleanValue();
    // An empty package name lets any app that handles the intent open it
    List<String> localArrayList = new ArrayList<>();
    if ((paramArrayOfString != null) && (paramArrayOfString.length > 0))
      localArrayList.addAll(Arrays.asList(paramArrayOfString));
    else
      localArrayList.add("");
    for (String packageName : localArrayList)
    {
      try
      {
        // URI_INTENT_SCHEME parses the full intent: syntax.
        Intent localIntent = Intent.parseUri(paramString, Intent.URI_INTENT_SCHEME);
        // BROWSABLE limits matches to activities that accept links. Clearing the component, the
        // selector and the URI-grant flags leaves only the action, data and package to decide the
        // target.
        localIntent.addCategory(Intent.CATEGORY_BROWSABLE);
        localIntent.setComponent(null);
        localIntent.setSelector(null);
        localIntent.setFlags(localIntent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
        if (!TextUtils.isEmpty(packageName))
          localIntent.setPackage(packageName);
        List<ResolveInfo> localList = this.appContext.getPackageManager().queryIntentActivities(localIntent, 0);
        if ((localList == null) || (localList.isEmpty()))
          continue;
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If the start throws, the catch below moves on to the next package.
        this.appContext.startActivity(localIntent);
        return true;
      }
      catch (Exception localException)
      {
      }
    }
    return false;
  }

  /**
   * Lets WebToAppPage handle the URL first; the web PlayActivity is started only when that call
   * returns false.
   */
  private void openPlayPage(ZhiboStream stream, String contentUrl)
  {
    boolean isLive = false;
    if (PatchProxy.proxy(new Object[] { stream, contentUrl }, this, changeQuickRedirect, false, 24098, new Class[] { ZhiboStream.class, String.class }, Void.TYPE).isSupported)
      return;
    if (!WebToAppPage.openLocalPage(getContext(), contentUrl))
    {
      PlayParameter pParameter = new PlayParameter();
      // A null content URL becomes an empty string.
      pParameter.setHttpUrl(contentUrl == null ? "" : contentUrl);
      pParameter.setDetailUrl("http://m.livesite.example/m/android/" + this.detailParam.getDetailUrl());
      pParameter.setLabel(this.detailParam.getLabels());
      pParameter.setChannel(this.channel.name);
      pParameter.setChannelId(this.channel.channel_id);
      pParameter.setTitle(this.detailParam.getTitle());
      pParameter.setHightQuality(PlaybackLinkLauncher.getHighQualityUrls(this.channel));
      // The live rule matches dispatchPlay: a detailParam type of 0 means live.
      if (this.detailParam.getType() == 0)
        isLive = true;
      pParameter.setLive(isLive);
      pParameter.setZhiboStream(stream);
      pParameter.setListPosition(this.listPosition);
      pParameter.setFrom(this.from);
      pParameter.setHome(this.home);
      pParameter.setVisit(this.visit);
      pParameter.setMatchId(this.matchId);
      PlayActivity.start(this.appContext, pParameter);
    }
  }

  /**
   * The success flag decides what is recorded. True records the first URL with play type "APP";
   * false records the second URL with the web label.
   */
  private void reportPlay(boolean paramBoolean, String paramString1, String paramString2, ZhiboStream paramZhiboStream)
  {
    if (PatchProxy.proxy(new Object[] { new Byte(paramBoolean ? (byte) 1 : (byte) 0), paramString1, paramString2, paramZhiboStream }, this, changeQuickRedirect, false, 24097, new Class[] { Boolean.TYPE, String.class, String.class, ZhiboStream.class }, Void.TYPE).isSupported)
      return;
    StatisticsParams pParams = new StatisticsParams();
    pParams.setUrl((this.detailParam != null) ? this.detailParam.getDetailUrl() : null);
    pParams.setTitle((this.channel != null) ? this.channel.name : null);
    pParams.setPlayIn(paramBoolean ? paramString1 : paramString2);
    pParams.setPlayType(paramBoolean ? "APP" : "网页");
    // Joins the stream URL and web_url with a comma when web_url is non-empty: url "a" and web_url
    // "b" give "a,b", while an empty web_url gives just "a".
    pParams.setChannel_url(paramZhiboStream.url + (TextUtils.isEmpty(paramZhiboStream.web_url) ? "" : ("," + paramZhiboStream.web_url)));
    pParams.setType(paramZhiboStream.type);
    pParams.setId((this.channel != null) ? this.channel.channel_id : null);
    Analytics.trackEvent("信号列表", "信号跳转情况", pParams);
  }

  /**
   * Does the network request and PlayWay resolution off the main thread. The resolved PlayWay is
   * kept in the task's way field for onPostExecute.
   */
  public class PlayTask extends AsyncTask<Void, Void, ZhiboStream>
  {
    public static ChangeQuickRedirect changeQuickRedirect;
    private PlayWay way;

    private PlayTask()
    {
    }

    @Override
    public void onPreExecute()
    {
      if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24104, new Class[0], Void.TYPE).isSupported)
        return;
      super.onPreExecute();
    }

    @Override
    public ZhiboStream doInBackground(Void[] paramArrayOfVoid)
    {
      PatchProxyResult result = PatchProxy.proxy(new Object[] { paramArrayOfVoid }, this, changeQuickRedirect, false, 24105, new Class[] { Void[].class }, ZhiboStream.class);
      if (result.isSupported)
        return (ZhiboStream)result.result;
      try
      {
        // The url/name pair, when given, replaces the channel's URL and name for both the request
        // and the PlayWay.
        String channelName = channel.name;
        String contentUrl = channel.url;
        if (urlNamePair != null)
        {
          contentUrl = urlNamePair.getFirst();
          channelName = urlNamePair.getSecond();
        }
        ZhiboStreamRequest zhiboStreamRequest = new ZhiboStreamRequest(activity);
        // Requests the stream only when none was preset. A "match" stream needs a second call to
        // fill in its pattern URLs.
        if (zhiboStream == null)
        {
          zhiboStream = zhiboStreamRequest.requestStreamWithTrial(channelName, contentUrl, detailParam.getDetailUrl(), detailParam.getLabels(), title, extra);
          if (zhiboStream.type.equals("match"))
            zhiboStream = zhiboStreamRequest.fillPatternUrls(zhiboStream);
        }
        String[] highQualityUrls = PlaybackLinkLauncher.getHighQualityUrls(channel);
        // Builds and resolves the PlayWay here; onPostExecute later hands it to dispatchPlay.
        way = PlayWayFactory.createPlayWay(appContext, zhiboStream, contentUrl, highQualityUrls, null, null).resolve(zhiboStream);
        Logger.info("video", "PlayDialog onReceiveZhiboStream extraDetailUrl:" + PlayDialog.this.detailParam.getDetailUrl() + " channelName:" + channelName + "extraContentUrl:" + contentUrl + " type:" + zhiboStream.type + " decode:" + zhiboStream.decode + " url:" + zhiboStream.url + " pattern:" + zhiboStream.pattern + " pattern_bak_01:" + zhiboStream.pattern_bak_01);
        return zhiboStream;
      }
      catch (Exception e)
      {
        // Any failure returns null, which onPostExecute reports as a network error.
        e.printStackTrace();
        return null;
      }
    }

    @Override
    public void onPostExecute(final ZhiboStream zhiboStream)
    {
      if (PatchProxy.proxy(new Object[] { zhiboStream }, this, changeQuickRedirect, false, 24106, new Class[] { ZhiboStream.class }, Void.TYPE).isSupported)
        return;
      // There are three outcomes: a null stream shows a network error and closes the dialog; a
      // non-empty alert asks for confirmation; otherwise any tip is shown and playback is
      // dispatched.
      if (zhiboStream == null)
      {
        ToastUtils.showToastRes(appContext, R.string.hint_network_error);
        PlayDialog.this.dismiss();
      }
      else if (!TextUtils.isEmpty(zhiboStream.alert))
      {
        // The loading dialog stays open behind the alert. Confirming continues to dispatchPlay,
        // and cancelling closes the loading dialog.
        AlertDialog dialog = new AlertDialog.Builder(PlayDialog.this.getHostActivity()).setMessage(zhiboStream.alert).setPositiveButton("确定", new DialogInterface.OnClickListener()
        {
          public static ChangeQuickRedirect changeQuickRedirect;

          @Override
          public void onClick(DialogInterface paramDialogInterface, int paramInt)
          {
            if (PatchProxy.proxy(new Object[] { paramDialogInterface, new Integer(paramInt) }, this, changeQuickRedirect, false, 24108, new Class[] { DialogInterface.class, Integer.TYPE }, Void.TYPE).isSupported)
              return;
            dispatchPlay(way, zhiboStream);
          }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener()
        {
          public static ChangeQuickRedirect changeQuickRedirect;

          @Override
          public void onClick(DialogInterface paramDialogInterface, int paramInt)
          {
            if (PatchProxy.proxy(new Object[] { paramDialogInterface, new Integer(paramInt) }, this, changeQuickRedirect, false, 24107, new Class[] { DialogInterface.class, Integer.TYPE }, Void.TYPE).isSupported)
              return;
            PlayDialog.this.dismiss();
          }
        }).create();
        if (!PlayDialog.this.getHostActivity().isFinishing())
          dialog.show();
      }
      else
      {
        if (!TextUtils.isEmpty(zhiboStream.tip))
          ToastUtils.showTip(PlayDialog.this.getHostActivity(), zhiboStream.tip);
        dispatchPlay(way, zhiboStream);
      }
    }
  }

  /**
   * Lets the caller take over a resolved stream. The return value only counts for "live" and
   * "animation" streams.
   */
  public interface StreamListener {
    boolean handleStream(ZhiboStream stream);
  }
}
