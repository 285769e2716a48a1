/*
 * Shows a bottom-anchored, full-width dialog listing agreement links as HTML, with an agree
 * button. Builder collects a label, a name, a callback and a dismiss listener, then builds the
 * dialog through its private constructor. onCreate renders the text from buildProtocolText, which
 * combines an operator entry looked up by name with fixed user-agreement and privacy entries.
 * Tapping agree calls the callback, reports a click and dismisses. show and dismiss report
 * page-enter and page-exit statistics labelled with pageLabel.
 */
package com.valrilio.az.ui.contollers.menu.account;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.nordemex.dialog.ZBUIBaseDialog;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.account.PrivacyBean;
import com.valrilio.az.entries.config.TipConfigEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.views.dialog.PrivacyHelper;
import com.valrilio.ui.views.htmlview.HtmlView;
import com.valrilio.app.utils.StatisticsReporter;

import java.util.ArrayList;

public class LoginProtocolDialog extends ZBUIBaseDialog implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The builder is the only way to get an instance, because the dialog constructor is private.
     */
    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String label;
        private String protocolName;
        private ProtocolCallback callback;
        public DialogInterface.OnDismissListener dismissListener;

        public String getLabel() {
            return label;
        }

        public Builder setLabel2(String label) {
            this.label = label;
            return this;
        }

        public Builder setProtocolName(String protocolName) {
            this.protocolName = protocolName;
            return this;
        }


        public Builder setCallback(ProtocolCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        /**
         * The builder's label becomes the dialog's protocolName, which drives the operator lookup.
         * The builder's protocolName becomes pageLabel, which only labels statistics.
         */
        public LoginProtocolDialog build(Context context) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 22803, new Class[]{Context.class}, LoginProtocolDialog.class);
            if (proxy.isSupported) {
                return (LoginProtocolDialog) proxy.result;
            }
            LoginProtocolDialog dialog = new LoginProtocolDialog(context);
            dialog.setProtocolName(label);
            dialog.setCallback(callback);
            dialog.setPageLabel(protocolName);
            dialog.setOnDismissListener(dismissListener);
            return dialog;
        }
    }

    private HtmlView protocolView;
    private TextView agreeView;
    private String pageLabel;
    private String protocolName;

    private ProtocolCallback callback;

    /**
     * Uses a style shared with the address bottom dialog. Placement at the bottom is set again in
     * onCreate.
     */
    private LoginProtocolDialog(Context context) {
        super(context, R.style.address_bottom_dialog);
    }

    public void setCallback(ProtocolCallback callback) {
        this.callback = callback;
    }

    public void setPageLabel(String pageLabel) {
        this.pageLabel = pageLabel;
    }

    public void setProtocolName(String protocolName) {
        this.protocolName = protocolName;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 22798, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_login_protocol);

        agreeView = findViewById(R.id.tv_agree);
        protocolView = (HtmlView) findViewById(R.id.tv_protocol);

        agreeView.setOnClickListener(this);
        // The HTML is built once at creation. Changes to protocolName after the dialog is created
        // do not refresh the text.
        protocolView.setHtml(buildProtocolText());


        // The window stretches to full width and anchors at the bottom, forming a bottom sheet. If
        // no window is available, the style's defaults are kept.
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;

            lp.gravity = Gravity.BOTTOM;
            dialogWindow.setAttributes(lp);
        }

    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22799, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.show();
        // The enter event is reported after super.show and carries pageLabel as its label.
        StatisticsReporter.onPageEvent(pageName(), "进入页面", new StatisticsParams().setLabel(pageLabel));
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22800, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.dismiss();
        StatisticsReporter.onPageEvent(pageName(), "退出页面", new StatisticsParams().setLabel(pageLabel));
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 22801, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view == agreeView) {
            // The callback is optional. Its absence still reports the click and dismisses the
            // dialog.
            if (callback != null) {
                callback.onAgree(view);
            }
            StatisticsReporter.onClickEvent(pageName(), "同意并继续", new StatisticsParams().setLabel(pageLabel));
            // Dismissing also reports the exit event and fires any OnDismissListener that the
            // builder set.
            dismiss();
        }
    }


    public interface ProtocolCallback {
        void onAgree(View view);
    }

    /**
     * Builds the list in this order: an optional operator entry, then the user agreement, then the
     * privacy policy. It returns the HTML that PrivacyHelper produces for the list.
     */
    private String buildProtocolText() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22802, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        ArrayList<PrivacyBean> agreementList = new ArrayList<>();
        // The lookup uses protocolName. When no entry is found, the list holds only the two fixed
        // entries.
        PrivacyBean operatorPrivacy = PrivacyHelper.findOperatorPrivacy("", protocolName);
        if (operatorPrivacy != null) {
            String name = operatorPrivacy.getName();
            // The name is wrapped in 《》 on the returned object itself before it is added, so it
            // matches the bracketed fixed entries.
            operatorPrivacy.setName("《" + name + "》");
            agreementList.add(operatorPrivacy);
        }

        TipConfigEntity tipConfig = ConfigManager.getConfig().tip;
        // A <br> follows the user-agreement name only when an operator entry exists. For example,
        // a match gives [《X》, 《用户协议》<br>, 《隐私政策》], while no match gives [《用户协议》, 《隐私政策》].
        String separatorString = operatorPrivacy == null ? "" : "<br>";
        PrivacyBean agreementBean = new PrivacyBean("", "《用户协议》" + separatorString, "https://m.example/web/app/userService.html");
        // The privacy link comes from the app config's tip.privacy.detail_url rather than a fixed
        // URL.
        PrivacyBean privacyBean = new PrivacyBean("", "《隐私政策》", tipConfig.privacy.detail_url);

        agreementList.add(agreementBean);
        agreementList.add(privacyBean);

        return PrivacyHelper.buildAgreementText(getContext(), agreementList);
    }

    /**
     * A fixed page name used by every statistics event of this dialog.
     */
    private String pageName() {
        return "登录协议确认弹窗";
    }
}
