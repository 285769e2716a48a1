/*
 * A pay bar cell that inflates its layout, looks up its child views once in the constructor, and
 * later fills them from an adapter's config and selected pay option. setUp attaches the click
 * listener to the button area, stores the adapter and calls initViews. isAgreementSatisfied then
 * reads the agreement check box that initViews showed or hid, so it reflects only the most recent
 * bind.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessMemberEntity;
import com.valrilio.az.ui.adapters.guess.GuessMemberAdapter;
import com.valrilio.ui.views.htmlview.HtmlView;

public class GuessMemberPayBarCell extends BaseGuessMemberPayBarCell {
    public GuessMemberPayBarCell(Context context) {
        this(context, null);
    }

    public GuessMemberPayBarCell(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuessMemberPayBarCell(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_guess_member_pay_bar, this);
        // Binds the child view fields right after inflation. setUp and initViews dereference them,
        // so this must run before either of them.
        clearSelection();
    }

    /**
     * These fields are declared without initializers, so nothing overwrites the values
     * clearSelection assigns from the constructor.
     */
    private RelativeLayout btnLayout;
    private TextView btnText;
    private TextView priceText;
    private TextView priceUnitText;
    private TextView descText;
    private HtmlView agreementView;
    private CheckBox agreementCheck;

    @Override
    public void clearSelection() {
        // Each method here starts with this PatchProxy check; when it reports the call as
        // supported, the body below is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19279, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        btnLayout = findViewById(R.id.rl_btn);
        btnText = findViewById(R.id.tv_btn);
        priceText = findViewById(R.id.tv_price);
        priceUnitText = findViewById(R.id.tv_price_unit);
        descText = findViewById(R.id.tv_desc);
        agreementView = findViewById(R.id.tv_agreement);
        agreementCheck = findViewById(R.id.ck_agreement);
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19281, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With no adapter nothing is bound, and the views keep what they were inflated with or
        // what the previous bind set.
        if (adapter != null) {
            GuessMemberEntity.Config config = adapter.getConfig();
            // This stays empty unless the config carries agreement text, and an empty value keeps
            // the check box hidden below.
            String agreementText = "";
            if (config != null && config.btn != null) {
                btnText.setText(TextUtils.isEmpty(config.btn.text) ? "" : config.btn.text);
                if (config.btn.agreement != null && !TextUtils.isEmpty(config.btn.agreement.text)) {
                    agreementText = config.btn.agreement.text;
                }

                agreementView.setHtml(agreementText);
                // The button area is clickable only when the config allows it; the listener
                // attached in setUp stays attached either way.
                btnLayout.setEnabled(config.btn.click);
                descText.setText(config.btn.right);
            }

            boolean isSelectCheckBox = false;
            GuessMemberEntity.PayBean selectedPay = adapter.getSelectedPay();
            if (selectedPay != null) {
                priceText.setText(selectedPay.price);
                priceUnitText.setText(String.format("/%s", selectedPay.unit));
                isSelectCheckBox = selectedPay.showCheckBtn();
            }

            // The check box shows only when the selected pay option asks for it and there is
            // agreement text to accept. INVISIBLE, rather than GONE, keeps its space in the
            // layout.
            agreementCheck.setVisibility(isSelectCheckBox && !TextUtils.isEmpty(agreementText) ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public boolean isAgreementSatisfied() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19282, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            // Returns true when the check box is not visible, so an option without an agreement
            // never blocks; otherwise the user must have ticked it.
            return agreementCheck.getVisibility() != View.VISIBLE || agreementCheck.isChecked();
        }
    }

    private GuessMemberAdapter adapter;
    @Override
    public void setUp(GuessMemberEntity entity, GuessMemberAdapter adapter, OnClickListener onClickListener) {
        if (PatchProxy.proxy(new Object[]{entity, adapter, onClickListener}, this, changeQuickRedirect, false, 19280, new Class[]{GuessMemberEntity.class, GuessMemberAdapter.class, OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // The adapter must be stored before initViews runs, because initViews reads the field
        // rather than taking a parameter.
        this.btnLayout.setOnClickListener(onClickListener);
        this.adapter = adapter;
        initViews();
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
