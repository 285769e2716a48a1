/*
 * Builds an install prompt from a DownloadInfo, showing a logo, name, version, developer and
 * privacy text, a network tip and two buttons. Callers fill a Params object through Builder, and
 * build passes that same object to the dialog, which holds it until onCreate. onCreate then sets
 * the layout, sizes and themes the window, finds the views and binds the params, so nothing is
 * bound until the dialog is created. Either button dismisses the dialog before reporting onRight
 * for install or onLeft for cancel to the DualButtonCallback.
 */
package com.valrilio.az.ui.views.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.nordemex.image.ZBCornerImageView;
import com.valrilio.az.R;
import com.valrilio.az.entries.menu.DownloadInfo;
import com.valrilio.ui.views.htmlview.HtmlView;
import com.valrilio.app.utils.NetworkUtils2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

public class DownloadDialog extends BaseDialog {
    private HtmlView titleView;
    private HtmlView developerView;
    private HtmlView privacyView;
    private HtmlView versionView;
    private ZBCornerImageView logoView;
    private TextView tipView;
    private TextView cancelView;
    private Button installButton;
    private Params params;

    /**
     * Only stores params; the views stay null until onCreate looks them up and binds the params.
     */
    public DownloadDialog(Context context, Params params) {
        super(context);
        this.params = params;
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30794, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Resolves the theme text color once and uses it as the title's link color.
        int color = ThemeResolver.getThemeColor(getContext(), R.attr.text_color_333333_d9ffffff);
        this.tipView = (TextView) this.findView(R.id.tv_hint);
        this.logoView = (ZBCornerImageView) this.findViewById(R.id.iv_logo);
        this.titleView = (HtmlView) this.findViewById(R.id.htv_title);
        this.versionView = (HtmlView) this.findViewById(R.id.htv_version);
        this.developerView = (HtmlView) this.findViewById(R.id.htv_developer);
        this.privacyView = (HtmlView) this.findViewById(R.id.htv_privacy);
        this.installButton = (Button) this.findViewById(R.id.btn_install);
        this.cancelView = (TextView) this.findViewById(R.id.tv_cancel);
        this.titleView.setLinkColor(color);
    }

    /**
     * The layout has to be set before initViews can find views, and initViews has to run before
     * bindParams writes into them.
     */
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 30792, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_download);
        this.initScreenSize();
        this.initViews();
        this.bindParams(this.params);
    }

    private void initScreenSize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30795, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        Window window = this.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            // Takes 72 percent of screenWidth and truncates, e.g. 1080 * 72 / 100 = 777.6, giving
            // 777 pixels; the height wraps the content.
            int width = (int) (this.screenWidth * 72.0F / 100.0F);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Reads the stored night mode flag, which defaults to false, to choose between the
            // night and light background shapes.
            if (LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", false).booleanValue()) {
                window.setBackgroundDrawableResource(R.drawable.shape_dialog_bg_night);
            } else {
                window.setBackgroundDrawableResource(R.drawable.shape_dialog_bg_light);
            }
        }
    }

    private void bindParams(final Params params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 30793, new Class[]{Params.class}, Void.TYPE).isSupported) {
            return;
        }
        // With null params the dialog keeps its default cancelable state and its layout texts, and
        // neither button gets a listener.
        if (params == null) {
            return;
        }
        this.setCancelable(params.cancelable);
        if (params.info != null) {
            // The tip starts hidden and is shown only when the device is connected and the chosen
            // text is non-empty; while offline it stays hidden.
            this.tipView.setVisibility(View.GONE);
            if (NetworkUtils2.isConnected(activity)) {
                String tip;
                // A wifi connection uses the wifi tip, and any other connection uses the plain
                // tip.
                if (!NetworkUtils2.isWifi(activity)) {
                    tip = params.info.getTip();
                } else {
                    tip = params.info.getWifi_tip();
                }
                this.tipView.setText(tip);
                if (!TextUtils.isEmpty(tip)) {
                    this.tipView.setVisibility(View.VISIBLE);
                }
            }
            // Sets the logo's corner to 12 before the image is loaded into it.
            logoView.setCorner(12);
            ImageLoader.loadImage(this.activity, this.logoView, params.info.getLogo(), ImageLoader.iconSetting);
            this.titleView.setHtml(params.info.getName());
            this.versionView.setHtml(params.info.getVersion());
            this.developerView.setHtml(params.info.getDeveloper());
            this.privacyView.setHtml(params.info.getPrivacy());
            String agreeBtn = params.info.getAgree_btn();
            String cancelBtn = params.info.getAbandon_btn();
            // On wifi the agree label comes from the wifi variant, while the cancel label never
            // depends on the network.
            if (NetworkUtils2.isWifi(activity)) {
                agreeBtn = params.info.getAgree_wifi_btn();
            }

            // Empty labels leave the button texts from the layout in place.
            if (!TextUtils.isEmpty(agreeBtn)) {
                this.installButton.setText(agreeBtn);
            }
            if (!TextUtils.isEmpty(cancelBtn)) {
                this.cancelView.setText(cancelBtn);
            }
        }
        // Without a callback no click listeners are set here, so tapping the buttons does nothing.
        if (params.callback != null) {
            this.installButton.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 30796, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Dismisses first and then reports the install choice through onRight.
                    DownloadDialog.this.dismiss();
                    params.callback.onRight();

                }
            });
            this.cancelView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 30797, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Uses the same order for cancel: dismiss, then report through onLeft.
                    DownloadDialog.this.dismiss();
                    params.callback.onLeft();

                }
            });
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Created once per Builder; every setter writes into it and build hands over this very
         * object, so a setter called later still changes what bindParams sees, if it runs before
         * onCreate.
         */
        Params params;

        public Builder() {
            this.params = new Params();
        }

        /**
         * The context given to the dialog constructor by build; it stays null if this is never
         * called.
         */
        public Builder setContext(Context context) {
            this.params.context = context;
            return this;

        }

        public Builder setInfo(DownloadInfo info) {
            this.params.info = info;
            return this;
        }

        /**
         * The value is passed to setCancelable in bindParams.
         */
        public Builder setCancelable2(boolean cancelable) {
            this.params.cancelable = cancelable;
            return this;
        }

        public Builder setCallback(DialogCallbacks.DualButtonCallback callback) {
            this.params.callback = callback;
            return this;
        }

        public DownloadDialog build() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30798,
                    new Class[0], DownloadDialog.class);
            if (result.isSupported) {
                return (DownloadDialog) result.result;
            }
            return new DownloadDialog(params.context, params);
        }

    }

    public static class Params {
        /**
         * Defaults to true, so the dialog is cancelable unless setCancelable2(false) is called.
         */
        boolean cancelable = true;
        Context context;
        DialogCallbacks.DualButtonCallback callback;
        DownloadInfo info;

    }

}
