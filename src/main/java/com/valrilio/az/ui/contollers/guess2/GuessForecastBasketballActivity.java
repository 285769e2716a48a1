/*
 * Shows a pull-to-refresh list of basketball forecasts loaded from GuessBasketballForecastSource
 * through a ListMvcHelper. Each refresh stores its result in data and, when present, its header
 * pricing in vip. Tapping a past item or one flagged is_vip opens the detail screen; tapping any
 * other item asks pageTracker for an order using that pricing. When the list comes back empty, the
 * empty view shows a banner header built from the last result. Refreshes run on create, on a
 * matching pay event from EventBus, and on account change or logout; the listeners registered in
 * onCreate are removed in onDestroy.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.OnStateChangeListener;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.biz.net.guess.GuessBasketballForecastSource;
import com.valrilio.az.entries.event.GuessForecastEvent;
import com.valrilio.az.entries.guess.GuessForecastBasketballEntity;
import com.valrilio.az.entries.guess.GuessForecastHeaderEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.guess.GuessForecastBasketballAdapter;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeSwipeBackActivity;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.app.utils.Analytics;
import com.valrilio.app.utils.LabelDecoder;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.image.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuessForecastBasketballActivity extends BaseLightThemeSwipeBackActivity implements View.OnClickListener {
	/**
	 * Intent extra key for the page that opened this screen; its value is reported on every
	 * resume.
	 */
	public static final String EXTRA_FROM = "from";

	private ListMvcHelper<GuessForecastBasketballEntity> mvcHelper;
	private String fromPage;
	private GuessOrderRequester pageTracker;
	/**
	 * Pricing from the latest refresh whose header carried it; a refresh without it keeps the
	 * previous value, so orders use the last known pricing.
	 */
	private GuessForecastHeaderEntity.VipBean vip;
	/**
	 * Inflated lazily inside the empty state, so it stays null, and bindHeader does nothing, until
	 * the list first shows empty.
	 */
	private View headerView;
	/**
	 * Latest refresh result, possibly null; read when the empty view rebuilds its header.
	 */
	private GuessForecastBasketballEntity data;

	/**
	 * FLAG_ACTIVITY_NEW_TASK is needed when starting an activity from a non-Activity context such
	 * as an application context.
	 */
	public static void start(Context context, String from) {
		Intent intent = new Intent(context, GuessForecastBasketballActivity.class);
		intent.putExtra(EXTRA_FROM, from);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guess_forecast_basketball);

		// getStringExtra returns null when the extra is absent, so fromPage can be null as well as
		// empty.
		fromPage = getIntent() != null ? getIntent().getStringExtra(EXTRA_FROM) : "";

		initView();

		pageTracker = new GuessOrderRequester(this, "page_basketball", getPageName());

		// EventBus throws if the same subscriber registers twice, hence the check.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}

		// Removed in onDestroy so the shared account manager no longer holds this activity.
		AccountManager.addListener(refreshListener);
	}

	@Override public void onDestroy() {
		super.onDestroy();

		if (mvcHelper != null) {
			mvcHelper.destory();
		}

		EventBus.getDefault().unregister(this);

		AccountManager.removeListener(refreshListener);
	}

	public void initView() {
		findViewById(R.id.account_back_view).setOnClickListener(this);

		LabelDecoder.setTextIfTextView(findViewById(R.id.tv_title), "智能篮球" + LabelDecoder.getLabel24());


		final GuessForecastBasketballAdapter guessAdapter = new GuessForecastBasketballAdapter(this);

		PullToRefreshRecylerview pullToRefreshRecylerview = (PullToRefreshRecylerview) findViewById(R.id.pullToRefreshRecylerview);
		pullToRefreshRecylerview.getRefreshableView().setLayoutManager(new LinearLayoutManager(this));
		// Only the empty state is customised; it puts the banner header into the empty view's
		// ll_other_parent container.
		mvcHelper = MvcHelperFactory.create(pullToRefreshRecylerview, new MvcHelperFactory.LoadingViewFactory() {
			@Override public void showEmpty() {
				super.showEmpty();
				try {
					View loadingView = getHolder().getView();
					if (loadingView == null) {
						return;
					}
					ViewGroup otherParent = (ViewGroup) loadingView.findViewById(R.id.ll_other_parent);
					// The same headerView instance is re-added each time, and a view that still
					// has a parent cannot be added again, so the container is cleared first.
					otherParent.removeAllViews();

					if (headerView == null) {
						headerView = LayoutInflater.from(GuessForecastBasketballActivity.this).inflate(R.layout.layout_guess_forecast_basketball_header, (ViewGroup) GuessForecastBasketballActivity.this.findViewById(R.id.pullToRefreshRecylerview), false);
					}

					// Uses the latest stored result, so the header hides itself when that result
					// has no banner.
					bindHeader(headerView, data);

					if (headerView != null) {
						otherParent.addView(headerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					}
				} catch (Exception e) {
				}
			}
		}, new MvcHelperFactory.DefaultLoadViewFactory());
		mvcHelper.setAdapter(guessAdapter);
		mvcHelper.setDataSource(new GuessBasketballForecastSource());
		mvcHelper.setOnStateChangeListener(stateChangeListener);
		// First load; onEndRefresh then records data and vip.
		mvcHelper.refresh();

		guessAdapter.setOnItemClickListener(new HFAdapter.OnItemClickListener() {
			@Override public void onItemClick(HFAdapter adapter, RecyclerView.ViewHolder vh, int position) {
				GuessForecastBasketballEntity.ListBean bean = guessAdapter.getItem(position);
				if (bean == null) {
					return;
				}

				Analytics.StatisticsReporter.trackEvent(getPageName(), "点击详情", new StatisticsParams().setType(bean.is_past ? "赛后" : "赛前").setStatus(bean.is_vip ? "支付" : "未支付"));

				// Past or is_vip items open the detail screen directly, always with unlock set to
				// false.
				if (bean.is_past || bean.is_vip) {
					GuessForecastBasketballDetailActivity.start(GuessForecastBasketballActivity.this, bean.saishi_id, getPageName(), false);
				} else {
					// An order needs the tracker, pricing from a refresh and a non-empty item
					// price; otherwise the tap is ignored.
					if (pageTracker == null || vip == null || bean.p == null || TextUtils.isEmpty(bean.p.price)) {
						return;
					}

					// The price depends on the pricing type: with p_type "single" and an item
					// price of "8", "8" is sent; with any other p_type, vip.price is sent instead.
					pageTracker.requestApplyOrder(vip.type,
							TextUtils.equals("single", vip.p_type) ? bean.p.price : vip.price,
							vip.p_type,
							bean.saishi_id);
				}
			}
		});
	}

	OnStateChangeListener<GuessForecastBasketballEntity> stateChangeListener = new OnStateChangeListener<GuessForecastBasketballEntity>() {
		@Override public void onStartRefresh(IDataAdapter<GuessForecastBasketballEntity> adapter) {

		}

		// data is replaced even by a null result, which makes bindHeader hide the header.
		@Override public void onEndRefresh(IDataAdapter<GuessForecastBasketballEntity> adapter, GuessForecastBasketballEntity result) {
			if (result != null && result.header != null && result.header.vip != null) {
				vip = result.header.vip;
			}
			data = result;
			bindHeader(headerView, result);
		}

		@Override public void onStartLoadMore(IDataAdapter<GuessForecastBasketballEntity> adapter) {

		}

		@Override public void onEndLoadMore(IDataAdapter<GuessForecastBasketballEntity> adapter, GuessForecastBasketballEntity result) {

		}
	};

	@Override public void onClick(View v) {
		if (v.getId() == R.id.account_back_view) {
			finish();
		}
	}

	private void bindHeader(View layout, GuessForecastBasketballEntity data) {
		if (layout == null) {
			return;
		}
		// The header is shown only when the result carries a non-empty banner URL.
		if (data != null && data.header != null && !TextUtils.isEmpty(data.header.banner)) {
			layout.setVisibility(View.VISIBLE);
			ImageView ivLogo = (ImageView) layout.findViewById(R.id.iv_logo);

			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivLogo.getLayoutParams();
			// Fixed 8:3 width-to-height ratio, for example a 1080-pixel-wide screen gives a banner
			// 405 pixels high.
			params.height = ScreenUtils2.getScreenWidth() * 3 / 8;

			ImageLoader.loadImage(ivLogo, data.header.banner);
		} else {
			layout.setVisibility(View.GONE);
		}
	}

	public String getPageName() {
		return "智能篮球预测";
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onPaySuccess(GuessForecastEvent event) {
		// Ignores pay events meant for other forecast types.
		if (event == null || !TextUtils.equals(event.type, "ai-basketball")) {
			return;
		}

		// Opens the details only when the purchase started from this list, matching the tag given
		// to pageTracker; the list refreshes in either case.
		if (!TextUtils.isEmpty(event.matchId) && TextUtils.equals(event.page, "page_basketball")) {
			GuessForecastBasketballDetailActivity.start(this, event.matchId, getPageName(), false);
		}

		if (mvcHelper != null) {
			mvcHelper.refresh();
		}
	}

	@Override public void onResume() {
		super.onResume();
		Analytics.StatisticsReporter.trackPage(getPageName(), "进入页面", new StatisticsParams().setFrom(fromPage));
	}

	@Override public void onPause() {
		super.onPause();
		Analytics.StatisticsReporter.trackPage(getPageName(), "退出页面", null);
	}

	AccountManager.Listener refreshListener = new AccountManager.Listener() {
		// Both account change and logout reload the list, so is_vip flags and pricing follow the
		// current account.
		@Override public void onAccountChanged(String bduss) {
			if (mvcHelper != null) {
				mvcHelper.refresh();
			}
		}

		@Override public void onLogout() {
			if (mvcHelper != null) {
				mvcHelper.refresh();
			}
		}
	};
}
