/*
 * Shows the signed-in user's own profile page: a collapsing header with avatar, name, level,
 * counts, tags and certification, and below it a tab pager of content fragments. onCreate reads
 * the launch extras, binds the views, sizes the toolbar and prepares the indicator pager. It then
 * starts the user-info request and the share-permission request. The user-info success callback
 * fills the header, builds the tab pages and selects the requested tab. The app bar offset
 * callback fades and pins the cover image, a preference listener keeps the unread badge current,
 * and onStart and onStop report page entry, exit and duration.
 */
package com.valrilio.az.ui.contollers.space;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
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
import com.valrilio.az.ui.contollers.detail.tool.ToolDialogFragment;
import com.valrilio.az.ui.contollers.detail.view.DiscussIconLayout;
import com.valrilio.az.ui.contollers.menu.attention.AttentionActivity;
import com.valrilio.az.ui.contollers.wallet.ClickSource;
import com.valrilio.az.ui.contollers.wallet.WalletRechargeActivity;
import com.valrilio.az.ui.views.UserNameTextView;
import com.valrilio.az.ui.views.UserVerifyLabelView;
import com.valrilio.az.ui.views.flowlayout.AdapterFlowLayout;
import com.valrilio.az.ui.views.guess.GuessVipImageView;
import com.valrilio.az.ui.views.imagebrowser.ImageBrowserActvity;
import com.valrilio.app.utils.AppThemeModeManager;
import com.valrilio.app.utils.ArrayMap2;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.EventTracker;
import com.valrilio.app.utils.TabIndicatorStyles;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.eyes.StatusBarHelper;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.az.utils.network.callback.WrappedJsonGsonCallback;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.helper.LogoutHelper;
import com.valrilio.az.biz.net.MsgService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * The activity is its own click listener, app bar offset listener and preference listener, all
 * registered in bindListeners. It is also the discuss host that addAppBarLayoutChangedListener
 * passes to appBarHelper. The offset and preference listeners are removed again in onDestroy.
 */
