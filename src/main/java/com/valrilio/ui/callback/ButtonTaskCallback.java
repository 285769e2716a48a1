/*
 * Reports the outcome of a task with String results through toasts and keeps an optional button
 * disabled while the task runs. onPreExecute disables the button and onPostExecute enables it
 * again before showing a message, so the button recovers only if both are called. Built from a
 * Context alone, it has no button and only shows toasts.
 */
package com.valrilio.ui.callback;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Button;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.shizhefei.task.Callback;
import com.shizhefei.task.Code;
import com.valrilio.az.R;
import com.valrilio.az.ui.views.ToastUtils;

public class ButtonTaskCallback implements Callback<String, String> {
    /**
     * Null when built through the Context constructor; each use checks for that.
     */
    private Button button;
    private Context context;

    public ButtonTaskCallback(Button button) {
        this.button = button;
        // Holds the application context taken from the button's context, used for the toasts.
        context = button.getContext().getApplicationContext();
    }

    @Override
    public void onPreExecute() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5600, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (button != null) {
            button.setEnabled(false);
        }
    }

    @Override
    public void onProgressUpdate(int precent, long current, long total, Object value) {

    }

    @Override
    public void onPostExecute(Code status, Exception e, String value, String errorMsg) {
        if (PatchProxy.proxy(new Object[]{status, e, value, errorMsg}, this, changeQuickRedirect, false, 5601, new Class[]{Code.class, Exception.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (button != null) {
            button.setEnabled(true);
        }
        // Example: FAIL with an empty errorMsg shows the network-error string; any status other
        // than these three shows nothing.
        switch (status) {
            case SUCESS:
                ToastUtils.showMessage(context, value);
                break;
            case FAIL:
            case EXCEPTION:
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.showMessage(context, errorMsg);
                } else {
                    ToastUtils.showMessageRes(context, R.string.hint_network_error);
                }
                break;
        }
    }

    public ButtonTaskCallback(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
