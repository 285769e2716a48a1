/*
 * Presents a dialog that lets a user link a phone number or a third-party social login, then
 * reports whether a bind succeeded. The host configures it through setOptions and setBindInfo
 * before the view is created, and onCreateView then shows the tip and the allowed buttons. Tapping
 * the social button starts a platform login whose listener either logs in through loginWithThird
 * when no cookie string exists or binds the current account through bindOauth. Both requests store
 * an AccountBindResult in bindResult and dismiss the dialog, and onDismiss hands that result to
 * the BindResultListener, a null result meaning failure.
 */
package com.valrilio.az.ui.contollers.menu.account;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.BaseInfo;
import com.valrilio.az.entries.account.AccountBindResult;
import com.valrilio.az.entries.account.BaseAccountObject;
import com.valrilio.az.entries.account.BbsBindObject;
import com.valrilio.az.entries.account.OauthedObject;
import com.valrilio.az.push.notice.PushManager;
import com.valrilio.az.socialize.exception.SocialError;
import com.valrilio.az.socialize.listener.OnLoginListener;
import com.valrilio.az.socialize.manager.SocialLoginManager;
import com.valrilio.az.ui.contollers.common.ActivityResultHelper;
import com.valrilio.az.ui.contollers.common.base.BaseDialogFragment;
import com.valrilio.az.ui.contollers.menu.account.login.AccountInfo;
import com.valrilio.az.ui.contollers.menu.account.login.AccountLoginListener;
import com.valrilio.az.ui.contollers.space.BindPhoneActivity;
import com.valrilio.ui.views.htmlview.HtmlView;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.DeviceUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.az.utils.network.callback.WrappedJsonGsonCallback;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class BindSocialDialog extends BaseDialogFragment implements View.OnClickListener {
    /**
     * When true the user cannot close the dialog: the close icon is hidden, requestDismiss does
     * nothing and setOptions turns off cancelling.
     */
    private boolean forced;
    /**
     * Third-party profile values set by setBindInfo and setOptions; the phone path forwards them
     * to RegisterActivity as extras, and prevLogin is sent as prev_login only when it is not
     * empty.
     */
    private String bindName, bindOpenType, bindPic, bindOpenId, bindUnionId, prevLogin;

    /**
     * Used by the backdrop and the close icon; a forced dialog stays open, so the user has to pick
     * a bind method.
     */
    public void requestDismiss() {
        dismissIf(!forced);
    }

    public interface BindResultListener {
        void onResult(boolean result, AccountBindResult bindResult);
    }

    /**
     * Receives the outcome in onDismiss; it is cleared on the phone path so that path reports
     * nothing.
     */
    private BindResultListener resultListener;
    private String tipHtml;

    private List<String> loginTypes = new ArrayList<>();

    /**
     * Filled only by a successful login or bind response; onDismiss reads it, so its being
     * non-null is what counts as success.
     */
    private AccountBindResult bindResult;
    /**
     * Handles to in-flight requests, kept so onDestroyView can cancel them.
     */
    private Call loginCall;
    private Call bindCall;

    /**
     * Must run after setContentView, since it looks views up. With a null or empty type list it
     * returns early and leaves every button, the close icon included, as the layout declares them.
     */
    public void refreshButtons() {
        if(loginTypes == null || loginTypes.size() == 0) {
            return;
        }

        if (loginTypes.contains("phone")) {
            findViewById(R.id.phone_tv).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.phone_tv).setVisibility(View.GONE);
        }
        if (loginTypes.contains("weixin")) {
            findViewById(R.id.weixin_tv).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.weixin_tv).setVisibility(View.GONE);
        }

        if (forced) {
            findViewById(R.id.close_iv).setVisibility(View.GONE);
        } else {
            findViewById(R.id.close_iv).setVisibility(View.VISIBLE);
        }
    }

    public void loginWithThird(final AccountInfo account) {
        if (account == null) {
            return;
        }

        Map<String, Object> params = AccountBindHelper.buildLiteBindParams(account, PushManager.getInstance().getRegistrationId());

        // Random six-digit number: Math.random() lies in [0,1), so the factor runs from 1 to just
        // under 10 and the result from 100000 to 999999 after the int cast; for example 0.5 gives
        // 5.5 times 100000, or 550000.
        String randStr = String.valueOf((int) ((Math.random() * 9 + 1) * 100000));
        try {
            params.put("rand_str", randStr);

            if (!TextUtils.isEmpty(prevLogin)) {
                params.put("prev_login", prevLogin);
            }

        } catch (Exception e) {
        }

        // Token and expiry are saved before the request is sent, so they stay stored even if the
        // call then fails.
        LocalStorageProvider
                .settingsStorage()
                .put("account_long_expires_in", account.expires)
                .put("account_String_token", account.token)
                .commit();
        loginCall = HttpClientProvider.newParamsBuilder().url("https://api.sports.example/user/loginByThird").params(params).enqueue(new GsonCallback<BaseInfo<BaseAccountObject>>() {
            @Override
            public void onSuccess(int statusCode, BaseInfo<BaseAccountObject> result) throws Exception {
                // A body without data shows the server message, or a fixed retry text when that
                // message is empty, and leaves bindResult null.
                if (result != null && result.getData() != null) {
                    BaseAccountObject baseAccountObject = result.getData();
                    // The server's info text is shown whenever a login result exists, but a bind
                    // result is built only when it reports success, using the openid from the
                    // platform account rather than from the response.
                    OauthedObject baseObject = baseAccountObject.getLoginResult(getActivity());
                    if (baseObject != null) {
                        ToastUtils.show(getApplicationContext(), baseObject.getInfo());
                    }
                    if (baseObject != null && baseObject.isSuccess()) {
                        bindResult = new AccountBindResult(
                                baseObject.getUsername(),
                                baseObject.getPic(),
                                account.openid,
                                baseObject.getAct(),
                                baseObject.getTitle(),
                                baseObject.getBind_platform(),
                                baseObject.isBind_force(),
                                baseObject.getGateway_verify(), baseObject.getVerify_id());
                    }
                } else {
                    ToastUtils.show(getApplicationContext(), result != null && !TextUtils.isEmpty(result.getMsg()) ? result.getMsg() : "绑定失败请重试");
                }

                // Dismissing on every outcome triggers onDismiss, which reports to the listener.
                dismiss();
            }

            @Override
            public void onFailure(Throwable exception) {
                // A failed request just closes the dialog; bindResult stays null, so the listener
                // receives false.
                dismiss();
            }
        });
    }

    public void dismissIf(boolean flag) {
        if (flag) {
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.social_rl) {
            requestDismiss();
        } else if (id == R.id.close_iv) {
            requestDismiss();
        } else if (id == R.id.phone_tv) {
            // Without an auth cookie, RegisterActivity opens with bind_type 1 and the third-party
            // profile to attach; with one, the user goes straight to phone binding from the user
            // center.
            if (!ConfigManager.hasAuthCookie()) {
                Intent intent = new Intent(getActivity(), RegisterActivity.class);
                intent.putExtra("bind_type", 1);
                intent.putExtra("bind_name", bindName);
                intent.putExtra("bind_opentype", bindOpenType);
                intent.putExtra("bind_pic", bindPic);
                intent.putExtra("bind_openid", bindOpenId);
                intent.putExtra("bind_unionid", bindUnionId);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), BindPhoneActivity.class);
                intent.putExtra("intent_boolean_usercenter", true);
                startActivity(intent);
            }

            // Those host screens are finished so that backing out of the newly opened screen does
            // not return to them.
            if (getActivity() instanceof RegisterActivity || getActivity() instanceof AccountActivity) {
                getActivity().finish();
            }
            // Cleared before dismiss so onDismiss reports nothing while the user continues on the
            // opened screen.
            resultListener = null;
            dismiss();
        } else if (id == R.id.weixin_tv) {
            // 34: WeChat login platform
            SocialLoginManager.login(getActivity(), 34, loginListener);
        }
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        setContentView(R.layout.dialog_social);

        HtmlView tipHtml = (HtmlView) findViewById(R.id.tip_hv);

        // tipHtml comes from setOptions; when it is empty the view keeps its layout content.
        if (!TextUtils.isEmpty(this.tipHtml)) {
            tipHtml.setHtml(this.tipHtml);
        }

        refreshButtons();

        findViewById(R.id.social_rl).setOnClickListener(this);
        findViewById(R.id.close_iv).setOnClickListener(this);
        findViewById(R.id.phone_tv).setOnClickListener(this);
        findViewById(R.id.weixin_tv).setOnClickListener(this);
        // Registered here and unregistered in onDestroyView, pairing one registration with each
        // view lifetime.
        ActivityResultHelper.register(activityResultListener);
    }

    ActivityResultHelper.ActivityResultListener activityResultListener = new ActivityResultHelper.ActivityResultListener() {
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending requests are cancelled when the view is torn down, and the stored result is
        // cleared.
        bindResult = null;

        if (loginCall != null && !loginCall.isCanceled()) {
            loginCall.cancel();
        }

        if (bindCall != null && !bindCall.isCanceled()) {
            bindCall.cancel();
        }


        ActivityResultHelper.unregister(activityResultListener);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if (resultListener != null) {
            // Reports success exactly when a request stored a bind result.
            resultListener.onResult(bindResult == null ? false : true, bindResult);
        }
    }

    public void setBindInfo(String nick, String pic, String openId, String unionId) {
        bindName = nick;
        bindPic = pic;
        bindOpenId = openId;
        bindUnionId = unionId;
    }


    /**
     * Must be called before the view is created, since onCreateView reads tipHtml and loginTypes;
     * loginTypes replaces the default empty list and may be null. setCancelable mirrors forced, so
     * back presses and outside touches also cannot close a forced dialog.
     */
    public void setOptions(String tipHtml, List<String> loginTypes, String prevClient, boolean forced, String openType) {
        this.tipHtml = tipHtml;
        this.forced = forced;
        this.loginTypes = loginTypes;
        this.bindOpenType = openType;
        this.prevLogin = prevClient;
        setCancelable(!forced);
    }

    OnLoginListener loginListener = new AccountLoginListener() {
        /**
         * 账号初始化完成
         */
        @Override
        public void onAccountReady(AccountInfo info) {
            // With no cookie string a third-party login is made; otherwise the platform account is
            // bound to the current account.
            if (TextUtils.isEmpty(ConfigManager.getCookieString())) {
                loginWithThird(info);
            } else {
                bindOauth(info);
            }
        }

        /**
         * 取消登录
         */
        public void onCancel() {
            // Cancelling or failing the platform login closes the dialog with no bind result, so
            // the listener receives false.
            dismiss();
        }

        public void onFailure(SocialError socialError) {
            ToastUtils.show(getApplicationContext(), socialError.getErrorMsg());
            dismiss();
        }

        @Override
        public void onStart() {

        }
    };

    public void bindOauth(AccountInfo info) {
        String deviceId = DeviceUtils.getDeviceIdentifier(getApplicationContext());
        String pushId = PushManager.getInstance().getRegistrationId();

        // Builds the full bind parameter set from the platform account, device id and push
        // registration id, then sends it without the chk and time entries.
        Map<String, Object> params = AccountBindHelper.buildBindParams(getApplicationContext(), info, deviceId, pushId);
        params.remove("chk");
        params.remove("time");

        bindCall = HttpClientProvider.newParamsBuilder()
                .url("https://api.sports.example/account/oauthBind")
                .params(params)
                .build()
                .enqueue(new WrappedJsonGsonCallback<BbsBindObject>() {

                    @Override
                    public void onSuccess(int statusCode, BbsBindObject object) throws Exception {
                        // The server's info text is shown on every response; a result is stored
                        // only when status equals success and data is present.
                        ToastUtils.show(getApplicationContext(), object.info);
                        if (TextUtils.equals("success", object.status)) {
                            if (object.data != null) {
                                bindResult = new AccountBindResult
                                        (object.data.username,
                                                object.data.pic,
                                                object.data.openid,
                                                object.data.act,
                                                object.data.title,
                                                object.data.bind_platform,
                                                object.data.bind_force,
                                                object.data.gateway_verify, object.data.verify_id);
                            }
                        }

                        dismiss();
                    }

                    @Override
                    public void onFailure(Throwable exception) {
                        dismiss();
                    }
                });
    }

    public void setResultListener(BindResultListener resultListener) {
        this.resultListener = resultListener;
    }
}
