/*
 * Bottom popup that asks the user to accept the service agreement and privacy policy. Both link
 * texts are built as HTML from string resources. The agree and exit buttons forward their clicks
 * to a PrivacyClickListener that is set later.
 */
package com.valrilio.az.ui.views.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.nordemex.dialog.bottompopupview.ZBUIBottomPopupView;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.config.TipConfigEntity;
import com.valrilio.ui.views.htmlview.HtmlView;

public class PrivacyBottomPopupView extends ZBUIBottomPopupView {
    /**
     * Set through setPrivacyClickListener; it stays null until then.
     */
    private PrivacyClickListener clickListener;

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_privacy_bottom;
    }

    public PrivacyBottomPopupView(@NonNull Context context) {
        super(context);

        TextView agreeButton = findViewById(R.id.btnAgree);
        TextView exitButton = findViewById(R.id.btnExit);

        HtmlView agreementTv = findViewById(R.id.reg_agreement_tv);
        HtmlView privacyTv = findViewById(R.id.reg_privacy_tv);

        // The service-agreement link is a fixed address, while the privacy link comes from the tip
        // config's detail_url.
        TipConfigEntity tipConfig = ConfigManager.getConfig().tip;
        agreementTv.setHtml(getResources().getString(R.string.zb_agreement, "https://m.sportsapp.example/web/app/userService.html"));
        privacyTv.setHtml(getResources().getString(R.string.zb_privacy, tipConfig.privacy.detail_url));

        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks made before a listener is set are ignored rather than failing.
                if (clickListener != null) {
                    clickListener.onAgree();
                }
            }
        });

        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onExit();
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null makes both buttons do nothing.
     */
    public void setPrivacyClickListener(PrivacyClickListener listener) {
        clickListener = listener;
    }


    /**
     * Receives the two user choices; the popup does not dismiss itself in either case.
     */
    public interface PrivacyClickListener {
        void onAgree();

        void onExit();
    }
}
