/*
 * Second step of the old-phone check: the user types an SMS code for the number chosen on the
 * previous screen and submits it. The launcher passes a ChangeOldPhoneEntity, the phone number and
 * the zone code, and initData copies them into fields that the later callbacks read. The resend
 * action and the next button each start a request that carries the current token. A successful
 * submit opens InputNewPhoneActivity and replaces the token. finish hands the latest token back to
 * the caller under "result_token".
 */
package com.valrilio.az.ui.contollers.menu.account;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.VipAccountManager;
import com.valrilio.az.databinding.ActivitySafeVerifyInCodeBinding;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.account.ChangeOldPhoneEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.views.InputVerifyCodeView;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.RxUtils;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.http.client.convert.json.JsonCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 安全验证-原手机号码-输入验证码
 *
 * @ClassName: {@link SafeVerifyInCodeActivity}
 */
public class SafeVerifyInCodeActivity extends BaseChangePhoneActivity<ActivitySafeVerifyInCodeBinding> {

    /**
     * Both come from the launching screen and are sent with every SMS request; the zone code is
     * also sent when the code is submitted.
     */
    private String zoneCode;
    private String phoneNo;
    /**
     * 安全验证 - 返回token
     */
    private String token;

    /**
     * 原手机号返回的信息
     */
    private ChangeOldPhoneEntity entity;
    /**
     * Set in onResume and read in onPause to report how long the screen was shown.
     */
    private long resumeTime;

    /**
     * Started for result with request code 8823, which SafeVerifyInPhoneActivity.onActivityResult
     * matches to read the token that finish returns.
     */
    public static void start(Activity activity, ChangeOldPhoneEntity entity, String phoneNo, String zoneCode) {
        Intent intent = new Intent(activity, SafeVerifyInCodeActivity.class);
        intent.putExtra("extra_params1", entity);
        intent.putExtra("extra_params2", phoneNo);
        intent.putExtra("extra_params3", zoneCode);
        activity.startActivityForResult(intent, 8823);
    }

    @Override
    public ActivitySafeVerifyInCodeBinding applyTheme() {
        return ActivitySafeVerifyInCodeBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        super.initData();
        // The extra keys must match the ones written in start. initCallback reads entity, so it
        // relies on this method having run first.
        entity = (ChangeOldPhoneEntity) getIntent().getSerializableExtra("extra_params1");
        phoneNo = getIntent().getStringExtra("extra_params2");
        zoneCode = getIntent().getStringExtra("extra_params3");
        // The first token comes from the previous step; a successful submit replaces it.
        token = entity.getToken();
    }

    @Override
    public void initListener() {
        binding.inputCode.setOnItemListener(codeListener);
        binding.tvNextStep.setOnClickListener(this);
    }

    /**
     * Resend goes straight to requestVerifyCode. The next button stays enabled only while the
     * entered code is non-empty.
     */
    InputVerifyCodeView.CodeInputListener codeListener = new InputVerifyCodeView.CodeInputListener() {

        @Override
        public void onResend() {
            requestVerifyCode();
        }

        @Override
        public void onCodeChanged(String code) {
            binding.tvNextStep.setEnabled(!TextUtils.isEmpty(code));
        }
    };

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == binding.tvNextStep) {
            submitVerifyCode();
        }
    }

    /**
     * 获取短信验证码
     */
    private void requestVerifyCode() {
        // The resend button is disabled while the request is in flight so it cannot be sent twice,
        // and both the result and the error handler enable it again.
        binding.inputCode.setCodeBtnEnable(false);

        Map<String, String> params = new HashMap<>();
        params.put("phone_no", phoneNo);
        params.put("zone_code", zoneCode);
        params.put("type", "check_old_phone");
        params.put("phone_modify_token", token);
        HttpClientProvider.newParamsBuilder()
                .url("https://api.scoreapp.example/sms/getCode")
                .post().params(params)
                .parse(new JsonCallback<BaseMesg<Object>>() {
                })
                .compose(RxUtils.ioMainTransformer())
                .as(RxUtils.autoDispose(this))
                .subscribe(mesg -> {
                    if (mesg != null) {
                        if (mesg.isStatusSuccess()) {
                            // The countdown starts only on a success status. Any non-empty server
                            // message is shown whatever the status.
                            binding.inputCode.startCountDown();
                        }
                        if (!TextUtils.isEmpty(mesg.getMsg())) {
                            ToastUtils.show(this, mesg.getMsg());
                        }
                    }
                    // Runs even when the response is null, so the button never stays disabled.
                    binding.inputCode.setCodeBtnEnable(true);
                }, throwable -> {
                    ToastUtils.show(App.getContext(), "网络异常，请重试");
                    binding.inputCode.setCodeBtnEnable(true);
                });
    }

    /**
     * 提交验证码
     */
    private void submitVerifyCode() {
        // The loading dialog is dismissed in both the result and the error handler.
        showLoadDialog();
        Map<String, String> params = new HashMap<>();
        params.put("zone_code", zoneCode);
        params.put("token", token);
        params.put("phone_no_code", binding.inputCode.getInputCode());

        HttpClientProvider.newParamsBuilder()
                .url("https://api.scoreapp.example/account/changeOldCode")
                .post().params(params)
                .parse(new JsonCallback<BaseMesg<ChangeOldPhoneEntity>>() {
                })
                .compose(RxUtils.ioMainTransformer())
                .as(RxUtils.autoDispose(this))
                .subscribe(mesg -> {
                    if (mesg != null) {
                        ChangeOldPhoneEntity entity = mesg.getData();
                        if (mesg.isStatusSuccess() && entity != null) {
                            // The token is replaced in the same callback, so a later finish
                            // reports the token from this step rather than the original one.
                            InputNewPhoneActivity.start(this, entity);
                            token = entity.getToken();
                        } else if (!mesg.isStatusSuccess() && !TextUtils.isEmpty(mesg.getMsg())) {
                            ToastUtils.show(this, mesg.getMsg());
                        }

                    }
                    dismissLoadDialog();
                }, throwable -> {
                    ToastUtils.show(App.getContext(), "网络异常，请重试");
                    dismissLoadDialog();
                });
    }

    @Override
    public void finish() {
        // Whenever this screen closes it reports RESULT_OK with the current token. That is still
        // the original token if no submit succeeded.
        Intent intent = new Intent();
        intent.putExtra("result_token", token);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    public void initCallback() {
        super.initCallback();
        // Title and label replace the layout text only when non-empty. The phone number is always
        // set.
        if (!TextUtils.isEmpty(entity.getTitle())) {
            binding.tvTitle.setText(entity.getTitle());
        }

        if (!TextUtils.isEmpty(entity.getLabel())) {
            binding.tvTips.setText(entity.getLabel());
        }
        binding.tvPhoneNum.setText(entity.getPhone_no());
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
        StatisticsReporter.reportEvent(getPageTitle(), "进入原手机号短信验证",
                new StatisticsParams()
                        .setId(VipAccountManager.getInstance().getUserCode())
        );
    }

    @Override
    public void onPause() {
        super.onPause();
        // Elapsed time is measured from the resume timestamp to now. For example, 1000 and 6000 ms
        // give 5000 ms before formatting.
        String duration = StatisticsReporter.formatDuration(resumeTime, System.currentTimeMillis());
        StatisticsReporter.reportEvent(getPageTitle(), "退出原手机号短信验证",
                new StatisticsParams()
                        .setId(VipAccountManager.getInstance().getUserCode()).setDuration(duration)

        );
    }
}
