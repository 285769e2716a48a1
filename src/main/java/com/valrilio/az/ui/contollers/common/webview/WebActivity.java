/*
 * Hosts a web page inside the app. The URL is read from a serialized WebParameter in the launching
 * Intent and may first be handed to a native screen. Otherwise one of three header layouts is
 * inflated and loading goes to an IWebPageView: a CommentWebPageView when the URL carries a
 * non-empty zb8_filename parameter, a plain WebPageView otherwise. That view calls back with
 * titles, back-button state and game-style changes, which rebuild the header, full-screen mode and
 * orientation. Header buttons open share or feedback tool dialogs, delete a bill record or go
 * through exit(). The lifecycle methods pause and resume the WebView, inject show/hide scripts and
 * report visit durations.
 */
package com.valrilio.az.ui.contollers.common.webview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.DisplayCutoutCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.nordemex.dialog.ZBUIBaseDialog;
import com.nordemex.dialog.ZBUITextDialogBuilder;
import com.nordemex.dialog.imp.OnBaseDialogClickAdapter;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.AttentionManager;
import com.valrilio.az.entries.BaseInfo;
import com.valrilio.az.entries.WebExitInfo;
import com.valrilio.az.entries.event.BillDeleteRefreshEvent;
import com.valrilio.az.entries.event.WebExitByLoginEvent;
import com.valrilio.az.entries.feedback.FeedBackLinkEntity;
import com.valrilio.az.entries.feedback.FeedbackParams;
import com.valrilio.az.entries.game.GameIndexEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.entries.wallet.WalletPayData;
import com.valrilio.az.dialog.DialogFactory;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeActivity;
import com.valrilio.az.ui.contollers.detail.DiscussShareListener;
import com.valrilio.az.ui.contollers.detail.ShareDiscussImgActivity;
import com.valrilio.az.ui.contollers.detail.tool.ToolDialogFragment;
import com.valrilio.az.ui.contollers.game.GameWebExitPopDialog;
import com.valrilio.az.ui.contollers.menu.feedback.ChatActivity;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.base.LimitWithBaseDialog;
import com.valrilio.app.utils.ActivityUtils;
import com.valrilio.app.utils.AndroidBug5497Workaround;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.NetworkUtils2;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.az.utils.http.client.urlparams.UrlParamParser;
import com.valrilio.az.utils.image.cache.ImageSaver;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebActivity extends BaseLightThemeActivity implements OnApplyWindowInsetsListener, View.OnClickListener, IWebPageView.WebEventListener, IWebPageView.WebGameStyleListener, DiscussShareListener {
    /**
     * Extra key under which finish() puts the visit duration string into the result Intent it sets
     * with RESULT_OK.
     */
    public static final String RESULT_INTENT_STRING_DURATION = "result_intent_string_duration";
    /**
     * Redirect holder passed to the PatchProxy.proxy guards in this class; when a guard's result
     * reports isSupported, the method returns at once (with the proxy's result when it has a
     * return value) and its own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Injected through loadUrl("javascript:...") in onPause; the typeof check keeps pages that
     * define no onWebviewHide hook from throwing.
     */
    public static final String ON_WINDOW_HIDE_JS = "if(typeof window.onWebviewHide=='function'){window.onWebviewHide()}";
    /**
     * Injected in onResume; like the hide script, it calls the hook only when the page defines
     * one.
     */
    public static final String ON_WINDOW_SHOW_JS = "if(typeof window.onWebviewShow=='function'){window.onWebviewShow()}";
    /**
     * Pauses only the first audio element in the document, and only if one exists; onPause injects
     * it before the hide hook.
     */
    public static final String PAUSE_VIDEO_JS = "        audio =  document.getElementsByTagName('audio')[0];if(audio != null) {   audio.pause();}";
    /**
     * Intent extra holding the Serializable WebParameter; onCreate finishes at once if it is
     * missing or of another type.
     */
    public static final String WEB_PARAMETER = "web_parameter";
    /**
     * Boolean extra read into mDisableNightMode, which drives isDefaultSupportNightTheme and
     * getNightTheme.
     */
    public static final String DISABLE_NIGHT_MODE = "disable_night_mode";
    /**
     * Optional source tag; open() writes it only when non-empty, so getStringExtra yields null
     * otherwise.
     */
    public static final String FROM = "from";

    /**
     * The WebView in use. judgeLoadWebViewType replaces it with the comment layout's WebView when
     * comments are shown, so after onCreate it is not always the view with id webview.
     */
    public WebView mWebView;

    private SwipeRefreshLayout mSwipeRefreshLayout;

    private ProgressBar mProgressBar;

    private TextView mTvTitle;

    private ImageButton mIbtClose;

    private ImageButton mIbtMore;

    private ImageButton mIbtBack;

    private FrameLayout mVideoFullView;

    /**
     * Starts as a plain page view. judgeLoadWebViewType may swap it for a CommentWebPageView
     * before onWebActivityCreate runs, so whichever instance ends up here is the one that gets
     * initialized.
     */
    private IWebPageView mWebPageView = new WebPageView();

    private CommentWebViewLayout mCommentWebViewLayout;

    /**
     * webview 参数
     */
    private WebParameter mWebParameter;

    /**
     * mWebTitle is the last title chosen in onReceivedTitle and feeds the feedback and share title
     * in onClick; mWebUrl is the parameter URL, used for comment detection and as a fallback when
     * the WebView reports no URL.
     */
    private String mWebTitle, mWebUrl;

    /**
     * Set once vs_header_default has been inflated. A ViewStub leaves the hierarchy after
     * inflate(), so a second findViewById on its id would return null; the flag prevents that
     * second call.
     */
    boolean hasDefaultInflated;

    /**
     * Same one-time guard for the game header stub.
     */
    boolean hasDefaultGameInflated;

    /**
     * Same one-time guard for the full-screen game header stub.
     */
    boolean hasDefaultGameFullScreenInflated;

    private ImageView mIvSave;

    private String mFrom;

    private ViewGroup layoutRight;

    private AndroidBug5497Workaround mAndroidBug5497Workaround;

    /**
     * Exit configuration set through setExitText; while it is null, exit() finishes straight away.
     */
    private WebExitInfo mWebExitInfo;

    private Dialog mGameExitDialog;

    /**
     * Game layout style, taken from the parameters and later from onChangeGameStyle. On game
     * pages, 2 and 3 select the full-screen header, and 3 also forces landscape.
     */
    private int gamePageStyle;

    /**
     * Captured once in onCreate. updateFullScreenLeftRightBtn swaps the two for style 3 so that x
     * is the long side.
     */
    private int mScreenWidth, mScreenHeight;

    /**
     * First bounding rectangle of the display cutout, recorded in onApplyWindowInsets; null when
     * the insets report no cutout.
     */
    private Rect mCutoutRect;

    /**
     * Cancelled and cleared in onDestroy if it is set and still live.
     */
    private Call mTeamCall;

    /**
     * Delegates to the four-argument form with night mode left enabled.
     */
    public static void open(Context context, String url, String from) {
        if (PatchProxy.proxy(new Object[]{context, url, from}, null, changeQuickRedirect, true, 6377, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        open(context, url, false, from);
    }

    /**
     * Builds the WebParameter from the URL and copies its original URL into the V2 slot, so
     * onCreate's mOriginalUrl resolves to it. FLAG_ACTIVITY_NEW_TASK lets callers pass a
     * non-Activity context.
     */
    public static void open(Context context, String url, boolean disableNightMode, String from) {
        if (PatchProxy.proxy(new Object[]{context, url, new Byte(disableNightMode ? (byte) 1 : (byte) 0), from}, null, changeQuickRedirect, true, 6378, new Class[]{Context.class, String.class, Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        WebParameter webParameter = new WebParameter(url);
        webParameter.setOriginalUrlV2(webParameter.getOriginalUrl());
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(WEB_PARAMETER, webParameter);
        intent.putExtra(DISABLE_NIGHT_MODE, disableNightMode);
        if (!TextUtils.isEmpty(from)) {
            intent.putExtra(FROM, from);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Shortest form: no source tag and night mode enabled.
     */
    public static void open(Context context, String url) {
        if (PatchProxy.proxy(new Object[]{context, url}, null, changeQuickRedirect, true, 6376, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        open(context, url, null);
    }

    /**
     * Reset in onCreate and onResume; onPause and finish() measure the reported duration from it.
     */
    private long mStartTime;

    /**
     * URL attached to the page enter and exit statistics; it prefers the V2 original URL when that
     * is non-empty.
     */
    private String mOriginalUrl;
    private boolean mDisableNightMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6379, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Extras are read before super.onCreate, so mDisableNightMode already holds the intent's
        // value if the overridden theme methods are consulted during it.
        Intent intent = getIntent();
        if (null != intent) {
            Serializable serializable = intent.getSerializableExtra(WEB_PARAMETER);
            // The instanceof test also rejects a null extra, leaving mWebParameter null for the
            // check below.
            if (serializable instanceof WebParameter) {
                mWebParameter = (WebParameter) serializable;
            }
            mFrom = intent.getStringExtra(FROM);
            mDisableNightMode = intent.getBooleanExtra(DISABLE_NIGHT_MODE, false);
        }

        super.onCreate(savedInstanceState);

        mScreenWidth = ScreenUtils2.getScreenWidth();
        mScreenHeight = ScreenUtils2.getScreenHeight();
        mStartTime = System.currentTimeMillis();
        // Without parameters there is nothing to load: a toast is shown and the activity closes
        // before any view or EventBus setup.
        if (mWebParameter == null) {
            ToastUtils.show(getApplicationContext(), "网页参数有误");
            finish();
            return;
        }

        //处理拦截
        if (!TextUtils.isEmpty(mWebParameter.getUrl()) && !mWebParameter.getUrl().startsWith("file:///") && WebToAppPage.openLocalPage(this, mWebParameter.getUrl(), mFrom)) {
            finish();
            return;
        }

        mWebParameter.setFrom(mFrom);

        mWebUrl = mWebParameter.getUrl();

        // The V2 original URL wins when non-empty; otherwise the plain original URL is used.
        mOriginalUrl = TextUtils.isEmpty(mWebParameter.getOriginalUrlV2()) ? mWebParameter.getOriginalUrl() : mWebParameter.getOriginalUrlV2();
        setContentView(R.layout.activity_default_web);

        mAndroidBug5497Workaround = new AndroidBug5497Workaround(this);

        //初始化WebView
        initWebView();

        // Decides the page-view implementation before onWebActivityCreate below, so the chosen
        // view receives the setup call.
        judgeLoadWebViewType();

        // Registered only once the page is set up; the early returns above skip it. onDestroy
        // unregisters.
        EventBus.getDefault().register(this);

        final WebParameter webParameter = mWebParameter;

        if (webParameter != null && webParameter.isSupportSaveImage()) {
            mIvSave.setVisibility(View.VISIBLE);
        } else {
            mIvSave.setVisibility(View.GONE);
        }
        // For non-game pages, supportUrlShow 1 shows the raw URL as the title and 2 blanks it;
        // other values leave the title to onReceivedTitle. Game pages always start with a blank
        // title.
        if (!mWebParameter.isGamePage()) {
            if (mWebParameter.getSupportUrlShow() == 1) {
                mTvTitle.setText(mWebUrl);
            } else if (mWebParameter.getSupportUrlShow() == 2) {
                mTvTitle.setText("");
            }
        } else {
            mTvTitle.setText("");
        }
        // Hands the views to the page view; mWebView here may already be the comment layout's
        // WebView.
        mWebPageView.onWebActivityCreate(this, mWebParameter, mSwipeRefreshLayout, mWebView, mProgressBar, mVideoFullView, mDisableNightMode);
        mWebPageView.setWebEventListener(this);
        mWebPageView.setWebGameStyleListener(this);
        // Exposes JSAttentionTeam to page scripts under the fixed name given here, letting pages
        // query and toggle team follow state.
        mWebView.addJavascriptInterface(new JSAttentionTeam(), "zhibo8AttentionTeam");
        // isHindMore hides the more button; otherwise it is shown, overriding the visibility
        // initWebView set.
        if (mWebParameter.isHindMore()) {
            mIbtMore.setVisibility(View.GONE);
        } else {
            mIbtMore.setVisibility(View.VISIBLE);
        }

        // The insets listener on the decor view feeds onApplyWindowInsets, which records the
        // cutout used for full-screen button margins.
        final Window window = getWindow();
        if (window != null) {
            ViewCompat.setOnApplyWindowInsetsListener(window.getDecorView(), this);
        }

        // Moves the game identified by the URL's unique_key to the front of the stored game order.
        saveGameSort(mWebUrl);
    }

    /**
     * Inflating the header through updateGamePageStyle assigns mIbtClose, mTvTitle and mIbtMore,
     * so that call must come before the code below touches those fields.
     */
    private void initWebView() {
        // Default for the night-mode preference when nothing is stored: day icons.
        Boolean defaultNightMode = false;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6385, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        gamePageStyle = mWebParameter.getGamePageStyle();
        updateGamePageStyle();
        mCommentWebViewLayout = findViewById(R.id.commentWebViewLayout);
        mSwipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        mWebView = findViewById(R.id.webview);
        mProgressBar = findViewById(R.id.pb_progress);
        mVideoFullView = findViewById(R.id.video_fullView);
        mIvSave = findViewById(R.id.iv_save);
        mWebView.setOnLongClickListener(onLongClickListener);
        mIvSave.setOnClickListener(this);
        // Non-game pages without a toolbar get a back icon, a centered title and an invisible more
        // button. Pages with a toolbar get a close icon, a left-aligned title and a visible more
        // button, with the icon variant picked by the stored night-mode flag.
        if (!mWebParameter.isGamePage()) {
            if (mWebParameter != null && !mWebParameter.isShowToolBar()) {
                Boolean isNightMode = LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", defaultNightMode);
                mIbtClose.setImageDrawable(getResources().getDrawable(isNightMode ? R.drawable.ic_black_back_night : R.drawable.ic_black_back));
                mTvTitle.setGravity(Gravity.CENTER);
                mIbtMore.setVisibility(View.INVISIBLE);
            } else {
                Boolean isNightMode = LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", defaultNightMode);
                mIbtClose.setImageDrawable(getResources().getDrawable(isNightMode ? R.drawable.ic_black_close_night : R.drawable.ic_black_close));
                mTvTitle.setGravity(Gravity.LEFT);
                mIbtMore.setVisibility(View.VISIBLE);
            }
        } else {
            mTvTitle.setGravity(Gravity.CENTER);
            mIbtMore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 判断当前是否显示评论列表
     *
     * @return
     */
    private boolean isShowComment() {
        // Re-parses mWebUrl on each call instead of caching. For example, a URL with
        // zb8_filename=abc returns true, while a missing or empty parameter returns false.
        // onCreate, onReceivedTitle, onPause, onResume and onActivityResult all depend on this
        // answer.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6417, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        HashMap<String, String> paras = UrlParamParser.parse(mWebUrl);

        boolean isShowComment = !TextUtils.isEmpty(paras.get("zb8_filename"));
        return isShowComment;
    }

    /**
     * In comment mode the swipe layout is hidden, the comment layout starts loading, and mWebView
     * is repointed at the comment layout's WebView. Otherwise the comment layout is hidden and the
     * default WebView stays.
     */
    private void judgeLoadWebViewType() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6416, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //判断是否加载普通网页还是加载评论页面
        if (isShowComment()) {
            CommentWebPageView commentWebPageView = new CommentWebPageView();
            mWebPageView = commentWebPageView;
            // The comment layout is registered as the load listener before startLoadData, so it
            // receives that load's callbacks.
            commentWebPageView.setOnWebViewLoadListener(mCommentWebViewLayout);
            mSwipeRefreshLayout.setVisibility(View.GONE);
            mCommentWebViewLayout.startLoadData(mWebParameter);
            mWebView = mCommentWebViewLayout.getWebView();
        } else {
            mCommentWebViewLayout.setVisibility(View.GONE);
        }
    }

    public class JSAttentionTeam {
        public static ChangeQuickRedirect changeQuickRedirect;

        @JavascriptInterface
        public boolean hasAttentionTeam(String sourceName, String sourceUniq, String teamId) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{sourceName, sourceUniq, teamId}, this, changeQuickRedirect, false, 6437, new Class[]{String.class, String.class, String.class}, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
            try {
                return AttentionManager.getInstance().isTeamFollowed(teamId);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        @JavascriptInterface
        public boolean checkAttentionTeam(String attentionTeamSource, String attentionTeamTitle, String atteationTeamUrl, String attentionTeamLogo, String attentionTeamContent, String attentionTeamPayload, String attentionTeamId) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{attentionTeamSource, attentionTeamTitle, atteationTeamUrl, attentionTeamLogo, attentionTeamContent, attentionTeamPayload, attentionTeamId}, this, changeQuickRedirect, false, 6438, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
            boolean attention = clickWebViewAttentionTeam(attentionTeamSource, attentionTeamTitle, atteationTeamUrl, attentionTeamLogo, attentionTeamContent, attentionTeamPayload, attentionTeamId);
            return attention;
        }
    }

    /**
     * Example: if the team is currently followed, it is unfollowed and false is returned; if not,
     * it is followed and true is returned. The follow and unfollow calls pass null as their second
     * argument.
     */
    private boolean clickWebViewAttentionTeam(String attentionTeamSource, String attentionTeamTitle, String atteationTeamUrl, String attentionTeamLogo, String attentionTeamContent, String attentionTeamPayload, String attentionTeamId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{attentionTeamSource, attentionTeamTitle, atteationTeamUrl, attentionTeamLogo, attentionTeamContent, attentionTeamPayload, attentionTeamId}, this, changeQuickRedirect, false, 6413, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (AttentionManager.getInstance().isTeamFollowed(attentionTeamId)) {
            AttentionManager.getInstance().unfollowTeam(attentionTeamId, null);
            return false;
        } else {
            AttentionManager.getInstance().followTeam(attentionTeamId, null);
            return true;
        }
    }

    /**
     * Fallback chain: the page's share title, then the visible header title, then the app name.
     * The result is never empty.
     */
    private String getGameShareTitle() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6398, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String title = !TextUtils.isEmpty(mWebPageView.getShareTitle()) ? mWebPageView.getShareTitle() : null;
        if (TextUtils.isEmpty(title) && mTvTitle != null && !TextUtils.isEmpty(mTvTitle.getText().toString())) {
            title = mTvTitle.getText().toString();
        }
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.app_name);
        }
        return title;
    }

    /**
     * Uses the page's share description when present, otherwise a fixed default line.
     */
    private String getGameShareDesc() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6396, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (TextUtils.isEmpty(mWebPageView.getShareDescription())) {
            return "来自赛讯网页";
        } else {
            return mWebPageView.getShareDescription();
        }
    }

    /**
     * Fallback chain: the page's share URL, then the WebView's current URL, then mWebUrl, then a
     * fixed site address.
     */
    private String getGameShareUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6397, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String url;
        if (!TextUtils.isEmpty(mWebPageView.getShareUrl())) {
            url = mWebPageView.getShareUrl();
        } else {
            url = mWebView.getUrl();
            if (TextUtils.isEmpty(url)) {
                if (!TextUtils.isEmpty(mWebUrl)) {
                    url = mWebUrl;
                } else {
                    url = "http://m.sports-web.example";
                }
            }
        }
        return url;
    }

    /**
     * Reloads through the page view, so comment and plain pages each reload their own way.
     */
    private void restartEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6401, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mWebPageView != null) {
            mWebPageView.reloadUrl();
        }
    }

    /**
     * Opens the feedback chat with a non-report link to the current game page, tagged with the
     * web_game source.
     */
    private void feedbackEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6400, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        final FeedBackLinkEntity feedBackLinkEntity = new FeedBackLinkEntity();
        feedBackLinkEntity.label = "H5游戏";
        feedBackLinkEntity.link_url = getGameShareUrl();
        feedBackLinkEntity.title = mTvTitle != null ? mTvTitle.getText().toString() : null;
        feedBackLinkEntity.is_report = false;
        ChatActivity.open(this, new FeedbackParams.FeedbackParamsBuilder().setFeedBackLink(feedBackLinkEntity).setSource("web_game").setFrom("前端页").create());
    }

    /**
     * Bottom tool dialog for game pages with share, restart, feedback and cancel. Each button
     * dismisses the dialog first and then acts.
     */
    private void gameMore() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6399, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        final LimitWithBaseDialog toolDialog = new LimitWithBaseDialog(this, false);
        toolDialog.setContentView(R.layout.pop_web_game_more_tools);
        toolDialog.setCanceledOnTouchOutside(true);
        toolDialog.setCancelable(true);
        // Outside game-page mode, the restart button is relabelled to read as a reload.
        if (!mWebParameter.isGamePageMode()) {
            ((TextView) toolDialog.findViewById(R.id.btn_restart)).setText("重新加载");
        }
        // Dismissing the dialog can bring the system bars back, so after 500 ms the game-page
        // immersive setting is applied again.
        toolDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDismiss(DialogInterface dialog) {
                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 6427, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                    return;
                }
                mWebView.postDelayed(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6428, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        hideBottomUIMenu();
                    }
                }, 500);
            }
        });


        toolDialog.findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6429, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                toolDialog.dismiss();
                gameShare();
            }
        });

        toolDialog.findViewById(R.id.btn_restart).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6430, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                toolDialog.dismiss();
                restartEvent();
            }
        });

        toolDialog.findViewById(R.id.btn_feedback).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6431, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                toolDialog.dismiss();
                feedbackEvent();
            }
        });
        toolDialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6432, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                toolDialog.dismiss();
            }
        });
        // Showing a dialog while the activity is finishing would attach it to a dying window, so
        // the dialog is skipped then.
        if (!isFinishing()) {
            toolDialog.showDialog();
        }
    }

    /**
     * Builds the share sheet from the fallback getters above, and uses the page's share logo as
     * given.
     */
    private void gameShare() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6395, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String gameShareTitle = getGameShareTitle();
        String gameShareUrl = getGameShareUrl();
        String gameShareDesc = getGameShareDesc();
        String shareLogo = mWebPageView.getShareLogo();
        ToolDialogFragment dialogFragment = new ToolDialogFragment();
        dialogFragment.setSource("web_game");
        dialogFragment.setShareInfo(4, shareLogo, gameShareTitle, gameShareDesc, gameShareUrl);
        dialogFragment.setStatisticsParams(new StatisticsParams().setSocialShareSta("webview", gameShareTitle, gameShareUrl, null, null, "webview"));
        // A successful share calls the page's customShareCallback through mOnShareCallback.
        dialogFragment.setShareState(mOnShareCallback);
        // As in gameMore, the immersive setting is applied again 500 ms after the sheet closes.
        dialogFragment.setDismissListener(new DialogInterface.OnDismissListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDismiss(DialogInterface dialog) {
                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 6421, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                    return;
                }
                mWebView.postDelayed(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6422, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        hideBottomUIMenu();
                    }
                }, 500);
            }
        });
        if (!isFinishing()) {
            dialogFragment.show(getSupportFragmentManager(), "tool");
        }
    }

    private void updateGamePageStyle() {
        //刷新游戏全屏设置
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6380, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Decision table: game pages with style 2 or 3 get the full-screen header, a transparent
        // status bar and full-screen mode. Other game pages get the game header, and non-game
        // pages the default header, both with full screen off and the light theme.
        if (!mWebParameter.isGamePage() || !(gamePageStyle == 2 || gamePageStyle == 3)) {
            if (mWebParameter.isGamePage()) {
                defaultGameHeaderInflate();
                ScreenUtils2.setFullscreen(false, this);
                setLightTheme();
            } else {
                defaultHeaderInflate();
                ScreenUtils2.setFullscreen(false, this);
                setLightTheme();
            }
        } else {
            defaultGameFullScreenHeaderInflate();
            ImmersionBar.with(this).statusBarColor(android.R.color.transparent).fitsSystemWindows(false).statusBarDarkFont(false).init();
            ScreenUtils2.setFullscreen(true, this);
        }
        hideBottomUIMenu();
        // Only game pages with style 3 go landscape. For example, a non-game page carrying style 3
        // still gets the default header and portrait.
        if (mWebParameter.isGamePage() && gamePageStyle == 3) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Header views were just rebound, so the cutout margins are applied to the new buttons.
        updateFullScreenLeftRightBtn();
    }

    /**
     * In full-screen styles, the margins of the back button and right-side group grow to clear a
     * cutout in the upper half of the screen. It does nothing until onApplyWindowInsets has
     * recorded a cutout, and any exception is logged and ignored.
     */
    private void updateFullScreenLeftRightBtn() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6412, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            if (gamePageStyle == 2 || gamePageStyle == 3) {
                if (mCutoutRect != null) {
                    final int left = mCutoutRect.left;
                    final int top = mCutoutRect.top;
                    final int right = mCutoutRect.right;
                    final int bottom = mCutoutRect.bottom;
                    // For style 3 the activity is in landscape, so the stored portrait width and
                    // height are swapped to make x the horizontal extent.
                    final int x = gamePageStyle == 3 ? mScreenHeight : mScreenWidth;
                    final int y = gamePageStyle == 3 ? mScreenWidth : mScreenHeight;
                    final int centerX = (int) (x * 0.5);
                    final int centerY = (int) (y * 0.5);
                    int leftMargin = ScreenUtils2.dpToPx(this, 13);
                    int rightMargin = ScreenUtils2.dpToPx(this, 7);
                    //全屏模式 刘海屏适配 全面屏适配
                    if (top < centerY && bottom < centerY) {
                        if (left > centerX && right > centerX) {
                            rightMargin += x - left;
                        } else if (left < centerX && right < centerX) {
                            leftMargin += right;
                        }
                    }

                    if (mIbtBack != null) {
                        // The cast assumes the back button sits in a parent whose layout params
                        // support margins.
                        final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mIbtBack.getLayoutParams();
                        layoutParams.leftMargin = leftMargin;
                        mIbtBack.setLayoutParams(layoutParams);
                    }

                    if (layoutRight != null) {
                        final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) layoutRight.getLayoutParams();
                        layoutParams.rightMargin = rightMargin;
                        layoutRight.setLayoutParams(layoutParams);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void defaultGameFullScreenHeaderInflate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6383, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Hides the normal header container and shows the full-screen one. Only the stub inside is
        // inflated lazily.
        findViewById(R.id.ll_header).setVisibility(View.GONE);
        findViewById(R.id.ll_header_fullscreen).setVisibility(View.VISIBLE);
        if (!hasDefaultGameFullScreenInflated) {
            final ViewStub viewStub = findViewById(R.id.vs_header_game_fullscreen);
            viewStub.inflate();
            hasDefaultGameFullScreenInflated = true;
        }
        updateHeaderView(findViewById(R.id.ll_header_fullscreen));
    }

    private View mDeleteView;

    /**
     * Points the header fields at the views inside the given container, wires their clicks to
     * onClick, and carries the current title text over from the previously bound header. This
     * keeps the title when the header switches.
     */
    private void updateHeaderView(View headerView) {
        if (PatchProxy.proxy(new Object[]{headerView}, this, changeQuickRedirect, false, 6386, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (headerView == null) {
            return;
        }

        String title = null;

        // The old title is read before mTvTitle is reassigned below. Reversing the order would
        // copy from the new, empty view.
        if (mTvTitle != null && !TextUtils.isEmpty(mTvTitle.getText().toString())) {
            title = mTvTitle.getText().toString();
        }
        mIbtClose = headerView.findViewById(R.id.ibt_close);
        mTvTitle = headerView.findViewById(R.id.tv_title);
        mIbtMore = headerView.findViewById(R.id.ibt_more);
        mIbtBack = headerView.findViewById(R.id.ibt_back);
        layoutRight = headerView.findViewById(R.id.layout_right);

        mDeleteView = headerView.findViewById(R.id.tv_delete);
        if (mDeleteView != null) {
            mDeleteView.setOnClickListener(this);
            // The delete action appears only when the parameters carry a non-zero bill id for
            // deletion.
            mDeleteView.setVisibility(mWebParameter.getDeleteGuessId() != 0 ? View.VISIBLE : View.GONE);
        }

        mIbtClose.setOnClickListener(this);
        mIbtMore.setOnClickListener(this);
        // Not every header layout has a back button, so it is wired only when present.
        if (mIbtBack != null) {
            mIbtBack.setOnClickListener(this);
        }

        mTvTitle.setText(title);

        // Full-screen game headers keep the title view for layout but make it invisible.
        if (mWebParameter.isGamePage() && (gamePageStyle == 2 || gamePageStyle == 3)) {
            mTvTitle.setVisibility(View.INVISIBLE);
        } else {
            mTvTitle.setVisibility(View.VISIBLE);
        }
    }


    private void defaultGameHeaderInflate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6382, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Shows the normal header container and inflates the game header stub into it at most
        // once.
        findViewById(R.id.ll_header).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_header_fullscreen).setVisibility(View.GONE);
        if (!hasDefaultGameInflated) {
            final ViewStub viewStub = findViewById(R.id.vs_header_game);
            viewStub.inflate();
            hasDefaultGameInflated = true;
        }
        updateHeaderView(findViewById(R.id.ll_header));
    }

    private void defaultHeaderInflate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6381, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Same as the game variant, but with the default header stub.
        findViewById(R.id.ll_header).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_header_fullscreen).setVisibility(View.GONE);
        if (!hasDefaultInflated) {
            final ViewStub viewStub = findViewById(R.id.vs_header_default);
            viewStub.inflate();
            hasDefaultInflated = true;
        }
        updateHeaderView(findViewById(R.id.ll_header));
    }

    /**
     * Calls ScreenUtils2.setImmersive(false, this) only on game pages. It runs on resume, after
     * style changes and after tool dialogs close.
     */
    private void hideBottomUIMenu() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6390, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mWebParameter.isGamePage()) {
            ScreenUtils2.setImmersive(false, this);
        }
    }

    /**
     * A long press on an image, or on a linked image, opens the save-image dialog for the image
     * URL from the hit test and consumes the event. Other long presses fall through to the
     * WebView.
     */
    private View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public boolean onLongClick(View v) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6425, new Class[]{View.class}, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
            // The cast holds because this listener is only installed on the WebView in
            // initWebView.
            WebView.HitTestResult result = ((WebView) v).getHitTestResult();
            if (null == result)
                return false;
            int type = result.getType();
            if (type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE || type == WebView.HitTestResult.IMAGE_TYPE) {
                SaveImgDialogFragment.newInstance(result.getExtra()).show(getSupportFragmentManager(), "SaveImgDialogFragment");
                return true;
            }
            return false;
        }
    };

    @Override
    public void canGoBackForward(String cssBkColor, boolean canGoBack, boolean canGoForward) {
        if (PatchProxy.proxy(new Object[]{cssBkColor, new Byte(canGoBack ? (byte) 1 : (byte) 0), new Byte(canGoForward ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6408, new Class[]{String.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mIbtBack != null) {
            if (canGoBack && mWebParameter != null && mWebParameter.isHasBackButton()) {
                mIbtBack.setVisibility(View.VISIBLE);
            } else {
                mIbtBack.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onReceivedTitle(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 6409, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Game pages ignore titles that just echo the URL or look like a URL, keeping the header
        // title unchanged.
        if (mWebParameter.isGamePage() && !TextUtils.isEmpty(title) && (TextUtils.equals(mWebParameter.getUrl(), title) || NetworkUtils2.isUrl(title))) {
            return;
        }

        mWebTitle = title;
        // The page title is shown only when title display is enabled and supportUrlShow is 0. A
        // fixed title in the parameters then overrides both mWebTitle and the header. For example,
        // parameters titled "Rules" keep "Rules" whatever title the page reports.
        if (null != mWebParameter && mWebParameter.getSupportTitleShow() && mWebParameter.getSupportUrlShow() == 0) {
            mTvTitle.setText(title);
        }
        if (null != mWebParameter && !TextUtils.isEmpty(mWebParameter.getTitle())) {
            mWebTitle = mWebParameter.getTitle();
            mTvTitle.setText(mWebParameter.getTitle());
        }
        // The comment layout shows the same title as the header logic chose.
        if (isShowComment()) {
            mCommentWebViewLayout.setWebTitle((mWebTitle));
        }

    }

    @Override
    public void onPageStarted() {
    }


    @Override
    public void onShareDiscussVideo(Object observable, VideoItemInfo videoInfo) {
    }

    @Override
    public void onShareDiscussImg(String text, String image, String url, boolean showDialog) {
        if (PatchProxy.proxy(new Object[]{text, image, url, new Byte(showDialog ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6410, new Class[]{String.class, String.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (showDialog) {
            String webUrl = "";
            if (null != mWebParameter) {
                webUrl = mWebParameter.getUrl();
            }
            String description = "来自赛讯网页";
            ShareDiscussImgActivity.start(this, text, mWebParameter.getTitle(), url, description, webUrl);
        }
    }

    /**
     * Only onSuccess acts: it calls the page's customShareCallback, which throws in the page if
     * the page defines no such function.
     */
    ToolDialogFragment.ShareState mOnShareCallback = new ToolDialogFragment.ShareState() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6426, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (mWebView != null) {
                mWebView.loadUrl("javascript:customShareCallback()");
            }
        }

        @Override
        public void onFailure() {
        }

        @Override
        public void onCancel() {
        }
    };

    @Override
    public void onClick(final View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6402, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (v == mIbtClose) {
            exit();
        } else if (v == mIbtMore && mWebView != null) {
            if (mWebParameter.isGamePage()) {
                gameMore();
                return;
            }
            // Uses the same URL fallback chain as getGameShareUrl.
            String url = mWebView.getUrl();
            if (TextUtils.isEmpty(url)) {
                if (!TextUtils.isEmpty(mWebUrl)) {
                    url = mWebUrl;
                } else {
                    url = "http://m.sports-web.example";
                }
            }
            boolean showfeedback = false;
            HashMap<String, String> para = UrlParamParser.parse(url);
            // The feedback entry appears only when the URL carries showfeedback=1; any other
            // value, or no parameter, hides it.
            if (para.containsKey("showfeedback") && TextUtils.equals(para.get("showfeedback"), "1")) {
                showfeedback = true;
            }
            String title = mWebTitle;
            if (TextUtils.isEmpty(title)) {
                title = getString(R.string.app_name);
            }
            FeedBackLinkEntity feedBackLinkEntity = new FeedBackLinkEntity();
            feedBackLinkEntity.label = "网页反馈";
            feedBackLinkEntity.link_url = url;
            feedBackLinkEntity.title = title;
            feedBackLinkEntity.is_report = false;

            String shareUrl = mWebPageView.getShareUrl();
            String shareTitle = mWebPageView.getShareTitle();
            String shareDesc = mWebPageView.getShareDescription();
            String logo = mWebPageView.getShareLogo();
            // Share fields fall back to the page URL, the resolved title and a fixed description
            // when the page provides none.
            final String ShareUrl = TextUtils.isEmpty(shareUrl) ? url : shareUrl;
            String ShareTitle = TextUtils.isEmpty(shareTitle) ? (TextUtils.isEmpty(title) ? "赛讯" : title) : shareTitle;
            String ShareDescription = TextUtils.isEmpty(shareDesc) ? "更多体育资讯尽在赛讯" : shareDesc;

            ToolDialogFragment dialogFragment = new ToolDialogFragment();
            dialogFragment.setSource("web_page");
            dialogFragment.setShareState(mOnShareCallback);
            dialogFragment.setWebView(mWebView);
            dialogFragment.setShowFeedback(showfeedback);
            dialogFragment.setFeedbackLink(feedBackLinkEntity);
            // Without a page-provided logo, the sheet's default-logo variant is used.
            if (TextUtils.isEmpty(logo)) {
                dialogFragment.setShareInfoWithDefaultLogo(8, ShareTitle, ShareDescription, ShareUrl);
            } else {
                dialogFragment.setShareInfo(8, logo, ShareTitle, ShareDescription, ShareUrl);
            }

            // Simple web pages switch the sheet to a different tool type.
            if (mWebParameter.isSimpleWeb()) {
                dialogFragment.setToolType(14);
            }
            dialogFragment.setToolEventListener(mOnToolEventCallback);
            dialogFragment.setStatisticsParams(new StatisticsParams().setSocialShareSta("webview", title, url, null, null, "webview"));
            dialogFragment.show(getSupportFragmentManager(), "tool");

        } else if (v == mIvSave) {
            // Saves the image at the parameter URL itself, not an image inside the page.
            if (!TextUtils.isEmpty(mWebUrl)) {
                ImageSaver.save(this, mWebUrl);
            }
        } else if (v == mIbtBack) {
            if (mWebPageView != null) {
                mWebPageView.onWebGoBack();
            }
        } else if (v == mDeleteView) {
            showDeleteDialog();
        }
    }

    /**
     * Only one delete confirmation is kept. A previous one is dismissed before a new one replaces
     * it.
     */
    private ZBUIBaseDialog mDialogV2;

    /**
     * Confirmation dialog that cannot be cancelled by back or an outside touch; the negative
     * button does nothing. Confirming posts the bill id to the delete endpoint.
     */
    private void showDeleteDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6406, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (null != mDialogV2) {
            mDialogV2.dismiss();
        }
        ZBUITextDialogBuilder dialogBuilder = DialogFactory.getInstance().createTextDialog(this);
        mDialogV2 = dialogBuilder.setTitleText("是否确认删除?").
                setContentGravity(Gravity.CENTER).
                setContentText("删除后该条账单记录将无法找回").setNegativeText("取消").
                setCancelable(false).
                setCanceledOnTouchOutside(false).setPositiveText("确认删除").
                setOnBaseDialogClickListener(new OnBaseDialogClickAdapter() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClickNegative(ZBUIBaseDialog dialog, View v) {
                    }

                    @Override
                    public void onClickPositive(ZBUIBaseDialog dialog, View v) {
                        if (PatchProxy.proxy(new Object[]{dialog, v}, this, changeQuickRedirect, false, 6435, new Class[]{ZBUIBaseDialog.class, View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        HttpClientProvider.newRequest().url("http://guess.ballbet.example/api/usersBill/del")
                                .addParam("id", String.valueOf(mWebParameter.getDeleteGuessId()))
                                .execute(new GsonCallback<BaseInfo<Object>>() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void onSuccess(int statusCode, BaseInfo<Object> totaluserInfoResult) throws Exception {
                                        if (PatchProxy.proxy(new Object[]{new Integer(statusCode), totaluserInfoResult}, this, changeQuickRedirect, false, 6436, new Class[]{Integer.TYPE, BaseInfo.class}, Void.TYPE).isSupported) {
                                            return;
                                        }
                                        // Any server message is shown, whether or not the delete
                                        // succeeded.
                                        if (!TextUtils.isEmpty(totaluserInfoResult.getMsg())) {
                                            ToastUtils.show(App.getContext(), totaluserInfoResult.getMsg());
                                        }
                                        // Only a status of exactly "success" broadcasts
                                        // BillDeleteRefreshEvent with the id and leaves the page
                                        // through exit(). Failures and network errors are silent.
                                        if (TextUtils.equals(totaluserInfoResult.getStatus(), "success")) {
                                            EventBus.getDefault().post(new BillDeleteRefreshEvent(mWebParameter.getDeleteGuessId()));
                                            if (!isFinishing()) {
                                                exit();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(Throwable t) {
                                    }
                                });
                    }
                }).create();
        mDialogV2.show();

    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6388, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The WebView is paused first, then the audio-pause and hide scripts are queued.
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
            mWebView.loadUrl("javascript:" + PAUSE_VIDEO_JS);
            mWebView.loadUrl("javascript:" + ON_WINDOW_HIDE_JS);
        }

        // Duration since the last onResume or onCreate.
        final long endTime = System.currentTimeMillis();
        final String duration = StatisticsReporter.getDuration(mStartTime, endTime);

        // Comment pages also report a comment-list exit with the same duration.
        if (isShowComment()) {
            StatisticsReporter.report("评论列表页", "退出页面", new StatisticsParams(null, "web", duration));
        }
        StatisticsReporter.report("前端页", "退出页面", new StatisticsParams().setUrl(mOriginalUrl).setDuration(duration));

        if (null != mAndroidBug5497Workaround) {
            mAndroidBug5497Workaround.onPause();
        }

        // The page view is torn down only when the activity is really finishing, so a temporary
        // pause keeps the page alive.
        if (isFinishing()) {
            mWebPageView.onWebDestroy();
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6389, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Resumes the WebView and fires the page's show hook, which mirrors the hide hook in
        // onPause.
        if (mWebView != null) {
            mWebView.onResume();
            mWebView.loadUrl("javascript:" + ON_WINDOW_SHOW_JS);
        }
        //进入详情页统计
        mStartTime = System.currentTimeMillis();
        if (isShowComment()) {
            StatisticsParams statisticsParams = new StatisticsParams();
            statisticsParams.from = "web";
            StatisticsReporter.report("评论列表页", "进入页面", statisticsParams);
        }
        StatisticsReporter.report("前端页", "进入页面", new StatisticsParams().setUrl(mOriginalUrl).setVideoSource(mFrom).setProduct_id(mWebParameter.getAppId()));

        // System bars may return while the activity is in the background, so game pages get the
        // immersive setting again here.
        hideBottomUIMenu();

        if (null != mAndroidBug5497Workaround) {
            mAndroidBug5497Workaround.onResume();
        }

    }

    @Override
    public boolean locked() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6387, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Reports locked only for game pages; it is false before parameters are read.
        return null != mWebParameter && mWebParameter.isGamePage();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 6394, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Results go to the page view, and also to the comment layout when in comment mode, for
        // example file choosers or login screens started from the page.
        super.onActivityResult(requestCode, resultCode, data);
        mWebPageView.onActivityResult(requestCode, resultCode, data);
        if (mCommentWebViewLayout != null && isShowComment()) {
            mCommentWebViewLayout.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * Refresh from the tool sheet reloads through the page view; collect needs no action here.
     */
    ToolDialogFragment.ToolEventListener mOnToolEventCallback = new ToolDialogFragment.ToolEventListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onRefreshEvent() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6424, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (mWebPageView != null) {
                mWebPageView.reloadUrl();
            }
        }

        @Override
        public void onCollectEvent(ToolDialogFragment dialogFragment) {
        }
    };

    /**
     * Exit decision: with no exit info, or with exit info but no button list, the activity
     * finishes. Otherwise an image guide selects the image exit dialog and its absence the text
     * dialog, and the activity stays until a button chooses to finish.
     */
    public void exit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6404, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (null != mWebExitInfo) {
            if (mWebExitInfo.getBtn() == null) {
                finish();
                return;
            }
            if (mWebExitInfo.getImgGuide() != null) {
                showImgExitDialog(mWebExitInfo);
            } else {
                showTextExitDialog(mWebExitInfo);
            }
            return;
        }
        finish();

    }



    /**
     * Builds an alert from the exit info. The first configured button becomes the negative button
     * and the second the positive one; further buttons are ignored. An empty list yields a dialog
     * with no buttons.
     */
    private void showTextExitDialog(final WebExitInfo webExitInfo) {
        if (PatchProxy.proxy(new Object[]{webExitInfo}, this, changeQuickRedirect, false, 6405, new Class[]{WebExitInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setMessage(webExitInfo.getMsg()).setTitle(webExitInfo.getTitle());
        if (TextUtils.isEmpty(webExitInfo.getTitle())) {
            builder.setTitle(webExitInfo.getTitle());
        }
        if (webExitInfo.getBtn().size() > 0) {
            final WebExitInfo.WebDialogBtn webDialogBtn = webExitInfo.getBtn().get(0);
            builder.setNegativeButton(webDialogBtn.getTxt(), new DialogInterface.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 6433, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The button's act string decides: "dismiss" closes the dialog and "finish"
                    // closes the activity. Other values do nothing in this handler.
                    if (TextUtils.equals(webDialogBtn.getAct(), "dismiss")) {
                        dialog.dismiss();
                    } else if (TextUtils.equals(webDialogBtn.getAct(), "finish")) {
                        finish();
                    }
                }
            });
        }

        if (webExitInfo.getBtn().size() > 1) {
            final WebExitInfo.WebDialogBtn webDialogBtn = webExitInfo.getBtn().get(1);
            builder.setPositiveButton(webDialogBtn.getTxt(), new DialogInterface.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 6434, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (TextUtils.equals(webDialogBtn.getAct(), "dismiss")) {
                        dialog.dismiss();
                    } else if (TextUtils.equals(webDialogBtn.getAct(), "finish")) {
                        finish();
                    }
                }
            });
        }
        builder.create().show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 6403, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                exit();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Keeps the dialog in mGameExitDialog so the dismiss callback can close it. The callback
     * finishes the activity only for the "finish" act.
     */
    private void showImgExitDialog(WebExitInfo webExitInfo) {
        if (PatchProxy.proxy(new Object[]{webExitInfo}, this, changeQuickRedirect, false, 6407, new Class[]{WebExitInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        mGameExitDialog = new GameWebExitPopDialog(this, false, webExitInfo, new GameWebExitPopDialog.OnDismissCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDismiss(String act) {
                if (PatchProxy.proxy(new Object[]{act}, this, changeQuickRedirect, false, 6423, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                mGameExitDialog.dismiss();
                if (TextUtils.equals(act, "finish")) {
                    finish();
                }
            }
        });
        mGameExitDialog.show();
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6391, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        final long endTime = System.currentTimeMillis();
        final String duration = StatisticsReporter.getDuration(mStartTime, endTime);
        final Intent data = new Intent();
        data.putExtra(RESULT_INTENT_STRING_DURATION, duration);
        setResult(RESULT_OK, data);

        ActivityUtils.onFinish(WebActivity.this);

        super.finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WalletPayData event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 6393, new Class[]{WalletPayData.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mWebView == null) {
            return;
        }
        if (!TextUtils.isEmpty(event.getJs_callback())) {
            mWebView.loadUrl("javascript:" + event.getJs_callback());
        } else if (!TextUtils.isEmpty(event.getRedirect_url())) {
            mWebView.loadUrl(event.getRedirect_url());
        } else if (event.isLogin()) {
            if (mWebPageView != null) {
                mWebPageView.reloadUrl();
            }
        }
    }

    public String getFrom() {
        return mFrom;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6392, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        if (mCommentWebViewLayout != null) {
            mCommentWebViewLayout.destroy();
        }
        EventBus.getDefault().unregister(this);
        if (null != mTeamCall && !mTeamCall.isCanceled()) {
            mTeamCall.cancel();
            mTeamCall = null;
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v, insets}, this, changeQuickRedirect, false, 6411, new Class[]{View.class, WindowInsetsCompat.class}, WindowInsetsCompat.class);
        if (proxyResult.isSupported) {
            return (WindowInsetsCompat) proxyResult.result;
        }
        if (v == null || insets == null) {
            return null;
        }
        final WindowInsetsCompat windowInsetsCompat = ViewCompat.onApplyWindowInsets(v, insets);
        if (windowInsetsCompat == null) {
            return null;
        }
        // Cleared on each pass, so a cutout no longer reported stops affecting the margins.
        mCutoutRect = null;
        final DisplayCutoutCompat displayCutoutCompat = windowInsetsCompat.getDisplayCutout();
        if (displayCutoutCompat != null) {
            final List<Rect> rects = displayCutoutCompat.getBoundingRects();
            Rect firstRect = null;
            if (rects != null && rects.size() > 0) {
                firstRect = rects.get(0);
            }
            if (firstRect != null) {
                mCutoutRect = firstRect;
            }
        }
        updateFullScreenLeftRightBtn();
        return windowInsetsCompat;
    }

    @Override
    public void onChangeGameStyle(int style) {
        if (PatchProxy.proxy(new Object[]{new Integer(style)}, this, changeQuickRedirect, false, 6384, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        gamePageStyle = style;
        updateGamePageStyle();
    }

    @Override
    public boolean isDefaultSupportNightTheme() {
        return !mDisableNightMode;
    }

    @Override
    public int getNightTheme() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6419, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        return mDisableNightMode ? super.getLightTheme() : super.getNightTheme();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ExitByLoginFailed(WebExitByLoginEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 6420, new Class[]{WebExitByLoginEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.equals(event.mData, mLoginData)) {
            if (!AccountManager.isLoggedIn() && !isFinishing()) {
                finish();
            }
        }

    }

    /**
     * Login request data set by setLoginData. It stays null until set, and TextUtils.equals then
     * matches only an event whose data is also null.
     */
    private String mLoginData;

    public void setLoginData(String json) {
        mLoginData = json;
    }

    public void setExitText(WebExitInfo info) {
        mWebExitInfo = info;
    }

    /**
     * Returns 1 after saveEverFromCenter has run and 0 if nothing is stored.
     */
    public int isEverFromCenterInGame() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6415, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        return LocalStorageProvider.settingsStorage().get("game_ever_entry_from_center", 0).intValue();
    }

    public void saveEverFromCenter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6414, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LocalStorageProvider.settingsStorage().putAndCommit("game_ever_entry_from_center", 1);
    }

    /**
     * Keeps a stored JSON list of games in most-recent-first order. For example, stored [A, B, C]
     * and a URL with unique_key=B become [B, A, C], with the new entry built with true. Entries
     * that are null or have empty keys are dropped too, and any parse or storage error is
     * swallowed.
     */
    public void saveGameSort(final String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 6418, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }

        try {
            final Map para = UrlParamParser.parse(url);
            if (para != null && para.containsKey("unique_key")) {
                String unique_value = (String) para.get("unique_key");
                if (!TextUtils.isEmpty(unique_value)) {
                    List<GameIndexEntity.GameListBean> gameListBean = (List<GameIndexEntity.GameListBean>) GsonUtils.fromJson(LocalStorageProvider.settingsStorage().get("game_list_sort_v2", "[]"), new TypeToken<List<GameIndexEntity.GameListBean>>() {
                    }.getType());
                    // The loop runs backwards so remove(i) does not shift entries that are still
                    // to be visited.
                    for (int i = gameListBean.size() - 1; i >= 0; i--) {
                        final GameIndexEntity.GameListBean bean = gameListBean.get(i);
                        if (bean == null || TextUtils.isEmpty(bean.unique_key) || TextUtils.equals(bean.unique_key, unique_value)) {
                            gameListBean.remove(i);
                        }
                    }
                    gameListBean.add(0, new GameIndexEntity.GameListBean(unique_value, true));
                    LocalStorageProvider.settingsStorage().putAndCommit("game_list_sort_v2", GsonUtils.toJson(gameListBean));
                }
            }
        } catch (Exception e) {

        }
    }
}
