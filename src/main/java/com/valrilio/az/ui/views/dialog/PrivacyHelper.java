/*
 * Decides whether the privacy agreement prompt must be shown, records the user's consent, and
 * builds the agreement links and text for the prompt. Consent is a stored flag plus a stored
 * version. getPrivacyStatus weighs these against the enable switch and update_version in
 * ConfigManager's config. The list builders create PrivacyBean entries, optionally led by an
 * operator's own policy, and buildAgreementText joins them into one formatted string.
 */
package com.valrilio.az.ui.views.dialog;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.account.PrivacyBean;
import com.valrilio.az.entries.config.TipConfigEntity;
import com.valrilio.az.entries.config.Zhibo8Config;
import com.valrilio.az.ui.contollers.common.base.BaseApplication;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;
import com.valrilio.az.utils.http.UserAgentCache;
import com.valrilio.app.biz.ConfigManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PrivacyHelper {
    /**
     * These three constants are the possible results of getPrivacyStatus.
     */
    public static final int STATUS_NEED_SHOW_NO = 0;//不需要显示
    public static final int STATUS_NEED_SHOW_FIRST = 1;//需要首次显示
    public static final int STATUS_NEED_SHOW_AGAIN = 2;//版本更新需要再次显示

    /**
     * Once true, the flag stays true for the process. While it is false, isPrivacyAgreed re-reads
     * storage on every call.
     */
    private static boolean privacyAgreed;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 隐私协议版本
     */
    private static int getPrivacyVersion() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 30942, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        // Any failure while reading the config, such as a null section, gives version 0.
        try {
            return ConfigManager.getConfig().tip.privacy.update_version;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static boolean isPrivacyAgreed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 30938, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (!privacyAgreed) {
            privacyAgreed = LocalStorageProvider.settingsStorage().get("guide_privacy_agrees", false);
        }
        return privacyAgreed;
    }


    public static boolean isPrivacyEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 30941, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        try {
            Zhibo8Config config = ConfigManager.getConfig();
            // An empty enable value in the current config falls back to the config bundled in
            // assets.
            if (TextUtils.isEmpty(config.tip.privacy.enable)) {
                config = ConfigManager.readAssetConfig(App.getContext());
            }
            if (config == null) {
                return false;
            }
            // Only the exact value "enable" turns the prompt on. Any other value, or a null asset
            // config, counts as disabled.
            return "enable".equals(config.tip.privacy.enable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is reached only when reading the config throws, and in that case the prompt counts
        // as enabled.
        return true;
    }

    /**
     * 隐私协议展示的状态
     */
    public static int getPrivacyStatus() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 30936, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        //判断是否开启隐私政策
        if (!isPrivacyEnabled()) {
            return STATUS_NEED_SHOW_NO;
        }

        //用户是否同意隐私协议
        if (!isPrivacyAgreed()) {
            return STATUS_NEED_SHOW_FIRST;
        }

        //用户是否做过操作后的同意隐私协议版本
        if (getPrivacyVersion() != LocalStorageProvider.settingsStorage().get("guide_int_privacy_version_v2", 0)) {
            return STATUS_NEED_SHOW_AGAIN;
        }

        return STATUS_NEED_SHOW_NO;
    }

    /**
     * 是否需要展示隐私协议
     */
    public static boolean shouldShowPrivacyGuide() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 30937, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Unlike getPrivacyStatus, this ignores version changes and also requires
        // ConfigManager.hasAuthCookie() to be true.
        return ConfigManager.hasAuthCookie() && isPrivacyEnabled() && !isPrivacyAgreed();
    }

    /**
     * 关闭极简模式并同意隐私协议
     */
    public static void resetPrivacy() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 30943, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The minimalist flag is cleared and consent is committed before the application's
        // initOnAgree and the user agent refresh run.
        LocalStorageProvider.settingsStorage().putAndCommit("boolean_minimalist_mode", false);
        PrivacyHelper.agreePrivacy();
        Context context = App.getContext();
        if (context instanceof BaseApplication) {
            ((BaseApplication) context).initOnAgree();
        }
        UserAgentCache.refreshIfNeeded();
    }

    /**
     * 同意隐私协议 保存状态
     */
    public static void setPrivacyAgreed() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 30940, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only the flag is stored, not the version, so getPrivacyStatus can still return
        // STATUS_NEED_SHOW_AGAIN if the stored version differs from the config. agreePrivacy
        // stores both.
        LocalStorageProvider.settingsStorage().putAndCommit("guide_privacy_agrees", true);
        privacyAgreed = true;
    }

    /**
     * 同意隐私协议
     */
    public static void agreePrivacy() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 30939, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LocalStorageProvider.settingsStorage().putAndCommit("guide_privacy_agrees", true);
        // Storing the current config version lets later version bumps be detected. A failed config
        // read stores 0.
        LocalStorageProvider.settingsStorage().putAndCommit("guide_int_privacy_version_v2", getPrivacyVersion());
        privacyAgreed = true;
    }

    /**
     * 构建隐私协议列表
     */
    public static List<PrivacyBean> buildUserAgreementList(String sep, String operatorSep) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{sep, operatorSep}, null, changeQuickRedirect, true, 30944, new Class[]{String.class, String.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<PrivacyBean> list = new ArrayList<>();
        // Returns two entries in fixed order: the user agreement with sep, then the privacy policy
        // with operatorSep and the config's detail_url.
        TipConfigEntity tip = ConfigManager.getConfig().tip;
        PrivacyBean agreement = new PrivacyBean(sep, "用户协议", "https://m.sportsapp.example/web/app/userService.html");
        PrivacyBean privacy = new PrivacyBean(operatorSep, "隐私政策", tip.privacy.detail_url);
        list.add(agreement);
        list.add(privacy);
        return list;
    }

    /**
     * 构建隐私协议列表
     */
    public static List<PrivacyBean> buildPrivacyList(String sep, String operatorSep) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{sep, operatorSep}, null, changeQuickRedirect, true, 30945, new Class[]{String.class, String.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<PrivacyBean> list;
        // The second argument is used here as the operator name to look up.
        PrivacyBean operator = PrivacyHelper.findOperatorPrivacy(sep, operatorSep);
        // With an operator policy the list is operator (sep), user agreement ("及"), privacy policy
        // ("和"). Without one it is user agreement (sep), privacy policy ("和").
        if (operator != null) {
            list = PrivacyHelper.buildUserAgreementList("及", "和");
            list.add(0, operator);
        } else {
            list = PrivacyHelper.buildUserAgreementList(sep, "和");
        }
        return list;
    }

    /**
     * 获取运营商隐私协议
     */
    public static PrivacyBean findOperatorPrivacy(String sep, String currentOperatorName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{sep, currentOperatorName}, null, changeQuickRedirect, true, 30947, new Class[]{String.class, String.class}, PrivacyBean.class);
        if (result.isSupported) {
            return (PrivacyBean) result.result;
        }
        // Returns null when no name is given, no operators are configured, none matches, or the
        // match lacks a name or url.
        if (TextUtils.isEmpty(currentOperatorName)) {
            return null;
        }
        Map<String, TipConfigEntity.PrivacyData> operators = ConfigManager.getConfig().tip.privacy.operator;
        if (operators == null || operators.isEmpty()) {
            return null;
        }
        TipConfigEntity.PrivacyData operator = null;
        // Keys are compared ignoring case, and the first match in the map's key order wins.
        for (String operatorName : operators.keySet()) {
            if (currentOperatorName.equalsIgnoreCase(operatorName)) {
                operator = operators.get(operatorName);
                break;
            }
        }
        if (operator == null || TextUtils.isEmpty(operator.name) || TextUtils.isEmpty(operator.url)) {
            return null;
        }
        return new PrivacyBean(sep, operator.name, operator.url);
    }

    /**
     * 构建隐私协议文本
     */
    public static String buildAgreementText(Context context, List<PrivacyBean> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, list}, null, changeQuickRedirect, true, 30946, new Class[]{Context.class, List.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // An empty list gives "", so no agreement text is shown.
        if (CollectionUtils.isEmpty(list)) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (PrivacyBean bean : list) {
            // Each bean adds one copy of login_agreement_privacy, filled with its suffix, url and
            // name in that order. No separator is added between the copies.
            sb.append(String.format(context.getString(R.string.login_agreement_privacy), bean.getSuffix(), bean.getUrl(), bean.getName()));
        }
        return sb.toString();
    }
}
