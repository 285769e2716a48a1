/*
 * Lets the user pick a payment method for one recharge package. The package's coin amount and
 * price fill two labels, and a RecyclerView lists the payment methods through RechargeModeAdapter,
 * which holds the selection. The recharge button passes the selected method and the package to the
 * optional RechargeSelectListener and then dismisses; the close icon only dismisses. The
 * constructor finds all views before calling bindItem and bindClickListeners, because both of them
 * use those views.
 */
package com.valrilio.az.ui.views.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.entries.wallet.PayMethod;
import com.valrilio.az.entries.wallet.UserWalletRechargeObject;
import com.valrilio.az.ui.adapters.RechargeModeAdapter;
import com.valrilio.app.utils.FastClickGuard;

import java.util.List;

public class RechargeModeSelectDialog extends com.valrilio.az.ui.views.base.BaseDialog implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private List<PayMethod.PayItem> payItems;
    private UserWalletRechargeObject.RechargeItem rechargeItem;
    private RechargeSelectListener listener;
    private final ImageView closeIcon;
    private final TextView coinText;
    private final TextView moneyText;
    private final TextView rechargeButton;
    private final RecyclerView recyclerView;
    private final RechargeModeAdapter payAdapter;

    public RechargeModeSelectDialog(Activity activity, UserWalletRechargeObject.RechargeItem rechargeItem, List<PayMethod.PayItem> payItems) {
        super(activity, true, R.style.scale_dialog_dim);
        setContentView(R.layout.dialog_recharge_mode_select2);
        this.rechargeItem = rechargeItem;
        this.payItems = payItems;

        closeIcon = (ImageView) findViewById(R.id.iv_close);
        coinText = (TextView) findViewById(R.id.tv_coinpay_coin);
        moneyText = (TextView) findViewById(R.id.tv_coinpay_money);
        rechargeButton = (TextView) findViewById(R.id.tv_to_recharge);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext().getApplicationContext()));

        payAdapter = new RechargeModeAdapter(payItems);
        recyclerView.setAdapter(payAdapter);

        bindItem();
        bindClickListeners();
    }

    private void bindItem() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30979, new Class[0], void.class).isSupported) {
            return;
        }
        // A null package dismisses at once, during construction, and leaves both labels unset.
        if (rechargeItem == null) {
            dismiss();
            return;
        }
        // For example, fund 100 and money 6 give "100吧币" and "￥6"; both values are concatenated as
        // they are, with no formatting.
        coinText.setText(rechargeItem.fund + "吧币");
        moneyText.setText("￥" + rechargeItem.money);
    }

    private void bindClickListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30980, new Class[0], void.class).isSupported) {
            return;
        }
        closeIcon.setOnClickListener(this);
        rechargeButton.setOnClickListener(this);
    }

    public void setListener(RechargeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 30981, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        if (v == closeIcon) {
            dismiss();
        } else if (v == rechargeButton) {
            // A tap that FastClickGuard reports as too close to the previous one is ignored, so
            // one package is not handed on twice.
            if (FastClickGuard.isFastClickSlowView(v)) return;
            if (payAdapter != null) {
                // With no method selected, the tap does nothing and the dialog stays open; with
                // one selected, the dialog dismisses whether or not a listener is set.
                if (payAdapter.getSelectedItem() != null) {
                    if (listener != null)
                        listener.onRechargeSelected(payAdapter.getSelectedItem(), rechargeItem);
                    dismiss();
                }
            }
        }
    }

    /**
     * Receives the chosen method together with the package that was passed to the constructor.
     */
    public interface RechargeSelectListener {
        void onRechargeSelected(PayMethod.PayItem selectedItem, UserWalletRechargeObject.RechargeItem rechargeItem);
    }
}
