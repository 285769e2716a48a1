/*
 * Drives the animated live view on a match detail page. It inflates its own layout and hosts a
 * WebView whose PlayController loads the channel. Top-bar clicks, the Back key and calls from page
 * JavaScript lead either to full-screen toggling or to the AnimLiveListener the page registers.
 * loadChannel builds the PlayController and sets the channel that most handlers read, and
 * resetScore registers the JavaScript bridge; play decisions then arrive in onPlayWay, which opens
 * a browser, offers a plugin or runs a PlayParseTask whose callback starts a separate video
 * activity. The fields fullScreen, maskShown, controlsHidden and guideShowing together decide the
 * top bar's visibility, while webDestroyed stops calls into a released player.
 */
package com.valrilio.az.ui.contollers.detail.score;

import com.valrilio.az.ui.contollers.detail.params.ManagerLocator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.nordemex.dialog.ZBUIBaseDialog;
import com.nordemex.dialog.imp.OnBaseDialogClickAdapter;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.biz.download.DownloadHelper;
import com.valrilio.az.dialog.DialogFactory;
import com.valrilio.az.entries.detail.Channel;
import com.valrilio.az.entries.detail.DetailObject;
import com.valrilio.az.entries.play.CallApk;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.base.BaseApplication;
import com.valrilio.az.ui.contollers.common.webview.WebViewHelper;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.DetailLauncher;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.DetailState;
import com.valrilio.az.ui.contollers.detail.FloatingLiveManager;
import com.valrilio.az.ui.contollers.detail.FloatingPermissionDescDialog;
import com.valrilio.az.ui.contollers.detail.OverlayPermissionHelper;
import com.valrilio.az.ui.contollers.detail.manager.DetailScreenView;
import com.valrilio.az.ui.contollers.detail.market.PlaybackLinkLauncher;
import com.valrilio.az.ui.contollers.detail.view.AnimationSelectPopWindow;
import com.valrilio.az.ui.contollers.play.BaiduVideoViewActivity;
import com.valrilio.az.ui.contollers.play.control.PlayWay;
import com.valrilio.az.ui.contollers.play.control.method.webview.PlayController;
import com.valrilio.az.ui.contollers.play.control.method.webview.PlayParameter;
import com.valrilio.az.ui.contollers.play.control.method.webview.parse.PlayParseTask;
import com.valrilio.az.ui.views.guide.GuideBuilder;
import com.valrilio.az.ui.views.guide.GuideView;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.az.utils.guide.GuideFactory;
import com.valrilio.az.utils.log.Logger;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.Iterator;

/**
 * 动画直播视图控制器
 * 负责WebView动画播放和控制栏的显示
 */
public class AnimLiveView extends ScoreLayoutController implements PlayController.ControllerListener, View.OnClickListener {
    /**
     * Hook read by PatchProxy.proxy at the start of most methods. When the returned result reports
     * isSupported, the method returns at once, using the result's value where it has one, and
     * skips its own body. Each anonymous class below declares its own copy of this field for the
     * same check.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Host page. It supplies the match id for statistics, receives orientation requests, is
     * finished by the floating and error paths, and starts the video activity.
     */
    private DetailActivity activity12;
    private DownloadHelper downloadManager;
    private DetailParam detailParam;
    /**
     * Rebuilt by every loadChannel call and null before the first one, which is why hideLoading,
     * showLoading3 and releaseWebView test it before use.
     */
    private PlayController webPlayer;
    private View rootView;
    private View contentView;
    private WebView webView;
    private Channel channel;
    private AnimVoicePlayButton voicePlayButton;
    private boolean signalSourceVisible;
    private AnimLiveListener listener;
    private ProgressBar progressBar;
    /**
     * True when the latest loadChannel replaced an earlier channel; onPlayError reads it to decide
     * whether an error may close the activity.
     */
    private boolean hadChannelBefore;
    private View progressBarLayout;
    /**
     * Set when a channel loads; onActivityDestroy formats the span from here to destroy as the
     * watch duration it reports on exit.
     */
    private long startTime;
    private View webViewLayout;
    /**
     * The parse task started by onPlayWay, kept so that onActivityDestroy can cancel it if it is
     * still running.
     */
    private AsyncTask<?, ?, ?> currentTask;
    /**
     * While true, JavaScript show/hide requests are ignored and loadChannel does not open the
     * switch popup by itself.
     */
    private boolean maskShown = false;
    private View topBar;
    private View backView;
    private View signalSourceView;
    private final View floatingView;
    private final View fullScreenView;
    private View moreView;
    private View maskView;
    private boolean fullScreen = false;
    /**
     * Set by enterFullScreen when the page's DetailScreenView was already full screen and
     * refreshTabs ran; exitFullScreen then calls refreshDiscussFragment once and clears it.
     */
    private boolean restoreOrientationNeeded = false;
    private TextView animationSwitchView;
    /**
     * Pixel sizes converted once through ScreenUtils2.dpToPx from 8, 40 and 20 dp, used for the
     * title's top margin and the top bar's left padding when full screen changes.
     */
    private int topMarginNormal = ScreenUtils2.dpToPx(App.getContext(), 8);
    private int topMarginFull = ScreenUtils2.dpToPx(App.getContext(), 40);
    private int paddingLeftFull = ScreenUtils2.dpToPx(App.getContext(), 20);
    private View titleLayout;
    private TextView titleView;
    private AnimationSelectPopWindow animSwitchPopup;
    /**
     * Set by a floating-button click; startFloatingWindow reports it as opened by click, and
     * otherwise under the swipe-gesture type.
     */
    private boolean openedByClick;
    /**
     * Lets onPlayWay act on its first call only; later play decisions return at once.
     */
    private boolean playStarted = false;
    private boolean destroyed = false;
    /**
     * Set just before teardown so releaseWebView runs once, and so hideLoading and showLoading3
     * stop forwarding to the released player.
     */
    private boolean webDestroyed = false;
    /**
     * Records the page's last request to hide the top bar, so the popup and guide dismiss handlers
     * can hide it again once they no longer keep it visible.
     */
    private boolean controlsHidden;
    /**
     * True while the channel-select guide is on screen; a JavaScript hide request then leaves the
     * top bar up.
     */
    private boolean guideShowing;

