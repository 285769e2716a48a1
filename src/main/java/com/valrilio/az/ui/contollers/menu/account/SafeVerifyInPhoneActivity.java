/*
 * First step of the old-phone check: the user enters a phone number and area code and submits them
 * with the token from a SafeCheckEntity. On success the token is replaced. Then getIs_safe()
 * decides the next screen: a value of 1 opens InputNewPhoneActivity directly, and any other value
 * opens SafeVerifyInCodeActivity to confirm by SMS. The area code is picked through
 * FragmentProxyActivity under request 8822. Request 8823 returns the token from the code screen,
 * so a later submit uses the newest token.
 */
package com.valrilio.az.ui.contollers.menu.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.Nullable;

import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.VipAccountManager;
import com.valrilio.az.databinding.ActivitySafeVerifyInPhoneBinding;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.account.ChangeOldPhoneEntity;
import com.valrilio.az.entries.account.SafeCheckEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.FragmentProxyActivity;
import com.valrilio.az.ui.views.InputPhoneView;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.RxUtils;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.http.client.convert.json.JsonCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 安全验证-原手机号码-输入手机号
 *
 * @ClassName: {@link SafeVerifyInPhoneActivity}
 */
public class SafeVerifyInPhoneActivity extends BaseChangePhoneActivity<ActivitySafeVerifyInPhoneBinding> {

    /**
     * Passed in through start. It supplies the token, the title, the tip texts and the phone
     * number, and its getIs_safe value chooses the next screen after a submit.
     */
    private SafeCheckEntity safeCheck;
    private long resumeTime;
    /**
     * 安全验证 - 返回token
     */
    private String token;

    /**
     * Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that is
     * not an Activity, such as an application context.
     */
    public static void start(Context context, SafeCheckEntity entity) {
        Intent intent = new Intent(context, SafeVerifyInPhoneActivity.class);
        intent.putExtra("extra_params1", entity);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public ActivitySafeVerifyInPhoneBinding applyTheme() {
        return ActivitySafeVerifyInPhoneBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        super.initData();
        safeCheck = (SafeCheckEntity) getIntent().getSerializableExtra("extra_params1");
        // This is the starting token; submits and the 8823 result replace it.
        token = safeCheck.getToken();
    }

    @Override
    public void initListener() {
        binding.tvVerify.setOnClickListener(this);
        binding.inputPhone.setOnCallbackListener(phoneInputCallback);
    }

    /**
     * The verify button is enabled only while the phone field is non-empty. The area-code tap
     * opens the country picker.
     */
    InputPhoneView.InputPhoneCallback phoneInputCallback = new InputPhoneView.InputPhoneCallback() {

        @Override
        public void onPhoneChanged(String phone) {
            binding.tvVerify.setEnabled(!TextUtils.isEmpty(phone));
        }

        @Override
        public void onAreaCodeClick() {
            // The proxy activity hosts the fragment named in the extras, and its result comes back
            // as the "code" extra under request 8822.
            Intent intent = new Intent(SafeVerifyInPhoneActivity.this.getApplicationContext(), FragmentProxyActivity.class);
            intent.putExtra("intent_string_fragment_name", SelectCountryCodeFragment.class.getName());
            intent.putExtra("intent_string_fragment_title", "选择国家/地区");
            startActivityForResult(intent, 8822);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are ignored unless they are RESULT_OK and carry data. An empty token from 8823
        // is skipped, so the token already held is kept.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 8822) {
                String code = data.getStringExtra("code");
                binding.inputPhone.setAreaCode(code);
            } else if (requestCode == 8823) {
                String token = data.getStringExtra("result_token");
                if (!TextUtils.isEmpty(token)) {
                    this.token = token;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == binding.tvVerify) {
            submitPhone();
        }
    }

    private void submitPhone() {
        showLoadDialog();
        // The phone number and area code are read once here and passed on to the code screen, so
        // the SMS goes to the same number that was submitted.
        String phone = binding.inputPhone.getInputPhone();
        String areaCode = binding.inputPhone.getAreaCode();

        Map<String, String> params = new HashMap<>();
        params.put("phone_no", phone);
        params.put("token", token);
        params.put("zone_code", areaCode);
        HttpClientProvider.newParamsBuilder()
                .url("https://api.scoreapp.example/account/changeOld")
                .post().params(params)
                .parse(new JsonCallback<BaseMesg<ChangeOldPhoneEntity>>() {
                })
                .compose(RxUtils.ioMainTransformer())
                .as(RxUtils.autoDispose(this))
                .subscribe(mesg -> {
                    if (mesg != null) {
                        ChangeOldPhoneEntity entity = mesg.getData();
                        if (mesg.isStatusSuccess() && entity != null) {
                            // The token is replaced before either next screen starts, so this
                            // screen keeps the newest token even if the user comes back.
                            token = entity.getToken();
                            if (safeCheck.getIs_safe() == 1) {
                                InputNewPhoneActivity.start(this, entity);
                            } else {
                                SafeVerifyInCodeActivity.start(this, entity, phone, areaCode);
                            }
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
    public void initCallback() {
        super.initCallback();
        if (!TextUtils.isEmpty(safeCheck.getTitle())) {
            binding.tvTitle.setText(safeCheck.getTitle());
        }

        binding.tvTips.setText(buildTipText());
        binding.tvPhoneNum.setText(safeCheck.getPhone_no());
    }

    /**
     * The server label and warning are used unless both are empty, in which case both resource
     * strings are used. If only one is empty it becomes "" and no resource fallback is used. For
     * example, a label of "A" with a null warning gives "A" with an empty span.
     */
    private Spanned buildTipText() {
        String label;
        String warn;
        if (TextUtils.isEmpty(safeCheck.getLabel()) && TextUtils.isEmpty(safeCheck.getWarn())) {
            label = getResources().getString(R.string.verify_phone_tip_normal);
            warn = getResources().getString(R.string.verify_phone_tip_warn);
        } else {
            label = safeCheck.getLabel() == null ? "" : safeCheck.getLabel();
            warn = safeCheck.getWarn() == null ? "" : safeCheck.getWarn();
        }

        StringBuilder sb = new StringBuilder();
        sb.append(label).append(warn);

        SpannableStringBuilder ssb = new SpannableStringBuilder(sb);
        // Only the text from the end of label onward gets the warning colour. For example, a label
        // of 5 characters and a warning of 8 colours characters 5 through 12. If the warning is
        // empty, the span covers nothing.
        ssb.setSpan(new ForegroundColorSpan(ThemeResolver.getThemeColor(this, R.attr.attr_color_f44236_ac3830)), label.length(), sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The timestamp is stored so onPause can report how long this screen was shown.
        resumeTime = System.currentTimeMillis();
        StatisticsReporter.reportEvent(getPageTitle(), "进入原手机号验证",
                new StatisticsParams()
                        .setId(VipAccountManager.getInstance().getUserCode())
        );
    }

    @Override
    public void onPause() {
        super.onPause();
        // Elapsed time is measured from the last resume to the pause and sent with the exit event.
        String duration = StatisticsReporter.formatDuration(resumeTime, System.currentTimeMillis());
        StatisticsReporter.reportEvent(getPageTitle(), "退出原手机号验证",
                new StatisticsParams()
                        .setId(VipAccountManager.getInstance().getUserCode()).setDuration(duration)

        );
    }
}
