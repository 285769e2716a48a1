/*
 * Authorization screen for an app named by the "appid" extra. onCreate fetches that app's name and
 * logo, and onResume shows the current user's avatar and name, first sending a logged-out user to
 * AccountActivity. Pressing the authorize button requests a code for the appid, then returns
 * RESULT_AUTHORIZED with a JSON AuthResult under EXTRA_ACCESS_TOKEN. Back, or returning from login
 * still without an auth cookie, ends with RESULT_CANCELED. waitingForLogin ties onResume and
 * onActivityResult together across the login round trip.
 */
package com.valrilio.az.ui.contollers.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.account.BaseAccountObject;
import com.valrilio.az.entries.auth.AppInfoEntity;
import com.valrilio.az.entries.auth.AuthCodeEntity;
import com.valrilio.az.entries.auth.AuthResult;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeActivity;
import com.valrilio.az.ui.contollers.menu.account.AccountActivity;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * 第三方授权登录界面
 */
public class Zhibo8AuthLoginActivity extends BaseLightThemeActivity implements View.OnClickListener {
    /**
     * Result extra key whose value is the JSON of an AuthResult holding the authorization code.
     */
    public static final String EXTRA_ACCESS_TOKEN = "intent_string_access_token";

    private static final String TAG = Zhibo8AuthLoginActivity.class.getSimpleName();
    private TextView userNameView;
    private ImageView userLogoView;
    private TextView thirdPartyNameView;
    private ImageView thirdPartyLogoView;
    private String appId;
    /**
     * Request code for the login screen, matched in onActivityResult.
     */
    private static final int REQUEST_LOGIN = 0x1001;
    /**
     * Custom result code; only this code makes finishWithResult attach result data.
     */
    private static final int RESULT_AUTHORIZED = 0x2001;
    /**
     * Set when the login screen is launched and cleared on a successful login result, so onResume
     * can tell a first entry from a return without logging in.
     */
    private boolean waitingForLogin;

