/*
 * Fetches the account's security state from the server on every resume and on pull-to-refresh, and
 * keeps the last good copy in info. A successful load rebuilds a two-row list (phone,
 * cancellation) and swaps the status layout to content. A failed load toasts the server's message,
 * and shows a retry screen only while nothing has been loaded yet. A click on a row chooses its
 * next screen from info: binding when there is no number, the number check or the device check
 * dialog as change_type says, or account cancellation.
 */
package com.valrilio.az.ui.contollers.menu.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.valrilio.app.utils.ViewLayoutWrapper;
import com.valrilio.az.databinding.ActivitySecurityBinding;
import com.valrilio.az.databinding.ItemSecurityBinding;
import com.valrilio.az.entries.BaseInfo;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeActivity;
import com.valrilio.az.ui.contollers.space.BindPhoneActivity;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Account and security (from the settings and the task centre): the bound phone number, which
 * leads to binding one or to the phone change flow the server names (a security check on this
 * device, or a check of the old number), and the account's cancellation. The data is the
 * server's, read again each time the page shows, so a finished phone change is seen at once.
 */
public class SecurityActivity extends BaseLightThemeActivity implements AdapterView.OnItemClickListener {

    /** The server's account security state. */
    public static class SecurityInfo {
        /** The bound number, empty when none. */
        public String phone_no;
        /** The number as shown, partly hidden. */
        public String phone_show;
        /** How a phone change starts: "safe" (device check) or "check" (old number check). */
        public String change_type;
        /** The account's identity for the old-number check ("seller" asks for an SMS code too). */
        public String ident;
        /**
         * Shown under the cancellation row; the row's tip area is hidden when this is empty.
         */
        public String logoff_tip;
        /**
         * Handed to AccountCancelActivity together with the unmasked number.
         */
        public String logoff_url;
    }

    /**
     * Row kinds held in items; show always adds both, phone first.
     */
    private static final int ITEM_PHONE = 0;
    private static final int ITEM_LOGOFF = 1;

    private ActivitySecurityBinding binding;
    /**
     * Wraps the list to switch between loading, failure-with-retry and content views.
     */
    private StatusLayoutManager stateView;
    /**
     * Null until the first successful load; while null, clicks are ignored, resumes show the
     * loading view, and failures show the retry screen.
     */
    private SecurityInfo info;
    private final List<Integer> items = new ArrayList<>();
    private final ItemAdapter adapter = new ItemAdapter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySecurityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleTextView.setText("账号与安全");
        binding.rightButton.setVisibility(View.GONE);
        binding.backImageButton.setOnClickListener(v -> finish());
        binding.pulltofrefreshlistview.getRefreshableView().setAdapter(adapter);
        binding.pulltofrefreshlistview.setOnItemClickListener(this);
        binding.pulltofrefreshlistview.setOnRefreshListener(refreshView -> load());
        // Built last, after the list already has its adapter and listeners.
        stateView = new StatusLayoutManager(new ViewLayoutWrapper(binding.pulltofrefreshlistview));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the first load shows the spinner; later resumes refresh quietly over the old
        // content.
        if (info == null) {
            stateView.showLoading();
        }
        load();
    }

    private void load() {
        HttpClientProvider.newParamsBuilder()
                .url("https://api.example/account/security")
                .execute(new GsonCallback<BaseInfo<SecurityInfo>>() {
                    @Override
                    public void onSuccess(int statusCode, BaseInfo<SecurityInfo> result) {
                        // Ends the pull indicator on both outcomes, whether or not the load came
                        // from a pull.
                        binding.pulltofrefreshlistview.onRefreshComplete();
                        // A reply counts only with status equal to BaseInfo.SUCCESS and non-null
                        // data; anything else goes to showFail with the server's message.
                        if (result != null && TextUtils.equals(result.getStatus(), BaseInfo.SUCCESS) && result.data != null) {
                            show(result.data);
                        } else {
                            showFail(result == null ? null : result.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        binding.pulltofrefreshlistview.onRefreshComplete();
                        showFail(null);
                    }
                });
    }

    private void show(SecurityInfo data) {
        // Replaces the old state wholesale, then rebuilds items before notifying, so the adapter
        // never reads rows without data.
        info = data;
        items.clear();
        items.add(ITEM_PHONE);
        items.add(ITEM_LOGOFF);
        adapter.notifyDataSetChanged();
        stateView.showContent();
    }

    private void showFail(String msg) {
        // Toast only for a server message; a network failure passes null and stays silent here.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(getApplicationContext(), msg);
        }
        // With earlier data present, a failed refresh keeps the old content on screen.
        if (info == null) {
            stateView.showFailWithRetry(TextUtils.isEmpty(msg) ? "加载失败" : msg, "点击重试", v -> {
                stateView.showLoading();
                load();
            });
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list reports positions without its headers, as the adapter counts them.
        if (info == null || position < 0 || position >= items.size()) {
            return;
        }
        if (items.get(position) == ITEM_PHONE) {
            // An empty or null number leads to binding, whatever change_type says.
            if (TextUtils.isEmpty(info.phone_no)) {
                Intent intent = new Intent(this, BindPhoneActivity.class);
                intent.putExtra("intent_boolean_usercenter", false);
                startActivity(intent);
            } else if (TextUtils.equals(info.change_type, "check")) {
                Intent intent = new Intent(this, ChangePhoneNumberActivity.class);
                intent.putExtra(ChangePhoneNumberActivity.EXTRA_PHONE, info.phone_show);
                intent.putExtra(ChangePhoneNumberActivity.EXTRA_IDENT, info.ident);
                startActivity(intent);
            } else {
                new SafeEnvironmentCheckDialog(this).show();
            }
        } else {
            // Any row other than the phone row is the cancellation row.
            AccountCancelActivity.start(this, info.phone_no, info.logoff_url);
        }
    }

    private class ItemAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Integer getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is rebound rather than inflated again.
            ItemSecurityBinding item = convertView == null
                    ? ItemSecurityBinding.inflate(getLayoutInflater(), parent, false)
                    : ItemSecurityBinding.bind(convertView);
            item.securityIcon.setVisibility(View.GONE);
            if (getItem(position) == ITEM_PHONE) {
                item.securityNameText.setText("手机号");
                // No number gives "未绑定"; otherwise the masked phone_show, or phone_no when
                // phone_show is empty.
                item.securityTipText.setText(TextUtils.isEmpty(info.phone_no) ? "未绑定"
                        : (TextUtils.isEmpty(info.phone_show) ? info.phone_no : info.phone_show));
                item.logoffTipLayout.setVisibility(View.GONE);
            } else {
                item.securityNameText.setText("注销账号");
                item.securityTipText.setText("");
                // The tip text is set either way, but shows only when logoff_tip is non-empty.
                item.logoffTipLayout.setVisibility(TextUtils.isEmpty(info.logoff_tip) ? View.GONE : View.VISIBLE);
                item.logoffTipText.setText(info.logoff_tip);
            }
            return item.getRoot();
        }
    }
}
