/*
 * Runs the second step of a phone-number change: the user enters a new number with its area code,
 * asks for an SMS code and submits both along with the token from the old-phone step. start passes
 * that ChangeOldPhoneEntity as an extra, initData reads it back, and initCallback fills the title
 * and tips from it. Two listener fields react to edits and keep the complete button enabled only
 * while both inputs are filled. Submitting shows a conflict dialog, shows the server message, or
 * returns to SecurityActivity and opens the completion page. Resume and pause report page
 * statistics and the time spent on the page.
 */
package com.valrilio.az.ui.contollers.menu.account;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.VipAccountManager;
import com.valrilio.az.databinding.ActivityInputNewPhoneBinding;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.account.ChangeOldPhoneEntity;
import com.valrilio.az.entries.account.CompleteChangePhoneEntity;
import com.valrilio.az.entries.event.ChangePhoneType;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.FragmentProxyActivity;
import com.valrilio.az.ui.views.InputPhoneView;
import com.valrilio.az.ui.views.InputVerifyCodeView;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.RxUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.http.client.convert.json.JsonCallback;
import com.valrilio.app.utils.StatisticsReporter;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 输入新手机号验证
 */
public class InputNewPhoneActivity extends BaseChangePhoneActivity<ActivityInputNewPhoneBinding> {
    /**
     * Patch hook that every PatchProxy.proxy call in this class checks. When a patch reports
     * isSupported, the method returns at once, or returns the patch's result, instead of running
     * its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The "extra_params1" key must match the one initData reads. The entity travels as a
     * Serializable extra.
     */
    public static void start(Activity activity, ChangeOldPhoneEntity oldPhoneEntity) {
        if (PatchProxy.proxy(new Object[]{activity, oldPhoneEntity}, null, changeQuickRedirect, true, 22776, new Class[]{Activity.class, ChangeOldPhoneEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(activity, InputNewPhoneActivity.class);
        intent.putExtra("extra_params1", oldPhoneEntity);
        activity.startActivity(intent);
    }

    /**
     * Wall-clock time of the last onResume. onPause uses it to compute how long the page was
     * visible.
     */
    private long startTime;

    /**
     * Holds the token, title and label from the old-phone step. Every request below reads its
     * token, so this must be set before any click is handled.
     */
    private ChangeOldPhoneEntity oldPhoneEntity;

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22777, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initData();
        // Runs after super.initData, and initCallback dereferences this field, so initData has to
        // run before initCallback.
        oldPhoneEntity = (ChangeOldPhoneEntity) getIntent().getSerializableExtra("extra_params1");
    }

    @Override
    public ActivityInputNewPhoneBinding applyTheme() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22778, new Class[0], ActivityInputNewPhoneBinding.class);
        return proxy.isSupported ? (ActivityInputNewPhoneBinding) proxy.result : ActivityInputNewPhoneBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22779, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both listeners call isFormValid on every edit, which keeps the complete button's enabled
        // state in step with the inputs.
        binding.codeInputView.setOnItemListener(codeListener);
        binding.phoneInputView.setOnCallbackListener(phoneListener);
        binding.completeTextView.setOnClickListener(this);
    }


