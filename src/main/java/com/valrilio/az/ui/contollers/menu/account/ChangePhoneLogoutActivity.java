/*
 * Shows a one-button dialog that cannot be cancelled, telling the user they were forced offline
 * because the account's phone number was rebound, and finishes when the dialog closes. launch can
 * be called without an activity because it starts from the application context; the message
 * travels in extra_params1.
 */
package com.valrilio.az.ui.contollers.menu.account;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.nordemex.dialog.ZBUIBaseDialog;
import com.nordemex.dialog.imp.OnBaseDialogClickAdapter;
import com.valrilio.az.base.core.App;
import com.valrilio.az.dialog.DialogFactory;
import com.valrilio.az.ui.contollers.common.base.BaseExtActivity;
import com.valrilio.az.ui.contollers.common.base.LifeApplication;
import com.valrilio.az.ui.contollers.common.base.state.BarStyle;
import com.valrilio.az.ui.contollers.common.base.state.BarStyleFactory;
import com.valrilio.az.ui.contollers.common.base.state.TranslucentBarStyle;

/**
 * 更换手机号被迫下线
 */
public class ChangePhoneLogoutActivity extends BaseExtActivity<ViewBinding> {

    public static void launch(String info) {
        // Casts the application context to LifeApplication, so App.getContext must return that
        // type or a ClassCastException is thrown.
        LifeApplication app = (LifeApplication) App.getContext();
        Intent intent = new Intent(app, ChangePhoneLogoutActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required because the start comes from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_params1", info);
        app.startActivity(intent);
    }

    @Override
    public void overridePendingTransitionExit() {
        // Passing 0 for both animations removes the exit transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public BarStyle initSwipeBack() {
        //使用透明方式沉浸状态栏
        return BarStyleFactory.createStyle(TranslucentBarStyle.class);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        String info = getIntent().getStringExtra("extra_params1");

        // An empty or null info falls back to the default forced-offline text. Back presses and
        // outside taps cannot close the dialog, so the positive button is the only way out.
        ZBUIBaseDialog pswChangeDialog = DialogFactory.getInstance().createOneBtnTextDialog(ChangePhoneLogoutActivity.this)
                .setContentText(TextUtils.isEmpty(info) ? "账号绑定手机号已被换绑， 您已被强制下线" : info)
                .setTitleVisible(false)
                .setPositiveText("确定")
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setOnBaseDialogClickListener(new OnBaseDialogClickAdapter() {
                    @Override
                    public void onClickPositive(ZBUIBaseDialog dialog, View v) {
                        super.onClickPositive(dialog, v);
                        dialog.dismiss();
                    }
                })
                .create();

        // Any dismissal, including the one from the button, finishes the activity.
        pswChangeDialog.setOnDismissListener(dialog -> {
            finish();
        });
        pswChangeDialog.show();
    }

    @Override
    public ViewBinding applyTheme() {
        return null;
    }
}
