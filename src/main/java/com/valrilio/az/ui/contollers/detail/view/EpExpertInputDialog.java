/*
 * Collects free text for one match id and posts it to the server. submit rejects empty input,
 * sends saishi_id and content, and reacts to the parsed reply. A "success" status shows the server
 * message, hides the keyboard and closes the dialog. Any other status shows the server message or
 * a fallback. Closing the dialog cancels the last request if it is still running.
 */
package com.valrilio.az.ui.contollers.detail.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.valrilio.az.R;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.ui.views.base.BaseDialog;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.ActivityUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class EpExpertInputDialog extends BaseDialog {

    /**
     * Kept for the toasts shown from the click handlers and request callbacks.
     */
    private final Context context;
    private final EditText input;
    private final String saishiId;
    /**
     * Holds only the most recently submitted request, because each submit overwrites it. onDismiss
     * cancels that request.
     */
    private Call call;

    public EpExpertInputDialog(Activity context, String saishiId) {
        super(context, false);
        setContentView(R.layout.dialog_ep_expert_input);
        this.context = context;
        this.saishiId = saishiId;
        input = this.findViewById(R.id.et_input);
        this.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.hideKeyboard(v);
                dismiss();
            }
        });
        this.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    public void submit() {
        String content = input.getText().toString();
        // TextUtils.isEmpty catches only a zero-length string. Whitespace-only input such as "  "
        // passes this check and is sent as it is.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(context, "请输入内容");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("saishi_id", saishiId);
        params.put("content", content);
        call = HttpClientProvider.newDataRequest()
                .url("https://api.example/api/live/editNotice")
                .params(params)
                .enqueue(new GsonCallback<BaseMesg<Object>>() {
                    @Override
                    public void onSuccess(int statusCode, BaseMesg<Object> data) {
                        // The status must be exactly "success". Any other value, including null,
                        // falls to the error branch, where an empty or null msg is replaced by the
                        // fallback text.
                        if (TextUtils.equals(data.getStatus(), "success")){
                            ToastUtils.showToast(context, data.getMsg());
                            ActivityUtils.hideKeyboard(input);
                            dismiss();
                        } else {
                            ToastUtils.showToast(context, TextUtils.isEmpty(data.getMsg()) ? "提交失败，请重试" : data.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable exception) {
                        // The dialog stays open after a network failure, so the text is kept and
                        // submit can be pressed again.
                        ToastUtils.showToast(context, "网络异常！");
                    }
                });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // call is null until the first submit. The isCanceled check avoids cancelling a request
        // twice.
        if (call != null && !call.isCanceled()){
            call.cancel();
        }
    }
}
