/*
 * Base screen for phone verification: a subclass supplies the layout and widgets, and this class
 * wires them to request an SMS code, run a 60-second resend countdown and gate the submit button.
 * onCreate sets the layout and lets the subclass read its intent and data before binding views, so
 * the abstract getters are called only after those steps. Tapping the send button starts the
 * countdown and runs SendVerifyCodeTask through a TaskHelper. The task picks an endpoint by verify
 * type and turns the reply into AccountVerifyMode. verifyCallback then shows its messages, resets
 * the countdown on failure and keeps the returned token for subclasses.
 */
package com.valrilio.az.ui.contollers.menu.account;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.shizhefei.task.Code;
import com.shizhefei.task.Data;
import com.shizhefei.task.ProgressSender;
import com.shizhefei.task.Task;
import com.shizhefei.task.TaskHelper;
import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.BaseEntity;
import com.valrilio.az.ui.views.SimpleTaskCallback;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.PreferenceUtils;
import com.valrilio.az.utils.http.HttpUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.app.utils.DeviceUtils;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;
import com.valrilio.az.utils.http.okhttp.log.ReportLogger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public abstract class PhoneVerifyActivity extends BaseAccountActivity {
    /**
     * These three type codes pick the request branch in SendVerifyCodeTask.execute; any other
     * value sends no request and ends as a failure with an empty AccountVerifyMode.
     */
    public static final int LOGIN_TYPE = 1;//手机登录
    public static final int REGISTER_TYPE = 2;
    public static final int ACCOUNT_CANCEL_TYPE = 3;//账号注销

    public static final int FROM_LOGIN = 0;
    public static final int FROM_REG = 1;
    /**
     * Created in initViews and released in onDestroy; each send-code tap replaces its task and
     * callback before executing.
     */
    private TaskHelper<AccountVerifyMode, AccountVerifyMode> taskHelper;
    private EditText phoneEdit,codeEdit;
    private TextView zoneCodeView;
    private Button sendCodeButton;
    private Button submitButton;
    private TextView infoView;
    private CheckBox agreeCheckBox;
    /**
     * Handles send-code taps only when the phone field is non-empty and canSendCode agrees, then
     * starts the countdown before the request so the button stays locked while the code is
     * fetched.
     */
    private final View.OnClickListener sendCodeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v == sendCodeButton) {
                PreferenceUtils.trackEvent(getApplicationContext(), "click_login_phonecode");
                String phoneNo = phoneEdit.getText().toString();
                String zoneCode = zoneCodeView.getText().toString();
                if (TextUtils.isEmpty(phoneNo)) {
                    ToastUtils.showHint(getApplicationContext(), "请输入您的手机号码");
                    return;
                }
                if (!canSendCode(v)) {
                    return;
                }
                // Clearing pending ticks first keeps a single countdown chain; two live chains
                // would each decrement and repost, dropping the label two seconds per second.
                countdownHandler.removeMessages(1);
                countdown = 60;
                countdownHandler.sendEmptyMessage(1);

                sendCodeButton.setEnabled(false);
                // verifyType comes from getVerifyType, read once in initViews.
                taskHelper.setTask(new SendVerifyCodeTask(getApplicationContext(), phoneNo,zoneCode, verifyType));
                taskHelper.setCallback(verifyCallback);
                taskHelper.execute();
                onCodeRequested();
            }
        }
    };
    /**
     * Seconds remaining, shared by the click listener, which resets it to 60, and
     * countdownHandler, which decrements it once per tick.
     */
    private int countdown = 0;
    private int verifyType;

    /**
     * Set from the server reply only on a successful send and left unchanged on failure; protected
     * so subclasses can use it when submitting.
     */
    protected String token;

    /**
     * Each what=1 message shows the current count, decrements it and reposts after 1000 ms.
     * Starting from 60 the label runs 60 down to 1, and the tick after 1 finds 0, restores the
     * label and re-enables the button about 60 seconds later.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(countdown <= 0) {
                sendCodeButton.setText("获取验证码");
                sendCodeButton.setEnabled(true);
            } else {
                sendCodeButton.setText(String.valueOf(countdown--) + "秒后重新获取");
                sendCodeButton.setEnabled(false);
                sendEmptyMessageDelayed(1, 1000);
            }
        }
    };


    /**
     * Pulls every widget from the subclass getters, so they must return views from the layout set
     * in onCreate; only the agreement checkbox may be null. Both buttons start disabled until the
     * watchers see input.
     */
    private void initViews() {
        phoneEdit = getPhoneEdit();
        codeEdit = getCodeEdit();
        sendCodeButton = getSendCodeButton();
        submitButton = getSubmitButton();
        infoView = getInfoView();
        verifyType = getVerifyType();
        zoneCodeView = getZoneCodeView();
        agreeCheckBox = getAgreeCheckBox();
        if(agreeCheckBox!=null)
        agreeCheckBox.setOnCheckedChangeListener(agreeListener);
        taskHelper = new TaskHelper<>();

        sendCodeButton.setEnabled(false);
        submitButton.setEnabled(false);
        // Restricts the code field to ASCII digits and letters, so typed or pasted symbols are
        // dropped.
        codeEdit.setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"));
        sendCodeButton.setOnClickListener(sendCodeClickListener);
        phoneEdit.addTextChangedListener(phoneWatcher);
        codeEdit.addTextChangedListener(codeWatcher);
    }

    /**
     * Submit is enabled only with a non-empty phone and code and, when a checkbox exists, with it
     * checked; a null checkbox counts as agreed. Called by both text watchers and the checkbox
     * listener.
     */
    private void updateSubmitState() {
        String phoneNo = phoneEdit.getText().toString();
        String code = codeEdit.getText().toString();
        submitButton.setEnabled(((agreeCheckBox != null && agreeCheckBox.isChecked() ) || agreeCheckBox == null )&& !TextUtils.isEmpty(code) && !TextUtils.isEmpty(phoneNo));
    }
    /**
     * Checks the phone before the code, shows a hint and returns false for the first empty field,
     * and returns true when both have text.
     */
    public boolean validateInput() {
        if(TextUtils.isEmpty(phoneEdit.getText().toString())) {
            ToastUtils.showHint(getApplicationContext(), "请输入您的手机号码");
            return false;
        }
        if(TextUtils.isEmpty(codeEdit.getText().toString())) {
            ToastUtils.showHint(getApplicationContext(), "请输入验证码");
            return false;
        }
        return true;
    }
    /**
     * Order matters: the layout must exist before the getters return views, and readIntent and
     * initData run first so getVerifyType and the other getters can rely on their results.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        readIntent();
        initData();
        initViews();
    }

    public abstract int getLayoutId();
    public abstract void readIntent();
    public abstract void initData();

    
    /**
     * Releases the task helper and every pending countdown tick so no tick touches the button
     * after the screen is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        taskHelper.destory();
        countdownHandler.removeCallbacksAndMessages(null);
    }

    public abstract int getVerifyType();

    public abstract CheckBox getAgreeCheckBox();

    public abstract EditText getCodeEdit();

    public abstract TextView getZoneCodeView();


    public abstract Button getSendCodeButton();

    public abstract Button getSubmitButton();

    public abstract EditText getPhoneEdit();

    public abstract TextView getInfoView();

    /**
     * Called after the empty-phone check and before anything starts; returning false leaves the
     * countdown and request untouched.
     */
    public abstract boolean canSendCode(View v);

    /**
     * Called right after the request is started; empty by default.
     */
    public void onCodeRequested() {
    }
    /**
     * Source-only marker on the type values of SendVerifyCodeTask; it carries no check and is
     * discarded at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PhoneVerifyMarker {
    }

    /**
     * On FAIL or EXCEPTION it shows the server's info with the registered icon and toasts info1 or
     * a generic failure, then stops the countdown and re-enables the button. On SUCESS it shows
     * info with the available icon, toasts info1 or a generic sent message, and stores the token.
     */
    private com.shizhefei.task.Callback<AccountVerifyMode, AccountVerifyMode> verifyCallback = new SimpleTaskCallback<AccountVerifyMode, AccountVerifyMode>() {
        @Override
        public void onPostExecute(Code code, Exception e, AccountVerifyMode data, AccountVerifyMode fail) {
            switch (code) {
                case EXCEPTION:
                case FAIL:
                    // With no fail object only the generic toast and the button reset happen; the
                    // info view keeps whatever it showed before.
                    if (fail == null) {
                        ToastUtils.showToast(getApplicationContext(), "验证码获取失败");
                        countdownHandler.removeMessages(1);
                        sendCodeButton.setText("获取验证码");
                        sendCodeButton.setEnabled(true);
                    } else {
                        if (!TextUtils.isEmpty(fail.info)) {
                            infoView.setVisibility(View.VISIBLE);
                            infoView.setText(fail.info);
                            infoView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_registered, 0);
                        } else {
                            infoView.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(fail.info1)) {
                            ToastUtils.showToast(getApplicationContext(), fail.info1);
                        } else {
                            ToastUtils.showToast(getApplicationContext(), "验证码获取失败");
                        }
                        countdownHandler.removeMessages(1);
                        sendCodeButton.setText("获取验证码");
                        sendCodeButton.setEnabled(true);
                    }
                    break;
                case SUCESS:
                    if (data == null) {
                        ToastUtils.showToast(getApplicationContext(), "验证码已发送");
                    } else {
                        if (!TextUtils.isEmpty(data.info)) {
                            infoView.setVisibility(View.VISIBLE);
                            infoView.setText(data.info);
                            infoView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_available, 0);
                        } else {
                            infoView.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(data.info1)) {
                            ToastUtils.showToast(getApplicationContext(), data.info1);
                        } else {
                            ToastUtils.showToast(getApplicationContext(), "验证码已发送");
                        }
                        // Overwrites any earlier token and becomes null if the reply carried none.
                        token = data.token;
                    }
                    break;
            }
        }
    };


    /**
     * 发送验证码
     */
    public class SendVerifyCodeTask implements Task<AccountVerifyMode, AccountVerifyMode> {
        private Context context;
        private String phoneNo;
        private String zoneCode;
        private @PhoneVerifyMarker
        int type;

        public SendVerifyCodeTask(Context context, String phoneNo,String zoneCode, @PhoneVerifyMarker int type) {
            this.phoneNo = phoneNo;
            this.context = context;
            this.type = type;
            this.zoneCode = zoneCode;
        }

        @Override
        public Data<AccountVerifyMode, AccountVerifyMode> execute(ProgressSender sender) throws Exception {
            // Server time is in milliseconds; dividing by 1000 gives whole seconds, so 12345678
            // becomes 12345.
            long time = ConfigManager.getServerTime() / 1000;
            Map<String, Object> params = new HashMap<>();
            Map<String, String> headers = new HashMap<>(1);
            headers.put("Cookie", ConfigManager.getCookieString());
            String result=null;
            String resultEncrypt=null;
            Response response=null;
            // Login and account cancel call the same endpoint with different parameters; both
            // expect a JSON envelope that RequestParamsDecryptor turns into the plain reply.
            if (type == LOGIN_TYPE) {
                params.put("phone_no", phoneNo );
                params.put("zone_code", zoneCode);
                response= HttpClientProvider.newRequest().url("https://api.sms-service.example/sms/getCode").headers(headers).params(params).execute();
                resultEncrypt=response.body().string();
                JSONObject encryptJson=new JSONObject(resultEncrypt);
                JSONObject jobj=RequestParamsDecryptor.decryptParams(encryptJson);
                if(jobj!=null){
                    result=jobj.toString();
                } else {
                    result = "";
                }
            } else if (type == REGISTER_TYPE) {
                params.put("phone_no", phoneNo);
                params.put("time", time);
                params.put("openid", LocalStorageProvider.settingsStorage().get("account_String_oauthed_UID", ""));
                // chk is built from the phone number joined with the device identifier and the
                // same seconds value sent as time, so both must come from this one reading.
                params.put("chk", Zhibo8Utils.b(getApplicationContext(), phoneNo + DeviceUtils.getDeviceIdentifier(context), time));
                params.put("zone_code",zoneCode);
                result = HttpUtils.request("https://register.sms-service.example/mobile/sms_register_vcode.php", params, headers);
            }else if(type==ACCOUNT_CANCEL_TYPE){
                params.put("phone_no", phoneNo );
                params.put("type",  "user_cancel");
                response= HttpClientProvider.newRequest().url("https://api.sms-service.example/sms/getCode").headers(headers).params(params).execute();
                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    resultEncrypt = responseBody.string();
                }
                JSONObject encryptJson=new JSONObject(resultEncrypt);
                JSONObject jobj=RequestParamsDecryptor.decryptParams(encryptJson);
                if(jobj!=null){
                    result=jobj.toString();
                } else {
                    // not decryptable: parse the raw body instead
                    result = resultEncrypt;
                }
            }
            // Gson returns null for null or empty input, which lands in the failure branch below
            // rather than throwing.
            AccountVerifyMode mode=null;
            try {
                Gson gson=new Gson();
                mode = gson.fromJson(result, AccountVerifyMode.class);
            }catch (Exception e){
                ReportLogger.getInstance().reportException(response,e,resultEncrypt);
                throw e;
            }

            if (mode != null && "success".equals(mode.status)) {
                return Data.madeSuccess(mode == null ? new AccountVerifyMode() : mode);
            } else {
                return Data.madeFail(mode == null ? new AccountVerifyMode() : mode);
            }
        }

        @Override
        public void cancle() {

        }
    }

    /**
     * Enables send-code whenever the phone field has text and refreshes the submit state.
     */
    private TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            String phoneNo = phoneEdit.getText().toString();
            sendCodeButton.setEnabled(!TextUtils.isEmpty(phoneNo));
            updateSubmitState();
        }
    };
    /**
     * 验证码输入监听
     */
    private TextWatcher codeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }
        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }
        @Override
        public void afterTextChanged(Editable editable) {
            updateSubmitState();
        }
    };
    /**
     * Toggling the agreement box re-evaluates the submit button.
     */
    private CompoundButton.OnCheckedChangeListener agreeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            updateSubmitState();
        }
    };

    /**
     * 发送验证码响应
     */
    public static class AccountVerifyMode extends BaseEntity {
        /**
         * Only the exact value "success" counts as a successful send; any other value takes the
         * failure path.
         */
        public String status;
        public String info;//用提示字段
        /**
         * Shown as a toast, while info goes into the info view.
         */
        public String info1;
        /**
         * Copied into the activity's token field only on success.
         */
        public String token;
    }
}
