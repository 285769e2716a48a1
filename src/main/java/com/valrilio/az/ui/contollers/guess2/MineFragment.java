/*
 * Builds the "mine" tab of the main screen: a header that switches between a logged-in user card
 * and a visitor login panel, plus counters, a VIP banner and a list that does not scroll by
 * itself. ConfigManager.hasAuthCookie() decides which header is shown. User data comes from a
 * cached JSON entry or from stored preference values, passes through
 * bindUserData/bindUserDataView, and is refreshed by an AsyncTask that writes the server result
 * back to the cache and preferences. A preference listener, registered in onCreateViewLazy and
 * removed in onDestroy, reacts to changes in name, avatar and unread count. Both headers come from
 * ViewStubs inflated on first use, so most view fields stay null until then.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gyf.immersionbar.ImmersionBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.ListOnScrollNotificationHelper;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.db.dao.CacheDao;
import com.valrilio.az.biz.helper.LogoutHelper;
import com.valrilio.az.biz.net.follower.UserDataSource;
import com.valrilio.az.entries.Statistics;
import com.valrilio.az.entries.VipData;
import com.valrilio.az.entries.space.UserData;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.guess.GuessMineAdapter;
import com.valrilio.az.ui.contollers.common.AttentionCallback;
import com.valrilio.az.ui.contollers.common.FragmentProxyActivity;
import com.valrilio.az.ui.contollers.detail.view.DiscussIconLayout;
import com.valrilio.az.ui.contollers.main.BaseMainFragment;
import com.valrilio.az.ui.contollers.main.MainActivity;
import com.valrilio.az.ui.contollers.menu.feedback.FeedbackCenterActivity;
import com.valrilio.az.ui.contollers.space.EditUserFragment;
import com.valrilio.az.ui.contollers.space.MessageCenterActivity;
import com.valrilio.az.ui.contollers.space.UserCenterActivity;
import com.valrilio.az.ui.contollers.space.avatar.UserAvatarLauncher;
import com.valrilio.az.ui.contollers.wallet.ClickSource;
import com.valrilio.az.ui.contollers.wallet.WalletRechargeActivity;
import com.valrilio.az.ui.views.ObservableScrollView;
import com.valrilio.az.ui.views.UserVerifyLabelView;
import com.valrilio.az.ui.views.guess.GuessVipImageView;
import com.valrilio.az.ui.views.image.CircleImageView;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.EventTracker;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.image.listener.ImageLoadCallback;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

/**
 * One onClick handles every tappable view registered with `this`; the onTabChanged and openPage
 * overrides are left empty.
 */
public class MineFragment extends BaseMainFragment implements View.OnClickListener, AttentionCallback {

    /**
     * Shared by every PatchProxy.proxy call in this class and its anonymous inner classes; when a
     * call reports isSupported, the method returns that result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Request code that onRequestPermissionsResult matches to pick out storage-permission results.
     */
    private static final int REQUEST_STORAGE_PERMISSION = 99;
    /**
     * Argument key read in onCreateViewLazy; a non-empty value sends a page-entry statistics event
     * carrying that source.
     */
    public static final String EXTRA_FROM = "extra_from";

    private CircleImageView avatarView;
    private GuessVipImageView vipView;
    private TextView userNameView;

    /**
     * Looked up in showUserView and filled in bindUserDataView with the comment count, money,
     * coupon count and card count.
     */
    private TextView commentView, goldView, couponView,cardView;
    private UserVerifyLabelView verifyView;
    private DiscussIconLayout iconsLayout;
    /**
     * Only one of the two inflated headers is visible at a time; showUserView and showVisitorView
     * swap them.
     */
    private ViewStub visitorLoginStub, userStub;
    private LinearLayout userLayout;
    private ImageView genderView, levelView;
    private View visitorLoginView;
    private View userView;
    private View rechargeView, feedbackView, messageView;
    /**
     * Set up on every bindUserDataView call, including in visitor mode before the user stub
     * exists.
     */
    private EpNoAdVipBannerView noAdBannerView;
    private ObservableScrollView scrollView;
    /**
     * Shown only when the bound user has show_avatar_guide set.
     */
    private ImageView cameraMaskView;//换头像标记
    /**
     * Its alpha tracks the scroll offset, so the header background fades in as the page scrolls.
     */
    private View headerBg;

