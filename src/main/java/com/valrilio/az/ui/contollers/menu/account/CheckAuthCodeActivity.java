/*
 * Shows an image captcha for the phone-change flow and submits the typed answer. onCreate reads
 * the entered phone and the hidden original phone from the intent and loads the first captcha. The
 * refresh button reloads the image, and the next button, enabled only while the code field has
 * text, posts the answer. The server's act then sends the user back to ChangePhoneNumberActivity
 * or on to ChangePhoneHintActivity, or asks for a fresh captcha.
 */
package com.valrilio.az.ui.contollers.menu.account;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.biz.exception.NetworkExeption;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeActivity;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.JsonUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.StringBodyCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CheckAuthCodeActivity extends BaseLightThemeActivity {
    /**
     * Robust hot-patch redirect slot consulted by every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Extra keys filled by ChangePhoneNumberActivity: EXTRA_PHONE is the newly entered number, and
     * EXTRA_HIDE_PHONE is the number that screen showed, sent back to it if the server asks to
     * check the phone again.
     */
    public static final String EXTRA_PHONE = "phone";
    public static final String EXTRA_HIDE_PHONE = "hide_phone";

    private ImageButton backButton;
    private ImageView captchaImage;
    private EditText codeEdit;
    private Button getCodeButton;
    private Button nextButton;
    private String phone;
    private String hidePhone;
    /**
     * Visible while a captcha image loads; both loadCaptcha callbacks hide it again.
     */
    private ProgressBar progressBar;

    /**
     * Dispatches by comparing identity with the buttons assigned in onCreate.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 22738, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (view == backButton) {
                finish();
            } else if (view == getCodeButton) {
                loadCaptcha();

            } else if (view == nextButton) {
                submitCaptcha();
            }
        }
    };

    /**
     * Only afterTextChanged acts: it enables the next button exactly when the code field is not
     * empty.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 22739, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                return;
            }
            String code = codeEdit.getText().toString();
            nextButton.setEnabled(!TextUtils.isEmpty(code));
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 22735, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_authcode);

        Intent intent = getIntent();
        phone = intent.getStringExtra(EXTRA_PHONE);
        hidePhone = intent.getStringExtra(EXTRA_HIDE_PHONE);

        backButton = (ImageButton) findViewById(R.id.ibt_back);
        captchaImage = (ImageView) findViewById(R.id.iv_code);
        codeEdit = (EditText) findViewById(R.id.et_code);
        getCodeButton = (Button) findViewById(R.id.bt_getcode);
        nextButton = (Button) findViewById(R.id.bt_next_step);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        // Starts disabled because the watcher reacts only to later edits; together they keep an
        // empty answer from being submitted.
        nextButton.setEnabled(false);

        backButton.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
        getCodeButton.setOnClickListener(clickListener);
        codeEdit.addTextChangedListener(textWatcher);

        // The first captcha loads as the screen opens, so no refresh press is needed.
        loadCaptcha();
    }


    /**
     * 刷新验证码
     */
    private void loadCaptcha() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22736, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        progressBar.setVisibility(View.VISIBLE);

        HttpClientProvider.apiRequest()
                .url("https://plapi.sportsapi.example/account/changeGetCodeImg")
                .enqueue(new StringBodyCallback() {
                    @Override
                    public void onSuccess(int code, String body) throws Exception {
                        if (PatchProxy.proxy(new Object[]{code, body}, this, changeQuickRedirect, false, 22740, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        progressBar.setVisibility(View.GONE);

                        JSONObject object = new JSONObject(body);
                        // optString does not throw on a missing status, and only the exact value
                        // error stops here; any other status goes on to read the image.
                        String status = object.optString("status");

                        if (TextUtils.equals("error", status)) {
                            String msg = object.optString("msg");
                            // When msg is empty no toast appears and the old image stays in place.
                            if (!TextUtils.isEmpty(msg)) {
                                ToastUtils.showError(getApplicationContext(), msg);
                            }
                            return;
                        }

                        JSONObject data = RequestParamsDecryptor.decryptParams(object);

                        // A null payload ends quietly, with the progress bar already hidden.
                        if (data == null) {
                            return;
                        }
                        // the image comes as a data URI; the Base64 payload follows the comma
                        String base64Img = data.optString("img");
                        // split keeps only the text between the first and second comma, e.g.
                        // head,payload gives payload.
                        String head = base64Img.split(",")[1];
                        byte[] bytes = Base64.decode(head, Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        captchaImage.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 22741, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        progressBar.setVisibility(View.GONE);

                        // HTTP codes of 500 and above, e.g. 503, get the server-side message; a
                        // 404 or a non-HTTP error falls through to the generic network message.
                        if (error instanceof NetworkExeption) {
                            NetworkExeption exeption = (NetworkExeption) error;
                            if (exeption.getHttpCode() >= 500) {
                                ToastUtils.showError(getApplicationContext(), "服务器开小差了，请反馈给技术小哥");
                                return;
                            }
                        }
                        ToastUtils.showError(getApplicationContext(), "网络异常！");
                    }
                });
    }


    /**
     * 提交验证码
     */
    private void submitCaptcha() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22737, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The typed answer is the only parameter sent.
        String code = codeEdit.getText().toString();
        Map<String, Object> params = new HashMap<>();
        params.put("check_code", code);

        HttpClientProvider.apiRequest()
                .url("https://plapi.sportsapi.example/account/changeCheckCodeImg")
                .apiParams(params)
                .enqueue(new StringBodyCallback() {
                    @Override
                    public void onSuccess(int code, String body) throws Exception {
                        if (PatchProxy.proxy(new Object[]{code, body}, this, changeQuickRedirect, false, 22742, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A non-success status shows the server's msg, yet the code still goes on
                        // to read the payload and route on act.
                        String status = JsonUtils.parseJsonObject(body).getString("status");
                        if (!TextUtils.equals(status, "success")) {
                            String msg = JsonUtils.parseJsonObject(body).getString("msg");
                            ToastUtils.showError(getApplicationContext(), msg);
                        }
                        JSONObject src = new JSONObject(body);

                        JSONObject data = RequestParamsDecryptor.decryptParams(src);
                        if (data == null) {
                            return;
                        }
                        String act, type;
                        // optString returns an empty value for a missing act, so no branch matches
                        // and the screen stays open.
                        act = data.optString("act");
                        type = data.optString("type");

                        if (TextUtils.equals("to_check_phone", act)) {
                            // to_check_phone goes back to ChangePhoneNumberActivity with only the
                            // hidden phone; with no ident extra, that screen takes the account
                            // path.
                            Intent intent = new Intent(CheckAuthCodeActivity.this, ChangePhoneNumberActivity.class);
                            intent.putExtra(ChangePhoneNumberActivity.EXTRA_PHONE, hidePhone);
                            startActivity(intent);
                            finish();
                        } else if (TextUtils.equals("to_change_phone", act)) {
                            // Passes the same hint-screen extras as ChangePhoneNumberActivity: the
                            // entered phone, type 2, and gateway only when type equals gateway.
                            Intent intent = new Intent(CheckAuthCodeActivity.this, ChangePhoneHintActivity.class);
                            intent.putExtra("info", phone);
                            intent.putExtra("type", 2);
                            if (TextUtils.equals("gateway", type)) {
                                intent.putExtra("gateway", true);
                            }
                            startActivity(intent);
                            finish();
                        } else if (TextUtils.equals("refresh_code", act)) {
                            // refresh_code keeps this screen open and loads a new image, leaving
                            // the typed answer in the field.
                            loadCaptcha();
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // Submit failures show one generic message, without the 500 check used
                        // when loading the image.
                        ToastUtils.showError(getApplicationContext(), "网络异常！");
                    }
                });

    }
}
