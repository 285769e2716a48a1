/*
 * Shows a live score page in a WebView on the detail screen and plays the stream through a
 * PlayController that bindDetail builds from the detail's first channel. startPlay chooses by play
 * type. It can parse the stream and open BaiduVideoViewActivity, open the channel URL in a
 * browser, or launch or install a plugin. Paths that leave the page call releasePlayer, which
 * tears the WebView player down at most once. Touches schedule a landscape check that switches the
 * activity to full screen, and setExpanded toggles the same state. The flags playStarted,
 * destroyed and released guard against a second start, a start after destruction and a second
 * release.
 */
package com.valrilio.az.ui.contollers.detail.score;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.valrilio.az.R;
import com.valrilio.az.biz.download.DownloadHelper;
import com.valrilio.az.entries.ZhiboStream;
import com.valrilio.az.entries.detail.Channel;
import com.valrilio.az.entries.detail.DetailObject;
import com.valrilio.az.entries.detail.DetailUrlInfo;
import com.valrilio.az.entries.play.CallApk;
import com.valrilio.az.ui.contollers.common.webview.WebViewHelper;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.DetailPresenter;
import com.valrilio.az.ui.contollers.detail.manager.DetailScoreHelper;
import com.valrilio.az.ui.contollers.detail.market.PlaybackLinkLauncher;
import com.valrilio.az.ui.contollers.detail.score.common.DanmuDefinitionListener;
import com.valrilio.az.ui.contollers.detail.top.DetailTopHost;
import com.valrilio.az.ui.contollers.play.BaiduVideoViewActivity;
import com.valrilio.az.ui.contollers.play.control.PlayWay;
import com.valrilio.az.ui.contollers.play.control.method.webview.PlayController;
import com.valrilio.az.ui.contollers.play.control.method.webview.PlayParameter;
import com.valrilio.az.ui.contollers.play.control.method.webview.parse.PlayParseTask;
import com.valrilio.az.ui.views.flowlayout.AdapterFlowLayout;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.NetworkUtils2;
import com.valrilio.az.utils.log.Logger;
import com.valrilio.az.utils.ScreenUtils2;

public class ScoreWebController extends BaseScoreController implements DetailScoreHelper, PlayController.ControllerListener, View.OnClickListener, View.OnTouchListener {

    /**
     * Host activity, used to finish the screen, apply full-screen styling, set orientation, show
     * toasts and start the player activity.
     */
    private DetailActivity activity11;
    private DetailParam detailParam;
    private View layoutView;
    private WebView webView;
    private View backView;
    private DownloadHelper downloader;
    private PlayController playController;
    private ProgressBar progressBar;
    private View progressLayout;
    private View webLayout;
    /**
     * Parse task started by startPlay; onActivityDestroy cancels it if it is still running.
     */
    private AsyncTask<?, ?, ?> loadTask;
    /**
     * First channel of the bound detail. Its name and url feed the PlayParameter, the browser
     * fallback and the player title.
     */
    private Channel currentChannel;

    // Switches to full screen a while after a touch if the device is in landscape
    private Runnable orientationCheck = new Runnable() {

        @Override
        public void run() {
            if (activity11.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setFullScreen(true);
            }
        }
    };

    private View topView;

    /**
     * Set on the first startPlay call and never reset, so each controller starts playback only
     * once.
     */
    private boolean playStarted = false;
    /**
     * Set in onActivityDestroy so a later startPlay does nothing.
     */
    private boolean destroyed = false;
    /**
     * Makes the body of releasePlayer run at most once.
     */
    private boolean released = false;

    public ScoreWebController(DetailActivity activity, View topView, View scoreBottomView, ViewGroup layout, ViewGroup rootView, DetailParam detailParam, DownloadHelper downloader,
                              AdapterFlowLayout flowLayout) {
        super(activity, scoreBottomView, layout, rootView, flowLayout);
        this.detailParam = detailParam;
        this.activity11 = activity;
        this.downloader = downloader;
        this.topView = topView;

        // Inflated without a parent; getLayout hands this view to the caller to attach.
        layoutView = LayoutInflater.from(activity).inflate(R.layout.layout_web_score, null);
        webView = (WebView) layoutView.findViewById(R.id.web_view_content);
        backView = layoutView.findViewById(R.id.back_view);
        progressBar = (ProgressBar) layoutView.findViewById(R.id.play_progressBar);
        progressLayout = layoutView.findViewById(R.id.play_progressBar_layout);
        webLayout = layoutView.findViewById(R.id.play_webView_layout);
        webView.setBackgroundColor(Color.parseColor("#000000"));
        backView.setOnClickListener(this);
        // onTouch returns false, so the WebView still receives every touch.
        webView.setOnTouchListener(this);

    }

