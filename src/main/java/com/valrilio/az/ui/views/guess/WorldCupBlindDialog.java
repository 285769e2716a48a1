/*
 * Runs a single blind-box draw request and shows the result text as this dialog's content. open
 * starts the request only when none is running. Its callbacks clear the requesting flag and then
 * either show a toast through the context given to open or call showResult. release cancels the
 * pending call, clears the flag and closes the dialog.
 */
package com.valrilio.az.ui.views.guess;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.StringBodyCallback;
import com.valrilio.az.ui.views.ToastUtils;

import org.json.JSONObject;

import okhttp3.Call;

/**
 * The World Cup blind-box draw: open asks the server for one draw and shows its result in this
 * dialog; a failed draw only shows a toast. While the request runs, isRequesting is true.
 */
public class WorldCupBlindDialog extends Dialog {
    private final Activity activity;
    private Call call;
    private boolean requesting;

    public WorldCupBlindDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public boolean isRequesting() {
        return requesting;
    }

    public void open(Context context) {
        // Prevents a second request while one is in flight, so a double tap sends only one draw.
        if (requesting) {
            return;
        }
        requesting = true;
        call = HttpClientProvider.newDataRequest()
                .url("https://quiz.example/api/wcup/draw")
                .execute(new StringBodyCallback() {
                    @Override
                    public void onSuccess(int code, String body) throws Exception {
                        // The flag is cleared before parsing, so it is already reset even if the
                        // body is not valid JSON and the parse throws.
                        requesting = false;
                        JSONObject json = new JSONObject(body);
                        String msg = json.optString("msg");
                        // Only a status of exactly "success" counts. Anything else shows the
                        // server's msg, or a fixed failure text when msg is empty.
                        if (!TextUtils.equals("success", json.optString("status"))) {
                            ToastUtils.show(context, TextUtils.isEmpty(msg) ? "抽取失败" : msg);
                            return;
                        }
                        JSONObject data = json.optJSONObject("data");
                        // The shown text falls back from data.title to msg, and then to a fixed
                        // success text when both are empty.
                        String text = data != null ? data.optString("title", msg) : msg;
                        showResult(TextUtils.isEmpty(text) ? "抽取成功" : text);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        requesting = false;
                        ToastUtils.show(context, "网络异常，请稍后重试");
                    }
                });
    }

    private void showResult(String text) {
        // Nothing is shown once the activity is finishing.
        if (activity.isFinishing()) {
            return;
        }
        TextView view = new TextView(getContext());
        int pad = (int) (24 * getContext().getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        // Each result replaces the content with a new centered text view that closes the dialog
        // when tapped.
        view.setOnClickListener(v -> dismiss());
        setContentView(view);
        show();
    }

    public void release() {
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
        requesting = false;
        if (isShowing()) {
            dismiss();
        }
    }
}
