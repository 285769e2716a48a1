/*
 * Hosts a stream page in a PlayWebView built from the PlayParameter in the launch intent, and
 * hands the first playable source that PlayController finds to a native player, the browser, a
 * plugin installer or the download service. PlayController reports page progress, title, URL and
 * each PlayWay it finds through controllerListener. The first PlayWay is dispatched by its play
 * type: download mode parses it with downloadCallback, which creates records on DownloadHelper,
 * and play mode parses it with playCallback, which starts a player activity. Every exit path calls
 * releaseWebView before finish, and the released, destroyed and playStarted flags stop teardown or
 * dispatch from running twice. Lifecycle callbacks forward pause and resume to the controller and
 * the WebView and report enter and exit statistics with the time spent. Each method first asks
 * PatchProxy whether a patch handles the call, and returns its result at once if so.
 */
package com.valrilio.az.ui.contollers.play.control.method.webview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.app.biz.AppConfig;
import com.valrilio.az.biz.download.DownloadHelper;
import com.valrilio.az.biz.download.DownloadRecord;
import com.valrilio.az.entries.EntityFieldResolver;
import com.valrilio.az.entries.Statistics;
import com.valrilio.az.entries.ZhiboStream;
import com.valrilio.az.entries.play.CallApk;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeActivity;
import com.valrilio.az.ui.contollers.common.webview.SaveImgDialogFragment;
import com.valrilio.az.ui.contollers.common.webview.WebViewHelper;
import com.valrilio.az.ui.contollers.detail.down.VideoDegreeDialog;
import com.valrilio.az.ui.contollers.detail.market.PlaybackLinkLauncher;
import com.valrilio.az.ui.contollers.detail.tool.ToolDialogFragment;
import com.valrilio.az.ui.contollers.play.BaiduVideoViewActivity;
import com.valrilio.az.ui.contollers.play.OrientationPolicy;
import com.valrilio.az.ui.contollers.play.SysVideoViewActivity;
import com.valrilio.az.ui.contollers.play.control.PlayWay;
import com.valrilio.az.ui.contollers.play.control.method.webview.parse.PlayParseTask;
import com.valrilio.az.ui.contollers.play.widget.PlayWebView;
import com.valrilio.az.ui.views.DiscussEditText;
import com.valrilio.az.ui.views.PlayActivityEditTextView;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.ActivityUtils;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.BitmapUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.StringUtils;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.download.DownloadTask;
import com.valrilio.az.utils.download.M3u8DownloadTask;
import com.valrilio.az.utils.log.Logger;

/**
 * <p>
 * Webview播放页
 *
 */
public class PlayActivity extends BaseLightThemeActivity implements OrientationPolicy {
    /**
     * Handed to every PatchProxy.proxy call in this class, together with a per-method number and
     * the argument types.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private PlayWebView webView;
    private ProgressBar progressBar;
    private PlayController controller;
    /**
     * Set in onDestroy after the WebView is released; onPlayWayFound checks it so a source
     * reported during teardown starts nothing.
     */
    private boolean destroyed;
    /**
     * Key under which start() stores the serializable PlayParameter and onCreate reads it back.
     */
    public static final String EXTRA_PLAY = "extra_play";
    /**
     * Created and bound in onCreate and released in onDestroy; the same helper goes to the
     * controller, the plugin installer, the quality dialog and the download records.
     */
    private DownloadHelper downloadService;

    /**
     * Kept only so onDestroy can cancel the parse still running for download mode.
     */
    private AsyncTask<?, ?, ?> downloadTask;
    /**
     * Kept only so onDestroy can cancel the parse still running for play mode.
     */
    private AsyncTask<?, ?, ?> parseTask;

    private ViewGroup webViewLayout;
    private View progressLayout;
    private View headLayout;
    private View headLayout2;
    private ImageButton backButton;
    private ImageButton closeButton;
    private ImageButton refreshButton;
    private ImageButton moreButton;
    private ImageButton verticalButton;
    private ImageButton crossScreenButton;
    private TextView titleView;
    private FrameLayout fullscreenContainer;
    private PlayActivityEditTextView searchEditText;
    private ImageView searchButton;
    private ImageView backIcon;
    /**
     * Start of the current visible period: set in onResume and reset in onPause, where the gap is
     * formatted as the reported play time.
     */
    private long lastPlayTime;

