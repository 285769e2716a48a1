/*
 * Wires a detail page's WebView and RecyclerView, both taken from the host, to the rest of the
 * page. The constructor calls initWebView, which reads the views from the host once, sets up the
 * WebView (stored font size, the page and chrome clients, the JavaScript bridges) and builds the
 * gallery loader. Bridge callbacks and text-selection actions are posted to the host's handler and
 * lead to tracking, navigation, playback, reports or scroll restore. Scroll positions are saved
 * and restored per detail URL, web offsets in ReadProgressStore2 and list positions in
 * ReadProgressStore. Every method first asks PatchProxy whether a replacement handles the call,
 * and returns early when it does.
 */
package com.valrilio.az.ui.contollers.detail.content;

import com.valrilio.az.ui.contollers.detail.params.ManagerLocator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.net.detail.NewsDetailDataSource;
import com.valrilio.az.entries.BaseMsg;
import com.valrilio.az.entries.ZhiboStream;
import com.valrilio.az.entries.detail.GalleryInfo;
import com.valrilio.az.entries.feedback.FeedBackLinkEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.push.notice.PushManager;
import com.valrilio.az.socialize.exception.SocialError;
import com.valrilio.az.socialize.listener.impl.SimpleShareListener;
import com.valrilio.az.socialize.manager.SocialShareManager;
import com.valrilio.az.socialize.model.ShareObj;
import com.valrilio.az.ui.contollers.common.base.AppConstants;
import com.valrilio.az.ui.contollers.common.webview.MyWebViewClient;
import com.valrilio.az.ui.contollers.common.webview.WebViewExceptionHandler;
import com.valrilio.az.ui.contollers.common.webview.WebViewHelper;
import com.valrilio.az.ui.contollers.detail.ReadProgressStore;
import com.valrilio.az.ui.contollers.detail.ReadProgressStore2;
import com.valrilio.az.ui.contollers.detail.manager.DetailTabController;
import com.valrilio.az.ui.contollers.play.control.method.webview.PlayActivity;
import com.valrilio.az.ui.contollers.play.control.method.webview.PlayParameter;
import com.valrilio.az.ui.contollers.search.SearchActivity;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.detailscrollview.ui.ActionSelectListener;
import com.valrilio.az.ui.views.imagebrowser.ImageBrowserActvity;
import com.valrilio.az.ui.views.news.v2.Zhibo8DetailWebView;
import com.valrilio.az.ui.views.news.v2.Zhibo8NewsWrapperRecycleView;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.EventTracker;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.PageNavigator;
import com.valrilio.app.utils.WebGalleryLoader;
import com.valrilio.az.utils.notch.NotchLayoutHelper;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.az.utils.image.open.ImageOpener;
import com.valrilio.az.utils.image.open.JSWebOpenImage;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import org.json.JSONObject;

import java.lang.reflect.Type;

import okhttp3.Call;

public class NewsContentWebViewManager {
    /**
     * Shared by every PatchProxy.proxy call in this class; each anonymous class declares its own
     * field of the same name, which shadows this one inside it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * reportWrongWord refuses a selection longer than this: 15 characters go on to the dialog, 16
     * only show a toast.
     */
    private static final int MAX_REPORT_LENGTH = 15;
    /**
     * Compared with TextUtils.equals against the action string that comes from the selection menu;
     * an action matching none of the three constants does nothing.
     */
    private static final String REPORT_ACTION = "举报错别字";
    private static final String SEARCH_ACTION = "搜索";
    private static final String COPY_ACTION = "复制";
    /**
     * open uses these suffixes only to pick a tracking event. endsWith is case-sensitive, so
     * "a.JPG" matches none of them, logs nothing, and still opens.
     */
    public static final String JPG_SUFFIX = ".jpg";
    public static final String GIF_SUFFIX = ".gif";
    public static final String PNG_SUFFIX = ".png";


    /**
     * Stays null when the host has no WebView at construction time, because initWebView then
     * returns before assigning it.
     */
    private Zhibo8DetailWebView webView;

    private final DetailFragmentHost host;

    /**
     * Assigned before the WebView null check, so list scroll saving still works when there is no
     * WebView.
     */
    private Zhibo8NewsWrapperRecycleView listView;

