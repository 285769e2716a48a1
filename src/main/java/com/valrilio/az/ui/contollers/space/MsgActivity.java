/*
 * Shows one message. Its id arrives as an intent extra, MsgLoadTask fetches it in the background,
 * and the result fills the web view, title and time, while StatusLayoutManager switches between
 * loading, failure and content states. Opening the screen clears the stored red-tip flag. A load
 * cut off by onStop is restarted in onStart, and onDestroy cancels any unfinished load. finish
 * returns the message id to the caller and first brings up the main screen when it is not already
 * running.
 */
package com.valrilio.az.ui.contollers.space;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.Statistics;
import com.valrilio.az.entries.space.MsgSingle;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeSwipeBackActivity;
import com.valrilio.az.ui.contollers.common.webview.MyWebViewClient;
import com.valrilio.az.ui.contollers.main.MainActivity;
import com.valrilio.az.ui.contollers.main.TVMainTabActivity;
import com.valrilio.az.ui.views.DetailWebView;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.ui.views.htmlview.HtmlView;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.az.utils.http.HttpUtils;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.HashMap;
import java.util.Map;

public class MsgActivity extends BaseLightThemeSwipeBackActivity {
    /**
     * Each guarded method returns early, with the patch result where it has one, when PatchProxy
     * reports the call as supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The same key reads the incoming id in onCreate and returns it in the result set by finish.
     */
    public static final String EXTRA_MESSAGE_ID = "intent_String_id"; //消息id

    private DetailWebView webView;
    private ImageButton backButton;
    private TextView headerText;
    private TextView timeView;
    private HtmlView titleView;

    private String messageId;

    private StatusLayoutManager webHelper;
    /**
     * This always holds the latest load, retries included, so onStop and onDestroy can cancel it.
     */
    private AsyncTask<?, ?, ?> loadTask;
    /**
     * This is set only when onStop cancelled an unfinished load, and onStart then clears it and
     * loads again.
     */
    private boolean loadStopped;

