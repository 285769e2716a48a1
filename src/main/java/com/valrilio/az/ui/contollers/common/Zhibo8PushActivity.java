package com.valrilio.az.ui.contollers.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.valrilio.az.ui.contollers.common.base.BaseApplication;
import com.valrilio.az.ui.contollers.main.LaunchActivity;
import com.valrilio.az.ui.contollers.main.SplashActivity;

/**
 * Opened by a tapped push notification: hands the push (url, notice, message, module and tabs) on
 * and closes. With the app's main screen already open the short splash routes it; otherwise the
 * app starts through its launcher, which routes it after the start checks.
 */
public class Zhibo8PushActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        String url = in.getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            url = in.getStringExtra("saikuang_url");
        }
        boolean running = getApplication() instanceof BaseApplication
                && ((BaseApplication) getApplication()).isMainActivityRunning();
        Intent out = new Intent(this, running ? SplashActivity.class : LaunchActivity.class);
        out.putExtra(LaunchActivity.PUSH_EXTRA, true);
        out.putExtra(LaunchActivity.PUSH_URL_EXTRA, url);
        out.putExtra(LaunchActivity.PUSH_WEBVIEW_TYPE_EXTRA, in.getStringExtra("webviewtype"));
        out.putExtra(LaunchActivity.PUSH_NOTICE_ID_EXTRA, in.getStringExtra("notice_id"));
        out.putExtra(LaunchActivity.PUSH_MESSAGE_ID_EXTRA, in.getStringExtra("message_id"));
        out.putExtra(LaunchActivity.PUSH_MODULE_NAME_EXTRA, in.getStringExtra("module_name"));
        out.putExtra(LaunchActivity.PUSH_MAIN_TAB_NO_EXTRA, in.getStringExtra("module_no"));
        out.putExtra(LaunchActivity.PUSH_MAIN_TAB_EXTRA, in.getStringExtra("maintab"));
        out.putExtra(LaunchActivity.PUSH_SUB_TAB_EXTRA, in.getStringExtra("subtab"));
        out.putExtra(LaunchActivity.PUSH_TOP_TAB_EXTRA, in.getStringExtra("toptab"));
        out.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(out);
        finish();
    }
}
