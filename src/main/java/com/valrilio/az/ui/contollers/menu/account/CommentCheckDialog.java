/*
 * Dialog that asks for an SMS code sent to a number the host supplies, then reports the server's
 * verdict through CheckResultListener. The host creates it with an Activity, calls
 * setDialogContent to set the texts along with the phone and zone code that sendCode posts, and
 * registers a listener. sendCode and verifyCode each keep their okhttp Call in a field and cancel
 * the previous call before starting a new request; onDismiss cancels whichever calls are still
 * running. A 60-second countdown, driven by a handler and a counter, locks the get-code button
 * after a code is sent.
 */
package com.valrilio.az.ui.contollers.menu.account;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.BaseInfo;
import com.valrilio.az.ui.views.base.BaseDialog;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.ActivityUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.DataFieldGsonCallback;
import com.valrilio.az.utils.network.callback.JsonStringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class CommentCheckDialog extends BaseDialog implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView phoneText;
    private TextView hintTv;
    private EditText codeEditText;
    private TextView titleTv;
    private Button getCodeButton;
    private Button checkButton;
    /**
     * The Activity passed to the constructor; used for the failure toast in verifyCode.
     */
    private Context context;
    /**
     * Optional; every place that calls it checks it for null first.
     */
    private CheckResultListener listener;

    /**
     * Set only by setDialogContent; sendCode posts it and zoneCode as they stand, so both are null
     * until that call.
     */
    private String phone;
    private String zoneCode;

    /**
     * Enables the check button whenever the code field is non-empty; there is no phone field to
     * take into account.
     */
    private TextWatcher codeWatcher = new TextWatcher() {
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

        }

        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

        }

        public void afterTextChanged(Editable arg0) {
            if (PatchProxy.proxy(new Object[]{arg0}, this, changeQuickRedirect, false, 22768, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                return;
            }
            String code = codeEditText.getText().toString();
            checkButton.setEnabled(!TextUtils.isEmpty(code));
        }
    };

    /**
     * 倒计时过程
     */
    private int countdownSeconds = 0;

    /**
     * Each message 1 shows the count, decrements it and reposts itself after 1000 ms. Starting
     * from 60, the label runs from 60 down to 1; the next tick sees 0, restores the default label
     * and enables the button.
     */
    private Handler countdownHandler = new Handler() {

        @Override
        public void handleMessage(final Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 22769, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            if (countdownSeconds <= 0) {
                getCodeButton.setText("获取验证码");
                getCodeButton.setEnabled(true);
            } else {
                getCodeButton.setText((countdownSeconds--) + "秒后重新获取");
                sendEmptyMessageDelayed(1, 1000);
            }
        }
    };

    /**
     * initViews must run before bindListeners, which attaches listeners to the buttons and edit
     * text that initViews looks up.
     */
    public CommentCheckDialog(Activity activity) {
        super(activity, false);
        setContentView(R.layout.dialog_comment_check);
        context = activity;
        initViews();
        bindListeners();
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22765, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Hides the keyboard attached to the code field before the window goes away.
        ActivityUtils.hideKeyboard(codeEditText);
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 22762, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.btn_check) {
            verifyCode();
        } else if (id == R.id.btn_get_code) {
            sendCode();
        }
    }

    /**
     * Hold the in-flight code request and verification calls so that a repeated request or a
     * dismissal can cancel them.
     */
    private Call getCodeCall;
    private Call checkCall;

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 22766, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDismiss(dialog);
        // Cancels pending requests and nulls the fields before notifying the listener, so a later
        // request starts from an empty slot.
        if (getCodeCall != null && !getCodeCall.isCanceled()) {
            getCodeCall.cancel();
            getCodeCall = null;
        }
        if (checkCall != null && !checkCall.isCanceled()) {
            checkCall.cancel();
            checkCall = null;
        }
        if (listener != null) {
            listener.onDismiss();
        }
    }

    /**
     * Posts only the typed code, without the number. If the reply has an info field, it is shown
     * as a toast first, whatever the status. Then success calls listener.onSuccess and error calls
     * listener.onError; other statuses notify no one.
     */
    public void verifyCode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22764, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Cancels an earlier verification that is still running, so only the reply to the latest
        // tap is handled.
        if (checkCall != null && !checkCall.isCanceled()) {
            checkCall.cancel();
            checkCall = null;
        }
        final String code = codeEditText.getText().toString();
        Map<String, Object> params = new HashMap<>();
        params.put("code", code);
        checkCall = HttpClientProvider.newParamsBuilder()
                .url("https://api.example/gateway/sms")
                .params(params)
                .build()
                .enqueue(new JsonStringCallback() {
                    @Override
                    public void onSuccess(int statusCode, String res) throws Exception {
                        if (PatchProxy.proxy(new Object[]{statusCode, res}, this, changeQuickRedirect, false, 22772, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        JSONObject jsonObject = new JSONObject(res);
                        String status = jsonObject.getString("status");
                        if (jsonObject.has("info")) {
                            final String info = jsonObject.getString("info");
                            ToastUtils.showToast(App.getContext(), info);
                        }
                        if ("success".equals(status)) {
                            if (listener != null) {
                                listener.onSuccess();
                            }
                        } else if ("error".equals(status)) {
                            if (listener != null) {
                                listener.onError();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 22773, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A transport failure does not call the listener; it only shows a toast
                        // and resets the get-code button.
                        ToastUtils.showToast(context, "验证失败");
                        countdownHandler.removeMessages(1);
                        getCodeButton.setText("获取验证码");
                        getCodeButton.setEnabled(true);
                    }
                });
    }

    /**
     * Requests a code for the stored phone and zoneCode. DataFieldGsonCallback reads the reply
     * into a BaseInfo wrapping PhoneVerifyActivity.AccountVerifyMode, whose status and info1
     * fields drive the UI.
     */
    public void sendCode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22763, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getCodeCall != null && !getCodeCall.isCanceled()) {
            getCodeCall.cancel();
            getCodeCall = null;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("phone_no", phone);
        params.put("zone_code", zoneCode);
        getCodeCall = HttpClientProvider.newParamsBuilder()
                .url("https://api.example/sms/getCode")
                .params(params)
                .enqueue(new DataFieldGsonCallback<BaseInfo<PhoneVerifyActivity.AccountVerifyMode>>() {
                    @Override
                    public void onSuccess(int code, BaseInfo<PhoneVerifyActivity.AccountVerifyMode> res) throws Exception {
                        if (PatchProxy.proxy(new Object[]{code, res}, this, changeQuickRedirect, false, 22770, new Class[]{Integer.TYPE, BaseInfo.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        PhoneVerifyActivity.AccountVerifyMode verifyMode = res.getData();
                        // Any status other than success, including a missing one, takes the else
                        // branch and unlocks the button.
                        if ("success".equals(verifyMode.status)) {
                            ToastUtils.showText(getHostContext(), "验证码已发送");
                            countdownHandler.removeMessages(1);
                            // Starts from 60 after any queued tick has been cleared, so only one
                            // countdown chain runs.
                            countdownSeconds = 60;
                            countdownHandler.sendEmptyMessage(1);
                            getCodeButton.setEnabled(false);
                        } else {
                            countdownHandler.removeMessages(1);
                            getCodeButton.setText("获取验证码");
                            getCodeButton.setEnabled(true);
                            // TextUtils.isEmpty treats null as empty, so a missing info1 falls
                            // back to the default failure text.
                            if (TextUtils.isEmpty(verifyMode.info1)) {
                                ToastUtils.showText(getHostContext(), "验证码获取失败");
                            } else {
                                ToastUtils.showText(getHostContext(), verifyMode.info1);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 22771, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Same reset as the non-success branch, so a network error also leaves
                        // get-code ready for another try.
                        ToastUtils.showToast(getContext(), "验证码获取失败");
                        countdownHandler.removeMessages(1);
                        getCodeButton.setText("获取验证码");
                        getCodeButton.setEnabled(true);
                    }
                });
    }

    /**
     * The close icon and both buttons route through this dialog's onClick, which dispatches by
     * view id; the watcher keeps the check button in step with the code field.
     */
    public void bindListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22761, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        findViewById(R.id.iv_close).setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        checkButton.setOnClickListener(this);
        codeEditText.addTextChangedListener(codeWatcher);
    }

    /**
     * Looks up the views from dialog_comment_check; the check button starts disabled until the
     * code watcher sees text.
     */
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22760, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        phoneText = (TextView) findViewById(R.id.tv_phone);
        titleTv = (TextView) findViewById(R.id.tv_title);
        codeEditText = (EditText) findViewById(R.id.et_phone_code);
        hintTv = (TextView) findViewById(R.id.tv_hint);
        getCodeButton = (Button) findViewById(R.id.btn_get_code);
        checkButton = (Button) findViewById(R.id.btn_check);
        checkButton.setEnabled(false);
    }

    /**
     * phnoeTextStr is only displayed, while phone and zoneCode are stored for sendCode; call this
     * before the user can press get-code.
     */
    public void setDialogContent(String phnoeTextStr, String phone, String zoneCode, String title, String hint, String checkText) {
        if (PatchProxy.proxy(new Object[]{phnoeTextStr, phone, zoneCode, title, hint, checkText}, this, changeQuickRedirect, false, 22767, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.phone = phone;
        this.zoneCode = zoneCode;
        phoneText.setText(phnoeTextStr);
        titleTv.setText(title);
        hintTv.setText(hint);
        checkButton.setText(checkText);
    }

    public void setCheckResultListener(CheckResultListener listener) {
        this.listener = listener;
    }

    /**
     * onSuccess and onError follow the status in verifyCode's reply; onDismiss comes from
     * onDismiss after pending calls are cancelled.
     */
    public interface CheckResultListener {

        void onSuccess();

        void onError();

        void onDismiss();
    }
}
