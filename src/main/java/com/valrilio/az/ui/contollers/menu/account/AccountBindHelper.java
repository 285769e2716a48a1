/*
 * Builds request parameter maps for binding a third-party account, and turns a server-sent action
 * descriptor into verification flows or account UI. buildBindParams and buildLiteBindParams both
 * take the user name from settings storage, falling back to the AccountInfo. Both also map the
 * account type and the gender code to labels. handleActData sends the four verification acts to a
 * verifier, a one-key presenter or an SMS check dialog. Any follow-up ActData is fed back into it
 * through one shared OnceCallback, and every other act goes to handleBindAction, which shows
 * dialogs, opens screens or clears the stored login. Most methods first ask PatchProxy and return
 * its result whenever isSupported is set.
 */
package com.valrilio.az.ui.contollers.menu.account;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.az.biz.net.PostDiscussResult;
import com.valrilio.az.entries.BaseEntity;
import com.valrilio.az.entries.account.AccountCancelBean;
import com.valrilio.az.entries.bbs.FBaseObject;
import com.valrilio.az.entries.bbs.FReplyData;
import com.valrilio.az.ui.contollers.common.base.LifeApplication;
import com.valrilio.az.ui.contollers.common.base.AppConstants;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.main.MainActivity;
import com.valrilio.az.ui.contollers.menu.account.login.AccountInfo;
import com.valrilio.az.ui.contollers.space.BindPhoneDialogActivity;
import com.valrilio.az.ui.contollers.space.ModifyNameDialog;
import com.valrilio.az.ui.contollers.space.avatar.UserAvatarLauncher;
import com.valrilio.az.ui.views.dialog.RealNameDialog;
import com.valrilio.app.utils.AndPermissionUtils;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountBindHelper {
    /**
     * Hook passed to the PatchProxy calls in the outer class's methods; when a call reports
     * isSupported, the proxied result is returned and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Builds the full bind map, putting every key even when its value is null or empty, unlike
     * buildLiteBindParams. accountInfo must be non-null, because accounntype is read from it
     * unconditionally. The user name prefers the stored account_String_userName and falls back to
     * accountInfo.username. It is then trimmed, and a null or empty name becomes an empty string;
     * for example, a stored " alice " is sent as "alice".
     */
    public static Map<String, Object> buildBindParams(Context context, AccountInfo accountInfo, String salt, String uuid) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, accountInfo, salt, uuid}, null, changeQuickRedirect, true, 22559, new Class[]{Context.class, AccountInfo.class, String.class, String.class}, Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        HashMap params = new HashMap();
        params.put("registration_id", uuid);
        params.put("pushserver", "umeng");
        params.put("version_code", AppConstants.versionCode);
        params.put("version_name", AppConstants.versionName);
        String localString = LocalStorageProvider.settingsStorage().get("account_String_userName", "");
        if (TextUtils.isEmpty(localString)) {
            localString = accountInfo.username;
        }
        String trim = TextUtils.isEmpty(localString) ? "" : localString.trim();
        // Seconds since the epoch. The same value feeds the chk computation and the time field, so
        // the two always match within one map.
        long currentTimeMillis = System.currentTimeMillis() / 1000;
        params.put("username", trim);
        // chk is produced by Zhibo8Utils.a from the trimmed user name concatenated with salt,
        // together with the same seconds value put under time.
        params.put("chk", Zhibo8Utils.a(context, trim + salt, currentTimeMillis));
        // Any account type other than 0, 1 or 2 yields an empty opentype, but the key is still
        // put.
        params.put("opentype", getPlatformName(accountInfo.accounntype));
        params.put("openid", accountInfo.openid);
        params.put("pic", accountInfo.userimg);
        params.put("time", Long.valueOf(currentTimeMillis));
        params.put("act", "bind");
        params.put("token", accountInfo.token);
        params.put("expires_in", accountInfo.expires);
        params.put("_platform", "android");
        // A null unionid is sent as an empty string, so the key is present with a string value.
        String unionId = accountInfo.unionid;
        if (unionId == null) {
            unionId = "";
        }
        params.put("unionid", unionId);
        // "1" and "m" map to 男, "2" and "f" to 女, and "n" and "0" to 未知. Null becomes an empty
        // string, and any other code passes through unchanged; for example, "x" stays "x".
        params.put("gender", TextUtils.equals(accountInfo.gender, "1") ? "男" : TextUtils.equals(accountInfo.gender, "2") ? "女" : TextUtils.equals(accountInfo.gender, "m") ? "男" : TextUtils.equals(accountInfo.gender, "f") ? "女" : (TextUtils.equals(accountInfo.gender, "n") || TextUtils.equals(accountInfo.gender, "0")) ? "未知" : accountInfo.gender == null ? "" : accountInfo.gender);
        addCommonParams(context, params);
        return params;
    }

    /**
     * Maps 0 to qq, 1 to sina and 2 to weixin. Every other value, including negatives, gives an
     * empty string, which callers treat as no platform.
     */
    public static String getPlatformName(int accountType) {
        return accountType != 0 ? accountType != 1 ? accountType != 2 ? "" : "weixin" : "sina" : "qq";
    }

    public static void addCommonParams(Context context, Map<String, Object> map) {
    }

    /**
     * Builds a reduced bind map that leaves out keys whose value would be empty. It sends no
     * version, chk, time or _platform fields, and does not trim the user name. Any exception
     * inside, such as one from a null accountInfo, is swallowed, and whatever entries were put
     * before it are returned. With a null accountInfo and a stored name, the map holds only
     * registration_id, pushserver and username.
     */
    public static Map<String, Object> buildLiteBindParams(AccountInfo accountInfo, String uuid) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{accountInfo, uuid}, null, changeQuickRedirect, true, 22560, new Class[]{AccountInfo.class, String.class}, Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        HashMap params = new HashMap();
        try {
            params.put("registration_id", uuid);
            params.put("pushserver", "umeng");
            String localString = LocalStorageProvider.settingsStorage().get("account_String_userName", "");
            if (TextUtils.isEmpty(localString)) {
                localString = accountInfo.username;
            }
            if (!TextUtils.isEmpty(localString)) {
                params.put("username", localString);
            }
            String platformName = getPlatformName(accountInfo.accounntype);
            if (!TextUtils.isEmpty(platformName)) {
                params.put("opentype", platformName);
            }
            if (!TextUtils.isEmpty(accountInfo.openid)) {
                params.put("openid", accountInfo.openid);
            }
            if (!TextUtils.isEmpty(accountInfo.userimg)) {
                params.put("pic", accountInfo.userimg);
            }
            if (!TextUtils.isEmpty("bind")) {
                params.put("act", "bind");
            }
            if (!TextUtils.isEmpty(accountInfo.token)) {
                params.put("token", accountInfo.token);
            }
            // expires_in is put unconditionally, unlike the optional fields around it.
            params.put("expires_in", accountInfo.expires);
            if (!TextUtils.isEmpty(accountInfo.unionid)) {
                params.put("unionid", accountInfo.unionid);
            }
            // Same gender mapping as buildBindParams. The resulting label is put only when
            // non-empty, so a null gender leaves the key out.
            String genderLabel = TextUtils.equals(accountInfo.gender, "1") ? "男" : TextUtils.equals(accountInfo.gender, "2") ? "女" : TextUtils.equals(accountInfo.gender, "m") ? "男" : TextUtils.equals(accountInfo.gender, "f") ? "女" : (TextUtils.equals(accountInfo.gender, "n") || TextUtils.equals(accountInfo.gender, "0")) ? "未知" : accountInfo.gender == null ? "" : accountInfo.gender;
            if (!TextUtils.isEmpty(genderLabel)) {
                params.put("gender", genderLabel);
            }
        } catch (Exception unused) {
        }
        return params;
    }

    /**
     * Returns true when the act starts an asynchronous verification whose outcome arrives later
     * through the callback. Returns false for a null actData, without touching the callback, and
     * for any act passed to handleBindAction. The four verification branches share one anonymous
     * CommentCheckCallback.
     */
    public static boolean handleActData(final Activity activity, ActData actData, final ResultCallback resultCallback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, actData, resultCallback}, null, changeQuickRedirect, true, 22561, new Class[]{Activity.class, ActData.class, ResultCallback.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (actData == null) {
            return false;
        }
        // Wrapping once here and passing this same OnceCallback into the recursive call below
        // means nested verification rounds share one finished flag. The caller's callback
        // therefore hears at most one outcome across the whole chain.
        final OnceCallback onceCallback = new OnceCallback(resultCallback);
        CommentCheckCallback commentCheckCallback = new CommentCheckCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22563, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                onceCallback.onFail();
            }

            @Override
            public void onFailure() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22564, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                onceCallback.onFail();
            }

            @Override
            public void onActDataLoaded(ActData nextActData) {
                // A follow-up ActData is handled recursively. If that call returns false, because
                // the data is null or the act is not a verification act, the chain ends with
                // onFail once the recursive call has already run handleBindAction.
                if (PatchProxy.proxy(new Object[]{nextActData}, this, changeQuickRedirect, false, 22565, new Class[]{ActData.class}, Void.TYPE).isSupported || AccountBindHelper.handleActData(activity, nextActData, onceCallback)) {
                    return;
                }
                onceCallback.onFail();
            }
        };
        if ("phone_verify".equals(actData.act)) {
            JiguangVerifier jiguangVerifier = new JiguangVerifier(actData.verify_id);
            jiguangVerifier.setCallback(commentCheckCallback);
            jiguangVerifier.initAndVerify();
            return true;
        } else if ("img_phone_verify".equals(actData.act)) {
            JiguangVerifier imgPhoneVerifier = new JiguangVerifier(actData.verify_id);
            imgPhoneVerifier.setCallback(commentCheckCallback);
            // This endpoint flag is the only difference from the phone_verify branch.
            imgPhoneVerifier.setUsePhoneVerifyEndpoint(true);
            imgPhoneVerifier.initAndVerify();
            return true;
        } else if ("just_verify".equals(actData.act)) {
            // For just_verify the ActData fields are reused: btn becomes the protocol name,
            // subTitle the protocol URL and title the title text.
            OneKeyLoginPresenter build = new OneKeyLoginPresenter.OneKeyLoginBuilder(activity).setProtocolName(actData.btn).setProtocolUrl(actData.subTitle).setTitleText(actData.title).setCallback(commentCheckCallback).build();
            build.startVerify(false);
            return true;
        } else if ("sms_second_verify".equals(actData.act)) {
            // For sms_second_verify, phone_show becomes the title, phone the message, zone_code
            // the footer, title the confirm text, subTitle the cancel text and btn the subtitle.
            new CommentCheckHelper.CommentCheckHelperBuilder(activity).setTitle(actData.phone_show).setMessage(actData.phone).setFooter(actData.zone_code).setConfirmText(actData.title).setCancelText(actData.subTitle).setSubtitle(actData.btn).setListener(commentCheckCallback).build().show();
            return true;
        } else {
            // Any other act, null included, is handled synchronously and reported as false. At top
            // level the callback is not invoked on this path; inside onActDataLoaded, the false
            // return leads to onFail.
            handleBindAction(activity, actData.act, actData.title, actData.content, actData.bind_platform, actData.bind_force);
            return false;
        }
    }

    // Forwards only the first callback invocation to the wrapped callback.
    public static class OnceCallback implements ResultCallback {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Set before forwarding, so onFail and onCancel together reach the wrapped callback at
         * most once. When the wrapped callback is null the flag stays false and calls are dropped.
         */
        boolean finished;
        ResultCallback resultCallback;

        public OnceCallback(ResultCallback resultCallback2) {
            this.resultCallback = resultCallback2;
        }

        @Override
        public void onFail() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22566, new Class[0], Void.TYPE).isSupported || this.finished || this.resultCallback == null) {
                return;
            }
            this.finished = true;
            this.resultCallback.onFail();
        }

        @Override
        public void onCancel() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22567, new Class[0], Void.TYPE).isSupported || this.finished || this.resultCallback == null) {
                return;
            }
            this.finished = true;
            this.resultCallback.onCancel();
        }
    }

    /**
     * Outcome receiver used by handleActData; it carries only cancel and failure outcomes.
     */
    public interface ResultCallback {
        void onCancel();

        void onFail();
    }

    /**
     * act selects the action, title is the title text, content the content, list the bind platforms and force the
     * force flag. For to_check_logout, title must hold the JSON of an AccountCancelBean. An act
     * that matches no branch does nothing.
     */
    public static void handleBindAction(Activity activity, String act, String title, String content, List<String> list, boolean force) {
        if (PatchProxy.proxy(new Object[]{activity, act, title, content, list, new Byte(force ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 22562, new Class[]{Activity.class, String.class, String.class, String.class, List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The dialog is built before isFinishing is checked. A finishing activity still constructs
        // it but never shows it.
        if ("bind_phone".equals(act)) {
            RealNameDialog realNameDialog = new RealNameDialog(activity, title);
            if (activity.isFinishing()) {
                return;
            }
            realNameDialog.show();
        } else if ("to_login".equals(act)) {
            AccountDialogActivity.open(activity, title);
        } else if ("to_logout".equals(act)) {
            // to_logout clears the stored UID, picture, user name, user code and red-tip flag
            // before AccountManager.notifyLogout runs.
            LocalStorageProvider.settingsStorage().putAndCommit("account_String_oauthed_UID", "");
            LocalStorageProvider.settingsStorage().putAndCommit("account_String_oauthed_pic", "");
            LocalStorageProvider.settingsStorage().putAndCommit("account_String_userName", "");
            LocalStorageProvider.settingsStorage().putAndCommit("account_String_userCode", "");
            LocalStorageProvider.settingsStorage().putAndCommit("app_boolean_red_tip", false);
            AccountManager.notifyLogout();
            Context applicationContext = activity.getApplicationContext();
            // Activities other than MainActivity are finished only when the application context is
            // a LifeApplication; the instanceof test also covers a null context.
            if (applicationContext == null || !(applicationContext instanceof LifeApplication)) {
                return;
            }
            ((LifeApplication) applicationContext).finishActivitiesNotOf(MainActivity.class);
        } else if ("change_name".equals(act)) {
            new ModifyNameDialog(activity, ModifyNameDialog.modeServer, title).show();
        } else if ("bind".equals(act) && list != null) {
            BindSocialDialog bindSocialDialog = new BindSocialDialog();
            bindSocialDialog.setOptions(title, list, "", force, "");
            // The dialog needs the support fragment manager, so it is shown only from a
            // FragmentActivity; for any other activity it is built and dropped.
            if (!(activity instanceof FragmentActivity)) {
                return;
            }
            bindSocialDialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "bind");
        } else if ("to_popup".equals(act) && !TextUtils.isEmpty(content)) {
            AndPermissionUtils.showGuideDialog(activity, title, content);
        } else if ("bind_phone_pop".equals(act)) {
            BindPhoneDialogActivity.open(activity, title);
        } else if ("change_avatar".equals(act)) {
            UserAvatarLauncher.getInstance().showAvatarFragment(activity, title, "其他");
        } else if (TextUtils.equals("to_check_logout", act)) {
            // The title is parsed as JSON, the cancel screen is started with its phone_no and
            // redirect_url, and then the current activity is finished.
            AccountCancelBean accountCancelBean = (AccountCancelBean) GsonUtils.fromJson(title, new TypeToken<AccountCancelBean>() {
            }.getType());
            AccountCancelActivity.start(activity, accountCancelBean.phone_no, accountCancelBean.redirect_url);
            activity.finish();
        }
    }

    /**
     * Flattened server action descriptor. The three constructors copy the same six fields from
     * three response types: act, title, content, bind_platform, bind_force and verify_id. They
     * leave btn, phone, phone_show, subTitle and zone_code null, and a null source leaves every
     * field at its default.
     */
    public static class ActData extends BaseEntity implements Serializable {
        private static final long serialVersionUID = -3031893142502239599L;
        public String act;
        public String btn;
        public List<String> bind_platform;
        public boolean bind_force;
        public String content;
        public String phone;
        public String phone_show;
        public String subTitle;
        public String title;
        public String verify_id;
        public String zone_code;

        public ActData(FReplyData.FReplyList fReplyList) {
            if (fReplyList != null) {
                this.act = fReplyList.act;
                this.title = fReplyList.title;
                this.content = fReplyList.content;
                this.bind_platform = fReplyList.bind_platform;
                this.bind_force = fReplyList.bind_force;
                this.verify_id = fReplyList.verify_id;
            }
        }

        public ActData(FBaseObject.FBaseData fBaseData) {
            if (fBaseData != null) {
                this.act = fBaseData.act;
                this.title = fBaseData.title;
                this.content = fBaseData.content;
                this.bind_platform = fBaseData.bind_platform;
                this.bind_force = fBaseData.bind_force;
                this.verify_id = fBaseData.verify_id;
            }
        }

        public ActData(PostDiscussResult postDiscussResult) {
            if (postDiscussResult != null) {
                this.act = postDiscussResult.act;
                this.title = postDiscussResult.title;
                this.content = postDiscussResult.content;
                this.bind_platform = postDiscussResult.bind_platform;
                this.bind_force = postDiscussResult.bind_force;
                this.verify_id = postDiscussResult.verify_id;
            }
        }
    }
}