    /**
     * 构造函数
     */
    public AnimLiveView(DetailActivity activity, View rootView, View contentView, DetailParam detailParam, DownloadHelper downloadManager,
                        boolean signalSourceVisible) {
        // Same as the full constructor with no phone action containers.
        this(activity, rootView, contentView, detailParam, downloadManager, signalSourceVisible, null, null);
    }

    /**
     * 构造函数
     */
    public AnimLiveView(DetailActivity activity, View rootView, View contentView, DetailParam detailParam, DownloadHelper downloadManager,
                        boolean signalSourceVisible, ViewGroup phoneActionsContent, ViewGroup phoneActionsUnderline) {
        // The contentView argument goes only to the superclass; the field is then replaced by a
        // freshly inflated layout, and getLayout returns that layout.
        super(activity, contentView, phoneActionsContent, phoneActionsUnderline);
        this.activity12 = activity;
        this.detailParam = detailParam;
        this.downloadManager = downloadManager;
        this.rootView = rootView;
        this.contentView = LayoutInflater.from(activity).inflate(R.layout.layout_anim_score, null);
        this.webView = this.contentView.findViewById(R.id.web_view_content);
        webView.setBackgroundColor(Color.parseColor("#000000"));
        this.progressBar = this.contentView.findViewById(R.id.play_progressBar);
        this.progressBarLayout = this.contentView.findViewById(R.id.play_progressBar_layout);
        this.webViewLayout = this.contentView.findViewById(R.id.play_webView_layout);
        voicePlayButton = this.contentView.findViewById(R.id.view_anim_voice_play);
        topBar = this.contentView.findViewById(R.id.layout_top_bar);
        backView = this.contentView.findViewById(R.id.back_view);
        signalSourceView = this.contentView.findViewById(R.id.iv_signal_source);
        // The field still holds its default false at this point; the constructor argument is
        // stored and applied a few statements further down.
        signalSourceView.setVisibility(this.signalSourceVisible ? View.VISIBLE : View.GONE);
        floatingView = this.contentView.findViewById(R.id.v_floating);
        // The floating button is shown only when OverlayPermissionHelper reports isAboveOreo;
        // hideFloatingView can hide it later.
        floatingView.setVisibility(OverlayPermissionHelper.getInstance().isAboveOreo() ? View.VISIBLE : View.GONE);
        fullScreenView = this.contentView.findViewById(R.id.tv_full_screen);
        moreView = this.contentView.findViewById(R.id.iv_toolbar_top_more);
        maskView = this.contentView.findViewById(R.id.v_mask);
        // Mask and progress bar start hidden; setMaskVisible and onProgress show them.
        maskView.setVisibility(View.GONE);
        progressBarLayout.setVisibility(View.GONE);
        signalSourceView.setOnClickListener(this);
        floatingView.setOnClickListener(this);
        fullScreenView.setOnClickListener(this);
        moreView.setOnClickListener(this);
        backView.setOnClickListener(this);
        this.signalSourceVisible = signalSourceVisible;
        signalSourceView.setVisibility(signalSourceVisible ? View.VISIBLE : View.GONE);
        titleLayout = this.contentView.findViewById(R.id.layout_msg_title);
        titleView = this.contentView.findViewById(R.id.tv_msg_title);
        animationSwitchView = this.contentView.findViewById(R.id.animation_switch);
        animationSwitchView.setOnClickListener(this);
    }