    /**
     * Filled by a successful requestAuthCode just before finishWithResult(RESULT_AUTHORIZED),
     * which reads it through buildAuthResult.
     */
    private AuthCodeEntity authCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_login);
        // The appid is sent unchanged in both the app-info request and the code request.
        appId = getIntent().getStringExtra("appid");
        initView();
        // Fetched once per creation, whatever the login state.
        requestAppInfo();
    }

    private void initView() {

        Button authLoginBt = findViewById(R.id.auth_login_bt);
        View backBtn = findViewById(R.id.btn_back_view);

        userLogoView = findViewById(R.id.iv_user_logo);
        userNameView = findViewById(R.id.iv_user_name);
        thirdPartyLogoView = findViewById(R.id.iv_thirdparty_logo);
        thirdPartyNameView = findViewById(R.id.iv_thirdparty_name);

        authLoginBt.setOnClickListener(this);
        backBtn.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Android delivers onActivityResult before onResume, so a successful login has already
        // cleared the flag here. A flag still set with no auth cookie means the user came back
        // without logging in.
        if (waitingForLogin && !ConfigManager.hasAuthCookie()) {
            finishWithResult(Activity.RESULT_CANCELED);
            return;
        }

        // Not logged in on first entry: open login with its auto-finish extra and set the flag so
        // the next resume can check the outcome.
        if (!ConfigManager.hasAuthCookie()) {
            Intent intent = new Intent(getApplicationContext(), AccountActivity.class);
            intent.putExtra("intent_boolean_success_autofinish", true);
            startActivityForResult(intent, REQUEST_LOGIN);
            waitingForLogin = true;
        } else {
            // Already logged in: the avatar and name are reloaded on every resume.
            loadUserInfo();
        }
    }

    private void finishWithResult(int resultCode) {
        // Any code other than RESULT_AUTHORIZED, such as RESULT_CANCELED, finishes with no result
        // intent.
        if (resultCode == RESULT_AUTHORIZED) {
            Intent data = new Intent();
            data.putExtra(EXTRA_ACCESS_TOKEN, GsonUtils.toJson(buildAuthResult()));
            setResult(resultCode, data);
        } else {
            setResult(resultCode);
        }
        finish();
    }


    private AuthResult buildAuthResult() {
        AuthResult result = new AuthResult();
        // authCode must already be set; this is reached only from the code-request success path,
        // after the assignment.
        result.setCode(authCode.getCode());
        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOGIN) {
            // The success flag is read only on RESULT_OK and defaults to false, so any other
            // outcome leaves waitingForLogin set for onResume to cancel.
            if (resultCode == Activity.RESULT_OK) {
                if (data.getBooleanExtra("result_boolean_login_success", false)) {
                    loadUserInfo();
                    waitingForLogin = false;
                }
            }
        }
    }

    private void loadUserInfo() {
        // Missing settings give empty strings, so the name shows blank and the image loader gets
        // an empty URL.
        String logo = LocalStorageProvider.settingsStorage().get("account_String_oauthed_pic", "");
        String userName = LocalStorageProvider.settingsStorage().get("account_String_userName", "");
        ImageLoader.loadImage(this, userLogoView, logo, ImageLoader.smallUserIconSetting);
        userNameView.setText(userName);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_back_view:
                finishWithResult(Activity.RESULT_CANCELED);
                break;
            case R.id.auth_login_bt:
                requestAuthCode();
                break;
        }
    }

    /**
     * 联网查询 appid 对应的 App Logo 和 app_name
     */
    private void requestAppInfo() {

        Map<String, Object> params = new HashMap<>();
        params.put("appid", appId);
        HttpClientProvider.newParamsBuilder()
                .url("https://api.example/oauth/authorize")
                .params(params)
                .enqueue(new GsonCallback<BaseMesg<BaseAccountObject>>() {

            @Override
            public void onSuccess(int code, BaseMesg<BaseAccountObject> mesg) throws Exception {
                // Only status "success" parses the payload into an AppInfoEntity through getResult
                // with a TypeToken; otherwise the server message is toasted if one is present.
                if (TextUtils.equals(mesg.getStatus(), "success")) {
                    AppInfoEntity entity = (AppInfoEntity) mesg.getData().getResult(Zhibo8AuthLoginActivity.this, new TypeToken<AppInfoEntity>() {
                    }.getType());
                    showAppInfo(entity);
                } else {
                    if (!TextUtils.isEmpty(mesg.getMsg())) {
                        ToastUtils.show(Zhibo8AuthLoginActivity.this, mesg.getMesg());
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // On network failure the app info stays blank, but the authorize button still
                // works.
                ToastUtils.show(Zhibo8AuthLoginActivity.this, "获取app信息失败");
            }
        });
    }

    private void requestAuthCode() {

        Map<String, Object> params = new HashMap<>();
        params.put("appid", appId);
        HttpClientProvider.newParamsBuilder()
                .url("https://api.example/oauth/code")
                .params(params)
                .enqueue(new GsonCallback<BaseMesg<BaseAccountObject>>() {

            @Override
            public void onSuccess(int code, BaseMesg<BaseAccountObject> mesg) throws Exception {
                if (TextUtils.equals(mesg.getStatus(), "success")) {
                    // authCode is assigned before finishWithResult, because buildAuthResult reads
                    // it to build the returned JSON.
                    authCode = (AuthCodeEntity) mesg.getData().getResult(Zhibo8AuthLoginActivity.this, new TypeToken<AuthCodeEntity>() {
                    }.getType());
                    finishWithResult(RESULT_AUTHORIZED);
                } else {
                    // A non-success status toasts the server message if present and keeps the
                    // screen open, so the user can press authorize again.
                    if (!TextUtils.isEmpty(mesg.getMsg())) {
                        ToastUtils.show(Zhibo8AuthLoginActivity.this, mesg.getMesg());
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // On failure the screen stays open and no result is set, so the user can retry.
                ToastUtils.show(Zhibo8AuthLoginActivity.this, "授权失败");
            }
        });
    }

    private void showAppInfo(AppInfoEntity entity) {
        ImageLoader.loadImage(this, thirdPartyLogoView, entity.getLogo(), ImageLoader.smallUserIconSetting);
        thirdPartyNameView.setText(entity.getApp_name());
    }

}
