/*
 * Runs the home-team channel screen: a collapsing header with team info and stat cells, a toolbar
 * with change-team, feedback and subscribe buttons, and a pager of tabs. The fragment for each tab
 * depends on the tab's key and on the sport that MainTeamTabManager reports. loadMainTeam requests
 * the base data and hands it to MainTeamLoadCallback, which calls setUp and then posts the
 * big-event dialog. createTab records the chat tab, and that tab drives a polling task that counts
 * messages, keeps the count in TabIndexStore and marks the tab with a red dot. pause and resume
 * stop and restart this task and hold back the dialog while the screen is paused.
 */
package com.valrilio.az.ui.contollers.mainteam;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.appbar.AppBarLayout;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.indicators.LinePagerIndicator;
import com.shizhefei.view.indicator.indicators.PagerIndicator;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.net.api.SearchRequestSigner;
import com.valrilio.az.entries.BaseInfo;
import com.valrilio.az.entries.config.ChatRoom;
import com.valrilio.az.entries.data.bean.BottomBean;
import com.valrilio.az.entries.data.bean.TabBean;
import com.valrilio.az.entries.detail.Discuss;
import com.valrilio.az.entries.feedback.FeedBackLinkEntity;
import com.valrilio.az.entries.feedback.FeedbackParams;
import com.valrilio.az.entries.mainteam.MainTeamBaseBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.BaseTabFragmentAdapter;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.data.view.BottomBeanNavigator;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.az.ui.contollers.menu.attention.SelectMainTeamActivity;
import com.valrilio.az.ui.contollers.menu.feedback.ChatActivity;
import com.valrilio.az.ui.views.LoopTaskHelper;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.az.ui.views.dialog.MainTeamBigEventDialog;
import com.valrilio.az.ui.views.guide.Guide;
import com.valrilio.az.ui.views.linear.LinearAdapter;
import com.valrilio.az.ui.views.linear.LinearHorizontalLayout;
import com.valrilio.app.utils.ActivityUtils;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.DateFormats;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.TabIndicatorStyles;
import com.valrilio.app.utils.VideoFilter;
import com.valrilio.az.utils.guide.GuideBuilder;
import com.valrilio.az.utils.guide.GuideFactory;
import com.valrilio.az.utils.http.HttpUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.image.ImageSetting;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 主队频道 CoordinatorLayout
 */
public class MainTeamCoordinatorLayout extends ViewPagerCoordinatorLayout<MainTeamBaseBean> {

    //聊天标签的下标
    private int chatTabPosition = -1;
    //聊天消息数量
    private int chatRedCount = 0;
    //暂停时定时器是否在运行
    private boolean chatTaskWasRunning = false;
    //定时器
    private LoopTaskHelper<Discuss.Info> chatCountTask;
    //顶部背景图
    private ImageView backgroundImageView;
    //队徽
    private ImageView logoView;
    //标题
    private TextView titleView;
    //更换主队按钮
    private TextView changeTeamView;
    //反馈
    private TextView feedbackView;
    //订阅
    private View subscribeView;
    //placeholderView 视图管理
    StatusLayoutManager placeholderView;
    //是否已暂停
    private boolean paused = false;
    //暂停时待显示的弹窗
    private MainTeamBaseBean.Pop pendingPop;
    //记录聊天消息数量的对象
    private TabIndexStore pagerBridge;
    //聊天标签
    private TabBean.ListBean chatTab;
    //是否正在显示更换指引
    private boolean guideShowing;

    //动态标签刷新监听器
    MainTeamDynamicTabFragment.RefreshListener dynamicTabListener = new MainTeamDynamicTabFragment.RefreshListener() {
        @Override
        public void onRefresh() {
            // When a dynamic or video tab reports a refresh, the header and toolbar data are
            // requested again.
            refreshHeader();
        }
    };

    //构造器
    public MainTeamCoordinatorLayout(@NonNull Context context) {
        super(context);
    }

    //构造器
    public MainTeamCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    //构造器
    public MainTeamCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The store keeps the last seen chat message count for each chat file name; without it the
     * count lives only in this view.
     */
    public void setHomeTeamPagerBridge(TabIndexStore view) {
        this.pagerBridge = view;
    }

    /**
     * 显示影藏 Dot
     *
     * @param type  标签的 Key
     * @param value 是否显示
     */
    public void setTabRedDotVisibility(String type, boolean value) {
        //获取的下标
        int index = indexOfTab(type);
        //下标为 -1
        if (index == -1) return;
        //获取 indicatorView 的项目
        View item = indicatorView.getItemView(index);
        // getItemView can return null for a tab with no view; these null checks leave the dot
        // untouched in that case.
        if (item == null) return;
        //获取 dot 视图
        View dot = item.findViewById(R.id.v_red_dot);
        if (dot == null) return;
        dot.setVisibility(value ? VISIBLE : GONE);
    }

