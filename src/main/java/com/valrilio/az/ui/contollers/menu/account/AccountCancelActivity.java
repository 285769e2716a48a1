/*
 * Handles the last step of cancelling an account. The screen reuses the phone-verification layout,
 * with the phone number filled in and locked, and the user enters a code and submits it. start
 * puts the phone number and a follow-up page address into the intent. readIntent binds and hides
 * views and initData fills them in, and the getter overrides hand these views to the
 * PhoneVerifyActivity base. onCreate touches getCodeButton only after super.onCreate, so the views
 * must already be bound by then. On submit, the code is posted with the inherited token; a success
 * status opens the follow-up page in WebActivity and closes this screen.
 */
package com.valrilio.az.ui.contollers.menu.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.BaseInfo;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.ActivityUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import java.util.HashMap;
import java.util.Map;

//注销账号
public class AccountCancelActivity extends PhoneVerifyActivity implements View.OnClickListener {

    /**
     * Hot-patch hook: each guarded method first asks PatchProxy whether a patch handles it, and if
     * so the original body is skipped and the method returns early.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Follow-up page address, read from the intent in initData and opened after a successful
     * submit; it is null when the caller supplied no "url" extra.
     */
    private String url;
    private EditText phoneEdit2;
    private EditText codeEdit2;
    private Button getCodeButton;
    private Button loginButton;
    private ImageButton backView;

    private TextView phoneTipView;
    private TextView countryCodeView;

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK only for non-Activity callers, because Android needs a new task
     * to start an activity from an application or service context. The extra keys here must match
     * the ones initData reads back.
     */
    public static void start(Context context, String phone, String url) {
        if (PatchProxy.proxy(new Object[]{context, phone, url}, null, changeQuickRedirect, true, 22580, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, AccountCancelActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("extra_params1", phone);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    public int getVerifyType() {
        return 3;
    }

    @Override
    public void readIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22582, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        phoneEdit2 = findViewById(R.id.account_phone_et);
        codeEdit2 = findViewById(R.id.account_code_et);
        getCodeButton = findViewById(R.id.account_getcode_bt);
        loginButton = findViewById(R.id.account_login_bt);
        backView = findViewById(R.id.account_back_view);

        phoneTipView = findViewById(R.id.account_phone_tip_tv);
        countryCodeView = findViewById(R.id.tv_country_code);

        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("账号注销");
        // The phone number comes from the intent, so country selection, the tip and the agreement
        // block are hidden. GONE removes the country views from the layout, while INVISIBLE keeps
        // the space of the tip and agreement views.
        findViewById(R.id.ly_country).setVisibility(View.GONE);
        findViewById(R.id.country).setVisibility(View.GONE);
        findViewById(R.id.tv_tip).setVisibility(View.INVISIBLE);
        findViewById(R.id.cl_agreement).setVisibility(View.INVISIBLE);
        // The phone field is read-only, so the code is checked against the number the caller
        // passed in rather than one the user typed.
        phoneEdit2.setEnabled(false);


        loginButton.setOnClickListener(this);
        backView.setOnClickListener(this);
        loginButton.setOnClickListener(this);
    }

    @Override
    public EditText getCodeEdit() {
        return codeEdit2;
    }

    @Override
    public CheckBox getAgreeCheckBox() {
        // The agreement block is hidden in readIntent, so this screen offers no checkbox and
        // returns null.
        return null;
    }

    @Override
    public TextView getZoneCodeView() {
        return countryCodeView;
    }

    @Override
    public Button getSendCodeButton() {
        return getCodeButton;
    }

    @Override
    public Button getSubmitButton() {
        return loginButton;
    }

    @Override
    public EditText getPhoneEdit() {
        return phoneEdit2;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 22584, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        // The soft keyboard is hidden before finishing so it is not left open over the screen
        // underneath.
        if (view == backView) {
            ActivityUtils.hideSoftInput(getCurrentFocus());
            this.finish();
        } else if (view == loginButton) {
            submitLogout();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 22581, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onCreate(savedInstanceState);
        // This runs after super.onCreate because getCodeButton is null until readIntent has bound
        // the views.
        getCodeButton.setEnabled(true);
    }

    @Override
    public TextView getInfoView() {
        return phoneTipView;
    }

    @Override
    public boolean canSendCode(View view) {
        // No condition blocks sending a code here, since the phone number is fixed by the intent.
        return true;
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22583, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        Intent intent = getIntent();
        String phone = intent.getStringExtra("extra_params1");
        url = intent.getStringExtra("url");
        // A null or empty phone extra becomes an empty string, so the locked field is never given
        // null.
        phoneEdit2.setText(TextUtils.isEmpty(phone) ? "" : phone);
        loginButton.setText(getResources().getString(R.string.complete));
    }

    private void submitLogout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22585, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Capacity 2 fits the two request fields. The code is sent exactly as typed, even when
        // empty, with the token inherited from the verification base.
        Map<String, Object> params = new HashMap<>(2);
        params.put("vcode", codeEdit2.getText().toString());
        params.put("token", this.token);

        HttpClientProvider.newParamsBuilder()
                .url("https://api.example/account/logoutFinish")
                .params(params)
                .execute(new GsonCallback<BaseInfo<Object>>() {
                    @Override
                    public void onSuccess(int statusCode, BaseInfo<Object> msgObj) {
                        if (PatchProxy.proxy(new Object[]{statusCode, msgObj}, this, changeQuickRedirect, false, 22586, new Class[]{int.class, BaseInfo.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        // A null parsed body ends the callback silently, with no toast and the
                        // screen left open.
                        if (msgObj == null) {
                            return;
                        }
                        // Any status other than exactly "success" keeps the screen open. The
                        // server message is shown only when it is non-empty: for example, status
                        // "fail" with an empty msg gives no visible feedback.
                        if (!TextUtils.equals(msgObj.getStatus(), "success")) {
                            if (!TextUtils.isEmpty(msgObj.getMsg())) {
                                ToastUtils.showToast(App.getContext(), msgObj.getMsg());
                            }
                            return;
                        }
                        // The follow-up page is opened from this activity before it finishes, so
                        // the web page takes its place in the back stack.
                        WebActivity.open(AccountCancelActivity.this, url);
                        AccountCancelActivity.this.finish();
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // A failed request shows a fixed network-error toast and leaves the screen
                        // open, so the user can submit again.
                        ToastUtils.showToast(App.getContext(), "网络异常，请稍后重试");
                    }
                });
    }
}
