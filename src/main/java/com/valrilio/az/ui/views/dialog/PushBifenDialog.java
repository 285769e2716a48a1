/*
 * Shows the guide that invites the user to turn on score push, with the top image taken from the
 * theme and the title and subtitle taken from the remote tip config, falling back to string
 * resources. The close path stores false in the setting_boolean_bifen_push setting and the confirm
 * path stores true; both then upload the state through UserConfHelper. Every dismiss, including
 * the one that confirm triggers, sets the bifen_push_boolean_guide flag in record storage.
 */
package com.valrilio.az.ui.views.dialog;

import android.app.Activity;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.helper.UserConfHelper;
import com.valrilio.az.entries.config.TipConfigEntity;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.EventTracker;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

//开启比分推送的引导
public class PushBifenDialog extends CommonWithImgDialog {
    /**
     * Robust hot-patch hook: when a patch is loaded for a method, PatchProxy reports the call as
     * supported and the method returns before running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public PushBifenDialog(Activity activity) {
        super(activity, false);
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30969, new Class[0], void.class).isSupported) {
            return;
        }
        super.dismiss();
        // Written after super.dismiss(), so the flag is set whichever path closed the dialog;
        // PushBifenV2Dialog reaches this through its own dismiss as well.
        LocalStorageProvider.recordStorage().putAndCommit("bifen_push_boolean_guide", true);
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30966, new Class[0], void.class).isSupported) {
            return;
        }
        super.initViews();
        topImage.setImageDrawable(ThemeResolver.getThemeDrawableOrNull(activity,R.attr.ic_dialog_sorce_push));
        TipConfigEntity tip = ConfigManager.getConfig().tip;
        // Only the title and content strings may be null or empty here, since TextUtils.isEmpty
        // treats both as empty; tip and push_score must be present in the config.
        if (!TextUtils.isEmpty(tip.push_score.title)) {
            titleView.setText(tip.push_score.title);
        }else {
            titleView.setText(activity.getString(R.string.defaul_sorce_push_title));
        }
        if (!TextUtils.isEmpty(tip.push_score.content)) {
            subTitleView.setText(tip.push_score.content);
        }else {
            subTitleView.setText(activity.getString(R.string.defaul_sorce_push_content));
        }
        sureView.setText(activity.getString(R.string.open_));
        EventTracker.trackPageView(activity, "page_scorepush_alert_pv");
    }

    @Override
    public void close() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30967, new Class[0], void.class).isSupported) {
            return;
        }
        super.close();
        LocalStorageProvider.settingsStorage().putAndCommit("setting_boolean_bifen_push",false);
        UserConfHelper.getInstance().uploadBifenBtnState();
    }

    @Override
    public void onSureClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30968, new Class[0], void.class).isSupported) {
            return;
        }
        super.onSureClick();
        LocalStorageProvider.settingsStorage().putAndCommit("setting_boolean_bifen_push",true);
        UserConfHelper.getInstance().uploadBifenBtnState();
        // The setting is written and uploaded before dismiss(), and that dismiss() is virtual, so
        // a subclass override runs here too.
        dismiss();

    }

}
