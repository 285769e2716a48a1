/*
 * Configures a WebView supplied by an activity or fragment and connects it to the app.
 * initWebViewData wires the refresh layout, progress bar, status layout, page and chrome clients,
 * the JavaScript bridge and legacy cookies, then webViewPageOperation loads the html or URL from
 * WebParameter. WebPageViewClient stores the URL of each page that starts loading in mPageUrl.
 * JSWebAct methods are called from page script on the WebView's background thread; the sensitive
 * ones check that URL through isTrustedPage, and UI work is posted with runOnUiThread. The host
 * forwards its lifecycle calls (result, back key, refresh, destroy) into the WebView and the
 * chrome client through the remaining methods.
 */
package com.valrilio.az.ui.contollers.common.webview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.shizhefei.utils.NetworkUtils;
import com.nordemex.dialog.ZBUIBaseDialog;
import com.nordemex.dialog.imp.OnBaseDialogClickAdapter;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.download.DownloadHelper;
import com.valrilio.az.biz.helper.PersonalRecTipHelper;
import com.valrilio.az.biz.helper.RecommendHelper;
import com.valrilio.az.biz.helper.UserConfHelper;
import com.valrilio.az.biz.net.MsgService;
import com.valrilio.az.biz.net.live2.TabLabelRegistry;
import com.valrilio.az.dialog.DialogFactory;
import com.valrilio.az.entries.WebExitInfo;
import com.valrilio.az.entries.Zhibo8WebGameStyle;
import com.valrilio.az.entries.account.OauthedObject;
import com.valrilio.az.entries.feedback.FeedbackParams;
import com.valrilio.az.entries.game.GameEntryFrom;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.wallet.PayMethod;
import com.valrilio.az.entries.wallet.WalletPayH5Data;
import com.valrilio.az.entries.wallet.ZbbPayObject;
import com.valrilio.az.socialize.exception.SocialError;
import com.valrilio.az.socialize.listener.impl.SimpleShareListener;
import com.valrilio.az.socialize.manager.SocialShareManager;
import com.valrilio.az.socialize.model.ShareObj;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.common.base.AppConstants;
import com.valrilio.az.ui.contollers.common.base.BaseActivity;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.tool.ToolDialogFragment;
import com.valrilio.az.ui.contollers.equipment.common.utils.EquipmentHelper;
import com.valrilio.az.ui.contollers.menu.account.AccountBindHelper;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.contollers.menu.feedback.ChatActivity;
import com.valrilio.az.ui.contollers.space.MessageWebView;
import com.valrilio.az.ui.contollers.wallet.ClickSource;
import com.valrilio.az.ui.contollers.wallet.WalletRechargeActivity;
import com.valrilio.az.ui.views.PlayDialogs;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.detailscrollview.ui.ActionSelectListener;
import com.valrilio.az.ui.views.dialog.PrivacyHelper;
import com.valrilio.az.ui.views.dialog.ZbbPayDialog;
import com.valrilio.app.utils.AndPermissionUtils;
import com.valrilio.app.utils.AppPackageUtils;
import com.valrilio.app.utils.BitmapUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.FastClickGuard;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.PermissionUtil;
import com.valrilio.app.utils.StorageUtils;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.utils.http.okhttp.cookie.persistence.SerializableCookie;
import com.valrilio.az.utils.image.cache.ImageSaver;
import com.valrilio.az.utils.log.Logger;
import com.valrilio.az.utils.http.UrlUtils;
import com.valrilio.az.utils.cookie.jar.Cookie2;
import com.valrilio.az.utils.http.request.BaseRequest;
import com.valrilio.az.utils.http.client.urlparams.UrlParamParser;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 网页处理类
 * <p>
 * 统一处理 activity、fragment 中网页的设置、下拉刷新、进度、下载、全屏视频以及 js 交互等。
 */
public class WebPageView implements IWebPageView, SwipeRefreshLayout.OnRefreshListener, DownloadListener
{
    /**
     * Script that calls window.personalRecControllerCallback only when the page defines it as a
     * function. onPersonalRecSwitchChange swaps the [isOpen] placeholder for a literal, so
     * disabling sends personalRecControllerCallback(false).
     */
    public static final String JS_PERSONAL_REC_CALLBACK = "javascript:if(typeof window"
            + ".personalRecControllerCallback=='function'){window.personalRecControllerCallback([isOpen])}";

    // 数据
    protected WebParameter mWebParameter;

    /**
     * Set in initWebViewData, either to the given activity or to the fragment's activity. Bridge
     * methods use it to start activities, show toasts and post to the UI thread.
     */
    private Activity mActivity;

    /**
     * The four share fields are written only by customShare, on the UI thread, and read back
     * through the getShare* getters. They stay null until a page calls customShare.
     */
    private String mShareUrl;
    private String mShareTitle;
    private String mShareDescription;
    private String mShareLogo;

    /**
     * Driven by progressChanged. It is hidden at 100 and shown again for any lower value.
     */
    private ProgressBar mProgressBar;
    protected WebView mWebView;

    /**
     * Created in initWebViewData. onActivityResult uses it to deliver file chooser results, and
     * onKeyDown and hideCustomView use it to leave fullscreen video.
     */
    private MyWebChromeClient mWebChromeClient;

    /**
     * Created and bound in webViewPageOperation, handed to WebViewHelper.download when a download
     * is confirmed, and released in onWebDestroy.
     */
    private DownloadHelper mDownloadServiceHelper;
    /**
     * Cancelled and cleared in onWebDestroy when set and not already cancelled.
     */
    private Call call;

    // 当前主页面地址，用于 js 交互时判断页面来源
    private volatile String mPageUrl;

    /**
     * Starting URL for cookie writes in syncWebCookieApi19. It is replaced by the WebParameter URL
     * when one exists.
     */
    private final static String WEB_URL_COOKIE = "http://web.example";
    private SwipeRefreshLayout mSwipeRefreshLayout;

    // 全屏时视频加载view
    private FrameLayout mVideoFullView;
    /**
     * Wraps the refresh layout. onPageStarted switches it to content and showErrorView switches it
     * to the retry error state.
     */
    protected StatusLayoutManager mLoadViewHelper;

