/*
 * Shows one esports team's profile page. It reads a team id and a source tag from the launching
 * Intent, shows a background image from a small per-team cache at once, and then requests the
 * team's base data. On success it fills the title, logo, header and a tabbed ViewPager of
 * fragments; on empty data or failure it shows an empty or retry state instead. As the
 * AppBarLayout collapses, an offset listener fades in the title bar and switches icon and
 * status-bar text colors, while a FlexibleLayout allows its pull gesture only when the bar is
 * fully expanded and the current tab reports ready. Lifecycle callbacks and clicks report to
 * StatisticsReporter, and onDestroy cancels any pending request.
 */
package com.valrilio.az.ui.contollers.data.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.BaseDataModel;
import com.valrilio.az.entries.data.bean.TabBean;
import com.valrilio.az.entries.data.lpl.LPLTeamBaseInfoBean;
import com.valrilio.az.entries.feedback.FeedBackLinkEntity;
import com.valrilio.az.entries.feedback.FeedbackParams;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.data.BoundedSearchHistory;
import com.valrilio.az.ui.contollers.data.adapter.lpl.TeamPagerAdapter;
import com.valrilio.az.ui.contollers.data.fragment.DataShortVideoFragment;
import com.valrilio.az.ui.contollers.data.fragment.ReadyCheckable;
import com.valrilio.az.ui.contollers.data.fragment.lpl.BaseLPLTabFragment;
import com.valrilio.az.ui.contollers.data.view.BaseLPLDataHeadView;
import com.valrilio.az.ui.contollers.data.view.LPLTeamDataHeadView;
import com.valrilio.az.ui.contollers.data.view.flexible.FlexibleLayout;
import com.valrilio.az.ui.contollers.data.view.flexible.listener.ReadyChecker;
import com.valrilio.az.ui.contollers.menu.feedback.ChatActivity;
import com.valrilio.az.ui.views.BackgroundTransitionImageView;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.app.utils.AppThemeModeManager;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.TabIndicatorStyles;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.eyes.StatusBarHelper;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class KOGTeamHomeActivity extends BaseDataActivity implements View.OnClickListener, AppBarLayout.OnOffsetChangedListener, BaseLPLDataHeadView.OnHeadViewBtnClickListener {

	/**
	 * Shared by the PatchProxy.proxy calls that open most methods here: when the call reports
	 * isSupported, the method returns the proxied result and skips its own body.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	private AppBarLayout appBarLayout;

	private ImageButton backButton;

	private TextView titleView;

	private TextView feedbackView;

	private ImageView teamLogoView;

	private FlexibleLayout flexibleLayout;

	private ImageView toolbarBgView;

	private BackgroundTransitionImageView bgImageView;

	//滚动标题布局
	private ViewGroup titleLayout;

	private ScrollIndicatorView indicatorView;

	private ViewPager viewPager;

	private IndicatorViewPager indicatorViewPager;

	private StatusLayoutManager stateLayout;

	private TeamPagerAdapter tabAdapter;

	private TabBean tabBean;

	private Toolbar toolBar;

	private RelativeLayout toolbarContent;

	private LPLTeamDataHeadView headView;

	private String teamId;

	private LPLTeamBaseInfoBean teamInfo;

	/**
	 * Records which side of the 0.5 collapse ratio the toolbar style was last applied for, so
	 * colors and the status bar font change only when the ratio crosses that line.
	 */
	private boolean isCollapsed;

	/**
	 * Resolved from theme attributes in initView. It is applied to the back icon and feedback text
	 * once the header is more than half collapsed, and lightTextColor is applied otherwise.
	 */
	private int darkTextColor;

	private int lightTextColor;

	/**
	 * Status bar height in pixels. It is added to the 44dp toolbar height and used as the toolbar
	 * content's top margin, so the content sits below the status bar.
	 */
	private int statusBarHeight;

	/**
	 * True only while the AppBarLayout offset is exactly 0. It starts true so the pull check can
	 * pass before the first offset callback arrives.
	 */
	private boolean isAppBarExpanded = true;

	/**
	 * The pending team-base request, kept so that a repeated request or onDestroy can cancel it.
	 */
	private Call requestCall;

	/**
	 * Background URL read from the cache for this team. refreshHeader compares it with the server
	 * value so the same image is not loaded again.
	 */
	private String bgImageUrl;

	/**
	 * Per-team background URL store, keyed by team id, built with two key strings and a bound of
	 * 30.
	 */
	private BoundedSearchHistory bgImageCache;

	/**
	 * Must run after onCreate has read teamId and before initView, because initView loads
	 * bgImageUrl straight away.
	 */
	private void initBgCache() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7323, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		bgImageCache = new BoundedSearchHistory("kog_team_id", "kog_team_bg_", 30);
		bgImageUrl = bgImageCache.get2(teamId);
	}

	/**
	 * A context that is not an Activity gets FLAG_ACTIVITY_NEW_TASK, which the platform requires
	 * when starting an activity from outside one. The "id" and "from" extras are read back in
	 * onCreate.
	 */
	public static void start(Context context, String teamId, String from) {
		if (PatchProxy.proxy(new Object[]{context, teamId, from}, null, changeQuickRedirect, true, 7321, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
			return;
		}
		Intent intent = new Intent(context, KOGTeamHomeActivity.class);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		intent.putExtra("id", teamId);
		intent.putExtra("from", from);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7322, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
			return;
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lpl_team_home);
		teamId = getIntent().getStringExtra("id");
		// The same source string fills three inherited fields that the statistics calls and the
		// base class read.
		from = referrer = dataType = getIntent().getStringExtra("from");
		StatusBarHelper.setup(this);
		// The order matters: teamId must be set before the cache lookup, and initView must find
		// the views before bindListeners and the request callbacks touch them.
		initBgCache();
		initView();
		bindListeners();
		requestTeamBase();
	}

	private void initView() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7325, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		feedbackView = findViewById(R.id.tv_feedback);
		teamLogoView = findViewById(R.id.iv_team_logo);
		flexibleLayout = findViewById(R.id.flexibleLayout);
		bgImageView = findViewById(R.id.iv_top_bg);
		toolbarBgView = findViewById(R.id.iv_toobar_bg);
		titleLayout = findViewById(R.id.layout_title);
		bgImageView.setTransitionDuration(0);
		loadBgImage(bgImageUrl);
		viewPager = findViewById(R.id.view_pager);
		// Wraps the ViewPager so the page can switch between content, an empty message and a
		// failure state with a retry button.
		stateLayout = new StatusLayoutManager(viewPager);
		backButton = findViewById(R.id.ibt_tool_back);
		titleView = findViewById(R.id.tv_title);
		headView = findViewById(R.id.head_view);
		appBarLayout = findViewById(R.id.app_bar_layout);
		indicatorView = findViewById(R.id.indicator_view);
		TabIndicatorStyles.applyPrimaryScrollBar(this, indicatorView);
		toolBar = findViewById(R.id.tool_bar);
		toolbarContent = findViewById(R.id.rl_toolbar_content);
		// Under ViewPager rules this keeps up to six pages on each side of the current one alive,
		// so tab fragments are not rebuilt when the user switches tabs.
		viewPager.setOffscreenPageLimit(6);
		indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
		statusBarHeight = ScreenUtils2.getStatusBarHeight((Context) this);
		// Worked example: 44dp at density 3 is 132px; adding a 72px status bar gives a 204px
		// toolbar. The head view receives the same value as its top height.
		int toolBarHeight = (int) getResources().getDimension(R.dimen.common_dp_44) + statusBarHeight;
		toolBar.getLayoutParams().height = toolBarHeight;
		RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) toolbarContent.getLayoutParams();
		contentParams.topMargin = statusBarHeight;
		headView.setTopHeight(toolBarHeight);
		toolbarContent.setLayoutParams(contentParams);
		// The pull gesture is allowed only when the app bar sits at offset 0 and the visible tab
		// fragment reports ready. Before the tabs exist this returns false.
		flexibleLayout.setReadyChecker(new ReadyChecker() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public boolean isReady() {
				PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7344, new Class[0], Boolean.TYPE);
				if (proxyResult.isSupported) {
					return (boolean) proxyResult.result;
				}
				boolean canRefresh = false;
				if (isAppBarExpanded) {
					if (isCurrentTabReady()) {
						canRefresh = true;
					}
				}
				return canRefresh;
			}
		});
		flexibleLayout.setHeader(bgImageView);
		headView.setOnHeadViewBtnClickListener(this);
		darkTextColor = ThemeResolver.getThemeColor(this, R.attr.text_color_333333_d9ffffff);
		lightTextColor = ThemeResolver.getThemeColor(this, R.attr.text_color_ffffff_ffffff);
	}

	/**
	 * Returns false when the current fragment is not ReadyCheckable, has not been created yet, or
	 * the lookup throws.
	 */
	private boolean isCurrentTabReady() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7326, new Class[0], Boolean.TYPE);
		if (proxyResult.isSupported) {
			return (boolean) proxyResult.result;
		}
		boolean ready = false;
		try {
			// tabAdapter stays null until the team data has been loaded
			Fragment fragment = tabAdapter.findExitFragment(viewPager, indicatorViewPager.getCurrentItem());
			if (fragment instanceof ReadyCheckable) {
				ready = ((ReadyCheckable) fragment).isReady();
			}
		} catch (Exception e) {
		}
		return ready;
	}

	private void bindListeners() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7324, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// All clicks go to onClick, which tells the views apart by identity.
		appBarLayout.addOnOffsetChangedListener(this);
		backButton.setOnClickListener(this);
		feedbackView.setOnClickListener(this);
		toolBar.setOnClickListener(this);
	}

	private void requestTeamBase() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7327, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// A team id that is "0", empty or null shows the empty state without any network call.
		if (TextUtils.equals("0", teamId) || TextUtils.isEmpty(teamId)) {
			indicatorView.setVisibility(View.GONE);
			stateLayout.showEmpty(getString(R.string.data_empty));
		} else {
			// Cancelling the previous call means a retry or repeated request never delivers two
			// results into the same views.
			if (requestCall != null && !requestCall.isCanceled()) {
				requestCall.cancel();
				requestCall = null;
			}
			Map<String, Object> params = new HashMap<>();
			params.put("id", teamId);
			// The response is parsed into BaseDataModel, and only one of the two callbacks below
			// updates the page.
			requestCall = HttpClientProvider.newRequest().url("https://db.example/f/game/kog/team/base").params(params).enqueue(new GsonCallback<BaseDataModel<LPLTeamBaseInfoBean>>() {
				public static ChangeQuickRedirect changeQuickRedirect;

				@Override
				public void onSuccess(int code, BaseDataModel<LPLTeamBaseInfoBean> data) throws Exception {
					if (PatchProxy.proxy(new Object[]{code, data}, this, changeQuickRedirect, false, 7345, new Class[]{int.class, BaseDataModel.class}, Void.TYPE).isSupported) {
						return;
					}
					// Content is shown only for a non-null model with SUCCESS status, non-null
					// data and a message other than the no-data text. Anything else hides the tabs
					// and shows the empty state.
					if (data != null && data.getStatus() == BaseDataModel.SUCCESS
							&& !TextUtils.equals(data.getMessage(), "暂无数据") && data.getData() != null) {
						teamInfo = data.getData();
						// The header is reset only when the flexible layout is not in the middle
						// of a refresh.
						if (!flexibleLayout.isRefreshing()) {
							flexibleLayout.resetHeader();
						}
						bindTeamData();
					} else {
						indicatorView.setVisibility(View.GONE);
						stateLayout.showEmpty(getString(R.string.data_empty));
					}
				}

				@Override
				public void onFailure(Throwable throwable) {
					if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 7346, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
						return;
					}
					indicatorView.setVisibility(View.GONE);
					// The retry button calls requestTeamBase again, which first cancels any call
					// still outstanding.
					stateLayout.showFailWithRetry(getString(R.string.load_error), getString(R.string.refresh_retry), new View.OnClickListener() {
						public static ChangeQuickRedirect changeQuickRedirect;

						@Override
						public void onClick(View v) {
							if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7347, new Class[]{View.class}, Void.TYPE).isSupported) {
								return;
							}
							requestTeamBase();
						}
					});
				}
			});
		}
	}

	/**
	 * Requires teamInfo to be set by the success callback. Each call builds a new adapter, so a
	 * retry rebuilds the tabs from the latest response.
	 */
	private void bindTeamData() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7328, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		tabBean = teamInfo.getTab();
		LPLTeamBaseInfoBean.InfoBean infoBean = teamInfo.getInfo();
		String teamName = null;
		if (infoBean != null) {
			teamName = infoBean.getName();
			titleView.setText(infoBean.getName());
			ImageLoader.loadImage(teamLogoView, infoBean.getLogo());
		}
		feedbackView.setVisibility(View.VISIBLE);
		indicatorView.setVisibility(View.VISIBLE);
		stateLayout.showContent();
		List<TabBean.ListBean> list = tabBean.getList();
		// Runs before the adapter is created, so the background and header show the team data
		// before the tab fragments load.
		refreshHeader();
		// Once this assignment runs, isCurrentTabReady, selectTabByName and getCurrentFragment
		// stop returning their empty results.
		tabAdapter = new TeamPagerAdapter(getSupportFragmentManager(), list, getEventAction(), 1, teamName);
		indicatorViewPager.setUp(tabAdapter, findTabIndex(list), tabAdapter.getCount());
	}

	private void refreshHeader() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7331, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// The image is reloaded and stored only when the server URL differs from the cached one.
		// Example: cached "a" and server "a" changes nothing, while server "b" loads "b" and puts
		// it under this team id.
		if (teamInfo.getInfo() != null && !TextUtils.equals(teamInfo.getInfo().getBg_image(), bgImageUrl)) {
			loadBgImage(teamInfo.getInfo().getBg_image());
			bgImageCache.put2(teamId, teamInfo.getInfo().getBg_image());
		}
		headView.bindData(teamInfo);
	}

	/**
	 * Returns the index of the first tab whose key equals the position named in tabBean, or 0 for
	 * an empty or null list or no match. Example: keys x, y, z with position y gives 1.
	 */
	private int findTabIndex(List<TabBean.ListBean> list) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 7329, new Class[]{List.class}, Integer.TYPE);
		if (proxyResult.isSupported) {
			return (int) proxyResult.result;
		}
		if (!CollectionUtils.isEmpty(list)) {
			for (int i = 0; i < list.size(); i++) {
				if (TextUtils.equals(list.get(i).getKey(), tabBean.getPosition())) {
					return i;
				}
			}
		}
		return 0;
	}

	@Override
	public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
		if (PatchProxy.proxy(new Object[]{appBarLayout, verticalOffset}, this, changeQuickRedirect, false, 7332, new Class[]{AppBarLayout.class, int.class}, Void.TYPE).isSupported) {
			return;
		}
		// Any nonzero offset, even one pixel, counts as not expanded and blocks the pull gesture.
		isAppBarExpanded = (verticalOffset == 0);
		int collapsingHeight=Math.abs(verticalOffset);
		int allCollapsingHeight=appBarLayout.getTotalScrollRange();
		// Example: offset -150 with a total scroll range of 300 gives a ratio of 0.5, so the title
		// layout and toolbar background are half opaque. Values above 1 are clamped.
		float ratio= collapsingHeight*1.0f / allCollapsingHeight ;
		if(ratio>1f){
			ratio=1f;
		}
		// Exceptions from these view updates are swallowed, so a bad frame leaves the previous
		// style in place.
		try {
			titleLayout.setAlpha(ratio);
			toolbarBgView.setAlpha(ratio);
			updateToolbarStyle(ratio);
		}catch (Exception e){
		}

	}


	@Override
	public void onClick(View v) {
		if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7334, new Class[]{View.class}, Void.TYPE).isSupported) {
			return;
		}
		if (v == backButton) {
			finish();
		} else if (v == feedbackView) {
			// Feedback needs loaded team info. The current page index picks the tab name and API
			// URL sent with it, and any exception is swallowed, so nothing opens in that case.
			if (teamInfo != null && teamInfo.getTab() != null && teamInfo.getInfo() != null) {
				try {
					FeedBackLinkEntity linkEntity = new FeedBackLinkEntity();
					linkEntity.title = teamInfo.getInfo().getName();
					linkEntity.label = teamInfo.getTab().getList().get(indicatorViewPager.getCurrentItem()).getName();
					linkEntity.link_url = teamInfo.getTab().getList().get(indicatorViewPager.getCurrentItem()).getApi_url();
					linkEntity.is_report = false;
					ChatActivity.start(this, new FeedbackParams.FeedbackParamsBuilder()
							.setFeedBackLink(linkEntity)
							.setSource("game_team_data_page")
							.setFrom(getStatisticsCategory())
							.create());
					StatisticsReporter.reportClick(getStatisticsCategory(), "点击反馈", new StatisticsParams().setNewDataAttention(getEventAction(), getStatisticsName()));
				} catch (Exception e) {
				}
			}
		} else if (v == toolBar) {
			// Tapping the toolbar expands the app bar with animation, which also brings the offset
			// back to 0.
			appBarLayout.setExpanded(true, true);
		}
	}

	/**
	 * Colors change only when the ratio crosses 0.5. Example: 0.6 while not collapsed switches to
	 * dark, 0.7 then changes nothing, and 0.4 switches back to light. The status bar font is
	 * touched only when the saved theme mode is not night.
	 */
	private void updateToolbarStyle(float ratio) {
		if (PatchProxy.proxy(new Object[]{ratio}, this, changeQuickRedirect, false, 7333, new Class[]{float.class}, Void.TYPE).isSupported) {
			return;
		}
		if (ratio > 0.5f && !isCollapsed) {
			backButton.setColorFilter(darkTextColor);
			feedbackView.setTextColor(darkTextColor);
			if (!AppThemeModeManager.getInstance().isNightModeSaved()) {
				ImmersionBar.with(this).statusBarDarkFont(true).init();
			}
		} else if (ratio <= 0.5f && isCollapsed) {
			backButton.setColorFilter(lightTextColor);
			feedbackView.setTextColor(lightTextColor);
			if (!AppThemeModeManager.getInstance().isNightModeSaved()) {
				ImmersionBar.with(this).statusBarDarkFont(false).init();
			}
		}
		isCollapsed = ratio > 0.5f;
	}

	/**
	 * Returns "" when there is no tab list or when currentItem is not below its size.
	 */
	private String getTabName(int currentItem) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{currentItem}, this, changeQuickRedirect, false, 7339, new Class[]{int.class}, String.class);
		if (proxyResult.isSupported) {
			return (String) proxyResult.result;
		}
		if (this.tabBean != null && this.tabBean.getList() != null && this.tabBean.getList().size() != 0 && this.tabBean.getList().size() > currentItem) {
			return this.tabBean.getList().get(currentItem).getName();
		}
		return "";
	}

	@Override
	public String initSwipeBack() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7338, new Class[0], String.class);
		if (proxyResult.isSupported) {
			return (String) proxyResult.result;
		}
		// Returns the name of the current tab, or "" when no tabs are loaded.
		return this.tabBean != null && this.tabBean.getList() != null && this.tabBean.getList().size() != 0 ? this.tabBean.getList().get(indicatorViewPager.getCurrentItem()).getName() : "";
	}

	@Override
	public String getStatisticsName() {
		return "王者荣耀";
	}

	@Override
	public String getStatisticsCategory() {
		return "战队资料页";
	}

	@Override
	public String getEventAction() {
		// The team id serves as the event action: it becomes the tid in page reports and is handed
		// to TeamPagerAdapter.
		return teamId;
	}

	@Override
	public String getEventCategory() {
		return null;
	}

	@Override
	public String getEventLabel() {
		return "电竞战队资料页";
	}

	/**
	 * Switches to the first tab whose name matches exactly, without animation. If that tab's
	 * fragment already exists and is a BaseLPLTabFragment, it is marked data-ready first. Returns
	 * false when no adapter exists or no name matches.
	 */
	public boolean selectTabByName(String tabName) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tabName}, this, changeQuickRedirect, false, 7342, new Class[]{String.class}, Boolean.TYPE);
		if (proxyResult.isSupported) {
			return (boolean) proxyResult.result;
		}
		if (tabAdapter != null && tabAdapter.getTabs() != null && !tabAdapter.getTabs().isEmpty()) {
			List<TabBean.ListBean> tabDataList = tabAdapter.getTabs();
			for (int i = 0; i < tabDataList.size(); i++) {
				if (TextUtils.equals(tabDataList.get(i).getName(), tabName)) {
					Fragment item = tabAdapter.findExitFragment(viewPager, i);
					if (item instanceof BaseLPLTabFragment) {
						((BaseLPLTabFragment) item).setDataReady(true);
					}
					indicatorViewPager.setCurrentItem(i, false);
					return true;
				}
			}
		}
		return false;
	}

	public Fragment getCurrentFragment() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7336, new Class[0], Fragment.class);
		if (proxyResult.isSupported) {
			return (Fragment) proxyResult.result;
		}
		// Returns null until bindTeamData has created the adapter.
		return tabAdapter == null ? null : tabAdapter.findExitFragment(indicatorViewPager.getViewPager(), indicatorViewPager.getCurrentItem());
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{keyCode, event}, this, changeQuickRedirect, false, 7335, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
		if (proxyResult.isSupported) {
			return (boolean) proxyResult.result;
		}
		// Key events go to a short-video tab first. The activity's default handling runs only if
		// that fragment does not consume them.
		if (getCurrentFragment() instanceof DataShortVideoFragment) {
			if (((DataShortVideoFragment) getCurrentFragment()).onKeyDown(keyCode, event)) {
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public String getShareTitle() {
		return "王者荣耀";
	}

	@Override
	public void onStart() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7341, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		startTime = System.currentTimeMillis();
		// Each resume reports a page entry with the source, team id and labels. onPause later
		// reports the matching exit.
		StatisticsReporter.reportPage(getStatisticsCategory(), "进入页面", new StatisticsParams()
				.setFrom(referrer)
				.setTid(getEventAction())
				.setType(getStatisticsName())
				.setViewType(getEventLabel()));
	}

	@Override
	public void onPause() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7340, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		super.onPause();
		// startTime is set only in onResume, so the reported duration runs from the last onResume to
		// this pause.
		String duration = StatisticsReporter.formatDuration(startTime, System.currentTimeMillis());
		StatisticsReporter.reportPage(getStatisticsCategory(), "退出页面", new StatisticsParams()
				.setDuration(duration)
				.setFrom(referrer)
				.setTid(getEventAction())
				.setType(getStatisticsName())
				.setViewType(getEventLabel()));
	}

	@Override
	public void onFollowClick(boolean followed) {
		// The boolean is passed to the proxy as a Byte of 1 or 0.
		if (PatchProxy.proxy(new Object[]{new Byte(followed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7343, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		StatisticsReporter.reportClick(getStatisticsCategory(), followed ? "点击关注" : "取消关注", new StatisticsParams()
				.setNewDataAttention(getEventAction(), getStatisticsName())
				.setViewType(getEventLabel()));
	}

	@Override
	public void onDestroy() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7337, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		super.onDestroy();
		// Cancels the pending team request so it is not left running once the page is destroyed.
		if (requestCall != null && !requestCall.isCanceled()) {
			requestCall.cancel();
			requestCall = null;
		}
	}

	private void loadBgImage(String url) {
		if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 7330, new Class[]{String.class}, Void.TYPE).isSupported) {
			return;
		}
		// An empty or null URL shows the bundled default background, and no load is started.
		if (TextUtils.isEmpty(url)) {
			bgImageView.setImageDrawable(getResources().getDrawable(R.drawable.bg_default_kog));
			return;
		}
		// The image is loaded into a target rather than directly into the view. On success it
		// replaces the drawable, and on failure it falls back to the same default background.
		ImageLoader.loadIntoTarget(this, new SimpleTarget<Drawable>() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
				if (PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 7348, new Class[]{Drawable.class, Transition.class}, Void.TYPE).isSupported) {
					return;
				}
				bgImageView.setImageDrawable(resource);
			}

			@Override
			public void onLoadFailed(@Nullable Drawable errorDrawable) {
				if (PatchProxy.proxy(new Object[]{errorDrawable}, this, changeQuickRedirect, false, 7349, new Class[]{Drawable.class}, Void.TYPE).isSupported) {
					return;
				}
				super.onLoadFailed(errorDrawable);
				bgImageView.setImageDrawable(getResources().getDrawable(R.drawable.bg_default_kog));
			}
		}, url, ImageLoader.getDefaultSetting());
	}
	

}