    View.OnClickListener backClickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 25341, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            finish();
        }
    };

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25340, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent();
        // The caller gets result code 2321 with the viewed message id whether the screen is left
        // by the back button or otherwise, since the back listener also calls finish.
        intent.putExtra(EXTRA_MESSAGE_ID, messageId);
        setResult(2321, intent);
        // When no main activity is running, one is started before this screen closes, using the TV
        // tab variant on TV devices. The clear-top and single-top flags reuse an existing instance
        // instead of stacking a new one.
        if (!getMyApplication().isMainActivityRunning()) {
            if (ScreenUtils2.isTvDevice(getApplicationContext())) {
                Intent intentMain = new Intent(getApplicationContext(), TVMainTabActivity.class);
                intentMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentMain);
            } else {
                Intent intentMain = new Intent(getApplicationContext(), MainActivity.class);
                intentMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentMain);
            }
        }
        super.finish();
    }

    /**
     * Every link click returns true, so the web view never navigates on its own. about:blank is
     * simply dropped, and any other URL goes to LinkRouter.
     */
    MyWebViewClient webViewClient = new MyWebViewClient(true) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 25342, new Class[]{WebView.class, String.class}, boolean.class);
            if (patchProxyResult.isSupported) {
                return (boolean) patchProxyResult.result;
            }
            if ("about:blank".equals(url))
                return true;
            LinkRouter.launchUrl(view.getContext(), url);
            return true;
        }
    };

    @Override public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 25336, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg);
        messageId = getIntent().getStringExtra(EXTRA_MESSAGE_ID);
        backButton = (ImageButton) findViewById(R.id.msg_back_view);
        headerText = (TextView) findViewById(R.id.msg_headText_textView);
        webView = (DetailWebView) findViewById(R.id.msg_content_webview);
        timeView = (TextView) findViewById(R.id.msg_time_textview);
        titleView = (HtmlView) findViewById(R.id.msg_title_textview);
        // This wraps the web view so the load task can show loading, failure or content over it.
        webHelper = new StatusLayoutManager(webView);

        // Opening any message clears the stored red-tip flag and writes it at once.
        LocalStorageProvider.settingsStorage().putAndCommit("app_boolean_red_tip", false);

        headerText.setText("消息");
        // The load starts before the web view client is attached, but content is only loaded into
        // the view when the task finishes.
        loadTask = new MsgLoadTask(messageId, this).execute();
        backButton.setOnClickListener(backClickListener);
        webView.setWebViewClient(webViewClient);
    }

    @Override public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25337, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        // Only an unfinished load is cancelled and marked, so a load that already completed is not
        // repeated in onStart.
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
            loadStopped = true;
        }
    }

    @Override public void onStart() {
        super.onStart();
        if (loadStopped) {
            loadStopped = false;
            loadTask = new MsgLoadTask(messageId, this).execute();
        }
    }

    @Override public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25339, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
        }
        if (webHelper != null) {
            webHelper.detach();
        }
    }

    @Override public Statistics onStatistics() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25338, new Class[0], Statistics.class);
        if (patchProxyResult.isSupported) {
            return (Statistics) patchProxyResult.result;
        }
        // These are the page labels reported for statistics.
        return new Statistics("个人中心", "消息-消息详情");
    }


    /**
     * As an inner class it can update the activity's views and replace loadTask. It keeps its own
     * copies of the message id and context so the retry button can start an identical task.
     */
    public class MsgLoadTask extends AsyncTask<Void, Void, MsgSingle> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String messageId;
        private Context context;

        public MsgLoadTask(String messageId, Context context) {
            this.messageId = messageId;
            this.context = context;
        }

        @Override public void onPreExecute() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25343, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            super.onPreExecute();
            webHelper.showLoading();
        }

        @Override public MsgSingle doInBackground(Void... params) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 25344, new Class[]{Void[].class}, MsgSingle.class);
            if (patchProxyResult.isSupported) {
                return (MsgSingle) patchProxyResult.result;
            }
            try {
                Map<String, Object> map = new HashMap<>();
                String userName = LocalStorageProvider.settingsStorage().get("account_String_userName", "");
                // Server time in milliseconds is cut to whole seconds, so 5000 ms becomes 5. The
                // same value is sent as time and is passed with the stored user name to
                // Zhibo8Utils.d, whose return value becomes the sign parameter.
                long time = ConfigManager.getServerTime() / 1000L;
                String key = Zhibo8Utils.d(getApplicationContext(), userName, time);
                map.put("time", time);
                map.put("sign", key);
                Map<String, String> mapHeader = new HashMap<>(1);
                // The config cookie string is the request's only header.
                mapHeader.put("Cookie", ConfigManager.getCookieString());
                String message = HttpUtils.request("https://msg.sportsapp.example/message/single/" + messageId, map, mapHeader);
                Gson gson = new Gson();
                MsgSingle msgSingle = gson.fromJson(message, MsgSingle.class);
                return msgSingle;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override public void onPostExecute(MsgSingle msgSingle) {
            if (PatchProxy.proxy(new Object[]{msgSingle}, this, changeQuickRedirect, false, 25345, new Class[]{MsgSingle.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onPostExecute(msgSingle);
            if (msgSingle == null) {
                // The retry button starts a fresh task and stores it in loadTask so later
                // lifecycle calls can cancel it. The return skips showContent so the failure view
                // stays visible.
                webHelper.showFailResources(R.string.hint_network_error, R.string.retry, new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 25346, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        loadTask = new MsgLoadTask(messageId, context).execute();
                    }
                });
                return;
            }
            // A non-success status puts the server's info text in the title view and still
            // switches to the content state.
            if (!"success".equals(msgSingle.status)) {
                titleView.setHtml(msgSingle.info);
            } else {
                if (!TextUtils.isEmpty(msgSingle.data.content)) {
                    // Content is rendered as HTML with no base URL, and link clicks inside it go
                    // through webViewClient.
                    webView.loadDataWithBaseURL(null, msgSingle.data.content, "text/html", "UTF-8", null);
                    titleView.setHtml(msgSingle.data.title);
                    timeView.setText(msgSingle.data.createtime);
                } else {
                    // Success with empty content only shows a toast, leaving the title and time
                    // unset.
                    ToastUtils.showText(getApplicationContext(), "暂无内容");
                }
            }
            webHelper.showContent();
        }
    }
}