    /**
     * 设置 IndicatorView 的样式
     *
     * @param indicatorView
     */
    @Override
    public void setUpIndicatorView(ScrollIndicatorView indicatorView) {
        // The shared line style is applied first, then the line's vertical offset is set to 0 and
        // the strip height to 30 dp for this screen.
        TabIndicatorStyles.applyLinePagerIndicator(indicatorView, getContext());
        PagerIndicator scrollBar = indicatorView.getPagerIndicator();
        if (scrollBar instanceof LinePagerIndicator) {
            ((LinePagerIndicator) scrollBar).setYOffset(0);
        }
        indicatorView.getLayoutParams().height = ScreenUtils2.dpToPx(getContext(), 30);
    }

    /**
     * 当前是否为篮球队伍
     *
     * @return 是 否
     */
    private boolean isBasketBall() {

        // The sport and subtype checks all read the MainTeamTabManager singleton, which
        // MainTeamLoadCallback updates before setUp, so they reflect the team loaded last.
        return MainTeamTabManager.getInstance().isBasketball();
    }

    /**
     * 当前是否为足球队伍
     *
     * @return 是 否
     */
    private boolean isFootball() {

        return MainTeamTabManager.getInstance().isFootball();
    }

    /**
     * 当前是否为游戏
     *
     * @return 是 否
     */
    private boolean isGame() {

        return MainTeamTabManager.getInstance().isGame();
    }

    /**
     * 获取主队ID
     *
     * @return 主队ID
     */
    private String getMainTeamId() {

        return MainTeamTabManager.getInstance().getSportsId();
    }

    /**
     * 当前 subtype31 的比赛
     *
     * @return 是 否
     */
    private boolean isSubType31() {

        return MainTeamTabManager.getInstance().isSubType31();
    }

    /**
     * 当前 subtype30 的比赛
     *
     * @return 是 否
     */
    private boolean isSubType30() {

        return MainTeamTabManager.getInstance().isSubType30();
    }

    /**
     * 当前 subtype32 的比赛
     *
     * @return 是 否
     */
    private boolean isSubType32() {

        return MainTeamTabManager.getInstance().isSubType32();
    }

    /**
     * 是否展示主队更换指引
     *
     * @return 是 否
     */
    private boolean isShowChangeModel() {
        //未显示过指引
        return !LocalStorageProvider.settingsStorage()
                .get("boolean_has_guide_change_main_team", false);
    }

    /**
     * 设置 ToolBar 的布局视图
     *
     * @param viewStub
     * @return ToolBar 视图
     */
    @Override
    public View createToolBarContent(ViewStub viewStub) {
        // setUpToolBarContent looks up iv_bg_image, tv_title, iv_logo, tv_feedback and
        // tv_subscribe inside the view returned here.
        viewStub.setLayoutResource(R.layout.layout_main_team_tool_bar);
        return viewStub.inflate();
    }

    /**
     * 创建 Header
     *
     * @param viewStub
     * @return Header 视图
     */
    @Override
    public View createHeaderView(ViewStub viewStub) {
        viewStub.setLayoutResource(R.layout.layout_main_team_header);
        return viewStub.inflate();
    }

    /**
     * 暂停
     */
    public void pause() {
        // paused is set before polling stops, so a pop that arrives in the meantime is parked in
        // pendingPop by showBigEventPop instead of being shown.
        paused = true;
        //暂停定时器
        pauseChatTask();
    }

    //恢复
    public void resume() {
        // paused is cleared first so the pendingPop posted below is shown rather than parked
        // again; a null pendingPop makes showBigEventPop return at once.
        paused = false;
        //恢复定时器
        resumeChatTask();
        //恢复弹窗
        postPopDelayed(pendingPop);
    }

    //刷新当前视图
    public void refresh() {
        //数据为空
        if (data == null) return;
        //更新数据
        refreshHeader();
    }

