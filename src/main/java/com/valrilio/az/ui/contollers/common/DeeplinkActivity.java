/*
 * Turns a link's data URI into a Zhibo8PushEntity and hands it to the splash, launch, main or
 * routed page, depending on what the app is showing. onCreate checks privacy consent and parses
 * the intent URI. For the "links.example" authority it starts resolveRedirect and posts a 2.5 s
 * timeout; for any other authority it dispatches at once. The handler gets either the redirect's
 * Location or the timeout. The first message to arrive dispatches, and dispatchEntity ends in
 * finish(), which empties the handler queue so the other message is dropped. Each method first
 * calls PatchProxy.proxy and returns early when it reports isSupported.
 */
package com.valrilio.az.ui.contollers.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.Zhibo8PushEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.biz.net.lifecycle.SplashVisibilityTracker;
import com.valrilio.az.ui.contollers.common.base.BaseTranslucentThemeActivity;
import com.valrilio.az.ui.contollers.common.base.LifeActivity;
import com.valrilio.az.ui.contollers.common.base.LifeApplication;
import com.valrilio.az.ui.contollers.main.LaunchActivity;
import com.valrilio.az.ui.contollers.main.MainActivity;
import com.valrilio.az.ui.contollers.main.SplashActivity;
import com.valrilio.az.ui.views.dialog.PrivacyHelper;
import com.valrilio.app.utils.Analytics;
import com.valrilio.app.utils.PageRouter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/*
 * 处理Deeplink跳转
 */
public class DeeplinkActivity extends BaseTranslucentThemeActivity {
    /**
     * Passed to every PatchProxy.proxy call in this class, including those in the anonymous
     * handler, callback and click code.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Query parameter names read by parseUriEntity; SAIKUANG_URL_EXTRA is also looked up as an
     * intent extra when the URI lacks it.
     */
    public static final String URL_EXTRA = "url", SAIKUANG_URL_EXTRA = "saikuang_url";
    public static final String NOTICE_ID_EXTRA = "notice_id", MESSAGE_ID_EXTRA = "message_id";
    public static final String MODULE_NO_EXTRA = "module_no";
    public static final String MODULE_NAME_EXTRA = "module_name";
    public static final String WEBVIEW_TYPE_EXTRA = "webviewtype";
    public static final String MAIN_TAB_EXTRA = "maintab";
    public static final String SUB_TAB_EXTRA = "subtab";
    public static final String SOURCE_EXTRA = "source";
    public static final String TOP_TAB_EXTRA = "toptab";
    /**
     * what codes on the handler: MSG_TIMEOUT comes from onCreate's delayed post,
     * MSG_REDIRECT_RESULT from the OkHttp callback.
     */
    private final int MSG_TIMEOUT = 1000;
    private final int MSG_REDIRECT_RESULT = 1001;

    /**
     * Created with the no-arg Handler while the activity is built, so it is bound to the main
     * thread's Looper; OkHttp callbacks post here, so dispatch always runs on the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 5760, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            super.handleMessage(msg);
            // After a dispatch has called finish(), a late message is ignored, such as a redirect
            // answer that lands after the timeout, so the link is never dispatched twice.
            if (isFinishing()) {
                return;
            }

            switch (msg.what) {
                case MSG_TIMEOUT:
                    // No redirect answer came within 2.5 s, so the link is handled as the original
                    // intent URI.
                    dispatchEntity(parseIntentEntity(getIntent()));
                    break;
                case MSG_REDIRECT_RESULT:
                    // Drops the pending MSG_TIMEOUT so the fallback cannot dispatch a second time.
                    removeCallbacksAndMessages(null);
                    if (msg.obj instanceof String && !TextUtils.isEmpty(String.valueOf(msg.obj))) {
                        String listUrl = null;
                        String url = (String) msg.obj;
                        url = url.replaceAll(" ", "");
                        try {
                            int urlIndex = url.indexOf("?url=");
                            int ampIndex = url.indexOf("&url=");
                            if (urlIndex < 0 || (ampIndex >= 0 && ampIndex < urlIndex)) {
                                urlIndex = ampIndex;
                            }
                            if (urlIndex >= 0) {
                                // 5 is the length of both "?url=" and "&url=".
                                listUrl = url.substring(urlIndex + 5);
                                url = url.substring(0, urlIndex);
                            }
                        } catch (Exception e) {
                        }

                        Uri uri = null;
                        try {
                            uri = Uri.parse(url);
                        } catch (Exception e) {
                        }
                        if (uri != null) {
                            // Passing true makes parseUriEntity accept any authority, and a
                            // non-empty listUrl replaces the url query parameter.
                            Zhibo8PushEntity entity = parseUriEntity(uri, true, listUrl);
                            if (entity != null) {
                                dispatchEntity(entity);
                                break;
                            }
                        }
                    }
                    // Reached when the Location is null or empty, cannot be parsed, or yields no
                    // entity; the original intent URI is then used, as on timeout.
                    dispatchEntity(parseIntentEntity(getIntent()));
                    break;
            }
        }
    };

    /**
     * Written on the OkHttp callback thread when a non-empty Location header arrives. Read only in
     * dispatchEntity's "hag" branch as the deep-link flag given to PageRouter.
     */
    private boolean redirected;

