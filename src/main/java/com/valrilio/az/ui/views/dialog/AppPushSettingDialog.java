/*
 * Asks the user about push notification permission using the shared image-dialog layout. The title
 * and body come from ConfigManager's tip.app_push config, with string-resource fallbacks. Confirm
 * and option clicks first run the parent's handling, then report the choice to an optional
 * DialogActionListener as true or false.
 */
package com.valrilio.az.ui.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.config.TipConfigEntity;

/**
 * 推送通知权限
 */
public class AppPushSettingDialog extends CommonWithImgDialog {

    /**
     * Robust patch hook; methods return early when PatchProxy reports that a patch handles the
     * call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private DialogActionListener listener;

    public AppPushSettingDialog(Activity context) {
        // bindTipText runs after the parent constructor because it writes to titleView and
        // subTitleView, which it expects to be ready by then.
        super(context, false);
        bindTipText();
    }

    private void bindTipText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30747, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        TipConfigEntity.AppPush appPush = ConfigManager.getConfig().tip.app_push;
        // A null or empty config title falls back to the default string resource; the content
        // follows the same rule.
        titleView.setText(TextUtils.isEmpty(appPush.title) ? activity.getString(R.string.defaul_app_push_settng_title) : appPush.title);
        subTitleView.setText(TextUtils.isEmpty(appPush.content) ? activity.getString(R.string.defaul_app_push_settng_content) : appPush.content);
    }

    @Override
    public void onCancel() {
    }

    /**
     * Receives the dialog and which button was pressed: true from onSureClick, false from
     * onOptClick.
     */
    public interface DialogActionListener {
        void onAction(Dialog dialog, boolean confirm);
    }

    public void setListener(DialogActionListener Listener) {
        this.listener = Listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_common_with_img_v3;
    }

    @Override
    public void onOptClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30748, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The parent handles the click first, then the listener, if one is set, is told false.
        super.onOptClick();
        if (listener != null)
            listener.onAction(this,false);
    }

    @Override
    public void onSureClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30749, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onSureClick();
        if (listener != null)
            listener.onAction(this,true);
    }
}
