/*
 * Shows the final confirmation after a phone number change and records how long the user viewed
 * it. start passes a CompleteChangePhoneEntity as a serializable extra, initData reads it back and
 * initCallback puts its title on screen, so initCallback depends on initData having stored it. The
 * confirm button finishes the activity, and each resume and pause sends an enter or exit
 * statistics event.
 */
package com.valrilio.az.ui.contollers.menu.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.valrilio.app.biz.VipAccountManager;
import com.valrilio.az.databinding.ActivityChangePhoneCompleteBinding;
import com.valrilio.az.entries.account.CompleteChangePhoneEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.app.utils.StatisticsReporter;

public class ChangePhoneCompleteActivity extends BaseChangePhoneActivity<ActivityChangePhoneCompleteBinding> {
    public static void start(Context context, CompleteChangePhoneEntity data) {
        Intent intent = new Intent(context, ChangePhoneCompleteActivity.class);
        intent.putExtra("extra_params1", data);
        // Starting from a non-Activity context such as an application context requires
        // FLAG_ACTIVITY_NEW_TASK, since there is no calling task to join.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private CompleteChangePhoneEntity completeEntity;

    @Override
    public void initData() {
        super.initData();
        completeEntity = (CompleteChangePhoneEntity) getIntent().getSerializableExtra("extra_params1");
    }

    @Override
    public void initListener() {
        binding.tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == binding.tvConfirm) {
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Duration runs from the startTime set in the latest onResume to now, so each pause
        // reports only the last visible stretch.
        String durationString = StatisticsReporter.formatDuration(startTime, System.currentTimeMillis());
        StatisticsReporter.report(getPageTitle(), "退出换绑成功", new StatisticsParams().setId(VipAccountManager.getInstance().getUserCode()).setDuration(durationString).setStatus("换绑成功"));
    }

    private long startTime;

    @Override
    public void onResume() {
        super.onResume();
        startTime = System.currentTimeMillis();
        StatisticsReporter.report(getPageTitle(), "进入换绑成功", new StatisticsParams().setId(VipAccountManager.getInstance().getUserCode()).setStatus("换绑成功"));
    }

    @Override
    public void initCallback() {
        super.initCallback();
        binding.tvTitle.setText(completeEntity.getTitle());
    }

    @Override
    public ActivityChangePhoneCompleteBinding applyTheme() {
        return ActivityChangePhoneCompleteBinding.inflate(getLayoutInflater());
    }
}
