/*
 * Shows another user's profile page: a collapsing header with avatar, name, counts, tags and an
 * optional app-download button, above a pager of content tabs. onCreate reads the target user from
 * the Intent, binds views and listeners, then starts two requests: loadUserInfo fills the header
 * and builds the tab fragments, and loadMediaShare decides whether the share icon shows. One click
 * listener sends every header and toolbar tap to following, follower lists, blacklisting, sharing
 * or opening the app. userData, platform and userCode are shared state that the first response
 * overwrites and later actions read. finish can return the final follow and blacklist state to a
 * caller that used startForResult.
 */
package com.valrilio.az.ui.contollers.space;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.task.Callback;
import com.shizhefei.task.Code;
import com.shizhefei.task.TaskHelper;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.zenretor.nativelib.Zhibo8Utils;
import com.nordemex.utils.DisplayUtils;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.db.dao.BlacklistDao;
import com.valrilio.az.biz.download.DownloadHelper;
import com.valrilio.az.biz.helper.LogoutHelper;
import com.valrilio.az.biz.net.follower.FollowTask;
import com.valrilio.az.entries.Statistics;
import com.valrilio.az.entries.data.bean.BaseDataModel;
import com.valrilio.az.entries.space.MediaShareBean;
import com.valrilio.az.entries.space.UserData;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.space.SpaceTagAdapter;
import com.valrilio.az.ui.contollers.common.FragmentProxyActivity;
import com.valrilio.az.ui.contollers.common.SwipeBackActivity;
import com.valrilio.az.ui.contollers.detail.AppBarOffsetController;
import com.valrilio.az.ui.contollers.detail.ShareImgPresenter;
import com.valrilio.az.ui.contollers.detail.manager.NotificationGuideDialogs;
import com.valrilio.az.ui.contollers.detail.manager.PushDialogManager;
import com.valrilio.az.ui.contollers.detail.market.PlaybackLinkLauncher;
import com.valrilio.az.ui.contollers.detail.tool.ToolDialogFragment;
import com.valrilio.az.ui.contollers.detail.view.DiscussIconLayout;
import com.valrilio.az.ui.contollers.guess2.SubscribeStore;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.UserVerifyLabelView;
import com.valrilio.az.ui.views.dialog.DialogCallbacks;
import com.valrilio.az.ui.views.dialog.TwoBtnDialog;
import com.valrilio.az.ui.views.flowlayout.AdapterFlowLayout;
import com.valrilio.az.ui.views.guess.GuessVipImageView;
import com.valrilio.az.ui.views.imagebrowser.ImageBrowserActvity;
import com.valrilio.app.utils.AppPackageUtils;
import com.valrilio.app.utils.AppThemeModeManager;
import com.valrilio.app.utils.ArrayMap2;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.EventTracker;
import com.valrilio.app.utils.JsonUtils;
import com.valrilio.app.utils.TabIndicatorStyles;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.eyes.StatusBarHelper;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.image.ImageSetting;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.az.utils.network.callback.JsonStringCallback;
import com.valrilio.az.utils.network.callback.WrappedJsonGsonCallback;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class SpaceActivity extends SwipeBackActivity implements AppBarOffsetController.DiscussHost {
    /**
     * Every method here starts by passing its arguments to PatchProxy.proxy with this field and a
     * method number; when the result reports isSupported the method returns at once, or returns
     * result.result, and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Logical tab ids: they are keys into tabTitles and the cases of trackPageView, and may differ
     * from pager positions because some tabs can be left out.
     */
    public static final int TRENDS_INDEX = 0;
    public static final int COMMENT_INDEX = 1;
    public static final int POST_INDEX = 2;
    public static final int EQUIPMENT_INDEX = 3;
    public static final int ARTICLE_INDEX = 4;
    public static final int VIDEO_INDEX = 5;

    /**
     * Tab labels, used both as keys of the fragment map and as the text on each tab, so a label
     * must be unique and must match the value stored in tabTitles.
     */
    private static final String TAB_DYNAMIC = "动态";
    private static final String TAB_COMMENT = "评论";
    private static final String TAB_WEIBO = "微吧";
    private static final String TAB_EQUIPMENT = "装备";
    private static final String TAB_ARTICLE = "文章";
    private static final String TAB_VIDEO = "视频";

    /**
     * Passing this as the index to start or startForResult leaves EXTRA_INDEX out of the Intent,
     * because buildIntent only adds indexes of 0 or more, so onCreate falls back to TRENDS_INDEX.
     */
    public static final int DEFAULT_INDEX = -1;
    public static final String EXTRA_PLATFORM = "intent_string_platform";
    public static final String EXTRA_UID = "intent_string_uid";
    public static final String EXTRA_MUID = "intent_string_muid";
    public static final String EXTRA_INDEX = "intent_index";
    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_NEED_RESULT_FOLLOW_AND_BLACK = "intent_boolean_need_result_follow_and_black";
    public static final String RESULT_FOLLOW = "intent_result_follow";
    public static final String RESULT_BLACK = "intent_result_black";
    /**
     * Result code sent by finish when needResultFollowAndBlack is set, together with the
     * RESULT_FOLLOW and RESULT_BLACK booleans.
     */
    public static final int RESULT_FOLLOW_AND_BLACK = 0x00000101;

    /**
     * Cover image shown in the collapsed toolbar area; it starts fully transparent and
     * offsetListener fades it in as the header scrolls away.
     */
    private ImageView coverImage;
    private View coverParent;
    /**
     * Same object as coverParent's layout params, so offsetListener changes topMargin on it in
     * place.
     */
    private ViewGroup.MarginLayoutParams coverLayoutParams;

    private ImageView bgImage;
    private ImageView iconImage;
    private ToggleButton followToggle;
    private TextView nameText;
    private GuessVipImageView vipImage;
    private DiscussIconLayout iconsLayout;
    private TextView followCountText;
    private TextView followLabelText;
    private TextView fansCountText;
    private TextView fansLabelText;
    private TextView unblockText;
    private Toolbar toolbar;
    private CollapsingToolbarLayout collapsingToolbar;
    private ImageButton toolBackButton;
    private ImageView toolMoreImage;
    private TextView toolNameText;
    /**
     * Opens the tool sheet for an ordinary user; its blacklist entry acts as block or unblock
     * depending on the local blacklist.
     */
    private void showToolDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25393, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Whether the user is blocked comes from the local BlacklistDao rather than from userData,
        // and counts only when an auth cookie exists, so a logged-out viewer always sees the block
        // action.
        List<String> blackList = this.blacklistDao.getLabels();
        boolean b = blacklistDao.isBlocked(blackList, userData.userid);
        boolean isBlack = !ConfigManager.hasAuthCookie() ? false : b;
        ToolDialogFragment dialogFragment = new ToolDialogFragment();
        dialogFragment.setToolType(10);
        dialogFragment.setBlacklisted(isBlack);
        dialogFragment.setItemClickListener(new ToolDialogFragment.ToolItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(int action) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(action)}, this, changeQuickRedirect, false, 25415, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Action 16 is the blacklist entry: logged-out viewers are sent to the login
                // dialog; if the user is already blocked it unblocks at once; otherwise it asks
                // first and blocks only on the right button.
                if (action == 16) {
                    if (!ConfigManager.hasAuthCookie()) {
                        AccountDialogActivity.open(getApplicationContext(), "用户主页");
                        return;
                    }
                    // isBlack is captured when the sheet opens, so the action reflects the state
                    // at that moment rather than at click time.
                    if (isBlack) {
                        updateBlackList(false, userData.userid, platform);
                        return;
                    }
                    new TwoBtnDialog.Builder(SpaceActivity.this)
                            .setTitle("确定拉黑该用户？")
                            .setContent(userData.is_black_prompt)
                            .setContentGravity(Gravity.LEFT)
                            .setCancelTextColor(ThemeResolver.getThemeColor(SpaceActivity.this, R.attr.text_color_999fac_73ffffff))
                            .setClickListener(new DialogCallbacks.DualButtonCallback() {
                                @Override
                                public void onLeft() {

                                }

                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onRight() {
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25416, new Class[0], Void.TYPE).isSupported) {
                                        return;
                                    }
                                    updateBlackList(true, userData.userid, platform);
                                }
                            })
                            .setCancelable(true)
                            .build()
                            .show();
                }
            }
        });
        dialogFragment.show(getSupportFragmentManager(), "tool");
    }
    /**
     * Media users get this sheet instead of showToolDialog; it carries a source tag and statistics
     * but no item listener, so it has no blacklist action.
     */
    private void showUserCenterTools() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25392, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ToolDialogFragment dialogFragment = new ToolDialogFragment();
        dialogFragment.setSource("usercenter");
        dialogFragment.setStatistics(new StatisticsParams().setFrom("用户主页"));
        dialogFragment.setToolType(15);
        dialogFragment.show(getSupportFragmentManager(), "tool");
    }

    /**
     * One listener serves every clickable header and toolbar view, matched by identity against the
     * view fields, so a new button needs both a branch here and a setOnClickListener call in
     * onCreate.
     */
    private ToggleButton.OnClickListener clickListener = new ToggleButton.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 25413, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (v == toolBackButton) {
                finish();
            } else if (v == followToggle) {
                // A ToggleButton flips its checked state before onClick runs, so a logged-out tap
                // is undone here before the login dialog opens.
                if (!ConfigManager.hasAuthCookie()) {
                    followToggle.setChecked(false);
                    AccountDialogActivity.open(getApplicationContext(), "用户主页");
                    return;
                }
                // isChecked now holds the state the user asked for: true sends a follow request
                // and false an unfollow, each with a callback that remembers which way it went.
                if (followToggle.isChecked()) {
                    // Following a verified user may also show the push-notification prompt, using
                    // the interval rules in PushDialogManager.
                    if (userData != null && TextUtils.equals(userData.u_verified, "1")) {
                        PushDialogManager.obtain(SpaceActivity.this).showIntervalSystemDialog(
                                NotificationGuideDialogs.pushGuideDialog("自媒体主页"));
                    }
                    StatisticsParams params = new StatisticsParams();
                    params.setUserCode(userCode);
                    StatisticsReporter.reportEvent("用户主页", "点击关注", params);
                    // setTask and setCallback must both run before execute below, since the helper
                    // is reused for every follow tap.
                    taskHelper.setTask(new FollowTask(platform, userCode, true));
                    taskHelper.setCallback(new FollowTaskCallback(true, userCode));
                } else {
                    StatisticsParams params = new StatisticsParams();
                    params.setUserCode(userCode);
                    StatisticsReporter.reportEvent("用户主页", "取消关注", params);
                    taskHelper.setTask(new FollowTask(platform, userCode, false));
                    taskHelper.setCallback(new FollowTaskCallback(false, userCode));
                }
                // Puts the toggle back to its state before the click; FollowTaskCallback sets it
                // to the requested value only when the request succeeds, so a failed request
                // leaves the old state showing.
                followToggle.setChecked(!followToggle.isChecked());
                taskHelper.execute();
            } else if (v == fansCountText || v == fansLabelText) {
                StatisticsReporter.reportEvent("用户主页", "粉丝",new StatisticsParams(null,from,null));
                Intent intent = new Intent(getApplicationContext(), FragmentProxyActivity.class);
                intent.putExtra("intent_string_fragment_name", FollowerFragment.class.getName());
                intent.putExtra("intent_string_fragment_title", "粉丝列表");
                intent.putExtra("intent_boolean_fragment_open_swipe", true);
                intent.putExtra(EXTRA_UID, userCode);
                intent.putExtra(EXTRA_PLATFORM, platform);
                intent.putExtra("intent_string_type", "fans");
                startActivity(intent);
            } else if (v == followCountText || v == followLabelText) {
                StatisticsReporter.reportEvent("用户主页", "关注",new StatisticsParams(null,from,null));
                Intent intent = new Intent(getApplicationContext(), FragmentProxyActivity.class);
                intent.putExtra("intent_string_fragment_name", FollowerFragment.class.getName());
                intent.putExtra("intent_string_fragment_title", "关注列表");
                intent.putExtra("intent_boolean_fragment_open_swipe", true);
                intent.putExtra(EXTRA_UID, userCode);
                intent.putExtra(EXTRA_PLATFORM, platform);
                intent.putExtra("intent_string_type", "follow");
                startActivity(intent);
            } else if (v == iconImage) {
                EventTracker.trackEvent(SpaceActivity.this, "click_guest_avatar");
                try {
                    // Opens the image viewer only when a logo exists; native_logo is preferred
                    // when present, else logo, and any exception from opening the viewer is
                    // printed and ignored.
                    if (userData != null && !TextUtils.isEmpty(userData.logo)) {
                        String url = null;
                        if (!TextUtils.isEmpty(userData.native_logo)) {
                            url = userData.native_logo;
                        } else {
                            url = userData.logo;
                        }
                        ImageBrowserActvity.open(SpaceActivity.this, url);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            } else if (v == toolMoreImage && userData != null) {
                if (userData.is_media_user) {
                    showUserCenterTools();
                } else {
                    showToolDialog();
                }
            } else if (v == unblockText) {
                // Unblocks without confirmation; this button is only made visible after userData
                // has loaded.
                updateBlackList(false, userData.userid, platform);
            } else if (v == retryButton) {
                // Retry reloads the profile; onSuccess hides errorLayout and shows the pager
                // again.
                loadUserInfo();
            } else if (v == toolShareImage) {
                showShareDialog();
            } else if (v == downloadLayout) {
                openOrDownloadApp();
            }
        }

        ;
    };
    /**
     * Handles a tap on the download button for a user whose profile carries app_info: launches the
     * app if its package is installed, else asks before downloading, and reports either outcome.
     */
    private void openOrDownloadApp() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25391, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (userData != null && userData.app_info != null) {
            UserData.AppInfo appInfo = userData.app_info;
            StatisticsParams params = new StatisticsParams().setName(userData.username);
            // Installed: launches an ACTION_VIEW Intent on appInfo.protocol in a new task; any
            // failure to start it, such as no handler for the URI, is swallowed, but the
            // statistics event is still sent.
            if (AppPackageUtils.isPackageInstalled(this, appInfo.packname)) {
                //已安装应用
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.parse(appInfo.protocol));
                    startActivity(intent);
                } catch (Exception e) {
                }
                params.setUrl(appInfo.protocol);
                params.setType("打开应用");
            } else {
                params.setType("下载应用");
                //需要下载
                if (!TextUtils.isEmpty(appInfo.apk_url)) {
                    params.setUrl(appInfo.apk_url);
                } else {
                    params.setUrl("market://details?id=" + appInfo.packname);
                }
                // Not cancelable, so the user must pick a button; only the right button starts the
                // download through downloadService, which onCreate binds.
                new TwoBtnDialog.Builder(this)
                        .setContent("是否安装第三方应用")
                        .setCancelTextColor(ThemeResolver.getThemeColor(this, R.attr.text_color_999fac_73ffffff))
                        .setClickListener(new DialogCallbacks.DualButtonCallback() {
                            @Override
                            public void onLeft() {

                            }

                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onRight() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25414, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                PlaybackLinkLauncher.downloadPluginRecord(downloadService, SpaceActivity.this, appInfo.apk_url, appInfo.packname, appInfo.pkg_download_type);
                            }
                        })
                        .setCancelable(false)
                        .build()
                        .show();
            }
            // Reported for both branches once, with type telling apart opening the app from
            // downloading it.
            StatisticsReporter.reportEvent("用户主页", "点击立即下载", params);
        }
    }
    private TextView levelText;
    private ViewGroup levelLayout;
    private ViewGroup certificationLayout;
    private TextView certificationText;
    private ViewGroup attentionLayout;
    private TextView likeText;
    private View dislikeLayout;
    private TextView dislikeText;
    private LinearLayout errorLayout;
    private Button retryButton;
    private ViewPager contentPager;
    private Indicator headIndicator;
    private IndicatorViewPager indicatorPager;
    private AppBarLayout appBarLayout;
    private ImageView toolShareImage;
    private TextView descText;
    private TextView downloadText;
    private ImageView downloadIcon;
    private ViewGroup downloadLayout;
    private UserVerifyLabelView headVerifyLabel;
    private UserVerifyLabelView verifyLabel;

    /**
     * Last profile returned by loadUserInfo; null until the first success, so click handlers and
     * updateAppInfo check it before use.
     */
    private UserData userData;
    private SpaceTagAdapter tagAdapter;
    private AppBarOffsetController appBarScrollHelper;
    /**
     * Account namespace of the viewed user, from the Intent or from parseIntent, and replaced by
     * the server's value after a successful load.
     */
    private String platform;
    private String muid;
    /**
     * Id of the viewed user; parseIntent may strip a leading minus sign from it, and loadUserInfo
     * may replace it with data.userid.
     */
    private String userCode;
    private TaskHelper<String, String> taskHelper;
    private int statusBarHeight;
    /**
     * Only the first successful load moves the pager to the tab asked for in the Intent; later
     * reloads after retry or a blacklist change open at page 0.
     */
    private boolean firstLoad = true;
    /**
     * Holds the Call returned when loadMediaShare enqueues its request.
     */
    private Call userInfoCall;
    private BlacklistDao blacklistDao;
    /**
     * Entry source for statistics; onCreate replaces an empty value with a fixed default.
     */
    private String from = null;

    /**
     * Maps each logical tab id to its label so getTabIndex can turn EXTRA_INDEX into a label and
     * then into a pager position.
     */
    private void initTabTitles() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25381, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        tabTitles.put(TRENDS_INDEX, TAB_DYNAMIC);
        tabTitles.put(COMMENT_INDEX, TAB_COMMENT);
        tabTitles.put(POST_INDEX, TAB_WEIBO);
        tabTitles.put(EQUIPMENT_INDEX, TAB_EQUIPMENT);
        tabTitles.put(ARTICLE_INDEX, TAB_ARTICLE);
        tabTitles.put(VIDEO_INDEX, TAB_VIDEO);
    }

    /**
     * Fetches the profile and rebuilds the whole header and tab pager from it; also called by
     * retry and after a successful blacklist change.
     */
    private void loadUserInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25384, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // usercode and platform are sent only when userCode is non-empty; otherwise the request
        // goes out with no parameters.
        if (!TextUtils.isEmpty(userCode)) {
            params.put("usercode", userCode);
            params.put("platform", platform);
        }
        StatisticsReporter.reportPageEvent("用户主页", "进入用户主页页面",
                new StatisticsParams().setUserSpace(TextUtils.isEmpty(from) ? "其他" : from, userCode, null));
        HttpClientProvider.newParamsBuilder()
                .url("https://plapi.sportsapp.example/user/info")
                .params(params)
                .enqueue(new WrappedJsonGsonCallback<UserData>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(int statusCode, UserData data) throws Exception {
                        if (PatchProxy.proxy(new Object[]{Integer.valueOf(statusCode), data}, this, changeQuickRedirect, false, 25409, new Class[]{Integer.TYPE, UserData.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A null body leaves the current views, including any error layout,
                        // unchanged.
                        if (data == null) {
                            return;
                        }
                        headIndicator.setVisibility(View.VISIBLE);
                        contentPager.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        userData = data;
                        nameText.setText(data.username);
                        vipImage.setData(data.vip, "主页会员标识");
                        iconsLayout.setData(data.user_icon);

                        if (data.isLevel()) {
                            levelLayout.setVisibility(View.VISIBLE);
                            levelText.setText("LV." + data.level);
                        } else {
                            levelLayout.setVisibility(View.GONE);
                        }

                        List<SpaceTagAdapter.TagItem> list = new ArrayList<>();
                        // Tags are added in a fixed order, gender, registration days, city, IP
                        // label, and each is skipped when empty; only the gender tag gets an icon,
                        // chosen by comparing the value with one fixed string.
                        if (!TextUtils.isEmpty(data.gender)) {
                            list.add(new SpaceTagAdapter.TagItem(data.gender, TextUtils.equals("女", data.gender) ? R.drawable.personal_center_ic_girl : R.drawable.personal_center_ic_boy));
                        }
                        if (!TextUtils.isEmpty(data.regdays)) {
                            list.add(new SpaceTagAdapter.TagItem(data.regdays, 0));
                        }
                        if (!TextUtils.isEmpty(data.city)) {
                            list.add(new SpaceTagAdapter.TagItem(data.city, 0));
                        }
                        if (!TextUtils.isEmpty(data.ip_label)) {
                            list.add(new SpaceTagAdapter.TagItem(data.ip_label, 0));
                        }
                        if (TextUtils.equals("1", data.u_verified)) {
                            certificationLayout.setVisibility(View.VISIBLE);
                            certificationText.setText(TextUtils.isEmpty(data.v_detail) ? "" : data.v_detail);
                        } else {
                            certificationLayout.setVisibility(View.GONE);
                        }

                        headVerifyLabel.setType(data.u_verified, data.auth_type);
                        verifyLabel.setType(data.u_verified, data.auth_type);
                        tagAdapter.setItems(list);

                        fansCountText.setText(data.getNumShortFans());
                        followCountText.setText(data.getNumShortFollow());
                        followToggle.setChecked("1".equals(data.isfollow)); //是否关注
                        likeText.setText(data.getNumShortLike());

                        // When the dislike count is empty the stats row drops to three columns
                        // through showCompactStats.
                        if (TextUtils.isEmpty(data.getNumShortDislike())) {
                            showCompactStats();
                        } else {
                            dislikeText.setText(data.getNumShortDislike());
                        }
                        // Copies the default user-icon setting but caches the fetched source data
                        // on disk.
                        ImageSetting setting = new ImageSetting.ImageSettingBuilder(ImageLoader.userIconSetting)
                                .setDiskCacheStrategy(DiskCacheStrategy.DATA)
                                .build();
                        ImageLoader.loadImage(iconImage.getContext(), iconImage, data.logo, setting);
                        // A background image switches the header to the light-on-image style;
                        // without one the themed plain style is used.
                        if (!TextUtils.isEmpty(data.bg_img)) {
                            applyBackground(data);
                        } else {
                            applyHeaderDefaultStyle();
                        }

                        // The server's platform and userid replace the Intent values only when
                        // both are present; this must happen before the self check and before the
                        // fragments below are created with userCode.
                        if (!TextUtils.isEmpty(data.platform) && !TextUtils.isEmpty(data.userid)) {
                            platform = data.platform;
                            userCode = data.userid;
                        }
                        // Compares the stored login userCode with the viewed one; on your own page
                        // the follow toggle and the more button are hidden.
                        String user = LocalStorageProvider.settingsStorage().get("account_String_userCode", "");
                        boolean self = TextUtils.equals(user, userCode);
                        if (self) {
                            followToggle.setVisibility(View.GONE);
                            toolMoreImage.setVisibility(View.GONE);
                        } else {
                            followToggle.setVisibility(View.VISIBLE);
                        }
                        updateAppInfo(userData);

                        // The fragment map's insertion gives the tab order; the first three tabs
                        // are always present, and equipment, article and video appear only when
                        // their is_hide flag is exactly "0", so a missing flag hides the tab.
                        ArrayMap2<String, Fragment> fragments = new ArrayMap2<String, Fragment>();
                        fragments.put(TAB_DYNAMIC, TrendsFragment.newInstance(userCode, "动态", from, "用户主页", false));
                        fragments.put(TAB_COMMENT, TrendsFragment.newInstance(userCode, "评论", from, "用户主页", false));
                        // The forum tab (POST_INDEX): the user's threads, hot threads and replies.
                        fragments.put(TAB_WEIBO, createChooseFragment(SpaceChooseFragment.TYPE_BBS, null));
                        if (TextUtils.equals(userData.is_hide_equip, "0")) {
                            fragments.put(TAB_EQUIPMENT, TrendsFragment.newInstance(userCode, "装备", from, "用户主页", false));
                        }
                        if (TextUtils.equals(userData.is_hide_acticle, "0")) {
                            fragments.put(TAB_ARTICLE, TrendsFragment.newInstance(userCode, "文章", from, "用户主页", false));
                        }
                        if (TextUtils.equals(userData.is_hide_video, "0")) {
                                fragments.put(TAB_VIDEO, createVideoFragment());
                        }
                        // position is a pager position, not a tab id; with tabs left out the two
                        // can differ, which is why getTabIndex looks it up by label.
                        int position = 0;
                        if (firstLoad) {
                            position = getTabIndex(fragments);
                            firstLoad = false;
                        }
                        // A new adapter with new fragment instances is set on every successful
                        // load, so reloading replaces all tab pages.
                        indicatorPager.setAdapter(new SpaceFragmentAdapter(getSupportFragmentManager(), fragments));
                        indicatorPager.setCurrentItem(position, false);
                        trackPageView(initialTabIndex);

                        indicatorPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onIndicatorPageChange(int preItem, int currentItem) {
                                if (PatchProxy.proxy(new Object[]{Integer.valueOf(preItem), Integer.valueOf(currentItem)}, this, changeQuickRedirect, false, 25411, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                                    return;
                                }
                                trackPageView(currentItem);
                            }
                        });
                        // Visibility rules applied in order, later ones winning: a non-"0" isblack
                        // on a non-media user swaps the follow toggle for the unblock button;
                        // otherwise the toggle shows unless this is your own page; isblacked "1"
                        // then hides both. For example isblack "1" and isblacked "1" leaves
                        // neither visible.
                        if (!TextUtils.equals(data.isblack, "0") && !userData.is_media_user) {
                            followToggle.setVisibility(View.GONE);
                            unblockText.setVisibility(View.VISIBLE);
                        } else {
                            if (!self) {
                                followToggle.setVisibility(View.VISIBLE);
                            }
                            unblockText.setVisibility(View.GONE);
                        }
                        if (TextUtils.equals(data.isblacked, "1")) {
                            followToggle.setVisibility(View.GONE);
                            unblockText.setVisibility(View.GONE);
                        }
                        // Passes the server's kick info to LogoutHelper, which decides whether to
                        // log the viewer out.
                        LogoutHelper.logoutIfKicked(data.kick_info);
                    }


                    @Override
                    public void onFailure(Throwable error) {
                        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 25410, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // On failure the pager and its indicator are hidden and the error layout
                        // with the retry button is shown.
                        headIndicator.setVisibility(View.GONE);
                        contentPager.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Asks the share endpoint whether this user's page may be shared, signing the request with
     * userCode and the current time in seconds.
     */
    private void loadMediaShare() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25405, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        long t = System.currentTimeMillis() / 1000;
        params.put("time", t);
        params.put("usercode", userCode);
        params.put("sign", Zhibo8Utils.e(App.getContext(), userCode, t));
        userInfoCall = HttpClientProvider.newCallBuilder()
                .url("https://api.sportsapp.example/application/share/index.php?_url=/media_share")
                .queryParams(params)
                .enqueue(new GsonCallback<BaseDataModel<MediaShareBean>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(int statusCode, BaseDataModel<MediaShareBean> data) throws Exception {
                        if (PatchProxy.proxy(new Object[]{Integer.valueOf(statusCode), data}, this, changeQuickRedirect, false, 25419, new Class[]{Integer.TYPE, BaseDataModel.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A missing body or missing data is handled the same as a failed request:
                        // the share icon is hidden.
                        if (data != null && data.getData() != null) {
                            updateShareVisibility(data.getData());
                        } else {
                            updateShareVisibility((MediaShareBean) null);
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 25420, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        updateShareVisibility((MediaShareBean) null);
                    }
                });
    }

    /**
     * The share icon shows only when is_share equals "1"; null data or any other value hides it.
     */
    private void updateShareVisibility(MediaShareBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 25406, new Class[]{MediaShareBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (data == null || !TextUtils.equals(data.getIs_share(), "1")) {
            toolShareImage.setVisibility(View.GONE);
        } else {
            boolean visible = TextUtils.equals(data.getIs_share(), "1");
            toolShareImage.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Header style used when the user has no background image: a theme-colored cover, no
     * background picture, theme text color tinting the toolbar name and icons, no top margin on
     * the stats row, and dark status-bar text except in night mode.
     */
    private void applyHeaderDefaultStyle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25408, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Drawable drawable = new ColorDrawable(ThemeResolver.getThemeColor(SpaceActivity.this, R.attr.bg_color_ffffff_252525));
        int color = ThemeResolver.getThemeColor(SpaceActivity.this, R.attr.text_color_333333_d9ffffff);
        coverImage.setImageDrawable(drawable);
        bgImage.setImageDrawable(null);
        toolNameText.setTextColor(color);
        toolBackButton.setColorFilter(color);
        toolMoreImage.setColorFilter(color);
        toolShareImage.setColorFilter(color);
        ((ViewGroup.MarginLayoutParams) attentionLayout.getLayoutParams()).topMargin = 0;
        attentionLayout.requestLayout();
        com.gyf.immersionbar.ImmersionBar.with(this).statusBarDarkFont(!AppThemeModeManager.getInstance().isNightModeSaved()).init();
    }

    /**
     * Used when there is no dislike count: enlarges the other three counts, hides the dislike
     * block and sets the row's weight sum to 3 so the remaining items share the width.
     */
    private void showCompactStats() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25383, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        followCountText.setTextSize(18);
        fansCountText.setTextSize(18);
        likeText.setTextSize(18);
        dislikeLayout.setVisibility(View.GONE);
        ((LinearLayout) attentionLayout).setWeightSum(3);
        attentionLayout.requestLayout();
    }

    /**
     * Lets a child view, such as a tab fragment's list, register with the app-bar controller;
     * before onCreate creates the controller the call does nothing.
     */
    public void addAppBarLayoutChangedListener(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 25394, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (appBarScrollHelper != null) {
            appBarScrollHelper.addViewListener(this, v);
        }
    }

    /**
     * Logical tab id from EXTRA_INDEX, TRENDS_INDEX when absent; getTabIndex converts it to a
     * pager position.
     */
    private int initialTabIndex;
    private HashMap<Integer, String> tabTitles = new HashMap<>();
    /**
     * Drives the collapsing effect from the app bar offset. Below the threshold dpToPx(140) minus
     * toolbarOffset, the cover's alpha ramps from 0 to 1 over the last dpToPx(31) pixels and the
     * toolbar title is empty; past it the cover is opaque, pushed down by the extra scroll, and
     * the title shows the username.
     */
    private AppBarLayout.OnOffsetChangedListener offsetListener = new AppBarLayout.OnOffsetChangedListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
            if (PatchProxy.proxy(new Object[]{appBarLayout, Integer.valueOf(offset)}, this, changeQuickRedirect, false, 25412, new Class[]{AppBarLayout.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            float verticalOffset = Math.abs(offset);
            // Example: if dpToPx gives 280, 218 and 62 for 140, 109 and 31, and toolbarOffset is
            // 150, the threshold is 130; scrolling 100 gives alpha (100 - 218 + 150) / 62 ≈ 0.52,
            // and scrolling 200 sets the cover's top margin to 70.
            float topOffsetPx = ScreenUtils2.dpToPx(SpaceActivity.this, 140) - toolbarOffset;
            if (verticalOffset < topOffsetPx) {
                coverLayoutParams.topMargin = 0;
                float a = ((verticalOffset - ScreenUtils2.dpToPx(SpaceActivity.this, 109) + toolbarOffset) * 1.0f / ScreenUtils2.dpToPx(SpaceActivity.this, 31));
                // Offsets before the fade window give a negative value, which is clamped to 0 so
                // the cover stays hidden.
                if (a < 0) {
                    a = 0;
                }
                coverImage.setAlpha(a);
                toolNameText.setText("");
            } else {
                coverImage.setAlpha(1f);
                coverLayoutParams.topMargin = (int) (verticalOffset - topOffsetPx);
                coverParent.setLayoutParams(coverLayoutParams);
                toolNameText.setText(userData != null ? userData.username : "");
            }
        }
    };
    /**
     * Full toolbar height including the status bar, set in onCreate and subtracted in
     * offsetListener so the fade ends where the toolbar begins.
     */
    private int toolbarOffset;

    private ShareImgPresenter shareActionHelper;
    private DownloadHelper downloadService;

    /**
     * When started through startForResult, hands back the follow state read from the toggle and
     * the blocked state read from the unblock button's visibility, before the normal finish.
     */
    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25403, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (needResultFollowAndBlack) {
            boolean isFollow = followToggle.isChecked();
            boolean isBlack = unblockText.getVisibility() == View.VISIBLE;
            Intent intent = new Intent();
            intent.putExtra(RESULT_FOLLOW, isFollow);
            intent.putExtra(RESULT_BLACK, isBlack);
            setResult(RESULT_FOLLOW_AND_BLACK, intent);
        }
        super.finish();
    }

    /**
     * Opens the share sheet for the loaded profile with a poster option; does nothing until
     * userData exists, and action 22 asks shareActionHelper to build a poster for the user's id.
     */
    public void showShareDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25404, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (userData == null) {
            return;
        }
        ToolDialogFragment dialog = new ToolDialogFragment();
        dialog.setShareContent(4, userData.logo, userData.username + "的赛客主页", "下载赛客客户端去关注TA", userData.share_url);
        // The sharer's own code comes from stored login settings, with a fixed default when none
        // is stored.
        dialog.setStatistics(new StatisticsParams().setFrom("个人主页").setUrl(userData.share_url).setType("other").setUserCode(LocalStorageProvider.settingsStorage().get("account_String_userCode", "0")));
        dialog.setPosterEnabled(true);
        dialog.setItemClickListener(new ToolDialogFragment.ToolItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(int action) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(action)}, this, changeQuickRedirect, false, 25418, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (action == 22) {
                    shareActionHelper.shareMediaPoster(userData.userid);
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "tool");
    }

    public String getFrom() {
        return from;
    }

    /**
     * Pager adapter over the label-to-fragment map: the map size gives the page count, the key at
     * a position is the tab text and the value is the page.
     */
    public class SpaceFragmentAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public static ChangeQuickRedirect changeQuickRedirect;
        private ArrayMap2<String, Fragment> fragments;

        public SpaceFragmentAdapter(FragmentManager fm, ArrayMap2<String, Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25425, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return fragments.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(position), convertView, container}, this, changeQuickRedirect, false, 25426, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
            // Reuses the recycled tab view when given, else inflates a new one; the inflated root
            // must be a TextView for this cast to hold.
            TextView tabTextView = (TextView) (convertView == null ? getLayoutInflater().inflate(R.layout.tab_data_top_new, container, false) : convertView);
            tabTextView.setText(fragments.keyAt(position));
            TabIndicatorStyles.applyTextColorDefault(tabTextView);
            return tabTextView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 25427, new Class[]{Integer.TYPE}, Fragment.class);
            if (result.isSupported) {
                return (Fragment) result.result;
            }
            return fragments.valueAt(position);
        }
    }


    /**
     * Builds the video tab page with the current userCode as intent_string_uid, so it must be
     * called after userCode has its final value.
     */
    public Fragment createVideoFragment() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25402, new Class[0], Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        Fragment fragment = new SpaceVideoFragment2();
        Bundle args = new Bundle();
        args.putString("intent_string_uid", userCode);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds an ArticleFragment with the current userCode under the same argument key as the video
     * page.
     */
    public ArticleFragment createArticleFragment() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25401, new Class[0], ArticleFragment.class);
        if (result.isSupported) {
            return (ArticleFragment) result.result;
        }
        ArticleFragment fragment = new ArticleFragment();
        Bundle args = new Bundle();
        args.putString("intent_string_uid", userCode);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the Intent, binds views, sizes the toolbar, wires listeners, then starts both network
     * requests; parseIntent must run after userCode is read since it may rewrite it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 25380, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_space_other);
        StatusBarHelper.apply(this);
        final Intent intent = getIntent();
        userCode = intent.getStringExtra(EXTRA_UID);
        muid = intent.getStringExtra(EXTRA_MUID);
        from = intent.getStringExtra(EXTRA_FROM);
        // Read before parseIntent and the requests so the first successful load can open this tab.
        initialTabIndex = intent.getIntExtra(EXTRA_INDEX, TRENDS_INDEX);
        // The download helper is bound here and released in onDestroy; openOrDownloadApp uses it
        // for downloads.
        downloadService = new DownloadHelper(getApplicationContext());
        downloadService.doBindService();
        needResultFollowAndBlack = intent.getBooleanExtra(EXTRA_NEED_RESULT_FOLLOW_AND_BLACK, false);
        if (TextUtils.isEmpty(from)) {
            from = "其他";
        }
        statusBarHeight = ScreenUtils2.getStatusBarHeight(this);
        parseIntent(intent);
        coverImage = (ImageView) findViewById(R.id.iv_cover);
        coverImage.setAlpha(0f);
        coverParent = findViewById(R.id.ll_cover_parent);
        coverLayoutParams = (ViewGroup.MarginLayoutParams) coverParent.getLayoutParams();
        bgImage = findViewById(R.id.iv_bg);
        iconImage = findViewById(R.id.iv_icon);
        followToggle = findViewById(R.id.tbt_attetion);
        nameText = findViewById(R.id.tv_name);
        vipImage = findViewById(R.id.iv_user_vip);
        iconsLayout = findViewById(R.id.ly_icons);
        fansCountText = findViewById(R.id.tv_fans);
        fansLabelText = findViewById(R.id.tv_fans_text);
        followCountText = findViewById(R.id.tv_attetion);
        followLabelText = findViewById(R.id.tv_attetion_text);
        unblockText = findViewById(R.id.tv_unblock);
        errorLayout = findViewById(R.id.ly_error);
        retryButton = findViewById(R.id.load_fail_retry_button);

        toolbar = findViewById(R.id.toolbar);
        collapsingToolbar = findViewById(R.id.collapsing_toolbar_layout);
        toolMoreImage = findViewById(R.id.iv_tool_more);
        toolNameText = findViewById(R.id.tv_tool_name);
        toolBackButton = findViewById(R.id.ibt_tool_back);
        contentPager = findViewById(R.id.space_viewPager);
        headIndicator = findViewById(R.id.space_headIndicator);
        levelText = findViewById(R.id.tv_level);
        levelLayout = findViewById(R.id.layout_level);
        certificationLayout = findViewById(R.id.layout_certification_info);
        certificationText = findViewById(R.id.tv_certification_info);
        headVerifyLabel = findViewById(R.id.iv_user_header_certification);
        verifyLabel = findViewById(R.id.iv_user_verify);
        attentionLayout = findViewById(R.id.layout_attention_info);
        likeText = findViewById(R.id.tv_zan);
        dislikeLayout = findViewById(R.id.layout_cai);
        dislikeText = findViewById(R.id.tv_cai);
        TabIndicatorStyles.applyPrimaryScrollBar(this, headIndicator);
        appBarLayout = findViewById(R.id.space_appBarLayout);
        toolShareImage = findViewById(R.id.iv_tool_share);

        toolbar.setBackgroundResource(R.color.color_00000000);
        descText = findViewById(R.id.tv_desc);
        downloadText = findViewById(R.id.tv_download);
        downloadIcon = findViewById(R.id.iv_download);
        downloadLayout = findViewById(R.id.layout_download);
        setSupportActionBar(toolbar);
        int toolbarHeight = (int) getResources().getDimension(R.dimen.top_menu_height);
        getResources().getDimension(R.dimen.space_10);
        // The toolbar grows by the status bar height and takes it as top padding, so its content
        // sits below a status bar drawn over the header.
        toolbar.getLayoutParams().height = toolbarHeight + statusBarHeight;
        toolbarOffset = toolbar.getLayoutParams().height;
        toolbar.setPadding(0, statusBarHeight, 0, 0);
        AdapterFlowLayout flowLayout = (AdapterFlowLayout) findViewById(R.id.flowlayout_tag);
        tagAdapter = new SpaceTagAdapter();
        flowLayout.setAdapter(tagAdapter);
        collapsingToolbar.setTitleEnabled(false);
        collapsingToolbar.setExpandedTitleGravity(Gravity.CENTER);
        collapsingToolbar.setCollapsedTitleGravity(Gravity.CENTER);
        collapsingToolbar.setExpandedTitleColor(0xffffffff);
        collapsingToolbar.setCollapsedTitleTextColor(0xffffffff);
        appBarScrollHelper = new AppBarOffsetController(appBarLayout);

        downloadLayout.setOnClickListener(clickListener);
        fansCountText.setOnClickListener(clickListener);
        fansLabelText.setOnClickListener(clickListener);
        toolBackButton.setOnClickListener(clickListener);
        followCountText.setOnClickListener(clickListener);
        followLabelText.setOnClickListener(clickListener);
        toolMoreImage.setOnClickListener(clickListener);
        followToggle.setOnClickListener(clickListener);
        iconImage.setOnClickListener(clickListener);
        unblockText.setOnClickListener(clickListener);
        retryButton.setOnClickListener(clickListener);
        appBarLayout.addOnOffsetChangedListener(offsetListener);
        toolShareImage.setOnClickListener(clickListener);
        // The more button is shown only when the remote config enables blacklisting; loadUserInfo
        // may hide it again on your own page.
        if (ConfigManager.getConfig().blacks.isEnable()) {
            toolMoreImage.setVisibility(View.VISIBLE);
        } else {
            toolMoreImage.setVisibility(View.GONE);
        }
        // Early self check from the Intent's userCode so your own page never flashes a follow
        // button; loadUserInfo repeats it with the server's id.
        String user = LocalStorageProvider.settingsStorage().get("account_String_userCode", "");
        boolean self = TextUtils.equals(user, userCode);
        followToggle.setVisibility(self ? View.GONE : View.VISIBLE);
        blacklistDao = new BlacklistDao(getApplicationContext());
        // Keeps up to four pages on each side of the current one alive, so switching between the
        // six tabs rarely rebuilds a page.
        contentPager.setOffscreenPageLimit(4);
        indicatorPager = new IndicatorViewPager(headIndicator, contentPager);
        loadUserInfo();
        loadMediaShare();
        // taskHelper is created after the requests are enqueued but is only used on follow taps,
        // which come from user clicks.
        taskHelper = new TaskHelper<>();
        shareActionHelper = new ShareImgPresenter(this);
        EventTracker.trackPage(getApplicationContext(), "page_SpaceActivity");
        initTabTitles();
    }
    /**
     * Destroys the follow task helper, removes the offset listener, cancels any poster request and
     * releases the download binding.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25390, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        taskHelper.destory();
        appBarLayout.removeOnOffsetChangedListener(offsetListener);
        if (shareActionHelper != null) {
            shareActionHelper.cancelRequest();
        }
        downloadService.release();
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25398, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reports how long the page was visible, from the time saved in onResume to now.
        super.onPause();
        String duration = StatisticsReporter.formatDuration(resumeTime, System.currentTimeMillis());
        StatisticsReporter.reportPageEvent("用户主页", "退出用户主页页面",
                new StatisticsParams().setUserSpace(TextUtils.isEmpty(from) ? "其他" : from, userCode, duration));
    }

    private long resumeTime = 0;

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25397, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        resumeTime = System.currentTimeMillis();
        // Rechecks app_info on every resume so the button shows the open or download text for the
        // current install state, for example after the user installs the app and returns.
        updateAppInfo(userData);
    }

    @Override
    public Statistics onStatistics() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25389, new Class[0], Statistics.class);
        if (result.isSupported) {
            return (Statistics) result.result;
        }
        // Statistics label for this page, with an empty first field.
        return new Statistics("", "他人中心");
    }

    /**
     * Result handler for one follow or unfollow request; following holds the requested state and
     * is applied to the toggle only on success.
     */
    public class FollowTaskCallback implements Callback<String, String> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private boolean following;
        private String userCode;

        public FollowTaskCallback(boolean following, String userCode) {
            this.following = following;
            this.userCode = userCode;
        }

        @Override
        public void onPreExecute() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25423, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // The toggle is disabled while a request runs so a second tap cannot start another.
            followToggle.setEnabled(false);
        }

        @Override
        public void onProgressUpdate(int percent, long current, long total, Object data) {
        }

        @Override
        public void onPostExecute(Code code, Exception e, String result, String data) {
            if (PatchProxy.proxy(new Object[]{code, e, result, data}, this, changeQuickRedirect, false, 25424, new Class[]{Code.class, Exception.class, String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            if (followToggle != null) {
                followToggle.setEnabled(true);
            }
            switch (code) {
                case SUCESS:
                    // On success the toggle takes the requested state, the server message is
                    // shown, and SubscribeStore records the follow as "1" or "0" for this
                    // userCode.
                    followToggle.setChecked(following);
                    ToastUtils.show(getApplicationContext(), result);
                    SubscribeStore subscribeStore = new SubscribeStore();
                    subscribeStore.setFollow(userCode, following ? "1" : "0");
                    break;
                case FAIL:
                case EXCEPTION:
                    // On FAIL or EXCEPTION the server text is shown when present, else a generic
                    // network error.
                    if (!TextUtils.isEmpty(data)) {
                        ToastUtils.show(getApplicationContext(), data);
                    } else {
                        ToastUtils.show(getApplicationContext(), R.string.hint_network_error);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * True only when started through startForResult; finish then sets the follow-and-black result.
     */
    private boolean needResultFollowAndBlack;

    /**
     * Starts the page without asking for a result; see buildIntent for how each argument is
     * stored.
     */
    public static void start(Context context, String platform, String uid, String muid, int index, String from) {
        if (PatchProxy.proxy(new Object[]{context, platform, uid, muid, Integer.valueOf(index), from}, null, changeQuickRedirect, true, 25377, new Class[]{Context.class, String.class, String.class, String.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        context.startActivity(buildIntent(context, platform, uid, muid, index, false, from));
    }

    public static void startForResult(Activity activity, String platform, String uid, String muid,
                                      int index, int requestCode, String from) {
        if (PatchProxy.proxy(new Object[]{activity, platform, uid, muid, Integer.valueOf(index), Integer.valueOf(requestCode), from}, null, changeQuickRedirect, true, 25378, new Class[]{Activity.class, String.class, String.class, String.class, Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        activity.startActivityForResult(buildIntent(activity, platform, uid, muid, index, true, from), requestCode);
    }

    /**
     * Empty platform, muid and from, and a negative index, are left out of the Intent so
     * onCreate's defaults apply; uid is always put, even when null.
     */
    private static Intent buildIntent(Context context, String platform, String uid, String muid, int index,
                                      boolean isForResult, String from) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, platform, uid, muid, Integer.valueOf(index), Byte.valueOf(isForResult ? (byte) 1 : (byte) 0), from}, null, changeQuickRedirect, true, 25379, new Class[]{Context.class, String.class, String.class, String.class, Integer.TYPE, Boolean.TYPE, String.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = new Intent(context, SpaceActivity.class);
        if (!TextUtils.isEmpty(platform)) {
            intent.putExtra(EXTRA_PLATFORM, platform);
        }
        intent.putExtra(EXTRA_UID, uid);
        if (!TextUtils.isEmpty(muid)) {
            intent.putExtra(EXTRA_MUID, muid);
        }
        if (index >= 0) {
            intent.putExtra(EXTRA_INDEX, index);
        }
        intent.putExtra(EXTRA_NEED_RESULT_FOLLOW_AND_BLACK, isForResult);
        if (!TextUtils.isEmpty(from)) {
            intent.putExtra(EXTRA_FROM, from);
        }
        // A non-Activity context has no task to launch into, so the new-task flag is added for it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    /**
     * With no platform extra, a userCode starting with a minus sign means platform mobile with the
     * sign removed, for example "-123" becomes mobile and "123"; anything else, including an empty
     * code, means bbs.
     */
    private void parseIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 25382, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!intent.hasExtra(EXTRA_PLATFORM)) {
            if (!TextUtils.isEmpty(userCode) && userCode.startsWith("-")) {
                platform = "mobile";
                userCode = userCode.substring(1, userCode.length());
            } else {
                platform = "bbs";
            }
        } else {
            platform = intent.getStringExtra(EXTRA_PLATFORM);
        }
    }

    /**
     * The collapsing header counts as open when its scroll flags are non-zero, that is when it can
     * scroll away.
     */
    @Override
    public boolean isDiscussOpen() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25395, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (collapsingToolbar == null) {
            return false;
        }
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
        return params.getScrollFlags() != 0;
    }

    @Override
    public void setDiscussOpen(boolean isDiscussOpen) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isDiscussOpen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 25396, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (collapsingToolbar == null) {
            return;
        }
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
        // The app bar is expanded without animation before the flags change, so the header is
        // fully shown whichever way it switches.
        appBarLayout.setExpanded(true, false);
        // Open lets the header scroll and collapse and shows the toolbar; closed pins the header
        // with zero flags and hides the toolbar while keeping its space.
        if (isDiscussOpen) {
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED | AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
            toolbar.setVisibility(View.VISIBLE);
        } else {
            params.setScrollFlags(0);
            toolbar.setVisibility(View.INVISIBLE);
        }
        collapsingToolbar.setLayoutParams(params);
        if (appBarScrollHelper != null) {
            appBarScrollHelper.dispatchExpanded(isDiscussOpen);
        }
    }

    /**
     * Shows the app description and download button from app_info; no profile or no app_info hides
     * both, and an empty package name hides the button.
     */
    private void updateAppInfo(UserData userData) {
        if (PatchProxy.proxy(new Object[]{userData}, this, changeQuickRedirect, false, 25385, new Class[]{UserData.class}, Void.TYPE).isSupported) {
            return;
        }
        if (userData == null || userData.app_info == null) {
            descText.setVisibility(View.GONE);
            downloadLayout.setVisibility(View.GONE);
            return;
        }
        UserData.AppInfo appInfo = userData.app_info;
        if (!TextUtils.isEmpty(appInfo.desc)) {
            descText.setText(appInfo.desc);
            descText.setVisibility(View.VISIBLE);
        } else {
            descText.setVisibility(View.GONE);
        }

        // The installed check picks btn_open or btn, so the button text and icon come from the
        // server for each state.
        if (!TextUtils.isEmpty(appInfo.packname)) {
            boolean isInstalled = AppPackageUtils.isPackageInstalled(this, appInfo.packname);
            if (isInstalled) {
                //已安装应用
                updateDownloadButton(appInfo.btn_open);
            } else {
                //需要下载
                updateDownloadButton(appInfo.btn);
            }
        } else {
            downloadLayout.setVisibility(View.GONE);
        }
    }

    private void updateDownloadButton(UserData.BtnInfo btn) {
        if (PatchProxy.proxy(new Object[]{btn}, this, changeQuickRedirect, false, 25386, new Class[]{UserData.BtnInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null button hides the layout; otherwise its text is set and the day or night icon is
        // chosen from the saved theme mode.
        if (btn == null) {
            downloadLayout.setVisibility(View.GONE);
        } else {
            downloadLayout.setVisibility(View.VISIBLE);
            downloadText.setText(btn.text);
            boolean isNightMode = AppThemeModeManager.getInstance().isNightModeSaved();
            String url = isNightMode ? btn.icon_night : btn.icon;
            ImageLoader.loadImage(downloadIcon, url);
        }
    }

    /**
     * Turns the logical tab from the Intent into a pager position by looking up its label in the
     * map actually built; a label not in the map, for example a hidden article tab, gives page 0.
     */
    private int getTabIndex(ArrayMap2<String, Fragment> fragments) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragments}, this, changeQuickRedirect, false, 25387, new Class[]{ArrayMap2.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int index = fragments.indexOfKey(tabTitles.get(this.initialTabIndex));
        if (index != -1) {
            return index;
        } else {
            return 0;
        }

    }

    /**
     * Sends a page-view event for the tab ids 0 to 3; other values send nothing.
     */
    public void trackPageView(int indexTab) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(indexTab)}, this, changeQuickRedirect, false, 25388, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switch (indexTab) {
            case TRENDS_INDEX:
                EventTracker.trackEvent(this, "page_guest_info_pv");
                break;
            case COMMENT_INDEX:
                EventTracker.trackEvent(this, "page_guest_reply_pv");
                break;
            case POST_INDEX:
                EventTracker.trackEvent(this, "page_guest_hotreply_pv");
                break;
            case EQUIPMENT_INDEX:
                EventTracker.trackEvent(this, "page_guest_bbs_pv");
                break;
        }
    }

    /**
     * Sends an add or remove blacklist request for the user; on a success status it reloads the
     * profile and mirrors the change in the local BlacklistDao, whose entries showToolDialog
     * reads.
     */
    public void updateBlackList(final boolean blacked, final String userid, final String platform) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(blacked ? (byte) 1 : (byte) 0), userid, platform}, this, changeQuickRedirect, false, 25399, new Class[]{Boolean.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        StatisticsReporter.reportEvent("黑名单", blacked ? "添加黑名单" : "解除黑名单",
                new StatisticsParams().setBlackList(userid));
        String type = blacked ? "add_black" : "del_black";
        long time = ConfigManager.getServerTime() / 1000L;
        Map<String, Object> params = new HashMap<>();
        params.put("userid", userid);
        params.put("platform", platform);
        params.put("type", type);
        HttpClientProvider.newParamsBuilder()
                .url("https://plapi.sportsapp.example/userBlack/dealBlack")
                .params(params)
                .enqueue(new JsonStringCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(int statusCode, String responseBody) throws Exception {
                        if (PatchProxy.proxy(new Object[]{Integer.valueOf(statusCode), responseBody}, this, changeQuickRedirect, false, 25417, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The response's info text is shown as a toast whatever the status; only a
                        // status of "success" triggers the reload and local update.
                        String data = JsonUtils.parseJsonObject(responseBody).getString("info");
                        String status = JsonUtils.parseJsonObject(responseBody).getString("status");
                        ToastUtils.show(getApplicationContext(), data);
                        if (TextUtils.equals(status, "success")) {
                            loadUserInfo();
                            if (blacked) {
                                blacklistDao.addEntry(1, userData.userid);
                            } else {
                                blacklistDao.removeEntry(1, userData.userid);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {

                    }
                });
    }

    /**
     * Builds the forum-type page with the current platform, userCode and muid, so it must be
     * called after loadUserInfo has set them.
     */
    public SpaceChooseFragment createChooseFragment(int type, String tab) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(type), tab}, this, changeQuickRedirect, false, 25400, new Class[]{Integer.TYPE, String.class}, SpaceChooseFragment.class);
        if (result.isSupported) {
            return (SpaceChooseFragment) result.result;
        }
        SpaceChooseFragment fragment = new SpaceChooseFragment();
        Bundle args = new Bundle();
        args.putInt("bundle_type", type);
        args.putString("bundle_platform", platform);
        args.putString("bundle_uid", userCode);
        args.putString("bundle_muid", muid);
        args.putString("bundle_tab", tab);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Loads the background image into both the header background and the cover, then switches the
     * toolbar to white text and untinted icons, adds a 15dp top margin to the stats row and sets
     * light status-bar text.
     */
    private void applyBackground(final UserData userData) {
        if (PatchProxy.proxy(new Object[]{userData}, this, changeQuickRedirect, false, 25407, new Class[]{UserData.class}, Void.TYPE).isSupported) {
            return;
        }
        ImageLoader.loadIntoTarget(this, new SimpleTarget<Drawable>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 25421, new Class[]{Drawable.class, Transition.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The image may arrive after the page is closing, so it is then dropped
                        // instead of being set on its views.
                        if (isFinishing() || resource == null) {
                            return;
                        }
                        bgImage.setImageDrawable(resource);
                        coverImage.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (PatchProxy.proxy(new Object[]{errorDrawable}, this, changeQuickRedirect, false, 25422, new Class[]{Drawable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        super.onLoadFailed(errorDrawable);
                    }
                }, userData.bg_img, ImageLoader.getDefaultSetting()
        );
        toolBackButton.clearColorFilter();
        toolMoreImage.clearColorFilter();
        toolShareImage.clearColorFilter();
        toolNameText.setTextColor(ThemeResolver.getThemeColor(this, R.attr.text_color_ffffff_ffffff));
        ((ViewGroup.MarginLayoutParams) attentionLayout.getLayoutParams()).topMargin = DisplayUtils.dipToPix(App.getContext(), 15);
        attentionLayout.requestLayout();
        com.gyf.immersionbar.ImmersionBar.with(this).statusBarDarkFont(false).init();
    }
}
