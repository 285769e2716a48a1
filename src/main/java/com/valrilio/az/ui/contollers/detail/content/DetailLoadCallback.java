/*
 * Reacts to a background task whose result and error are both strings. The host shows its loading
 * state before the task starts. When the task ends, the outcome is reported as a toast, and on
 * success the content state is updated and a follow event is posted.
 */
package com.valrilio.az.ui.contollers.detail.content;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.shizhefei.task.Callback;
import com.shizhefei.task.Code;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.ui.views.ToastUtils;

public class DetailLoadCallback implements Callback<String, String> {

    /**
     * When true, a successful run switches the host to its content view; when false, success calls
     * showLoading2 again instead.
     */
    private final boolean reload;
    private final DetailContentHost host;

    public DetailLoadCallback(@NonNull DetailContentHost host, boolean reload) {
        this.host = host;
        this.reload = reload;
    }

    @Override
    public void onPreExecute() {
        host.showLoading2();
    }

    @Override
    public void onProgressUpdate(int i, long l, long l1, Object o) {

    }

    @Override
    public void onPostExecute(Code code, Exception e, String result, String error) {
        // SUCESS toasts the result string. FAIL and EXCEPTION toast the error text, or a generic
        // network-error string when error is null or empty. Any other code does nothing.
        switch (code) {
            case SUCESS:
                if (reload) {
                    host.showContent();
                } else {
                    host.showLoading2();
                }
                // The follow event is posted only when the host currently has an activity;
                // otherwise this step is skipped.
                if (null != host.getDetailActivity()) {
                    host.getDetailActivity().postFollowEvent();
                }
                ToastUtils.showMessage(App.getContext(), result);
                break;
            case FAIL:
            case EXCEPTION:
                if (!TextUtils.isEmpty(error)) {
                    ToastUtils.showMessage(App.getContext(), error);
                } else {
                    ToastUtils.showMessageRes(App.getContext(), R.string.hint_network_error);
                }
                break;
            default:
                break;
        }
    }

}