    /**
     * Sends one GET with redirect following turned off, so the 3xx response itself comes back and
     * its Location header can be read. The 5 s network timeouts are longer than the 2.5 s
     * fallback, so a slow answer usually arrives after dispatch and is dropped by the isFinishing
     * check.
     */
    private void resolveRedirect(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 5754, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        Request request = new Request.Builder()
                .url(url)
                .build();

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .writeTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .followRedirects(false)
                .followSslRedirects(false)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (PatchProxy.proxy(new Object[]{call, e}, this, changeQuickRedirect, false, 5761, new Class[]{Call.class, IOException.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A network failure posts null, which makes the handler fall back to the original
                // intent URI.
                handler.obtainMessage(MSG_REDIRECT_RESULT, null).sendToTarget();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (PatchProxy.proxy(new Object[]{call, response}, this, changeQuickRedirect, false, 5762, new Class[]{Call.class, Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                // isRedirect is true only for 3xx redirect codes; any other response, such as a
                // 200, posts null.
                if (response != null && response.isRedirect() && response.headers() != null) {
                    String locationHeader = response.headers().get("Location");
                    redirected = !TextUtils.isEmpty(locationHeader);
                    handler.obtainMessage(MSG_REDIRECT_RESULT, locationHeader).sendToTarget();
                } else {
                    handler.obtainMessage(MSG_REDIRECT_RESULT, null).sendToTarget();
                }
                } finally {
                    if (response != null) {
                        // The body is never read; closing the response releases the connection
                        // whichever branch ran.
                        response.close();
                    }
                }
            }
        });
    }

    /**
     * Reports a launch event with a fixed "from" value; called only from dispatchEntity when the
     * link's source parameter is "hag".
     */
    public void trackAppLaunch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5759, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatisticsParams params = new StatisticsParams();
        params.setFrom("华为搜索服务");

        Analytics.StatisticsReporter.onEvent("用户行为", "启动APP", params);
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5758, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clears any pending MSG_TIMEOUT or redirect result, so nothing is dispatched after the
        // activity starts finishing.
        handler.removeCallbacksAndMessages(null);
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5753, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Without privacy consent no link is parsed; the user is sent to LaunchActivity instead.
        if (!PrivacyHelper.isPrivacyAgreed()) {
            LaunchActivity.start(this);
            finish();
            return;
        }

        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        // Parsed here only to reject links whose authority is not accepted; the timeout path
        // parses the intent again.
        Zhibo8PushEntity entity = parseIntentEntity(intent);
        if (entity == null) {
            finish();
            return;
        }
        // 该域名的链接先解析重定向地址，2.5秒内无结果则按原链接处理
        if (intent.getData() != null && TextUtils.equals(intent.getData().getAuthority(), "links.example")) {
            // Asynchronous; the result comes back later as MSG_REDIRECT_RESULT.
            resolveRedirect(intent.getData().toString());
            // Posted after the request starts. Whichever message arrives second is discarded by
            // removeCallbacksAndMessages or by the isFinishing check.
            handler.sendEmptyMessageDelayed(MSG_TIMEOUT, 2500);
        } else {
            dispatchEntity(entity);
        }
    }

    /**
     * Picks one of four targets. If source is "hag", it logs a launch, then opens the splash or
     * routes with login required. If this activity is the only tracked one, it opens
     * LaunchActivity with push and deeplink flags. If only launch and deeplink screens are
     * tracked, it opens MainActivity and routes. Otherwise it opens the splash or routes without
     * login. A null entity just finishes.
     */
    private void dispatchEntity(Zhibo8PushEntity entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 5755, new Class[]{Zhibo8PushEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (entity == null) {
            finish();
            return;
        }

        LifeApplication life = (LifeApplication) getApplicationContext();

        final int activityCount = life.getActivityCount();
        Activity topActivity = life.getTopActivity();
        // The set of classes passed to containsOnlyActivities for the third branch.
        final ArrayList<Class<? extends LifeActivity>> activityList = new ArrayList<>();
        activityList.add(LaunchActivity.class);
        activityList.add(DeeplinkActivity.class);

        if (TextUtils.equals(entity.getSource(), "hag")) {
            trackAppLaunch();
            // Only when SplashVisibilityTracker reports paused is the link handed to
            // SplashActivity as extras; otherwise PageRouter routes it directly.
            if (SplashVisibilityTracker.getInstance().isPaused()) {
                Intent intent = new Intent(this, SplashActivity.class);
                intent.putExtra("intent_boolean_only_jump", true);
                intent.putExtra("intent_string_push_url", entity.getUrl());
                intent.putExtra("intent_string_push_modulename", entity.getModule_name());
                intent.putExtra("intent_string_push_maintabno", entity.getModule_no());
                intent.putExtra("intent_string_push_webviewtype", entity.getWebviewtype());
                intent.putExtra("intent_string_push_notice_id", entity.getNotice_id());
                intent.putExtra("intent_string_push_message_id", entity.getMessage_id());
                intent.putExtra("intent_string_push_main_tab", entity.getMaintab());
                intent.putExtra("intent_string_push_sub_tab", entity.getSubtab());
                intent.putExtra("intent_string_push_top_tab", entity.getToptab());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                // Only this branch sets needLogin to true and passes the redirected flag as the
                // deep-link marker.
                PageRouter.routeJump(new PageRouter.JumpParamsBuilder(DeeplinkActivity.this)
                        .setUrl(entity.getUrl())
                        .setPushType(entity.getNotice_id())
                        .setMessageId(entity.getMessage_id())
                        .setMainTab(entity.getModule_name())
                        .setTabPosition(entity.getModule_no())
                        .setPlatform(entity.getWebviewtype())
                        .setOpenInApp(false)
                        .setMainTabName(entity.getMaintab())
                        .setSubTabName(entity.getSubtab())
                        .setNeedLogin(true)
                        .setDeepLink(redirected)
                        .setTopTabName(entity.getToptab())
                        .build());
            }
        } else if (activityCount == 1 && topActivity instanceof DeeplinkActivity) {
            // This activity is the only one tracked, so the link goes through LaunchActivity's
            // normal start flow, carried in the push extras.
            Intent intent = new Intent(this, LaunchActivity.class);
            intent.putExtra("intent_boolean_push", true);
            intent.putExtra("intent_boolean_deeplink", true);
            intent.putExtra("intent_boolean_302_deeplink", true);
            intent.putExtra("intent_boolean_from_other_activity_start", true);
            intent.putExtra("intent_string_push_url", entity.getUrl());
            intent.putExtra("intent_string_push_modulename", entity.getModule_name());
            intent.putExtra("intent_string_push_maintabno", entity.getModule_no());
            intent.putExtra("intent_string_push_webviewtype", entity.getWebviewtype());
            intent.putExtra("intent_string_push_notice_id", entity.getNotice_id());
            intent.putExtra("intent_string_push_message_id", entity.getMessage_id());
            intent.putExtra("intent_string_push_main_tab", entity.getMaintab());
            intent.putExtra("intent_string_push_sub_tab", entity.getSubtab());
            intent.putExtra("intent_string_push_top_tab", entity.getToptab());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (life.containsOnlyActivities(activityList)) {
            // Only launch and deeplink screens are tracked. MainActivity is started before
            // routeJump, so the routed page opens above it.
            life.finishActivitiesOf(LaunchActivity.class);

            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);
            PageRouter.routeJump(new PageRouter.JumpParamsBuilder(DeeplinkActivity.this)
                    .setUrl(entity.getUrl())
                    .setPushType(entity.getNotice_id())
                    .setMessageId(entity.getMessage_id())
                    .setMainTab(entity.getModule_name())
                    .setTabPosition(entity.getModule_no())
                    .setPlatform(entity.getWebviewtype())
                    .setOpenInApp(false)
                    .setMainTabName(entity.getMaintab())
                    .setSubTabName(entity.getSubtab())
                    .setNeedLogin(false)
                    .setDeepLink(false)
                    .setTopTabName(entity.getToptab())
                    .build());
        } else {
            // Same splash-or-route choice as the "hag" branch, but without a launch event, login
            // requirement or deep-link flag.
            if (SplashVisibilityTracker.getInstance().isPaused()) {
                Intent intent = new Intent(this, SplashActivity.class);
                intent.putExtra("intent_boolean_push", true);
                intent.putExtra("intent_boolean_deeplink", true);
                intent.putExtra("intent_string_push_url", entity.getUrl());
                intent.putExtra("intent_string_push_modulename", entity.getModule_name());
                intent.putExtra("intent_string_push_maintabno", entity.getModule_no());
                intent.putExtra("intent_string_push_webviewtype", entity.getWebviewtype());
                intent.putExtra("intent_string_push_notice_id", entity.getNotice_id());
                intent.putExtra("intent_string_push_message_id", entity.getMessage_id());
                intent.putExtra("intent_string_push_main_tab", entity.getMaintab());
                intent.putExtra("intent_string_push_sub_tab", entity.getSubtab());
                intent.putExtra("intent_string_push_top_tab", entity.getToptab());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                PageRouter.routeJump(new PageRouter.JumpParamsBuilder(DeeplinkActivity.this)
                        .setUrl(entity.getUrl())
                        .setPushType(entity.getNotice_id())
                        .setMessageId(entity.getMessage_id())
                        .setMainTab(entity.getModule_name())
                        .setTabPosition(entity.getModule_no())
                        .setPlatform(entity.getWebviewtype())
                        .setOpenInApp(false)
                        .setMainTabName(entity.getMaintab())
                        .setSubTabName(entity.getSubtab())
                        .setNeedLogin(false)
                        .setDeepLink(false)
                        .setTopTabName(entity.getToptab())
                        .build());
            }
        }

        // Every non-null entity ends here, so this activity never stays on screen; finish() also
        // empties the handler queue.
        finish();
    }

    /**
     * Uses non-redirect mode, so only the "android.push", "client.push" and "links.example"
     * authorities produce an entity.
     */
    private Zhibo8PushEntity parseIntentEntity(Intent intent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 5756, new Class[]{Intent.class}, Zhibo8PushEntity.class);
        if (result.isSupported) {
            return (Zhibo8PushEntity) result.result;
        }
        return parseUriEntity(intent.getData(), false, null);
    }

    /**
     * Returns null for a null URI, or for an authority outside the accepted three unless redirect
     * is true. A non-empty urlList replaces the url query parameter. Any exception gives null: for
     * example, a redirect Location such as "mailto:a" is not hierarchical, so getQueryParameter
     * throws.
     */
    private Zhibo8PushEntity parseUriEntity(Uri uri, boolean redirect, String urlList) {
        // The boolean is passed to the proxy boxed as a Byte, 1 for true and 0 for false.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri, new Byte(redirect ? (byte) 1 : (byte) 0), urlList}, this, changeQuickRedirect, false, 5757, new Class[]{Uri.class, Boolean.TYPE, String.class}, Zhibo8PushEntity.class);
        if (result.isSupported) {
            return (Zhibo8PushEntity) result.result;
        }
        if (uri == null) {
            return null;
        }

        try {
            String authority = uri.getAuthority();
            if (TextUtils.equals(authority, "android.push")
                    || TextUtils.equals(authority, "client.push")
                    || TextUtils.equals(authority, "links.example")
                    || redirect) {
                Zhibo8PushEntity entity = new Zhibo8PushEntity();
                // urlList is the part cut after "url=" in the handler, which keeps a nested link
                // whole, including its own "&" parameters.
                entity.setUrl(TextUtils.isEmpty(urlList) ? uri.getQueryParameter(URL_EXTRA) : urlList);
                if (!TextUtils.isEmpty(uri.getQueryParameter(SAIKUANG_URL_EXTRA))) {
                    entity.setSaikuang_url(uri.getQueryParameter(SAIKUANG_URL_EXTRA));
                } else {
                    // Falls back to the current activity intent's extra, even when uri came from a
                    // redirect rather than from the intent.
                    entity.setSaikuang_url(getIntent().getStringExtra(SAIKUANG_URL_EXTRA));
                }
                entity.setNotice_id(uri.getQueryParameter(NOTICE_ID_EXTRA));
                entity.setMessage_id(uri.getQueryParameter(MESSAGE_ID_EXTRA));
                entity.setModule_no(uri.getQueryParameter(MODULE_NO_EXTRA));
                entity.setModule_name(uri.getQueryParameter(MODULE_NAME_EXTRA));
                entity.setWebviewtype(uri.getQueryParameter(WEBVIEW_TYPE_EXTRA));
                entity.setMaintab(uri.getQueryParameter(MAIN_TAB_EXTRA));
                entity.setSubtab(uri.getQueryParameter(SUB_TAB_EXTRA));
                entity.setSource(uri.getQueryParameter(SOURCE_EXTRA));
                entity.setToptab(uri.getQueryParameter(TOP_TAB_EXTRA));

                return entity;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