public class UserCenterActivity extends SwipeBackActivity implements View.OnClickListener,
        AppBarLayout.OnOffsetChangedListener, SharedPreferences.OnSharedPreferenceChangeListener, AppBarOffsetController.DiscussHost {

    /**
     * These tab titles are also the keys of the page map built in loadUserInfo and the values in
     * tabNames. That shared use is how a numeric tab index becomes a page position.
     */
    private static final String TRENDS_TAB_NAME = "动态";
    private static final String COMMENT_TAB_NAME = "评论";
    private static final String BBS_TAB_NAME = "微吧";
    private static final String EQUIP_TAB_NAME = "装备";
    private static final String ARTICLE_TAB_NAME = "文章";
    private static final String VIDEO_TAB_NAME = "视频";

    /**
     * These are the tab indexes accepted by start and EXTRA_TAB_INDEX, mapped to titles in
     * initTabNames. INDEX_BBS has a title, but no page is ever added under it, so requesting it
     * falls back to the first tab.
     */
    public static final int INDEX_TRENDS = 0;
    public static final int INDEX_COMMENT = 1;
    public static final int INDEX_BBS = 2;
    public static final int INDEX_EUIP = 3;
    public static final int INDEX_ARTICLE = 4;
    public static final int INDEX_VIDEO = 5;


    /**
     * Every PatchProxy.proxy call in this class is given this field. When the returned result
     * reports isSupported, the method returns that result, or simply returns, without running its
     * own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * readIntent reads all of these extra keys. start writes only EXTRA_TAB_INDEX and EXTRA_FROM;
     * the other keys are never written anywhere in this class.
     */
    public static final String EXTRA_TAB_INDEX = "intent_int_tabIndex";
    public static final String EXTRA_MODIFY_NAME = "intent_boolean_modify_name";
    public static final String EXTRA_MODIFY_NAME_TIP = "intent_string_modify_name_tip";
    public static final String EXTRA_NEED_VIDEO = "intent_boolean_need_video";
    public static final String EXTRA_FROM = "from";

    private ImageButton backButton;
    private ImageView backgroundImage;
    private ImageView avatarImage;
    private Button editButton;
    private ImageView informationIcon;
    private View informationLayout;
    private UserNameTextView usernameView;
    private TextView nameView;
    private GuessVipImageView vipImage;
    private DiscussIconLayout iconsLayout;
    private ProgressBar levelProgress;
    private TextView attentionCount;
    private TextView fansCount;

    /**
     * The cover image starts fully transparent in initView. onOffsetChanged raises its alpha and,
     * once past the collapse threshold, moves its parent through coverLayoutParams.
     */
    private ImageView coverImage;
    private View coverParent;
    /**
     * Cached once in initView, changed in place on every offset change, then reapplied to
     * coverParent with setLayoutParams.
     */
    private ViewGroup.MarginLayoutParams coverLayoutParams;

    private ViewPager viewPager;
    private ScrollIndicatorView scrollIndicator;
    private IndicatorViewPager indicatorPager;
    /**
     * Tab requested by the intent, 0 when the extra is absent. getTabPosition resolves it to a
     * page position only after the pages exist.
     */
    private int tabIndex;

    private View errorLayout;
    private Button retryButton;

    private Toolbar toolbar;

    private TextView toolbarTitle;

    /**
     * Kept so onDestroy can cancel the user-info request if it is still running.
     */
    private Call userCall;
    /**
     * Null until the user-info request succeeds or the edit screen returns data. While it is null,
     * share, edit and avatar clicks do nothing and the collapsed toolbar title stays empty.
     */
    private UserData userData;
    /**
     * When true, onStart shows the rename dialog once and clears this flag.
     */
    private boolean modifyName = false;
    private boolean needVideo;
    private String modifyNameTip = "";
    /**
     * uid and platform are updated only when a response carries both a non-empty platform and a
     * non-empty userid. The tab fragments receive whatever uid holds at that moment.
     */
    private String uid;
    private String platform;

    private AppBarLayout appBarLayout;
    /**
     * Height set in setupToolbar: status bar height plus the top menu dimension. onOffsetChanged
     * uses it to decide where fading ends and pinning begins.
     */
    private int toolbarHeight;
    private int statusBarHeight;
    /**
     * Created in setupToolbar and null before then. addAppBarLayoutChangedListener and
     * setDiscussOpen both check for null before using it.
     */
    private AppBarOffsetController appBarHelper;

    private CollapsingToolbarLayout collapsingToolbar;

    private ViewGroup certificationLayout;
    private TextView certificationInfo;

    private UserVerifyLabelView headerCertification;
    private TextView coinText;
    private TextView fansText;
    private ImageView shareIcon;
    private ViewGroup coinLayout;
    private TextView attentionText;
    private UserVerifyLabelView verifyLabel;
    private ViewGroup attentionLayout;
    private TextView zanText;
    private TextView caiText;
    private View caiLayout;
    private TextView msgCount;

    /**
     * 标签适配器
     */
    private SpaceTagAdapter tagAdapter;

    /**
     * Created in readIntent. It makes the poster share request, and onDestroy tells it to cancel
     * any pending request.
     */
    private ShareImgPresenter shareHelper;

    private Call shareCall;
    /**
     * Set in onStart and read in onStop to report how long the page was visible.
     */
    private long enterTime;

    /**
     * Links the edit-profile launch in onClick to the result handled in onActivityResult.
     */
    private static final int REQUEST_EDIT_USER = 0xBF47;
    /**
     * Entry source passed to statistics and to the child fragments. readIntent replaces a missing
     * or empty extra with this same default.
     */
    private String fromSource = "其他";

    /**
     * The header counts as open when the collapsing toolbar exists and has any scroll flags.
     * setDiscussOpen writes exactly those flags, so flags equal to 0 mean closed.
     */
    @Override
    public boolean isDiscussOpen() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25535, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return !(collapsingToolbar == null || ((AppBarLayout.LayoutParams)
                collapsingToolbar.getLayoutParams()).getScrollFlags() == 0);
    }

    /**
     * Hands the view to appBarHelper with this activity as host. Does nothing if called before
     * setupToolbar has created the helper.
     */
    public void addAppBarLayoutChangedListener(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 25534, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (appBarHelper != null) {
            appBarHelper.addViewListener(this, view);
        }
    }

    /**
     * Opens the share sheet for the loaded profile with poster sharing enabled. Returns without
     * showing anything before user data has arrived.
     */
    public void showShareDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25537, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (userData == null) {
            return;
        }
        ToolDialogFragment toolFragment = new ToolDialogFragment();
        // The title is the username followed by a fixed suffix. Logo and share URL come straight
        // from the loaded UserData.
        toolFragment.setShareContent(4, userData.logo, userData.username + "的赛圈主页", "下载赛圈客户端去关注TA", userData.share_url);
        toolFragment.setStatistics(new StatisticsParams()
                .setFrom("个人主页")
                .setUrl(userData.share_url)
                .setType("other")
                .setUserCode(LocalStorageProvider.settingsStorage().get("account_String_userCode", "0")));
        toolFragment.setPosterEnabled(true);
        toolFragment.setItemClickListener(new ToolDialogFragment.ToolItemClickListener() {
            @Override
            public void onItemClick(int type) {
                if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 25545, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Only item type 22 gets handling here: shareHelper builds a poster for this
                // user's id. Other types get no extra handling in this listener.
                if (type == 22) {
                    shareHelper.shareMediaPoster(userData.userid);
                }
            }
        });
        toolFragment.show(getSupportFragmentManager(), "tool");
    }

    public String getFrom() {
        return fromSource;
    }

    /**
     * Only a RESULT_OK from the edit screen is applied. The returned UserData replaces userData,
     * name and avatar are refreshed only when their fields are non-empty, and updateTags rebuilds
     * the tags in full. Counts and other header fields keep their earlier values.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 25527, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_EDIT_USER) {
            if (resultCode == RESULT_OK) {
                UserData stUserInfo = (UserData) data.getSerializableExtra("Intent_userData_userData");
                if (stUserInfo != null) {
                    userData = stUserInfo;
                    if (!TextUtils.isEmpty(stUserInfo.username)) {
                        nameView.setText(stUserInfo.username);
                    }
                    if (!TextUtils.isEmpty(stUserInfo.logo)) {
                        ImageLoader.displayImage(this,
                                avatarImage, stUserInfo.logo, ImageLoader.iconSetting, null, null);
                    }
                    updateTags(stUserInfo);
                }
            }
        }
    }

    /**
     * Dispatches by comparing the clicked view's identity with the fields bound in initView. Some
     * branches accept two views that share one action, such as a count and its label.
     */
    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 25531, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (v == backButton) {
            finish();
        } else if (v == informationIcon || v == informationLayout) {
            // 消息
            StatisticsReporter.onEvent("个人中心", "点击消息", new StatisticsParams());
            MessageCenterActivity.open(this, "个人中心");
        } else if (v == editButton) {
            StatisticsReporter.onEvent("个人中心", "点击编辑", new StatisticsParams());
            // Editing opens only after user data has loaded. The current UserData goes out in the
            // intent and comes back through REQUEST_EDIT_USER.
            if (userData != null) {
                Intent intent = new Intent(getApplicationContext(), FragmentProxyActivity.class);
                intent.putExtra("intent_string_fragment_name", EditUserFragment.class.getName());
                intent.putExtra("intent_boolean_fragment_open_swipe", true);
                intent.putExtra("Intent_userData_userData", userData);
                intent.putExtra(EXTRA_FROM, fromSource);
                startActivityForResult(intent, REQUEST_EDIT_USER);
            }
        } else if (v == fansCount || v == fansText) {
            // 粉丝
            Intent intent = new Intent(getApplicationContext(), FragmentProxyActivity.class);
            intent.putExtra("intent_string_fragment_name", FollowerFragment.class.getName());
            intent.putExtra("intent_string_fragment_title", "粉丝列表");
            intent.putExtra("intent_boolean_fragment_open_swipe", true);
            intent.putExtra("intent_string_type", "fans");
            StatisticsReporter.onEvent("个人中心", "点击粉丝", new StatisticsParams());
            startActivity(intent);
        } else if (v == attentionCount || v == attentionText) {
            AttentionActivity.start(this, AttentionActivity.TAB_USER, "个人中心");
            StatisticsReporter.onEvent("个人中心", "点击关注", new StatisticsParams());
        } else if (v == coinLayout) {
            Intent intent = new Intent(getApplicationContext(), WalletRechargeActivity.class);
            intent.putExtra("click_source", ClickSource.WALLET.getValue());
            intent.putExtra(EXTRA_FROM, "钱包");
            startActivity(intent);
        } else if (v == avatarImage) {
            StatisticsReporter.onEvent("个人中心", "点击头像", new StatisticsParams());
            // Opens native_logo when it is non-empty, otherwise logo. Nothing opens when logo
            // itself is empty, even if native_logo is set. Any exception from opening the browser
            // is only printed.
            try {
                if (userData != null && !TextUtils.isEmpty(userData.logo)) {
                    ImageBrowserActvity.open(
                            UserCenterActivity.this, TextUtils.isEmpty(userData.native_logo) ? userData.logo : userData.native_logo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v == retryButton) {
            // Retry reissues the user-info request; its callbacks switch the error layout and the
            // pager visibility again.
            loadUserInfo();
        } else if (v == shareIcon) {
            showShareDialog();
        }
    }

    /**
     * Order matters. readIntent runs first so fromSource and shareHelper exist. initView must
     * precede setupToolbar, initIndicator and bindListeners, which all use the bound views.
     * initIndicator must run before loadUserInfo because the success callback sets the pager's
     * adapter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 25510, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        readIntent();
        setContentView(R.layout.activity_space);
        StatusBarHelper.setup(this);
        initView();
        setupToolbar();
        initIndicator();
        loadUserInfo();
        bindListeners();
        loadShareInfo();
        // Requests fresh message info. The badge is first drawn from the stored count, then
        // refreshed through onSharedPreferenceChanged when that key changes.
        MsgService.getInstance(this).fetchMsgInfo();
        updateMsgBadge(LocalStorageProvider.settingsStorage().get("app_unread_msg_count_txt", ""));

        // tabNames is read only by getTabPosition, inside the user-info success callback.
        initTabNames();
    }

    /**
     * Binds every header, toolbar and error view by id. The other setup methods and the listeners
     * assume these fields are non-null afterwards.
     */
    private void initView(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25513, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        coverImage = findViewById(R.id.iv_cover);
        // The cover starts invisible; onOffsetChanged fades it in as the header collapses.
        coverImage.setAlpha(0F);
        coverParent = findViewById(R.id.ll_cover_parent);
        coverLayoutParams = (ViewGroup.MarginLayoutParams) coverParent.getLayoutParams();
        backgroundImage = findViewById(R.id.iv_bg);
        avatarImage = findViewById(R.id.iv_icon);
        editButton = findViewById(R.id.btn_edit);
        usernameView = findViewById(R.id.tv_username);
        // 不显示认证图标
        usernameView.setShowVerified(false);
        nameView = findViewById(R.id.tv_name);
        vipImage = findViewById(R.id.iv_user_vip);
        iconsLayout = findViewById(R.id.ly_icons);
        // Each user icon is drawn 17dp wide, converted to pixels for this screen's density.
        iconsLayout.setIconWidth(ScreenUtils2.dpToPx(this, 17));
        levelProgress = findViewById(R.id.pb_item_level_progressBar);
        attentionCount = findViewById(R.id.tv_attetion);
        fansCount = findViewById(R.id.tv_fans);
        coinText = findViewById(R.id.tv_coin);
        fansText = findViewById(R.id.tv_fans_text);
        attentionText = findViewById(R.id.tv_attetion_text);
        retryButton = findViewById(R.id.load_fail_retry_button);
        errorLayout = findViewById(R.id.ly_error);
        toolbar = findViewById(R.id.toolbar);
        informationIcon = findViewById(R.id.iv_tool_information);
        informationLayout = findViewById(R.id.rl_information);
        shareIcon = findViewById(R.id.iv_tool_share);
        msgCount = findViewById(R.id.tv_msg_num);
        toolbarTitle = findViewById(R.id.tv_tool_name);
        backButton = findViewById(R.id.ibt_tool_back);
        appBarLayout = findViewById(R.id.space_appBarLayout);
        collapsingToolbar = findViewById(R.id.collapsing_toolbar_layout);
        certificationLayout = findViewById(R.id.layout_certification_info);
        certificationInfo = findViewById(R.id.tv_certification_info);
        headerCertification = findViewById(R.id.iv_user_header_certification);
        verifyLabel = findViewById(R.id.iv_user_verify);
        coinLayout = findViewById(R.id.layout_coin);
        attentionLayout = findViewById(R.id.layout_attention_info);
        zanText = findViewById(R.id.tv_zan);
        caiText = findViewById(R.id.tv_cai);
        caiLayout = findViewById(R.id.layout_cai);
        // 初始化tag view
        AdapterFlowLayout tagLayout = findViewById(R.id.flowlayout_tag);
        tagAdapter = new SpaceTagAdapter();
        tagLayout.setAdapter(tagAdapter);
    }

    /**
     * Asks the server whether this user may share a poster, sending the stored user code, the
     * current Unix time in seconds and a sign value computed from both. The answer only switches
     * shareIcon's visibility.
     */
    private void loadShareInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25538, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String userCode = LocalStorageProvider.settingsStorage().get("account_String_userCode", "0");
        HashMap<String, Object> params = new HashMap<>();
        // Seconds, not milliseconds. The same value is sent as "time" and passed into the sign
        // computation.
        long time = System.currentTimeMillis() / 1000;
        params.put("time", time);
        params.put("usercode", userCode);
        params.put("sign", Zhibo8Utils.e(App.getContext(), userCode, time));
        shareCall = HttpClientProvider.newCallBuilder().url("https://api.sportsapp.example/application/share/index.php?_url=/media_share")
                .params(params).enqueue(new GsonCallback<BaseDataModel<MediaShareBean>>() {
                    @Override
                    public void onSuccess(int statusCode, BaseDataModel<MediaShareBean> response) throws Exception {
                        if (PatchProxy.proxy(new Object[]{new Integer(statusCode), response}, this, changeQuickRedirect, false, 25546, new Class[]{Integer.TYPE, BaseDataModel.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A missing body or missing data hides the share icon, and so does a
                        // network failure below.
                        if (response != null && response.getData() != null) {
                            updateShareVisibility(response.getData());
                        } else {
                            updateShareVisibility((MediaShareBean) null);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 25547, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        updateShareVisibility((MediaShareBean) null);
                    }
                });
    }

    /**
     * Builds the video tab fragment with uid and fromSource as arguments, read at call time.
     * loadUserInfo calls this only after it has updated uid.
     */
    private Fragment createVideoFragment() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25528, new Class[0], Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        } else {
            SpaceVideoFragment2 fragment = new SpaceVideoFragment2();
            Bundle bundle = new Bundle();
            bundle.putString("intent_string_uid", uid);
            bundle.putString("intent_string_form", fromSource);
            fragment.setArguments(bundle);
            return fragment;

        }
    }

    /**
     * Builds an ArticleFragment with the same argument keys and values as createVideoFragment.
     */
    private ArticleFragment createArticleFragment() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25529, new Class[0], ArticleFragment.class);
        if (result.isSupported) {
            return (ArticleFragment) result.result;
        } else {
            ArticleFragment fragment = new ArticleFragment();
            Bundle bundle = new Bundle();
            bundle.putString("intent_string_uid", uid);
            bundle.putString("intent_string_form", fromSource);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    /**
     * Copies the launch extras into fields before the layout is set. The tab index defaults to 0
     * and the booleans to false, and a null or empty from extra becomes the default source label.
     * shareHelper is created even when there is no intent.
     */
    private void readIntent(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25512, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        if (intent != null) {
            tabIndex = intent.getIntExtra(EXTRA_TAB_INDEX, 0);
            modifyName = intent.getBooleanExtra(EXTRA_MODIFY_NAME, false);
            modifyNameTip = intent.getStringExtra(EXTRA_MODIFY_NAME_TIP);
            needVideo = intent.getBooleanExtra(EXTRA_NEED_VIDEO, false);
            fromSource = intent.getStringExtra(EXTRA_FROM);
            if (TextUtils.isEmpty(fromSource)) fromSource = "其他";
        }
        shareHelper = new ShareImgPresenter(this);
    }

    /**
     * Makes this activity the handler for every clickable header and toolbar view and registers
     * the preference listener. onDestroy undoes the offset and preference registrations.
     */
    private void bindListeners(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25520, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        appBarLayout.addOnOffsetChangedListener(this);
        backButton.setOnClickListener(this);
        informationIcon.setOnClickListener(this);
        informationLayout.setOnClickListener(this);
        editButton.setOnClickListener(this);
        fansCount.setOnClickListener(this);
        fansText.setOnClickListener(this);
        attentionCount.setOnClickListener(this);
        attentionText.setOnClickListener(this);
        coinLayout.setOnClickListener(this);
        avatarImage.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
        LocalStorageProvider.settingsStorage().register(this);
    }

    /**
     * Maps INDEX_* values to tab titles so that an index can be looked up among the page keys.
     */
    private HashMap<Integer, String> tabNames = new HashMap<>();

    private void initTabNames() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25511, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        tabNames.put(INDEX_TRENDS, TRENDS_TAB_NAME);
        tabNames.put(INDEX_COMMENT, COMMENT_TAB_NAME);
        tabNames.put(INDEX_BBS, BBS_TAB_NAME);
        tabNames.put(INDEX_EUIP, EQUIP_TAB_NAME);
        tabNames.put(INDEX_ARTICLE, ARTICLE_TAB_NAME);
        tabNames.put(INDEX_VIDEO, VIDEO_TAB_NAME);
    }

    /**
     * Makes the toolbar transparent and extends it under the status bar. Its height is the status
     * bar height plus the top menu dimension, with top padding equal to the status bar so its
     * content sits below it. For example, a 72px status bar and a 144px menu give a 216px toolbar
     * with 72px padding, and toolbarHeight becomes 216.
     */
    private void setupToolbar(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25514, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        toolbar.setBackgroundResource(R.color.color_00000000);
        setSupportActionBar(toolbar);
        // 计算状态栏高度
        statusBarHeight = ScreenUtils2.getStatusBarHeight(this);
        int toolbarPadding = (int) getResources().getDimension(R.dimen.top_menu_height);
        ViewGroup.LayoutParams layoutParams = toolbar.getLayoutParams();
        layoutParams.height = statusBarHeight + toolbarPadding;
        toolbar.setPadding(0, statusBarHeight, 0, 0);
        toolbarHeight = layoutParams.height;
        // The offset controller is created here; setDiscussOpen and addAppBarLayoutChangedListener
        // use it later.
        appBarHelper = new AppBarOffsetController(appBarLayout);
    }

    /**
     * Ties the scroll indicator to the pager. An offscreen limit of 4 means that, with at most
     * five pages ever added, every page stays alive while switching tabs.
     */
    private void initIndicator(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25515, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        viewPager = findViewById(R.id.space_viewPager);
        scrollIndicator = findViewById(R.id.space_headIndicator);
        scrollIndicator.setPadding(0, 0, 0, 0);
        TabIndicatorStyles.applyPrimaryScrollBar(this, scrollIndicator);
        indicatorPager = new IndicatorViewPager(scrollIndicator, viewPager);
        viewPager.setOffscreenPageLimit(4);
    }

    /**
     * Opens or locks the header. It first expands the app bar without animation. Open enables
     * scrolling that collapses down to the toolbar and shows the toolbar. Closed clears all scroll
     * flags and hides the toolbar while keeping its space. Setting the params again applies the
     * new flags, and the helper is then told the new state.
     */
    @Override
    public void setDiscussOpen(boolean open) {
        if (PatchProxy.proxy(new Object[]{new Byte(open ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 25536, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (collapsingToolbar == null) {
            return;
        }
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
        appBarLayout.setExpanded(true, false);
        if (open) {
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
            toolbar.setVisibility(View.VISIBLE);
        } else {
            params.setScrollFlags(0);
            toolbar.setVisibility(View.INVISIBLE);
        }
        collapsingToolbar.setLayoutParams(params);

        if (appBarHelper != null) {
            appBarHelper.dispatchExpanded(open);
        }
    }

    /**
     * Used when the profile has no background image. The cover gets a theme-colored drawable, the
     * background is cleared, the title and the three toolbar icons are tinted with the theme text
     * color, and the stats row's top margin drops to 0. loadBackground reverses each of these
     * settings.
     */
    private void applyDarkHeader() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25541, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 无背景图时使用主题色头部，并按日夜间模式设置状态栏字体
        Drawable drawable = new ColorDrawable(ThemeResolver.getThemeColor(this, R.attr.bg_color_ffffff_252525));
        int textColor = ThemeResolver.getThemeColor(this, R.attr.text_color_333333_d9ffffff);
        coverImage.setImageDrawable(drawable);
        backgroundImage.setImageDrawable(null);
        toolbarTitle.setTextColor(textColor);
        backButton.setColorFilter(textColor);
        informationIcon.setColorFilter(textColor);
        shareIcon.setColorFilter(textColor);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) attentionLayout.getLayoutParams();
        layoutParams.topMargin = 0;
        attentionLayout.requestLayout();
        // Dark status bar text in day mode, light text when night mode is saved.
        ImmersionBar.with(this)
                .statusBarDarkFont(!AppThemeModeManager.getInstance().isNightModeSaved())
                .init();
    }

    /**
     * 隐藏踩，统计栏改为三项
     */
    private void applySmallStats() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25516, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        attentionCount.setTextSize(18.0F);
        fansCount.setTextSize(18.0F);
        zanText.setTextSize(18.0F);
        caiLayout.setVisibility(View.GONE);
        LinearLayout layout = (LinearLayout) attentionLayout;
        layout.setWeightSum(3.0F);
        attentionLayout.requestLayout();
    }

    /**
     * Cancels both outstanding calls and the share helper's request, and detaches the offset and
     * preference listeners added in bindListeners.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25526, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        if (userCall != null && !userCall.isCanceled()) {
            userCall.cancel();
            userCall = null;
        }
        appBarLayout.removeOnOffsetChangedListener(this);
        LocalStorageProvider.settingsStorage().unregister(this);
        if (shareHelper != null) {
            shareHelper.cancelRequest();
        }
        if (shareCall != null && !shareCall.isCanceled()) {
            shareCall.cancel();
            shareCall = null;
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (PatchProxy.proxy(new Object[]{appBarLayout, new Integer(verticalOffset)}, this, changeQuickRedirect, false, 25530, new Class[]{AppBarLayout.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // dValue is 140dp minus toolbarHeight. Below it the header is still collapsing and the
        // cover only fades; at or beyond it the cover is opaque and pinned. At 3x density with
        // toolbarHeight 216, dValue is 420 - 216 = 204.
        int offset = Math.abs(verticalOffset);
        int coverShadowHeight = ScreenUtils2.dpToPx(this, 140);
        float dValue = coverShadowHeight - this.toolbarHeight;
        if (offset < dValue) {
            // The margin is reset only when it is not already 0, which avoids a layout request on
            // every scroll step.
            if (coverLayoutParams.topMargin != 0) {
                coverLayoutParams.topMargin = 0;
                coverParent.setLayoutParams(coverLayoutParams);
            }
            // Alpha rises from 0 over the last 31dp before dValue. Because 109dp + 31dp equals
            // 140dp, alpha reaches 1 exactly at dValue. With the numbers above, alpha = (offset -
            // 111) / 93: 0 at offset 111 and about 0.49 at 157. Smaller offsets give negative
            // values, which are clamped to 0.
            float alphaOn = (offset - ScreenUtils2.dpToPx(this, 109) + toolbarHeight) * 1.0F / ScreenUtils2.dpToPx(this, 31);
            if (alphaOn < 0) {
                alphaOn = 0.0F;
            }
            coverImage.setAlpha(alphaOn);
            toolbarTitle.setText("");
        } else {
            coverImage.setAlpha(1.0F);
            // The margin equals the scroll distance beyond dValue; for example, offset 250 gives
            // 46px. The cover therefore moves down as the header moves up and stays in view under
            // the toolbar.
            coverLayoutParams.topMargin = (int) (offset - dValue);
            coverParent.setLayoutParams(coverLayoutParams);
            // The title stays empty until user data has loaded.
            toolbarTitle.setText(userData != null ? userData.username : "");
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25523, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
    }

    /**
     * The page needs a logged-in session. It closes itself on every resume where ConfigManager
     * reports no auth cookie.
     */
    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25522, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        if (!ConfigManager.hasAuthCookie()) {
            finish();
        }
    }

    /**
     * Only the unread-count key refreshes the badge. The new value is read again from the settings
     * storage rather than from the SharedPreferences passed in.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (PatchProxy.proxy(new Object[]{sharedPreferences, key}, this, changeQuickRedirect, false, 25532, new Class[]{SharedPreferences.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.equals(key, "app_unread_msg_count_txt")) {
            updateMsgBadge(LocalStorageProvider.settingsStorage().get("app_unread_msg_count_txt", ""));
        }
    }

    /**
     * The rename dialog shows at most once per activity instance, because modifyName is cleared
     * before it is shown. A chosen name updates only nameView, not userData. enterTime is reset on
     * every start, so onStop reports just the latest visible span.
     */
    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25521, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        if (modifyName) {
            modifyName = false;
            ModifyNameDialog dialog = new ModifyNameDialog(this, ModifyNameDialog.modeServer, modifyNameTip);
            dialog.setListener(new ModifyNameDialog.NameChangeListener() {

                @Override
                public void onNameChanged(String name) {
                    if (PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 25544, new Class[]{String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (nameView != null && !TextUtils.isEmpty(name)) {
                        nameView.setText(name);
                    }
                }
            });
            dialog.show();
        }
        enterTime = System.currentTimeMillis();
        StatisticsReporter.onPageEvent("个人中心", "进入个人中心页面", new StatisticsParams().setFrom(fromSource));
    }

    /**
     * Returns the fixed category and page labels used for this screen's statistics.
     */
    @Override
    public Statistics onStatistics() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25525, new Class[0], Statistics.class);
        if (result.isSupported) {
            return (Statistics) result.result;
        } else {
            return new Statistics("菜单", "个人中心");
        }
    }

    /**
     * Reports the exit event with the time elapsed since the enterTime set in onStart.
     */
    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25524, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        String seconds = StatisticsReporter.getDuration(enterTime, System.currentTimeMillis());
        StatisticsReporter.onPageEvent("个人中心", "退出个人中心页面",
                new StatisticsParams(null, fromSource, seconds));
    }

    /**
     * 更新消息未读数量
     */
    public void updateMsgBadge(String num) {
        if (PatchProxy.proxy(new Object[]{num}, this, changeQuickRedirect, false, 25533, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        msgCount.setVisibility(TextUtils.isEmpty(num) || "0".equals(num) ? View.GONE : View.VISIBLE);
        msgCount.setText(String.valueOf(num));
    }

    /**
     * Rebuilds the tag list from scratch in a fixed order: gender, registration days, city, IP
     * label, skipping empty fields. Gender gets the girl icon only when it equals the literal
     * checked below, and the boy icon for any other value. The other tags carry icon 0, and a null
     * userInfo leaves the current tags unchanged.
     */
    private void updateTags(UserData userInfo) {
        if (PatchProxy.proxy(new Object[]{userInfo}, this, changeQuickRedirect, false, 25519, new Class[]{UserData.class}, Void.TYPE).isSupported) {
            return;
        }
        if (userInfo == null) {
            return;
        }
        List<SpaceTagAdapter.TagItem> data = new ArrayList<>();
        if (!TextUtils.isEmpty(userInfo.gender)) {
            data.add(new SpaceTagAdapter.TagItem(userInfo.gender,
                    "女".equals(userInfo.gender) ? R.drawable.personal_center_ic_girl : R.drawable.personal_center_ic_boy));
        }
        if (!TextUtils.isEmpty(userInfo.regdays)) {
            data.add(new SpaceTagAdapter.TagItem(userInfo.regdays, 0));
        }
        if (!TextUtils.isEmpty(userInfo.city)) {
            data.add(new SpaceTagAdapter.TagItem(userInfo.city, 0));
        }
        if (!TextUtils.isEmpty(userInfo.ip_label)) {
            data.add(new SpaceTagAdapter.TagItem(userInfo.ip_label, 0));
        }
        tagAdapter.setItems(data);
    }

    /**
     * @param p 0为动态，1为评论，2为微吧，3为装备，4为文章，5为视频。小于0时默认为0.
     */
    public static void start(Context context, int p, String from) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(p), from}, null, changeQuickRedirect, true, 25509, new Class[]{Context.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, UserCenterActivity.class);
        if (p >= 0) {
            intent.putExtra(EXTRA_TAB_INDEX, p);
        }
        intent.putExtra(EXTRA_FROM, from);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Replaces the source label only for work done after this call. Fragments already built keep
     * the value they were given.
     */
    public void setFrom(String from) {
        fromSource = from;
    }

    /**
     * Shows the share icon only when is_share equals "1". Any other value, or a null bean, hides
     * it.
     */
    private void updateShareVisibility(MediaShareBean mediaShareBean) {
        if (PatchProxy.proxy(new Object[]{mediaShareBean}, this, changeQuickRedirect, false, 25539, new Class[]{MediaShareBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mediaShareBean != null) {
            boolean isShare = TextUtils.equals("1", mediaShareBean.getIs_share());
            shareIcon.setVisibility(isShare ? View.VISIBLE : View.GONE);
        } else {
            shareIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Loads bg_img asynchronously into both the background and the cover, and drops the result if
     * the activity is finishing. The header styling switches immediately, without waiting for the
     * image: tints are cleared, the title turns white, the stats row moves 15dp down and the
     * status bar gets light text. A failed load only calls the superclass handler and leaves both
     * image views unchanged.
     */
    private void loadBackground(UserData userInfo) {
        if (PatchProxy.proxy(new Object[]{userInfo}, this, changeQuickRedirect, false, 25540, new Class[]{UserData.class}, Void.TYPE).isSupported) {
            return;
        }
        ImageLoader.loadIntoTarget(this, new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                if (PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 25548, new Class[]{Drawable.class, Transition.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (isFinishing() || resource == null) {
                    return;
                }
                backgroundImage.setImageDrawable(resource);
                coverImage.setImageDrawable(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (PatchProxy.proxy(new Object[]{errorDrawable}, this, changeQuickRedirect, false, 25549, new Class[]{Drawable.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onLoadFailed(errorDrawable);
            }
        }, userInfo.bg_img, ImageLoader.getDefaultSetting());
        backButton.clearColorFilter();
        shareIcon.clearColorFilter();
        informationIcon.clearColorFilter();
        toolbarTitle.setTextColor(ThemeResolver.getThemeColor(this, R.attr.text_color_ffffff_ffffff));
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) attentionLayout.getLayoutParams();
        layoutParams.topMargin = ScreenUtils2.dpToPx(App.getContext(), 15);
        attentionLayout.requestLayout();
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    /**
     * Feeds the indicator pager from a single map. Position n uses key n as the tab title and
     * value n as the fragment, so each title stays paired with its fragment. Tab views are reused
     * from convertView when one is given, otherwise inflated.
     */
    public class TabPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        private ArrayMap2<String, Fragment> pages;

        public TabPagerAdapter(FragmentManager fragmentManager, ArrayMap2<String, Fragment> pages) {
            super(fragmentManager);
            this.pages = pages;
        }

        @Override
        public int getCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25550, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            } else {
                return pages.size();
            }
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, container}, this, changeQuickRedirect, false, 25551, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            if (result.isSupported) {
                return (View) result.result;
            } else {
                TextView textView = (TextView) (convertView == null ? getLayoutInflater().inflate(R.layout.tab_data_top_new, container, false) : convertView);
                textView.setText(pages.keyAt(position));
                TabIndicatorStyles.applyTextColorDefault(textView);
                return textView;
            }
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 25552, new Class[]{Integer.TYPE}, Fragment.class);
            if (result.isSupported) {
                return (Fragment) result.result;
            } else {
                return pages.valueAt(position);
            }
        }
    }

    /**
     * Turns tabIndex into a page position: tabIndex maps to a title through tabNames, and the
     * title's index among the page keys is the position. When the lookup gives -1, position 0 is
     * used. For example, tabIndex 4 with the article tab hidden opens the first tab.
     */
    private int getTabPosition(ArrayMap2<String, Fragment> pages) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pages}, this, changeQuickRedirect, false, 25518, new Class[]{ArrayMap2.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else {
            int position = pages.indexOfKey(tabNames.get(tabIndex));
            return position != -1 ? position : 0;
        }
    }

    /**
     * Records a page view and requests the profile. On success it stores the logo, name and user
     * code, fills the header, chooses the header style by whether bg_img is set, then builds a new
     * page map and adapter and selects the requested tab. On failure it hides the pager and shows
     * the error layout, whose retry button calls this method again.
     */
    private void loadUserInfo(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25517, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        EventTracker.onPageView(getApplicationContext(), "page_UserCenterActivity");
        userCall = HttpClientProvider.newParamsBuilder().url("https://plapi.sportsapp.example/user/info").enqueue(new WrappedJsonGsonCallback<UserData>() {
            @Override
            public void onSuccess(int statusCode, UserData response) throws Exception {
                if (PatchProxy.proxy(new Object[]{new Integer(statusCode), response}, this, changeQuickRedirect, false, 25542, new Class[]{Integer.TYPE, UserData.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Stores usercode when it is neither empty nor "0", otherwise userid under the
                // same rule. If both fail, the stored user code is left unchanged.
                LocalStorageProvider.settingsStorage().put("account_String_oauthed_pic", response.logo)
                        .put("account_String_userName", response.username).commit();
                if (!TextUtils.isEmpty(response.usercode) && !TextUtils.equals(response.usercode, "0")) {
                    LocalStorageProvider.settingsStorage().putAndCommit("account_String_userCode", response.usercode);
                } else if (!TextUtils.isEmpty(response.userid) && !TextUtils.equals(response.userid, "0")) {
                    LocalStorageProvider.settingsStorage().putAndCommit("account_String_userCode", response.userid);
                }
                // Clears any earlier failure state before the header is filled.
                errorLayout.setVisibility(View.GONE);
                scrollIndicator.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.VISIBLE);
                userData = response;
                nameView.setText(response.username);
                usernameView.setData(response, false, true);
                vipImage.setData(response.vip, "主页会员标识");
                iconsLayout.setData(response.user_icon);
                // The level bar uses next_level_score as its maximum and score as its progress.
                levelProgress.setMax(response.next_level_score);
                levelProgress.setProgress(response.score);
                levelProgress.setSelected(true);
                zanText.setText(response.getNumShortLike());
                // 踩为空时隐藏踩
                if (TextUtils.isEmpty(response.getNumShortDislike())) {
                    // applySmallStats also enlarges the other counts, and a later load never
                    // reverses this.
                    applySmallStats();
                } else {
                    caiText.setText(response.getNumShortDislike());
                }
                updateTags(response);
                fansCount.setText(response.getNumShortFans());
                attentionCount.setText(response.getNumShortFollow());
                // 蓝V
                if (TextUtils.equals("1", response.u_verified)) {
                    certificationLayout.setVisibility(View.VISIBLE);
                    certificationInfo.setText(TextUtils.isEmpty(response.v_detail) ? "" : response.v_detail);
                } else {
                    certificationLayout.setVisibility(View.GONE);
                }
                headerCertification.setType(response.u_verified, response.auth_type);
                verifyLabel.setType(response.u_verified, response.auth_type);
                // Values above 10000 are shown in units of ten thousand with two decimals and a w
                // suffix; for example, "12345.6" becomes "1.23w". Values up to 10000 and text that
                // does not parse are shown unchanged, and a null fund shows empty.
                try {
                    String guess = response.guess_fund == null ? "" : response.guess_fund;
                    try {
                        Float fundCount = Float.parseFloat(guess);
                        if (fundCount > 10000) {
                            guess = String.format("%.2f", fundCount / 10000) + "w";
                        }
                    } catch (Exception ignore) {
                    }
                    SpannableString ss = new SpannableString(guess);
                    coinText.setText(ss);
                } catch (Exception ignore) {
                }
                // 加载图片
                ImageLoader.displayImage(avatarImage.getContext(), avatarImage, response.logo,
                        ImageLoader.getThemeSetting(), null, null);
                // 加载背景图片
                if (!TextUtils.isEmpty(response.bg_img)) {
                    loadBackground(response);
                } else {
                    applyDarkHeader();
                }
                // uid and platform keep their previous values unless both fields are present.
                if (!TextUtils.isEmpty(response.platform) && !TextUtils.isEmpty(response.userid)) {
                    platform = response.platform;
                    uid = response.userid;
                }
                // 添加viewPager page
                ArrayMap2<String, Fragment> pages = new ArrayMap2<>();
                // 构建动态参数
                pages.put(TRENDS_TAB_NAME, TrendsFragment.newInstance(uid, TRENDS_TAB_NAME, fromSource, "个人中心", false));
                pages.put(COMMENT_TAB_NAME, TrendsFragment.newInstance(uid, COMMENT_TAB_NAME, fromSource, "个人中心", false));
                if (userData != null && TextUtils.equals(userData.is_hide_equip, "0")) {
                    pages.put(EQUIP_TAB_NAME, TrendsFragment.newInstance(uid, EQUIP_TAB_NAME, fromSource, "个人中心", false));
                }
                if (userData != null && TextUtils.equals(userData.is_hide_acticle, "0")) {
                    pages.put(ARTICLE_TAB_NAME, TrendsFragment.newInstance(uid, ARTICLE_TAB_NAME, fromSource, "个人中心", false));
                }
                // 判断是否显示视频tab
                if ((userData != null && TextUtils.equals(userData.is_hide_video, "0")) || needVideo) {
                    pages.put(VIDEO_TAB_NAME, createVideoFragment());
                }
                // A new adapter replaces any earlier one, then the requested tab is selected
                // without animation.
                indicatorPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), pages));
                indicatorPager.setCurrentItem(getTabPosition(pages), false);
                // Runs last, after the page has been filled from this response.
                LogoutHelper.logoutIfKicked(response.kick_info);
            }

            @Override
            public void onFailure(Throwable e) {
                if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 25543, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // On failure the tabs are hidden, but header fields filled by an earlier
                // successful load stay as they were.
                scrollIndicator.setVisibility(View.GONE);
                viewPager.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
            }
        });
    }
}
