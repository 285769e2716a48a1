/*
 * Permission guide dialog that lists each requested permission as a row with icon, name and
 * reason, and offers cancel and confirm buttons. Page entry is reported on show. Exit is reported
 * once per show through the reported flag, whether the dialog closes via confirm or through the
 * dismiss listener. Confirm detaches the dismiss listener so the caller gets onConfirm without
 * onDismiss. show reinstalls it, so a reused dialog reports dismissals again.
 */
package com.valrilio.az.ui.views.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrilio.az.R;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.app.utils.AndPermissionUtils;
import com.valrilio.app.utils.Analytics.StatisticsReporter;

import java.util.List;

/**
 * 说明：申请权限引导弹窗
 */
public class PermissionGuideDialog extends com.valrilio.az.ui.views.base.BaseDialog {

    public PermissionGuideDialog(Activity activity, List<AndPermissionUtils.PermissionInfo> permissionInfoList) {
        super(activity, true);
        setContentView(R.layout.dialog_permission_guide);
        setCanceledOnTouchOutside(false);

        LinearLayout layoutContent = findViewById(R.id.layout_content);
        // Clears any rows the layout defines before the real ones are added.
        layoutContent.removeAllViews();
        // A null list or null entries add no rows; each remaining entry becomes one inflated item.
        if (permissionInfoList != null) {
            for (int i = 0; i < permissionInfoList.size(); i++) {
                AndPermissionUtils.PermissionInfo permissionInfo = permissionInfoList.get(i);
                if (permissionInfo == null)
                    continue;
                View itemView = getLayoutInflater().inflate(R.layout.item_premission_guide, null);
                TextView permissionNameTv = itemView.findViewById(R.id.tv_permission_name);
                TextView permissionDescTv = itemView.findViewById(R.id.tv_permission_desc);
                permissionNameTv.setText(permissionInfo.label);
                permissionDescTv.setText(permissionInfo.reason);
                // The permission icon sits on the left of the name text; a zero id leaves that
                // side without a drawable.
                permissionNameTv.setCompoundDrawablesWithIntrinsicBounds(permissionInfo.iconResId, 0, 0, 0);
                layoutContent.addView(itemView);
            }
        }

        // Cancel only reports the refusal and dismisses; the dismiss listener then reports exit
        // and calls onDismiss.
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackDisagree();
                dismiss();
            }
        });
        findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackAgree();
                // With the dismiss listener removed, exit has to be reported here explicitly, and
                // the caller receives only onConfirm.
                setOnDismissListener(null);
                if (listener != null) listener.onConfirm();
                trackExit();
                dismiss();
            }
        });
        // Kept in a field so show can reattach it after confirm has removed it.
        dismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                trackExit();
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        };
        setOnDismissListener(dismissListener);
    }

    public void trackAgree() {
        StatisticsReporter.onClickEvent("权限申请", "点击同意", null);
    }

    public void trackDisagree() {
        StatisticsReporter.onClickEvent("权限申请", "点击不同意", null);
    }

    private long startTime;
    /**
     * Guards trackExit so the confirm and dismiss paths report exit only once per show; show
     * resets it.
     */
    private boolean reported;
    public void trackEnter() {
        startTime = System.currentTimeMillis();
        StatisticsReporter.onPageEvent("权限申请", "进入页面", null);
    }

    public void trackExit() {
        // After a show, the second and later calls are ignored.
        if (reported) return;
        reported = true;
        StatisticsReporter.onPageEvent("权限申请", "退出页面", new StatisticsParams().setDuration(StatisticsReporter.getDuration(startTime, System.currentTimeMillis())));
    }

    @Override
    public void show() {
        // Reattaching here undoes the removal done by an earlier confirm.
        setOnDismissListener(dismissListener);
        super.show();
        // The flag is reset after showing, and then the entry time is recorded for the duration
        // that trackExit sends.
        reported = false;
        trackEnter();
    }

    private PermissionGuideListener listener;
    private DialogInterface.OnDismissListener dismissListener;

    public void setListener(PermissionGuideListener listener) {
        this.listener = listener;
    }

    public interface PermissionGuideListener {
        void onConfirm();
        void onDismiss();
    }
}
