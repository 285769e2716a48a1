/*
 * Lets the user re-verify the phone number bound to the account before changing it. The screen
 * shows the number passed in the intent and takes a new number plus a country zone code. The check
 * button posts these to one of two server checks, chosen by the ident extra. The seller ident
 * shows an SMS code row, whose get-code button starts a 60-second countdown run by
 * countdownHandler and requests a code; any other ident hides that row and uses the account check.
 * Both checks route on the server's act value to CheckAuthCodeActivity or ChangePhoneHintActivity
 * and then finish this screen, while the country row opens a picker whose result refills the zone
 * code that all three requests read.
 */
package com.valrilio.az.ui.contollers.menu.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.BaseInfo;
import com.valrilio.az.ui.contollers.common.FragmentProxyActivity;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeActivity;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.DataFieldGsonCallback;
import com.valrilio.az.utils.network.callback.StringBodyCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 原验证绑定的手机号码
 */
public class ChangePhoneNumberActivity extends BaseLightThemeActivity {
    /**
     * Robust hot-patch redirect slot: each PatchProxy.proxy call below passes it, and when a patch
     * takes over that method isSupported is true and the original body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Request code given to startActivityForResult for the country picker and matched again in
     * onActivityResult.
     */
    private static int REQUEST_COUNTRY_CODE = 8822;

    /**
     * Intent extra keys: EXTRA_PHONE is the number shown in phoneText and later forwarded as
     * CheckAuthCodeActivity's hidden phone, and EXTRA_IDENT selects the seller or account flow.
     */
    public static final String EXTRA_PHONE = "phone";
    public static final String EXTRA_IDENT = "ident";

    private ImageButton backButton;
    private TextView hintText;
    private TextView phoneText;
    private EditText phoneEdit;
    private Button checkButton;

    /**
     * Read once from the intent in onCreate; phoneNumber is only displayed and forwarded, while
     * ident picks both the visible rows and the check request.
     */
    private String phoneNumber;
    private String ident;

    private LinearLayout countryLayout;
    private TextView countryNameText;
    private TextView countryCodeText;

    private LinearLayout codeLayout;
    private EditText codeEdit;
    private Button getCodeButton;
    private View codeLine;

    /**
     * One listener serves all four clickable views and dispatches by comparing identity with the
     * fields assigned in onCreate.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 22730, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (view == backButton) {
                finish();
            } else if (view == getCodeButton) {
                final String phone = phoneEdit.getText().toString();
                String zoneCode= countryCodeText.getText().toString();

                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showError(getApplicationContext(), "请输入您的手机号码");
                    return;
                }
                // Dropping any pending tick before resetting to 60 keeps a single tick chain, so
                // repeated presses cannot make two chains decrement countdown together; the
                // immediate message shows 60 at once.
                countdownHandler.removeMessages(1);
                countdown = 60;
                countdownHandler.sendEmptyMessage(1);
                getCodeButton.setEnabled(false);

                // The countdown starts before the request, and sendVerifyCode's refusal and
                // failure paths stop it and re-enable the button.
                sendVerifyCode(phone, zoneCode);
            } else if (view == checkButton) {
                final String phone = phoneEdit.getText().toString();
                final String zoneCode = countryCodeText.getText().toString();
                // The seller flow also sends the SMS code typed into codeEdit; any other ident,
                // including a missing (null) one, goes to the account check.
                if (TextUtils.equals(ident, "seller")) {
                    checkSellerPhone(phone, zoneCode);
                } else {
                    checkAccountPhone(phone, zoneCode);
                }
            } else if ( view == countryLayout) {
                // FragmentProxyActivity is told by class name which fragment to host and which
                // title to show; the chosen country comes back through onActivityResult.
                Intent intent = new Intent(getApplicationContext(), FragmentProxyActivity.class);
                intent.putExtra("intent_string_fragment_name", SelectCountryCodeFragment.class.getName());
                intent.putExtra("intent_string_fragment_title", "选择国家/地区");
                startActivityForResult(intent, REQUEST_COUNTRY_CODE);
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 22729, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the picker is applied, so a cancelled picker keeps the previous
        // country; the code label set here is what later requests send as zone_code.
        if (requestCode == REQUEST_COUNTRY_CODE && resultCode == RESULT_OK) {
            String country = data.getStringExtra("country");
            String code = data.getStringExtra("code");
            countryCodeText.setText(code);
            countryNameText.setText(country);
        }
    }

    /**
     * Seconds left on the resend button; a get-code press sets it to 60, and each handled message
     * decrements it by one.
     */
    private int countdown = 0;
    /**
     * Handler bound to the thread that creates the activity, the main thread, so its ticks may
     * update views; message what 1 is the only one used.
     */
    private Handler countdownHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 22734, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            // Trace from 60: the first message shows 60 and stores 59, and each later message one
            // second apart shows one less. The message that shows 1 stores 0, and the next one
            // restores the label and enables the button, about 60 seconds after the press.
            if (countdown <= 0) {
                getCodeButton.setText("获取验证码");
                getCodeButton.setEnabled(true);
            } else {
                getCodeButton.setText(String.valueOf(countdown--) + "秒后重新获取");
                getCodeButton.setEnabled(false);
                // Reposting itself is what keeps the countdown going; each removeMessages(1) call
                // in this class breaks the chain.
                sendEmptyMessageDelayed(1, 1000);
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 22725, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_phone);