    /**
     * Created only in initWebView, after the WebView check; setVideoFullViewVisible, setScreenLock
     * and openGallery call it without a null check, while the bridge callbacks do check it.
     */
    private WebGalleryLoader fullScreenHelper;

    /**
     * The host must already hold its views, because initWebView reads them once here and never
     * reads them again.
     */
    public NewsContentWebViewManager(@NonNull DetailFragmentHost host) {
        this.host = host;
        initWebView();
    }

    /**
     * Field initializers run before the constructor body, so this client and chromeClient already
     * exist when initWebView installs them.
     */
    private final MyWebViewClient webViewClient = new MyWebViewClient(true, true) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onPageFinished(WebView view, String url) {
            // PatchProxy receives the arguments, the receiver, the redirect field, a static flag
            // (false here, true in the static methods), a per-method id and the argument and
            // return types; when isSupported is true the call was handled and the body is skipped.
            if (PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 12836, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onPageFinished(view, url);
            // Runs after the base client has finished its own handling, so the host reacts to a
            // page whose load has fully completed.
            host.reloadPage();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (PatchProxy.proxy(new Object[]{view, url, favicon}, this, changeQuickRedirect, false, 12835, new Class[]{WebView.class, String.class, Bitmap.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (PatchProxy.proxy(new Object[]{view, request, error}, this, changeQuickRedirect, false, 12838, new Class[]{WebView.class, WebResourceRequest.class, WebResourceError.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onReceivedError(view, request, error);
            StatisticsParams params = new StatisticsParams();
            // The log text comes from getErrorMsg (URL, error code, description) and is tagged
            // "webview_received_error" before it is posted to the exception handler.
            params.setLog(getErrorMsg(request, error), "webview_received_error");
            WebViewExceptionHandler.postWebViewException(params);
        }

        @Override
        public boolean openLocalPage(Context context, String linkUrl) {
            // For methods that return a value, the proxy result is cast and returned in place of
            // the body's own result.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, linkUrl}, this, changeQuickRedirect, false, 12837, new Class[]{Context.class, String.class}, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
            EventTracker.onEvent(context, "click_detail_news_link");
            // When the tab controller says the link is an already visible tab, returning true
            // consumes the link without opening a page; otherwise the base client opens it with
            // the news page as the source label.
            DetailTabController detailManager = ManagerLocator.findTabController(host.getDetailActivity());
            if (detailManager != null && detailManager.isTabVisible(linkUrl)) {
                return true;
            }
            return super.openLocalPage(context, linkUrl, "新闻内页");
        }
    };

    private final WebChromeClient chromeClient = new WebChromeClient() {
        public static ChangeQuickRedirect changeQuickRedirect;

        // While a custom view is showing, fullscreenView is non-null; it is the only flag used to
        // tell the show and hide paths whether a video is fullscreen.
        private View fullscreenView;
        private CustomViewCallback fullscreenCallback;
        private ImageButton closeButton;

        @Override
        public void onHideCustomView() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12840, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Hiding when nothing is shown does nothing, so hideFullscreenVideo can be called
            // whether or not a video is fullscreen.
            if (fullscreenView == null) {
                return;
            }
            // The order is: detach the video and close button, return to portrait, clear the
            // state, then tell WebView through the callback. setWebLoading(true) undoes the
            // setWebLoading(false) in onShowCustomView.
            host.getVideoFullView().removeView(fullscreenView);
            host.getVideoFullView().removeView(closeButton);
            host.getDetailActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            fullscreenView.setVisibility(View.GONE);
            fullscreenView = null;
            closeButton = null;
            fullscreenCallback.onCustomViewHidden();
            host.setWebLoading(true);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            if (PatchProxy.proxy(new Object[]{view, callback}, this, changeQuickRedirect, false, 12839, new Class[]{View.class, CustomViewCallback.class}, Void.TYPE).isSupported) {
                return;
            }
            // Landscape is requested before the duplicate check, so a second show while one is
            // active still sets landscape but rejects the new view at once through its own
            // callback.
            host.getDetailActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            if (fullscreenView != null) {
                callback.onCustomViewHidden();
                return;
            }
            // A fresh transparent close button is built for every show and dropped again on hide.
            closeButton = new ImageButton(host.getDetailActivity());
            closeButton.setBackgroundColor(ContextCompat.getColor(App.getContext(), R.color.color_00000000));
            closeButton.setImageDrawable(ContextCompat.getDrawable(App.getContext(), R.drawable.actionbar_back_ic));
            closeButton.setOnClickListener(new ExitClickListener());
            view.setBackgroundColor(Color.BLACK);
            host.getVideoFullView().addView(view);
            host.getVideoFullView().addView(closeButton);
            // Layout params are read only after addView, since the container assigns them on add;
            // the cast expects the video container to give margin-capable params.
            final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) closeButton.getLayoutParams();
            // The button is 50 by 80 dp, and its left margin equals the notch height so it sits
            // clear of a display cutout.
            params.width = ScreenUtils2.dpToPx(App.getContext(), 50);
            params.height = ScreenUtils2.dpToPx(App.getContext(), 80);
            params.leftMargin = NotchLayoutHelper.getNotchHeight(App.getContext());
            closeButton.setLayoutParams(params);
            fullscreenView = view;
            fullscreenCallback = callback;

            host.setWebLoading(false);
        }

        // Calls the enclosing chrome client's onHideCustomView, so the button runs the same
        // teardown as a hide requested by the page.
        public class ExitClickListener implements View.OnClickListener {
            public static ChangeQuickRedirect changeQuickRedirect;

            ExitClickListener() {}

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12841, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                onHideCustomView();
            }
        }
    };

    @NonNull
    private JSWebOpenImage createImageBridge() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12810, new Class[0], JSWebOpenImage.class);
        if (proxyResult.isSupported) {
            return (JSWebOpenImage) proxyResult.result;
        }
        return new JSWebOpenImage(webView) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @JavascriptInterface
            public void Zhibo8LoadImageAction(String imageUrl, String showImgUrl, boolean showBigImg) {
                if (PatchProxy.proxy(new Object[]{imageUrl, showImgUrl, new Byte(showBigImg ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 12843, new Class[]{String.class, String.class, boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (fullScreenHelper != null) {
                    fullScreenHelper.loadFullImage(imageUrl);
                }
            }

            @Override
            public void open(String url, String showUrl) {
                if (PatchProxy.proxy(new Object[]{url, showUrl}, this, changeQuickRedirect, false, 12842, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The event depends on suffix and fullscreen state: "x.gif" with the host
                // fullscreen logs click_detail_news_gif, otherwise click_detail_news_gif_load; jpg
                // and png follow the same pattern with the pic events.
                if (url.endsWith(GIF_SUFFIX)) {
                    EventTracker.onEvent(App.getContext(), host.isFullScreen() ? "click_detail_news_gif" : "click_detail_news_gif_load");
                } else if (url.endsWith(JPG_SUFFIX) || url.endsWith(PNG_SUFFIX)) {
                    EventTracker.onEvent(App.getContext(), host.isFullScreen() ? "click_detail_news_pic" : "click_detail_news_pic_load");
                }
                // A showUrl that ImageOpener does not treat as native goes to the base bridge; a
                // native one opens the image browser on the news gallery at this url, and nothing
                // opens when the host has no data loader.
                if (!ImageOpener.isNativeType(showUrl)) {
                    super.open(url, showUrl);
                } else {
                    NewsDetailDataSource loader = host.getDataLoader();
                    if (loader != null) {
                        ImageBrowserActvity.open(host.getActivity(), loader.getNewsInfo().getGallery_info(), url);
                    }
                }
            }
        };
    }


    /**
     * Order matters: the clients are set before webView.init(), the selection listener needs
     * webView already assigned, and the bridges are added last.
     */
    private void initWebView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12809, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Zhibo8DetailWebView detailWebView = host.getWebView();
        listView = host.getRecycleView();
        // Without a WebView, everything below is skipped: webView and fullScreenHelper stay null
        // and no bridge is registered.
        if (detailWebView == null) {
            return;
        }
        webView = detailWebView;
        fullScreenHelper = new WebGalleryLoader(host.getActivity(), webView);
        // The stored news font size is used, with 18 when no value has been saved.
        int fontSize = LocalStorageProvider.settingsStorage().get("detail_int_news_fontsize", 18);
        webView.getSettings().setDefaultFontSize(fontSize);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(chromeClient);
        webView.init();
        bindActionSelectListener();
        WebViewHelper.initWebViewSettings(webView);
        // The image bridge is exposed under one name, and this manager is exposed under five
        // names, so each of its @JavascriptInterface methods can be called through any of those
        // five names.
        webView.addJavascriptInterface(createImageBridge(), "zhibo8OpenImage");
        webView.addJavascriptInterface(this, "zhibo8OpenNewsSpeech");
        webView.addJavascriptInterface(this, "zhibo8Act");
        webView.addJavascriptInterface(this, "zhibo8NewsMedia");
        webView.addJavascriptInterface(this, "zibo8NewsVideo");
        webView.addJavascriptInterface(this, "zhibo8Signal");
    }

    /**
     * Reads the offset saved by saveWebScroll for this detail URL; 0, which also covers a missing
     * record if the store returns 0, leaves the page where it is. Nothing is restored while a
     * video is playing.
     */
    private void restoreWebScroll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12815, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (webView == null || host.getParam() == null || host.isVideoPlaying()) {
            return;
        }
        int scrollY = ReadProgressStore2.getInstance().getProgress(host.getParam().getDetailUrl());
        if (scrollY > 0) {
            webView.scrollTo(0, scrollY);
        }
    }

    /**
     * At the top the record is removed, so a later restore does nothing. Otherwise it stores
     * "position:top"; with item 3 first visible and its top at -120 px the value is "3:-120",
     * which restoreListScroll parses back.
     */
    private void saveListScroll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12818, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (host.getParam() == null || host.isVideoPlaying() || listView == null) {
            return;
        }
        if (listView.isAtTop()) {
            ReadProgressStore.getInstance().removeProgress(host.getParam().getDetailUrl());
            return;
        }
        LinearLayoutManager llm = (LinearLayoutManager) listView.getLayoutManager();
        int firstVisiblePosition = llm.findFirstVisibleItemPosition();
        View itemView = llm.findViewByPosition(firstVisiblePosition);
        // This assumes the first visible position has a laid-out view in the layout manager.
        int top = itemView.getTop();
        String progress = firstVisiblePosition + ":" + top;
        ReadProgressStore.getInstance().putProgress(host.getParam().getDetailUrl(), progress);
    }

    /**
     * Stores the WebView's vertical offset for the detail URL, or removes the record when the
     * scroll view is missing or at its top. Like the list save, it is skipped while a video plays,
     * so existing records are kept.
     */
    private void saveWebScroll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12816, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (host.getParam() == null || host.isVideoPlaying() || webView == null) {
            return;
        }
        if (host.getDetailScrollView() == null || host.getDetailScrollView().isAtTop() || webView == null) {
            ReadProgressStore2.getInstance().removeProgress(host.getParam().getDetailUrl());
            return;
        }
        int scrollY = webView.getScrollY();
        ReadProgressStore2.getInstance().putProgress(host.getParam().getDetailUrl(), scrollY);
    }

    /**
     * The selection listener only posts work to the host handler; the action is handled later on
     * that handler's thread, not inside the WebView callback.
     */
    private void bindActionSelectListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12811, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        webView.setActionSelectListener(new ActionSelectListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(final String action, final String content) {
                if (PatchProxy.proxy(new Object[]{action, content}, this, changeQuickRedirect, false, 12844, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                host.getHandler().post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12845, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        if (TextUtils.equals(action, REPORT_ACTION)) {
                            reportWrongWord(content);
                        } else if (TextUtils.equals(action, SEARCH_ACTION)) {
                            openSearch(content);
                        } else if (TextUtils.equals(action, COPY_ACTION)) {
                            copyText(content);
                        }
                    }
                });
            }
        });
    }

