/*
 * Shows one checkbox for a comment-protection setting that is kept on the server. initData fetches
 * the current state and keeps the box disabled until a reply arrives. Each click flips the box and
 * posts the new state. statusCall and saveCall each hold the latest request of their kind, and
 * starting a new one cancels the previous one. Destroying the view cancels only the status
 * request.
 */
package com.valrilio.az.ui.contollers.menu.setting;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.common.base.BaseExtLazyFragment;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.JsonStringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class OneKeyProtectSettingFragment extends BaseExtLazyFragment<ViewBinding> {

    private CheckedTextView checkBox;

    /**
     * Holds the latest status fetch, so it can be cancelled on refetch or when the view is
     * destroyed.
     */
    private Call statusCall;

    /**
     * Holds the latest save. The failure callback compares its own call against this field to tell
     * whether it is still the newest.
     */
    private Call saveCall;

    @Override
    public void preInitView() {
        checkBox = (CheckedTextView) findViewById(R.id.checkbox);
    }

    @Override
    public void initData() {
        requestProtectStatus();
    }

    @Override
    public void initListener() {
        checkBox.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Flips the box locally first, so the request carries the new state. A failed save of the
        // latest toggle flips the box back.
        checkBox.setChecked(!checkBox.isChecked());
        saveProtectStatus();
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        cancelStatusCall();
    }

    private void cancelStatusCall() {
        if (statusCall != null && !statusCall.isCanceled()) {
            statusCall.cancel();
        }
    }

    private void cancelSaveCall() {
        if (saveCall != null && !saveCall.isCanceled()) {
            saveCall.cancel();
        }
    }

    @Override
    public ViewBinding createBinding() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_onekey_protect;
    }

    private void saveProtectStatus() {
        // Cancelling first keeps at most one save in flight.
        cancelSaveCall();

        Map<String, Object> params = new HashMap<>();
        final boolean open = checkBox.isChecked();
        // The server receives the state as 1 for on and 0 for off.
        params.put("open", open ? 1 : 0);
        // A one-element array lets the anonymous callback see its own Call, which is only known
        // once enqueue returns. Suppose the user turns the box on and then off quickly: the first
        // request fails after the second has started, its thisCall[0] no longer equals saveCall,
        // and the box is not reverted.
        final Call[] thisCall = new Call[1];

        thisCall[0] = saveCall = HttpClientProvider.newParamsBuilder()
                .url("https://api.sports.example/comment/protection")
                .withLogin()
                .params(params)
                .enqueue(new JsonStringCallback() {
                    @Override
                    public void onSuccess(int statusCode, String body) throws Exception {

                    }

                    @Override
                    public void onFailure(Throwable error) {
                        if (thisCall[0] == saveCall) {
                            // Only the newest save rolls the box back, to the state it had before
                            // that click.
                            checkBox.setChecked(!open);
                        }
                    }

                });
    }

    private void requestProtectStatus() {
        cancelStatusCall();
        // The box stays disabled until the server state is known. It is enabled again in
        // onFailure, or after the state is applied in onSuccess.
        checkBox.setEnabled(false);

        statusCall = HttpClientProvider.newParamsBuilder()
                .url("https://api.sports.example/comment/protectionStatus")
                .withLogin()
                .enqueue(new JsonStringCallback() {
                    @Override
                    public void onSuccess(int statusCode, String body) throws Exception {
                        JSONObject object = new JSONObject(body);
                        // The reply is read as a JSON object whose "data" object holds "is_open".
                        // optBoolean gives false when that field is missing.
                        JSONObject data = object.optJSONObject("data");
                        boolean isOpen = data.optBoolean("is_open");
                        checkBox.setChecked(isOpen);
                        checkBox.setEnabled(true);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        checkBox.setEnabled(true);
                    }

                });
    }
}