    /**
     * Query key read from local page URLs only. A value equal to EXTRA_CAN_REFRESH enables pull
     * refresh and any other value disables it, so "?pullrefresh=0" turns refresh off. A URL
     * without the key keeps the WebParameter setting.
     */
    private static final String EXTRA_PULL_REFRESH = "pullrefresh";
    private static final String EXTRA_CAN_REFRESH = "1";

    /**
     * 事件监听
     */
    private WebEventListener mWebEventListener;

    /**
     * When false, webViewPageOperation skips the first load and the host must load the page
     * itself. setInitUrlDataWhenOnCreate changes it, and it only has effect if called before
     * initWebViewData.
     */
    public boolean isInitLoadUrlWhenStart = true;

    /**
     * Asks the package manager, with no flags, for activities that match the intent. It returns
     * true when at least one resolves, and a NullPointerException during the lookup counts as no
     * match.
     */
    public static boolean deviceCanHandleIntent(Context context, Intent intent) {
        try {
            PackageManager pm = context.getPackageManager();
            List<ResolveInfo> resolveInfo = pm.queryIntentActivities(intent, 0);
            return !resolveInfo.isEmpty();
        } catch (NullPointerException e) {
            return false;
        }
    }

    public static void handleDeeplinkIntent(String url, Intent intent) {
        if (!TextUtils.isEmpty(url) && url.startsWith("tbopen://")) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
    }

    /**
     * Only a MessageWebView gets the selection actions. The copy action is matched against both
     * the literal Chinese title and the platform's android.R.string.copy, so it is recognised
     * under either label.
     */
    private void initLongClickOperation() {
        if (mWebView instanceof MessageWebView) {
            ((MessageWebView) mWebView).initActions();
            ((MessageWebView) mWebView).setActionSelectListener(new ActionSelectListener() {
                @Override
                public void onClick(String title, String selectText) {
                    Context context = mWebView.getContext();
                    // Selection callbacks can arrive after the view has lost its context. In that
                    // case nothing is copied.
                    if (context == null || context.getResources() == null) {
                        return;
                    }
                    String strClipBoard = context.getString(android.R.string.copy);
                    if (TextUtils.equals(title, "复制") || TextUtils.equals(title, strClipBoard)) {// 复制
                        ScreenUtils2.copyToClipboard(mWebView
                                .getContext(), selectText);
                        ToastUtils
                                .show(App.getContext(), "复制成功");
                    }

                }
            });
        }
    }

    /**
     * Anything that is not http or https counts as a deep link, including null or empty text: ""
     * makes isHttpUrl return false, so this returns true.
     */
    public static boolean isDeepLink(String url) {

        return !isHttpUrl(url);
    }

    public static boolean isHttpUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        if (url.startsWith("http:") || url.startsWith("https:")) {
            return true;
        }

