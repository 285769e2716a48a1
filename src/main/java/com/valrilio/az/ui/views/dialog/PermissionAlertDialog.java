/*
 * Deprecated permission explanation dialog that shows one permission as 【label】reason with a
 * single confirm button, and it cannot be closed by touching outside. Confirm and other dismissals
 * are kept apart: confirm clears the dismiss listener first, so the caller receives onConfirm or
 * onDismiss, not both.
 */
package com.valrilio.az.ui.views.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.valrilio.az.R;
import com.valrilio.app.utils.AndPermissionUtils;

@Deprecated
public class PermissionAlertDialog extends com.valrilio.az.ui.views.base.BaseDialog {

    public PermissionAlertDialog(Activity activity, AndPermissionUtils.PermissionInfo permissionInfo) {
        super(activity, true);
        setContentView(R.layout.dialog_permission_alert);
        setCanceledOnTouchOutside(false);
        TextView contentTv = findViewById(R.id.tv_content);
        contentTv.setText("【" + permissionInfo.label + "】" +permissionInfo.reason);

        findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the dismiss listener before dismiss() stops onDismiss from also firing
                // on the confirm path.
                setOnDismissListener(null);
                if (listener != null) listener.onConfirm();
                dismiss();
            }
        });
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
    }

    /**
     * Read at click or dismiss time, so it can be set after construction; it reuses the guide
     * dialog's listener type.
     */
    private PermissionGuideDialog.PermissionGuideListener listener;

    public void setListener(PermissionGuideDialog.PermissionGuideListener listener) {
        this.listener = listener;
    }

    public interface PermissionAlertListener {
        void onConfirm();
        void onDismiss();
    }
}
