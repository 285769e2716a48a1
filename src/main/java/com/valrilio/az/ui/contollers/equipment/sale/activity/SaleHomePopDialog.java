/*
 * Fetches a sale home popup from the server and shows it unless its code matches the one stored
 * last time. reloadPop cancels any pending request and starts requestPop, whose success handler
 * passes the payload to showPopIfNeeded. That method builds a SaleHomePopView and wires its click,
 * show and dismiss callbacks back to this dialog. It shows the dialog only when the view allows it
 * and the host activity is still running. onPopClicked, onPopShown, versionKey and popUrl are
 * empty or fixed hooks that subclasses can override.
 */
package com.valrilio.az.ui.contollers.equipment.sale.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.valrilio.az.entries.equipment.BaseEquipmentDataModel;
import com.valrilio.az.entries.equipment.sale.SaleHomePopBean;
import com.valrilio.az.ui.contollers.equipment.sale.view.SaleHomePopView;
import com.valrilio.az.ui.views.base.BaseDialog;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class SaleHomePopDialog extends BaseDialog {
    /**
     * inlet is sent as a request parameter when non-empty, and both values are passed to each
     * popup view that is created.
     */
    private String inlet, source;

    public SaleHomePopDialog(Activity activity, boolean cancelable, String inlet, String source) {
        super(activity, cancelable);
        this.inlet = inlet;
        this.source = source;
    }

    private SaleHomePopView popView;

    private SaleHomePopView createPopView(Context context, double ratio) {
        return new SaleHomePopView(context, ratio, inlet, source);
    }

    /**
     * The code is saved after the show attempt whether or not the popup appeared. A popup the view
     * declined is therefore not retried until the server sends a different code.
     */
    public void showPopIfNeeded(SaleHomePopBean bean) {
        if (bean != null && bean.verify()) {
            String versionCode = LocalStorageProvider.getInstance().get(versionKey(), "");
            if (TextUtils.equals(versionCode, bean.code)) return;
            double ratio = bean.getPic_screen_ratio();
            popView = createPopView(getContext(), ratio);
            popView.setOnPopClickListener(new SaleHomePopView.OnPopClickListener() {
                @Override
                public void onPopClick() {
                    SaleHomePopDialog.this.onPopClicked(bean);
                }
            });
            setContentView(popView);
            // Registered before show() so that onPopShown runs for this showing.
            setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    SaleHomePopDialog.this.onPopShown(bean);
                }
            });
            // Lets the view close the dialog from inside its own content.
            popView.setCallback(new SaleHomePopView.OnDismissListener() {
                @Override
                public void onDismiss() {
                    SaleHomePopDialog.this.dismiss();
                }
            });
            popView.setup(bean);
            if (popView.getShow()) {
                Activity activity = getHostActivity();
                if (activity != null && !activity.isFinishing()) {
                    show();
                }
            }
            LocalStorageProvider.getInstance().putAndCommit(versionKey(), bean.code);
        }
    }

    /**
     * 请求
     */
    private Call call;

    /**
     * Stores the new call in the field so cancelRequest can stop it. A call started by calling
     * requestPop directly is not tracked.
     */
    public void reloadPop() {
        if (call != null && !call.isCanceled()) {
            call.cancel();
            call = null;
        }
        call = requestPop();
    }

    public Call requestPop() {
        Map<String, Object> requestMap = new HashMap<>();
        if (!TextUtils.isEmpty(inlet)) {
            requestMap.put("inlet", inlet);
        }
        return HttpClientProvider.newDataRequest().addCommonParams(true).params(requestMap).get()
                .url(popUrl())
                .enqueue(new GsonCallback<BaseEquipmentDataModel<SaleHomePopBean>>() {
                    @Override
                    public void onSuccess(int code, BaseEquipmentDataModel<SaleHomePopBean> data) throws Exception {
                        // A failed or empty response shows nothing, and onFailure ignores errors.
                        if (data != null && data.isSuccess()) {
                            showPopIfNeeded(data.getData());
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {

                    }
                });
    }

    public void cancelRequest() {
        if (call != null && !call.isCanceled()) {
            call.cancel();
            call = null;
        }
    }

    public void onPopClicked(SaleHomePopBean bean) {

    }

    public void onPopShown(SaleHomePopBean bean) {

    }

    public String versionKey() {
        return "guide_home_pop_version_code";
    }

    public String popUrl() {
        return "https://api.example/api/home/pop";
    }
}