    private void finishActivity() {
        activity11.finish();
    }

    /**
     * Does nothing until bindDetail has created a controller. released is set before release is
     * called, so an exception during teardown still prevents a second attempt.
     */
    private void releasePlayer() {
        if (!released && (playController != null)) {
            try {
                released = true;
                playController.release();
                // Pauses the page's first video element, if there is one, then loads about:blank
                // before the WebView is destroyed.
                webView.loadUrl("javascript:        video =  document.getElementsByTagName('video')[0];" + "if(video != null) {" + "   video.pause();" + "}");
                webView.loadUrl("about:blank");
                WebViewHelper.destroyWebView(webView);
            } catch (final Exception e) {
                Logger.error("video", "PlayActivity release Exception", e);
            }
        }
    }

    /**
     * The status bar flag and content visibility are always the inverse of fullScreen, and the
     * activity style follows fullScreen directly.
     */
    private void setFullScreen(boolean fullScreen) {
        if (fullScreen) {
            applyStatusBar(false);
            activity11.updateFullScreenStyle(true);
            activity11.setContentVisible(false);

        } else {
            applyStatusBar(true);

            activity11.updateFullScreenStyle(false);
            activity11.setContentVisible(true);

        }
    }

    /**
     * Pauses playback while loading is shown. hideLoading resumes it, and setShow maps true to
     * hideLoading and false to showLoading3.
     */
    @Override
    public void showLoading3() {
        if (!released && (playController != null)) {
            playController.pause();
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        if (!released && playController != null) {
            playController.resume();
        }
    }

    /**
     * Expanded hides the top view and shows the back button, then enters full screen. Collapsing
     * reverses both steps.
     */
    @Override
    public void setExpanded(boolean expanded) {
        topView.setVisibility(expanded?View.GONE:View.VISIBLE);
        backView.setVisibility(expanded?View.VISIBLE:View.GONE);

        super.setExpanded(expanded);
        setFullScreen(expanded);
    }

    public void applyStatusBar(boolean def) {
        if (activity11 == null) {
            return;
        }
        ScreenUtils2.setImmersive(def, activity11);
    }


    @Override
    public View getLayout() {
        return layoutView;
    }

    @Override
    public void onLoadFinished() {
        progressLayout.setVisibility(View.GONE);
    }

    /**
     * The pending orientation check is removed first, so the delayed runnable cannot change
     * full-screen state after teardown.
     */
    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        webView.removeCallbacks(orientationCheck);
        releasePlayer();
        destroyed = true;
        // Cancels only a task that has not already finished or been cancelled.
        if (loadTask != null && !loadTask.isCancelled() && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
        }
        if (webView != null) {
            WebViewHelper.destroyWebView(webView);
        }
    }