    /**
     * 0 shows headLayout; any other value shows headLayout2 and lets the progress bar follow
     * orientation. onCreate sets it to 1 when the stream type is "explorer".
     */
    private int showType = 0;//1: explorer 类型

    /**
     * Set at the start of releaseWebView and never cleared, so release runs at most once and the
     * controller is not paused or resumed after it.
     */
    private boolean released;//是否执行过releaseWebView
    /**
     * Read from the intent in onCreate; the callbacks check it for null because parsing and page
     * events arrive asynchronously.
     */
    private PlayParameter playParameter;

    /**
     * A single listener serves all eight toolbar views registered in onCreate and tells them apart
     * by identity.
     */
    private View.OnClickListener toolbarClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 24561, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // The close button, the landscape back button and the back arrow all leave the page.
            if (v == closeButton || v == backButton || v == backIcon) {
                PlayActivity.this.finish();
            } else if (v == refreshButton) {
                webView.reload();
            } else if (v == moreButton) {
                showShareDialog();
            } else if (v == searchButton) {
                // The search icon loads any non-empty text as typed, while the keyboard's Go
                // action goes through loadEnteredUrl, which also requires an http prefix.
                String url = searchEditText.getText().toString();
                if (!TextUtils.isEmpty(url)) {
                    webView.loadUrl(url);
                }
            } else if (v == verticalButton || v == crossScreenButton) {
                // Flips between the two fixed orientations. Only an exact PORTRAIT request becomes
                // LANDSCAPE; any other request, including LANDSCAPE or the SENSOR set for an
                // "auto" screen, becomes PORTRAIT.
                setRequestedOrientation(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ?
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    };

    /**
     * Latched by the first PlayWay so that later ones reported by the controller are ignored.
     */
    private boolean playStarted = false; //标记是否走到播放阶段

    private void loadEnteredUrl() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24559, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String url = searchEditText.getText().toString();
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            webView.loadUrl(url);
        } else {
            ToastUtils.show(getApplicationContext(), "请输入正确的网页链接");
        }
    }

    /**
     * Receives page and source events from PlayController and drives the progress overlay, the
     * title, the address box and the play or download decision.
     */
    private PlayController.ControllerListener controllerListener = new PlayController.ControllerListener() {

        @Override
        public void onProgressChanged(int progress) {
            if (PatchProxy.proxy(new Object[]{progress}, this, changeQuickRedirect, false, 24562, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Only a value of 100 hides the overlay; anything from 0 to 99 updates the bar and
            // keeps the overlay shown.
            if (progress == 100) {
                progressLayout.setVisibility(View.GONE);
            } else {
                progressBar.setProgress(progress);
                progressLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            if (PatchProxy.proxy(new Object[]{webView, title}, this, changeQuickRedirect, false, 24563, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            // An empty title keeps the one already displayed.
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
        }

        @Override
        public void onUrlChanged(String url) {
            if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 24564, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            // releaseWebView loads about:blank, so this check keeps that placeholder out of the
            // address box.
            if (!TextUtils.isEmpty(url) && !TextUtils.equals(url, "about:blank")) {
                searchEditText.setText(url);
            }
        }

        @Override
        public void onPlayWayFound(final PlayWay way) {
            if (PatchProxy.proxy(new Object[]{way}, this, changeQuickRedirect, false, 24565, new Class[]{PlayWay.class}, Void.TYPE).isSupported) {
                return;
            }
            // Acts only on the first source, only while the activity is alive, and only with a
            // parameter to read from.
            if (!playStarted && !destroyed && playParameter != null) {
                // Latched before any dispatch, so a second report that arrives while a parse is
                // running cannot start another task.
                playStarted = true;

                progressLayout.setVisibility(View.GONE);
                // In download mode, types 0 to 4 stop the page and parse for a download address.
                // Any other type shows a toast and closes the page.
                if (playParameter.isDownload()) {//下载
                    switch (way.getPlayType()) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            // Stops page loading before the parse so the page does not keep
                            // streaming while the address is resolved.
                            controller.stopLoading();
                            downloadTask = new PlayParseTask(way, downloadCallback).execute(new Void[0]);
                            break;
                        default:
                            ToastUtils.show(getApplicationContext(), "该视频不支持下载");
                            releaseWebView();
                            finish();
                            break;
                    }
                } else {
                    // In play mode, the type chooses among parsing for a native player, opening
                    // the browser and installing a plugin.
                    switch (way.getPlayType()) {
                        case 0:
                        case 2:
                            // Types 0, 2, 3 and 4 all parse with playCallback, whose onParsed
                            // picks the player activity.
                            parseTask = new PlayParseTask(way, playCallback).execute(new Void[0]);
                            break;
                        case 3:
                        case 4:
                            parseTask = new PlayParseTask(way, playCallback).execute(new Void[0]);
                            break;
                        case 1:
                            // Type 1 releases the page before handing its HTTP URL and live flag
                            // to the external browser.
                            releaseWebView();
                            PlaybackLinkLauncher.openInBrowser(getApplicationContext(), playParameter.getHttpUrl(), playParameter.isLive());
                            finish();
                            break;
                        // Type 5 needs an installed player app. The notice is built from the
                        // plugin name, and the activity closes only when playOrInstallPlugin
                        // returns true; on false the page stays open.
                        case 5://没播放插件 安装一个
                            final String url = way.getPlayUrl();
                            final CallApk exraData = way.getExraData();
                            final String notes = "该频道首次观看需安装"
                                    + exraData.name + "插件，请点击确定下载并安装。";
                            if (PlaybackLinkLauncher.playOrInstallPlugin(downloadService, PlayActivity.this, way.getPlay_tip(), exraData.pakege_name,
                                    null, notes, url, exraData.apk, way.getMinVerion(), exraData.pkg_download_type)) {
                                finish();
                            }
                            break;
                        // Other types do nothing, yet playStarted stays latched, so no later
                        // source is tried.
                        default:
                            break;
                    }
                }
            }
        }

        @Override
        public void onLoadFinished() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24566, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Hides the overlay even if the last reported progress was below 100.
            progressLayout.setVisibility(View.GONE);
        }

        @Override
        public void onVideoFound(String url, boolean isFullVideo, boolean isClickShow) {

        }
    };

    /**
     * Picks the player for a parsed play source by the stream's player field: "s" opens
     * SysVideoViewActivity, "c" shows a toast and stays, and any other value or a missing stream
     * opens BaiduVideoViewActivity.
     */
    private PlayParseTask.Callback2 playCallback = new PlayParseTask.Callback2() {

        @Override
        public void onParsed(PlayWay originWay, boolean isDownload, PlayWay parsedWay) {
            if (PatchProxy.proxy(new Object[]{originWay, new Byte(isDownload ? (byte) 1 : (byte) 0), parsedWay}, this, changeQuickRedirect, false, 24567, new Class[]{PlayWay.class, Boolean.TYPE, PlayWay.class}, Void.TYPE).isSupported) {
                return;
            }
            // On a failed parse the page stays open, but playStarted is already latched, so no
            // other source will be tried.
            if (parsedWay == null || playParameter == null) {
                ToastUtils.show(getApplicationContext(), "播放接口解析错误！");
                return;
            }
            ZhiboStream zhiboStream = playParameter.getZhiboStream();

            if (zhiboStream != null && !TextUtils.isEmpty(zhiboStream.player)) {
                if (TextUtils.equals(zhiboStream.player, "s")) {
                    Intent intent = new Intent(getApplicationContext(), SysVideoViewActivity.class);
                    // Both player launches send the same three extras: the parsed way, the channel
                    // as title and the live flag.
                    intent.putExtra("intent_PlayWay_PlayWay", parsedWay);
                    intent.putExtra("intent_String_title", playParameter.getChannel());
                    intent.putExtra("intent_boolean_islive", playParameter.isLive());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    // Releasing first runs the script that pauses the page's video, so the page
                    // and the new player do not play at the same time.
                    releaseWebView();
                    startActivity(intent);
                    finish();
                    return;
                } else if (TextUtils.equals(zhiboStream.player, "c")) {
                    ToastUtils.show(getApplicationContext(), "暂无电视直播");
                    return;
                }
            }

            Intent intent = new Intent(getApplicationContext(), BaiduVideoViewActivity.class);
            intent.putExtra("intent_PlayWay_PlayWay", parsedWay);
            intent.putExtra("intent_String_title", playParameter.getChannel());
            intent.putExtra("intent_boolean_islive", playParameter.isLive());

            releaseWebView();
            startActivity(intent);
            finish();
        }
    };
    /**
     * Turns a parsed source into a download record. When isDownload is true the result is an m3u8
     * download, split by quality when there is more than one; when it is false the origin play URL
     * is downloaded as a plain file.
     */
    private PlayParseTask.Callback2 downloadCallback = new PlayParseTask.Callback2() {

        @Override
        public void onParsed(final PlayWay originWay, boolean isDownload, final PlayWay parsedWay) {
            if (PatchProxy.proxy(new Object[]{originWay, new Byte(isDownload ? (byte) 1 : (byte) 0), parsedWay}, this, changeQuickRedirect, false, 24568, new Class[]{PlayWay.class, Boolean.TYPE, PlayWay.class}, Void.TYPE).isSupported) {
                return;
            }
            final String channelName = playParameter.getChannel();
            if (isDownload) {
                try {
                    // 分清晰度
                    String[] names = originWay.getNames();
                    if (names.length == 1) {
                        // 直接下载
                        String saveDir = BitmapUtils.ensureDir(AppConfig.getDownloadDir(getApplicationContext())
                                        + StringUtils.toFileName(channelName));
                        String savePath = BitmapUtils.joinPath(saveDir,
                                StringUtils.toFileName(channelName) + ".m3u8");
                        // With one quality, only the first parsed URL is used.
                        String u = parsedWay.getUrls()[0];

                        DownloadRecord.CustomInfo m3u8Info = new DownloadRecord.CustomInfo(new String[]{u},
                                StringUtils.toFileName(channelName) + ".m3u8");
                        downloadService.createRecordWithInfo(M3u8DownloadTask.class, saveDir, m3u8Info);

                        ToastUtils.show(getApplicationContext(), "开始下载\n" + savePath);
                        releaseWebView();
                        finish();
                    } else {
                        final String name = StringUtils.toFileName(channelName);
                        final VideoDegreeDialog dialog = new VideoDegreeDialog(downloadService, PlayActivity.this, originWay.getNames(), name);
                        // Any dismissal closes the page, including the dismiss done after an item
                        // click. The released flag turns the second releaseWebView into a no-op.
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 24569, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                releaseWebView();
                                finish();
                            }
                        });
                        dialog.setItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                if (PatchProxy.proxy(new Object[]{parent, view, position, id}, this, changeQuickRedirect, false, 24570, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // Names and parsed URLs must line up by index. With names
                                // ["SD","HD"] and position 1, the folder is "<dir>abc[HD]", the
                                // file is "abc[HD].m3u8" and the URL is urls[1].
                                String parent_save_dir = BitmapUtils
                                        .ensureDir(AppConfig.getDownloadDir(getApplicationContext())
                                                + StringUtils.toFileName(channelName));
                                String child_save_dir = BitmapUtils.ensureDir(parent_save_dir + "["
                                        + originWay.getNames()[position] + "]");
                                String savePath = StringUtils.toFileName(channelName) + "["
                                        + originWay.getNames()[position] + "].m3u8";
                                String url = parsedWay.getUrls()[position];

                                // Unlike the single-quality case, the record gets the bare file
                                // name, and the toast shows that same name rather than a full
                                // path.
                                DownloadRecord.CustomInfo m3u8Info = new DownloadRecord.CustomInfo(new String[]{url}, savePath);
                                downloadService.createRecordWithInfo(M3u8DownloadTask.class, child_save_dir, m3u8Info);
                                dialog.dismiss();
                                ToastUtils.show(getApplicationContext(), "开始下载\n" + savePath);
                                releaseWebView();
                                finish();
                            }

                        });
                        dialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(getApplicationContext(), "下载地址解析失败");
                    releaseWebView();
                    finish();
                }
            } else {
                // For a non-m3u8 source, the file path is the download directory joined with the
                // channel name.
                String savePath = BitmapUtils.joinPath(AppConfig.getDownloadDir(getApplicationContext()),
                        StringUtils.toFileName(channelName));
                downloadService.createRecord(DownloadTask.class,
                        originWay.getPlayUrl(), AppConfig.getDownloadDir(getApplicationContext()),
                        savePath);
                ToastUtils.show(getApplicationContext(), "开始下载\n" + savePath);
                releaseWebView();
                finish();
            }
        }
    };
    /**
     * Always returns false after handling Go, so the editor keeps its default action handling.
     */
    TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{v, new Integer(actionId), event}, this, changeQuickRedirect, false, 24571, new Class[]{TextView.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            switch (actionId) {
                case EditorInfo.IME_ACTION_GO:
                    loadEnteredUrl();
                    break;
                default:
                    break;
            }
            return false;
        }
    };
    /**
     * Pressing back inside the address box only drops its focus instead of leaving the page.
     */
    DiscussEditText.OnEditTextKeyBackListener keyBackListener = new DiscussEditText.OnEditTextKeyBackListener() {

        @Override
        public void onKeyBack() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24572, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            searchEditText.clearFocus();
        }
    };

    /**
     * 改变布局
     */
    public void updateLayoutForOrientation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24554, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            if (isPortrait()) {
                if (showType == 0) {
                    headLayout.setVisibility(View.VISIBLE);
                } else {
                    headLayout2.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                }
                backButton.setVisibility(View.GONE);
                crossScreenButton.setVisibility(View.GONE);
                setLightTheme();
                ScreenUtils2.setFullscreen(false, this);
            } else {
                if (showType == 0) {
                    headLayout.setVisibility(View.GONE);
                } else {
                    headLayout2.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                }
                backButton.setVisibility(View.VISIBLE);
                crossScreenButton.setVisibility(View.VISIBLE);
                ImmersionBar.with(this).statusBarColor(android.R.color.transparent)//隐藏系统栏
                        .hideBar(BarHide.FLAG_HIDE_BAR).fitsSystemWindows(false).statusBarDarkFont(false).init();
                ScreenUtils2.setFullscreen(true, this);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Reports to OrientationPolicy callers that the orientation is locked.
     */
    @Override
    public boolean locked() {
        return true;
    }

    /**
     * Uses the current display size rather than the requested orientation, so it reflects the
     * rotation that actually happened. A 1080x1920 display is portrait; equal sides count as
     * landscape.
     */
    private boolean isPortrait() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24555, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        return height > width;
    }

    /**
     * Rebuilds the layout for the new orientation when the activity handles the change itself
     * instead of being recreated.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (PatchProxy.proxy(new Object[]{newConfig}, this, changeQuickRedirect, false, 24552, new Class[]{Configuration.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onConfigurationChanged(newConfig);
        updateLayoutForOrientation();
    }

    /**
     * Never allows automatic rotation, whether or not something is playing.
     */
    @Override
    public boolean canAutoRotation(boolean isPlaying) {
        return false;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 24544, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Keeps the display awake while the page is open; onDestroy clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_play);
        playParameter = (PlayParameter) getIntent().getSerializableExtra(EXTRA_PLAY);
        // Without a parameter the activity finishes at once, before any view or the controller is
        // set up.
        if (playParameter == null) {
            ToastUtils.show(this, "参数错误！");
            finish();
            return;
        }

        webViewLayout = (ViewGroup) findViewById(R.id.play_webView_layout);
        // The WebView is created in code and fills the layout container; fullViewAddView later
        // adds fullscreen content to that same container.
        webView = new PlayWebView(this);
        webViewLayout.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        progressBar = (ProgressBar) findViewById(R.id.play_progressBar);
        titleView = (TextView) findViewById(R.id.web_title_tv);
        closeButton = (ImageButton) findViewById(R.id.web_close_ibt);
        refreshButton = (ImageButton) findViewById(R.id.web_refresh_ibt);
        verticalButton = (ImageButton) findViewById(R.id.web_vertical_ibt);
        crossScreenButton = (ImageButton) findViewById(R.id.cross_screen_view);
        moreButton = (ImageButton) findViewById(R.id.web_more_ibt);

        backIcon = (ImageView) findViewById(R.id.back_iv);//返回箭头
        searchEditText = (PlayActivityEditTextView) findViewById(R.id.search_et);//搜索
        searchButton = (ImageView) findViewById(R.id.search_iv);
        fullscreenContainer = (FrameLayout) findViewById(R.id.video_fullView);
        progressLayout = findViewById(R.id.play_progressBar_layout);
        headLayout = findViewById(R.id.web_head_ll);
        headLayout2 = findViewById(R.id.web_head_ll_2);
        backButton = (ImageButton) findViewById(R.id.back_view);
        headLayout.getLayoutParams();


        // Values from the stream override the parameter: type "explorer" sets showType to 1 and
        // writes it back; screen "horizontal", "vertical" or "auto" sets the requested
        // orientation; a non-empty url replaces the HTTP URL.
        ZhiboStream zhiboStream = playParameter.getZhiboStream();
        if (zhiboStream != null) {
            showType = TextUtils.equals("explorer", zhiboStream.type) ? 1 : 0;
            playParameter.setShowType(showType);
            if (!TextUtils.isEmpty(zhiboStream.screen)) {
                if (TextUtils.equals(zhiboStream.screen, "horizontal")) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else if (TextUtils.equals(zhiboStream.screen, "vertical")) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else if (TextUtils.equals(zhiboStream.screen, "auto")) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
            }
            if (!TextUtils.isEmpty(zhiboStream.url)) {
                playParameter.setHttpUrl(zhiboStream.url);
            }
        }
        // Read back from the parameter so that a showType the parameter already carries still
        // applies when there is no stream.
        showType = playParameter.getShowType();
        headLayout.setVisibility(showType == 0 ? View.VISIBLE : View.GONE);
        headLayout2.setVisibility(showType == 0 ? View.GONE : View.VISIBLE);
        closeButton.setOnClickListener(toolbarClickListener);
        refreshButton.setOnClickListener(toolbarClickListener);
        moreButton.setOnClickListener(toolbarClickListener);
        backButton.setOnClickListener(toolbarClickListener);
        backIcon.setOnClickListener(toolbarClickListener);
        searchButton.setOnClickListener(toolbarClickListener);
        verticalButton.setOnClickListener(toolbarClickListener);
        crossScreenButton.setOnClickListener(toolbarClickListener);
        searchEditText.setOnEditTextKeyBackListener(keyBackListener);
        searchEditText.setOnEditorActionListener(editorActionListener);
        // Fills the address box with the starting URL.
        if (!TextUtils.isEmpty(playParameter.getHttpUrl())) {
            searchEditText.setText(playParameter.getHttpUrl());
        }
        if (this.playParameter.isDownload()) {
            ToastUtils.showLong(getApplicationContext(), "正在解析下载地址,请耐心等待..");
        }
        // The helper is bound before the controller is built, because the controller receives it.
        downloadService = new DownloadHelper(getApplicationContext());
        downloadService.doBindService();
        controller = new PlayController(this, webView, downloadService, playParameter);
        controller.setListener(controllerListener);
        webView.setOnLongClickListener(longClickListener);
        // Applies the layout for the orientation in effect at launch.
        updateLayoutForOrientation();
    }

    /**
     * Tears down in order: fullscreen content, the WebView, the destroyed flag, the download
     * binding, then cancellation of any pending parse with interruption.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24551, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (fullscreenContainer != null) {
            fullscreenContainer.removeAllViews();
        }

        releaseWebView();

        destroyed = true;

        if (downloadService != null) {
            downloadService.release();
        }

        if (downloadTask != null) {
            downloadTask.cancel(true);
        }

        if (parseTask != null) {
            parseTask.cancel(true);
        }
        super.onDestroy();
    }

    /**
     * Runs at most once because released is set before any step, so a failure partway through is
     * logged and not retried. It releases the controller, runs a script that pauses the first
     * video element, loads a blank page and destroys the WebView through WebViewHelper.
     */
    private void releaseWebView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24558, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (released) {
            return;
        }

        try {
            released = true;
            controller.release();
            webView.loadUrl("javascript:        video =  document.getElementsByTagName('video')[0];" +
                    "if(video != null) {   video.pause();}");
            webView.loadUrl("about:blank");

            WebViewHelper.destroyWebView(webView);
        } catch (Exception e) {
            Logger.error("video", "PlayActivity release Exception", e);
        }
    }

    /**
     * Back first leaves fullscreen video, then goes back in the page history, and only then
     * finishes. It returns false after finishing, as for any other key, so default handling also
     * runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{keyCode, event}, this, changeQuickRedirect, false, 24553, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (controller.isFullscreen()) {
                controller.exitFullscreen();
                return true;
            }

            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
            finish();
        }

        return false;
    }

    /**
     * Resumes the controller only before release. resumeTimers restarts the JavaScript timers of
     * every WebView in the process. Then it reports page entry.
     */
    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24550, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        if (!released) {
            controller.onResume();
        }
        if (webView != null) {
            webView.resumeTimers();
            webView.onResume();
        }
        if (playParameter != null) {
            String from = playParameter.getFrom();
            String playTime = null;
            lastPlayTime = System.currentTimeMillis();
            // The page label depends on whether both home and visit are set: the signal-list name
            // if so, the video-list name otherwise.
            String page = !TextUtils.isEmpty(playParameter.getHome()) && !TextUtils.isEmpty(playParameter.getVisit()) ? "信号列表_webview_进入页面" : "视频列表_webview_进入页面";
            String detailUrl = null;
            if (!TextUtils.isEmpty(playParameter.getDetailUrl())) {
                // Drops the fixed URL prefix so only the remaining path is reported.
                detailUrl = playParameter.getDetailUrl().replace("http://m.zhibo8.cc/m/android/", "");
            }
            StatisticsReporter.report(from, page, new StatisticsParams(playParameter.getMatchId(), playParameter.getChannel(), detailUrl
                    , EntityFieldResolver.getPageType(playParameter.getDetailUrl()), playParameter.getHome(),
                    playParameter.getVisit(), playParameter.getListPosition(), playParameter.getHttpUrl(),
                    playTime));
        }
    }

    /**
     * Pauses the controller only before release and the WebView if it exists, then reports page
     * exit.
     */
    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24545, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        if (!released && controller != null) {
            controller.onPause();
        }
        if (webView != null) {
            webView.onPause();
        }
        if (playParameter != null) {
            String from = playParameter.getFrom();
            // Time on the page runs from the last onResume or onPause to now.
            String playTime = StatisticsReporter.formatDuration(lastPlayTime, System.currentTimeMillis());

            // Unlike entry, exit is reported only when the source field is non-empty. The stamp is
            // reset so the next pause measures from here, and the channel id is added to the
            // parameters.
            if (!TextUtils.isEmpty(playParameter.getFrom())) {
                lastPlayTime = System.currentTimeMillis();
                String detailUrl = null;
                if (!TextUtils.isEmpty(playParameter.getDetailUrl())) {
                    detailUrl = playParameter.getDetailUrl().replace("http://m.zhibo8.cc/m/android/", "");
                }
                String page;
                if (TextUtils.isEmpty(playParameter.getHome())
                        || TextUtils.isEmpty(playParameter.getVisit())) {
                    page = "视频列表_webview_退出页面";
                } else {
                    page = "信号列表_webview_退出页面";
                }
                StatisticsReporter.report(from, page, new StatisticsParams(playParameter.getMatchId(), playParameter.getChannel(), detailUrl
                        , EntityFieldResolver.getPageType(playParameter.getDetailUrl()), playParameter.getHome(),
                        playParameter.getVisit(), playParameter.getListPosition(), playParameter.getHttpUrl(),
                        playTime)
                        .setId(playParameter.getChannelId()));
            }
        }
    }

    /**
     * Long-pressing an image, or an image inside a link, opens the save-image dialog with the
     * image URL from the hit test and consumes the event. Any other target falls through to
     * default handling.
     */
    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 24573, new Class[]{View.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            WebView.HitTestResult htr = ((WebView) v).getHitTestResult();
            if (htr == null) {
                return false;
            }
            int kind = htr.getType();
            if (kind == WebView.HitTestResult.IMAGE_TYPE
                    || kind == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                SaveImgDialogFragment.newInstance(htr.getExtra()).show(getSupportFragmentManager(), "SaveImgDialogFragment");
                return true;
            }
            return false;
        }
    };

    /**
     * Builds the share dialog from the page URL and title, falling back to a fixed URL, the app
     * name and an empty source. The WebView is passed in for the dialog's page tools.
     */
    private void showShareDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24556, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String url = "http://m.dongqiudi.com.cn";
        if (playParameter != null && !TextUtils.isEmpty(playParameter.getHttpUrl())) {
            url = playParameter.getHttpUrl();
        }
        String title = getString(R.string.app_name);
        if (playParameter != null && !TextUtils.isEmpty(playParameter.getTitle())) {
            title = playParameter.getTitle();
        }
        String from = "";
        if (playParameter != null && !TextUtils.isEmpty(playParameter.getFrom())) {
            from = playParameter.getFrom();
        }
        ToolDialogFragment dialog = new ToolDialogFragment();
        dialog.setShareData(8,
                title, "来自蓝鲸网页", url);
        dialog.setStatisticsParams(new StatisticsParams().setSocialShareSta(from, title, url, null, null, "web"));
        dialog.setWebView(webView);
        dialog.show(getSupportFragmentManager(), "tool");
    }

    /**
     * Returns whichever container is current, which fullViewAddView may have replaced.
     */
    public FrameLayout getFullscreenContainer() {
        return fullscreenContainer;
    }

    /**
     * Shows the current fullscreen container.
     */
    public void showFullscreen() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24547, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        FrameLayout contentView = getFullscreenContainer();
        contentView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the current fullscreen container.
     */
    public void hideFullscreen() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24548, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        FrameLayout contentView = getFullscreenContainer();
        contentView.setVisibility(View.GONE);
    }

    /**
     * Replaces the container field with a new FullscreenHolder that wraps the given view and sits
     * on top of the WebView's parent, which is cast to FrameLayout. The inflated container is no
     * longer referenced after this.
     */
    public void fullViewAddView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 24546, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        FrameLayout parent = (FrameLayout) webView.getParent();
        fullscreenContainer = new FullscreenHolder(this);
        fullscreenContainer.addView(view);
        parent.addView(fullscreenContainer);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent arg2) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), arg2}, this, changeQuickRedirect, false, 24557, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, arg2);
    }

    /**
     * The new-task flag lets callers launch the page from a context that is not an activity.
     */
    public static void start(Context context, PlayParameter parameter) {
        if (PatchProxy.proxy(new Object[]{context, parameter}, null, changeQuickRedirect, true, 24543, new Class[]{Context.class, PlayParameter.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, PlayActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(PlayActivity.EXTRA_PLAY, parameter);
        context.startActivity(intent);
    }

    /**
     * Notifies ActivityUtils after the normal finish.
     */
    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24560, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.finish();
        ActivityUtils.onActivityFinish(this);
    }

    /**
     * Reports this screen under a fixed pair of statistics labels.
     */
    @Override
    public Statistics onStatistics() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24549, new Class[0], Statistics.class);
        if (result.isSupported) {
            return (Statistics) result.result;
        }
        return new Statistics("其他界面", "内部WebView播放");
    }
}