    /**
     * Dispatches by view id. For the signal-source and more buttons in full screen, it first
     * leaves full screen, which also requests portrait, and posts the real action to the main
     * handler so that it runs after this click has returned.
     */
    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15807, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        if (id == R.id.back_view) {
            handleBack();
        } else if (id == R.id.iv_signal_source) {
            if (fullScreen) {
                exitFullScreen();
                App.getMainHandler().post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15845, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        switchSignalSource();
                    }
                });
                return;
            }
            switchSignalSource();
        } else if (id == R.id.v_floating) {
            onFloatingClick();
        } else if (id == R.id.tv_full_screen) {
            onFullScreenClick();
        } else if (id == R.id.iv_toolbar_top_more) {
            if (fullScreen) {
                exitFullScreen();
                App.getMainHandler().post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15846, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        showMoreMenu();
                    }
                });
                return;
            }
            showMoreMenu();
        } else if (id == R.id.animation_switch) {
            showAnimationSwitchPopup();
        }
    }

    /**
     * A Back press does one thing only. In full screen it leaves full screen and reports the exit
     * with the back-button type; outside full screen it calls the listener's onBackAction. With no
     * listener, nothing happens.
     */
    private void handleBack() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15831, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (fullScreen) {
            exitFullScreen();
            if (activity12 != null) {
                StatisticsReporter.onEvent("动画直播", "退出全屏观看", new StatisticsParams().setTitle(channel.getTitle()).setUrl(channel.url).setType("点击返回按钮关闭").setMatchId(activity12.getMatchId()));
                return;
            }
            return;
        }
        AnimLiveListener animLiveListener = listener;
        if (animLiveListener != null) {
            animLiveListener.onBackAction();
        }
    }

    private void showMoreMenu() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15805, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AnimLiveListener animLiveListener = this.listener;
        if (animLiveListener != null) {
            animLiveListener.onMoreAction();
        }
    }

    /**
     * Marks the request as a click. If the stored floating setting is off, it asks the user to
     * turn it on, and that dialog's positive button continues into finishActivity; otherwise it
     * goes straight to finishActivity.
     */
    private void onFloatingClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15812, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        openedByClick = true;
        if (!isFloatingEnabled()) {
            showEnableFloatingDialog();
        } else {
            finishActivity();
        }
    }

    private void onFullScreenClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15813, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!fullScreen) {
            enterFullScreen();
            if (activity12 != null) {
                StatisticsReporter.onEvent("动画直播", "点击全屏观看", new StatisticsParams().setTitle(channel.getTitle()).setUrl(channel.url).setMatchId(activity12.getMatchId()));
                return;
            }
            return;
        }
        exitFullScreen();
        if (activity12 != null) {
            StatisticsReporter.onEvent("动画直播", "退出全屏观看", new StatisticsParams().setTitle(channel.getTitle()).setUrl(channel.url).setType("点击关闭").setMatchId(activity12.getMatchId()));
        }
    }

    /**
     * The listener performs the actual switch; this method only forwards the request and reports
     * it, with a null statistics type when no channel is loaded.
     */
    private void switchSignalSource() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15806, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AnimLiveListener animLiveListener = this.listener;
        if (animLiveListener != null) {
            animLiveListener.onSignalSourceSwitch();
        }
        StatisticsParams statisticsParams = new StatisticsParams();
        Channel channel = this.channel;
        StatisticsReporter.onEvent("综合内页_直播间", "点击更换信号源", statisticsParams.setType(channel != null ? channel.signal_type : null));
    }

    /**
     * Leaves full screen first, then finishes the activity only if overlay permission is already
     * held. Otherwise ensureFloatingPermission shows its explanation dialog, and finishing waits
     * for that dialog's flow.
     */
    private void finishActivity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15816, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (fullScreen) {
            exitFullScreen();
        }
        if (ensureFloatingPermission()) {
            this.activity12.finish();
        }
    }

    /**
     * Returns the permission state as it is now. The dialog and any request it starts run later,
     * so a false result means only "not yet granted", not "refused".
     */
    private boolean ensureFloatingPermission() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15818, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        boolean hasOverlayPermission = OverlayPermissionHelper.getInstance().hasOverlayPermission(this.activity12);
        if (!hasOverlayPermission) {
            FloatingPermissionDescDialog floatingPermissionDescDialog = new FloatingPermissionDescDialog(this.activity12);
            floatingPermissionDescDialog.setListener(new FloatingPermissionDescDialog.PermissionChoiceListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResult(Dialog dialog, boolean isSure) {
                    if (PatchProxy.proxy(new Object[]{dialog, new Byte(isSure ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15853, new Class[]{Dialog.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Cancelling closes the dialog and leaves the activity open. Confirming starts
                    // the request chain from the com.yanzhenjie.permission package, whose
                    // registered callback calls finishActivity again; that call checks the
                    // permission afresh and either finishes or shows this dialog again.
                    dialog.dismiss();
                    if (isSure) {
                        com.yanzhenjie.permission.b_2.a(AnimLiveView.this.activity12).b().a(new com.yanzhenjie.permission.a<Void>() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void a(Void r1) {
                                if (PatchProxy.proxy(new Object[]{r1}, this, changeQuickRedirect, false, 15854, new Class[]{Void.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                AnimLiveView.this.finishActivity();
                            }
                        }).start();
                    }
                }
            });
            floatingPermissionDescDialog.show();
        }
        return hasOverlayPermission;
    }

    private void enableFloatingSetting() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15820, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Writes the same key that isFloatingEnabled reads, so the next floating click skips the
        // prompt.
        LocalStorageProvider.settingsStorage().putAndCommit("setting_boolean_floating_anim_live", true);
    }

    /**
     * The dialog is built on BaseApplication's top activity rather than on activity12. Only the
     * positive button is overridden: it stores the setting and then runs finishActivity.
     */
    private void showEnableFloatingDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15817, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Activity activity = ((BaseApplication) App.getContext()).getTopActivity();
        DialogFactory.getInstance().createTextDialog(activity).setTitleVisible(false)
                .setContentText("您已关闭浮窗播放，是否现在开启？开启后可在我的-设置页面手动关闭")
                .setNegativeText("取消").setPositiveText("开启")
                .setOnBaseDialogClickListener(new OnBaseDialogClickAdapter() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClickPositive(ZBUIBaseDialog dialog, View view) {
                        if (PatchProxy.proxy(new Object[]{dialog, view}, this, changeQuickRedirect, false, 15852, new Class[]{ZBUIBaseDialog.class, View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        super.onClickPositive(dialog, view);
                        AnimLiveView.this.enableFloatingSetting();
                        AnimLiveView.this.finishActivity();
                    }
                }).create().show();
    }

    /**
     * The order is: refresh the page tabs if its screen view is already full screen and remember
     * to undo that, expand through the superclass, swap the button to the exit icon, set the title
     * margin and top-bar padding, take clicks on the layout, and request landscape last.
     */
    private void enterFullScreen() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15823, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // findScreenView may return null; in that case no tab refresh is done and exitFullScreen
        // skips the matching refresh.
        DetailScreenView screenView = ManagerLocator.findScreenView(this.activity12);
        if (screenView != null && screenView.isFullScreen()) {
            this.activity12.refreshTabs();
            this.restoreOrientationNeeded = true;
        }
        setExpanded(true);
        this.fullScreen = true;
        this.fullScreenView.setBackgroundResource(R.drawable.ep_ic_exitvideofull_nor);
        // In full screen the title gets the 8 dp margin and the top bar a 20 dp left inset;
        // exitFullScreen applies the 40 dp margin and zero padding.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.titleLayout.getLayoutParams();
        marginLayoutParams.topMargin = this.topMarginNormal;
        this.titleLayout.setLayoutParams(marginLayoutParams);
        this.topBar.setPadding(this.paddingLeftFull, 0, 0, 0);
        // 全屏时拦截点击，避免穿透到下层布局
        getLayout().setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
            }
        });
        // exitFullScreen requests SCREEN_ORIENTATION_PORTRAIT.
        this.activity12.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * Does not check fullScreen, so callers test it first, except finishActivity, where running it
     * outside full screen just reapplies the normal layout and the portrait request.
     */
    private void exitFullScreen() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15822, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.restoreOrientationNeeded) {
            this.activity12.refreshDiscussFragment();
            this.restoreOrientationNeeded = false;
        }
        setExpanded(false);
        this.fullScreen = false;
        this.fullScreenView.setBackgroundResource(R.drawable.ep_ic_videofull_nor);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.titleLayout.getLayoutParams();
        marginLayoutParams.topMargin = this.topMarginFull;
        this.titleLayout.setLayoutParams(marginLayoutParams);
        this.topBar.setPadding(0, 0, 0, 0);
        // Removing the click handler lets touches on the layout reach views beneath it again.
        getLayout().setOnClickListener(null);
        this.activity12.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Null when there is no detailParam; callers pass it straight into statistics and the switch
     * popup.
     */
    private String getDetailUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15811, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        DetailParam detailParam = this.detailParam;
        if (detailParam != null) {
            return detailParam.getDetailUrl();
        }
        return null;
    }

    /**
     * Falls back to 3 without detailParam, a value that fails loadChannel's page-type check for 1
     * or 2, so the switch stays hidden.
     */
    private int getPageType() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15810, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        DetailParam detailParam = this.detailParam;
        if (detailParam != null) {
            return detailParam.getPageType();
        }
        return 3;
    }

    /**
     * Maps page types 1, 2 and 4 to short category labels for statistics and the popup; any other
     * type, and a missing detailParam, give the "other" label. For example, type 2 gives the label
     * that goes with the football_channel_last_id key in loadChannel.
     */
    private String getPageTypeName() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15838, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        DetailParam detailParam = this.detailParam;
        if (detailParam != null) {
            int pageType = detailParam.getPageType();
            if (pageType != 1) {
                if (pageType != 2) {
                    if (pageType != 4) {
                        return "其他";
                    }
                    return "电竞";
                }
                return "足";
            }
            return "篮";
        }
        return "其他";
    }

    /**
     * Closes any popup still showing and builds a new one on each call. Nothing opens without an
     * activity, a channel or at least one sub-channel.
     */
    private void showAnimationSwitchPopup() {
        Channel channel;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15808, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PopupWindow popupWindow = this.animSwitchPopup;
        if (popupWindow != null && popupWindow.isShowing()) {
            this.animSwitchPopup.dismiss();
        }
        if (this.activity12 == null || (channel = this.channel) == null || CollectionUtils.isEmpty(channel.sub_list)) {
            return;
        }
        // The arrow points up while the popup is open; the dismiss listener turns it back down.
        updateSwitchArrow(false);
        // Looks up the playing sub-channel's name for the statistics "from" field. With no match
        // the name stays empty, and only the prefix is sent.
        String subChannelName = "";
        Iterator<Channel> it = this.channel.sub_list.iterator();
        while (true) {
            if (it.hasNext()) {
                Channel next = it.next();
                if (TextUtils.equals(this.channel.mCurrentPlaySubChanelId, next.channel_id)) {
                    subChannelName = next.name;
                    break;
                }
            } else {
                break;
            }
        }
        StatisticsReporter.onEvent("综合内页", "点击动画直播切换", new StatisticsParams().setUrl(getDetailUrl()).setType(getPageTypeName()).setFrom("动画直播_" + subChannelName));
        // A selection is passed to the listener unchanged; this class does not load the chosen
        // channel itself.
        this.animSwitchPopup = new AnimationSelectPopWindow(this.activity12, this.channel, new AnimationSelectPopWindow.ChannelSelectListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChannelSelected(Channel channel2) {
                if (PatchProxy.proxy(new Object[]{channel2}, this, changeQuickRedirect, false, 15847, new Class[]{Channel.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (AnimLiveView.this.listener != null) {
                    AnimLiveView.this.listener.onChannelSelected(channel2);
                }
            }
        }, getPageType(), getPageTypeName(), getDetailUrl());
        this.animSwitchPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDismiss() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15848, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                StatisticsReporter.onPageEvent("动画直播切换弹窗", "退出页面", new StatisticsParams().setType(AnimLiveView.this.getPageTypeName()).setUrl(AnimLiveView.this.getDetailUrl()));
                AnimLiveView.this.updateSwitchArrow(true);
                // The guide is offered only while the stored flag is false, and onShown sets that
                // flag, so the guide appears at most once per stored settings. When GuideFactory
                // returns null, nothing is shown and the top bar is left as it is.
                if (!LocalStorageProvider.settingsStorage().get("boolean_show_animation_guide", false).booleanValue()) {
                    GuideView channelSelectGuide = GuideFactory.channelSelectGuide(AnimLiveView.this.animationSwitchView, new GuideBuilder.GuideListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onDismiss() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15850, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            AnimLiveView.this.guideShowing = false;
                            // Hides the top bar the page asked to hide while the guide kept it
                            // visible.
                            if (AnimLiveView.this.controlsHidden) {
                                AnimLiveView.this.topBar.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onShown() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15849, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            AnimLiveView.this.guideShowing = true;
                            LocalStorageProvider.settingsStorage().putAndCommit("boolean_show_animation_guide", true);
                        }
                    });
                    if (channelSelectGuide != null) {
                        channelSelectGuide.show(AnimLiveView.this.activity12);
                        return;
                    }
                    return;
                }
                // With no guide to show, the top bar is hidden at once if the page asked for that
                // while the popup kept it up.
                if (AnimLiveView.this.controlsHidden) {
                    AnimLiveView.this.topBar.setVisibility(View.GONE);
                }
            }
        });
        // The vertical offset of 10 is in pixels, placing the popup just below the switch label.
        this.animSwitchPopup.showAsDropDown(this.animationSwitchView, 0, 10);
    }

    /**
     * true shows the down arrow used while closed, and false shows the up arrow used while the
     * popup is open.
     */
    private void updateSwitchArrow(boolean pointDown) {
        if (PatchProxy.proxy(new Object[]{new Byte(pointDown ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15809, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.animationSwitchView.setCompoundDrawablesWithIntrinsicBounds(0, 0, pointDown ? R.drawable.signal_ic_down_nor : R.drawable.signal_ic_up_nor, 0);
    }

    /**
     * Runs when the mask is tapped. It relaunches the detail page for this view's match from the
     * top activity, flagged as coming from the floating animation, unless that match's page is
     * already on top or there is no detailParam or activity.
     */
    private void showFloatingWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15803, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.detailParam == null) {
            return;
        }
        Activity activity = ((BaseApplication) App.getContext()).getTopActivity();
        // When the top activity is a detail page and DetailState reports a pending event,
        // DetailLauncher.findTopActivity chooses the context instead, and its result may be null.
        if ((activity instanceof DetailActivity) && DetailState.getInstance().isPendingEvent()) {
            activity = DetailLauncher.findTopActivity();
        }
        boolean isCurrentMatch = isCurrentMatch(this.detailParam.getMatchId());
        if (activity == null || isCurrentMatch) {
            return;
        }
        DetailLauncher.launch(new DetailLauncher.DetailLauncherBuilder().setContext(activity).setDetailParam(this.detailParam).setFromFloatingAnim(true).setFrom("动画直播悬浮窗").build());
    }

    /**
     * True only when the top activity is an unfinished DetailActivity whose match id equals matchId.
     */
    private boolean isCurrentMatch(String matchId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{matchId}, this, changeQuickRedirect, false, 15802, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        Activity activity = ((BaseApplication) App.getContext()).getTopActivity();
        if (activity instanceof DetailActivity && !activity.isFinishing()) {
            return TextUtils.equals(matchId, ((DetailActivity) activity).getMatchId());
        }
        return false;
    }

    private boolean isFloatingEnabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15819, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Defaults to true when the key was never stored, so floating stays on until a stored
        // false says otherwise.
        return LocalStorageProvider.settingsStorage().get("setting_boolean_floating_anim_live", true).booleanValue();
    }

    /**
     * Teardown that runs once. webDestroyed is set before the calls, so a failure part way through
     * still blocks a second attempt. It releases the player, runs a script that pauses the page's
     * first video element, blanks the page and destroys the WebView, logging and absorbing any
     * exception. While webPlayer is null, it does nothing and webDestroyed stays false.
     */
    private void releaseWebView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15837, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (webDestroyed) {
            return;
        }
        PlayController playController = this.webPlayer;
        if (playController != null) {
            try {
                webDestroyed = true;
                playController.release();
                this.webView.loadUrl("javascript:        video =  document.getElementsByTagName('video')[0];if(video != null) {   video.pause();}");
                this.webView.loadUrl("about:blank");
                WebViewHelper.destroyWebView(this.webView);
            } catch (Exception e) {
                Logger.error("video", "PlayActivity release Exception", e);
            }
        }
    }

    /**
     * Releases the player, then marks the view destroyed so a late onPlayWay is ignored. It
     * cancels a parse task that is still running, passes the WebView to destroyWebView again
     * (which also covers the case where no player was ever created), reports the exit with its
     * duration, undoes the nested flag that loadChannel set, and releases the voice button if
     * startFloatingWindow has not already done so.
     */
    @Override
    public void onActivityDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15829, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        releaseWebView();
        this.destroyed = true;
        AsyncTask<?, ?, ?> asyncTask = this.currentTask;
        if (asyncTask != null && !asyncTask.isCancelled() && this.currentTask.getStatus() != AsyncTask.Status.FINISHED) {
            this.currentTask.cancel(true);
        }
        WebView webView = this.webView;
        if (webView != null) {
            WebViewHelper.destroyWebView(webView);
        }
        // The exit event is skipped when no channel was loaded, so a zero startTime never reaches
        // the report.
        long currentTimeMillis = System.currentTimeMillis();
        String duration = StatisticsReporter.formatDuration(this.startTime, currentTimeMillis);
        if (this.activity12 != null) {
            if (this.channel != null) {
                StatisticsReporter.onPageEvent("综合内页", "退出动画直播", new StatisticsParams().setAnimLive(getPageTypeName(), this.activity12.getMatchId(), this.channel.url, duration).setTitle(this.channel.getTitle()));
            }
            this.activity12.setNested(false);
        }
        AnimVoicePlayButton animVoicePlayButton = this.voicePlayButton;
        if (animVoicePlayButton != null) {
            animVoicePlayButton.release();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        if (PatchProxy.proxy(new Object[]{configuration}, this, changeQuickRedirect, false, 15821, new Class[]{Configuration.class}, Void.TYPE).isSupported) {
            return;
        }
        // If the device turns back to portrait while in full screen,
        // the full screen state is cleared to match.
        if (configuration != null && configuration.orientation == Configuration.ORIENTATION_PORTRAIT && this.fullScreen) {
            exitFullScreen();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(keyCode), keyEvent}, this, changeQuickRedirect, false, 15832, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Back is always reported as handled, even when handleBack has
        // no listener, so super.onKeyDown never sees it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    /**
     * The floating-window check waits 500 ms on the main handler after the superclass resume.
     */
    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15814, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        App.getMainHandler().postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15851, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                AnimLiveView.this.startFloatingWindow();
            }
        }, 500L);
    }

    /**
     * Acts only with a loaded channel, floating enabled and overlay permission held. The voice
     * button is released and dropped so that later null checks skip it. FloatingLiveManager then
     * receives the channel, helpers and getHeight2, and the opening is reported with the click or
     * gesture type.
     */
    private void startFloatingWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15815, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.channel != null && isFloatingEnabled() && OverlayPermissionHelper.getInstance().hasOverlayPermission(this.activity12)) {
            if (this.voicePlayButton != null) {
                this.voicePlayButton.release();
                this.voicePlayButton = null;
            }
            FloatingLiveManager.getInstance().show(this.activity12, this.channel, this.downloadManager, this.detailParam, getHeight2());
            if (this.activity12 != null) {
                StatisticsReporter.onEvent("动画直播", "开启浮窗", new StatisticsParams().setTitle(this.channel.getTitle()).setUrl(this.channel.url).setType(this.openedByClick ? "点击开启" : "手势滑动开启").setMatchId(this.activity12.getMatchId()));
            }
        }
    }

    @Override
    public void setExpanded(boolean expanded) {
        if (PatchProxy.proxy(new Object[]{new Byte(expanded ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15830, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.setExpanded(expanded);
    }

    /**
     * Always false for the ScoreLayoutController contract; the real state is read through
     * isInFullScreen.
     */
    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void refreshData() {
    }

    @Override
    public View getLayout() {
        return this.contentView;
    }

    /**
     * Resumes the player; showLoading3 pauses it. Both do nothing after teardown or before the
     * first loadChannel.
     */
    @Override
    public void hideLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15827, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (webDestroyed) {
            return;
        }
        PlayController playController = this.webPlayer;
        if (playController != null) {
            playController.onResume();
        }
    }

    @Override
    public void showLoading3() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15828, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (webDestroyed) {
            return;
        }
        PlayController playController = this.webPlayer;
        if (playController != null) {
            playController.onPause();
        }
    }

    /**
     * These PlayController callbacks are deliberately left empty, as are onTitle, refreshData and
     * bindDetail.
     */
    @Override
    public void onPageLoaded(WebView webView, String url) {
    }

    @Override
    public void reportEvent(String str, String str2, String str3) {
    }

    @Override
    public void showMessage(String str, String str2) {
    }

    @Override
    public void bindDetail(DetailObject detailObject) {
    }

    /**
     * Handles only the first play decision and hides the progress bar. Types 0, 2 and 3 fall
     * through to a PlayParseTask. Type 1 releases the WebView and opens the channel URL in a
     * browser. Type 5 offers the plugin through PlaybackLinkLauncher and releases the WebView only
     * when that call returns true. Any other type does nothing more.
     */
    @Override
    public void onPlayWay(PlayWay playWay) {
        if (PatchProxy.proxy(new Object[]{playWay}, this, changeQuickRedirect, false, 15833, new Class[]{PlayWay.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.playStarted || this.destroyed) {
            return;
        }
        this.playStarted = true;
        this.progressBarLayout.setVisibility(View.GONE);
        int playType = playWay.getPlayType();
        if (playType == 0) {
        } else
            if (playType != 1) {
                if (playType == 2 || playType == 3) {
                } else if (playType == 5) {
                    String playUrl = playWay.getPlayUrl();
                    // Type 5 takes the plugin name, package, download details and apk from the
                    // play way's extra data, and the prompt text embeds the plugin name.
                    CallApk callApk2 = playWay.getExraData();
                    String message = "该频道首次观看需安装" + callApk2.name + "插件，请点击确定下载并安装。";
                    if (PlaybackLinkLauncher.playOrInstallPlugin(this.downloadManager, this.activity12, playWay.getPlay_tip(), callApk2.pakege_name, callApk2.download_info, message, playUrl, callApk2.apk, playWay.getMinVerion(), callApk2.pkg_download_type)) {
                        releaseWebView();
                        return;
                    }
                    return;
                } else {
                    return;
                }
            } else {
                releaseWebView();
                Channel channel = this.channel;
                if (channel != null) {
                    PlaybackLinkLauncher.openInBrowser(this.activity12, channel.url, true);
                    return;
                }
                return;
            }
        // The task's outcome arrives in playCallback, which may replace this view's playback with
        // a separate activity.
        this.currentTask = new PlayParseTask(playWay, this.playCallback).execute(new Void[0]);
    }

    /**
     * Only exactly 100 hides the bar; any other value, including one above 100, shows it, and
     * onLoadFinished hides it regardless.
     */
    @Override
    public void onProgress(int progress) {
        if (PatchProxy.proxy(new Object[]{new Integer(progress)}, this, changeQuickRedirect, false, 15835, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (progress == 100) {
            this.progressBarLayout.setVisibility(View.GONE);
        } else {
            this.progressBarLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadFinished() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15834, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.progressBarLayout.setVisibility(View.GONE);
    }

    @Override
    public void onPlayError(String message, boolean finish, boolean cancelLoad) {
        if (PatchProxy.proxy(new Object[]{message, new Byte(finish ? (byte) 1 : (byte) 0), new Byte(cancelLoad ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15836, new Class[]{String.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Finishes the activity only when finish is set and no channel had been loaded before the
        // current one, so errors after a channel switch leave the activity open.
        if (finish && !this.hadChannelBefore) {
            this.activity12.finish();
        }
    }

    @Override
    public void onTitle(String title) {
    }

    /**
     * The floating window's copy of this view says which floating model it shows; the inline view
     * keeps 0.
     */
    private int floatingMode;

    public void setFloatingMode(int floatingMode) {
        this.floatingMode = floatingMode;
    }

    public int getFloatingMode() {
        return floatingMode;
    }

    /**
     * Shows or hides the top bar with its controls, recorded like the page's own requests so the
     * dismiss handlers keep it that way.
     */
    public void setShowControls(boolean show) {
        this.controlsHidden = !show;
        this.topBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setListener(AnimLiveListener animLiveListener) {
        this.listener = animLiveListener;
    }

    /**
     * The mask and the top bar are exclusive: showing the mask hides the bar and makes taps on it
     * call showFloatingWindow, while hiding the mask brings the bar back and removes the tap
     * handler.
     */
    public void setMaskVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15801, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.maskShown = visible;
        this.topBar.setVisibility(visible ? View.GONE : View.VISIBLE);
        // Read back from the view, so controlsHidden always equals visible after this call.
        this.controlsHidden = this.topBar.getVisibility() != View.VISIBLE;
        this.maskView.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            this.maskView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 15843, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    AnimLiveView.this.showFloatingWindow();
                }
            });
        } else {
            this.maskView.setOnClickListener(null);
        }
    }

    /**
     * Ignores null. Each call replaces the channel and builds a new PlayController on the same
     * WebView. It also reports entry, marks the page nested, restarts the watch timer, and sets up
     * the sub-channel switch for football and basketball pages.
     */
    public void loadChannel(Channel channel) {
        if (PatchProxy.proxy(new Object[]{channel}, this, changeQuickRedirect, false, 15824, new Class[]{Channel.class}, Void.TYPE).isSupported || channel == null) {
            return;
        }
        // Read before the assignment below, so it is false on the first load and true on every
        // later one.
        this.hadChannelBefore = this.channel != null;
        this.channel = channel;
        PlayParameter playParameter = new PlayParameter();
        playParameter.setChannel(this.channel.name);
        playParameter.setLive(true);
        playParameter.setDownload(false);
        // buildPlayUrl reads this.channel, so the assignment above must come first. detailParam is
        // dereferenced here without the fallbacks the getters use.
        playParameter.setHttpUrl(buildPlayUrl());
        playParameter.setDetailUrl(this.detailParam.getDetailUrl());
        playParameter.setLabel(this.detailParam.getLabels());
        playParameter.setHightQuality(new String[0]);
        playParameter.setTitle(channel.name);
        playParameter.setNoRequestGetData(true);
        this.webPlayer = new PlayController(this.activity12, this.webView, this.downloadManager, playParameter);
        this.webPlayer.setListener(this);
        AnimVoicePlayButton animVoicePlayButton = this.voicePlayButton;
        if (animVoicePlayButton != null) {
            animVoicePlayButton.setUp(this.channel);
        }
        if (this.activity12 != null) {
            StatisticsReporter.onPageEvent("综合内页", "进入动画直播", new StatisticsParams().setAnimLive(getPageTypeName(), this.activity12.getMatchId(), this.channel.url, null).setTitle(this.channel.getTitle()));
            this.activity12.setNested(true);
        }
        this.startTime = System.currentTimeMillis();
        // The switch label appears only when there are sub-channels and the page type is 2 or 1;
        // each type remembers its last chosen sub-channel under its own key.
        if (!CollectionUtils.isEmpty(this.channel.sub_list) && (getPageType() == 2 || getPageType() == 1)) {
            this.animationSwitchView.setVisibility(View.VISIBLE);
            String channelLastIdKey = 2 == getPageType() ? "football_channel_last_id" : "basketball_channel_last_id";
            String lastChannelId = LocalStorageProvider.settingsStorage().get(channelLastIdKey, "");
            boolean found = false;
            Iterator<Channel> it = this.channel.sub_list.iterator();
            while (true) {
                if (it.hasNext()) {
                    Channel next = it.next();
                    // The first sub-channel whose id equals the stored id becomes current, and its
                    // name is shown on the label.
                    if (TextUtils.equals(lastChannelId, next.channel_id)) {
                        this.channel.setCurrentPlayChannelId(lastChannelId);
                        this.animationSwitchView.setText(next.name);
                        found = true;
                        break;
                    }
                } else {
                    break;
                }
            }
            // With no stored match, the label shows the first sub-channel's name while the
            // channel's current id is left unchanged.
            if (!found) {
                this.animationSwitchView.setText(this.channel.sub_list.get(0).name);
            }
            // The popup opens by itself at most once per stored flag, and never while the mask
            // covers the view.
            if (!this.maskShown && !LocalStorageProvider.settingsStorage().get("boolean_animation_ever_auto_show", false).booleanValue()) {
                LocalStorageProvider.settingsStorage().putAndCommit("boolean_animation_ever_auto_show", true);
                showAnimationSwitchPopup();
                return;
            }
            return;
        }
        this.animationSwitchView.setVisibility(View.GONE);
    }

    public Channel getChannel() {
        return this.channel;
    }

    /**
     * A null parsed way shows an error toast and keeps the WebView. Otherwise the WebView is
     * released before BaiduVideoViewActivity starts with the parsed way, the channel name and the
     * live flag.
     */
    PlayParseTask.ParseCallback playCallback = new PlayParseTask.ParseCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onParsed(PlayWay playWay, boolean isDownload, PlayWay parsedWay) {
            if (PatchProxy.proxy(new Object[]{playWay, new Byte(isDownload ? (byte) 1 : (byte) 0), parsedWay}, this, changeQuickRedirect, false, 15844, new Class[]{PlayWay.class, Boolean.TYPE, PlayWay.class}, Void.TYPE).isSupported) {
                return;
            }
            if (parsedWay == null) {
                ToastUtils.show(AnimLiveView.this.activity12, "播放接口解析错误！");
                return;
            }
            Intent intent = new Intent(AnimLiveView.this.activity12, BaiduVideoViewActivity.class);
            intent.putExtra("intent_PlayWay_PlayWay", parsedWay);
            intent.putExtra("intent_String_title", AnimLiveView.this.channel.name);
            intent.putExtra("intent_boolean_islive", true);
            AnimLiveView.this.releaseWebView();
            AnimLiveView.this.activity12.startActivity(intent);
        }
    };

    public boolean isInFullScreen() {
        return this.fullScreen;
    }

    public void hideSignalSource() {
        View view;
        // Each hide method does nothing when its view is null.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15840, new Class[0], Void.TYPE).isSupported || (view = this.signalSourceView) == null) {
            return;
        }
        view.setVisibility(View.GONE);
    }

    public void hideFloatingView() {
        View view;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15841, new Class[0], Void.TYPE).isSupported || (view = this.floatingView) == null) {
            return;
        }
        view.setVisibility(View.GONE);
    }

    public void hideFullScreenView() {
        View view;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15842, new Class[0], Void.TYPE).isSupported || (view = this.fullScreenView) == null) {
            return;
        }
        view.setVisibility(View.GONE);
    }

    public boolean hasSignal() {
        // True only when a channel is loaded and its signal_type is non-empty.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15839, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        Channel channel = this.channel;
        if (channel != null && !TextUtils.isEmpty(channel.signal_type)) {
            return true;
        }
        return false;
    }

    /**
     * Object added by resetScore and called from page JavaScript on the WebView's bridge thread
     * rather than the main thread, which is why view work is posted to the main handler. In the
     * back action, when the view is not in full screen, the listener is called directly on that
     * thread.
     */
    public class ZbWebJsBridge {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * In full screen it only leaves full screen; otherwise it asks the listener to go back.
         * The string argument is not used.
         */
        @JavascriptInterface
        public void ZBWebviewNavBackAction(String str) {
            if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 15855, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            if (AnimLiveView.this.fullScreen) {
                App.getMainHandler().post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15858, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        AnimLiveView.this.exitFullScreen();
                    }
                });
            } else if (AnimLiveView.this.listener != null) {
                AnimLiveView.this.listener.onBackAction();
            }
        }

        /**
         * Despite its name, this opens the more menu, using the same two-step post as the more
         * button when the view is in full screen.
         */
        @JavascriptInterface
        public void ZBWebviewNavShareAction(String str) {
            if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 15856, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            App.getMainHandler().post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15859, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (AnimLiveView.this.fullScreen) {
                        AnimLiveView.this.exitFullScreen();
                        App.getMainHandler().post(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15860, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                AnimLiveView.this.showMoreMenu();
                            }
                        });
                        return;
                    }
                    AnimLiveView.this.showMoreMenu();
                }
            });
        }

        /**
         * Ignored while the mask is shown. The voice button follows the request only when the
         * channel has an audio_url. controlsHidden records a hide even when the bar stays up
         * because the switch popup or guide is on screen, so their dismiss handlers hide it
         * afterwards.
         */
        @JavascriptInterface
        public void ZBWebviewBtnShowHide(final boolean show) {
            if (PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15857, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            App.getMainHandler().post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15861, new Class[0], Void.TYPE).isSupported || AnimLiveView.this.maskShown) {
                        return;
                    }
                    if (!(AnimLiveView.this.voicePlayButton == null || AnimLiveView.this.channel == null || TextUtils.isEmpty(AnimLiveView.this.channel.audio_url))) {
                        AnimLiveView.this.voicePlayButton.setVisibility(show ? View.VISIBLE : View.GONE);
                    }
                    AnimLiveView.this.controlsHidden = !show;
                    if (show) {
                        AnimLiveView.this.topBar.setVisibility(View.VISIBLE);
                    } else if ((AnimLiveView.this.animSwitchPopup == null || !AnimLiveView.this.animSwitchPopup.isShowing()) && !AnimLiveView.this.guideShowing) {
                        AnimLiveView.this.topBar.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Sets a wide viewport with overview mode and narrow columns, then registers the bridge before
     * the superclass reset. Without this call, the page's JavaScript cannot reach ZbWebJsBridge.
     */
    @Override
    public void resetScore() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15826, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        WebSettings settings = this.webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setLoadWithOverviewMode(true);
        this.webView.addJavascriptInterface(new ZbWebJsBridge(), "zhibo8Act");
        super.resetScore();
    }

    /**
     * Appends hide_web_control=1 with "&" when the URL already has a "?" and with "?" otherwise;
     * for example, "page?id=7" becomes "page?id=7&hide_web_control=1" and "page" becomes
     * "page?hide_web_control=1". Without a channel URL, the result is an empty string.
     */
    private String buildPlayUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15825, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        Channel channel = this.channel;
        if (channel != null && !TextUtils.isEmpty(channel.url)) {
            String url = this.channel.url;
            if (url.contains("?")) {
                return url + "&hide_web_control=1";
            }
            return url + "?hide_web_control=1";
        }
        return "";
    }

    /**
     * Null or empty text hides the title. Other text shows it, and the text is set only when it
     * differs from what is already displayed.
     */
    public void setTitleText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 15804, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(text)) {
            this.titleView.setVisibility(View.VISIBLE);
            if (!TextUtils.equals(text, this.titleView.getText().toString())) {
                this.titleView.setText(text);
                return;
            }
            return;
        }
        this.titleView.setVisibility(View.GONE);
    }

    /**
     * Host-page callbacks: a sub-channel chosen in the switch popup, the signal-source button,
     * back outside full screen (from the button, the key or JavaScript), and the more menu (from
     * the button or the JavaScript share request).
     */
    public interface AnimLiveListener {
        void onChannelSelected(Channel channel);

        void onSignalSourceSwitch();

        void onBackAction();

        void onMoreAction();
    }
}
