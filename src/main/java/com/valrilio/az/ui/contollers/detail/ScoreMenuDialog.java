/*
 * Shows a bottom menu with one entry to toggle score push, one to toggle the score overlay, and a
 * cancel button. Callers store the current states through setPushEnabled and setFloatingEnabled
 * before the dialog is created, because onCreate reads them once to choose each label. A tap on an
 * entry reports the opposite of the stored state to the listener and then dismisses. The dialog
 * never changes its own flags, so the caller must pass the new state again before the next
 * showing.
 */
package com.valrilio.az.ui.contollers.detail;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.az.R;
import com.valrilio.az.ui.views.base.BaseDialog;

/**
 * 比分推送菜单Dialog
 *
 */
public class ScoreMenuDialog extends BaseDialog implements View.OnClickListener {


    /**
     * Hook field that PatchProxy.proxy reads so a loaded Robust patch can take over onClick and
     * onCreate.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface MenuActionListener {
        void onFloatingToggled(boolean enable);
        void onPushToggled(boolean enable);
    }

    private ScoreMenuDialog.MenuActionListener listener;

    private TextView pushTextView;

    private TextView floatingTextView;
    private Button cancelButton;
    /**
     * These hold the states the caller passed in, not live settings. onCreate reads them for the
     * labels, and onClick sends their inverse.
     */
    private boolean pushEnabled = false;
    private boolean floatingEnabled = false;

    public ScoreMenuDialog(Activity activity) {
        super(activity, true, R.style.bottom_dialog);
    }

    public void setListener(ScoreMenuDialog.MenuActionListener listener) {
        this.listener = listener;
    }

    public void setPushEnabled(boolean enable) {
        pushEnabled = enable;
    }

    public void setFloatingEnabled(boolean enable) {
        floatingEnabled = enable;
    }

    /**
     * Matches the clicked view by identity against the views found in onCreate. For example, with
     * pushEnabled true, tapping the push entry calls onPushToggled(false). With no listener, a tap
     * only dismisses.
     */
    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11866, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (v == floatingTextView) {
            if (listener != null)
                listener.onFloatingToggled(!floatingEnabled);
            dismiss();
        } else if (v == pushTextView) {
            if (listener != null) {
                listener.onPushToggled(!pushEnabled);
            }
            dismiss();
        } else if (v == cancelButton) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When a patch handles the call, super.onCreate and all view setup below are skipped as
        // well.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11865, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_score_menu);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // Pins the window to the bottom of the screen and sets its width from
        // ScreenUtils2.getScreenWidth().
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();

        layoutParams.width = ScreenUtils2.getScreenWidth();
        getWindow().setAttributes(layoutParams);

        pushTextView = (TextView) findViewById(R.id.tv_push);
        pushTextView.setOnClickListener(this);
        // The label names the action a tap will take. An enabled state shows the "关闭" (turn off)
        // text, and a disabled one shows "开启" (turn on).
        pushTextView.setText(pushEnabled ? "关闭比分推送" : "开启比分推送");

        floatingTextView = (TextView) findViewById(R.id.tv_floating);
        floatingTextView.setText(floatingEnabled ? "关闭比分悬浮" : "开启比分悬浮");
        floatingTextView.setOnClickListener(this);

        cancelButton = (Button) findViewById(R.id.pop_play_cancle_button);
        cancelButton.setOnClickListener(this);
    }
}