    /**
     * 刷新
     */
    private void refreshHeader() {
        // Sends the same signed base request as loadMainTeam but only redraws the header and
        // toolbar; tabs are not rebuilt, and a failed or unsuccessful reply leaves the current
        // header as it is.
        String id = MainTeamTabManager.getInstance().getUserId();
        String url = SearchRequestSigner.appendSign(id, "https://hometeam.example/index/base?");
        HttpClientProvider.newCallBuilder()
                .setUrl(url)
                .addParam("id", id)
                .execute(new GsonCallback<BaseInfo<MainTeamBaseBean>>() {
                    @Override
                    public void onSuccess(int code, BaseInfo<MainTeamBaseBean> info) throws Exception {
                        //成功并且数据不为空
                        if (info != null && info.isSuccess() && info.getData() != null) {
                            //设置顶部基础数据
                            setUpHeader(info.getData(), headerView);
                            //设置 ToolBar 内容
                            setUpToolBarContent(info.getData(), collapsingToolBar);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }

    /**
     * 填充 HeaderView
     *
     * @param data           总数据
     * @param insideToolBar1 容器
     */
    @Override
    public void setUpHeader(MainTeamBaseBean data, View insideToolBar1) {
        //数据为空
        if (data == null) return;
        //数据的 Info 对象不为空
        if (data.getInfo() != null) {
            // These views are found from this layout itself, not from the insideToolBar1 argument.
            ImageView background = findViewById(R.id.iv_background);
            ImageView icon = findViewById(R.id.iv_logo);
            TextView cn1 = findViewById(R.id.tv_name_cn);
            TextView cn2 = findViewById(R.id.tv_name_en);
            //加载照片
            ImageLoader.loadImage(icon, data.getInfo().getLogo());
            cn1.setText(data.getInfo().getName_cn());
            cn2.setText(data.getInfo().getName_en());
            ImageSetting setting = new ImageSetting.ImageSettingBuilder()
                    .setPlaceholder(R.drawable.data_bg_moren_nor)
                    .build();
            //加载背景图片
            ImageLoader.loadImage(getContext(), background, data.getInfo().getBg_image(), setting, false, null, null);
            // history is captured for the click handler below. Missing or empty text hides the
            // tag, and the handler checks again because a tag with text can still have no url.
            final MainTeamBaseBean.History history = data.getInfo().getHistory();
            //比赛标签历史事件
            TextView historyTag = findViewById(R.id.tv_history);
            //设置文本
            historyTag.setText(history != null ? history.text : "");
            historyTag.setVisibility(TextUtils.isEmpty(historyTag.getText()) ? GONE : VISIBLE);
            //点击标签的动作
            historyTag.setOnClickListener(v -> {
                //历史数据意外为空
                if (history == null || TextUtils.isEmpty(history.url)) return;
                //上报消息
                StatisticsReporter.report("主队频道", "点击球队记忆",
                        new StatisticsParams()
                                .setName(MainTeamTabManager.getInstance().getSportsName())
                                .setType(MainTeamTabManager.getInstance().getTypeLabel())
                );
                ListUtils.open(v.getContext(),
                        history.url, "主队频道");
            });
        }
        //底部视图的实体类
        if (!CollectionUtils.isEmpty(data.getBottom())) {
            // The stat strip is only rebuilt when bottom items exist; with an empty list the
            // earlier adapter stays in place.
            LinearHorizontalLayout dataContainer = findViewById(R.id.lhl_data);
            LinearAdapter<BottomBean> adapter = new LinearAdapter<BottomBean>(getContext()) {
                @Override
                public int getLayoutId() {
                    return R.layout.item_main_team_header_data;
                }

                @Override
                public void bindView(int position, BottomBean bean, View contentView) {
                    //值单位
                    TextView value = contentView.findViewById(R.id.tv_value);
                    //值标签
                    TextView suffix = contentView.findViewById(R.id.tv_value_2);
                    //标题
                    TextView title = contentView.findViewById(R.id.tv_title);
                    //垂直分割线
                    View verticalDivider = contentView.findViewById(R.id.v_vertical_divider);
                    //箭头符号
                    View arrow = contentView.findViewById(R.id.ic_arrow_right);
                    // Each cell gets an equal share of the screen width less 10 dp; for example, a
                    // 1080 px screen with 4 items at density 3 gives 1080 / 4 − 30 = 240 px for
                    // the title and the value.
                    int maxWidth = ScreenUtils2.getScreenWidth() / getCount() - ScreenUtils2.dpToPx(getContext(), 10);
                    title.setMaxWidth(maxWidth);
                    value.setText(bean.getValue());
                    value.setMaxWidth(maxWidth);
                    suffix.setText(bean.getSuffix());
                    title.setText(bean.getName());
                    View.OnClickListener clickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Navigation receives the adapter's full item list and the tapped
                            // position.
                            BottomBeanNavigator.open(getContext(), getData(), position, true);
                        }
                    };
                    value.setOnClickListener(clickListener);
                    suffix.setOnClickListener(clickListener);
                    title.setOnClickListener(clickListener);
                    //非第一个
                    if (position != 0) {
                        verticalDivider.setVisibility(View.VISIBLE);
                    } else {
                        verticalDivider.setVisibility(View.GONE);
                    }
                    //可以跳转到积分
                    if (bean.isCanJumpRank()) {
                        arrow.setVisibility(View.VISIBLE);
                    } else {
                        arrow.setVisibility(View.GONE);
                    }
                }
            };
            adapter.setData(data.getBottom());
            dataContainer.setAdapter(adapter);
        }
    }

    /**
     * 设置顶部 toolbar 的内容
     *
     * @param data
     * @param insideToolBar
     */
    @Override
    public void setUpToolBarContent(final MainTeamBaseBean data, View insideToolBar) {
        //是否展示更换指引
        guideShowing = isShowChangeModel();
        // The collapsed-toolbar background, title and logo start fully transparent to match an
        // expanded bar; onAppBarOffsetChanged raises their alpha as the bar collapses.
        backgroundImageView = insideToolBar.findViewById(R.id.iv_bg_image);
        backgroundImageView.setAlpha(0f);
        titleView = insideToolBar.findViewById(R.id.tv_title);
        titleView.setAlpha(0f);
        logoView = insideToolBar.findViewById(R.id.iv_logo);
        ImageLoader.loadImage(logoView, data.getInfo().getLogo());
        logoView.setAlpha(0f);
        // The change-team button is found on the whole layout, not inside insideToolBar like the
        // feedback and subscribe buttons.
        changeTeamView = findViewById(R.id.tv_change_main_team);
        //设置可见
        changeTeamView.setVisibility(VISIBLE);
        changeTeamView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击更换
                StatisticsReporter.report("主队频道",
                        "点击更换", new StatisticsParams()
                                .setType("homeTeam")
                                .setName(data.getInfo().getName_cn())
                );
                ListUtils.open(v.getContext(), SelectMainTeamActivity.class,
                        "主队频道");
            }
        });
        //反馈标签
        String feedbackTitle = getContext().getString(R.string.main_feedback_title, data.getInfo().getName_cn());
        // feedbackTitle is formatted from a string resource with the Chinese team name and sent to
        // the feedback chat as the link title, with is_report false.
        feedbackView = insideToolBar.findViewById(R.id.tv_feedback);
        feedbackView.setVisibility(VISIBLE);
        feedbackView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击反馈
                StatisticsReporter.report("主队频道",
                        "点击反馈", new StatisticsParams()
                                .setType("homeTeam")
                                .setName(data.getInfo().getName_cn())
                );
                FeedBackLinkEntity feedBackLinkEntity = new FeedBackLinkEntity();
                feedBackLinkEntity.title = feedbackTitle;
                feedBackLinkEntity.is_report = false;
                ChatActivity.start(getContext(),
                        new FeedbackParams.FeedbackParamsBuilder()
                                .setFeedBackLink(feedBackLinkEntity)
                                .setSource("home_team_tab")
                                .setFrom("主队频道")
                                .create()
                );
            }
        });
        subscribeView = insideToolBar.findViewById(R.id.tv_subscribe);
        subscribeView.setVisibility(VISIBLE);
        subscribeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击订阅
                StatisticsReporter.report("主队频道",
                        "点击订阅", new StatisticsParams().
                                setType("homeTeam")
                                .setName(data.getInfo().getName_cn())
                );
                MainTeamSubscribeActivity.start(getContext());
            }
        });
        ImageSetting setting = new ImageSetting.ImageSettingBuilder()
                .setPlaceholder(R.drawable.data_bg_moren_nor)
                .build();
        ImageLoader.loadImage(getContext(),
                backgroundImageView, data.getInfo().getBg_image(), setting, false, null, null);
        //顶部标题设置
        titleView.setText(data.getInfo().getName_cn());
        // The title's top margin equals the status bar height, so the title sits below the status
        // bar.
        int statusBarHeight = ScreenUtils2.getStatusBarHeight(getContext());
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
        params.topMargin = statusBarHeight;
        titleView.setLayoutParams(params);
        //显示更换指引
        showChangeTeamGuide();
    }

    /**
     * 显示更换指引
     */
    private void showChangeTeamGuide() {
        //直接返回
        if (changeTeamView == null) return;
        // The guide appears only once: the flag is written right after show, so later calls return
        // here even if the guide was never dismissed.
        if (!isShowChangeModel()) return;
        int statusBarHeight = ScreenUtils2.getStatusBarHeight(getContext());
        // The offset is in dp: status bar pixels converted to dp, plus 5; for example, 72 px at
        // density 3 gives 24 + 5 = 29.
        int offsetY = ScreenUtils2.pxToDp(getContext(), statusBarHeight) + 5;
        GuideBuilder builder = GuideBuilder.create(changeTeamView)
                .setPosition(2)
                .setText("这里可以更换主队")
                .setOffsetX(-20)
                .setOffsetY(offsetY);
        GuideFactory.showTipGuide(ActivityUtils.findActivity(this), builder,
                new Guide.GuideListener() {
                    @Override
                    public void onShown() {
                    }

                    @Override
                    public void onDismiss() {
                        // Clearing guideShowing lets later pops through; a pop dropped while the
                        // guide was up is not tried again.
                        guideShowing = false;
                    }
                }).show(ActivityUtils.findActivity(this));
        //已经显示过
        LocalStorageProvider.settingsStorage()
                .putAndCommit("boolean_has_guide_change_main_team", true);
    }

    /**
     * 获取阵容标签的 Fragment
     * @param parameters 标签参数
     * @param url 标签链接
     * @param name 标签名字
     * @return Fragment 类
     */
    private Class<? extends Fragment> getSquadFragmentClass(Bundle parameters, String url, String name) {
        // Each sport needs its own fragment and argument keys (apiUrl, url, or id/tab/api_url for
        // games); when no sport matches, the class stays null.
        Class<? extends Fragment> fragmentClass = null;
        if (isBasketBall()) {
            fragmentClass = MainTeamBasketballLineUpTabFragment.class;
            parameters.putString("apiUrl", url);
        } else if (isFootball()) {
            fragmentClass = MainTeamFootballLineUpTabFragment.class;
            parameters.putString("url", url);
        } else if (isGame()) {
            fragmentClass = MainTeamGameLineUpTabFragment.class;
            parameters.putString("id", getMainTeamId());
            parameters.putString("tab", name);
            parameters.putString("api_url", url);
            // game_type is 2 for subtype 32, 1 for subtype 31 unless it is also subtype 30, and 0
            // otherwise; for example, a team flagged both 30 and 31 gets 0.
            int gameType = 0;
            if (isSubType32()) {
                gameType = 2;
            } else if (!isSubType30() && isSubType31()) {
                gameType = 1;
            }
            parameters.putInt("game_type", gameType);
        }
        return fragmentClass;
    }

    /**
     * 获取赛程标签的 Fragment
     * @param parameters 标签参数
     * @param url 标签链接
     * @param name 标签名字
     * @return Fragment 类
     */
    private Class<? extends Fragment> getScheduleFragmentClass(final Bundle parameters, String url, String name) {
        // Basketball and football share one schedule fragment, told apart by the isFootball flag;
        // games use their own fragment with id, tab and api_url.
        Class<? extends Fragment> fragmentClass = null;
        if (isBasketBall()) {
            fragmentClass = MainTeamScheduleTabFragment.class;
            parameters.putString("apiUrl", url);
            parameters.putBoolean("isFootball", false);
        } else if (isFootball()) {
            fragmentClass = MainTeamScheduleTabFragment.class;
            parameters.putString("apiUrl", url);
            parameters.putBoolean("isFootball", true);
        } else if (isGame()) {
            fragmentClass = MainTeamGameScheduleTabFragment.class;
            parameters.putString("id", getMainTeamId());
            parameters.putString("tab", name);
            parameters.putString("api_url", url);
        }
        return fragmentClass;
    }

    /**
     * 获取数据标签的 Fragment
     * @param parameters 标签参数
     * @param url 标签链接
     * @param name 标签名字
     * @return Fragment 类
     */
    private Class<? extends Fragment> getDataFragmentClass(Bundle parameters, String url, String name) {
        // This uses the same sport dispatch as the squad tab, including the game_type rule: 32
        // gives 2, 31 without 30 gives 1, and anything else gives 0.
        Class<? extends Fragment> fragmentClass = null;
        if (isBasketBall()) {
            fragmentClass = MainTeamBasketballDataTabFragment.class;
            parameters.putString("url", url);
        } else if (isFootball()) {
            fragmentClass = MainTeamFootballDataTabFragment.class;
            parameters.putString("url", url);
        } else if (isGame()) {
            fragmentClass = MainTeamGameDataTabFragment.class;
            parameters.putString("id", getMainTeamId());
            parameters.putString("tab", name);
            parameters.putString("api_url", url);
            int gameType = 0;
            if (isSubType32()) {
                gameType = 2;
            } else if (!isSubType30() && isSubType31()) {
                gameType = 1;
            }
            parameters.putInt("game_type", gameType);
        }
        return fragmentClass;
    }

    /**
     * 设置默认标签下标
     * @param data
     * @return 默认标签下标
     */
    @Override
    public int getDefaultTabIndex(MainTeamBaseBean data) {
        // Falls back to 0 when no tab key matches the server's default key; for example, key chat
        // with tabs [dynamic, fixture, chat] gives 2. The result is saved in MainTeamTabManager
        // only when a key and a list are present, and createTab and onSetUpComplete read that
        // saved index. With no key, the saved index keeps its earlier value.
        int defaultTabIndex = 0;
        TabBean tab1 = data.getTab();
        //从网络中获取的默认标签 Key
        String position = tab1.getPosition();
        //网络标签不为空
        if (!TextUtils.isEmpty(position)) {
            //查找对应下标
            if (!CollectionUtils.isEmpty(tab1.getList())) {
                for (int i = 0; i < tab1.getList().size(); i++) {
                    TabBean.ListBean tabItem = tab1.getList().get(i);
                    if (TextUtils.equals(tabItem.getKey(), position)) {
                        defaultTabIndex = i;
                        break;
                    }
                }
                //保存默认下标
                MainTeamTabManager.getInstance().setTabIndex(defaultTabIndex);
            }
        }
        return defaultTabIndex;
    }

    /**
     * 创建标签
     * @param data
     * @param supportFragmentManager
     * @return 标签列表
     */
    @Override
    public List<BaseTabFragmentAdapter.TabItem> createTabs(MainTeamBaseBean data, FragmentManager supportFragmentManager) {
        // The tab list goes through the video filter before items are built, and the method
        // returns null when no tabs remain.
        TabBean tab1 = data.getTab();
        //过滤标签
        VideoFilter.getInstance().removeVideoTabs(tab1.getList());
        if (tab1 != null
                && !CollectionUtils.isEmpty(tab1.getList())) {
            List<BaseTabFragmentAdapter.TabItem> tabInfoModels = new ArrayList<>();
            // Each tab's index is passed in so that createTab can compare it with the saved
            // default index and remember the chat tab's position.
            for (int i = 0; i < tab1.getList().size(); i++) {
                tabInfoModels.add(createTab(tab1.getList().get(i), i));
            }
            return tabInfoModels;
        }
        return null;
    }

    /**
     * 聊天标签不是默认标签时开始获取聊天信息
     */
    @Override
    public void onSetUpComplete() {
        super.onSetUpComplete();
        // If the chat tab is the default, polling waits until the user leaves it, through
        // onIndicatorPageChanged.
        if (chatTabPosition >= 0 && MainTeamTabManager.getInstance().getTabIndex() != chatTabPosition) {
            startChatTask();
        }
    }

    /**
     * 定时刷新聊天
     * @param chatRoom
     * @return 定时器
     */
    private LoopTaskHelper<Discuss.Info> createChatCountTask(ChatRoom chatRoom) {
        // Dashes in the chat file name become slashes to form the path of the count file under the
        // chat room domain; for example, filename a-b gives domain/json/a/b_count.htm. The
        // timestamp is read once here, so every poll of this task uses the same url.
        String filename = chatTab.getFilename();
        //获取特定文件
        String fixFilename = !TextUtils.isEmpty(filename) ? filename.replace("-", "/") : "";
        String url = chatRoom.domain + "/json/" + fixFilename + "_count.htm" + "?abcd=" + System.currentTimeMillis();
        LoopTaskHelper<Discuss.Info> helper = new LoopTaskHelper<>(new DiscussInfoLoader(url), new IDataAdapter<Discuss.Info>() {
            @Override
            public void notifyDataChanged(Discuss.Info data, boolean isLoadEmpty) {
                // A chatRedCount of 0 means there is no baseline yet, so the first reply only
                // stores allNum in the bridge. After that, a count above the baseline shows the
                // red dot and stops polling; for example, baseline 40 and reply 45 give a dot. The
                // baseline always moves to the newest count, and null replies are ignored.
                if (data != null) {
                    int allNum = data.all_num;
                    //首次加载
                    if (chatRedCount == 0 && pagerBridge != null) {
                        pagerBridge.putIndex(filename, allNum);
                    }
                    //消息数增加时显示红点
                    if (chatRedCount > 0 && allNum > chatRedCount) {
                        setChatTabRedDotVisibility(true);
                        stopChatTask();
                    }
                    chatRedCount = allNum;
                }
            }

            @Override
            public Discuss.Info getData() {
                // Results are used only through notifyDataChanged, so this adapter keeps no data
                // of its own.
                return null;
            }

            @Override
            public boolean isEmpty() {
                return false;
            }
        });
        // The configured interval is multiplied by 1000 before it is handed to LoopTaskHelper; for
        // example, 5 becomes 5000.
        helper.setInterval(chatRoom.interval * 1000);
        return helper;
    }

    /**
     * 显示/恢复 消息聊天任务
     */
    private void resumeChatTask() {
        //暂停前定时器正在运行
        if (chatTaskWasRunning) {
            // The flag is cleared after starting, so a second resume does nothing; pause sets it
            // only when it actually stopped a running task.
            startChatTask();
            chatTaskWasRunning = false;
        }
    }

    /**
     * 暂停定时器
     */
    private void pauseChatTask() {
        if (chatCountTask == null) return;
        if (chatCountTask.isRunning()) {
            stopChatTask();
            chatTaskWasRunning = true;
        }
    }

    /**
     * 开始获取聊天信息
     */
    private void startChatTask() {
        // Polling needs the chat tab recorded by createTab and the chat room config; without
        // either, nothing polls. The baseline is reloaded from the bridge on each start, and the
        // task is created once and reused, so it keeps its first url.
        if (chatTab == null) return;
        ChatRoom config = ConfigManager.getConfig().chatroom;
        if (config == null) return;
        if (pagerBridge != null) {
            chatRedCount = pagerBridge.getIndex(chatTab.getFilename());
        }
        if (chatCountTask == null) {
            chatCountTask = createChatCountTask(config);
        }
        chatCountTask.startImmediately();
    }

    /**
     * 停止获取聊天信息
     */
    private void stopChatTask() {
        if (chatCountTask != null) {
            chatCountTask.stop();
        }
    }

    /**
     * set tab red dot visibility
     *
     * @param show show or hide
     */
    private void setChatTabRedDotVisibility(boolean show) {
        // This uses the remembered chat position directly, instead of searching the tab keys as
        // setTabRedDotVisibility does.
        if (chatTabPosition < 0) return;
        View item = indicatorView.getItemView(chatTabPosition);

        if (item == null) return;
        View dot = item.findViewById(R.id.v_red_dot);
        if (dot == null) return;
        dot.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * 标签切换时开始或停止获取聊天信息
     * @param indicatorView
     * @param position
     * @param nextPage
     */
    @Override
    public void onIndicatorPageChanged(ScrollIndicatorView indicatorView, int position, int nextPage) {
        // Leaving the chat tab (position) starts polling. Entering it (nextPage) saves the current
        // count as the baseline when it is non-zero, stops polling and hides the dot.
        if (position == chatTabPosition) {
            startChatTask();
        } else if (nextPage == chatTabPosition) {
            if (chatRedCount != 0 && pagerBridge != null && chatTab != null) {
                pagerBridge.putIndex(chatTab.getFilename(), chatRedCount);
            }
            stopChatTask();
            setChatTabRedDotVisibility(false);
        }
    }

    /**
     * 创建tab
     * @param tabModel 主队tab对象
     * @param index 下标
     * @return 标签对象
     */
    private BaseTabFragmentAdapter.TabItem createTab(final TabBean.ListBean tabModel, final int index) {
        //web定制 h5
        final String mode = tabModel.getMode();
        //标签类型
        final String key = tabModel.getKey();
        //标签链接
        final String url = tabModel.getApi_url();
        //Tab 名字
        final String name = tabModel.getName();
        // fragmentClass stays null for an unknown key, or for a known key when no sport matches.
        Class<? extends Fragment> fragmentClass = null;
        Bundle parameters = new Bundle();
        //tab 名字
        parameters.putString("tab_name", name);
        //当前的管理和下标相同
        parameters.putBoolean("is_default_tab", index == MainTeamTabManager.getInstance().getTabIndex());
        //网页标签
        if (TextUtils.equals("web", mode)) {
            //web definition
            WebParameter webParam = new WebParameter(url);
            // Mode is checked before key, so a web tab is shown as a web page whatever its key.
            fragmentClass = MainTeamWebTabFragment.class;
            parameters.putSerializable("web_parameter", webParam);
            parameters.putString("parameter_label", "");
            parameters.putBoolean("isTeam", false);
            parameters.putBoolean("isFootball", false);
        } else {
            //动态 or 视频
            if (TextUtils.equals(key, "dynamic") ||
                    TextUtils.equals(key, "video")) {
                // Dynamic and video tabs get a ready fragment instance instead of a class, so the
                // refresh listener can be attached; this branch returns its own TabItem early.
                MainTeamDynamicTabFragment tabFragment = new MainTeamDynamicTabFragment();
                tabFragment.setRefreshListener(dynamicTabListener);
                parameters.putString("url", url);
                return new BaseTabFragmentAdapter.TabItem(name, tabFragment, parameters);
            } else {
                //其他的 Fragment
                if (TextUtils.equals(key, "video")) {
                    fragmentClass = MainTeamVideoTabFragment.class;
                    parameters.putString("url", url);
                } else if (TextUtils.equals(key, "chat")) {
                    // The chat tab records its index and bean here; startChatTask, the chat red
                    // dot and onIndicatorPageChanged all depend on them, so no polling happens
                    // until the tabs are built.
                    fragmentClass = MainTeamChatRoomTabFragmentOld.class;
                    parameters.putString("key", tabModel.getFilename());
                    parameters.putInt("max_count", tabModel.getMax_count());
                    chatTabPosition = index;
                    chatTab = tabModel;
                } else if (TextUtils.equals(key, "fixture")) {
                    fragmentClass = getScheduleFragmentClass(parameters, url, name);
                } else if (TextUtils.equals(key, "data")) {
                    fragmentClass = getDataFragmentClass(parameters, url, name);
                } else if (TextUtils.equals(key, "squad")) {
                    fragmentClass = getSquadFragmentClass(parameters, url, name);
                }
            }
        }
        //标签的对象
        return new BaseTabFragmentAdapter.TabItem(name, fragmentClass, parameters);
    }

    /**
     * 设置标签视图
     * @param tabs
     * @param position
     * @param tabView
     * @param container
     * @return 标签视图
     */
    @Override
    public View getTabView(final List<BaseTabFragmentAdapter.TabItem> tabs, int position,
                           final View tabView, final ViewGroup container) {
        View convertView = tabView;
        // A recycled tab view is reused when one is given; only the title text and its selector
        // color are set.
        if (convertView == null) {
            convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.tab_main_team_channel, container, false);
        }
        TextView titleText = convertView.findViewById(R.id.tv_tab_title);
        BaseTabFragmentAdapter.TabItem tabItem = tabs.get(position);
        titleText.setText(tabItem.title);
        TabIndicatorStyles.applyTabTopSelectorColor(titleText);
        return convertView;
    }

    /**
     * 视图刷新回调
     * @param appBarLayout appBarLayout
     * @param verticalOffset 上下偏移量
     */
    @Override
    public void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        super.onAppBarOffsetChanged(appBarLayout, verticalOffset);
        // percent is how far the bar has collapsed. For example, a verticalOffset of -150 with a
        // range of 300 gives 0.5, so the toolbar background, title and logo are half opaque and
        // the three buttons half faded; at -300 the buttons become GONE.
        int scrollRange = appBarLayout.getTotalScrollRange();
        float percent = Math.abs(verticalOffset * 1.0f / scrollRange);
        if (backgroundImageView != null) {
            backgroundImageView.setAlpha(percent);
        }
        if (titleView != null) {
            titleView.setAlpha(percent);
        }
        if (logoView != null) {
            logoView.setAlpha(percent);
        }
        updateViewAlpha(changeTeamView, percent, verticalOffset, scrollRange);
        updateViewAlpha(feedbackView, percent, verticalOffset, scrollRange);
        updateViewAlpha(subscribeView, percent, verticalOffset, scrollRange);
        //标签容器不为空
        if (indicatorAdapter != null) {
            //当前 Fragment
            Fragment fragment = getCurrentFragment();
            // 当前对象是否可以调用此方法
            if (fragment instanceof AppBarOffsetListener) {
                ((AppBarOffsetListener) fragment).onAppBarLayoutChange(appBarLayout, verticalOffset);
            }
        }
    }

    /**
     * 更新视图的 Alpha
     * @param view
     * @param percent
     * @param verticalOffset
     * @param scrollRange
     */
    private void updateViewAlpha(View view, float percent, int verticalOffset, int scrollRange) {
        // The buttons fade the opposite way to the toolbar, with alpha 1 − percent. They become
        // GONE only at full collapse, which also stops taps, and any smaller offset makes them
        // VISIBLE again.
        if (view != null) {
            view.setAlpha(1 - percent);
            if (Math.abs(verticalOffset) == scrollRange) {
                view.setVisibility(GONE);
            } else {
                view.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * 在主线程显示弹框
     * @param pop
     */
    void postPopDelayed(final MainTeamBaseBean.Pop pop) {
        // The dialog is posted to the main handler, so it runs on the UI thread after the current
        // message, whichever thread calls this.
        App.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                showBigEventPop(pop);
            }
        });
    }

    /**
     * 设置重大事件的 dialog
     * @param pop
     */
    private void showBigEventPop(MainTeamBaseBean.Pop pop) {
        // pendingPop is cleared first, so each pop is either shown, parked again while paused, or
        // dropped. A pop is dropped while the change-team guide is showing, or when the same pop
        // id was already shown on the current day. The show time is stored per pop id only after
        // show succeeds, and any failure creating or showing the dialog is caught and printed.
        pendingPop = null;
        if (pop == null) return;
        //页面已暂停
        if (paused) {
            pendingPop = pop;
            return;
        }
        //正在显示更换指引
        if (guideShowing) return;
        String popId = pop.getId();
        long popTimeMillis = System.currentTimeMillis();
        long time = LocalStorageProvider.recordStorage()
                .get("main_team_event_pop_flag" + popId, 0L);
        // A stored time of 0 means the pop was never shown; for example, a pop shown this morning
        // is skipped this evening but shown again tomorrow.
        boolean sameDay = time != 0 && DateFormats.isSameDay(popTimeMillis, time);
        if (sameDay) return;
        try {
            MainTeamBigEventDialog dialog = new MainTeamBigEventDialog(ActivityUtils.getActivity(getContext()), pop);
            dialog.show();
            LocalStorageProvider.recordStorage().putAndCommit("main_team_event_pop_flag" + popId, popTimeMillis);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载主队
     * @param supportFragmentManager
     */
    public void loadMainTeam(FragmentManager supportFragmentManager) {
        //加载视图状态的管理
        if (placeholderView == null) {
            // The status manager wraps the view pager and is created once, so retries reuse it;
            // MainTeamLoadCallback reaches it through this package-private field.
            placeholderView = new StatusLayoutManager(viewPager);
        }
        //显示加载
        placeholderView.showLoading();
        String userId = MainTeamTabManager.getInstance().getUserId();
        // Without a user id no request is made; the retry button calls this method again with the
        // same fragment manager.
        if (TextUtils.isEmpty(userId)) {
            placeholderView.showEmptyWithRetry("暂无数据", "点击重试",
                    new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadMainTeam(supportFragmentManager);
                        }
                    });
            return;
        }
        String url = SearchRequestSigner.appendSign(userId, "https://hometeam.example/index/base?");
        // The callback keeps this layout and the fragment manager so it can either set up the tabs
        // or offer a retry.
        HttpClientProvider.newCallBuilder()
                .setUrl(url)
                .addParam("id", userId)
                .execute(new MainTeamLoadCallback(this, supportFragmentManager));
    }

    /**
     * 选中 tab
     * @param type 标签的 Key
     */
    public void selectTab(String type) {
        //ViewPager 为空
        if (viewPager == null) return;
        //数据为空
        if (data == null) return;
        TabBean tab1 = data.getTab();
        List<TabBean.ListBean> tabs = tab1 != null ? tab1.getList() : null;
        //标签实体为空
        if (CollectionUtils.isEmpty(tabs)) return;
        // index stays -1 when no tab key matches, and then the pager stays on its current page.
        int index = -1;
        //遍历所有的数据 Tab 对象 获取要选中的下标
        for (int i = 0, len = tabs.size(); i < len; i++) {
            TabBean.ListBean model = tabs.get(i);
            if (TextUtils.equals(model.key, type)) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            viewPager.setCurrentItem(index);
        }
    }

    /**
     * 获取下标
     * @param type Tab 的类型
     * @return 下标，找不到时为 -1
     */
    private int indexOfTab(String type) {
        // Any exception from missing data, tab or list ends the search with -1, which callers
        // treat as not found.
        try {
            //获取下标
            for (int i = 0, len = data.getTab().getList().size(); i < len; i++) {
                if (TextUtils.equals(type, data.getTab().getList().get(i).getKey())) {
                    return i;
                }
            }
        } catch (Exception e) {
        }
        return -1;
    }

    //聊天数量的加载器
    public static class DiscussInfoLoader implements LoopTaskHelper.DataSource2<Discuss.Info> {

        private final String url;

        public DiscussInfoLoader(String url) {
            this.url = url;
        }

        @Override
        public Discuss.Info execute() throws Exception {
            // Performs a blocking GET of the count file, then a Gson parse into Discuss.Info;
            // network or parse errors are thrown out of execute.
            String content = HttpUtils.get(url);
            return GsonUtils.getGson().fromJson(content, Discuss.Info.class);
        }
    }
}