        return false;
    }

    /**
     * Returns the URL stored by customShare, or null if the page never called it.
     */
    @Override
    public String getShareUrl() {
        return mShareUrl;
    }

    @Override
    public String getShareTitle() {
        return mShareTitle;
    }

    @Override
    public String getShareDescription() {
        return mShareDescription;
    }

    @Override
    public String getShareLogo() {
        return mShareLogo;
    }

    /**
     * Persists the switch as the string "enable" or "disable" and updates the tip helper. It then
     * clears cached tab labels and refreshes and syncs the recommend configuration, so later
     * screens read the new state. Finally it reports the result to the page. It is reached from
     * the bridge thread and from a dialog click on the UI thread, so the script call is always
     * posted, because WebView methods must run on the UI thread.
     */
    private void onPersonalRecSwitchChange(boolean enable) {
        LocalStorageProvider.settingsStorage()
                            .putAndCommit("setting_string_personal_rec_switch_v2", enable ? "enable" : "disable");
        PersonalRecTipHelper.setCanShowTip(enable);
        TabLabelRegistry.clearCache();
        RecommendHelper.refreshConfig();
        RecommendHelper.syncPersonalRecSwitch(enable);

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String js = JS_PERSONAL_REC_CALLBACK.replace("[isOpen]", enable ? "true" : "false");
                mWebView.loadUrl(js);
            }
        });
    }

    /**
     * Reads the volatile mPageUrl written in WebPageViewClient.onPageStarted. It passes when
     * UrlParamParser treats the URL as local or as allowed. Bridge methods that change settings,
     * take payments or return request parameters return early when this is false.
     */
    private boolean isTrustedPage() {
        String url = mPageUrl;
        // The app's own pages (and a local or given html page) use the bridge; other sites don't.
        return UrlParamParser.isLocal(url) || UrlParamParser.isAllowed(url);
    }

    public class JSWebAct {
        private JSWebAct() {
        }

        /**
         * 广告开关：isOff 为 true 时关闭广告，返回保存后的开关值
         */
        @JavascriptInterface
        public boolean adverController(boolean isOff) {
            // Pages that fail isTrustedPage only read the current value, which defaults to true,
            // and nothing is written.
            if (!isTrustedPage()) {
                return LocalStorageProvider.settingsStorage().get("setting_boolean_ad_switch", true);
            }
            // The stored flag is the inverse of isOff, and a server timestamp is saved with it.
            // isOff=true stores false and returns false.
            LocalStorageProvider.settingsStorage().putAndCommit("setting_boolean_ad_switch", !isOff);
            LocalStorageProvider.settingsStorage().putAndCommit(
                    "setting_boolean_ad_switch_time", ConfigManager.getServerTime());
            return !isOff;
        }

        @JavascriptInterface
        public boolean shakeController(boolean isOff) {
            // Same rule as adverController: pages that fail the check get the stored shake flag,
            // default true, without changing it.
            if (!isTrustedPage()) {
                return LocalStorageProvider.settingsStorage().get("setting_boolean_ad_switch_shake", true);
            }
            LocalStorageProvider.settingsStorage().putAndCommit(
                    "setting_boolean_ad_switch_shake", !isOff);
            LocalStorageProvider.settingsStorage().putAndCommit(
                    "setting_boolean_ad_switch_shake_time", ConfigManager.getServerTime());
            return !isOff;
        }

        @JavascriptInterface
        public void personalRecController(boolean isOn) {
            if (!isTrustedPage()) {
                return;
            }
            // true opens a confirmation dialog on the UI thread, and only its negative button
            // disables the feature. false re-enables it at once without a dialog.
            if (isOn) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showPersonalRecCloseCheckDialog();
                    }
                });
            } else {
                onPersonalRecSwitchChange(true);
            }
        }

        /**
         * 获取一些js的interface接口开关值
         */
        @JavascriptInterface
        public int getControllerStatus(String name) {
            // Maps three known names to 1 or 0 and returns -1 for any other name. This read is not
            // gated by isTrustedPage. Personal rec reads 1 unless the stored string is exactly
            // "disable", so a missing value reports 1.
            if (TextUtils.equals(name, "isAdSwitch")) {
                return LocalStorageProvider.settingsStorage().get("setting_boolean_ad_switch", true) ? 1 : 0;
            } else if (TextUtils.equals(name, "personalRecSwitch")) {
                String switchValue = LocalStorageProvider.settingsStorage().get(
                        "setting_string_personal_rec_switch_v2", "enable");
                return !TextUtils.equals("disable", switchValue) ? 1 : 0;
            } else if (TextUtils.equals(name, "shakeSwitch")) {
                return LocalStorageProvider.settingsStorage().get(
                        "setting_boolean_ad_switch_shake", true) ? 1 : 0;
            } else {
                return -1;
            }
        }

        @JavascriptInterface
        public void Zhibo8WebGameStyle(String styleJson) {
            // An empty string or "{}" gives a null style. The run block then returns without
            // calling the listener.
            final Zhibo8WebGameStyle webGameStyle;
            if (TextUtils.isEmpty(styleJson) ||
                    TextUtils.equals(styleJson, "{}")) {
                webGameStyle = null;
            } else {
                // Parsing happens on the bridge thread. Only the listener call is posted to the UI
                // thread.
                webGameStyle = new Gson().fromJson(styleJson,
                        Zhibo8WebGameStyle.class);
            }

            if (mActivity == null) {
                return;
            }

            mActivity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (webGameStyle == null) {
                        return;
                    }

                    // No listener is set unless the host calls setWebGameStyleListener. In that
                    // case the parsed style is dropped.
                    if (webGameStyleListener != null) {
                        webGameStyleListener.onChangeGameStyle(webGameStyle
                                .style);
                    }
                }
            });
        }

        /**
         * Only pages that pass isTrustedPage reach this. "did_login" carries the login result as
         * JSON, and every other act value, with its data, goes to AccountBindHelper on the UI
         * thread.
         */
        @JavascriptInterface
        public void act(final String act, final String data) {
            if (!isTrustedPage()) {
                return;
            }
            if (mActivity == null) {
                return;
            }

            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (TextUtils.equals(act, "did_login")) {
                        try {
                            OauthedObject oauthedObject = new Gson()
                                    .fromJson(data, OauthedObject.class);
                            // Only a successful login writes anything. A failed result leaves
                            // stored account data untouched.
                            if (oauthedObject.isSuccess()) {
                                PrivacyHelper.setPrivacyAgreed();

                                // All account fields are chained onto one editor and committed
                                // once. The UID is stored as the fixed string "0", and the other
                                // fields come from the login response.
                                LocalStorageProvider
                                        .settingsStorage()
                                        .put("account_String_oauthed_UID",
                                                "0")
                                        .put("account_String_oauthed_pic",
                                                oauthedObject.getPic())
                                        .put("account_String_userName",
                                                oauthedObject.getUsername())
                                        .put("account_String_userCode",
                                                oauthedObject.getUserid())
                                        .put("account_string_user_jianzhi",
                                                oauthedObject.getIs_jianzhi()).commit();

                                // Listeners are told about the new user before the follow-up
                                // fetches below start.
                                AccountManager
                                        .notifyAccountChanged(oauthedObject.getUsername());

                                // 登录成功后刷新消息与用户配置
                                MsgService.getInstance(mActivity)
                                        .fetchMsgInfo();
                                // Message info, push registration, selected sports, follows,
                                // blacklist and global config are all refetched for the new
                                // session.
                                MsgService.getInstance(mActivity)
                                        .registerPush();

                                UserConfHelper
                                        .getInstance()
                                        .pullSelectedSports();

                                UserConfHelper
                                        .getInstance()
                                        .pullTeamFollow();

                                UserConfHelper
                                        .getInstance()
                                        .pullBlackList();

                                ConfigManager.refreshConfig();
                            }
                        } catch (JsonSyntaxException e) {
                            // Malformed login JSON is logged and ignored, and no account state
                            // changes.
                            e.printStackTrace();
                        }
                    } else {
                        // Empty strings and null fill the remaining helper arguments for
                        // web-originated bind actions.
                        AccountBindHelper.handleBindAction(
                                mActivity, act, data, "", null, false);
                    }

                }
            });
        }

        /**
         * Not gated. Any page can read the app name and version.
         */
        @JavascriptInterface
        public String getTargetAppName() {
            return AppConstants.appName;
        }

        @JavascriptInterface
        public String getTargetAppVersion() {
            return AppPackageUtils.getVersionName(App.getContext());
        }

        /**
         * Does nothing when id is empty. type is parsed as an int and falls back to 0 on any
         * failure, so "abc" or null becomes 0.
         */
        @JavascriptInterface
        public void launchWXMiniProgram(final String id, final String path, final String type) {
            if (mActivity == null) {
                return;
            }

            if (!TextUtils.isEmpty(id)) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int miniProgramType;
                        try {
                            miniProgramType = Integer.parseInt(type);
                        } catch (Exception e) {
                            miniProgramType = 0;
                        }
                        SocialShareManager.share(mActivity, 55,
                                ShareObj.buildOpenMiniProgramObj(null, id, path, miniProgramType),
                                new SimpleShareListener() {
                                    @Override
                                    public void onSuccess() {
                                        // Result toasts report whether the mini program launch
                                        // through SocialShareManager succeeded or failed.
                                        ToastUtils.show(mActivity, "唤起小程序成功");
                                    }

                                    @Override
                                    public void onFailure(SocialError error) {
                                        ToastUtils.show(mActivity, "唤起小程序失败");
                                    }
                                });
                    }
                });
            }
        }

        @JavascriptInterface
        public void pushsetting() {
            // Called directly from the bridge thread, without a page check.
            PermissionUtil.openNotificationSettings(mActivity);
        }

        @JavascriptInterface
        public void login(String title) {
            // For a WebActivity host, the title is handed over before the login dialog opens with
            // source "web".
            if (mActivity instanceof WebActivity) {
                ((WebActivity) mActivity).setLoginData(title);
            }
            AccountDialogActivity.openWithSource(mActivity, title, "web");
        }

        @JavascriptInterface
        public void exitText(String exitText, String logionText) {
            // Builds exit info with a single button whose action is "finish". The button carries
            // exitText as its label and logionText as the message. Only WebActivity hosts receive
            // it.
            if (mActivity instanceof WebActivity) {
                WebExitInfo info = new WebExitInfo();
                info.setMsg(logionText);

                WebExitInfo.WebDialogBtn btn = new WebExitInfo.WebDialogBtn();
                btn.setTxt(exitText);
                btn.setAct("finish");

                List<WebExitInfo.WebDialogBtn> btns = new ArrayList<>();
                btns.add(btn);


                info.setBtn(btns);
                ((WebActivity) mActivity).setExitText(info);
            }
        }

        @JavascriptInterface
        public void exitText2(String json) {
            WebExitInfo info = null;

            try {
                // An empty string or "{}" passes null to setExitText. Malformed JSON is caught
                // before setExitText runs, so the earlier exit info stays.
                if (TextUtils.isEmpty(json) ||
                        TextUtils.equals(json, "{}")) {
                    info = null;
                } else {
                    info = new Gson().fromJson(json,
                            WebExitInfo.class);
                }


                if (mActivity instanceof WebActivity) {
                    ((WebActivity) mActivity).setExitText(info);
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void exitGuide(String exitText, String url, String ration) {
            // Like exitText but without a message. An image guide is added only when url is
            // non-empty, with ration passed through unparsed.
            if (mActivity instanceof WebActivity) {
                WebExitInfo info = new WebExitInfo();

                WebExitInfo.WebDialogBtn btn = new WebExitInfo.WebDialogBtn();
                btn.setTxt(exitText);
                btn.setAct("finish");

                List<WebExitInfo.WebDialogBtn> btns = new ArrayList<>();
                btns.add(btn);


                info.setBtn(btns);

                if (!TextUtils.isEmpty(url)) {
                    WebExitInfo.ImgGuide imgGuide = new WebExitInfo.ImgGuide();
                    imgGuide.imgUrl = url;
                    imgGuide.ration = ration;

                    info.setImgGuide(imgGuide);
                }

                ((WebActivity) mActivity).setExitText(info);
            }
        }

        @JavascriptInterface
        public void finish(String toast) {
            // A non-empty toast is shown before the page closes. A WebActivity host exits through
            // exit(), and any other host is simply finished.
            if (!TextUtils.isEmpty(toast)) {
                ToastUtils.show(mActivity, toast);
            }

            if (mActivity instanceof WebActivity) {
                ((WebActivity) mActivity).exit();
            } else {
                mActivity.finish();
            }

        }

        @JavascriptInterface
        public void payAction(String payData) {
            if (!isTrustedPage()) {
                return;
            }
            // Opens the wallet recharge screen tagged with the web click source. The raw payData
            // string is passed on unparsed.
            Intent intent = new Intent(mActivity, WalletRechargeActivity.class);
            intent.putExtra("click_source", ClickSource.WEB.getValue());
            intent.putExtra("from", "web");
            intent.putExtra("extra_paydata", payData);
            mActivity.startActivity(intent);
        }

        @JavascriptInterface
        public void payH5Callback(String json) {
            if (!isTrustedPage()) {
                return;
            }
            try {
                // The parsed result is posted on the default EventBus, then the host activity
                // closes. Any exception, including bad JSON, is swallowed, and the activity then
                // stays open.
                WalletPayH5Data payH5Data = new Gson().fromJson(json, WalletPayH5Data.class);
                EventBus.getDefault().post(payH5Data);
                if (mActivity != null) {
                    mActivity.finish();
                }
            } catch (Exception e) {
            }
        }

        @JavascriptInterface
        public void payMethod(final String data) {
            if (!isTrustedPage()) {
                return;
            }
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // FastClickGuard is checked with a null view, so rapid repeated calls from the
                    // page are dropped.
                    if (FastClickGuard.isFastClickView(null)) {
                        return;
                    }
                    ZbbPayObject payObject = new Gson().fromJson(data, ZbbPayObject.class);
                    if (payObject != null) {
                        PayMethod payMethod = payObject.pay_method;
                        // The click source is set to WEB only when the parsed object has a pay
                        // method with a non-null list.
                        if (payMethod != null && payMethod.list != null) {
                            payObject.clickSource = ClickSource.WEB;
                        }
                    }
                    String url = mWebParameter != null ? mWebParameter.getUrl() : null;
                    // The dialog gets the page URL, the app id and note from WebParameter, and pay
                    // type 2.
                    new ZbbPayDialog.Builder(mActivity).setPayObject(payObject).setOrderStatusSource("web").setPageUrl(url)
                            .setAppId(mWebParameter.getAppId()).setPayType(2)
                            .setNote(mWebParameter.getFrom()).build().show();
                }
            });
        }

        @JavascriptInterface
        public void clientPayment(String params) {
            if (!isTrustedPage()) {
                return;
            }
            // The params string is not used. Passing pages only trigger the equipment payment
            // notification.
            EquipmentHelper.notifyPayment();
        }

        @JavascriptInterface
        public void openWechat(String text) {
            // Copies the text first, then launches the fixed package. Any exception from the
            // lookup or the launch shows the install prompt, and the clipboard already holds the
            // text by then.
            if (mActivity != null && !TextUtils.isEmpty(text)) {
                try {
                    ScreenUtils2.copyToClipboard(mActivity, text);
                    Intent launchIntent = mActivity.getPackageManager()
                            .getLaunchIntentForPackage("com.tencent.mm");
                    mActivity.startActivity(launchIntent);
                    ToastUtils.show(mActivity, "复制成功，正在跳转微信");
                } catch (Exception e) {
                    ToastUtils.show(mActivity, "请先安装微信");
                }
            }
        }

        @JavascriptInterface
        public void saveImage(final String url) {
            if (mActivity == null) {
                return;
            }

            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Stops with a toast when external storage is not mounted. Empty URLs and the
                    // text "undefined" in any letter case are ignored.
                    if (!StorageUtils.isExternalStorageMounted()) {
                        ToastUtils.show(App.getContext(), "SD卡未挂载，无法保存~");
                        return;
                    }
                    if (!TextUtils.isEmpty(url) && mActivity != null
                            && !url.toLowerCase().equals("undefined")) {
                        List<AndPermissionUtils.PermissionInfo> permissions = new ArrayList<>();
                        permissions.add(new AndPermissionUtils.PermissionInfo("android.permission.WRITE_EXTERNAL_STORAGE",
                                App.getContext().getString(R.string.permission_guide_name_storage)));
                        // Asks for write-storage permission with a usage explanation. A denial
                        // does nothing.
                        AndPermissionUtils.requestPermissions(mActivity, permissions,
                                "用于你在上传头像、发布图片评论、清除缓存或在使用过程中下载内容等功能",
                                new AndPermissionUtils.PermissionResultListener() {
                                    // When permission is granted, every "/small" substring is
                                    // removed before saving, so ".../small/a.jpg" becomes
                                    // ".../a.jpg".
                                    @Override
                                    public void onRequestPermissionSuccess() {
                                        // 保存原图
                                        String imageUrl = url.contains("/small") ? url.replace("/small", "") : url;
                                        ImageSaver.saveImage(App.getContext(), imageUrl);
                                    }

                                    @Override
                                    public void onRequestPermissionFailure(List<String> list, List<String> list1,
                                            List<String> list2) {

                                    }
                                });
                    }
                }
            });
        }

        @JavascriptInterface
        public void share(final String url, final String logo, final String title, final String description) {
            if (mActivity == null) {
                return;
            }

            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Opens the share dialog as share type 4 with the page's data. Statistics are
                    // tagged "webview".
                    ToolDialogFragment toolDialogFragment = new ToolDialogFragment();

                    toolDialogFragment.setSource("js_push");
                    toolDialogFragment.setShareData(4, logo, title, description, url);

                    StatisticsParams statisticsParams = new StatisticsParams()
                            .setSocialShareSta("webview", title, url, null, null,
                                    "webview");

                    toolDialogFragment.setStatisticsParams(statisticsParams);

                    toolDialogFragment.setShareState(new ToolDialogFragment.ShareState() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess() {
                            if (mWebView != null) {
                                // After a successful share, the page's global shareCallback() is
                                // invoked.
                                mWebView.loadUrl("javascript:shareCallback()");
                            }
                        }

                        @Override
                        public void onFailure() {

                        }

                        @Override
                        public void onCancel() {

                        }
                    });

                    // The dialog needs a FragmentManager, so it is shown only when the host is a
                    // BaseActivity. Otherwise the call has no effect.
                    if (mActivity instanceof BaseActivity) {
                        toolDialogFragment.show(((BaseActivity) mActivity).getSupportFragmentManager(), "tool");
                    }
                }
            });

        }

        @JavascriptInterface
        public void customShare(final String url, final String logo, final String title, final String description) {
            if (mActivity == null) {
                return;
            }

            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only stores the values for later getShare* calls. No dialog is shown.
                    mShareUrl = url;
                    mShareTitle = title;
                    mShareDescription = description;
                    mShareLogo = logo;
                }
            });
        }


        @JavascriptInterface
        public void shareImage(final String logo) {
            if (mActivity == null) {
                return;
            }

            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToolDialogFragment toolDialogFragment = new ToolDialogFragment();
                    toolDialogFragment.setSource("js_push");

                    // Image share uses type 7. The logo URL also serves as the statistics URL,
                    // with an empty title.
                    toolDialogFragment.setTypeAndImage(7, logo);

                    StatisticsParams statisticsParams = new StatisticsParams()
                            .setSocialShareSta("webview", "", logo, null, null,
                                    "webview");

                    toolDialogFragment.setStatisticsParams(statisticsParams);

                    toolDialogFragment.setShareState(new ToolDialogFragment.ShareState() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess() {
                            if (mWebView != null) {
                                mWebView.loadUrl("javascript:shareCallback()");
                            }
                        }

                        @Override
                        public void onFailure() {

                        }

                        @Override
                        public void onCancel() {

                        }
                    });

                    if (mActivity instanceof BaseActivity) {
                        toolDialogFragment.show(((BaseActivity) mActivity).getSupportFragmentManager(), "tool");
                    }
                }
            });

        }

        @JavascriptInterface
        public void feedback() {
            // Opens the feedback chat tagged with source "js_push" and from "webview".
            ChatActivity.open(mActivity,
                    new FeedbackParams.FeedbackParamsBuilder()
                            .setSource("js_push")
                            .setFrom("webview")
                            .create());
        }

        @JavascriptInterface
        public String getBaseRequestParams() {
            // Pages that fail isTrustedPage get an empty string. Others get the common request
            // parameters serialized as JSON.
            if (!isTrustedPage()) {
                return "";
            }
            return GsonUtils.toJson(BaseRequest.addRequestParams("", "", null));
        }

        @JavascriptInterface
        public boolean isLogin() {
            // Reports login status from the auth cookie. Any page can call it.
            return ConfigManager.hasAuthCookie();
        }

        /**
         * For a WebActivity host, the first visit from either of the two named entry sources is
         * recorded through saveEverFromCenter while the flag is 0. The returned JSON holds the
         * flag value read before saving. Other hosts get the JSON of an empty GameEntryFrom.
         */
        @JavascriptInterface

        public String getViewFrom() {
            GameEntryFrom viewFrom = new GameEntryFrom();
            if (mActivity instanceof WebActivity) {
                String from = ((WebActivity) mActivity).getFrom();
                int isEverCombine = ((WebActivity) mActivity).isEverFromCenterInGame();
                if (isEverCombine == 0 && (TextUtils.equals(
                        from, "左侧菜单")
                        || TextUtils.equals(from, "游戏中心"))) {
                    ((WebActivity) mActivity).saveEverFromCenter();
                }

                viewFrom.from_name = from;
                viewFrom.is_enter_center = isEverCombine;
            }

            return GsonUtils.toJson(viewFrom);
        }

        @JavascriptInterface
        public void enterCompetitionInfo(String params) {

        }
		}
    /**
     * Adds page URL tracking, status layout updates, the configured finish script and an error
     * page on top of MyWebViewClient's routing.
     */
    public class WebPageViewClient extends MyWebViewClient

    {
        public WebPageViewClient(boolean openNewActivity, boolean clearHistory, boolean isSimpleWeb, boolean isAddUrlHistory) {
            super(openNewActivity, clearHistory, isSimpleWeb, isAddUrlHistory);
        }

        public WebPageViewClient(boolean openNewActivity) {
            super(openNewActivity);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // mPageUrl is updated when each page starts, so bridge calls from the new page are
            // checked against its own URL.
            mPageUrl = url;
            WebPageView.this.onPageStarted(view);

            // 显示内容视图
            if (mLoadViewHelper != null) {
                // Clears any error view left by an earlier failed load.
                mLoadViewHelper.showContent();
            }

            if (mWebEventListener != null) {
                mWebEventListener.onPageStarted();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            WebPageView.this.onPageFinished(view);

            // The finish script from WebParameter is run after every finished load, not only the
            // first one.
            if (!TextUtils.isEmpty(mWebParameter.getFinishJs())) {
                if (mWebView != null) {
                    mWebView.loadUrl("javascript:" + mWebParameter.getFinishJs());
                }
            }

            if (mWebEventListener != null) {
                // Lets the host update back and forward controls from the WebView history.
                mWebEventListener.canGoBackForward(url, view.canGoBack(), view.canGoForward());
            }
        }

        /**
         * The error is logged first. On API 23 and above this overload returns, because the
         * request-based overload handles errors there. Below API 23, the error page is shown only
         * for local URLs or when there is no network.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Logger.error("web", "Code:" + errorCode + "  Description:" + description
                    + "failingUrl:" + failingUrl);

            /**
             * 6.0以上版本使用 onReceivedError(WebView, WebResourceRequest, WebResourceError)
             */
            if (Build.VERSION.SDK_INT >= 23) {
                return;
            }

            if (UrlParamParser.isLocal(failingUrl) || !NetworkUtils.hasNetwork(view.getContext())) {
                showErrorView(view);
            }
        }

        /**
         * 6.0以上页面加载失败
         */
        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(final WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);

            // Subresource failures are ignored. With no network the error page is shown. With a
            // network, only hosts accepted by isLocalHost get the error page, and other hosts keep
            // the WebView's own error handling.
            if (request.isForMainFrame()) {
                if (!NetworkUtils.hasNetwork(view.getContext())) {
                    showErrorView(view);
                } else {
                    if (null != request.getUrl() && !UrlParamParser.isLocalHost(request.getUrl().getHost())) {
                        // 非本站域名交由父类处理，不显示预定义的错误页面
                        super.onReceivedError(view, request, error);

                    } else {
                        showErrorView(view);
                    }

                }
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 非 http 链接尝试交给系统中能处理的应用打开
            if (mWebParameter.isSupportDeepLink() && WebPageView.isDeepLink(url)) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                if (WebPageView.deviceCanHandleIntent(mActivity, intent)) {
                    try {
                        handleDeeplinkIntent(url, intent);
                        mActivity.startActivity(intent);
                        return true;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                }
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        /**
         * 错误界面
         *
         * @param view
         */
        private void showErrorView(final WebView view) {
            // Retry prefers the stored html over the URL, so an html page reloads its markup. When
            // both are empty, retry does nothing.
            if (mLoadViewHelper != null) {
                mLoadViewHelper.showError(R.string.load_error, R.string.refresh_retry,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (null != mWebParameter) {
                                    if (!TextUtils.isEmpty(mWebParameter.getHtml())) {
                                        view.loadDataWithBaseURL(null, mWebParameter.getHtml(), "text/html", "utf-8", null);
                                    } else if (!TextUtils.isEmpty(mWebParameter.getUrl())) {
                                        view.loadUrl(mWebParameter.getUrl());
                                    }
                                }
                            }
                        });
            }
        }

    }

    @Override
    public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // Inside a DetailActivity, downloads go ahead only when hasNextTab() is true. Otherwise
        // the request is dropped silently.
        if (mActivity instanceof DetailActivity) {
            if (!((DetailActivity) mActivity).hasNextTab()) {
                return;
            }
        }
        // Shows the file name taken from the URL and the content length. The download starts only
        // when the dialog is confirmed.
        PlayDialogs.showDownloadTip(mActivity, BitmapUtils.getFileName(url), contentLength, new DialogInterface
                .OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                WebViewHelper.download(mActivity, url, mDownloadServiceHelper);
                ToastUtils.show(mActivity, "开始下载");
            }
        });
    }

    @Override
    public void progressChanged(int newProgress) {
        mProgressBar.setProgress(newProgress);
        // 100 hides the bar. Any later lower value shows it again, so a 100 followed by 10 goes
        // GONE and then VISIBLE.
        if (newProgress == 100) {
            mProgressBar.setVisibility(View.GONE);
        } else {
            if (mProgressBar.getVisibility() == View.GONE) {
                mProgressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        // The listener is called after each pull-to-refresh reload, once the statistics event is
        // reported.
        mListener = listener;
    }

    private OnRefreshListener mListener;


    @Override
    public void reloadUrl() {
        // With extra headers, the current URL is loaded again with those headers. Without them, a
        // plain reload is used.
        Map<String, String> extraHeaders = mWebParameter.getExtraHeaders();
        if (extraHeaders != null && !extraHeaders.isEmpty()) {
            mWebView.loadUrl(mWebView.getUrl(), extraHeaders);
        } else {
            mWebView.reload();
        }
    }

    /**
     * Called once at the end of initWebViewData, after the clients and bridge are attached.
     */
    public void webViewPageOperation() {
        if (!mWebParameter.isSupportRefresh()) {
            mSwipeRefreshLayout.setEnabled(false);
        }
        // A background colour of 0 means the WebView keeps its default background.
        if (mWebParameter.getBgColor() != 0)
            mWebView.setBackgroundColor(mWebParameter.getBgColor());

        if (isInitLoadUrlWhenStart) {
            // Html takes priority over URL. Extra headers are sent only on a URL load and only
            // when the map is non-empty.
            if (!TextUtils.isEmpty(mWebParameter.getHtml())) {
                mWebView.loadDataWithBaseURL(null, mWebParameter.getHtml(), "text/html", "utf-8", null);
            } else if (!TextUtils.isEmpty(mWebParameter.getUrl())) {
                Map<String, String> extraHeaders = mWebParameter.getExtraHeaders();
                if (extraHeaders != null && !extraHeaders.isEmpty()) {
                    mWebView.loadUrl(mWebParameter.getUrl(), extraHeaders);
                } else {
                    mWebView.loadUrl(mWebParameter.getUrl());
                }
            }
        }
        // The download listener and download service are set up even when the first load was
        // skipped.
        mWebView.setDownloadListener(this);
        mDownloadServiceHelper = new DownloadHelper(mActivity);
        mDownloadServiceHelper.doBindService();
    }

    public void initWebViewData(Activity activity, Fragment fragment, WebParameter webParameter,
                                SwipeRefreshLayout swipeRefreshLayout, WebView webView, ProgressBar progressBar, FrameLayout videoFullView, boolean isSimpleWeb) {
        // A non-null fragment takes precedence and supplies its activity. The passed activity is
        // used only when fragment is null.
        this.mActivity = fragment == null ? activity : fragment.getActivity();
        mWebParameter = webParameter;
        // A null WebParameter shows a toast and returns before any view is stored, so later calls
        // that use those fields cannot rely on them.
        if (null == mWebParameter) {
            ToastUtils.show(this.mActivity, "参数错误");
            return;
        }

        String url = mWebParameter.getUrl();
        if (!TextUtils.isEmpty(url) && UrlParamParser.isLocal(url)) {
            Map<String, String> paramMap = UrlParamParser.parseParams(url);
            // For a local URL, pullrefresh overrides the refresh setting: "pullrefresh=1" enables
            // it. The night flag is then appended as 1 or 0 from the night-mode setting, and the
            // URL is written back.
            if (paramMap.containsKey(EXTRA_PULL_REFRESH)) {
                webParameter.setSupportRefresh(EXTRA_CAN_REFRESH.equals(paramMap.get(EXTRA_PULL_REFRESH)));
            }
            final Map<String, Object> params = new HashMap<>();
            params.put("night", LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", false) ? 1 : 0);
            url = UrlUtils.appendParams(url, params);
            mWebParameter.setUrl(url);
        }

        this.mSwipeRefreshLayout = swipeRefreshLayout;
        this.mSwipeRefreshLayout.setColorSchemeColors(ThemeResolver.getThemeColor(mActivity, R.attr.primary_color_f44236_ac3830));
        this.mSwipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        this.mSwipeRefreshLayout.setOnRefreshListener(this);
        // The refresh gesture fires after a 100 px pull, and the spinner settles at 200 px.
        this.mSwipeRefreshLayout.setDistanceToTriggerSync(100);
        this.mSwipeRefreshLayout.setProgressViewEndTarget(false, 200);

        this.mProgressBar = progressBar;
        this.mVideoFullView = videoFullView;
        this.mWebView = webView;

        mLoadViewHelper = new StatusLayoutManager(this.mSwipeRefreshLayout);
        WebViewHelper.BuilderSettings builderSettings = new WebViewHelper.BuilderSettings().setSupportMultipleWindows(true)
                .setSupportZoom(mWebParameter.isSupportZoom())
                .setAppCacheEnabled(mWebParameter.isSupportCache())
                .setUseragent(mWebParameter.getUserAgent())
                .setUrl(mWebParameter.getUrl())
                .setCacheMode(mWebParameter.getCacheMode());

        WebViewHelper.initWebViewSettings(mWebView, builderSettings, true);
        // clearHistory is always false. The method's isSimpleWeb argument fills the client's last
        // flag, while the simple-web flag comes from WebParameter.
        this.mWebView.setWebViewClient(new WebPageViewClient(mWebParameter.isOpenNewActivity(), false,
                mWebParameter.isSimpleWeb(), isSimpleWeb));

        // The chrome client is built on the fragment when there is one, otherwise on the activity.
        if (fragment != null) {
            mWebChromeClient = new MyWebChromeClient(fragment, this);
        } else {
            mWebChromeClient = new MyWebChromeClient(mActivity, this);
        }
        mWebView.setWebChromeClient(mWebChromeClient);
        mWebChromeClient.setAllowPermissionRequest(mWebParameter.isAllowPermissionRequest());
        // js交互
        mWebView.addJavascriptInterface(new JSWebAct(), "zhibo8Act");

        // 同步 cookie
        syncWebCookieApi19();
        // Clients, bridge and cookies are all in place before this first load, so the first page
        // can already call the bridge.
        webViewPageOperation();

        initLongClickOperation();
    }

    @Override
    public void setWebEventListener(WebEventListener webEventListener) {
        this.mWebEventListener = webEventListener;
    }

    @Override
    public WebEventListener getWebEventListener() {
        return mWebEventListener;
    }

    // 显示网页
    @Override
    public void showWebView() {
        mWebView.setVisibility(View.VISIBLE);
    }

    // 隐藏网页
    @Override
    public void hindWebView() {
        mWebView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void fullViewAddView(View view) {
        // Each call creates a new FullscreenHolder on the window's decor view and replaces the
        // holder given to initWebViewData. The show and hide methods act on this latest holder.
        FrameLayout decor = (FrameLayout) mActivity.getWindow().getDecorView();
        mVideoFullView = new FullscreenHolder(mActivity);
        mVideoFullView.addView(view);
        decor.addView(mVideoFullView);
    }

    @Override
    public void showVideoFullView() {
        mVideoFullView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hindVideoFullView() {
        mVideoFullView.setVisibility(View.GONE);
    }

    @Override
    public FrameLayout getVideoFullView() {
        return mVideoFullView;
    }

    @Override
    public void onWebActivityCreate(Activity mActivity, WebParameter webParameter,
                                    SwipeRefreshLayout swipeRefreshLayout, WebView webView, ProgressBar progressBar, FrameLayout videoFullView, boolean isSimpleWeb) {
        // Activity hosts pass a null fragment, so the activity given here becomes the host.
        initWebViewData(mActivity, null, webParameter, swipeRefreshLayout, webView,
                progressBar, videoFullView, isSimpleWeb);
    }

    @Override
    public void onWebFragmentCreate(Fragment fragment, WebParameter webParameter,
                                    SwipeRefreshLayout swipeRefreshLayout, WebView webView, ProgressBar progressBar, FrameLayout videoFullView) {
        // Fragment hosts always pass false for the client's last flag.
        initWebViewData(null, fragment, webParameter, swipeRefreshLayout, webView,
                progressBar, videoFullView, false);
    }

    /**
     * Android 5.0 以下手动将本地保存的 cookie 同步到 WebView 中。
     */
    private void syncWebCookieApi19() {
        // Runs only below API 21. Each stored cookie is decoded, entries that fail to decode are
        // skipped, and only the name=value pair is set on the page URL, without domain, path or
        // expiry. The sync runs after each write.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieManager cookieManager = CookieManager.getInstance();
            if (cookieManager != null) {
                cookieManager.setAcceptCookie(true);
                String url = WEB_URL_COOKIE;
                if (mWebParameter != null && !TextUtils.isEmpty(mWebParameter.getUrl())) {
                    url = mWebParameter.getUrl();
                }
                if (mWebParameter != null && !TextUtils.isEmpty(mWebParameter.getUrl())) {
                    Map<String, ?> cookiesMap = LocalStorageProvider.cookieStorage().getAll();
                    for (Map.Entry<String, ?> cookiesEntry : cookiesMap.entrySet()) {
                        String cookieString = (String) cookiesEntry.getValue();
                        Cookie2 cookie2 = new SerializableCookie().decode(cookieString);
                        if (cookie2 != null) {
                            cookieManager.setCookie(url, cookie2.name() + "=" + cookie2.value());
                            CookieSyncManager.getInstance().sync();
                        }
                    }

                }

            }

        }
    }

    // web中onActivityResult回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The request code selects the pre-5.0 or 5.0+ file chooser callback on the chrome client.
        // Other codes are ignored.
        if (requestCode == MyWebChromeClient.FILECHOOSER_RESULTCODE && null != mWebChromeClient) {
            mWebChromeClient.mUploadMessage(intent, resultCode);
        } else if (requestCode == MyWebChromeClient.FILECHOOSER_RESULTCODE_FOR_ANDROID_5 && null != mWebChromeClient) {
            mWebChromeClient.mUploadMessageForAndroid5(intent, resultCode);
        }
    }

    // web刷新
    @Override
    public void onWebRefresh() {
        if (null != mWebView) {
            // Html pages are rendered again from the stored markup. URL pages go through
            // reloadUrl, so extra headers are sent again.
            if (!TextUtils.isEmpty(mWebParameter.getHtml())) {
                mWebView.loadDataWithBaseURL(null, mWebParameter.getHtml(), "text/html", "utf-8", null);
            } else {
                reloadUrl();
            }
        }
    }

    // web返回
    @Override
    public void onWebGoBack() {
        if (null != mWebView && mWebView.canGoBack()) {
            mWebView.goBack();
        }
    }

    // web前进
    @Override
    public void onWebGoForward() {
        if (null != mWebView && mWebView.canGoForward()) {
            mWebView.goForward();
        }
    }

    // 主要还是view销毁时调用。
    @Override
    public void onWebDestroy() {
        /**
         * 在页面销毁的时候回收掉webview
         */
        WebViewHelper.destroyWebView(mWebView);
        // The field is cleared after destruction. Methods that check mWebView for null then do
        // nothing, while methods without that check must not be called afterwards.
        mWebView = null;
        if (mDownloadServiceHelper != null) {
            mDownloadServiceHelper.release();
        }

        if (call != null && !call.isCanceled()) {
            call.cancel();
            call = null;
        }
    }

    // 网页下拉刷新
    @Override
    public void onRefresh() {
        // Skipped for pages with no URL and after destruction. Otherwise it reloads, records a
        // statistics event, then notifies the host listener. onPageFinished stops the spinner.
        if (TextUtils.isEmpty(mWebParameter.getUrl()) || mWebView == null) {
            return;
        }
        reloadUrl();
        refreshStatistics();
        if (mListener != null) {
            mListener.onRefresh();
        }
    }

    private void refreshStatistics() {
        // Reports a pull-to-refresh event for web inner pages with source "webview".
        StatisticsReporter.onEvent("事件",
                "内页下拉刷新", new StatisticsParams("", "webview", ""));
    }

    // 页面开始、结束加载
    @Override
    public void onPageStarted(WebView webView) {

    }

    @Override
    public void onPageFinished(WebView webView) {
        // Stops the pull-to-refresh spinner once any page load finishes.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    // 返回键：先退出全屏视频，再回退网页
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first leaves fullscreen video, then goes back in history. Returning false lets the
        // host handle the key, for example by closing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebChromeClient != null && mWebChromeClient.inCustomView()) {
                hideCustomView();
                return true;
            } else if (null != mWebView && mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            }

        }
        return false;
    }

    @Override
    public void setInitUrlDataWhenOnCreate(boolean isInit) {
        isInitLoadUrlWhenStart = isInit;
    }

    public void hideCustomView() {
        mWebChromeClient.onHideCustomView();
        // Leaving fullscreen video also forces the activity back to portrait.
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }


    private void showPersonalRecCloseCheckDialog() {
        // The negative button confirms turning the feature off. The positive button only dismisses
        // the dialog, leaving the switch unchanged.
        ZBUIBaseDialog dialog = DialogFactory.getInstance()
                                             .createTextDialog(mActivity)
                                             .setContentGravity(Gravity.CENTER)
                                             .setContentSize(15)
                                             .setNegativeSize(15)
                                             .setPositiveSize(15)
                                             .setTitleVisible(false)
                                             .setContentText(PersonalRecTipHelper.getClosePopTip())
                                             .setNegativeText("坚持关闭")
                                             .setPositiveText("取消")
                                             .setOnBaseDialogClickListener(new OnBaseDialogClickAdapter() {
                                                 @Override
                                                 public void onClickNegative(ZBUIBaseDialog dialog, View v) {
                                                     onPersonalRecSwitchChange(false);
                                                     dialog.dismiss();
                                                 }

                                                 @Override
                                                 public void onClickPositive(ZBUIBaseDialog dialog, View v) {
                                                     dialog.dismiss();
                                                 }
                                             })
                                             .create();
        dialog.show();
    }

    /**
     * Host callback fired by onRefresh after the pull-to-refresh reload.
     */
    public interface OnRefreshListener
    {
        void onRefresh();
    }

    /**
     * Receives the style forwarded from the page's Zhibo8WebGameStyle bridge call on the UI
     * thread. It stays null until the host sets it.
     */
    private WebGameStyleListener webGameStyleListener;

    @Override
    public void setWebGameStyleListener(WebGameStyleListener webGameStyleListener) {
        this.webGameStyleListener = webGameStyleListener;
    }
}