    @Override
    public void onPageLoaded(WebView view, String url) {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back_view) {
            finishActivity();

        }
    }

    /**
     * Back always finishes the activity and consumes the event; other keys go to the parent.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivity();
            return true;

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each ACTION_DOWN restarts a 5000 ms timer. With touches at 0 s and 3 s, the check runs once
     * at 8 s and goes full screen only if the device is landscape then.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            webView.removeCallbacks(orientationCheck);
            webView.postDelayed(orientationCheck, 5000);
        }
        return false;
    }

    /**
     * Warns when the connection is mobile rather than wifi, lets the sensor drive orientation and
     * sets wide-viewport overview layout on the WebView before the parent reset.
     */
    @Override
    public void resetScore() {
        if (NetworkUtils2.isConnected(activity11) && !NetworkUtils2.isWifiConnected(activity11)) {
            ToastUtils.showResText(activity11, R.string.hint_isent_wifi);
        }
        ToastUtils.showText(activity11, "旋转手机进行横竖屏切换!");
        activity11.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setLoadWithOverviewMode(true);
        super.resetScore();
    }

    @Override
    public void switchStream(ZhiboStream stream) {

    }

    @Override
    public void refreshData() {
    }

    /**
     * Only the first channel is used. The controller is built once, so a later call updates
     * currentChannel but keeps the parameters of the first call.
     */
    @Override
    public void bindDetail(DetailObject detail) {
        if (detail != null && detail.channel != null && !detail.channel.isEmpty()) {
            currentChannel = detail.channel.get(0);
            if (playController == null) {
                PlayParameter param = new PlayParameter();
                param.setChannel(currentChannel.name);
                param.setLive(true);
                param.setDownload(false);
                param.setHttpUrl(currentChannel.url);
                param.setDetailUrl(detailParam.getDetailUrl());
                param.setLabel(detailParam.getLabels());

                // An empty array passes no high-quality stream options.
                param.setHightQuality(new String[0]);
                //配置标题
                param.setTitle(detail.title);
                param.setNoRequestGetData(false);
                playController = new PlayController(activity11, webView, downloader, param);
                playController.setListener(this);
            }
        }
    }

    @Override
    public void setShow(boolean show) {
        if (show) {
            hideLoading();
        } else {
            showLoading3();
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener playClickListener) {
    }

    /**
     * playStarted is set before the switch, so even type -1, which does nothing, blocks any later
     * start.
     */
    @Override
    public void startPlay(PlayWay playWay) {
        if (playStarted || destroyed) {
            return;
        }

        playStarted = true;
        progressLayout.setVisibility(View.GONE);
        // Types 0, 2 and 3 parse the stream asynchronously; 1 opens the browser; 5 launches or
        // installs a plugin; -1 and any other value do nothing.
        switch (playWay.getPlayType()) {
            case 0:
            case 2:
            case 3:
                loadTask = new PlayParseTask(playWay, playCallback).execute(new Void[0]);
                break;
            case 1:
                releasePlayer();
                if (currentChannel != null) {
                    PlaybackLinkLauncher.openInBrowser(activity11, currentChannel.url, true);
                }
                break;
            case 5:
                // For type 5 the play URL is passed through as the download tip argument.
                String download_tip = playWay.getPlayUrl();
                CallApk extra = playWay.getExraData();
                String tips2 = "该频道首次观看需安装" + extra.name + "插件，请点击确定下载并安装。";

                boolean isUsable = PlaybackLinkLauncher.playOrInstallPlugin(downloader, activity11,
                        playWay.getPlay_tip(), extra.pakege_name,
                        extra.download_info, tips2, download_tip,
                        extra.apk, playWay.getMinVerion(),extra.pkg_download_type);
                // The web player is released only when playOrInstallPlugin reports the plugin
                // usable; otherwise the page stays as it is.
                if (isUsable) {
                    releasePlayer();
                }
                break;
            case -1:
                break;
        }
    }

    /**
     * On a null result, shows a toast and leaves the page in place. Otherwise it opens
     * BaiduVideoViewActivity as a live stream with the parsed play way.
     */
    PlayParseTask.Callback2 playCallback = new PlayParseTask.Callback2() {
        @Override
        public void onParsed(PlayWay originPlayWay, boolean cached, PlayWay playWay) {
            if (playWay == null) {
                ToastUtils.showText(activity11, "播放接口解析错误！");
                return;
            }

            Intent intent = new Intent(activity11, BaiduVideoViewActivity.class);
            intent.putExtra("intent_PlayWay_PlayWay", playWay);
            // The title extra carries the channel name, which relies on bindDetail having set
            // currentChannel.
            intent.putExtra("intent_String_title", currentChannel.name);
            intent.putExtra("intent_boolean_islive", true);
            // The web player is released before the native player activity starts.
            releasePlayer();
            activity11.startActivity(intent);

        }
    };

    /**
     * 100 hides the progress layout; any other value shows it with that value, for example 40
     * shows the bar at 40.
     */
    @Override
    public void updateProgress(int progress) {
        if (progress == 100) {
            progressLayout.setVisibility(View.GONE);
        } else {
            progressBar.setProgress(progress);
            progressLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only closeAll has an effect: it finishes the activity.
     */
    @Override
    public void finishIfRequested(String url, boolean closeAll, boolean cancelLoad) {
        if (closeAll) {
            activity11.finish();
        }
    }

    @Override
    public void onErrorMessage(String message) {

    }

    @Override
    public DetailPresenter getScoreView() {
        return null;
    }

    @Override
    public void setOnLiveItemListener(DetailPresenter.OnLiveItemListener listener) {

    }

    @Override
    public void setDanmuDefinitionListener(DanmuDefinitionListener listener) {

    }

    @Override
    public void attachTopHost(DetailTopHost host) {

    }

    @Override
    public void detachTopHost(DetailTopHost host) {

    }

    /**
     * Always returns false without switching.
     */
    @Override
    public boolean switchChannel(Channel channel, ZhiboStream stream, DetailUrlInfo.FinishVideo finishVideo, String anchor) {
        return false;
    }

    @Override
    public void showMessage(String message, String title) {

    }

    @Override
    public void setTitle(String title) {

    }

    @Override
    public void reportEvent(String category, String action, String label) {

    }

}
