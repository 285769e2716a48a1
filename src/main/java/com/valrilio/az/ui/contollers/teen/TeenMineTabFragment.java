/*
 * Shows the teen-mode "mine" tab: a login container that shows either a login prompt or the
 * signed-in user's profile, plus a button that opens SettingActivity. When the view is first
 * created it registers accountListener, opens a CacheDao and, if ConfigManager reports an auth
 * cookie, shows the cached profile when its username matches the stored account name. On each lazy
 * resume, refreshLoginState either starts a background fetch of the profile or clears the stored
 * user code and shows the login prompt. A successful fetch rewrites the cache and the account
 * settings, so userData, the cache and settingsStorage all describe the same user. Each method
 * first defers to PatchProxy when it reports isSupported.
 */
package com.valrilio.az.ui.contollers.teen;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.google.gson.JsonSyntaxException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.helper.LogoutHelper;
import com.valrilio.az.biz.db.dao.CacheDao;
import com.valrilio.az.biz.net.follower.UserInfoDataSource;
import com.valrilio.az.entries.space.UserData;
import com.valrilio.az.ui.contollers.menu.setting.SettingActivity;
import com.valrilio.az.ui.contollers.teen.cell.MineLoginContainer;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

public class TeenMineTabFragment extends TeenBaseTabFragment implements View.OnClickListener{
    public static ChangeQuickRedirect changeQuickRedirect;

    private ImageView settingButton;

    private MineLoginContainer loginContainer;

    /**
     * fetchUserInfo and refreshLoginState cancel an unfinished task before starting a new one or
     * showing the login prompt, so at most one fetch is live at a time.
     */
    private AsyncTask<Void, Void, UserData> loadTask;

    /**
     * The in-memory profile; null until it is loaded from the cache or the network, and cleared
     * when the stored account name changes.
     */
    private UserData userData;

    private CacheDao dataStore;

    /**
     * Registered in initData and unregistered in onDestroyViewLazy.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener accountListener =
            new SharedPreferences.OnSharedPreferenceChangeListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                    if (PatchProxy.proxy(new Object[]{sharedPreferences, key}, this, changeQuickRedirect, false, 25747, new Class[]{SharedPreferences.class, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if ("account_String_userName".equals(key)) {
                        // Drops the old profile before refreshLoginState either fetches a new one
                        // or shows the login prompt.
                        userData = null;
                        refreshLoginState();
                    }
                }
            };

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25738, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Runs before initData, because showLoggedOut and loadCachedUserInfo both write to
        // loginContainer.
        loginContainer = (MineLoginContainer) findViewById(R.id.view_login_container);
        settingButton = (ImageView) findViewById(R.id.iv_setting);
        settingButton.setOnClickListener(this);
    }

    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25739, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LocalStorageProvider.settingsStorage().register(accountListener);

        dataStore = new CacheDao(getActivity());

        // Only the auth cookie decides the path; without it the cache is never read.
        if (ConfigManager.hasAuthCookie()) {
            loadCachedUserInfo();
        } else {
            showLoggedOut();
        }
    }

    private void showLoggedOut() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25743, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        loginContainer.showLogin();
    }

    private void loadCachedUserInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25740, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A profile already in memory is shown again without reading the cache.
        if (userData == null) {
            try {
                String userDataJson = dataStore.getCache("key_member_info_json");
                com.google.gson.Gson gson = new com.google.gson.Gson();
                // Gson returns null for a null string, so an empty cache shows nothing. The text
                // was written by fastjson in fetchUserInfo, so both libraries must map UserData's
                // fields the same way.
                UserData data = gson.fromJson(userDataJson, UserData.class);
                String userName = LocalStorageProvider.settingsStorage().get("account_String_userName", "");
                // Example: cached JSON for user "a" while the stored name is "b" is ignored, and
                // the container is left as it was.
                if (data != null && TextUtils.equals(userName, data.username)) {
                    TeenMineTabFragment.this.userData = data;
                    loginContainer.showSuccess(data);
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        } else {
            loginContainer.showSuccess(userData);
        }
    }

    public void refreshLoginState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25741, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (ConfigManager.hasAuthCookie()) {
            fetchUserInfo();
        } else {
            // On logout the stored user code is cleared and committed before the login prompt is
            // shown.
            LocalStorageProvider.settingsStorage()
                    .put("account_String_userCode", "").commit();
            // Only a task that is neither cancelled nor finished is cancelled; true lets the
            // running work be interrupted.
            if (loadTask != null && !loadTask.isCancelled() && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
                loadTask.cancel(true);
            }
            showLoggedOut();
        }
    }

    private void fetchUserInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25742, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.loadTask != null && !this.loadTask.isCancelled() && this.loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            this.loadTask.cancel(true);
        }
        this.loadTask = new AsyncTask<Void, Void, UserData>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public UserData doInBackground(Void... params) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 25748, new Class[]{Void[].class}, UserData.class);
                if (result.isSupported) {
                    return (UserData) result.result;
                }
                try {
                    UserInfoDataSource dataSource = new UserInfoDataSource();
                    // Any exception becomes a null result, which onPostExecute ignores, so the
                    // previous view stays on screen.
                    return dataSource.refresh();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onPostExecute(UserData userInfo) {
                if (PatchProxy.proxy(new Object[]{userInfo}, this, changeQuickRedirect, false, 25749, new Class[]{UserData.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (userInfo != null) {
                    // The cache is written before the settings, and the stored user name is set
                    // from this same profile, so a later loadCachedUserInfo passes its username
                    // check.
                    TeenMineTabFragment.this.dataStore
                            .putCache("key_member_info_json", JSON.toJSONString(userInfo));
                    TeenMineTabFragment.this.userData = userInfo;

                    LocalStorageProvider.settingsStorage()
                            .put("account_String_oauthed_pic", TeenMineTabFragment.this.userData.logo)
                            .put("account_String_userCode", TeenMineTabFragment.this.userData.userid)
                            .put("account_String_userName", TeenMineTabFragment.this.userData.username)
                            .commit();

                    TeenMineTabFragment.this.loginContainer.showSuccess(userInfo);
                    // The kick info is handed to LogoutHelper only after the profile has been
                    // saved and shown.
                    LogoutHelper.logoutIfKicked(userInfo.kick_info);
                }
            }
        };
        this.loadTask.execute(new Void[0]);


    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 25737, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreateViewLazy(savedInstanceState);
        // The layout is set before initViews, whose findViewById calls need it.
        setContentView(R.layout.fragment_teen_mine);
        initViews();

        initData();
    }

    @Override
    public void onResumeLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25744, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResumeLazy();
        // Each resume checks the login state again, so a login or logout made elsewhere shows up
        // when the tab returns.
        refreshLoginState();
    }

    @Override
    public void onDestroyViewLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25745, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyViewLazy();
        if (loadTask != null) {
            // The task is cancelled whatever its state, so no fetch outlives the view.
            loadTask.cancel(true);
        }
        LocalStorageProvider.settingsStorage().unregister(accountListener);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 25746, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the settings button is handled; any other view that uses this listener is ignored.
        if (v == settingButton) {
            Intent intent = new Intent(getApplicationContext(), SettingActivity.class);
            startActivity(intent);
        }
    }

}