    /**
     * Last full user record, or null when nothing is loaded or a name change has invalidated it;
     * placeholder users from loadLocalUser are never stored here.
     */
    private UserData userData;
    /**
     * Holds the last logged-in server result as JSON under "key_member_info_json".
     */
    private CacheDao userInfoDao;
    /**
     * At most one fetch is kept; fetchUserInfo, the logged-out path of refreshUser and onDestroy
     * cancel it while it is still unfinished.
     */
    private AsyncTask<Void, Void, UserData> userTask;
    private String fromSource;
    /**
     * Shown together with the user header and hidden for visitors.
     */
    private View menuHeaderBottom;

    /**
     * Keeps the header in step with account preferences written elsewhere, including by
     * fetchUserInfo itself.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener prefListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if (PatchProxy.proxy(new Object[]{sharedPreferences, key}, this, changeQuickRedirect, false, 19834, new Class[]{SharedPreferences.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            if ("setting_boolean_nightmode_value".equals(key)) {
                LocalStorageProvider.settingsStorage().get(key, false);
            } else if ("account_String_userName".equals(key)) {
                userData = null;
                reloadUser();
            } else if ("account_String_oauthed_pic".equals(key)) {
                String pic = LocalStorageProvider.settingsStorage().get("account_String_oauthed_pic", "");
                if (userData != null && !TextUtils.equals(userData.logo, pic)) {
                    userData.logo = pic;
                    bindUserData(userData);
                }
            } else if ("app_unread_msg_count_txt".equals(key)) {
                refreshUnreadCount();
            }
        }
    };
    public Handler handler = new Handler();

    /**
     * Binds a user at startup without the network: it reuses userData if set, otherwise parses the
     * cached JSON with Gson and accepts it only when its username equals the stored account name,
     * so a cache left by another account is ignored. Malformed JSON is caught and leaves userData
     * null.
     */
    private void loadCachedUserData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19808, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (userData == null) {
            try {
                String userJson = userInfoDao.getCache("key_member_info_json");
                UserData user = new Gson().fromJson(userJson, UserData.class);
                String userName = LocalStorageProvider.settingsStorage().get("account_String_userName", "");
                if (user != null && TextUtils.equals(userName, user.username)) {
                    userData = user;
                    bindUserData(userData);
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        } else {
            bindUserData(userData);
        }
    }

    /**
     * Returns until the user stub is inflated and a full user is known. It clears the avatar
     * border and picks the VIP theme colour when vip.is_vip is true, otherwise the default text
     * colour.
     */
    private void applyNameColor() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19815, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (userView == null || userData == null) {
            return;
        }
        avatarView.setBorderWidth(0);
        // The colour comes from a theme attribute, so day and night themes each resolve their own
        // value.
        int colorRes = ThemeResolver.getThemeColor(getContext(), isVip(userData.vip) ? R.attr.attr_color_b78c47_7d6134 : R.attr.text_color_333333_d9ffffff);
        userNameView.setTextColor(colorRes);
    }

