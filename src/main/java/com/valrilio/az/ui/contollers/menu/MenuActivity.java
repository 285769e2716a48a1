/*
 * Runs the side-menu screen: a header that shows either a visitor login panel or the signed-in
 * user's profile, a grid of fixed menu entries, and server-driven discover channels below it.
 * onCreate finds the views and draws them from local data; each onStart re-checks login through
 * setLiftSwipeEnabled, refreshes the profile from the network and reloads the channels. A settings
 * listener, registered from onCreate to onDestroy, keeps the header, night-mode toggle and badges
 * in step with stored values. Clicks on menu entries and channel items report statistics, clear
 * red dots and bubbles in the found_red preferences, save visit order, and then open the target
 * screen.
 */
package com.valrilio.az.ui.contollers.menu;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.shizhefei.mvc.ListOnScrollNotificationHelper;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.db.dao.CacheDao;
import com.valrilio.az.biz.db.dao.OPRecordDao;
import com.valrilio.az.biz.db.tables.OPRecord;
import com.valrilio.az.biz.helper.LogoutHelper;
import com.valrilio.az.biz.net.MsgService;
import com.valrilio.az.biz.net.follower.UserInfoDataSource;
import com.valrilio.az.entries.BaseEntity;
import com.valrilio.az.entries.Statistics;
import com.valrilio.az.entries.VipData;
import com.valrilio.az.entries.config.BubbleTipBean;
import com.valrilio.az.entries.game.GameIndexEntity;
import com.valrilio.az.entries.guess.WechatInfoEntity;
import com.valrilio.az.entries.menu.FavoriteDTO;
import com.valrilio.az.entries.menu.FavoriteEntity;
import com.valrilio.az.entries.more.MoreItem;
import com.valrilio.az.entries.more.MoreJumpTextItem;
import com.valrilio.az.entries.more.MoreListInfo;
import com.valrilio.az.entries.space.UserData;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.AttentionCallback;
import com.valrilio.az.ui.contollers.common.FragmentProxyActivity;
import com.valrilio.az.ui.contollers.common.SwipeBackActivity;
import com.valrilio.az.ui.contollers.common.base.AppConstants;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.detail.view.DiscussIconLayout;
import com.valrilio.az.ui.contollers.guess2.AddWechatDailog;
import com.valrilio.az.ui.contollers.guess2.EpNoAdVipBannerView;
import com.valrilio.az.ui.contollers.guess2.GuessForecastActivity;
import com.valrilio.az.ui.contollers.guess2.GuessMainTypeFragment;
import com.valrilio.az.ui.contollers.guess2.GuessMemberActivity;
import com.valrilio.az.ui.contollers.guess2.GuessPayConfig;
import com.valrilio.az.ui.contollers.image.PictureActivity;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.contollers.menu.attention.AttentionActivity;
import com.valrilio.az.ui.contollers.menu.download.DownloadActivity;
import com.valrilio.az.ui.contollers.menu.favorite.FavoriteActivity;
import com.valrilio.az.ui.contollers.menu.feedback.FeedbackCenterActivity;
import com.valrilio.az.ui.contollers.menu.like.LikeSportsActivity;
import com.valrilio.az.ui.contollers.menu.setting.SettingActivity;
import com.valrilio.az.ui.contollers.pay.PayOrderActivity;
import com.valrilio.az.ui.contollers.search.SearchActivity;
import com.valrilio.az.ui.contollers.space.EditUserFragment;
import com.valrilio.az.ui.contollers.space.MessageCenterActivity;
import com.valrilio.az.ui.contollers.space.UserCenterActivity;
import com.valrilio.az.ui.contollers.space.avatar.UserAvatarLauncher;
import com.valrilio.az.ui.contollers.task.UserTaskFragment;
import com.valrilio.az.ui.contollers.wallet.ClickSource;
import com.valrilio.az.ui.contollers.wallet.WalletRechargeActivity;
import com.valrilio.az.ui.views.CenterTextView;
import com.valrilio.az.ui.views.FixGridView;
import com.valrilio.az.ui.views.LoadDialog;
import com.valrilio.az.ui.views.ObservableScrollView;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.UserVerifyLabelView;
import com.valrilio.az.ui.views.dialog.DialogCallbacks;
import com.valrilio.az.ui.views.dialog.TwoBtnDialog;
import com.valrilio.az.ui.views.guess.GuessVipImageView;
import com.valrilio.az.ui.views.guide.GuideView;
import com.valrilio.az.ui.views.image.CircleImageView;
import com.valrilio.az.ui.views.linear.LinearAdapter;
import com.valrilio.az.ui.views.linear.LinearHorizontalLayout;
import com.valrilio.app.utils.AppPackageUtils;
import com.valrilio.app.utils.AppThemeModeManager;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.EventTracker;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.WeChatLauncher;
import com.valrilio.az.utils.badgeview.MenuBadgeView;
import com.valrilio.az.utils.guide.GuideFactory;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.image.listener.ImageLoadCallback;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MenuActivity extends SwipeBackActivity implements View.OnClickListener, AttentionCallback {

    /**
     * Prefix for found_red preference keys that hold the bubble-tip version last seen for a
     * channel item. The full key is this prefix plus the item name, and a stored version equal to
     * tip.getVersion() keeps that item's bubble hidden.
     */
    public static final String TAG_BUBBLE_TIP = "bubble_tip_tag";

    /**
     * Request code that onRequestPermissionsResult checks; any other code goes straight to the
     * superclass.
     */
    private static final int REQUEST_STORAGE_PERMISSION = 99;
    /**
     * Intent extra naming the page that opened this screen. When it is present, entry and exit are
     * reported with it; openLikeSports passes the same key on to the next screen.
     */
    public static final String EXTRA_FROM = "extra_from";
    private static final String PUBLISH_RED_CODE = "publish_red_code";

    /**
     * One reusable runnable for the interest-entry guide. scheduleGuide sets its target before
     * posting it, and onDestroy removes it from the handler.
     */
    private GuideRunnable guideRunnable = new GuideRunnable();
    private View headerBg;
    /**
     * The found_red preferences. They hold a notify code per item under the item name and a bubble
     * version under TAG_BUBBLE_TIP plus the name; the discover adapters read both to decide red
     * dots and bubbles.
     */
    private SharedPreferences foundPrefs;
    /**
     * One editor shared by every discover click handler. Each handler commits its own puts before
     * it refreshes the badge.
     */
    private SharedPreferences.Editor foundPrefsEditor;

    /**
     * Shows the live-menu guide over the grid row whose tag equals target. MenuAdapter tags each
     * row view with its MenuHolder and passes that same holder to scheduleGuide, so
     * findViewWithTag finds the row.
     */
    public class GuideRunnable implements Runnable {
        private Object target;

        private GuideRunnable() {
        }

        public void setTarget(Object target) {
            this.target = target;
        }

        @Override
        public void run() {
            View rootView = menuGrid.findViewWithTag(target);
            // target is cleared right after the lookup, so a later post without a new target finds
            // nothing and returns.
            target = null;
            // A missing or hidden row skips the guide. guideScheduled stays true, so the guide is
            // not tried again while this activity lives.
            if (rootView == null || rootView.getVisibility() != View.VISIBLE) {
                return;
            }
            GuideView guideView = GuideFactory.liveMenuGuide(MenuActivity.this, rootView);
            if (guideView != null) {
                guideView.show(MenuActivity.this);
            }
        }
    }

    private MenuAdapter menuAdapter;
    private CheckedTextView themeToggle;
    private GridView menuGrid;
    private ImageView settingButton;
    private View headerBottom;
    private View backButton;
    /**
     * Last discover-channel request. loadDiscoverChannels cancels it before starting a new one,
     * and onDestroy cancels it too.
     */
    private Call httpCall;

    private View visitorView;
    private CircleImageView userLogo;
    private TextView userNameText;
    private ImageView cameraMask;
    private ImageView genderIcon;
    private TextView descText;
    private TextView levelText;
    private TextView commentCountText;
    private TextView commentTitleText;
    private TextView goldCountText;
    private TextView goldTitleText;
    private TextView signButton;
    private UserVerifyLabelView userVerifyLabel;
    private GuessVipImageView vipImage;
    private LinearLayout userLayout;
    private DiscussIconLayout userIconsLayout;
    private ImageView noticeFlag;

    private TwoBtnDialog themeDialog;

    private View userHeaderView;
    private ViewStub visitorStub;
    private ViewStub userStub;

    private View teamLayout;

    private View teamColorBg;
    private ImageView teamLogo;

    private RecyclerView recyclerView;
    private ColumnAdapter columnAdapter;

    private View loadFailView;

    private ObservableScrollView scrollView;

    private View infoLayout;

    private EpNoAdVipBannerView noAdBanner;

    private String fromPage;
    private long enterTime;

    // DAO -----
    private CacheDao favoriteCacheDao;

    /**
     * Latest full profile. loadCachedUser sets it from the cache and fetchUserRemote from the
     * network; the settings listener clears it when the stored user name changes. Header and
     * team-theme code read it and treat null as no profile.
     */
    private UserData userData;

    /**
     * Profile refresh task. fetchUserRemote cancels a running one before replacing it, so only the
     * newest result is bound.
     */
    private AsyncTask<Void, Void, UserData> userInfoTask;

    /**
     * Uploads favourites saved on the device once the user is logged in, then opens the favourites
     * screen. Records are split by content type 0, 1 and 2 into three uploads, and each group the
     * server accepts is deleted locally through publishProgress. The loading dialog covers the
     * whole run, and the result is true only if every non-empty group succeeded.
     */
    public static final class FavoriteSyncTask extends AsyncTask<List<OPRecord>, List<OPRecord>, Boolean> {

        private Activity activity;

        private LoadDialog loadDialog;

        public FavoriteSyncTask(Activity activity) {
            this.activity = activity;
            loadDialog = new LoadDialog(activity, false);
            loadDialog.setLoadingText("同步信息中...");
        }


        @Override
        public void onPreExecute() {
            loadDialog.show();
        }

        @Override
        public void onPostExecute(Boolean aBoolean) {
            loadDialog.dismiss();
            this.loadDialog = null;
            // On success the favourites screen opens. On failure a toast shows, and records from
            // groups that failed stay stored, so the next tap on the collection entry sends them
            // again.
            if (aBoolean) {
                FavoriteActivity.start(activity, "左侧菜单");
            } else {
                ToastUtils.show(activity, "同步失败,请稍后再试~");
            }
        }

        @Override
        public Boolean doInBackground(List<OPRecord>... params) {
            if (null == params || 0 == params.length) {
                return null;
            }
            List<OPRecord> records = null;
            List<OPRecord> videoRecords = null;
            List<OPRecord> newRecords = null;
            // A record whose content type is not 0, 1 or 2 joins no group, so it is neither
            // uploaded nor deleted.
            for (OPRecord record : params[0]) {
                if (record.getContentType() == 0) {// 赛事收藏
                    if (null == records) {
                        records = new ArrayList<>();
                    }
                    records.add(record);
                }
                if (record.getContentType() == 1) {// 视频收藏
                    if (null == videoRecords) {
                        videoRecords = new ArrayList<>();
                    }
                    videoRecords.add(record);
                }
                if (record.getContentType() == 2) {// 新闻收藏
                    if (null == newRecords) {
                        newRecords = new ArrayList<>();
                    }
                    newRecords.add(record);
                }
            }
            // Starts true, so a run with no records in any group counts as success; each attempted
            // group ANDs in its own result. Example: saishi succeeds and video fails, so true &
            // true & false gives false, while the saishi records are still deleted.
            boolean sucess = true;
            Gson gson = new Gson();
            if (records != null && !records.isEmpty()) {
                boolean sagaSuccess = syncRecords(gson, "saishi", records);
                if (sagaSuccess) {
                    // Deletion is handed to onProgressUpdate and happens only for the group the
                    // server accepted.
                    publishProgress(records);
                }
                sucess &= sagaSuccess;
            }
            if (videoRecords != null && !videoRecords.isEmpty()) {
                boolean videoSuccess = syncRecords(gson, "video", videoRecords);
                if (videoSuccess) {
                    publishProgress(videoRecords);
                }
                sucess &= videoSuccess;
            }
            if (newRecords != null && !newRecords.isEmpty()) {
                boolean newSuccess = syncRecords(gson, "news", newRecords);
                if (newSuccess) {
                    publishProgress(newRecords);
                }
                sucess &= newSuccess;
            }
            return sucess;
        }

        @Override
        public void onProgressUpdate(List<OPRecord>... values) {
            if (null == values) {
                return;
            }
            // Each published list is removed from the local record store, so favourites already
            // uploaded are not sent again.
            OPRecordDao recordDao = new OPRecordDao(activity);
            for (List<OPRecord> records : values) {
                recordDao.deleteRecords((Collection) records);
            }
        }

        /**
         * Wraps each record's URL and title in a FavoriteEntity, posts them as a JSON array in the
         * list field with the group name as type, and returns the server's success flag. A network
         * error, an unparsable body or a null DTO all end in the catch and count as failure.
         */
        private boolean syncRecords(Gson gson, String type, List<OPRecord> opRecords) {
            List<FavoriteEntity> entities = new ArrayList<>();
            for (OPRecord record : opRecords) {
                entities.add(new FavoriteEntity(record.getContentUrl(), record.getTitle()));
            }
            try {
                final Response response = HttpClientProvider.newFormRequest()
                        .url("https://favorites.sports-app.example/favorites/update")
                        .addParam("type", type)
                        .addParam("list", gson.toJson(entities))
                        .build()
                        .execute();
                FavoriteDTO favoriteDTO = new Gson().fromJson(response.body().string(), new TypeToken<FavoriteDTO>() {
                }.getType());
                return favoriteDTO.isSuccess();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        /**
         * Cancelling only closes the dialog. Records already deleted for accepted groups stay
         * deleted.
         */
        @Override
        public void onCancelled(Boolean boolean1) {
            loadDialog.dismiss();
            this.loadDialog = null;
        }
    }


    /**
     * Kept so onDestroy can cancel a sync that is still running.
     */
    private FavoriteSyncTask favoriteSyncTask;

    /**
     * Reacts to settings written while this screen is registered. A night-mode change updates the
     * toggle and reports the choice; red-tip and unread-count keys redraw the grid; a new user
     * name drops the profile and re-runs the login check; a new avatar URL rebinds the header if
     * it differs from the loaded profile.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener prefChangeListener
            = new SharedPreferences.OnSharedPreferenceChangeListener() {

        @Override
        public void onSharedPreferenceChanged(SharedPreferences pref, String key) {
            if ("setting_boolean_nightmode_value".equals(key)) {
                boolean isChecked = LocalStorageProvider.settingsStorage().get(key, false);
                setThemeToggleState(isChecked);
                if (isChecked) {
                    EventTracker.onEventValue(getApplicationContext(), "setting_click_night", "夜间模式");
                } else {
                    EventTracker.onEventValue(getApplicationContext(), "setting_click_night", "白天模式");
                }
            } else if ("app_boolean_red_tip".equals(key)) {
                menuAdapter.notifyDataSetChanged();
            } else if ("account_String_userName".equals(key)) {
                // userData is cleared first so the previous account's profile is not drawn while
                // refreshLoginState fetches the new one.
                userData = null;
                refreshLoginState();
            } else if ("account_String_oauthed_pic".equals(key)) {
                String logo = LocalStorageProvider.settingsStorage().get("account_String_oauthed_pic", "");
                // The comparison skips a rebind when the URL already matches, as it does right
                // after fetchUserRemote stores the URL it just loaded, since userData is assigned
                // before that write.
                if (userData != null && !TextUtils.equals(userData.logo, logo)) {
                    userData.logo = logo;
                    showUserData(userData);
                }
            } else if ("app_unread_msg_count_txt".equals(key)) {
                menuAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Turns the tapped entry's title into a number, then dispatches on that number. A title with
     * no case becomes -1; it opens nothing but is still reported by the click statistic at the
     * end.
     */
    private AdapterView.OnItemClickListener menuItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
            final MenuAdapter.Menu menu = menuAdapter.getItem(position);
            int subType = -1;
            switch (menu.mTitle) {
                case MenuAdapter.TITLE_MESSAGE:// 消息
                    subType = 0;
                    break;
                case MenuAdapter.TITLE_COLLECTION://收藏
                    subType = 1;
                    break;
                case MenuAdapter.TITLE_FOLLOW://"关注":
                    subType = 2;
                    break;
                case MenuAdapter.TITLE_DOWNLOAD://下载
                    subType = 3;
                    break;
                case MenuAdapter.TITLE_HISTORY://"历史":
                    subType = 4;
                    break;
                case MenuAdapter.TITLE_RECHARGE://"充值":
                    subType = 5;
                    break;
                case MenuAdapter.TITLE_RESERVE://预约
                    subType = 6;
                    break;
                case MenuAdapter.TITLE_WALLET://钱包
                    subType = 7;
                    break;
                case MenuAdapter.TITLE_INTEREST://"兴趣":
                    subType = 8;
                    break;
                case MenuAdapter.TITLE_VIP://"会员":
                    subType = 9;
                    break;
                case MenuAdapter.TITLE_FEEDBACK://反馈
                    subType = 10;
                    break;
                case MenuAdapter.TITLE_VIP_SERVICE:// 专属客服
                    subType = 11;
                    break;
                case MenuAdapter.TITLE_DATA_PREDICT:
                    subType = 12;
                    break;
                default:
                    subType = -1;
                    break;
            }
            switch (subType) {
                case 0://消息
                    EventTracker.onEvent(getApplicationContext(), "click_menu_message");
                    MessageCenterActivity.open(MenuActivity.this, "左侧菜单");
                    // Only hides the count view on this row. The stored unread text is not cleared
                    // here, so the next getView shows it again while it is set.
                    menuAdapter.hideMessageCount(view);
                    break;
                case 1://收藏
                    // Favourites stored on the device are checked first. If there are any, a
                    // logged-out user is told they will sync after login and then sent to login,
                    // and a logged-in user gets FavoriteSyncTask, which opens favourites only
                    // after a good upload. With none, the user goes to login or straight to
                    // favourites.
                    List<OPRecord> records = new OPRecordDao(getApplicationContext()).getRecords(0);
                    if (records != null && !records.isEmpty()) {
                        if (!ConfigManager.isLogin()) {
                            new AlertDialog.Builder(MenuActivity.this)
                                    .setTitle("收藏同步")
                                    .setMessage("以前收藏的内容将在登录后同步")
                                    .setPositiveButton("知道了",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    AccountDialogActivity.open(MenuActivity.this,
                                                            "左侧菜单收藏");
                                                }
                                            }).create().show();
                        } else {
                            favoriteSyncTask = new FavoriteSyncTask(MenuActivity.this);
                            favoriteSyncTask.execute(records);
                        }
                    } else if (!ConfigManager.isLogin()) {
                        AccountDialogActivity.open(MenuActivity.this, "左侧菜单收藏");
                    } else {
                        FavoriteActivity.start(MenuActivity.this, "左侧菜单");
                    }
                    EventTracker.onEvent(getApplicationContext(), "click_menu_favorite");
                    break;

                case 2:// "关注":
                    AttentionActivity.start(getApplicationContext(), AttentionActivity.TAB_QIUDUI, "侧边栏");
                    EventTracker.onEvent(getApplicationContext(), "click_menu_attention");
                    break;
                case 3:// 下载
                    MsgService.getInstance(getApplicationContext()).clearDownloadMsg();
                    startActivity(new Intent(getApplicationContext(), DownloadActivity.class));
                    EventTracker.onEvent(getApplicationContext(), "click_menu_download");
                    break;

                case 4://"历史":
                    OpActivity.start(getApplicationContext(), 1, "我的历史", "");
                    EventTracker.onEvent(getApplicationContext(), "click_menu_history");
                    break;
                case 5:// 充值
                    Intent payIntent = new Intent(getApplicationContext(), PayOrderActivity.class);
                    startActivity(payIntent);
                    EventTracker.onEvent(getApplicationContext(), "click_menu_recharge");
                    break;

                case 6:// 预约
                    OpActivity.start(getApplicationContext(), 2, "我的预约", "设置时间:");
                    EventTracker.onEvent(getApplicationContext(), "click_menu_clock");
                    break;

                case 7:// 钱包
                    final Intent intent = new Intent(getApplicationContext(), WalletRechargeActivity.class);
                    intent.putExtra("click_source", ClickSource.WALLET.getValue());
                    intent.putExtra("from", "左侧菜单");
                    startActivity(intent);
                    EventTracker.onEvent(getApplicationContext(), "click_menu_wallet");
                    break;

                case 8:// 兴趣
                    openLikeSports();
                    break;

                case 9:// 会员
                    GuessMemberActivity.open(MenuActivity.this, "ep", "左侧菜单");
                    break;
                case 10://反馈
                    FeedbackCenterActivity.open(MenuActivity.this, "左侧菜单");
                    EventTracker.onEvent(getApplicationContext(), "click_menu_feedback");
                    break;
                case 11:// 专属客服
                    // setUserMenus sets customerService only when the profile has a WeChat number,
                    // and only then lists this entry, so the data is there whenever the entry is
                    // shown.
                    if (menuAdapter != null && menuAdapter.customerService != null) {
                        // isPop selects the in-app dialog. Otherwise WeChat is launched, and only
                        // when the launch returns true is the number copied and the toast shown.
                        if (menuAdapter.customerService.isPop()) {
                            WechatInfoEntity weChat = menuAdapter.customerService;
                            new AddWechatDailog(MenuActivity.this, weChat, "左侧菜单").show();
                        } else if (WeChatLauncher.launchWeChat(MenuActivity.this, menuAdapter.customerService.wechat_no)) {
                            ScreenUtils2.copyToClipboard(MenuActivity.this, menuAdapter.customerService.wechat_no);
                            ToastUtils.show(MenuActivity.this, "复制成功，正在跳转微信");
                        } else {
                            ToastUtils.show(MenuActivity.this, "请先安装微信");
                        }
                    }
                    break;
                case 12:// 数据预测
                    GuessForecastActivity.open(MenuActivity.this, "左侧菜单");
                    break;
                default:
                    break;
            }
            // Runs after every branch, including -1, with the entry's title as the reported name.
            StatisticsReporter.reportClick("左侧菜单", "点击功能", new StatisticsParams(menu.mTitle, true));
        }
    };

    private String getPageName() {
        return "左侧菜单";
    }

    private void resetBadges() {
    }

    public Handler handler = new Handler();
    private Runnable pendingRunnable;
    private boolean guideScheduled;

    /**
     * Builds the screen in a fixed order. MenuAdapter is created before showUserView or
     * showVisitorView because both fill it, and the settings listener is registered before the
     * first header draw so later writes are seen. Only local data is drawn here; the network
     * refresh waits for onStart.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_menu);
        // Status-bar text is dark only in day mode; updateHeaderIcons replaces this whenever the
        // header style changes.
        ImmersionBar.with(this).statusBarColor(android.R.color.transparent).fitsSystemWindows(true).statusBarDarkFont(!LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", false)).init();
        foundPrefs = getSharedPreferences("found_red", MODE_PRIVATE);
        foundPrefsEditor = foundPrefs.edit();
        if (getIntent() != null) {
            fromPage = getIntent().getStringExtra(EXTRA_FROM);
        }
        View header = findViewById(R.id.rl_header);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) header.getLayoutParams();
        // The header sits below the status bar and at least 31dp down. Example at density 3: a
        // 24dp bar is 72px and 31dp is 93px, so the top margin is 93px.
        int statusBarHeight = ScreenUtils2.getStatusBarHeight(this);
        int defaultStatusBarHeight = ScreenUtils2.dpToPx(this, 31);
        lp.topMargin = Math.max(statusBarHeight, defaultStatusBarHeight);
        header.setLayoutParams(lp);
        headerBg = findViewById(R.id.header_bg);
        scrollView = findViewById(R.id.scroll_view);
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    ListOnScrollNotificationHelper.onListScroll(view);
                }
                return false;
            }
        });
        scrollView.setOnScollChangedListener(new ObservableScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged2(ObservableScrollView scrollView, int l, int t, int oldl, int oldt) {
                // The header background fades in as the page scrolls: fraction = scroll offset /
                // header height. Example: height 300px and t = 150 give 0.5, where the icons
                // switch to the normal theme; below 0.5 the team-theme icons stay while a team
                // theme applies.
                float progress = t * 1.0f / headerBg.getHeight();
                headerBg.setAlpha(progress);
                if (progress >= 0.5) {
                    updateHeaderIcons(false);
                } else {
                    updateHeaderIcons(isTeamThemeAvailable());
                }
            }
        });

        visitorStub = findViewById(R.id.stub_visitor_login);
        userStub = findViewById(R.id.stub_user);
        headerBottom = findViewById(R.id.menu_header_bottom);

        teamLayout = findViewById(R.id.layout_main_team);
        teamColorBg = findViewById(R.id.bg_main_team_color);
        teamLogo = findViewById(R.id.iv_main_team_logo);
        // The team logo is drawn at 30% opacity behind the header.
        teamLogo.setAlpha(0.3f);

        infoLayout = findViewById(R.id.layout_info);

        noAdBanner = findViewById(R.id.fl_no_ad_banner);

        menuGrid = findViewById(R.id.fgv_menu);
        themeToggle = (CenterTextView) findViewById(R.id.ctv_theme);
        loadFailView = findViewById(R.id.ly_load_fail);
        ((TextView) loadFailView.findViewById(R.id.load_fail_hint_textView)).setText(getString(R.string.load_error));
        ((Button) loadFailView.findViewById(R.id.load_fail_retry_button)).setText("刷新重试");

        // The retry button goes through onClick to loadDiscoverChannels.
        loadFailView.findViewById(R.id.load_fail_retry_button).setOnClickListener(this);
        themeToggle.setOnClickListener(this);
        favoriteCacheDao = new CacheDao(this);
        settingButton = findViewById(R.id.iv_setting);
        settingButton.setOnClickListener(this);
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        menuAdapter = new MenuAdapter(this);
        menuGrid.setAdapter(menuAdapter);
        menuGrid.setOnItemClickListener(menuItemClickListener);

        recyclerView = findViewById(R.id.mRecyclerView);
        // Vertical scrolling is switched off in the channel list, so the outer
        // ObservableScrollView does all the scrolling.
        recyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        columnAdapter = new ColumnAdapter(this, foundPrefs);
        recyclerView.setAdapter(columnAdapter);

        LocalStorageProvider.settingsStorage().register(prefChangeListener);

        // Login state comes from ConfigManager. The cached profile is loaded only after
        // showUserView has inflated the header, since bindUserData stops early without it.
        if (ConfigManager.isLogin()) {
            showUserView();
            loadCachedUser();
        } else {
            showVisitorView();
        }


        boolean isNightMode = LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", false);
        setThemeToggleState(isNightMode);

        // enterTime is set only when a source page was passed. That is also the only case in which
        // finish reports an exit duration.
        if (!TextUtils.isEmpty(fromPage)) {
            enterTime = System.currentTimeMillis();
            StatisticsReporter.reportPage("左侧菜单", "进入页面", new StatisticsParams(null, fromPage, null));
        }
    }

    /**
     * Shows the profile cached by fetchUserRemote, but only when its username equals the stored
     * account name, so a cache left by another account is ignored. A null or malformed cache
     * leaves the header as it is; a profile already in userData is just bound again.
     */
    private void loadCachedUser() {
        if (userData == null) {
            try {
                String cache = favoriteCacheDao.getCache("key_member_info_json");
                UserData userData = new Gson().fromJson(cache, UserData.class);
                String name = LocalStorageProvider.settingsStorage().get("account_String_userName", "");
                if (userData == null || !TextUtils.equals(name, userData.username)) {
                    return;
                }
                this.userData = userData;
                showUserData(userData);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        } else {
            showUserData(userData);
        }
    }

    /**
     * The toggle holds the inverse of night mode, and a CheckedTextView does not flip on click, so
     * its checked value is already the mode to switch to. Example: in day mode the toggle is
     * checked, so a click applies NIGHT. When the app follows the system theme, a confirm dialog
     * comes first, and the left button changes nothing.
     */
    private void onThemeToggleClick() {
        EventTracker.onEvent(getApplicationContext(), "click_menu_nightmode");
        StatisticsReporter.reportClick("左侧菜单", "点击功能", new StatisticsParams("夜间模式", true));
        boolean isChecked = themeToggle.isChecked();
        if (AppThemeModeManager.getInstance().isFollowSystem()) {
            themeDialog = new TwoBtnDialog.Builder(this)
                    .setContent(getString(R.string.change_theme_content))
                    .setCancelText(getString(R.string.cancle))
                    .setCancelTextColor(ThemeResolver.getThemeColor(this, R.attr.text_color_999fac_73ffffff))
                    .setConfirmText(getString(R.string.sure))
                    .setClickListener(new DialogCallbacks.DualButtonCallback() {
                        @Override
                        public void onLeft() {
                            themeDialog.dismiss();
                        }

                        @Override
                        public void onRight() {
                            themeDialog.dismiss();
                            applyThemeMode(isChecked);
                        }
                    })
                    .setCancelable4(false)
                    .build();
            themeDialog.show();
        } else {
            applyThemeMode(isChecked);
        }
    }

    /**
     * Restyles the header for the team theme (white text, a 1dp avatar border in the team colour,
     * white drawable variants) or the normal theme (theme-attribute colours). Top-bar icons use
     * the team style only while the header background is under half opaque, matching the scroll
     * listener. Text styling needs both the inflated user header and a profile.
     */
    private void refreshHeaderStyle() {
        boolean isTeam = isTeamThemeAvailable();

        updateHeaderIcons(isTeam && headerBg.getAlpha() < 0.5F);

        if (userHeaderView == null || userData == null) {
            return;
        }

        if (isTeam) {
            userLogo.setBorderWidth(ScreenUtils2.dpToPx(this, 1.0F));
            try {
                // Color.parseColor throws on a bad colour string; the border then keeps its
                // earlier colour, though the 1dp width is already set.
                int borderColor = Color.parseColor(userData.home_team.color);
                userLogo.setBorderColor(borderColor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            userLogo.setBorderWidth(0);
        }

        // VIP users keep the VIP name colour in both themes. Other users get white on the team
        // header or the normal attribute colour.
        userNameText.setTextColor(isTeam ? (isVip(userData.vip) ? ThemeResolver.getThemeColor(this, R.attr.attr_color_b78c47_7d6134) : getColorRes(R.color.color_ffffff)) : ThemeResolver.getThemeColor(this, isVip(userData.vip) ? R.attr.attr_color_b78c47_7d6134 : R.attr.text_color_333333_d9ffffff));
        descText.setTextColor(isTeam ? getColorRes(R.color.color_73ffffff) : getThemeColor(R.attr.text_color_999fac_73ffffff));
        levelText.setBackgroundResource(isTeam ? R.drawable.bg_menu_user_level_2 : getThemeAttrRes(R.attr.bg_menu_user_level));
        levelText.setTextColor(isTeam ? getColorRes(R.color.color_73ffffff) : getThemeColor(R.attr.text_color_999fac_73ffffff));
        signButton.setBackgroundResource(isTeam ? R.drawable.btn_userlevel_signin_selector_2 : getThemeAttrRes(R.attr.btn_userlevel_signin));
        signButton.setTextColor(isTeam ? getColorRes(R.color.color_ffffff) : getThemeColor(R.attr.primary_color_f44236_ac3830));
        // The team variant is a plain drawable id and the normal one a theme attribute, so !isTeam
        // tells getBoundedDrawable how to resolve each.
        int signDrawableId = isTeam ? R.drawable.menu_ic_sign_nor_white : R.attr.menu_ic_signin_nor;
        signButton.setCompoundDrawables(getBoundedDrawable(signDrawableId, !isTeam), null, null, null);
        commentCountText.setTextColor(isTeam ? getColorRes(R.color.color_ffffff) : getThemeColor(R.attr.text_color_333333_d9ffffff));
        commentTitleText.setTextColor(isTeam ? getColorRes(R.color.color_73ffffff) : getThemeColor(R.attr.text_color_999fac_73ffffff));
        goldCountText.setTextColor(isTeam ? getColorRes(R.color.color_ffffff) : getThemeColor(R.attr.text_color_333333_d9ffffff));
        goldTitleText.setTextColor(isTeam ? getColorRes(R.color.color_73ffffff) : getThemeColor(R.attr.text_color_999fac_73ffffff));

    }

    private int getColorRes(int color) {
        return getResources().getColor(color);
    }

    private int getThemeColor(int attrId) {
        return ThemeResolver.getThemeColor(this, attrId);
    }

    private int getThemeAttrRes(int attrId) {
        return ThemeResolver.getThemeResourceId(this, attrId);
    }

    /**
     * Saves the chosen mode, then starts a fresh copy of this screen and finishes the current one,
     * so every view is inflated again under the new theme.
     */
    private void applyThemeMode(boolean isChecked) {
        AppThemeModeManager.Model model;
        if (isChecked) {
            model = AppThemeModeManager.Model.NIGHT;
        } else {
            model = AppThemeModeManager.Model.LIGHT;
        }
        AppThemeModeManager.getInstance().setMode(model);
        startActivity(new Intent(this, MenuActivity.class));
        finish();
    }

    /**
     * Checked means day mode is active: the toggle is the inverse of the night-mode flag.
     */
    private void setThemeToggleState(boolean isNightMode) {
        themeToggle.setChecked(!isNightMode);
    }

    /**
     * A profile flagged show_avatar_guide opens the profile editor straight into avatar editing;
     * any other case, including no profile, opens the user centre. Both paths report the same
     * avatar click.
     */
    private void onAvatarClick() {
        EventTracker.onEvent(getApplicationContext(), "click_menu_account");
        if (userData != null && userData.show_avatar_guide) {
            Intent intent = new Intent(this, FragmentProxyActivity.class);
            intent.putExtra("intent_string_fragment_name", EditUserFragment.class.getName());
            intent.putExtra("intent_boolean_fragment_open_swipe", true);
            intent.putExtra("from", "左侧菜单");
            intent.putExtra("intent_edit_avatar", true);
            startActivity(intent);
            StatisticsReporter.reportClick("左侧菜单", "点击功能", new StatisticsParams("头像", true));
        } else {
            StatisticsReporter.reportClick("左侧菜单", "点击功能", new StatisticsParams("头像", true));
            Intent intent = new Intent(this, UserCenterActivity.class);
            intent.putExtra("from", "左侧菜单");
            startActivity(intent);
        }
    }

    /**
     * Undoes applyTeamColor. It hides the team layer, gives the header bottom, info block and
     * no-ad banner the theme background again, sets zero padding and a 128dp minimum height, then
     * restyles the text.
     */
    private void resetHeaderBackground() {
        teamLayout.setVisibility(View.GONE);

        headerBottom.setBackgroundColor(ThemeResolver.getThemeColor(this, R.attr.bg_color_f7f9fb_121212));


        infoLayout.setPadding(0, 0, 0, 0);
        infoLayout.setMinimumHeight(ScreenUtils2.dpToPx(this, 128));
        infoLayout.setBackgroundColor(ThemeResolver.getThemeColor(this, R.attr.bg_color_f7f9fb_121212));
        noAdBanner.setBackgroundColor(ThemeResolver.getThemeColor(this, R.attr.bg_color_f7f9fb_121212));
        refreshHeaderStyle();
    }

    /**
     * Inflates the visitor panel on first use only, since a ViewStub inflates once, and hides the
     * user header. It then refills the grid with the visitor entries, which never include the
     * customer-service entry.
     */
    private void showVisitorView() {
        if (visitorView == null) {
            visitorView = visitorStub.inflate();
        }
        visitorView.setVisibility(View.VISIBLE);
        visitorView.bringToFront();

        if (headerBottom != null) {
            headerBottom.setVisibility(View.GONE);
        }
        if (userHeaderView != null) {
            userHeaderView.setVisibility(View.GONE);
        }

        menuAdapter.setVisitorMenus();
    }

    /**
     * On the first call this inflates the user header, keeps its child views, sets click listeners
     * and shows the stored name and avatar until a full profile arrives. Every call then hides the
     * visitor panel and rebuilds the grid from the current userData, which may still be null.
     */
    private void showUserView() {
        if (userHeaderView == null) {
            userHeaderView = userStub.inflate();
            userLogo = userHeaderView.findViewById(R.id.civ_user_logo);
            cameraMask = userHeaderView.findViewById(R.id.iv_camera_mask);
            userVerifyLabel = userHeaderView.findViewById(R.id.iv_user_v);
            vipImage = userHeaderView.findViewById(R.id.iv_user_vip);
            noticeFlag = userHeaderView.findViewById(R.id.iv_notice_flag);
            userNameText = userHeaderView.findViewById(R.id.tv_user_name);
            genderIcon = userHeaderView.findViewById(R.id.iv_user_gender);
            descText = userHeaderView.findViewById(R.id.tv_desc);
            commentCountText = findViewById(R.id.tv_comment);
            commentTitleText = findViewById(R.id.tv_comment_title);
            goldCountText = findViewById(R.id.tv_gold);
            goldTitleText = findViewById(R.id.tv_gold_title);
            levelText = userHeaderView.findViewById(R.id.tv_user_level);
            userIconsLayout = userHeaderView.findViewById(R.id.ly_icons);
            signButton = userHeaderView.findViewById(R.id.btn_user_sign);
            userLayout = userHeaderView.findViewById(R.id.lly_user);
            // The name's cap is taken from this row's width, which a reply bound before the first
            // layout reads as 0; it is taken again whenever the row's width changes.
            userLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    if (right - left != oldRight - oldLeft) {
                        limitUserNameWidth();
                    }
                }
            });
            userLogo.setOnClickListener(this);
            userNameText.setOnClickListener(this);
            signButton.setOnClickListener(this);
            findViewById(R.id.ll_comment_container).setOnClickListener(this);
            findViewById(R.id.ll_gold_container).setOnClickListener(this);

            loadUserFromPrefs();
        }
        if (visitorView != null) {
            visitorView.setVisibility(View.GONE);
        }

        if (headerBottom != null) {
            headerBottom.setVisibility(View.VISIBLE);
        }
        userHeaderView.setVisibility(View.VISIBLE);
        userHeaderView.bringToFront();

        menuAdapter.setUserMenus(userData);
        menuAdapter.notifyDataSetChanged();

    }

    /**
     * A team theme needs a home team with both a logo and a colour; if either is empty, the normal
     * header is used.
     */
    private boolean isTeamThemeAvailable() {
        return userData != null && userData.home_team != null && !TextUtils.isEmpty(userData.home_team.logo) && !TextUtils.isEmpty(userData.home_team.color);
    }

    private void openLikeSports() {
        Intent intent = new Intent(getApplicationContext(), LikeSportsActivity.class);
        intent.putExtra(EXTRA_FROM, "左侧菜单");
        startActivity(intent);
        EventTracker.onEvent(getApplicationContext(), "click_menu_activity");
    }

    /**
     * Loads the discover channels. A request still in flight is cancelled first so an older reply
     * cannot overwrite a newer one. A non-empty reply replaces the columns. An empty reply or a
     * failure leaves columns already on screen visible and shows the retry view only when there
     * are none.
     */
    private void loadDiscoverChannels() {
        if (null != httpCall && !httpCall.isCanceled()) {
            httpCall.cancel();
        }
        // The server gets night_mode as 1 or 0, the platform name, and the app version code.
        boolean nightModel = LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", false);
        httpCall = HttpClientProvider.newCallBuilder()
                .url("https://found.sports-app.example/found/")
                .addParam("night_mode", nightModel ? "1" : "0")
                .addParam("dev", "android")
                .addParam("versioncode", AppConstants.VERSION_CODE + "")
                .enqueue(new GsonCallback<List<MoreListInfo>>() {
                    @Override
                    public void onSuccess(int statusCode, List<MoreListInfo> infos) throws Exception {
                        if (null != infos && infos.size() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            loadFailView.setVisibility(View.GONE);

                            columnAdapter.setColumns(infos);
                            columnAdapter.notifyDataSetChangedHF();
                        } else {
                            if (null != columnAdapter && columnAdapter.getItemCountHF() > 0) {
                                recyclerView.setVisibility(View.VISIBLE);
                                loadFailView.setVisibility(View.GONE);
                            } else {
                                recyclerView.setVisibility(View.GONE);
                                loadFailView.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        if (null != columnAdapter && columnAdapter.getItemCountHF() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            loadFailView.setVisibility(View.GONE);
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            loadFailView.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Builds a partial profile from the stored name and avatar URL and draws it without putting it
     * in userData. Team-theme checks therefore still see the previous profile or null.
     */
    private void loadUserFromPrefs() {
        String logo = LocalStorageProvider.settingsStorage().get("account_String_oauthed_pic", "");
        String name = LocalStorageProvider.settingsStorage().get("account_String_userName", "");
        UserData data = new UserData();
        data.username = name;
        data.logo = logo;
        showUserData(data);
    }

    /**
     * Switches the header to the team look. It shows the team layer, clears the plain backgrounds
     * so the team colour shows through, adds 40dp of top padding and raises the minimum height to
     * 168dp, then loads the logo and restyles the text.
     */
    private void applyTeamColor() {
        if (userData == null || userData.home_team == null) {
            return;
        }
        teamLayout.setVisibility(View.VISIBLE);
        headerBottom.setBackground(null);

        infoLayout.setPadding(0, ScreenUtils2.dpToPx(this, 40), 0, 0);
        infoLayout.setMinimumHeight(ScreenUtils2.dpToPx(this, 168));
        infoLayout.setBackground(null);
        noAdBanner.setBackground(null);

        try {
            // An unparsable colour is logged, and the team layer keeps its previous background.
            teamColorBg.setBackgroundColor(Color.parseColor(userData.home_team.color));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ImageLoader.loadImage(teamLogo, userData.home_team.logo);
        refreshHeaderStyle();
    }

    /**
     * Caps the name's width so the level badge, the VIP icon and a 2dp gap still fit in the row.
     * Example: row 1000px with no padding, level text 120px plus 20px padding each side, name
     * margins 0 and 10, level margins 10 and 0, visible VIP icon 51px (17dp at density 3) plus 6px
     * margins, gap 6px: 1000 - 120 - 40 - 10 - 10 - 57 - 6 = 757px.
     */
    private void limitUserNameWidth() {
        // If any of these is missing, the user header is not inflated and there is nothing to
        // measure.
        if (userNameText == null || levelText == null || userLayout == null || vipImage == null) {
            return;
        }
        LinearLayout.LayoutParams nameLP = (LinearLayout.LayoutParams) userNameText.getLayoutParams();
        LinearLayout.LayoutParams levelLP = (LinearLayout.LayoutParams) levelText.getLayoutParams();
        LinearLayout.LayoutParams vipLP = (LinearLayout.LayoutParams) vipImage.getLayoutParams();
        float levelTextWidth = levelText.getPaint().measureText(levelText.getText().toString());
        int vipImageWidth = 0;
        if (vipImage.getVisibility() == View.VISIBLE) {
            vipImageWidth = ScreenUtils2.dpToPx(this, 17) + vipLP.rightMargin + vipLP.leftMargin;
        }
        int width = userLayout.getWidth() - userLayout.getPaddingLeft() - userLayout.getPaddingRight() - (int) levelTextWidth - levelText.getPaddingLeft() - levelText.getPaddingRight() - nameLP.rightMargin - nameLP.leftMargin - levelLP.rightMargin - levelLP.leftMargin - vipImageWidth - ScreenUtils2.dpToPx(this, 2);
        // A negative result, on a row too narrow for the badges, becomes a cap of 0.
        width = Math.max(width, 0);
        userNameText.setMaxWidth(width);
    }

    /**
     * A configuration change can change the row's width. The 100ms delay lets the new layout
     * finish before the width is measured.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (userNameText == null) {
            return;
        }
        userNameText.postDelayed(new Runnable() {
            @Override
            public void run() {
                limitUserNameWidth();
            }
        }, 100);
    }

    /**
     * The exit report is sent after super.finish and only when the screen was opened with a source
     * page. Its duration starts at enterTime, which onCreate sets under the same condition.
     */
    @Override
    public void finish() {
        super.finish();
        if (!TextUtils.isEmpty(fromPage)) {
            String duration = StatisticsReporter.getDuration(enterTime, System.currentTimeMillis());
            StatisticsReporter.reportPage("左侧菜单", "退出页面", new StatisticsParams(null, fromPage, duration));
        }
    }

    /**
     * Stops everything this screen started: the settings listener, the sync task, the profile
     * task, the channel request and the guide post.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalStorageProvider.settingsStorage().unregister(prefChangeListener);
        if (null != favoriteSyncTask && !favoriteSyncTask.isCancelled() && favoriteSyncTask.getStatus() != AsyncTask.Status.FINISHED) {
            favoriteSyncTask.cancel(true);
        }
        if (userInfoTask != null && !userInfoTask.isCancelled() && userInfoTask.getStatus() != AsyncTask.Status.FINISHED) {
            userInfoTask.cancel(true);
        }
        if (httpCall != null && !httpCall.isCanceled()) {
            httpCall.cancel();
        }
        handler.removeCallbacks(guideRunnable);
        handler.removeCallbacks(pendingRunnable);
    }

    /**
     * Runs the same login check as onStart, but passes false on to fetchUserRemote.
     */
    public void refreshLoginState() {
        setLiftSwipeEnabled(false);
    }

    /**
     * Routes clicks from the top bar, toggle, user panel and retry button by view id. The whole
     * switch sits in a try with an empty catch, so an exception in any branch ends the click with
     * nothing shown.
     */
    @Override
    public void onClick(View v) {
        try {
            int id = v.getId();
            switch (id) {
                case R.id.iv_setting:
                    startActivity(new Intent(getApplicationContext(), SettingActivity.class));
                    EventTracker.onEvent(getApplicationContext(), "click_menu_setting");
                    StatisticsReporter.reportClick("左侧菜单", "点击功能", new StatisticsParams("设置", true));
                    break;
                case R.id.ctv_theme:
                    onThemeToggleClick();
                    break;
                case R.id.civ_user_logo:
                    onAvatarClick();
                    break;
                case R.id.tv_user_name:
                    EventTracker.onEvent(getApplicationContext(), "click_menu_account");
                    StatisticsReporter.reportClick("左侧菜单", "点击功能", new StatisticsParams("用户名", true));
                    Intent intent = new Intent(this, UserCenterActivity.class);
                    intent.putExtra("from", "左侧菜单");
                    startActivity(intent);
                    break;
                case R.id.ll_comment_container:
                    StatisticsReporter.reportClick("左侧菜单", "点击功能", new StatisticsParams("评论", true));
                    Intent pl = new Intent(this, UserCenterActivity.class);
                    pl.putExtra("intent_int_tabIndex", 1);
                    pl.putExtra("from", "左侧菜单");
                    startActivity(pl);
                    break;
                case R.id.ll_gold_container:
                    // The coin counter opens the wallet only for a logged-in user; otherwise the
                    // click does nothing.
                    if (ConfigManager.isLogin()) {
                        StatisticsReporter.reportClick("左侧菜单", "点击功能", new StatisticsParams("吧币", true));
                        EventTracker.onEvent(getApplicationContext(), "click_menu_coin");
                        final Intent walletIntent = new Intent(getApplicationContext(), WalletRechargeActivity.class);
                        walletIntent.putExtra("click_source", ClickSource.WALLET.getValue());
                        walletIntent.putExtra("from", "左侧菜单");
                        startActivity(walletIntent);
                    }
                    break;
                case R.id.btn_user_sign:
                    Intent signIntent = new Intent(getApplicationContext(), FragmentProxyActivity.class);
                    signIntent.putExtra("intent_string_fragment_name", UserTaskFragment.class.getName());
                    signIntent.putExtra("intent_string_fragment_title", "任务");
                    signIntent.putExtra("intent_boolean_fragment_open_swipe", true);
                    // The tag is the profile last bound in bindUserData. Before any bind it is
                    // unset, and the task screen then opens without sign-in extras or a click
                    // report.
                    if (signButton.getTag() instanceof UserData) {
                        UserData signData = (UserData) signButton.getTag();
                        // Sign-in extras are added only when sign_msg equals this literal, the
                        // same test bindUserData uses to choose the button text.
                        if ("签到".equals(signData.sign_msg)) {
                            signIntent.putExtra("intent_int_sign_msg", signData.sign_msg);
                            signIntent.putExtra("intent_int_sign_status", signData.sign_status);
                            signIntent.putExtra("intent_int_sign_type", signData.sign_type);
                        }
                        StatisticsReporter.reportClick("左侧菜单", "点击功能", new StatisticsParams("签到".equals(signData.sign_msg) ? "签到" : "任务中心", true));
                    }
                    startActivity(signIntent);
                    break;
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.load_fail_retry_button:
                    loadDiscoverChannels();
                    break;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Keeps a most-recent-first list of item keys as JSON under key. Blank entries and any earlier
     * copy of newId are dropped, then newId goes to the front. Example: stored [a, b, c] with
     * newId b becomes [a, c] and then [b, a, c]. sortItems reads the same key to order the
     * channel.
     */
    public void saveVisitOrder(String key, String newId) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(newId)) {
            return;
        }
        List<String> idList = (List<String>) GsonUtils.fromJson(LocalStorageProvider.settingsStorage().get(key, "[]"), new TypeToken<List<String>>() {
        }.getType());
        int size = idList.size();
        // Walking backwards keeps the indexes valid while items are removed.
        for (int i = size - 1; i >= 0; i--) {
            String id = idList.get(i);
            if (TextUtils.isEmpty(id) || TextUtils.equals(id, newId)) {
                idList.remove(i);
            }
        }
        idList.add(0, newId);
        LocalStorageProvider.settingsStorage().putAndCommit(key, GsonUtils.toJson(idList));
    }

    /**
     * Posts the interest-entry guide at most once per activity, and not at all when
     * guide_live_menu_v2 is already true in settings. getView calls this while it is still
     * building the row, so posting puts off the lookup until that pass is done.
     */
    private void scheduleGuide(Object target) {
        if (this.guideScheduled) {
            return;
        }
        if (LocalStorageProvider.settingsStorage().get("guide_live_menu_v2", false)) {
            return;
        }
        this.guideScheduled = true;
        guideRunnable.setTarget(target);
        // Removing first leaves at most one post of the shared runnable pending.
        handler.removeCallbacks(guideRunnable);
        handler.post(guideRunnable);
    }

    private void showUserData(UserData userData) {
        bindUserData(userData, false);
    }

    /**
     * Fills the user header from a profile; null does nothing. The no-ad banner is set up first
     * because it lives in the main layout and shows for visitors too. Everything after needs the
     * inflated user header. The team or normal background is applied last because
     * refreshHeaderStyle then overrides the text colours set above.
     */
    private void bindUserData(UserData userData, boolean fetchRemote) {
        if (userData == null) {
            return;
        }
        noAdBanner.setUp(userData.vip != null ? userData.vip.menu_banner : null, "侧边栏卡片", 15, 15, true);
        if (userHeaderView == null) {
            return;
        }

        loadLogo(userData.logo);

        if (cameraMask != null) {
            cameraMask.setVisibility(userData.show_avatar_guide ? View.VISIBLE : View.GONE);
        }
        userNameText.setText(userData.username);
        userNameText.setTextColor(ThemeResolver.getThemeColor(this, isVip(userData.vip) ? R.attr.attr_color_b78c47_7d6134 : R.attr.text_color_333333_d9ffffff));
        userVerifyLabel.setType(userData.u_verified, userData.auth_type);
        vipImage.setData(userData.vip, "侧边栏会员标识");

        // Rebuilds the grid entries so the customer-service entry follows this profile.
        menuAdapter.updateUser(userData);

        descText.setText(userData.regdays);
        if (!TextUtils.isEmpty(userData.gender)) {
            int res = TextUtils.equals("女", userData.gender) ? R.attr.ic_female : R.attr.ic_male;
            Drawable genderDrawable = ThemeResolver.getThemeDrawableOrNull(this, res);
            genderIcon.setImageDrawable(genderDrawable);
        } else {
            genderIcon.setImageDrawable(null);
        }
        commentCountText.setText(userData.pl_posts_num);
        goldCountText.setText(userData.guess_fund);
        // The level text gets a space on each side. INVISIBLE rather than GONE keeps its space in
        // the row.
        if (userData.isLevel()) {
            levelText.setVisibility(View.VISIBLE);
            StringBuffer levelValue = new StringBuffer(" Lv.").append(userData.level).append(" ");
            levelText.setText(levelValue.toString());
        } else {
            levelText.setVisibility(View.INVISIBLE);
        }
        if ("签到".equals(userData.sign_msg)) {
            signButton.setText("签到");
            signButton.setSelected(false);
        } else {
            signButton.setText("任务");
            signButton.setSelected(true);
        }
        userIconsLayout.setIconWidth(ScreenUtils2.dpToPx(this, 17));
        userIconsLayout.setData(userData.user_icon);
        // A tip_flag of 0 hides the notice flag; any other value shows it.
        noticeFlag.setVisibility(userData.tip_flag == 0 ? View.GONE : View.VISIBLE);
        // Kept on the button so onClick can read the sign state for the task screen.
        signButton.setTag(userData);
        menuAdapter.notifyDataSetChanged();
        resetBadges();
        if (isTeamThemeAvailable()) {
            applyTeamColor();
        } else {
            resetHeaderBackground();
        }
    }

    /**
     * Picks the back, settings and theme-toggle icons: fixed night-style drawables on the team
     * header, theme attributes otherwise. Status-bar text turns light on the team header or in
     * saved night mode, and dark in all other cases.
     */
    private void updateHeaderIcons(boolean isTeam) {

        backButton.setBackgroundResource(isTeam ? R.drawable.def_ic_balckback_nor_night : getThemeAttrRes(R.attr.def_ic_balckback_nor));
        settingButton.setImageResource(isTeam ? R.drawable.menu_ic_set_nor_night : getThemeAttrRes(R.attr.menu_ic_set_nor));
        int drawableId = isTeam ? R.drawable.button_theme_night_selector : R.attr.ic_menu_theme;
        themeToggle.setCompoundDrawables(getBoundedDrawable(drawableId, !isTeam), null, null, null);

        if (isTeam || AppThemeModeManager.getInstance().isNightModeSaved()) {
            ImmersionBar.with(this).statusBarDarkFont(false).init();
        } else {
            ImmersionBar.with(this).statusBarDarkFont(true).init();
        }
    }

    // fromAttr: the id is a theme attribute to resolve; otherwise a drawable resource id
    private Drawable getBoundedDrawable(int resId, boolean fromAttr) {
        // setCompoundDrawables draws a drawable at the bounds it already has, so they are set to
        // its intrinsic size. A null from the theme lookup is returned as is and shows no icon.
        Drawable drawable = fromAttr ? ThemeResolver.getThemeDrawableOrNull(this, resId) : ResourcesCompat.getDrawable(getResources(), resId, null);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }

    /**
     * A null VipData counts as not VIP.
     */
    private boolean isVip(VipData vip) {
        if (vip != null && vip.is_vip) {
            return true;
        }
        return false;
    }

    /**
     * Refreshes the profile from the network and replaces any refresh still running. With a result
     * it caches the JSON for loadCachedUser, keeps it in userData, writes avatar, user code and
     * name to settings, may open the avatar picker, binds the header, re-caps the name width, and
     * last passes kick_info to LogoutHelper.
     */
    private void fetchUserRemote(final boolean fetchRemote) {
        if (userInfoTask != null && !userInfoTask.isCancelled() && userInfoTask.getStatus() != AsyncTask.Status.FINISHED) {
            userInfoTask.cancel(true);
        }
        userInfoTask = new AsyncTask<Void, Void, UserData>() {
            @Override
            public UserData doInBackground(Void... params) {
                try {
                    // Any exception from the refresh is logged and turned into a null result.
                    return new UserInfoDataSource().refresh();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onPostExecute(UserData result) {
                // A null result, which includes a failed fetch, leaves the screen as it was.
                if (result == null) {
                    return;
                }
                // Saved under the key loadCachedUser reads, so the next onCreate can draw this
                // profile before the network answers.
                favoriteCacheDao.putCache("key_member_info_json", JSON.toJSONString(result));
                userData = result;
                LocalStorageProvider.settingsStorage().put("account_String_oauthed_pic", userData.logo)
                        .put("account_String_userCode", userData.userid)
                        .put("account_String_userName", userData.username)
                        .commit();
                // A server action of change_avatar opens the avatar picker with act_info as its
                // URL; openAvatarPicker ignores an empty URL.
                if (userData != null && TextUtils.equals("change_avatar", userData.act)) {
                    openAvatarPicker(userData.act_info);
                }
                bindUserData(result, fetchRemote);
                // Called after binding because the level text and VIP icon may have just changed,
                // and both feed the width calculation.
                limitUserNameWidth();

                LogoutHelper.logoutIfKicked(result.kick_info);
            }
        };
        userInfoTask.execute();
    }

    /**
     * Loads the avatar with the user-icon settings. Both callbacks are empty, so a failed load
     * leaves whatever the loader shows.
     */
    private void loadLogo(String logo) {
        ImageLoader.loadImage(this, userLogo, logo,
                ImageLoader.userIconSetting, new ImageLoadCallback() {
                    @Override
                    public void onImageReady(Drawable drawable, boolean isAnim) {
                    }

                    @Override
                    public void onImageFailed(String url, Exception e) {
                    }
                }, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes this screen's label to GuessPayConfig on every resume.
        GuessPayConfig.setPrimary("侧边栏");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each time the screen becomes visible, login is checked again, the profile refreshed and
        // the channels reloaded.
        setLiftSwipeEnabled(true);
    }

    /**
     * Called from onStart with true and from refreshLoginState with false. Logged in, it shows the
     * user header and refreshes the profile with the flag. Logged out, it clears the stored user
     * code, stops a running refresh, draws the stored name and logo, switches to the visitor panel
     * and resets the header background. Both paths reload the discover channels.
     */
    public void setLiftSwipeEnabled(boolean liftSwipeEnabled) {
        if (ConfigManager.isLogin()) {
            showUserView();
            fetchUserRemote(liftSwipeEnabled);
        } else {
            LocalStorageProvider.settingsStorage().put("account_String_userCode", "").commit();
            // A refresh started while logged in is cancelled so its result does not bind the user
            // header again.
            if (userInfoTask != null && !userInfoTask.isCancelled() && userInfoTask.getStatus() != AsyncTask.Status.FINISHED) {
                userInfoTask.cancel(true);
            }
            if (menuAdapter != null) {
                menuAdapter.notifyDataSetChanged();
            }
            loadUserFromPrefs();
            showVisitorView();
            resetBadges();
            resetHeaderBackground();
        }
        loadDiscoverChannels();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // For the storage request, a first result other than denied returns early and skips super.
        // A denial or empty result shows an explanation dialog whose buttons only close it, and
        // then super runs.
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            if (grantResults != null && grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_DENIED) {
                return;
            }

            new android.app.AlertDialog.Builder(this).setTitle(R.string.permission_tip).setMessage(R.string.permission_tip_storage_save_image).setCancelable(false).setNegativeButton(R.string.cancle, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            }).setPositiveButton(R.string.permission_manual_setting, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            }).create().show();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public String getStatisticsPageName() {
        return "左侧菜单";
    }

    @Override
    public Statistics onStatistics() {
        return null;
    }

    private void openAvatarPicker(String url) {
        // An empty URL opens nothing.
        if (TextUtils.isEmpty(url)) return;
        UserAvatarLauncher.getInstance().showAvatarFragment(this, url, "左侧菜单");
    }

    /**
     * Backs the fixed menu grid. Visitor and user lists share the same entries in the same order;
     * the data-prediction entry depends on the side_menu config, and only the user list can end
     * with the customer-service entry. customerService holds that entry's WeChat data for the
     * click handler.
     */
    public final class MenuAdapter extends BaseAdapter {
        /**
         * These titles are both the labels shown and the keys the click listener switches on, so
         * changing one changes both.
         */
        public static final String TITLE_MESSAGE = "消息";
        public static final String TITLE_COLLECTION = "收藏";
        public static final String TITLE_RESERVE = "预约";
        public static final String TITLE_DOWNLOAD = "下载";
        public static final String TITLE_HISTORY = "历史";
        public static final String TITLE_FOLLOW = "关注";
        public static final String TITLE_REWARD = "打赏";
        public static final String TITLE_RECHARGE = "充值";
        public static final String TITLE_WALLET = "钱包";
        public static final String TITLE_INTEREST = "兴趣";
        public static final String TITLE_VIP = "会员";
        public static final String TITLE_FEEDBACK = "反馈";
        public static final String TITLE_VIP_SERVICE = "专属客服";
        public static final String TITLE_DATA_PREDICT = "数据预测";

        public WechatInfoEntity customerService;
        private List<Menu> menus = new ArrayList<>();
        private LayoutInflater inflater;

        public MenuAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        /**
         * Rebuilds the visitor list and redraws. Example: with show_predict true the grid has 10
         * entries; without it, 9.
         */
        public void setVisitorMenus() {
            menus.clear();
            menus.add(new Menu(MenuAdapter.TITLE_MESSAGE, ThemeResolver.getThemeResourceId(MenuActivity.this, R.attr.menu_ic_message_nor)));
            menus.add(new Menu(MenuAdapter.TITLE_COLLECTION, ThemeResolver.getThemeResourceId(MenuActivity.this, R.attr.menu_ic_collection_nor)));
            menus.add(new Menu(MenuAdapter.TITLE_RESERVE, ThemeResolver.getThemeResourceId(MenuActivity.this, R.attr.menu_ic_clock_nor)));
            menus.add(new Menu(MenuAdapter.TITLE_DOWNLOAD, ThemeResolver.getThemeResourceId(MenuActivity.this, R.attr.menu_ic_download_nor)));
            menus.add(new Menu(MenuAdapter.TITLE_HISTORY, ThemeResolver.getThemeResourceId(MenuActivity.this, R.attr.menu_ic_hitory_nor)));
            menus.add(new Menu(MenuAdapter.TITLE_FOLLOW, ThemeResolver.getThemeResourceId(MenuActivity.this, R.attr.menu_ic_follow_nor)));

            menus.add(new Menu(MenuAdapter.TITLE_INTEREST, ThemeResolver.getThemeResourceId(MenuActivity.this, R.attr.menu_ic_interest_nor)));

            menus.add(new Menu(MenuAdapter.TITLE_VIP, ThemeResolver.getThemeResourceId(MenuActivity.this, R.attr.menu_ic_vip_nor_l)));

            // 数据预测
            if (ConfigManager.getConfig().side_menu != null && ConfigManager.getConfig().side_menu.show_predict) {
                menus.add(new Menu(TITLE_DATA_PREDICT, ThemeResolver.getThemeResourceId(MenuActivity.this, R.attr.menu_yuce)));
            }
            menus.add(new Menu(MenuAdapter.TITLE_FEEDBACK, ThemeResolver.getThemeResourceId(MenuActivity.this, R.attr.menu_ic_feedback_nor)));

            notifyDataSetChanged();
        }

        /**
         * Rebuilds the user list but does not redraw, so callers call notifyDataSetChanged
         * afterwards. The customer-service entry is added, and customerService set, only when the
         * profile has a non-empty WeChat number; otherwise customerService is cleared so an old
         * value is not reused.
         */
        public void setUserMenus(UserData userData) {
            menus.clear();
            menus.add(new Menu(MenuAdapter.TITLE_MESSAGE, ThemeResolver.getThemeResourceId(MenuActivity.this, R.attr.menu_ic_message_nor)));
            menus.add(new Menu(MenuAdapter.TITLE_COLLECTION, ThemeResolver.getThemeResourceId(MenuActivity.this, R.attr.menu_ic_collection_nor)));
            menus.add(new Menu(MenuAdapter.TITLE_RESERVE, ThemeResolver.getThemeResourceId(MenuActivity.this, R.attr.menu_ic_clock_nor)));
            menus.add(new Menu(MenuAdapter.TITLE_DOWNLOAD, ThemeResolver.getThemeResourceId(MenuActivity.this, R.attr.menu_ic_download_nor)));
            menus.add(new Menu(MenuAdapter.TITLE_HISTORY, ThemeResolver.getThemeResourceId(MenuActivity.this, R.attr.menu_ic_hitory_nor)));
            menus.add(new Menu(MenuAdapter.TITLE_FOLLOW, ThemeResolver.getThemeResourceId(MenuActivity.this, R.attr.menu_ic_follow_nor)));

            menus.add(new Menu(MenuAdapter.TITLE_INTEREST, ThemeResolver.getThemeResourceId(MenuActivity.this, R.attr.menu_ic_interest_nor)));
            menus.add(new Menu(MenuAdapter.TITLE_VIP, ThemeResolver.getThemeResourceId(MenuActivity.this, R.attr.menu_ic_vip_nor_l)));
            // 数据预测
            if (ConfigManager.getConfig().side_menu != null && ConfigManager.getConfig().side_menu.show_predict) {
                menus.add(new Menu(TITLE_DATA_PREDICT, ThemeResolver.getThemeResourceId(MenuActivity.this, R.attr.menu_yuce)));
            }
            menus.add(new Menu(MenuAdapter.TITLE_FEEDBACK, ThemeResolver.getThemeResourceId(MenuActivity.this, R.attr.menu_ic_feedback_nor)));

            // 专属客服
            if (userData != null && userData.customer_service != null && !TextUtils.isEmpty(userData.customer_service.wechat_no)) {
                menus.add(new Menu(TITLE_VIP_SERVICE, ThemeResolver.getThemeResourceId(MenuActivity.this, R.attr.ic_vip_service)));
                customerService = userData.customer_service;
            } else {
                customerService = null;
            }


        }

        @Override
        public int getCount() {
            return menus.size();
        }

        @Override
        public Menu getItem(int position) {
            return menus.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses the row's MenuHolder from the view tag. The message row shows the unread text
         * when it is set, the download row the unread-download dot, and every other row hides both
         * badges so a recycled row does not keep them. The interest row schedules the guide with
         * its holder, which is also the row's tag.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MenuHolder holder;
            Menu menu = menus.get(position);
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_menu, parent, false);
                holder = new MenuHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (MenuHolder) convertView.getTag();
            }
            if (TextUtils.equals(menu.mTitle, TITLE_MESSAGE)) {// 消息
                updateUnreadText(holder.msgNum);
            } else if (TextUtils.equals(menu.mTitle, TITLE_DOWNLOAD)) {// 下载
                updateDownloadBadge(holder.unreadIcon);
            } else {
                holder.msgNum.setVisibility(View.GONE);
                holder.unreadIcon.setVisibility(View.GONE);
            }
            // The count text is written on every row, but only the message row can have it
            // visible.
            holder.msgNum.setText(String.valueOf(LocalStorageProvider.settingsStorage().get("app_unread_msg_count_txt", "")));
            holder.title.setText(menu.mTitle);
            // Any exception from setting the icon is ignored, and the row keeps its previous
            // image.
            try {
                holder.icon.setImageResource(menu.mDrawableId);
            } catch (Exception ignored) {
            }
            if (TextUtils.equals(menu.mTitle, MenuAdapter.TITLE_INTEREST)) {// 兴趣
                scheduleGuide(holder);
            }
            return convertView;
        }

        public void updateUser(UserData userData) {
            setUserMenus(userData);
        }

        public void hideMessageCount(View view) {
            View msgNumView = view.findViewById(R.id.tv_msg_num);
            if (msgNumView != null) {
                msgNumView.setVisibility(View.GONE);
            }
        }

        /**
         * The count is visible exactly when the stored unread text is non-empty.
         */
        private void updateUnreadText(TextView textView) {
            boolean isEmpty = TextUtils.isEmpty(LocalStorageProvider.settingsStorage()
                    .get("app_unread_msg_count_txt", ""));
            textView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        }

        /**
         * The download dot follows the stored app_unread_download_msg flag, which defaults to
         * false.
         */
        private void updateDownloadBadge(ImageView imageView) {
            boolean hasUnread =
                    LocalStorageProvider.settingsStorage().get("app_unread_download_msg", false);
            imageView.setVisibility(hasUnread ? View.VISIBLE : View.GONE);
        }

        public class Menu extends BaseEntity {
            private String mTitle;
            private int mDrawableId;

            public Menu(String title, @DrawableRes int drawableId) {
                this.mTitle = title;
                this.mDrawableId = drawableId;
            }
        }

        public class MenuHolder {
            private ImageView unreadIcon;
            private ImageView icon;
            private TextView msgNum, title;

            public MenuHolder(View view) {
                icon = (ImageView) view.findViewById(R.id.iv_icon);
                msgNum = (TextView) view.findViewById(R.id.tv_msg_num);
                title = (TextView) view.findViewById(R.id.tv_title);
                unreadIcon = (ImageView) view.findViewById(R.id.iv_unread_msg);
            }
        }
    }

    /**
     * 发现频道
     */

    public class ColumnAdapter extends HFAdapter {
        /**
         * Lays out the discover channels from the server: a channel whose isSingle() is true
         * becomes a horizontal row, and any other becomes a grid. Each bind builds a new item
         * adapter and resets the holder's badge layer, since holders are recycled across channels.
         */
        public static final int TYPE_HORIZONTAL = 0;
        public static final int TYPE_GRID = 1;

        private List<MoreListInfo> infos = new ArrayList<>();
        private Context context;
        private SharedPreferences prefs;

        public ColumnAdapter(Context context, SharedPreferences prefs) {
            this.context = context;
            this.prefs = prefs;
        }

        public void setColumns(List<MoreListInfo> columns) {
            // Keeps the given list itself; callers follow with notifyDataSetChangedHF.
            this.infos = columns;
        }

        @Override
        public int getItemCountHF() {
            return infos != null ? infos.size() : 0;
        }

        @Override
        public int getItemViewTypeHF(int position) {
            // A null or empty list falls to TYPE_GRID, though no rows are then requested.
            return infos != null && infos.size() > 0 && infos.get(position).isSingle() ? TYPE_HORIZONTAL : TYPE_GRID;
        }

        @Override
        public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
            int viewType = getItemViewTypeHF(position);
            if (viewType == TYPE_HORIZONTAL) {
                bindHorizontalColumn(holder, position);
            } else {
                bindVerticalColumn(holder, position);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HORIZONTAL) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_menu_horizontal, parent, false);
                return new HorizontalHolder(view);
            } else {
                View view = LayoutInflater.from(context).inflate(R.layout.item_menu_column, parent, false);
                return new ViewHolder(view);
            }
        }

        /**
         * Binds a horizontal channel: title, optional more link, then the items. Null items are
         * removed from info.list in place. With visit_order, game channels first add new games to
         * the stored order and then sort by it, while other channels sort by their own key; both
         * sorts remove matched items from info.list.
         */
        public void bindHorizontalColumn(RecyclerView.ViewHolder holder, int position) {
            MoreListInfo info = infos.get(position);

            HorizontalHolder horizontalHolder = (HorizontalHolder) holder;
            horizontalHolder.titleView.setText(info.title);

            if (info.more != null) {
                horizontalHolder.moreView.setVisibility(View.VISIBLE);
                horizontalHolder.moreView.setText(info.more.name);
                horizontalHolder.moreView.setTag(info.more);

                horizontalHolder.moreView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Object tag = view.getTag();
                        if (tag instanceof MoreJumpTextItem) {
                            MoreJumpTextItem item = (MoreJumpTextItem) tag;
                            // Only a web-type link opens a page; other types just report the click
                            // when the item has a name.
                            if ("web".equals(item.type)) {
                                String userAgent = "SportsApp-AndroidClient;" + AppPackageUtils.getClientInfo(getApplicationContext());
                                WebParameter parameter = new WebParameter();
                                parameter.setUrl(item.url);
                                parameter.setUserAgent(userAgent);
                                parameter.setSupportStatistics(false);
                                Intent intent = new Intent(getApplicationContext(), WebActivity.class);
                                intent.putExtra("web_parameter", parameter);
                                intent.putExtra("from", "左侧菜单");
                                startActivity(intent);
                            }
                            if (!TextUtils.isEmpty(item.name)) {
                                StatisticsReporter.reportClick("左侧菜单", "点击游戏中心", new StatisticsParams().setName(item.name));
                            }
                        }
                    }
                });
            } else {
                horizontalHolder.moreView.setVisibility(View.GONE);
            }

            List<MoreItem> moreItems = info.list;
            if (null != moreItems && moreItems.size() > 0) {
                // 防止有null
                Iterator<MoreItem> iterator = moreItems.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next() == null) {
                        iterator.remove();
                    }
                }
                // The holder's badge layer may still hold bubbles from another channel, so it is
                // cleared and pointed at this row's list before the new adapter adds any.
                final MenuBadgeView menuBadgeView = horizontalHolder.badgeView;
                menuBadgeView.clearBadges();
                menuBadgeView.setTargetView(horizontalHolder.listLayout);
                DiscoverItemAdapter adapter = new DiscoverItemAdapter(context, prefs, info.size_mode, menuBadgeView, info);
                if (info.is_game) {
                    if (info.visit_order) {
                        // Runs before sortGameItems so new games are already in the stored order
                        // when sorting reads it.
                        MenuActivity.this.markNewGames(moreItems);
                    }
                    adapter.setData(info.visit_order ? MenuActivity.this.sortGameItems(moreItems) : moreItems);
                } else {
                    adapter.setData(info.visit_order ? MenuActivity.this.sortItems("setting_menu_list_sort_" + info.unique_key, moreItems) : moreItems);
                }
                horizontalHolder.listLayout.setAdapter(adapter);
                adapter.notifyDataChanged();
            }
        }

        /**
         * Binds a grid channel much like bindHorizontalColumn, but without the null-item pass and
         * with click handling here instead of in the item adapter. A click stores the item's
         * notify code and bubble version so later binds hide its red dot and bubble, and
         * refreshBadge removes the bubble at once. It then reports, saves visit order and opens
         * the item.
         */
        public void bindVerticalColumn(RecyclerView.ViewHolder holder, int position) {
            final MoreListInfo info = infos.get(position);
            ViewHolder columnHolder = (ViewHolder) holder;
            columnHolder.titleView.setText(info.title);

            List<MoreItem> moreItems = info.list;
            if (null != moreItems && moreItems.size() > 0) {
                final MenuBadgeView menuBadgeView = columnHolder.badgeView;
                menuBadgeView.clearBadges();
                menuBadgeView.setTargetView(columnHolder.gridView);
                final DiscoverGridAdapter adapter = new DiscoverGridAdapter(context, prefs, info.size_mode, menuBadgeView);
                if (info.is_game) {
                    if (info.visit_order) {
                        MenuActivity.this.markNewGames(moreItems);
                    }
                    adapter.setItems(info.visit_order ? MenuActivity.this.sortGameItems(moreItems) : moreItems);
                } else {
                    adapter.setItems(info.visit_order ? MenuActivity.this.sortItems("setting_menu_list_sort_" + info.unique_key, moreItems) : moreItems);
                }
                columnHolder.gridView.setAdapter(adapter);
                columnHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        final MoreItem item = adapter.getItem(position);
                        if (item == null) {
                            return;
                        }
                        boolean isChanged = false;
                        if (item.notify_flag) {
                            foundPrefsEditor.putInt(item.name, item.notify_code);
                            isChanged = true;
                        }
                        if (item.tip != null && item.tip.isFlag()) {
                            foundPrefsEditor.putInt(TAG_BUBBLE_TIP + item.name, item.tip.getVersion());
                            isChanged = true;
                        }
                        if (isChanged) {
                            foundPrefsEditor.commit();
                            adapter.refreshBadge(position);
                        }
                        if (!TextUtils.isEmpty(item.name)) {
                            StatisticsReporter.reportClick("左侧菜单", "点击发现", new StatisticsParams(item.name, true));
                        }
                        // Game channels reorder through moveGameToTop and the shared game list;
                        // other channels through saveVisitOrder under their own key.
                        if (info.visit_order) {
                            if (info.is_game) {
                                MenuActivity.this.moveGameToTop(item);
                            } else {
                                MenuActivity.this.saveVisitOrder("setting_menu_list_sort_" + info.unique_key, item.unique_key);
                            }
                        }
                        MenuActivity.this.onDiscoverItemClick(item);
                    }
                });
                adapter.notifyDataSetChanged();
            }
        }


        /**
         * Holder for a grid channel. Its badge layer is made here, and bindVerticalColumn points
         * it at the grid.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            private TextView titleView;
            private FixGridView gridView;
            private MenuBadgeView badgeView;

            public ViewHolder(final View view) {
                super(view);
                titleView = view.findViewById(R.id.tv_discover_title);
                gridView = view.findViewById(R.id.fgv_discover);
                badgeView = new MenuBadgeView(view.getContext());
            }
        }

        /**
         * Holder for a horizontal channel. Its badge layer is made here, and bindHorizontalColumn
         * points it at the item row.
         */
        public class HorizontalHolder extends RecyclerView.ViewHolder {
            private TextView titleView;
            private TextView moreView;
            private LinearHorizontalLayout listLayout;
            private MenuBadgeView badgeView;

            public HorizontalHolder(final View view) {
                super(view);
                titleView = view.findViewById(R.id.tv_discover_title);
                listLayout = view.findViewById(R.id.ly_discover);
                moreView = view.findViewById(R.id.tv_more_jump);
                badgeView = new MenuBadgeView(view.getContext());
            }
        }
    }

    /**
     * Adapter for a horizontal channel row. It sizes each item, shows the red dot and bubble from
     * the found_red preferences, and on click clears them, reports, saves visit order and opens
     * the item.
     */
    public class DiscoverItemAdapter extends LinearAdapter<MoreItem> {
        private Context context;
        private SharedPreferences prefs;
        private String sizeMode = "0";
        private MenuBadgeView badgeView;
        private int largeWidth;
        private int smallWidth;
        private MoreListInfo listInfo;

        public DiscoverItemAdapter(Context context, SharedPreferences prefs, String sizeMode, MenuBadgeView badgeView, MoreListInfo listInfo) {
            super(context);
            this.context = context;
            this.prefs = prefs;
            this.sizeMode = sizeMode;
            this.badgeView = badgeView;

            // Width per item: more than four items use screen width * 10 / 45, so four and a half
            // fit across the screen; four or fewer split it into quarters. Example on a 1080px
            // screen: 240px against 270px.
            largeWidth = ScreenUtils2.getScreenWidth() * 10 / 45;
            smallWidth = ScreenUtils2.getScreenWidth() / 4;
            this.listInfo = listInfo;
        }

        public void setBadgeCount(int index) {
            if (null != badgeView) {
                badgeView.removeBadge(index);
            }
        }

        @Override
        public int getLayoutRes() {
            // size_mode "1" picks the large item layout; any other value, null included, picks the
            // normal one.
            return TextUtils.equals(sizeMode, "1") ? R.layout.item_menu_discover_large : R.layout.item_menu_discover;
        }

        @Override
        public void bindItem(final int index, final MoreItem item, final View itemView) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemView.getLayoutParams();
            layoutParams.width = getItemCount() > 4 ? largeWidth : smallWidth;
            itemView.setLayoutParams(layoutParams);

            final ImageView redTip = itemView.findViewById(R.id.iv_red_tip);
            ((TextView) itemView.findViewById(R.id.tv_title)).setText(item.name);
            ImageView iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
            ImageLoader.loadImage(context, iconView, item.logo, ImageLoader.dataDefaultSetting);
            boolean isUpdate = false;
            // The red dot shows when the item has notify_flag, a positive notify_code, and a
            // stored code (default 0) that differs. Example: server code 3 with stored 2 shows the
            // dot; after a click stores 3, it hides.
            int oldMenuNum = prefs.getInt(item.name, 0);
            if (item.notify_flag && item.notify_code > 0) {
                if (oldMenuNum != item.notify_code) {
                    isUpdate = true;
                }
            }
            if (isUpdate) {
                redTip.setVisibility(View.VISIBLE);
            } else {
                redTip.setVisibility(View.GONE);
            }

            // Put off by 100ms so the item has been measured before its width and height are read
            // for the bubble position.
            itemView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int bubbleVersion = prefs.getInt(TAG_BUBBLE_TIP + item.name, 0);
                    if (item.tip != null && item.tip.isFlag() && bubbleVersion != item.tip.getVersion()) {
                        int width = itemView.getMeasuredWidth();
                        int height = itemView.getMeasuredHeight();
                        // Bubble x = index * item width + half an item, plus 5dp; y is always 0
                        // since the row is one line. Example: index 2 with width 240px gives 600px
                        // + 5dp.
                        int leftMargin = index * width + width / 2;

                        ImageView view = createBubbleView(item.tip, leftMargin + ScreenUtils2.dpToPx(context, 5), height * 0);
                        badgeView.addBadge(view, index);
                    }
                }
            }, 100);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (item == null) return;

                    boolean isChanged = false;
                    // 红点清除
                    if (item.notify_flag) {
                        foundPrefsEditor.putInt(item.name, item.notify_code);
                        isChanged = true;
                    }
                    // 气泡图标清除
                    if (item.tip != null && item.tip.isFlag()) {
                        foundPrefsEditor.putInt(TAG_BUBBLE_TIP + item.name, item.tip.getVersion());
                        isChanged = true;
                    }

                    if (isChanged) {
                        foundPrefsEditor.commit();
                        // Only the bubble is removed now. The red dot hides on the item's next
                        // bind, which reads the new stored code.
                        setBadgeCount(index);
                    }


                    if (!TextUtils.isEmpty(item.name)) {
                        StatisticsReporter.reportClick("左侧菜单", "点击游戏中心", new StatisticsParams().setName(item.name));
                    }
                    // 保存访问顺序
                    if (listInfo.visit_order) {
                        if (listInfo.is_game) {
                            MenuActivity.this.moveGameToTop(item);
                        } else {
                            MenuActivity.this.saveVisitOrder("setting_menu_list_sort_" + listInfo.unique_key, item.unique_key);
                        }
                    }
                    MenuActivity.this.onDiscoverItemClick(item);
                }
            });
        }

        /**
         * Builds a bubble image placed by margins inside the badge layer. The configured image
         * size is divided by 3 and read as dp, truncated. Example: 90 by 45 gives 30dp by 15dp.
         */
        public ImageView createBubbleView(BubbleTipBean tip, int leftMargin, int topMargin) {
            int width = ScreenUtils2.dpToPx(context, (int) (tip.getImg_width() / 3f));
            int height = ScreenUtils2.dpToPx(context, (int) (tip.getImg_height() / 3f));
            ImageView view = new ImageView(context);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            params.leftMargin = leftMargin;
            params.topMargin = topMargin;
            view.setLayoutParams(params);
            ImageLoader.loadImage(context, view, tip.getIcon(), ImageLoader.defaultSetting);
            return view;
        }

    }


    /**
     * Adapter for a grid channel; its clicks are handled in bindVerticalColumn. It copies items
     * into its own list and decides red dots and bubbles from the found_red preferences, like the
     * horizontal adapter.
     */
    public static final class DiscoverGridAdapter extends BaseAdapter {
        private List<MoreItem> items = new ArrayList<>();
        private Context context;
        private LayoutInflater inflater;
        private SharedPreferences prefs;
        private String sizeMode = "0";
        private MenuBadgeView badgeView;

        public DiscoverGridAdapter(Context context, SharedPreferences prefs, String sizeMode, MenuBadgeView badgeView) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            this.prefs = prefs;
            this.sizeMode = sizeMode;
            this.badgeView = badgeView;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public MoreItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            DiscoverGridHolder holder;
            if (convertView == null) {
                // size_mode "1" picks the large layout, as in DiscoverItemAdapter.
                convertView = inflater.inflate(TextUtils.equals(sizeMode, "1") ? R.layout.item_menu_discover_large : R.layout.item_menu_discover, parent, false);
                holder = new DiscoverGridHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (DiscoverGridHolder) convertView.getTag();
            }

            final MoreItem item = getItem(position);
            holder.title.setText(item.name);
            ImageLoader.loadImage(context, holder.icon, item.logo, ImageLoader.dataDefaultSetting);
            boolean isUpdate = false;
            // Same red-dot rule as the horizontal adapter: notify_flag, a positive code, and a
            // stored code (default 0) that differs.
            int oldMenuNum = prefs.getInt(item.name, 0);
            if (item.notify_flag && item.notify_code > 0) {
                if (oldMenuNum != item.notify_code) {
                    isUpdate = true;
                }
            }
            if (isUpdate) {
                holder.redTip.setVisibility(View.VISIBLE);
            } else {
                holder.redTip.setVisibility(View.GONE);
            }

            // The same 100ms delay as the horizontal adapter, so this row is measured before its
            // size is read.
            holder.itemView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int bubbleVersion = prefs.getInt(TAG_BUBBLE_TIP + item.name, 0);
                    if (item.tip != null && item.tip.isFlag() && bubbleVersion != item.tip.getVersion()) {
                        int width = holder.itemView.getMeasuredWidth();
                        int height = holder.itemView.getMeasuredHeight();
                        // The bubble position assumes four columns: column = position % 4 and row
                        // = position / 4. Example: position 5 with 240 by 200px items gives column
                        // 1, row 1, x = 240 + 120px + 5dp, y = 200px.
                        int column = position % 4;
                        int row = position / 4;
                        int leftMargin = column * width + width / 2;
                        int topMargin = row * height;
                        ImageView view = createBubbleView(item.tip, leftMargin + ScreenUtils2.dpToPx(context, 5), topMargin);
                        badgeView.addBadge(view, position);
                    }
                }
            }, 100);


            return convertView;
        }

        /**
         * Copies the given items; null or empty leaves the grid empty. The adapter redraws either
         * way.
         */
        public void setItems(List<MoreItem> columns) {
            items.clear();
            if (columns != null && !columns.isEmpty()) {
                items.addAll(columns);
            }
            notifyDataSetChanged();
        }

        /**
         * Removes the bubble at index from the badge layer; the red dot updates on the next
         * getView.
         */
        public void refreshBadge(int index) {
            if (null != badgeView) {
                badgeView.removeBadge(index);
            }
        }

        public class DiscoverGridHolder {
            private View itemView;
            private ImageView icon;
            private TextView title;
            private ImageView redTip;

            public DiscoverGridHolder(View view) {
                itemView = view;
                icon = (ImageView) view.findViewById(R.id.iv_icon);
                title = (TextView) view.findViewById(R.id.tv_title);
                redTip = (ImageView) view.findViewById(R.id.iv_red_tip);
            }
        }

        /**
         * Same sizing as DiscoverItemAdapter.createBubbleView: the configured size divided by 3,
         * in dp, truncated.
         */
        public ImageView createBubbleView(BubbleTipBean tip, int leftMargin, int topMargin) {
            int width = ScreenUtils2.dpToPx(context, (int) (tip.getImg_width() / 3f));
            int height = ScreenUtils2.dpToPx(context, (int) (tip.getImg_height() / 3f));
            ImageView view = new ImageView(context);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            params.leftMargin = leftMargin;
            params.topMargin = topMargin;
            view.setLayoutParams(params);
            ImageLoader.loadImage(context, view, tip.getIcon(), ImageLoader.defaultSetting);
            return view;
        }
    }

    /**
     * 发现频道条目点击跳转
     */
    public void onDiscoverItemClick(MoreItem item) {
        // Every click except the item with this literal name uploads a discover statistic with the
        // item's name.
        if (!"图片".equals(item.name)) {
            Statistics statistics = new Statistics("发现频道", item.name);
            StatisticsReporter.upload(getApplicationContext(), statistics);
        }
        // Native items are routed by id: 1 opens the guess fragment, 3 the picture screen and 5
        // search, while 2 and 4 only show a toast, and any other id shows a generic toast. A
        // native item without a name does nothing.
        if ("native".equals(item.type)) {
            if (TextUtils.isEmpty(item.name)) {
                return;
            }
            if (TextUtils.equals(item.id, "1")) {
                EventTracker.onEvent(getApplicationContext(), "click_menu_guess");
                Intent intent = new Intent(getApplicationContext(), FragmentProxyActivity.class);
                intent.putExtra("intent_string_fragment_name", GuessMainTypeFragment.class.getName());
                intent.putExtra("extra_from", "发现频道");
                intent.putExtra("intent_string_fragment_title", item.name);
                startActivity(intent);
            } else if (TextUtils.equals(item.id, "3")) {
                EventTracker.onEvent(getApplicationContext(), "click_menu_pic");
                Intent intent = new Intent(getApplicationContext(), PictureActivity.class);
                intent.putExtra("intent_boolean_statistics", false);
                startActivity(intent);
            } else if (TextUtils.equals(item.id, "2")) {
                ToastUtils.show(getApplicationContext(), "暂无电视直播");
            } else if (TextUtils.equals(item.id, "4")) {
                EventTracker.onEvent(getApplicationContext(), "click_menu_mall");
                ToastUtils.showRes(this, R.string.not_support_page_jump);
            } else if (TextUtils.equals(item.id, "5")) {
                startActivity(new Intent(getApplicationContext(), SearchActivity.class));
            } else {
                ToastUtils.show(getApplicationContext(), "暂无本地资源");
            }
        } else if ("web".equals(item.type)) {
            // Web items first report a named event for four known names, then open WebActivity.
            // Types other than native and web get only the statistic above.
            if ("足球资料".equals(item.name)) {
                EventTracker.onEvent(getApplicationContext(), "click_menu_footballstats");
            } else if ("NBA资料".equals(item.name)) {
                EventTracker.onEvent(getApplicationContext(), "click_menu_basketballstats");
            } else if ("游戏".equals(item.name)) {
                EventTracker.onEvent(getApplicationContext(), "click_menu_gamecenter");
            } else if ("比分".equals(item.name)) {
                EventTracker.onEvent(getApplicationContext(), "click_menu_score");
            }
            // The game item gets a user agent built from client info and no statistics. Every
            // other web page may download .apk files, follow deep links and request permissions.
            if ("游戏".equals(item.name)) {
                String userAgent = "SportsApp-AndroidClient;" + AppPackageUtils.getClientInfo(getApplicationContext());
                WebParameter parameter = new WebParameter();
                parameter.setUrl(item.url);
                parameter.setUserAgent(userAgent);
                parameter.setSupportStatistics(false);
                Intent intent = new Intent(getApplicationContext(), WebActivity.class);
                intent.putExtra("web_parameter", parameter);
                intent.putExtra("from", "左侧菜单");
                startActivity(intent);
            } else {
                WebParameter parameter = new WebParameter(item.url);
                parameter.setDownloadFormat(new String[]{".apk"});
                parameter.setSupportDeepLink(true);
                parameter.setAllowPermissionRequest(true);
                Intent intent = new Intent(getApplicationContext(), WebActivity.class);
                intent.putExtra("web_parameter", parameter);
                intent.putExtra("from", "左侧菜单");
                startActivity(intent);
            }
        }
    }

    /**
     * 对获取到的列表进行排序
     */
    public List<MoreItem> sortItems(String sortKey, List<MoreItem> newList) {
        // Orders a channel by the visit list saved under sortKey, then lifts is_top items to the
        // front. Items match by unique_key; matched items are removed from newList, and unmatched
        // ones follow in server order. Example: saved [b, a], items [a, b, c, d] with d on top:
        // matching gives [b, a, c, d], and the top pass gives [d, b, a, c].
        if (TextUtils.isEmpty(sortKey) || newList == null || newList.size() <= 0) {
            // A blank key, or a null or empty list, yields a new empty list.
            return new ArrayList<>();
        }
        List<MoreItem> sortList = new ArrayList<>();
        List<String> keyList = (List<String>) GsonUtils.fromJson(LocalStorageProvider.settingsStorage().get(sortKey, "[]"),
                new TypeToken<List<String>>() {
                }.getType());
        for (int i = 0; i < keyList.size(); i++) {
            String key = keyList.get(i);
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            // Scanning from the end allows removal during the loop. Every item sharing the key is
            // moved, so duplicates end up in reverse server order.
            for (int j = newList.size() - 1; j >= 0; j--) {
                MoreItem item = newList.get(j);
                if (item == null) {
                    continue;
                }
                String uniqueKey = item.unique_key;
                if (TextUtils.isEmpty(uniqueKey)) {
                    continue;
                }
                if (TextUtils.equals(key, uniqueKey)) {
                    sortList.add(item);
                    newList.remove(j);
                }
            }
        }
        sortList.addAll(newList);

        // 置顶处理
        List<MoreItem> topItems = new ArrayList<>();
        // Walking backwards and inserting at index 0 keeps the top items in their relative order.
        for (int i = sortList.size() - 1; i >= 0; i--) {
            MoreItem item = sortList.get(i);
            if (item == null) {
                continue;
            }
            if (item.is_top) {
                topItems.add(0, item);
                sortList.remove(i);
            }
        }
        topItems.addAll(sortList);

        return topItems;
    }

    /**
     * 对获取到的列表进行排序 (游戏中心)
     */
    public List<MoreItem> sortGameItems(List<MoreItem> newItems) {
        // Orders game items by the list stored under game_list_sort_v2, matched by unique_key, and
        // appends unmatched items in server order. Matched items are removed from newItems. Any
        // exception yields an empty list.
        try {
            if (newItems == null || newItems.size() <= 0) {
                return new ArrayList<>();
            }
            List<MoreItem> sortList = new ArrayList<>();
            // 用户点击或者拖动后当前的项目列表
            List<GameIndexEntity.GameListBean> localList = (List<GameIndexEntity.GameListBean>) GsonUtils.fromJson(LocalStorageProvider.settingsStorage().get("game_list_sort_v2", "[]"),
                    new TypeToken<List<GameIndexEntity.GameListBean>>() {
                    }.getType());

            for (GameIndexEntity.GameListBean bean : localList) {
                if (bean == null) {
                    continue;
                }
                if (TextUtils.isEmpty(bean.unique_key)) {
                    continue;
                }
                for (int j = newItems.size() - 1; j >= 0; j--) {// 遍历接口返回的数据, 把localList顺序排好
                    MoreItem item = newItems.get(j);
                    if (item == null) {
                        continue;
                    }
                    String uniqueKey = item.unique_key;
                    if (TextUtils.isEmpty(uniqueKey)) {
                        continue;
                    }
                    if (TextUtils.equals(bean.unique_key, uniqueKey)) {// 如果服务端返回数据和本地数据uniqueKey 相同
                        sortList.add(item);
                        newItems.remove(j);// 移除对比过的数据
                    }
                }
            }
            sortList.addAll(newItems);// 上架新词条时，添加到排好序列列表的末尾
            return sortList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * 更新之前遍历对比,选出本地未记录的新增游戏,插入本地排序列表
     */
    public void markNewGames(List<MoreItem> newItems) {
        try {
            // 用户点击或者拖动后当前的项目列表
            List<GameIndexEntity.GameListBean> localList = (List<GameIndexEntity.GameListBean>) GsonUtils.fromJson(LocalStorageProvider.settingsStorage().get("game_list_sort_v2", "[]"),
                    new TypeToken<List<GameIndexEntity.GameListBean>>() {
                    }.getType());

            // The size is read once before the loop, so every insert uses the same index even as
            // the list grows.
            int size = localList.size();
            for (int j = newItems.size() - 1; j >= 0; j--) {
                MoreItem item = newItems.get(j);
                if (item == null) {
                    continue;
                }
                if (TextUtils.equals("1", item.is_new)) {// 如果是最新游戏
                    // 须判断此游戏未进入本地缓存游戏列表
                    boolean isTag = false;
                    for (int i = 0; i < localList.size(); i++) {
                        GameIndexEntity.GameListBean bean = localList.get(i);
                        if (null == bean) {
                            continue;
                        }
                        if (TextUtils.equals(bean.unique_key, item.unique_key)) {// 如果新游戏已存到本地列表内
                            isTag = true;
                            break;
                        }
                    }
                    if (!isTag) {// 如果新游戏没有保存到本地,插入本地列表
                        GameIndexEntity.GameListBean bean = new GameIndexEntity.GameListBean(item.unique_key, false);
                        localList.add(size > 0 ? 1 : 0, bean);
                    }
                }
            }
            // Errors are dropped silently, and the stored order is only written if everything
            // before this line succeeded.
            LocalStorageProvider.settingsStorage().putAndCommit("game_list_sort_v2", GsonUtils.toJson(localList));
        } catch (Exception e) {
        }
    }

    /**
     * 点击后,保存到顶部
     * 除游戏频道外其他频道调用接口为saveVisitOrder(String key, String newId)
     */
    public void moveGameToTop(MoreItem item) {
        // Moves a clicked game to the front of the stored game order. Null or keyless entries and
        // any earlier copies of the game are dropped on the way. The new entry is created with
        // true, while markNewGames creates entries with false. An item without a key changes
        // nothing, and errors are dropped silently.
        try {
            if (item == null || TextUtils.isEmpty(item.unique_key)) {
                return;
            }

            List<GameIndexEntity.GameListBean> localList = (List<GameIndexEntity.GameListBean>) GsonUtils.fromJson(LocalStorageProvider.settingsStorage().get("game_list_sort_v2", "[]"),
                    new TypeToken<List<GameIndexEntity.GameListBean>>() {
                    }.getType());

            for (int i = localList.size() - 1; i >= 0; i--) {
                GameIndexEntity.GameListBean bean = localList.get(i);
                if (bean == null || TextUtils.isEmpty(bean.unique_key)) {
                    localList.remove(i);
                    continue;
                }
                if (TextUtils.equals(bean.unique_key, item.unique_key)) {
                    localList.remove(i);
                }
            }
            GameIndexEntity.GameListBean bean = new GameIndexEntity.GameListBean(item.unique_key, true);
            localList.add(0, bean);
            LocalStorageProvider.settingsStorage().putAndCommit("game_list_sort_v2", GsonUtils.toJson(localList));
        } catch (Exception e) {

        }
    }
}