    @Override
    public void initCallback() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22780, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initCallback();
        // The title is replaced only when the entity supplies a non-empty one, so an empty title
        // keeps the layout's own text. The tips text is always overwritten.
        if (!TextUtils.isEmpty(oldPhoneEntity.getTitle())) {
            binding.titleTextView.setText(oldPhoneEntity.getTitle());
        }
        binding.tipsTextView.setText(oldPhoneEntity.getLabel());
    }

    private boolean isFormValid() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22781, new Class[0], Boolean.TYPE);
        // Returns true only when both the verification code and the phone number are non-empty.
        // For example, phone "13800000000" with an empty code gives false. The area code is not
        // checked.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : (TextUtils.isEmpty(binding.codeInputView.getInputCode()) || TextUtils.isEmpty(binding.phoneInputView.getInputPhone())) ? false : true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, false, 22782, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // 8822 is the request code that onAreaCodeClick uses to open the country picker. The
        // chosen code comes back in the "code" extra. A cancelled picker or missing data leaves
        // the area code unchanged.
        if (requestCode == 8822 && resultCode == RESULT_OK && data != null) {
            String selectCode = data.getStringExtra("code");
            binding.phoneInputView.setAreaCode(selectCode);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 22783, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onClick(v);
        // Only the complete button submits. Every other click is left to the base class.
        if (v == binding.completeTextView) {
            submitNewPhone();
        }
    }

    private void goToSecurity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22784, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(this, SecurityActivity.class);
        // CLEAR_TOP with SINGLE_TOP returns to an existing SecurityActivity in the task and
        // removes the activities above it, including this one, instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    //发送验证码
    private void sendVerifyCode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22785, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The send button stays disabled while the request is in flight. Both the success and the
        // error callbacks enable it again, so repeated taps cannot fire overlapping requests.
        binding.codeInputView.setCodeBtnEnable(false);
        Map<String, String> params = new HashMap<>();
        params.put("phone_no", binding.phoneInputView.getInputPhone());
        params.put("zone_code", binding.phoneInputView.getAreaCode());
        // The type value and the old-phone token tie this SMS request to the new-number check of
        // the change flow.
        params.put("type", "check_new_phone_v2");
        params.put("phone_modify_token", oldPhoneEntity.getToken());
        HttpClientProvider.newParamsBuilder()
                .url("https://api.example/sms/getCode")
                .post().params(params)
                .parseAs(new JsonCallback<BaseMesg<Object>>() {
                })
                .compose(RxUtils.ioMainTransformer())
                .as(RxUtils.autoDispose(this))
                .subscribe(data -> {
                    if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 22793, new Class[]{BaseMesg.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (data != null) {
                        // The countdown starts only on a success status. The server message is
                        // shown on success and on failure alike, whenever it is non-empty.
                        if (data.isStatusSuccess()) {
                            binding.codeInputView.startCountDown();
                        }
                        if (!TextUtils.isEmpty(data.getMsg())) {
                            ToastUtils.showToast(this, data.getMsg());
                        }
                    }
                    // Runs even when data is null, so the button never stays disabled after a
                    // response.
                    binding.codeInputView.setCodeBtnEnable(true);
                }, throwable -> {
                    if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 22792, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    ToastUtils.showToast(App.getContext(), "网络异常，请重试");
                    binding.codeInputView.setCodeBtnEnable(true);
                });
    }

    //提交新手机号码
    private void submitNewPhone() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22786, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The loading dialog is closed in both callbacks. The success path closes it first, before
        // any branch, so even the early return for the conflict dialog leaves no spinner behind.
        showLoadDialog();
        Map<String, String> params = new HashMap<>();
        params.put("token", oldPhoneEntity.getToken());
        params.put("new_phone_no", binding.phoneInputView.getInputPhone());
        params.put("new_phone_no_code", binding.codeInputView.getInputCode());
        params.put("zone_code", binding.phoneInputView.getAreaCode());
        HttpClientProvider.newParamsBuilder()
                .url("https://api.example/account/checkNewCode")
                .post().params(params)
                .parseAs(new JsonCallback<BaseMesg<CompleteChangePhoneEntity>>() {
                })
                .compose(RxUtils.ioMainTransformer())
                .as(RxUtils.autoDispose(this))
                .subscribe(data -> {
                    if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 22791, new Class[]{BaseMesg.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    dismissLoadDialog();
                    if (data != null) {
                        CompleteChangePhoneEntity completeEntity = data.getData();
                        // The conflict flag is checked before the status: when is_toast is 1, the
                        // dialog is shown and nothing else happens, whatever the status says.
                        if (completeEntity != null && completeEntity.getIs_toast() == 1) {
                            showBindConflictDialog(completeEntity.getToast_title(), completeEntity.getToast_label());
                            return;
                        }
                        // Success requires both a success status and a non-null payload. A success
                        // status with no payload does nothing, and a failure shows the message
                        // only when it is non-empty.
                        if (data.isStatusSuccess() && completeEntity != null) {
                            goToSecurity();
                            // The completion page is started after the jump to SecurityActivity,
                            // so it sits on top of it. The ChangePhoneType event tells other
                            // subscribers that the phone number changed.
                            EventBus.getDefault().post(new ChangePhoneType());
                            ChangePhoneCompleteActivity.start(this, data.getData());
                        } else if (!data.isStatusSuccess() && !TextUtils.isEmpty(data.getMsg())) {
                            ToastUtils.showToast(this, data.getMsg());
                        }
                    }
                }, throwable -> {
                    if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 22790, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    ToastUtils.showToast(App.getContext(), "网络异常，请重试");
                    // On a network error the inputs are kept, so the user can tap complete again.
                    dismissLoadDialog();
                });
    }

    /**
     * Listens to the verification-code view. Sending a code requires a non-empty phone number, and
     * every code edit re-evaluates the complete button.
     */
    InputVerifyCodeView.CodeInputListener codeListener = new InputVerifyCodeView.CodeInputListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onSendCodeClick() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22794, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            String inputPhone = binding.phoneInputView.getInputPhone();
            // Only emptiness is checked here. Format and area code are left to the server.
            if (TextUtils.isEmpty(inputPhone)) {
                ToastUtils.showToast(App.getContext(), "请先输入手机号");
                return;
            }
            sendVerifyCode();
        }

        @Override
        public void onCodeChanged(String inputCode) {
            if (PatchProxy.proxy(new Object[]{inputCode}, this, changeQuickRedirect, false, 22795, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            binding.completeTextView.setEnabled(isFormValid());
        }
    };

    InputPhoneView.InputPhoneCallback phoneListener = new InputPhoneView.InputPhoneCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onAreaCodeClick() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22796, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Opens the country/region picker as SelectCountryCodeFragment hosted in
            // FragmentProxyActivity, with the fragment class name and title passed as extras. The
            // result arrives in onActivityResult under request code 8822.
            Intent intent = new Intent(getApplicationContext(), FragmentProxyActivity.class);
            intent.putExtra("intent_string_fragment_name", SelectCountryCodeFragment.class.getName());
            intent.putExtra("intent_string_fragment_title", "选择国家/地区");
            startActivityForResult(intent, 8822);
        }

        @Override
        public void onPhoneChanged(String inputPhone) {
            if (PatchProxy.proxy(new Object[]{inputPhone}, this, changeQuickRedirect, false, 22797, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            // Phone edits re-evaluate the complete button in the same way code edits do.
            binding.completeTextView.setEnabled(isFormValid());
        }
    };

    /**
     * Shows the server-supplied title and message when the new number is already bound elsewhere,
     * as flagged by is_toast in the submit response.
     */
    public void showBindConflictDialog(String title, String message) {
        if (PatchProxy.proxy(new Object[]{title, message}, this, changeQuickRedirect, false, 22787, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        new BindPhoneConflictDialog(InputNewPhoneActivity.this, title, message).show();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22788, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Each resume resets the start time, so every resume/pause pair reports its own visible
        // span.
        startTime = System.currentTimeMillis();
        StatisticsReporter.onPageEvent(getPageTitle(), "进入新手机号" + "验证", new StatisticsParams()
                .setId(VipAccountManager.getInstance().getUserCode()));
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22789, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        // The duration spans from the last onResume to now and is sent with the exit event and the
        // user code.
        String duration = StatisticsReporter.formatDuration(startTime, System.currentTimeMillis());
        StatisticsReporter.onPageEvent(getPageTitle(), "退出新手机号" + "验证", new StatisticsParams()
                .setId(VipAccountManager.getInstance().getUserCode()).setDuration(duration));
    }
}
