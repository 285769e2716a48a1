/*
 * Handles the end of a login for the account screens that extend it. loginWithThirdAccount posts
 * the third-party account data to the loginByThird endpoint and turns the reply into an
 * OauthedObject. Subclasses can also reach onOauthSuccess directly through finishOauth or
 * finishOauthWithGateway. onOauthSuccess treats the login as done only when ConfigManager reports
 * an auth cookie, and then stores the profile, sets the activity result and refreshes user data.
 * Every path ends in handleOauthAction, which routes on the server's act value. autoFinish,
 * webLoginData and fromSource are read from the launch intent in onCreate, so they are set before
 * any login call.
 */
package com.valrilio.az.ui.contollers.menu.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.helper.UserConfHelper;
import com.valrilio.az.biz.net.MsgService;
import com.valrilio.az.entries.BaseInfo;
import com.valrilio.az.entries.account.AccountBindResult;
import com.valrilio.az.entries.account.BaseAccountObject;
import com.valrilio.az.entries.account.OauthedObject;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.wallet.WalletPayData;
import com.valrilio.az.push.notice.PushManager;
import com.valrilio.az.socialize.manager.SocialLoginManager;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeActivity;
import com.valrilio.az.ui.contollers.menu.account.login.AccountInfo;
import com.valrilio.az.ui.contollers.space.BindPhoneActivity;
import com.valrilio.az.ui.contollers.space.UserCenterActivity;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.Analytics.StatisticsReporter;
import com.valrilio.app.utils.DeviceUtils;
import com.valrilio.app.utils.JiguangVerifier;
import com.valrilio.az.ui.views.dialog.PrivacyHelper;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseAccountActivity extends BaseLightThemeActivity {

    /**
     * Read in onCreate into webLoginData, which is then sent as webLoginJson in both request maps.
     */
    public static final String EXTRA_WEB_DATA = "extra_web_data";
    /**
     * 登录后回传的数据 用户的头像
     */
    public static final String RESULT_USER_ICON = "Result_String_userIcon";
    /**
     * 登录后回传的数据 用户的id
     */
    public static final String RESULT_USER_ID = "Result_String_userId";
    /**
     * 登录后回传的Oauthed
     */
    public static final String RESULT_OPEN_ID = "Result_String_openId";
    /**
     * 登录后回传的Oauthed
     */
    public static final String RESULT_ACT = "Result_String_act";
    /**
     * 登录后回传的Oauthed
     */
    public static final String RESULT_TIP = "Result_String_tip";
    /**
     * 登录后回传的Oauthed
     */
    public static final String RESULT_PLATFORM_ARRAY = "result_array_platform";
    /**
     * 登录后回传的Oauthed
     */
    public static final String RESULT_FORCE = "result_boolean_force";
    /**
     * 登录后回传的Oauthed Gateway
     */
    public static final String RESULT_GATEWAY_VERIFY = "result_string_gateway_verify";
    /**
     * 登录后回传的Oauthed VerifyId
     */
    public static final String RESULT_VERIFY_ID = "result_string_verify_id";
    /**
     * 登录后回传的Oauthed Callback
     */
    public static final String RESULT_JS_CALLBACK = "result_string_js_callback";
    /**
     * 登录后回传的Oauthed RedirectUrl
     */
    public static final String RESULT_REDIRECT_URL = "result_string_redirect_url";
    public static final String IS_BBS_BIND_PHONE = "is_bbs_bind_phone";
    /**
     * 登录后回传的数据 用户的名字
     */
    public static final String RESULT_USER_NAME = "Result_String_userName";
    /**
     * 来自哪里
     */
    public static final String EXTRA_FROM = "extra_from";
    /**
     * 登录之后自动关闭activity的key
     */
    public static final String INTENT_SUCCESS_AUTOFINISH = "intent_boolean_success_autofinish";
    /**
     * 向调用面Activity传递登录成功的Key
     */
    public static final String EXTRA_LOGIN_SUCCESS = "result_boolean_login_success";
    /**
     * Set from INTENT_SUCCESS_AUTOFINISH in onCreate; in the default branch of handleOauthAction
     * it decides between simply finishing and opening UserCenterActivity.
     */
    protected boolean autoFinish = false;
    protected String webLoginData;

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the activity; used only for the delayed push registration.
     */
    private Handler handler = new Handler();

    /**
     * Taken from EXTRA_FROM and only passed on to AccountDialogActivity in the bind_v2 branch.
     */
    protected String fromSource;

    /**
     * 使用第三方登录
     *
     * @param info 登录账号信息
     */
    public void loginWithThirdAccount(final AccountInfo info) {
        // A null account is ignored: no request is sent and nothing is stored.
        if (info == null) {
            return;
        }
        //绑定发送参数
        String device = DeviceUtils.getDeviceId(BaseAccountActivity.this);
        String oauth2 = PushManager.getInstance().getRegistrationId();
        // Two maps are built. Only the lite map params1 goes to the server. The full map params is
        // kept and handed to onOauthSuccess, whose bind, unregistered and bind_v2 branches read
        // opentype, openid, unionid, pic and username from it.
        final Map<String, Object> params = AccountBindHelper.buildBindParams(this, info, device, oauth2);
        final Map<String, Object> params1 = AccountBindHelper.buildLiteBindParams(info, oauth2);

        //6位随机值
        String rand_str = String.valueOf(Math.random() * 9 + 1);
        // Math.random() is in [0,1), so the value above is in [1,10), and times 100000 truncated
        // it is always 100000 to 999999. For example, 0.5 gives 5.5, then the string "5.5", then
        // 550000.
        rand_str = String.valueOf((int) (100000 * Double.parseDouble(rand_str)));
        // Any exception from these puts is swallowed, so the request is still sent without them.
        try {
            params1.put("rand_str", rand_str);
            if (!TextUtils.isEmpty(webLoginData)) {
                params1.put("webLoginJson", webLoginData);
                params.put("webLoginJson", webLoginData);
            }
        } catch (Exception e) {
        }

        //保存账号过期时间和登录码
        LocalStorageProvider.settingsStorage()
                .put("account_long_expires_in", info.expires)//授权过期日期
                .put("account_String_token", info.token)//授权令牌
                .commit();

        // The expiry and token are written before this request, so they are stored whether or not
        // the login later succeeds.
        HttpClientProvider.newParamsBuilder()
                .setUrl("https://api.sportsapp.example/user/loginByThird").setParams(params1)
                .execute(new GsonCallback<BaseInfo<BaseAccountObject>>() {
                    @Override
                    public void onFailure(Throwable error) {
                        showToast(getString(R.string.hint_network_error));
                    }

                    @Override
                    public void onSuccess(int status, BaseInfo<BaseAccountObject> baseInfo) throws Exception {
                        // An empty reply or missing data shows the server message when there is
                        // one, else a fixed retry text, and leaves the stored tokens untouched.
                        if (baseInfo == null || baseInfo.getData() == null) {
                            showToast(baseInfo != null && !TextUtils.isEmpty(baseInfo.getMsg()) ? baseInfo.getMsg() : "登录失败请重试");
                            return;
                        }
                        OauthedObject oauthedObject = baseInfo.getData().getLoginResult(BaseAccountActivity.this);

                        if (oauthedObject == null) {
                            showToast(getString(R.string.hint_network_error));
                            SocialLoginManager.clearAllToken(BaseAccountActivity.this);
                            return;
                        }

                        // On a refused login every social token is cleared. When gateway_verify is
                        // "1", a verification is also started with the returned verify_id.
                        // onOauthSuccess is not reached.
                        if (!oauthedObject.isSuccess()) {
                            showToast(oauthedObject.getInfo());
                            SocialLoginManager.clearAllToken(BaseAccountActivity.this);
                            if (TextUtils.equals(oauthedObject.getGateway_verify(), "1")) {
                                new JiguangVerifier(oauthedObject.getVerify_id()).initVerification();
                            }
                            return;
                        }

                        // A successful login can still carry an info text, which is shown before
                        // continuing.
                        if (!TextUtils.isEmpty(oauthedObject.getInfo())) {
                            ToastUtils.show(BaseAccountActivity.this.getApplicationContext(), oauthedObject.getInfo());
                        }

                        // Passes the full params map, not the lite one that was sent. Push
                        // registration is not requested here.
                        onOauthSuccess(info.accounntype, info.openid, oauthedObject, params, false);
                    }
                });
    }

    /**
     * 上报登录成功
     *
     * @param from   登录来源
     * @param userId 用户id
     */
    public void reportLoginSuccess(String userId, String from) {
        // Sends a "用户状态/登录成功" event whose parameters hold the user id and the source label chosen
        // in onOauthSuccess.
        StatisticsReporter.reportEvent("用户状态", "登录成功",
                new StatisticsParams().setUserStatus(userId, from));
    }

    public void showToast(String msg) {
        ToastUtils.show(getApplicationContext(), msg);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing extras leave autoFinish false and webLoginData and fromSource null, so no
        // webLoginJson is added to the requests.
        Intent intent = getIntent();
        if (intent != null) {
            autoFinish = intent.getBooleanExtra(INTENT_SUCCESS_AUTOFINISH, false);
            webLoginData = intent.getStringExtra(EXTRA_WEB_DATA);
            fromSource = intent.getStringExtra(EXTRA_FROM);
        }
    }

    /**
     * Builds the OauthedObject from separate fields and passes null params. The bind dialog then
     * gets an empty platforms string, and the unregistered and bind_v2 branches fall back to empty
     * strings.
     */
    public void finishOauth(int accounntype, String openid, String pic, String username, String userId, String act, String tip, ArrayList<String> platforms, boolean force, String gatewayVerify, String verifyId, String jsCallback, String redirectUrl) {
        onOauthSuccess(accounntype, openid, new OauthedObject(username, userId, pic, act, tip, platforms, force, gatewayVerify, verifyId, jsCallback, redirectUrl), null, false);
    }

    /**
     * Same as finishOauth, except that needRegisterPush is passed through to handleOauthAction.
     */
    public void finishOauthWithGateway(int accounntype, String openid, String pic, String username, String userId, String act, String tip, ArrayList<String> platforms, boolean force, String gatewayVerify, String verifyId, String jsCallback, String redirectUrl, boolean needRegisterPush) {
        onOauthSuccess(accounntype, openid, new OauthedObject(username, userId, pic, act, tip, platforms, force, gatewayVerify, verifyId, jsCallback, redirectUrl), null, needRegisterPush);
    }

    /**
     * The gateway verification and the wallet event run first whatever the login state. The stored
     * profile, the activity result and the refresh calls happen only when an auth cookie exists;
     * otherwise all social tokens are cleared. In both cases handleOauthAction runs last.
     */
    public void onOauthSuccess(int loginType, String openId, OauthedObject oauthedObject, Map<String, Object> params, boolean needRegisterPush) {
        if (oauthedObject != null && TextUtils.equals(oauthedObject.getGateway_verify(), "1")) {
            new JiguangVerifier(oauthedObject.getVerify_id()).initVerification();
        }

        // The WalletPayData event is posted even for a failed login, and its login flag records
        // whether the auth cookie is present at that moment.
        if (oauthedObject != null) {
            WalletPayData walletPayData = new WalletPayData();
            walletPayData.setJs_callback(oauthedObject.getJs_callback());
            walletPayData.setRedirect_url(oauthedObject.getRedirect_url());
            walletPayData.setLogin(ConfigManager.hasAuthCookie());
            EventBus.getDefault().post(walletPayData);
        }


        // Success is judged by the auth cookie, not by the OauthedObject, so a call with a
        // non-null object can still take the clearing branch.
        if (ConfigManager.hasAuthCookie()) {
            OneKeyLoginState.markOneKeyLoginBefore();

            PrivacyHelper.setPrivacyAgreed();
            LocalStorageProvider.settingsStorage()
                    .put("account_String_oauthed_UID", openId == null ? "0" : openId)
                    .put("account_String_oauthed_pic", oauthedObject.getPic())
                    .put("account_String_userName", oauthedObject.getUsername())
                    .put("account_String_userCode", oauthedObject.getUserid())
                    .put("account_string_user_jianzhi", oauthedObject.getIs_jianzhi())
                    .commit();

            AccountManager.notifyAccountChanged(oauthedObject.getUsername());

            // Marks success with RESULT_OK. The act branches that call setResult with
            // ACCOUNT_REQUEST_CODE replace this result before finishing.
            Intent intent = new Intent();
            intent.putExtra(EXTRA_LOGIN_SUCCESS, true);
            setResult(RESULT_OK, intent);

            MsgService.getInstance(this).fetchMsgInfo();
            UserConfHelper.getInstance().pullSelectedSports();
            UserConfHelper.getInstance().pullTeamFollow();
            UserConfHelper.getInstance().pullBlackList();

            // Push registration runs 2000 ms later on the handler's thread, after the message
            // fetch above.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MsgService.getInstance(BaseAccountActivity.this).registerPush();
                }
            }, 2000);

            // Maps loginType to the label used in the report. Values 0 to 4 have their own label,
            // and anything else, such as the -1 sent from the bind dialog, keeps "手机".
            String from = "手机";
            switch (loginType) {
                case 0:
                    from = "QQ";
                    break;
                case 1:
                    from = "微博";
                    break;
                case 2:
                    from = "微信";
                    break;
                case 3:
                    from = "论坛";
                    break;
                case 4:
                    from = "手机一键登录";
                    break;
            }
            reportLoginSuccess(oauthedObject.getUserid(), from);
        } else {
            //清除所有登录信息
            SocialLoginManager.clearAllToken(this);
        }

        // Runs after both the success and the clearing branch, so the server's act value is
        // followed even when no auth cookie was found.
        handleOauthAction(loginType, oauthedObject, params, needRegisterPush);

    }

    /**
     * Reads the third-party identity from params and writes it back under the dialog's key names,
     * including nickname, then serializes the whole map to JSON as the platforms argument. On a
     * successful bind the dialog re-enters the login flow through finishOauthWithGateway. Any
     * exception, including from the dialog setup, is only printed.
     */
    public void showBindDialog(OauthedObject oauthedObject, Map<String, Object> params) {
        String opentype = "";
        String username = "";
        String pic = "";
        String openId = "";
        String unionId = "";
        String platforms = "";
        try {
            // With null or empty params every field stays "". Inside, String.valueOf turns a
            // missing key into the text "null" instead.
            if (params != null && params.size() > 0) {
                try {
                    opentype = String.valueOf(params.get("opentype"));
                    username = String.valueOf(params.get("username"));
                    pic = String.valueOf(params.get("pic"));
                    openId = String.valueOf(params.get("openid"));
                    unionId = String.valueOf(params.get("unionid"));
                } catch (Exception e) {
                }

                params.put("nickname", username);
                params.put("opentype", opentype);
                params.put("openid", openId);
                params.put("unionid", params.get("unionid"));
                params.put("pic", pic);

                // The JSON holds every entry of params, including the device and push fields added
                // when the full map was built.
                platforms = new Gson().toJson(params);
            }


            BindSocialDialog bindSocialDialog = new BindSocialDialog();
            bindSocialDialog.setOptions(oauthedObject.getTitle(), oauthedObject.getBind_platform(), platforms, oauthedObject.isBind_force(), opentype);
            bindSocialDialog.setBindInfo(username, pic, openId, unionId);
            bindSocialDialog.setResultListener(new BindSocialDialog.BindResultListener() {
                @Override
                public void onResult(boolean success, AccountBindResult bindResult) {
                    if (success) {
                        // loginType -1 is reported as "手机", and push registration is not
                        // requested.
                        finishOauthWithGateway(-1, bindResult.openid, bindResult.pic, bindResult.username, bindResult.userid, bindResult.act, bindResult.title, bindResult.bind_platform, bindResult.bind_force, bindResult.gateway_verify, bindResult.verify_id, bindResult.js_callback, bindResult.redirect_url,false);
                    }
                }
            });
            bindSocialDialog.show(getSupportFragmentManager(), "bind");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes on the act value from the server. bind opens the bind dialog. bind_phone,
     * change_name, unregistered and bind_v2 open the next screen and usually finish this one.
     * to_login and to_logout open AccountActivity and keep this one open. Any other value,
     * including null, finishes the login.
     */
    public void handleOauthAction(int loginType, OauthedObject oauthedObject, Map<String, Object> params, boolean needRegisterPush) {

        String act = oauthedObject.getAct();

        //绑定
        if ("bind".equals(act)) {
            showBindDialog(oauthedObject, params);
        } else if ("bind_phone".equals(act)) {

            Intent intent = new Intent(getApplicationContext(), BindPhoneActivity.class);
            intent.putExtra("intent_boolean_usercenter", true);
            startActivity(intent);
            // ACCOUNT_REQUEST_CODE replaces the RESULT_OK set in onOauthSuccess, so the caller
            // sees this code without the login-success extra.
            setResult(RegisterActivity.ACCOUNT_REQUEST_CODE);
            finish();
        } else if ("change_name".equals(act)) {
            Intent intent = new Intent(getApplicationContext(), UserCenterActivity.class);
            intent.putExtra("intent_boolean_modify_name", true);
            intent.putExtra("intent_string_modify_name_tip", oauthedObject.getTitle());
            startActivity(intent);
            setResult(RegisterActivity.ACCOUNT_REQUEST_CODE);
            finish();
        } else if ("to_login".equals(act)) {
            // The new AccountActivity closes itself after its own login because
            // INTENT_SUCCESS_AUTOFINISH is true; this activity is not finished.
            Intent intent = new Intent(getApplicationContext(), AccountActivity.class);
            intent.putExtra(BaseAccountActivity.INTENT_SUCCESS_AUTOFINISH, true);
            startActivity(intent);
        } else if ("to_logout".equals(act)) {
            // Each key is written and committed on its own, clearing the stored id, picture, name,
            // code and red tip before login is shown again.
            LocalStorageProvider.settingsStorage().putAndCommit("account_String_oauthed_UID", "");
            LocalStorageProvider.settingsStorage().putAndCommit("account_String_oauthed_pic", "");
            LocalStorageProvider.settingsStorage().putAndCommit("account_String_userName", "");
            LocalStorageProvider.settingsStorage().putAndCommit("account_String_userCode", "");
            LocalStorageProvider.settingsStorage().putAndCommit("app_boolean_red_tip", false);


            Intent intent = new Intent(getApplicationContext(), AccountActivity.class);
            intent.putExtra(BaseAccountActivity.INTENT_SUCCESS_AUTOFINISH, true);
            startActivity(intent);
        } else if ("unregistered".equals(act)) {
            String opentype = "";
            String username = "";
            String pic = "";
            String openId = "";
            String unionId = "";

            // Unlike showBindDialog, a missing key becomes "" here instead of the text "null".
            if (params != null && params.size() > 0) {
                try {
                    opentype = params.get("opentype") == null ? "" : String.valueOf(params.get("opentype"));
                    username = params.get("username") == null ? "" : String.valueOf(params.get("username"));
                    pic = params.get("pic") == null ? "" : String.valueOf(params.get("pic"));
                    openId = params.get("openid") == null ? "" : String.valueOf(params.get("openid"));
                    unionId = params.get("unionid") == null ? "" : String.valueOf(params.get("unionid"));
                } catch (Exception ex) {

                }
            }

            // Hands the phone, zone code and upload token from the reply to BindNameActivity,
            // together with loginType and needRegisterPush, then finishes.
            BindNameActivity.start(this, oauthedObject.getPhone(), username,
                    opentype, openId, pic, unionId, oauthedObject.getZone_code(), loginType, needRegisterPush, oauthedObject.getUpload_img_token());
            finish();
        } else if ("bind_v2".equals(act)) {
            String opentype = "";
            String openId = "";
            String unionId = "";
            String pic = "";

            if (params != null && params.size() > 0) {
                try {
                    opentype = params.get("opentype") == null ? "" : String.valueOf(params.get("opentype"));
                    openId = params.get("openid") == null ? "" : String.valueOf(params.get("openid"));
                    unionId = params.get("unionid") == null ? "" : String.valueOf(params.get("unionid"));
                    pic = params.get("pic") == null ? "" : String.valueOf(params.get("pic"));
                } catch (Exception ex) {

                }
            }

            String gatewayVerify = null;
            // QQ, Weibo and WeChat logins (types 0, 1 and 2) pass gateway verification "1"; other
            // types pass null.
            if (loginType == 0 || loginType == 1 || loginType == 2) {
                gatewayVerify = "1";
            }

            // Opens the dialog in mode 1 with the bind data, and passes this activity's autoFinish
            // and fromSource on.
            AccountDialogActivity.openWithBindInfo(this, 1, opentype, openId, unionId, pic, true, autoFinish, oauthedObject.getIsBbsBindPhone(), gatewayVerify,fromSource);
            // This activity is finished only when the login pop-up is not enabled.
            if(!AccountDialogActivity.isLoginPopEnabled()){
                finish();
            }
        } else {
            // With autoFinish, the result set in onOauthSuccess is kept. Otherwise it is replaced
            // with ACCOUNT_REQUEST_CODE and AccountActivity is closed.
            if (autoFinish) {
                finish();
            } else {
                startActivity(new Intent(getApplicationContext(), UserCenterActivity.class));
                // Before the result code is replaced, any open AccountActivity is closed through
                // the application object.
                getMyApplication().finishActivity(AccountActivity.class);
                setResult(RegisterActivity.ACCOUNT_REQUEST_CODE);
                finish();
            }
        }
    }
}