    /**
     * 跳转到个人中心
     */
    private void openUserCenter() {
        // If the user has show_avatar_guide, the avatar tap opens EditUserFragment inside
        // FragmentProxyActivity with the edit-avatar flag instead of the user center. Both paths
        // record the same avatar click event.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19821, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        EventTracker.onEvent(getApplicationContext(), "click_menu_account");
        if (userData != null && userData.show_avatar_guide) {
            Intent intent = new Intent(getContext(), FragmentProxyActivity.class);
            intent.putExtra("intent_string_fragment_name", EditUserFragment.class.getName());
            intent.putExtra("intent_boolean_fragment_open_swipe", true);
            intent.putExtra("from", getPage());
            intent.putExtra("intent_edit_avatar", true);
            startActivity(intent);
            StatisticsReporter.trackEvent(getPage(), "点击功能", new StatisticsParams("头像", true));
            return;
        }
        StatisticsReporter.trackEvent(getPage(), "点击功能", new StatisticsParams("头像", true));
        Intent intent = new Intent(getContext(), UserCenterActivity.class);
        intent.putExtra("from", getPage());
        startActivity(intent);
    }

    private void showVisitorView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19809, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A ViewStub can be inflated only once, so the inflated view is kept and later calls only
        // change visibility.
        if (visitorLoginView == null) {
            visitorLoginView = visitorLoginStub.inflate();
        }
        visitorLoginView.setVisibility(View.VISIBLE);
        // Raises the visitor panel above the user header where both share a parent.
        visitorLoginView.bringToFront();
        if (menuHeaderBottom != null) {
            menuHeaderBottom.setVisibility(View.GONE);
        }
        if (userView != null) {
            userView.setVisibility(View.GONE);
        }
    }

    /**
     * Single place the bind path calls to reapply the name styling after new data.
     */
    private void refreshUserStyle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19816, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        applyNameColor();
    }

    /**
     * On the first call it inflates the user stub, caches the child views, wires their clicks and
     * binds a placeholder built from preferences, so a name and avatar show before any server
     * data. Later calls only swap visibility.
     */
    private void showUserView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19810, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (userView == null) {
            userView = userStub.inflate();
            avatarView = userView.findViewById(R.id.civ_user_logo);
            cameraMaskView = userView.findViewById(R.id.iv_camera_mask);
            verifyView = userView.findViewById(R.id.iv_user_v);
            vipView = userView.findViewById(R.id.iv_user_vip);
            userNameView = userView.findViewById(R.id.tv_user_name);
            genderView = userView.findViewById(R.id.iv_user_gender);
            // These come from the fragment's own findViewById, not from userView, so the ids are
            // searched in the whole content view.
            commentView = (TextView) findViewById(R.id.tv_comment);
            goldView = (TextView) findViewById(R.id.tv_gold);
            couponView = (TextView) findViewById(R.id.tv_coupon);
            cardView = (TextView) findViewById(R.id.tv_card);
            iconsLayout = userView.findViewById(R.id.ly_icons);
            userLayout = userView.findViewById(R.id.lly_user);
            rechargeView = userView.findViewById(R.id.tv_recharge);
            avatarView.setOnClickListener(this);
            userNameView.setOnClickListener(this);

            levelView = userView.findViewById(R.id.iv_level);
            userView.findViewById(R.id.tv_recharge).setOnClickListener(this);
            findViewById(R.id.ll_comment_container).setOnClickListener(this);
            findViewById(R.id.ll_gold_container).setOnClickListener(this);
            findViewById(R.id.ll_coupon_container).setOnClickListener(this);
            findViewById(R.id.ll_card_container).setOnClickListener(this);
            levelView.setOnClickListener(this);
            // Must stay after every lookup above, because bindUserDataView dereferences these
            // fields once userView is non-null.
            loadLocalUser();
        }

        if (visitorLoginView != null) {
            visitorLoginView.setVisibility(View.GONE);
        }
        if (menuHeaderBottom != null) {
            menuHeaderBottom.setVisibility(View.VISIBLE);
        }
        userView.setVisibility(View.VISIBLE);
        userView.bringToFront();
    }

    /**
     * Binds a minimal UserData with only the stored avatar URL and name. It does not assign
     * userData, so loadCachedUserData and the avatar listener still treat the user as not loaded.
     */
    private void loadLocalUser() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19811, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String logo = LocalStorageProvider.settingsStorage().get("account_String_oauthed_pic", "");
        String userName = LocalStorageProvider.settingsStorage().get("account_String_userName", "");
        UserData user = new UserData();
        user.username = userName;
        user.logo = logo;
        bindUserData(user);
    }

    private void refreshUnreadCount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19814, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        TextView tvMsgNum = (TextView) findViewById(R.id.tv_msg_num);
        String unreadCount = LocalStorageProvider.settingsStorage().get("app_unread_msg_count_txt", "");
        // Hidden when the stored text is empty, equals "0", or there is no auth cookie. For
        // example, "3" with a cookie shows "3". The text is set even when hidden.
        tvMsgNum.setVisibility((TextUtils.isEmpty(unreadCount) || TextUtils.equals(unreadCount, "0") || !ConfigManager.hasAuthCookie()) ? View.GONE : View.VISIBLE);
        tvMsgNum.setText(unreadCount);
    }


    /**
     * Limits the name width so the VIP icon still fits on the same row. It is called after a fetch
     * and 100 ms after a configuration change, when the layout has measured its new width.
     */
    private void updateNameMaxWidth() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19817, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (userNameView == null || userLayout == null || vipView == null) {
            return;
        }

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) userNameView.getLayoutParams();
        LinearLayout.LayoutParams vipIconParams = (LinearLayout.LayoutParams) vipView.getLayoutParams();
        int vipIconUsedWidth = 0;
        if (vipView.getVisibility() == View.VISIBLE) {
            vipIconUsedWidth = ScreenUtils2.dpToPx(getContext(), 17) + vipIconParams.rightMargin + vipIconParams.leftMargin;
        }
        // Width is the row width minus its paddings, the name margins, the VIP icon (17dp plus its
        // margins, only when visible) and 2dp, floored at 0. For example, with a 300px row, 10px
        // paddings, name margins 0 and 8, 17dp as 51px with 4px icon margins, and 2dp as 6px:
        // 300-20-8-59-6 = 207px.
        int maxWidth = Math.max(userLayout.getWidth() - userLayout.getPaddingLeft() - userLayout.getPaddingRight() - layoutParams.rightMargin - layoutParams.leftMargin - vipIconUsedWidth - ScreenUtils2.dpToPx(getContext(), 2), 0);
        userNameView.setMaxWidth(maxWidth);
    }


    /**
     * Does nothing for a null or empty URL; otherwise hands the URL and page name to
     * UserAvatarLauncher.
     */
    private void openAvatarChange(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 19829, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        UserAvatarLauncher.getInstance().showAvatarFragment(getActivity(), url, getPage());
    }

    /**
     * 加载头像图片
     */
    private void loadAvatar(String url) {
        // Loads the URL into avatarView with the user-icon image settings; both callbacks take no
        // action.
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 19818, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        ImageLoader.loadImage(getContext(), avatarView, url, ImageLoader.userIconSetting, new ImageLoadCallback() {

            @Override
            public void onImageReady(Drawable drawable, boolean isFromMemCache) {
            }

            @Override
            public void onImageFailed(String imgUrl, Exception e) { }
        }, null);
    }

    /**
     * 刷新界面UI数据
     */
    public void refreshUser(boolean fromCache) {
        // When logged in, it shows the user header and fetches with isLogin true. When logged out,
        // it clears the stored user code, cancels a running fetch, binds the preference
        // placeholder, shows the visitor panel and still fetches with isLogin false. That last
        // fetch updates the banner and buttons but caches and stores nothing.
        if (PatchProxy.proxy(new Object[]{new Byte(fromCache ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 19824, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (ConfigManager.hasAuthCookie()) {
            showUserView();
            fetchUserInfo(fromCache, true);
        } else {
            LocalStorageProvider.settingsStorage().put("account_String_userCode", "").commit();
            if (userTask != null && !userTask.isCancelled() && userTask.getStatus() != AsyncTask.Status.FINISHED) {
                userTask.cancel(true);
            }
            loadLocalUser();
            showVisitorView();
            fetchUserInfo(fromCache, false);
            refreshUserStyle();
        }
    }

    @Override
    public void onClick(View view) {
        // Every branch runs inside a try block, so an exception from a click is printed and not
        // thrown to the caller.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19820, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            switch (view.getId()) {
                case R.id.civ_user_logo:
                    openUserCenter();
                    break;
                case R.id.tv_user_name:
                    EventTracker.onEvent(getApplicationContext(), "click_menu_account");
                    StatisticsReporter.trackEvent(getPage(), "点击功能", new StatisticsParams("用户名", true));
                    Intent intent = new Intent(getContext(), UserCenterActivity.class);
                    intent.putExtra("from", getPage());
                    startActivity(intent);
                    break;
                case R.id.ll_comment_container:
                    StatisticsReporter.trackEvent(getPage(), "点击功能", new StatisticsParams("评论", true));
                    intent = new Intent(getContext(), UserCenterActivity.class);
                    intent.putExtra("intent_int_tabIndex", 1);
                    intent.putExtra("from", getPage());
                    startActivity(intent);
                    break;
                // The gold counter and the recharge button share this branch, and without an auth
                // cookie the tap is ignored.
                case R.id.ll_gold_container:
                case R.id.tv_recharge:
                    if (ConfigManager.hasAuthCookie()) {
                        StatisticsReporter.trackEvent(getPage(), "点击功能", new StatisticsParams("吧币", true));
                        EventTracker.onEvent(getApplicationContext(), "click_menu_coin");
                        Intent rechargeIntent = new Intent(getApplicationContext(), WalletRechargeActivity.class);
                        rechargeIntent.putExtra("click_source", ClickSource.WALLET.getValue());
                        rechargeIntent.putExtra("from", getPage());
                        startActivity(rechargeIntent);
                    }
                    break;
                case R.id.tv_feedback:
                    FeedbackCenterActivity.open(getContext(), getPage());
                    break;
                case R.id.iv_message:
                    MessageCenterActivity.open(getContext(), getPage());

                    // The badge is hidden at once on opening the message center;
                    // refreshUnreadCount shows it again if the stored count is still non-zero.
                    View tvMsgNum = findViewById(R.id.tv_msg_num);
                    if (tvMsgNum != null) {
                        tvMsgNum.setVisibility(View.GONE);
                    }
                    break;
                case R.id.ll_coupon_container://优惠券
                    GuessCouponActivity.open(getContext(), getPage(),false);
                    break;
                case R.id.ll_card_container://卡券
                    GuessCardBoughtListActivity.open(getContext(),getPage());
                    break;
                case R.id.iv_level:
                    GuessMemberLevelActivity.open(getContext(), getPage());
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (PatchProxy.proxy(new Object[]{newConfig}, this, changeQuickRedirect, false, 19825, new Class[]{Configuration.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onConfigurationChanged(newConfig);
        if (userNameView != null) {
            userNameView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19835, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    updateNameMaxWidth();
                }
            }, 100);
        }
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 19807, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_mine);
        if (getArguments() != null) {
            fromSource = getArguments().getString(EXTRA_FROM);
        }

        View headerView = findViewById(R.id.rl_header);
        ViewGroup.MarginLayoutParams headerLayoutParams = (ViewGroup.MarginLayoutParams) headerView.getLayoutParams();
        int statusBarHeight = ScreenUtils2.getStatusBarHeight(getContext());
        int headerMinHeight = ScreenUtils2.dpToPx(getContext(), 31);
        // The header sits below the status bar but never less than 31dp from the top. For example,
        // a 72px status bar and a 31dp value of 93px give 93px; the content view gets the same
        // value.
        headerLayoutParams.topMargin = Math.max(statusBarHeight, headerMinHeight);
        headerView.setLayoutParams(headerLayoutParams);
        View llContentView = findViewById(R.id.ll_content);
        ViewGroup.MarginLayoutParams contentLayoutParams = (ViewGroup.MarginLayoutParams) llContentView.getLayoutParams();
        contentLayoutParams.topMargin = Math.max(statusBarHeight, headerMinHeight);

        headerBg = findViewById(R.id.header_bg);
        feedbackView = findViewById(R.id.tv_feedback);
        messageView = findViewById(R.id.include_message);

        scrollView = (ObservableScrollView) findViewById(R.id.scroll_view);
        // Every move event notifies ListOnScrollNotificationHelper. Returning false lets the
        // scroll view still handle the touch.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{view, motionEvent}, this, changeQuickRedirect, false, 19831, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    ListOnScrollNotificationHelper.onListScroll(view);
                }
                return false;
            }
        });
        scrollView.setOnScollChangedListener((scrollView, i, scrollY, i2, i3) -> {
            if (PatchProxy.proxy(new Object[]{scrollView, i, new Integer(scrollY), i2, i3}, this, changeQuickRedirect, false, 19830, new Class[]{ObservableScrollView.class, int.class, int.class, int.class, int.class}, Void.TYPE).isSupported) {
                return;
            }
            // Alpha is the scroll offset over the header height. For example, scrollY 60 with a
            // 120px header gives 0.5.
            float alpha = scrollY * 1.0f / headerBg.getHeight();
            headerBg.setAlpha(alpha);
        });
        userStub = (ViewStub) findViewById(R.id.stub_user);
        visitorLoginStub = (ViewStub) findViewById(R.id.stub_visitor_login);
        menuHeaderBottom = findViewById(R.id.menu_header_bottom);
        noAdBannerView = (EpNoAdVipBannerView) findViewById(R.id.fl_no_ad_banner);

        userInfoDao = new CacheDao(getContext());

        findViewById(R.id.tv_feedback).setOnClickListener(this);
        findViewById(R.id.iv_message).setOnClickListener(this);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        // Vertical scrolling is turned off so the list lays out fully inside the outer scroll
        // view, which does the scrolling.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setAdapter(new GuessMineAdapter());


        // Paired with unregister in onDestroy; from here on, account preference changes rebind the
        // header.
        LocalStorageProvider.settingsStorage().register(prefListener);

        // A logged-in user gets cached data bound at once; the network refresh starts later in
        // onFragmentStartLazy.
        if (ConfigManager.hasAuthCookie()) {
            showUserView();
            loadCachedUserData();
        } else {
            // 当前是未登录状态的界面
            showVisitorView();
        }
        if (!TextUtils.isEmpty(fromSource)) {
            StatisticsReporter.trackPageEvent(getPage(), "进入页面", new StatisticsParams(null, fromSource, null));
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19827, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Unregisters the listener registered in onCreateViewLazy and cancels the fetch task if it
        // is still running.
        LocalStorageProvider.settingsStorage().unregister(prefListener);
        if (userTask != null && !userTask.isCancelled() && userTask.getStatus() != AsyncTask.Status.FINISHED) {
            userTask.cancel(true);
        }
    }

    @Override
    public void onFragmentStartLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19823, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onFragmentStartLazy();
        // Each start refreshes the header with fromCache true, covering both login states.
        refreshUser(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull
            int[] grantResults) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, 19828, new Class[]{int.class, String[].class, int[].class}, Void.TYPE).isSupported) {
            return;
        }
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            // Any first result other than PERMISSION_DENIED counts as granted; a null or empty
            // result array counts as denied and shows the non-cancelable dialog.
            if (grantResults != null && grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_DENIED) {
                return;
            }

            new AlertDialog.Builder(getContext())
                    .setTitle(R.string.permission_tip)
                    .setMessage(R.string.permission_tip_storage_save_image)
                    .setCancelable(false)
                    .setNegativeButton(R.string.cancle, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .setPositiveButton(R.string.permission_manual_setting, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .create().show();
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResumeLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19826, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResumeLazy();

        // The dark status bar styling is applied only when hosted by MainActivity; GuessPayConfig
        // is updated in every case.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setLightTheme(false);

            ImmersionBar.with(getActivity()).
                statusBarColor(R.color.color_00000000).init();
        }
        // Marks this page as the primary source for GuessPayConfig each time the fragment resumes.
        GuessPayConfig.setPrimary(getPage());
    }

    @Override
    public void onTabChanged(int position) {

    }

    @Override
    public void openPage(String fid, String fishyear, String option, String amount) {
    }



    /**
     * Called by the preference listener after a name change; unlike onFragmentStartLazy it passes
     * fromCache false.
     */
    public void reloadUser() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19822, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        refreshUser(false);
    }

    @Override
    public String getStatisticsFrom() {
        return null;
    }

    /**
     * Same literal as getPage, which every statistics call and "from" extra uses.
     */
    @Override
    public String getPageName() {
        return "我的";
    }

    @Override
    public Statistics onStatistics() {
        return null;
    }

    /**
     * 请求最新用户数据
     */
    private void fetchUserInfo(final boolean fromCache, boolean isLogin) {
        // The previous unfinished task is cancelled first, so only the latest request binds its
        // result. doInBackground returns null on any exception, and a null result changes nothing
        // on screen.
        if (PatchProxy.proxy(new Object[]{new Byte(fromCache ? (byte) 1 : 0), new Byte(isLogin ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 19819, new Class[]{boolean.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (userTask != null && !userTask.isCancelled() && userTask.getStatus() != AsyncTask.Status.FINISHED) {
            userTask.cancel(true);
        }
        userTask = new AsyncTask<Void, Void, UserData>() {
            @Override
            public UserData doInBackground(Void... params) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 19832, new Class[]{Void[].class}, UserData.class);
                if (proxyResult.isSupported) {
                    return (UserData) proxyResult.result;
                }
                try {
                    UserDataSource dataSource = new UserDataSource();
                    return dataSource.refresh();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onPostExecute(UserData result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 19833, new Class[]{UserData.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (result != null) {
                    // Only logged-in results are cached, kept in userData and written to
                    // preferences; visitor results only update the views.
                    if (isLogin) {
                        userInfoDao.putCache("key_member_info_json", JSON.toJSONString(result));
                        userData = result;
                        String userCode = null;
                        // The user code is userid unless it is empty or "0", then usercode under
                        // the same rule, else null. For example, userid "0" and usercode "A12"
                        // give "A12".
                        if (!TextUtils.isEmpty(result.userid) && !TextUtils.equals(result.userid, "0")) {
                            userCode = result.userid;
                        } else if (!TextUtils.isEmpty(result.usercode) && !TextUtils.equals(result.usercode, "0")) {
                            userCode = result.usercode;
                        }
                        // These writes can reach prefListener: a changed user name sets userData
                        // to null and calls reloadUser, which starts another fetch.
                        LocalStorageProvider.settingsStorage()
                            .put("account_String_oauthed_pic", userData.logo)
                            .put("account_String_userCode", userCode)
                            .put("account_String_userName", userData.username)
                            .commit();

                        // A server action of "change_avatar" opens the avatar flow with act_info
                        // as its URL.
                        if (userData != null && TextUtils.equals("change_avatar", userData.act)) {
                            openAvatarChange(userData.act_info);
                        }
                        updateNameMaxWidth();
                        // Passes the result's kick_info to LogoutHelper.logoutIfKicked.
                        LogoutHelper.logoutIfKicked(result.kick_info);
                    }
                    // Runs for both login states, so the visitor view also gets banner data.
                    bindUserDataView(result, fromCache);
                    // Server button flags toggle recharge (only after the user stub exists),
                    // feedback and message entries; a null btn leaves them unchanged.
                    if (result.btn != null) {
                        if (rechargeView != null) {
                            rechargeView.setVisibility(result.btn.recharge ? View.VISIBLE : View.GONE);
                        }
                        feedbackView.setVisibility(result.btn.fk ? View.VISIBLE : View.GONE);
                        messageView.setVisibility(result.btn.msg ? View.VISIBLE : View.GONE);
                    }
                }
            }
        };
        userTask.execute();
    }

    /**
     * Binds with isCacheData false; used by the listener, the placeholder path and the cache path.
     */
    private void bindUserData(UserData userData) {
        if (PatchProxy.proxy(new Object[]{userData}, this, changeQuickRedirect, false, 19812, new Class[]{UserData.class}, Void.TYPE).isSupported) {
            return;
        }
        bindUserDataView(userData, false);
    }

    /**
     * A null user is ignored. The banner is built from the vip fields and set up in both modes,
     * and the rest returns until the user stub is inflated.
     */
    private void bindUserDataView(UserData userData, boolean isCacheData) {
        if (PatchProxy.proxy(new Object[]{userData, new Byte(isCacheData ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 19813, new Class[]{UserData.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (userData == null) {
            return;
        }

        VipData.VipBanner vipBanner = null;
        // Without vip data, a null banner is passed to setUp.
        if (userData.vip != null) {
            vipBanner = new VipData.VipBanner();
            vipBanner.bg_img = userData.vip.bg_img;
            vipBanner.bg_img_night = userData.vip.bg_img_night;
            vipBanner.w = userData.vip.w;
            vipBanner.h = userData.vip.h;
            vipBanner.url = userData.vip.url;
        }
        noAdBannerView.setUp(false, vipBanner, getPage(), 15, 15, true);
        if (userView == null) {
            return;
        }
        loadAvatar(userData.logo);
        if (cameraMaskView != null) {
            cameraMaskView.setVisibility(userData.show_avatar_guide ? View.VISIBLE : View.GONE);
        }
        userNameView.setText(userData.username);
        // Same colour choice as applyNameColor, which the refreshUserStyle call at the end applies
        // again.
        int colorRes = ThemeResolver.getThemeColor(getContext(), isVip(userData.vip) ? R.attr.attr_color_b78c47_7d6134 : R.attr.text_color_333333_d9ffffff);
        userNameView.setTextColor(colorRes);
        verifyView.setType(userData.u_verified, userData.auth_type);
        vipView.setData(userData.vip, "侧边栏会员标识");

        refreshUnreadCount();
        // "女" picks the female icon, any other non-empty value the male icon, and an empty or null
        // gender clears it.
        if (!TextUtils.isEmpty(userData.gender)) {
            Drawable drawable = null;
            if (TextUtils.equals("女", userData.gender)) {
                drawable = ThemeResolver.getThemeDrawableOrNull(getContext(), R.attr.ic_female);
            } else {
                drawable = ThemeResolver.getThemeDrawableOrNull(getContext(), R.attr.ic_male);
            }
            genderView.setImageDrawable(drawable);
        } else {
            genderView.setImageDrawable(null);
        }

        commentView.setText(userData.pl_posts_num);
        goldView.setText(userData.money);
        couponView.setText(userData.ep_coupon);
        cardView.setText(userData.set_card_num);

        // The level image URL is loaded first, and isLevel() then decides whether the view is
        // shown.
        ImageLoader.loadImage(levelView, userData.level);
        levelView.setVisibility(userData.isLevel() ? View.VISIBLE : View.GONE);
        // 17dp matches the VIP icon width assumed in updateNameMaxWidth.
        iconsLayout.setIconWidth(ScreenUtils2.dpToPx(getContext(), 17));
        iconsLayout.setData(userData.user_icon);
        refreshUserStyle();
    }



    /**
     * A null vip record counts as not VIP.
     */
    private boolean isVip(VipData vipData) {
        return vipData != null && vipData.is_vip;
    }

    /**
     * Page label passed as the "from" extra and as the page in every statistics event.
     */
    private String getPage() {
        return "我的";
    }
}