        Intent intent = getIntent();
        // Either extra may be absent: a missing phone leaves phoneText empty, and a missing ident
        // selects the account flow.
        phoneNumber = intent.getStringExtra(EXTRA_PHONE);
        ident = intent.getStringExtra(EXTRA_IDENT);

        backButton = (ImageButton) findViewById(R.id.ib_back);
        hintText = (TextView) findViewById(R.id.tv_word_hint);
        phoneText = (TextView) findViewById(R.id.tv_phone);
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        checkButton = (Button) findViewById(R.id.bt_check);
        countryLayout =(LinearLayout) findViewById(R.id.ll_country);
        countryNameText = (TextView) findViewById(R.id.tv_country);
        countryCodeText = (TextView) findViewById(R.id.tv_country_code);

        codeLayout  = (LinearLayout) findViewById(R.id.ll_code);
        codeEdit = (EditText) findViewById(R.id.et_code);
        getCodeButton = (Button) findViewById(R.id.bt_getcode);
        codeLine = findViewById(R.id.code_line);

        phoneText.setText(phoneNumber);

        backButton.setOnClickListener(clickListener);
        checkButton.setOnClickListener(clickListener);
        countryLayout.setOnClickListener(clickListener);
        getCodeButton.setOnClickListener(clickListener);


        // Only sellers see the SMS code row and its divider, because only the seller check sends a
        // vcode.
        if (TextUtils.equals(ident, "seller")) {
            codeLayout.setVisibility(View.VISIBLE);
            codeLine.setVisibility(View.VISIBLE);
        } else {
            codeLayout.setVisibility(View.GONE);
            codeLine.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the pending tick so the handler stops reposting and touching views once the
        // activity is destroyed.
        countdownHandler.removeMessages(1);
        super.onDestroy();
    }