    /**
     * Logs the search with the detail URL and the selected text, then opens the search screen with
     * the text in the "search_text" extra. host.getParam() must be non-null here.
     */
    public void openSearch(String searchText) {
        if (PatchProxy.proxy(new Object[]{searchText}, this, changeQuickRedirect, false, 12813, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        StatisticsParams statisticsParams = new StatisticsParams().setUrl(host.getParam().getDetailUrl()).setContent(searchText);
        StatisticsReporter.trackEvent("新闻内页", "长按点击搜索", statisticsParams);
        Intent intent = new Intent(host.getActivity(), SearchActivity.class);
        intent.putExtra("search_text", searchText);
        host.getActivity().startActivity(intent);
    }

    public void reportWrongWord(final String searchText) {
        if (PatchProxy.proxy(new Object[]{searchText}, this, changeQuickRedirect, false, 12812, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Tracking runs before the checks, so empty or over-long selections are logged even though
        // no dialog appears.
        StatisticsParams statisticsParams = new StatisticsParams().setUrl(host.getParam().getDetailUrl()).setContent(searchText);
        StatisticsReporter.trackEvent("新闻内页", "长按点击举报", statisticsParams);
        if (TextUtils.isEmpty(searchText)) {
            return;
        }
        if (searchText.length() > MAX_REPORT_LENGTH) {
            ToastUtils.show(App.getContext(), "选择字数过多,最多15字");
            return;
        }
        // Only the positive button sends the report; the request is kept in feedbackCall so
        // cancelFeedbackRequest can stop it.
        AlertDialog.Builder builder = new AlertDialog.Builder(host.getDetailActivity());
        builder.setMessage("举报\"" + searchText + "\"为错别字?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 12847, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Title, link and label come from the share view's feedback data; the rest
                // identifies the app install and marks this as a wrong-word report.
                FeedBackLinkEntity shareData = host.getShareView().getFeedBackData();
                feedbackCall = HttpClientProvider.newFormRequest()
                        .url("http://feedback.example/api/feedback/add")
                        .addParam("type", "1")
                        .addParam("pushid", PushManager.getInstance().getRegistrationId())
                        .addParam("pushserver", PushManager.getVendor())
                        .addParam("channel", ConfigManager.getChannel())
                        .addParam("version_name", AppConstants.VERSION_NAME)
                        .addParam("package_name", App.getContext().getPackageName())
                        .addParam("c_title", shareData.title)
                        .addParam("c_url", shareData.link_url)
                        .addParam("c_lable", shareData.label)
                        .addParam("is_report", "1")
                        .addParam("report_type", "wrong_word")
                        .addParam("content", searchText)
                        .enqueue(new GsonCallback<BaseMsg>() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onSuccess(int statusCode, BaseMsg baseMsg) throws Exception {
                                if (PatchProxy.proxy(new Object[]{new Integer(statusCode), baseMsg}, this, changeQuickRedirect, false, 12848, new Class[]{Integer.TYPE, BaseMsg.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // A null body counts as a failure; status false shows the server
                                // message only when it is non-empty and otherwise stays silent.
                                if (baseMsg == null) {
                                    ToastUtils.show(App.getContext(), "举报发送失败");
                                    return;
                                }
                                if (baseMsg.status) {
                                    ToastUtils.show(App.getContext(), "举报成功");
                                } else {
                                    if (!TextUtils.isEmpty(baseMsg.msg)) {
                                        ToastUtils.show(App.getContext(), baseMsg.msg);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Throwable t) {
                                if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 12849, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // Transport failures always show the generic failure toast.
                                ToastUtils.show(App.getContext(), "举报发送失败");
                            }
                        });
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 12846, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Logs the copy action, puts the text on the clipboard and confirms with a toast; as in the
     * other selection actions, host.getParam() must be non-null.
     */
    public void copyText(String searchText) {
        if (PatchProxy.proxy(new Object[]{searchText}, this, changeQuickRedirect, false, 12814, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        StatisticsParams statisticsParams = new StatisticsParams().setUrl(host.getParam().getDetailUrl()).setContent(searchText);
        StatisticsReporter.trackEvent("新闻内页", "长按点击复制", statisticsParams);
        ScreenUtils2.copyToClipboard(App.getContext(), searchText);
        ToastUtils.show(App.getContext(), "复制成功");
    }

    @JavascriptInterface
    public void toggle(boolean showAction) {
    }

    /**
     * Returns only when both values are empty; otherwise linkUrl and mediaId go to PageNavigator
     * with the host's "from" value.
     */
    @JavascriptInterface
    public void clickMedia(String mediaId, String linkUrl) {
        if (PatchProxy.proxy(new Object[]{mediaId, linkUrl}, this, changeQuickRedirect, false, 12821, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(mediaId) && TextUtils.isEmpty(linkUrl)) {
            return;
        }
        PageNavigator.openPage(host.getActivity(), linkUrl, "mobile", mediaId, null, 4, 258, host.getDetailActivity().getFrom());
    }

    /**
     * The page signals an attention click, and the host hides its video in response.
     */
    @JavascriptInterface
    public void clickAttention() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12822, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        host.hideVideo();
    }

    /**
     * Single-argument form: linkUrl is passed in the slot that the two-argument clickMedia fills
     * with mediaId, and the URL slot is null.
     */
    @JavascriptInterface
    public void clickMedia(String linkUrl) {
        if (PatchProxy.proxy(new Object[]{linkUrl}, this, changeQuickRedirect, false, 12820, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(linkUrl)) {
            return;
        }
        PageNavigator.openPage(host.getActivity(), null, "mobile", linkUrl, null, 4, 258, host.getDetailActivity().getFrom());
    }

    /**
     * Called on the bridge thread; the values are posted so host.updateProgress runs on the host
     * handler's thread.
     */
    @JavascriptInterface
    public void loadVideoJsSuccess(final float progress, final String url) {
        if (PatchProxy.proxy(new Object[]{new Float(progress), url}, this, changeQuickRedirect, false, 12823, new Class[]{Float.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        host.getHandler().post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12850, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                host.updateProgress(progress, url);
            }
        });
    }

    @JavascriptInterface
    public void openBrowser(final String linkUrl) {
        if (PatchProxy.proxy(new Object[]{linkUrl}, this, changeQuickRedirect, false, 12825, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(linkUrl) || host == null || host.getHandler() == null) {
            return;
        }
        host.getHandler().post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12854, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Any exception from parsing or from starting playback is caught, so a malformed
                // payload opens nothing and reports nothing.
                try {
                    Type type = new TypeToken<ZhiboStream>() {
                    }.getType();
                    ZhiboStream stream = GsonUtils.fromJson(linkUrl, type);
                    playStream(stream);
                } catch (Exception e) {
                }
            }
        });
    }

    @JavascriptInterface
    public void loadSuccess(int channelId, int articleId) {
        if (PatchProxy.proxy(new Object[]{new Integer(channelId), new Integer(articleId)}, this, changeQuickRedirect, false, 12819, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        host.getHandler().post(new Runnable() {
            @Override
            public void run() {
                restoreWebScroll();
                if (fullScreenHelper != null) {
                    fullScreenHelper.pauseLoading();
                }
            }
        });
    }

    /**
     * 唤起微信小程序
     */
    @JavascriptInterface
    public void launchWXMiniProgram(final String id, final String path, final String miniState) {
        if (PatchProxy.proxy(new Object[]{id, path, miniState}, this, changeQuickRedirect, false, 12824, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Nothing happens without a detail activity or with an empty id; the share call runs on
        // the activity's UI thread.
        if (host.getDetailActivity() == null) {
            return;
        }
        if (!TextUtils.isEmpty(id)) {
            host.getDetailActivity().runOnUiThread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12851, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // miniState falls back to 0 when it is null or not an integer: "2" gives 2,
                    // "x" gives 0.
                    int state = 0;
                    try {
                        state = Integer.parseInt(miniState);
                    } catch (Exception ignore) {
                    }
                    // The result is reported only through a success or failure toast on the detail
                    // activity.
                    SocialShareManager.share(host.getDetailActivity(), 55, ShareObj.buildOpenMiniProgramObj(null, id, path, state), new SimpleShareListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onSuccess() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12852, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            ToastUtils.show(host.getDetailActivity(), "唤起小程序成功");
                        }

                        @Override
                        public void onFailure(SocialError error) {
                            if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 12853, new Class[]{SocialError.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            ToastUtils.show(host.getDetailActivity(), "唤起小程序失败");
                        }
                    });
                }
            });
        }
    }

    /**
     * The parameter shadows the listView field. A value such as "3:-120" scrolls item 3 so its top
     * sits 120 px above the list top; anything without exactly one colon, such as "3" or "1:2:3",
     * is ignored.
     */
    public void restoreListScroll(RecyclerView listView) {
        if (PatchProxy.proxy(new Object[]{listView}, this, changeQuickRedirect, false, 12817, new Class[]{RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (listView == null || host.getParam() == null || host.isVideoPlaying()) {
            return;
        }
        String progress = ReadProgressStore.getInstance().getProgress(host.getParam().getDetailUrl());
        if (progress == null) {
            return;
        }
        String[] split = progress.split(":");
        if (split.length != 2) {
            return;
        }
        int position = Integer.parseInt(split[0]);
        int offset = Integer.parseInt(split[1]);
        LinearLayoutManager llm = (LinearLayoutManager) listView.getLayoutManager();
        llm.scrollToPositionWithOffset(position, offset);
    }

    /**
     * Only forwards the flag to the gallery loader's progress setting; it needs fullScreenHelper
     * to exist.
     */
    public void setVideoFullViewVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 12829, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        fullScreenHelper.setProgressEnabled(visible);
    }

    /**
     * Each save checks its own conditions, so the web offset can be saved while the list position
     * is skipped, or the other way round.
     */
    public void saveScrollPositions() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12831, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        saveWebScroll();
        saveListScroll();
    }

    /**
     * stream must be non-null because its url is read directly; the "from" label depends on
     * whether the host is playing a video.
     */
    public void playStream(ZhiboStream stream) {
        if (PatchProxy.proxy(new Object[]{stream}, this, changeQuickRedirect, false, 12826, new Class[]{ZhiboStream.class}, Void.TYPE).isSupported) {
            return;
        }
        PlayParameter param = new PlayParameter();
        param.setZhiboStream(stream);
        param.setHttpUrl(stream.url);
        param.setFrom(host.isVideoPlaying() ? "综合内页" : "新闻内页");
        PlayActivity.start(host.getActivity(), param);
    }

    public void setScreenLock(boolean lock) {
        if (PatchProxy.proxy(new Object[]{new Byte(lock ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 12828, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Forwards the flag to the gallery loader's setPageReady; it needs fullScreenHelper to
        // exist.
        fullScreenHelper.setPageReady(lock);
    }

    public void openGallery(GalleryInfo galleryInfo, boolean showInWebView) {
        if (PatchProxy.proxy(new Object[]{galleryInfo, new Byte(showInWebView ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 12830, new Class[]{GalleryInfo.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Hands the gallery and the display mode straight to the gallery loader.
        fullScreenHelper.loadGallery(galleryInfo, showInWebView);
    }

    public void hideFullscreenVideo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12827, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Runs the same teardown as the close button, so it does nothing when no custom view is
        // showing.
        chromeClient.onHideCustomView();
    }

    /**
     * Holds only the most recent report request; a newer report replaces it, and only that one can
     * still be cancelled.
     */
    private Call feedbackCall;

    public void cancelFeedbackRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12832, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Cancelling is skipped when there is no request or it is already cancelled.
        if (feedbackCall != null && !feedbackCall.isCanceled()) {
            feedbackCall.cancel();
        }
    }

    public static void requestVideoFloatInfo(WebView webView) {
        // Static methods pass a null receiver and true as the static flag to the proxy.
        if (PatchProxy.proxy(new Object[]{webView}, null, changeQuickRedirect, true, 12833, new Class[]{WebView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (webView == null) {
            return;
        }
        // Loading a javascript: URL runs the named page function inside the current document
        // instead of navigating away.
        String url = "javascript:getVideoFolatInfo();";
        webView.loadUrl(url);
    }

    public static void toggleAttention(WebView webView, String isFolow, String attentionName) {
        if (PatchProxy.proxy(new Object[]{webView, isFolow, attentionName}, null, changeQuickRedirect, true, 12834, new Class[]{WebView.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (webView == null) {
            return;
        }
        // the name is quoted as a JS string literal so it cannot break out of the call
        String url = "javascript:attentionToggle(" + isFolow + "," + JSONObject.quote(String.valueOf(attentionName)) + ");";
        webView.loadUrl(url);
    }

    /** The failed url and the error's code and text, logged with a webview error. */
    private static String getErrorMsg(WebResourceRequest request, WebResourceError error) {
        // A null request or URL gives an empty url, so the message starts with a space; a null
        // error returns only the url.
        String url = request == null || request.getUrl() == null ? "" : request.getUrl().toString();
        if (error == null) {
            return url;
        }
        return url + " " + error.getErrorCode() + " " + error.getDescription();
    }
}
