/*
 * Lets the user switch the signed-in account to another entry in a followed-user list.
 * showFollowedUsers shows a loading dialog and requests that list. The parsed result goes to
 * showUserList, which fills a reusable dialog shown in a bottom popup. Picking an entry other than
 * the current user calls changeCurUser, which posts that result's change token with the chosen
 * uid. On success it stores the new account details, notifies listeners and refreshes messages,
 * user settings and push registration. The activity and loading dialog are fixed at construction,
 * and the list dialog is created lazily and shared between calls.
 */
package com.valrilio.az.biz.helper;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.VipAccountManager;
import com.valrilio.az.biz.net.MsgService;
import com.valrilio.az.entries.account.OauthedObject;
import com.valrilio.az.entries.news.JianZhiUserBean;
import com.valrilio.az.entries.news.JianZhiUserResult;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.news.UserJianZhiDialog;
import com.valrilio.az.ui.views.LoadDialog;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.bottompopupview.BottomPopup;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.RxUtils;
import com.valrilio.app.utils.NetworkUtils2;
import com.valrilio.az.utils.http.client.convert.json.JsonCallback;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import io.reactivex.functions.Consumer;

/**
 * <pre>
 *     desc  : 被关注人切换帮助类
 * </pre>
 */

public class FollowedUserSwitcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created on the first non-empty result and reused afterward; changeCurUser dismisses this
     * same instance after a successful switch.
     */
    private UserJianZhiDialog jianZhiDialog;
    private final AppCompatActivity activity;
    private final LoadDialog loadingDialog;

    public FollowedUserSwitcher(AppCompatActivity activity) {
        this.activity = activity;
        this.loadingDialog = new LoadDialog(activity, false);
    }

    private void loadFollowedUsers() {
        // When PatchProxy reports that a patch supports this call, the patch has already run and
        // the rest of the body is skipped; the same guard opens every method in this file.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1164, new Class[0], Void.TYPE).isSupported)
            return;

        loadingDialog.show();
        // The response is parsed into JianZhiUserResult, passed through RxUtils.ioMainTransformer
        // and tied to the activity with RxUtils.autoDispose before the consumers are subscribed.
        HttpClientProvider.newParamsBuilder()
                .url("https://plapi.sportsapp.example/user/followUserList")
                .parse(new JsonCallback<JianZhiUserResult>() {
                })
                .compose(RxUtils.ioMainTransformer())
                .as(RxUtils.autoDispose(activity))
                .subscribe(new Consumer<JianZhiUserResult>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void accept(JianZhiUserResult jianZhiUserResult) throws Exception {
                        if (PatchProxy.proxy(new Object[]{jianZhiUserResult}, this, changeQuickRedirect, false, 1167, new Class[]{JianZhiUserResult.class}, Void.TYPE).isSupported)
                            return;

                        showUserList(jianZhiUserResult);
                        // The loader is dismissed after showUserList even when that method returns
                        // early on a null or empty list, so an empty result closes the loader with
                        // no popup and no message.
                        loadingDialog.dismiss();
                    }
                }, new Consumer<Throwable>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 1168, new Class[]{Throwable.class}, Void.TYPE).isSupported)
                            return;
                        loadingDialog.dismiss();
                        // The toast depends on connectivity at the moment of failure: offline
                        // gives a network error text, online gives a failed-to-load-accounts text.
                        ToastUtils.showToast(App.getContext(),
                                !NetworkUtils2.isNetworkAvailable(App.getContext()) ? "网络异常，请检查网络情况" : "获取账号列表失败");
                    }
                });

    }

    public void showFollowedUsers() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1163, new Class[0], Void.TYPE).isSupported)
            return;

        loadFollowedUsers();
    }

    public void showUserList(final JianZhiUserResult result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 1165, new Class[]{JianZhiUserResult.class}, Void.TYPE).isSupported)
            return;
        // Null results and empty lists are ignored, and any existing dialog is left untouched.
        if (result == null || CollectionUtils.isEmpty(result.getList()))
            return;

        if (jianZhiDialog == null) {
            jianZhiDialog = new UserJianZhiDialog(activity, result.getList());
        }

        // Runs on every call, even right after construction, so the reused dialog always shows the
        // latest list.
        jianZhiDialog.setDatas(result.getList());
        // The listener is replaced on each call and captures this call's result, so the change
        // token sent later comes from the most recently shown list.
        jianZhiDialog.setOnItemClickListener(new UserJianZhiDialog.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onUserSelected(int position, JianZhiUserBean userBean) {
                if (PatchProxy.proxy(new Object[]{position, userBean}, this, changeQuickRedirect, false, 1169, new Class[]{Integer.TYPE, JianZhiUserBean.class}, Void.TYPE).isSupported)
                    return;
                // TextUtils.equals treats two nulls as equal, so no switch happens if both the
                // current user code and the selected uid are null; picking the account already in
                // use also does nothing.
                if (!TextUtils.equals(VipAccountManager.getInstance().getUserCode(), userBean.getUid()))
                    changeCurUser(result.getChange_token(), userBean);
            }
        });
        BottomPopup.with(activity).setPopupView(jianZhiDialog)
                .setPopupListener(new BottomPopup.PopupListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onDismiss() {

                    }
                }).show();
    }

    /**
     * The Disposable returned by subscribe is not kept, which is what the CheckResult suppression
     * covers; the chain is bound to the activity through the change_login lifecycle tag.
     */
    @SuppressLint("CheckResult")
    public void changeCurUser(String changeToken, JianZhiUserBean userBean) {
        if (PatchProxy.proxy(new Object[]{changeToken, userBean}, this, changeQuickRedirect, false, 1166, new Class[]{String.class, JianZhiUserBean.class}, Void.TYPE).isSupported)
            return;
        // Sends the change token with the selected user's uid and is_main value; the response is
        // parsed into OauthedObject.
        HttpClientProvider.newParamsBuilder()
                .url("https://plapi.sportsapp.example/user/changeCurUser")
                .param("change_token", changeToken)
                .param("uid", userBean.getUid())
                .param("is_main", userBean.getIs_main())
                .parse(new JsonCallback<OauthedObject>() {
                })
                .compose(RxUtils.bindLifecycleTag(activity, "change_login"))
                .compose(RxUtils.ioMainTransformer())
                .subscribe(new Consumer<OauthedObject>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void accept(OauthedObject oauthedObject) throws Exception {
                        if (PatchProxy.proxy(new Object[]{oauthedObject}, this, changeQuickRedirect, false, 1170, new Class[]{OauthedObject.class}, Void.TYPE).isSupported)
                            return;
                        if (oauthedObject == null)
                            return;
                        // Server info text is shown whether or not the switch succeeded.
                        if (!TextUtils.isEmpty(oauthedObject.getInfo())) {
                            ToastUtils.showToast(App.getContext(), oauthedObject.getInfo());
                        }
                        if (oauthedObject.isSuccess()) {
                            // The new avatar, user code and user name are committed before
                            // AccountManager is notified, so code reacting to that notification
                            // can read the new account from settings storage.
                            LocalStorageProvider.settingsStorage()
                                    .put("account_String_oauthed_pic", oauthedObject.getPic())
                                    .put("account_String_userCode", oauthedObject.getUserid())
                                    .put("account_String_userName", oauthedObject.getUsername())
                                    .commit();
                            AccountManager.notifyAccountChanged(oauthedObject.getUsername());
                            // This is the dialog that showUserList created; the switch is normally
                            // reached from that dialog's item listener.
                            jianZhiDialog.dismissPopup();
                            //更新消息中心
                            MsgService.getInstance(activity).fetchMsgInfo();
                            //更新关注配置
                            UserConfHelper.getInstance().pullSelectedSports();
                            UserConfHelper.getInstance().pullTeamFollow();
                            UserConfHelper.getInstance().pullBlackList();
                            //推送绑定
                            App.getMainHandler().postDelayed(new Runnable() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void run() {
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1171, new Class[0], Void.TYPE).isSupported)
                                        return;
                                    MsgService.getInstance(activity).registerPush();
                                }
                            }, 2000);
                        }
                    }
                }, new Consumer<Throwable>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 1172, new Class[]{Throwable.class}, Void.TYPE).isSupported)
                            return;
                        // Only an offline failure gives feedback; a failure while the network is
                        // available is silent and the popup stays open.
                        if (!NetworkUtils2.isNetworkAvailable(App.getContext())) {
                            ToastUtils.showToast(App.getContext(), "网络异常，请检查网络情况");
                        }
                    }
                });
    }
}
