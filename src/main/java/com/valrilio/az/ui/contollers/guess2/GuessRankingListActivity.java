/*
 * Shows a tabbed set of guess rankings whose tab titles come from a POST request, and builds one
 * GuessRankingListFragment per title with a match type string. onCreate reads the intent extras,
 * sets up the scrolling tips view, and attaches the indicator pager and its adapter. It then calls
 * loadRankTypes; when that succeeds, it fills the shared rankTypes list, notifies the adapter and
 * jumps to the tab named by showType. onResume and onPause report entering and leaving the page,
 * with the time spent computed from startTime.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.valrilio.az.R;
import com.valrilio.az.biz.exception.NetworkExeption;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeSwipeBackActivity;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebAnchorsParameter;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.VerticalTextview;
import com.valrilio.app.utils.LabelDecoder;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.StringBodyCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GuessRankingListActivity extends BaseLightThemeSwipeBackActivity {
	public static final int INDEX_WEEK = 0;
	public static final int INDEX_MONTH = 1;

	/**
	 * Intent extra keys; each is read once in onCreate.
	 */
	public static final String KEY_MATCH_TYPE = "match_type";
	public static final String KEY_MATCH_TYPE_STRING = "match_type_string";
	public static final String KEY_RULE_URL = "rule_url";
	public static final String KEY_MATCH_ID = "match_id";
	public static final String KEY_SHOW_TYPE = "show_type";
	public static final String KEY_FROM = "from";


	private IndicatorViewPager viewPager;
	private RankingPagerAdapter pagerAdapter;

	private String ruleUrl;
	private int matchType;
	private String matchTypeString;
	private String matchId;
	private String from;
	/**
	 * Replaced in onCreate by the extra, which is null when absent, and then no tab switch happens
	 * because the fetched titles never include null.
	 */
	private String showType = "";
	/**
	 * Shared with RankingPagerAdapter, which takes its page count, tab titles and fragment
	 * arguments from it; it stays empty, so there are no pages, until the request succeeds.
	 */
	private List<String> rankTypes = new ArrayList<>();
	private VerticalTextview tipsTextView;
	private ArrayList<Object> promptList = new ArrayList<>();

	private View tipsCloseView;
	/**
	 * Set in every onResume and read in onPause to measure how long the page was visible.
	 */
	private long startTime;

	private String getStatisticsPageName() {

		return LabelDecoder.getPageNamePrefix() + "排行";
	}

	private void loadRankTypes() {
		HttpClientProvider.newDataRequest()
				.url("https://service.example/api/rank/rankTypeList")
				.encodeParams(true)
				.post()
				.enqueue(new StringBodyCallback() {
					@Override
					public void onSuccess(int statusCode, String responseString) throws Exception {
						JSONObject response = new JSONObject(responseString);
						// Cleared before the status check, so a reply without a success status
						// also leaves the list empty.
						rankTypes.clear();
						if ("success".equals(response.getString("status"))) {

							JSONObject json = response.getJSONObject("data");
							JSONArray typeList = json.getJSONArray("rank_type_list");
							JSONArray promptArr = json.getJSONArray("prompt_arr");
							for (int i = 0; i < typeList.length(); i++) {
								rankTypes.add(typeList.get(i).toString());
							}
							for (int i = 0; i < promptArr.length(); i++) {
								promptList.add(promptArr.get(i).toString());
							}

							tipsTextView.setTextList(promptList);
							if (promptList.size() > 0) {
								tipsTextView.startAutoScroll();
							} else {
								tipsTextView.stopAutoScroll();
							}
							// The tips bar appears only after a successful reply, and only if the
							// close icon has not hidden it in the meantime.
							findViewById(R.id.ll_info).setVisibility(View.VISIBLE);
							// Without this notify, getCount would still report the old size and
							// the new tabs would not show.
							if (pagerAdapter != null)
								pagerAdapter.notifyDataSetChanged();
							// switch to the requested tab once the pages have been created
							if (rankTypes.contains(showType)) {
								// Example: titles ["A","B","C"] with showType "B" give position 1.
								final int position = rankTypes.indexOf(showType);
								// The 200 ms delay gives the pager time to build its pages before
								// jumping; false makes the switch without animation.
								new Handler().postDelayed(new Runnable() {
									@Override
									public void run() {
										viewPager.setCurrentItem(position, false);
									}
								}, 200);
							}
						} else {
							ToastUtils.show(GuessRankingListActivity.this, response.getString("msg"));
						}
					}

					@Override
					public void onFailure(Throwable error) {
						// Server-side failures (HTTP 500 or higher) get a different message from
						// all other failures.
						if (error instanceof NetworkExeption && ((NetworkExeption) error).getHttpCode() >= 500) {
							ToastUtils.show(GuessRankingListActivity.this, "服务器开小差了，请反馈给技术小哥");
						} else {
							ToastUtils.show(GuessRankingListActivity.this, "网络异常！");
						}
					}
				});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guess_ranking);

		// Defaults to 3, which the mapping below turns into "other" when no type string was
		// passed.
		matchType = getIntent().getIntExtra(KEY_MATCH_TYPE, 3);
		matchTypeString = getIntent().getStringExtra(KEY_MATCH_TYPE_STRING);
		showType = getIntent().getStringExtra(KEY_SHOW_TYPE);
		tipsCloseView = findViewById(R.id.iv_tips_close);
		tipsTextView = findViewById(R.id.tv_tips);
		// Any exception while configuring the tips view is swallowed, so the page still opens
		// without those settings.
		try {
			tipsTextView.setTextList(promptList);
			tipsTextView.setText(14, 5, ThemeResolver.getThemeColor(this, R.attr.attr_color_2fa0ff_245e93));// 设置属性
			tipsTextView.setTextStillTime(3000);// 设置停留时长间隔
			tipsTextView.setAnimTime(300);// 设置进入和退出的时间间隔
		} catch (Exception e) {
		}
		tipsCloseView.setOnClickListener(onClickListener);
		// Only used when no string was supplied: 1 maps to basketball, 2 to football, anything
		// else to other.
		if (TextUtils.isEmpty(matchTypeString)) {
			if (matchType == 1) {
				matchTypeString = "basketball";
			} else if (matchType == 2) {
				matchTypeString = "football";
			} else {
				matchTypeString = "other";
			}
		}
		ruleUrl = getIntent().getStringExtra(KEY_RULE_URL);
		matchId = getIntent().getStringExtra(KEY_MATCH_ID);
		from = getIntent().getStringExtra(KEY_FROM);


		Indicator indicator = (Indicator) this.findViewById(R.id.op_indicatorView);
		ViewPager viewPager = (ViewPager) this.findViewById(R.id.op_viewPager);
		// Keeps up to 4 pages on each side alive, so switching tabs does not rebuild their
		// fragments.
		viewPager.setOffscreenPageLimit(4);
		this.viewPager = new IndicatorViewPager(indicator, viewPager);
		// The adapter is attached while rankTypes is still empty; the pages appear only after
		// loadRankTypes notifies it.
		this.viewPager.setAdapter(pagerAdapter = new RankingPagerAdapter(this, getSupportFragmentManager()));

		findViewById(R.id.op_back_view).setOnClickListener(onClickListener);
		findViewById(R.id.favorite_delete_view).setOnClickListener(onClickListener);

		loadRankTypes();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (tipsTextView != null) {
			tipsTextView.release();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// The duration runs from the startTime set in the matching onResume.
		String time = StatisticsReporter.formatDuration(startTime, System.currentTimeMillis());
		StatisticsReporter.track(getStatisticsPageName(), "退出排行榜", new StatisticsParams().setGuessRankSta(matchId, from, time));
	}

	@Override
	public void onResume() {
		super.onResume();
		startTime = System.currentTimeMillis();
		StatisticsReporter.track(getStatisticsPageName(), "进入排行榜", new StatisticsParams().setGuessRankSta(matchId, from, null));
	}

	/**
	 * Replaces the URL taken from the intent; the rules button reads this field when clicked.
	 */
	public void setRuleUrl(String rule) {
		this.ruleUrl = rule;
	}

	/**
	 * Shared by the back button, the rules button and the tips close icon; the branch is chosen by
	 * view id.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.op_back_view) {
				///返回
				finish();
			} else if (id == R.id.favorite_delete_view) {
				///打开介绍
				if (TextUtils.isEmpty(ruleUrl)) return;
				// Opens the rules page in WebActivity, scrolled to an anchor, without a toolbar
				// and with statistics off; nothing opens when the URL is empty.
				WebAnchorsParameter cParams = new WebAnchorsParameter(ruleUrl);
				cParams.setSupportStatistics(false);
				cParams.setAnchors("#shangbang");
				cParams.setShowToolBar(false);
				cParams.setTitle("上榜规则");
				Intent intent = new Intent(GuessRankingListActivity.this, WebActivity.class);
				intent.putExtra("web_parameter", cParams);
				startActivity(intent);
			} else if (id == R.id.iv_tips_close) {
				// Hides the whole info bar that holds the tips, not just the close icon.
				findViewById(R.id.ll_info).setVisibility(View.GONE);
			}
		}
	};

	public final class RankingPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

		private LayoutInflater inflater;

		public RankingPagerAdapter(Context context, FragmentManager fragmentManager) {
			super(fragmentManager);
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return rankTypes.size();
		}

		@Override
		public View getViewForTab(int position, View convertView, ViewGroup container) {
			TextView textView;
			// Reuses the recycled tab view when given one, and inflates a new one only otherwise.
			if (convertView == null) {
				textView = (TextView) inflater.inflate(R.layout.tab_search_data_top, container, false);
			} else {
				textView = (TextView) convertView;
			}
			textView.setText(rankTypes.get(position));
			return textView;
		}

		@Override
		public Fragment getFragmentForPage(int position) {
			// Creates a new fragment on each call, using the tab title as that page's rank type.
			return GuessRankingListFragment.newInstance(rankTypes.get(position), matchTypeString);
		}
	}
}
