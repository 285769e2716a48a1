/*
 * Binds a payment account: the user enters a real name, an ID card number and an account, which
 * are then posted to a bind endpoint. On creation a background task loads a prompt text shown with
 * the form. A single text watcher keeps the submit button enabled only while all three fields are
 * valid. Submitting runs a second task: success returns RESULT_BIND_SUCCESS to the caller and
 * closes the screen, otherwise the server message or a network error is toasted. Both tasks show
 * the loading state while they run, and onDestroy cancels either one that has not finished.
 */
package com.valrilio.az.ui.contollers.wallet;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.IdCardUtils;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.R;
import com.valrilio.az.entries.wallet.BaseMsgObject;
import com.valrilio.az.entries.wallet.UserWalletBindInfoObject;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeSwipeBackActivity;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.az.utils.http.client.HttpClientProvider;

public class WalletBindAliPayActivity extends BaseLightThemeSwipeBackActivity implements View.OnFocusChangeListener {
    /**
     * Set as the result on a successful bind so the starting activity can detect it. Any other
     * exit leaves the default result.
     */
    public static final int RESULT_BIND_SUCCESS = 1000;

    private StatusLayoutManager contentLayout;
    private ImageButton backButton;
    private Button submitButton;
    private EditText realNameEdit, idCardEdit, aliPayAccountEdit;
    private TextView hintTextView;

    private AsyncTask promptTask, bindTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_bind_alipay);
        contentLayout = new StatusLayoutManager((View) findViewById(R.id.content_ly));

        backButton = (ImageButton) findViewById(R.id.back_view);
        submitButton = (Button) findViewById(R.id.btn_submit);
        realNameEdit = (EditText) findViewById(R.id.et_real_name);
        idCardEdit = (EditText) findViewById(R.id.et_id_card);
        aliPayAccountEdit = (EditText) findViewById(R.id.et_ali_pay_account);
        hintTextView = (TextView) findViewById(R.id.bind_hit_textview);

        backButton.setOnClickListener(clickListener);
        submitButton.setOnClickListener(clickListener);
        realNameEdit.setOnFocusChangeListener(this);
        idCardEdit.setOnFocusChangeListener(this);
        realNameEdit.addTextChangedListener(textWatcher);
        idCardEdit.addTextChangedListener(textWatcher);
        aliPayAccountEdit.addTextChangedListener(textWatcher);
        // Disabled at start because the watcher runs only after text changes, so an untouched
        // empty form would otherwise be submittable.
        submitButton.setEnabled(false);

        // fetch the binding prompt text
        promptTask = new BindInfoPromptTask().execute();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (bindTask != null && bindTask.getStatus() != AsyncTask.Status.FINISHED) {
            bindTask.cancel(true);
        }

        if (promptTask != null && promptTask.getStatus() != AsyncTask.Status.FINISHED) {
            promptTask.cancel(true);
        }
    }

    /**
     * Checks run only when a field loses focus. An empty name always warns. The ID card warns only
     * when something was typed and fails validation, so leaving it empty stays silent. The account
     * field has no focus listener and gets no focus check.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (view == realNameEdit) {
            if (!hasFocus) {
                if (TextUtils.isEmpty(realNameEdit.getText().toString())) {
                    ToastUtils.show(this, "请输入真实姓名");
                }
            }
        } else if (view == idCardEdit) {
            if (!hasFocus) {
                if (!TextUtils.isEmpty(idCardEdit.getText().toString()) && !IdCardUtils.isValidIdCard(idCardEdit.getText().toString())) {
                    ToastUtils.show(this, "请输入有效的身份证号码，15或者18个数字和字母组合的有效号码");
                }
            }
        }
    }

    public class BindInfoPromptTask extends AsyncTask<Void, Void, UserWalletBindInfoObject> {
        /**
         * The private constructor means only the activity creates this task.
         */
        private BindInfoPromptTask() {}

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            contentLayout.showLoading();
        }

        @Override
        public UserWalletBindInfoObject doInBackground(Void... params) {
            try {
                String result =  HttpClientProvider.newDataRequest()
                    .url("http://guess.example/api/withdraw/alipayBindPrompt")
                    .build()
                    .execute()
                    .body()
                    .string();
                // Network and parse failures both fall through to the null return.
                return new Gson().fromJson(result, UserWalletBindInfoObject.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public void onPostExecute(UserWalletBindInfoObject result) {
            // Content is shown again whatever the outcome. On failure, or when data is null, the
            // hint keeps the text from the layout.
            contentLayout.showContent();
            if (result != null) {
                if (result.isSuccess() && (result.data != null)) {
                    hintTextView.setText(result.data.prompt);
                }
            }
        }
    }

    public class BindAliPayTask extends AsyncTask<Void, Void, BaseMsgObject> {
        private BindAliPayTask() {}

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            contentLayout.showLoading();
        }

        @Override
        public BaseMsgObject doInBackground(Void... params) {
            try {
                // The field values are sent as real_name, idcard and user_account.
                String jsonBack =  HttpClientProvider.newDataRequest()
                        .url("http://guess.example/api/withdraw/alipayBind")
                        .addParam("real_name", realNameEdit.getText().toString())
                        .addParam("idcard", idCardEdit.getText().toString())
                        .addParam("user_account", aliPayAccountEdit.getText().toString())
                        .build()
                        .execute()
                        .body()
                        .string();

                return new Gson().fromJson(jsonBack, BaseMsgObject.class);

            } catch (Exception e){
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(BaseMsgObject result) {
            // There are three outcomes. Success finishes with RESULT_BIND_SUCCESS, a server
            // failure toasts its msg, and a null result from a network or parse error toasts the
            // generic network error.
            contentLayout.showContent();
            if (result != null) {
                if (result.isSuccess()) {
                    setResult(RESULT_BIND_SUCCESS);
                    finish();
                } else {
                    ToastUtils.show(getApplicationContext(), result.msg);
                }
            } else {
                ToastUtils.show(getApplicationContext(), R.string.hint_network_error);
            }
        }
    }

    /**
     * Each submit tap starts a new bind task, and bindTask keeps only the latest one, which is the
     * one onDestroy can cancel.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == backButton) {
                finish();
            } else if (v == submitButton) {
                bindTask = new BindAliPayTask().execute();
            }
        }
    };

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // All three fields are rechecked on any edit, because the same watcher is attached to
        // every field. Example: a filled name and a valid ID with an empty account give
        // aliPayAccountOk false, so submit stays disabled.
        @Override
        public void afterTextChanged(Editable s) {
            boolean nameOk = !TextUtils.isEmpty(realNameEdit.getText().toString());
            boolean idCardOk = IdCardUtils.isValidIdCard(idCardEdit.getText().toString());
            boolean aliPayAccountOk = !TextUtils.isEmpty(aliPayAccountEdit.getText().toString());

            if (nameOk && idCardOk && aliPayAccountOk) {
                submitButton.setEnabled(true);
            } else {
                submitButton.setEnabled(false);
            }
        }
    };
}
