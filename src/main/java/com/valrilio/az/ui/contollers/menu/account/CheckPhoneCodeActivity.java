/*
 * Lets a user bind a new phone number: they pick a country code, type the new number, request an
 * SMS code, then submit the number and code to the server. onCreate finds the views, attaches two
 * text watchers and the click listener, then calls showChangePhoneUi to set the texts and
 * visibility. The country picker's result fills the country-code view, and both network methods
 * send that view's text as the zone code. A shared countdown handler and counter lock the get-code
 * button for 60 seconds after a code is sent, and the phone watcher checks that handler so typing
 * cannot unlock the button mid-countdown. A successful submit posts a ChangePhoneType event, opens
 * the hint screen and closes this one.
 */
package com.valrilio.az.ui.contollers.menu.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.entries.event.ChangePhoneType;
import com.valrilio.az.ui.contollers.common.FragmentProxyActivity;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeActivity;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.StringBodyCallback;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class CheckPhoneCodeActivity extends BaseLightThemeActivity implements View.OnClickListener {
    /**
     * Passed to each PatchProxy.proxy call below; when that call reports isSupported, the method
     * returns at once without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Intent extra key for the currently bound number, read in onCreate and shown in the hint
     * sentence.
     */
    public static final String EXTRA_PHONE = "phone";
    private TextView phoneTv;
    private EditText phoneEditText;
    private EditText codeEditText;
    private Button getCodeButton;
    private Button submitButton;
    private TextView hintTv;
    private TextView titleTv;
    private View divider;
    private TextView hintWordTv;
    /**
     * Number read from EXTRA_PHONE; it only appears in the hint text and is never sent to the
     * server.
     */
    private String oldPhone;
    private TextView countryCodeTv;
    private LinearLayout phoneLayout;
    private TextView countryTv;
    private View countryLine;
    private View countryLayout;

    /**
     * Request code that links the startActivityForResult call in openCountryPicker to the matching
     * branch in onActivityResult; results that carry any other code are ignored.
     */
    private static int countryRequestCode = 8822;

    /**
     * Recomputes both button states after each edit of the phone field; only afterTextChanged does
     * any work.
     */
    private TextWatcher phoneWatcher = new TextWatcher() {
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

        }

        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

        }

        public void afterTextChanged(Editable arg0) {
            if (PatchProxy.proxy(new Object[]{arg0}, this, changeQuickRedirect, false, 22750, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                return;
            }
            String phone = phoneEditText.getText().toString();
            String code = codeEditText.getText().toString();
            // Runs on every phone edit; the get-code button stays locked while a countdown is
            // pending on it.
            getCodeButton.setEnabled(!TextUtils.isEmpty(phone) && !countdownHandler.hasMessages(1));
            // Submit needs both fields non-empty; the code watcher applies the same rule, so
            // whichever field changed last decides.
            submitButton.setEnabled(!TextUtils.isEmpty(code) && !TextUtils.isEmpty(phone));
        }
    };

    /**
     * Mirrors the phone watcher for the code field but leaves the get-code button alone, since
     * that button depends only on the phone text and the countdown.
     */
    private TextWatcher codeWatcher = new TextWatcher() {
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

        }

        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

        }

        public void afterTextChanged(Editable arg0) {
            if (PatchProxy.proxy(new Object[]{arg0}, this, changeQuickRedirect, false, 22751, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                return;
            }
            String code = codeEditText.getText().toString();
            String phone = phoneEditText.getText().toString();
            submitButton.setEnabled(!TextUtils.isEmpty(code) && !TextUtils.isEmpty(phone));
        }
    };

    /**
     * 倒计时过程
     */
    private int countdownSeconds = 0;

    /**
     * Drives the resend countdown with message what 1. Each tick shows the current count,
     * decrements it and reposts itself one second later. Starting from 60, the label reads 60, 59
     * ... 1; the next tick finds 0, restores the default label and enables the button, about 60
     * seconds after the start. The no-argument Handler binds to the looper of the thread that
     * creates the activity, so its view updates run on the main thread.
     */
    private Handler countdownHandler = new Handler() {

        @Override
        public void handleMessage(final Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 22752, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            if (countdownSeconds <= 0) {
                getCodeButton.setText("获取验证码");
                getCodeButton.setEnabled(true);
            } else {
                // Post-decrement: the label shows the value before it drops, so 60 is the first
                // number displayed.
                getCodeButton.setText((countdownSeconds--) + "秒后重新获取");
                // This pending message is what hasMessages(1) in the phone watcher detects.
                sendEmptyMessageDelayed(1, 1000);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters here: the views must be found before the watchers, the listeners and
        // showChangePhoneUi use them.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 22743, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_code);
        Intent intent = getIntent();
        oldPhone = intent.getStringExtra(EXTRA_PHONE);
        phoneTv = (TextView) findViewById(R.id.phone_tv);
        phoneEditText = (EditText) findViewById(R.id.account_phone_et);
        codeEditText = (EditText) findViewById(R.id.account_code_et);
        getCodeButton = (Button) findViewById(R.id.account_getcode_bt);
        submitButton = (Button) findViewById(R.id.account_login_bt);
        hintTv = (TextView) findViewById(R.id.hint_tv);
        hintWordTv = (TextView) findViewById(R.id.hint_word_tv);
        titleTv = (TextView) findViewById(R.id.title_tv);
        countryCodeTv = (TextView) findViewById(R.id.tv_country_code);
        countryTv = (TextView) findViewById(R.id.tv_country);

        divider = findViewById(R.id.line);
        countryLine = findViewById(R.id.country_line);
        phoneLayout = (LinearLayout) findViewById(R.id.phone_ly);
        countryLayout = findViewById(R.id.ly_country);
        // Starts disabled; only the text watchers enable it, once both fields hold text.
        submitButton.setEnabled(false);
        codeEditText.addTextChangedListener(codeWatcher);
        phoneEditText.addTextChangedListener(phoneWatcher);
        submitButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        countryLayout.setOnClickListener(this);
        findViewById(R.id.account_back_view).setOnClickListener(this);
        showChangePhoneUi();
    }

    @Override
    public void onDestroy() {
        // Drops any pending countdown tick so the handler stops updating this activity's button
        // after it is destroyed.
        countdownHandler.removeMessages(1);
        super.onDestroy();
    }

    /**
     * Switches the screen to new-number mode: it shows the editable phone row and the country row,
     * hides the read-only phone text, and disables get-code until the phone watcher sees input.
     */
    public void showChangePhoneUi() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22744, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        titleTv.setText("验证新手机号");
        hintWordTv.setText("您目前绑定手机号是" + oldPhone + ",请输入您要绑定的新手机号");
        submitButton.setText("确定更换");
        divider.setVisibility(View.VISIBLE);
        phoneLayout.setVisibility(View.VISIBLE);
        phoneTv.setVisibility(View.GONE);
        getCodeButton.setEnabled(false);
        countryLine.setVisibility(View.VISIBLE);
        countryLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Starts FragmentProxyActivity with the country-selection fragment's class name and a title as
     * extras, using countryRequestCode so the result comes back to onActivityResult.
     */
    public void openCountryPicker() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22745, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(getApplicationContext(), FragmentProxyActivity.class);
        intent.putExtra("intent_string_fragment_name", SelectCountryCodeFragment.class.getName());
        // 设置标题
        intent.putExtra("intent_string_fragment_title", "选择国家/地区");
        startActivityForResult(intent, countryRequestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 22747, new Class[]{int.class, int.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Applies only a confirmed pick from this screen's own picker; a cancelled pick or any
        // other request code leaves the current country and code unchanged.
        if (requestCode == countryRequestCode && resultCode == RESULT_OK) {
            String country = data.getStringExtra("country");
            String countCode = data.getStringExtra("code");
            // The code set here is what both network calls read back as zone_code.
            countryCodeTv.setText(countCode);
            countryTv.setText(country);
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 22746, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // One listener serves four views and tells them apart by id.
        int id = view.getId();
        if (id == R.id.account_login_bt) {
            submitChangePhone();
        } else if (id == R.id.account_getcode_bt) {
            sendVerificationCode();
        } else if (id == R.id.account_back_view) {// back button
            finish();
        } else if (id == R.id.ly_country) {
            openCountryPicker();
        }
    }

    /**
     * Requests an SMS code for the typed number, with type check_new_phone. The reply is read as
     * JSON with a status field: success starts a fresh 60-second countdown, error shows the
     * server's msg in hintTv, and any other status changes nothing.
     */
    public void sendVerificationCode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22748, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        final String phone = phoneEditText.getText().toString();
        String zoneCode = countryCodeTv.getText().toString();
        Map<String, Object> params = new HashMap<>();
        params.put("phone_no", phone);
        params.put("zone_code", zoneCode);
        params.put("type", "check_new_phone");

        HttpClientProvider.newParamsBuilder()
                .url("https://api.example/sms/getCode")
                .params(params)
                .build()
                .enqueue(new StringBodyCallback() {
                    @Override
                    public void onSuccess(int code, String res) throws Exception {
                        if (PatchProxy.proxy(new Object[]{code, res}, this, changeQuickRedirect, false, 22753, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        JSONObject jsonObject = new JSONObject(res);
                        String status = jsonObject.getString("status");
                        if (TextUtils.equals("success", status)) {
                            ToastUtils.showText(getApplicationContext(), "验证码已发送");
                            // Clears any tick still queued, so two countdown chains never run at
                            // once and speed up the count.
                            countdownHandler.removeMessages(1);
                            countdownSeconds = 60;
                            countdownHandler.sendEmptyMessage(1);
                            // Disabled here too, because the first tick only changes the label;
                            // the button is enabled again when the count reaches 0.
                            getCodeButton.setEnabled(false);
                        } else if (TextUtils.equals("error", status)) {
                            final String msg = jsonObject.getString("msg");
                            hintTv.setText(msg);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 22754, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        ToastUtils.showToast(CheckPhoneCodeActivity.this, "验证码获取失败");
                        // Stops any countdown and restores the button so the user can retry
                        // straight away.
                        countdownHandler.removeMessages(1);
                        getCodeButton.setText("获取验证码");
                        getCodeButton.setEnabled(true);
                    }
                });
    }

    /**
     * Sends the new number, the zone code and the typed code, with check_type phone. On success it
     * posts ChangePhoneType on the default EventBus, opens ChangePhoneHintActivity with the number
     * as info and type 3, and finishes this screen. An error status puts msg into hintTv.
     */
    public void submitChangePhone() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22749, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        final String phone = phoneEditText.getText().toString();
        String countryCode = countryCodeTv.getText().toString();
        String code = codeEditText.getText().toString();

        Map<String, Object> params = new HashMap<>();
        params.put("check_type", "phone");
        params.put("zone_code", countryCode);
        params.put("phone_no", phone);
        params.put("code", code);
        HttpClientProvider.newParamsBuilder()
                .url("https://api.example/account/changeNewPhone")
                .params(params)
                .build()
                .enqueue(new StringBodyCallback() {
                    @Override
                    public void onSuccess(int code, String res) throws Exception {
                        if (PatchProxy.proxy(new Object[]{code, res}, this, changeQuickRedirect, false, 22755, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        JSONObject jsonObject = new JSONObject(res);
                        String status = jsonObject.getString("status");
                        if (TextUtils.equals("success", status)) {
                            EventBus.getDefault().post(new ChangePhoneType());
                            Intent intent = new Intent(CheckPhoneCodeActivity.this, ChangePhoneHintActivity.class);
                            intent.putExtra("info", phone);
                            intent.putExtra("type", 3);
                            startActivity(intent);
                            // Finishing removes this screen from the back stack, so pressing back
                            // on the hint screen does not return here.
                            finish();
                        } else if (TextUtils.equals("error", status)) {
                            final String msg = jsonObject.getString("msg");
                            hintTv.setText(msg);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 22756, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        ToastUtils.showToast(CheckPhoneCodeActivity.this, "验证失败，请重试");
                        // A failed submit also stops the countdown and enables get-code, so the
                        // user can request a new code at once.
                        countdownHandler.removeMessages(1);
                        getCodeButton.setText("获取验证码");
                        getCodeButton.setEnabled(true);
                    }
                });
    }
}