    /**
     * Seller check: sends the entered phone, the typed SMS code, the server time, a chk value from
     * Zhibo8Utils.fetchContextKeyTime given the application, phone and that same time, and the
     * zone code.
     */
    private void checkSellerPhone(final String phone, String zoneCode){
        if (PatchProxy.proxy(new Object[]{phone, zoneCode}, this, changeQuickRedirect, false, 22726, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Integer division by 1000 drops the last three digits, e.g. 12345 becomes 12, and that
        // one value feeds both the chk key and the time parameter.
        long currentTime = ConfigManager.getServerTime() / 1000;
        String key = Zhibo8Utils.fetchContextKeyTime(getApplication(), phone, currentTime);

        Map<String, Object> params = new HashMap<>();
        params.put("phone_no", phone);
        params.put("vcode", codeEdit.getText().toString());
        params.put("time", currentTime);
        params.put("chk", key);
        params.put("zone_code", zoneCode);

        // Uses the plain request builder with params(), unlike the account and SMS calls, which
        // use apiRequest and apiParams.
        HttpClientProvider.request()
                .url("https://pl.sportslive.example/mobile/identify_phone_check.php")
                .params(params)
                .enqueue(new StringBodyCallback() {
                    @Override
                    public void onSuccess(int code, String body) throws Exception {
                        if (PatchProxy.proxy(new Object[]{code, body}, this, changeQuickRedirect, false, 22731, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        JSONObject object = new JSONObject(body);
                        // getString throws JSONException when status is missing, which leaves
                        // onSuccess before any toast or navigation.
                        String status = object.getString("status");

                        if (TextUtils.equals(status, "success")) {
                            // The data field is read as a string and parsed again; the account
                            // check instead gets its payload from
                            // RequestParamsDecryptor.decryptParams.
                            JSONObject data = new JSONObject(object.getString("data"));
                            String act=null, type=null;
                            // If act is absent, both values stay null and no branch below matches;
                            // if only type is absent, act is kept and the gateway flag is simply
                            // not set.
                            try {
                                act = data.getString("act");
                                type = data.getString("type");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // to_check_code opens the image-code check, carrying the newly entered
                            // number and the originally shown number as the hidden phone.
                            if (TextUtils.equals(act, "to_check_code")) {
                                Intent intent = new Intent(ChangePhoneNumberActivity.this, CheckAuthCodeActivity.class);
                                intent.putExtra(CheckAuthCodeActivity.EXTRA_PHONE, phone);
                                intent.putExtra(CheckAuthCodeActivity.EXTRA_HIDE_PHONE, phoneNumber);
                                startActivity(intent);
                            } else if (TextUtils.equals(act, "to_change_phone")) {
                                // The hint screen gets the entered phone and type 2, plus gateway
                                // only when the server's type equals gateway.
                                Intent intent = new Intent(ChangePhoneNumberActivity.this, ChangePhoneHintActivity.class);
                                intent.putExtra("info", phone);
                                intent.putExtra("type", 2);
                                if (TextUtils.equals("gateway", type)) {
                                    intent.putExtra("gateway", true);
                                }
                                startActivity(intent);

                            }
                            // Any success status finishes this screen, even when act matches
                            // neither value and nothing new is started.
                            finish();

                        } else {
                            // Seller errors carry their text in info, while the account check
                            // reads msg.
                            String msg = object.getString("info");
                            ToastUtils.showError(getApplicationContext(), msg);
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        ToastUtils.showError(getApplicationContext(), "网络异常，请稍后重试");
                    }
                });

    }


    /**
     * 账号验证接口
     */
    private void checkAccountPhone(final String phone, final String zoneCode) {
        if (PatchProxy.proxy(new Object[]{phone, zoneCode}, this, changeQuickRedirect, false, 22727, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The account check sends only the zone code and the entered phone, with no SMS code,
        // which is why onCreate hides that row for non-seller idents.
        Map<String, Object> params = new HashMap<>();
        params.put("zone_code", zoneCode);
        params.put("check_phone", phone);

        HttpClientProvider.apiRequest()
                .url("https://plapi.sportsapi.example/account/changeCheckPhone")
                .apiParams(params)
                .enqueue(new StringBodyCallback() {
                    @Override
                    public void onSuccess(int code, String body) throws Exception {
                        if (PatchProxy.proxy(new Object[]{code, body}, this, changeQuickRedirect, false, 22732, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        JSONObject object = new JSONObject(body);
                        String status = object.getString("status");

                        if (TextUtils.equals(status, "success")) {
                            // The payload is the JSON returned by
                            // RequestParamsDecryptor.decryptParams for the whole response; its act
                            // and type drive the same routing as the seller check.
                            JSONObject data = RequestParamsDecryptor.decryptParams(object);

                            String act=null, type=null;
                            try {
                                act = data.getString("act");
                                type = data.getString("type");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (TextUtils.equals(act, "to_check_code")) {
                                Intent intent = new Intent(ChangePhoneNumberActivity.this, CheckAuthCodeActivity.class);
                                intent.putExtra(CheckAuthCodeActivity.EXTRA_PHONE, phone);
                                intent.putExtra(CheckAuthCodeActivity.EXTRA_HIDE_PHONE, phoneNumber);
                                startActivity(intent);
                            } else if (TextUtils.equals(act, "to_change_phone")) {
                                Intent intent = new Intent(ChangePhoneNumberActivity.this, ChangePhoneHintActivity.class);
                                intent.putExtra("info", phone);
                                intent.putExtra("type", 2);
                                if (TextUtils.equals("gateway", type)) {
                                    intent.putExtra("gateway", true);
                                }
                                startActivity(intent);
                            }
                            finish();

                        } else {
                            String msg = object.getString("msg");
                            ToastUtils.showError(getApplicationContext(), msg);
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        ToastUtils.showError(getApplicationContext(), "网络异常，请稍后重试");
                    }
                });

    }


    /**
     * 发送验证码
     */
    private void sendVerifyCode(String phone, String zoneCode) {
        if (PatchProxy.proxy(new Object[]{phone, zoneCode}, this, changeQuickRedirect, false, 22728, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The SMS request sends phone and zone code, and DataFieldGsonCallback parses the reply
        // into BaseInfo wrapping PhoneVerifyActivity.AccountVerifyMode, whose status and info1 are
        // read below.
        Map<String, Object> params = new HashMap<>();
        params.put("phone_no", phone);
        params.put("zone_code", zoneCode);

        HttpClientProvider.apiRequest()
                .url("https://plapi.sportsapi.example/sms/getCode")
                .apiParams(params)
                .enqueue(new DataFieldGsonCallback<BaseInfo<PhoneVerifyActivity.AccountVerifyMode>>() {
                    @Override
                    public void onSuccess(int code, BaseInfo<PhoneVerifyActivity.AccountVerifyMode> rs) throws Exception {
                        if (PatchProxy.proxy(new Object[]{code, rs}, this, changeQuickRedirect, false, 22733, new Class[]{Integer.TYPE, BaseInfo.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        PhoneVerifyActivity.AccountVerifyMode mode = rs.getData();
                        // On success the countdown keeps running, so the button stays locked until
                        // it reaches zero.
                        if ("success".equals(mode.status)) {
                            ToastUtils.showInfo(getApplicationContext(), "验证码已发送");
                        } else {
                            // On a refused send the countdown is cancelled and the button is
                            // restored at once so the user can retry; the server's info1 is shown,
                            // or a generic message if it is empty.
                            countdownHandler.removeMessages(1);
                            getCodeButton.setText("获取验证码");
                            getCodeButton.setEnabled(true);

                            if (TextUtils.isEmpty(mode.info1)) {
                                ToastUtils.showInfo(getApplicationContext(), "验证码获取失败");
                            } else {
                                ToastUtils.showInfo(getApplicationContext(), mode.info1);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // A network failure resets the button the same way as a refused send.
                        countdownHandler.removeMessages(1);
                        getCodeButton.setText("获取验证码");
                        getCodeButton.setEnabled(true);
                        ToastUtils.showInfo(getApplicationContext(), "验证码获取失败");
                    }
                });
    }


}
