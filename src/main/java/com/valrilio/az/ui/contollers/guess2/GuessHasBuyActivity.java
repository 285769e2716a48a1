/*
 * Shows purchased content as tabs: the tab list is fetched from the server, and each tab gets a
 * fragment chosen by its type string. While loading, the content area shows a loading, empty or
 * failure state, and the failure state offers a retry. After a successful load, the tab the server
 * marks as default is selected. The top-right button opens a refund explanation web page, but it
 * is visible only after setRefundUrl has supplied a non-empty URL. The only pending request is
 * kept in `request`, which is cancelled before a reload and when the activity is destroyed.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.R;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.guess.GuessOrderTabEntity;
import com.valrilio.az.entries.guess.GuessSchemeType;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeSwipeBackActivity;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebAnchorsParameter;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.app.utils.Analytics;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import java.util.List;

import okhttp3.Call;

public class GuessHasBuyActivity extends BaseLightThemeSwipeBackActivity {

    /**
     * Key of the source tag read in onCreate; the tag is later passed to two of the tab fragments.
     */
    public static final String EXTRA_FROM = "extra_from";

    private String from;
    private Indicator indicator;
    private TextView rightButton;
    private View divider;
    /**
     * While this is null or empty, the right button is hidden or ignores clicks.
     */
    private String refundUrl;

    private IndicatorViewPager viewPager;
    private StatusLayoutManager contentLayout;
    private List<GuessOrderTabEntity> tabs;

    /**
     * One listener serves both the back view and the right button, branching on the clicked view's
     * id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.op_back_view) {
                finish();
            } else if (id == R.id.right_button) {
                if (TextUtils.isEmpty(refundUrl)) {
                    return;
                }

                // The web page is opened without a toolbar and without statistics, and its
                // settings travel in the "web_parameter" extra.
                WebParameter parameter = new WebAnchorsParameter(refundUrl);
                parameter.setSupportStatistics(false);
                parameter.setShowToolBar(false);
                parameter.setTitle("退款说明");

                Intent intent = new Intent(GuessHasBuyActivity.this, WebActivity.class);
                intent.putExtra("web_parameter", parameter);
                startActivity(intent);
            }
        }
    };
    /**
     * Holds the last enqueued tab request so it can be cancelled.
     */
    private Call request;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guess_has_buy);

        from = getIntent().getStringExtra(EXTRA_FROM);

        findViewById(R.id.op_back_view).setOnClickListener(clickListener);

        rightButton = (TextView) findViewById(R.id.right_button);
        rightButton.setOnClickListener(clickListener);

        divider = findViewById(R.id.divider);

        ScrollIndicatorView indicatorView = (ScrollIndicatorView) findViewById(R.id.indicator);
        indicatorView.setSplitAuto(true);
        indicatorView.fixLayoutWidthEnable(true);
        indicator = indicatorView;

        ViewPager viewPage = (ViewPager) findViewById(R.id.viewpager);
        this.viewPager = new IndicatorViewPager(indicatorView, viewPage);

        // Wraps the content area so it can switch between loading, empty, failure and content
        // views.
        contentLayout = new StatusLayoutManager((View) findViewById(R.id.layout_content));

        viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each page switch is reported with the title of the newly selected tab.
                Analytics.StatisticsReporter.reportClickEvent("已购文章", "点击切换",
                        new StatisticsParams().setType(getTabTitle(position)));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Runs last because its callback uses contentLayout, indicator, divider and viewPager,
        // which must all be set by then.
        loadTabs();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancelling the pending call stops its callback from updating views of a destroyed
        // activity.
        if (request != null && !request.isCanceled()) {
            request.cancel();
            request = null;
        }
    }

    /**
     * Returns "" while no tabs have loaded or when the entry is null; `tabs` is set only after a
     * successful non-empty response.
     */
    public String getTabTitle(int position) {
        if (CollectionUtils.isEmpty(tabs)) {
            return "";
        }

        GuessOrderTabEntity entity = tabs.get(position);
        if (entity == null) {
            return "";
        }

        return entity.getTitle();
    }

    private void loadTabs() {
        // A retry cancels the previous call first, so two responses cannot both update the screen.
        if (request != null && !request.isCanceled()) {
            request.cancel();
            request = null;
        }

        contentLayout.showLoading();
        request = HttpClientProvider.newDataRequest().get()
                .url("https://guess.app.example/api/ep/orderTab")
                .enqueue(new GsonCallback<BaseMesg<List<GuessOrderTabEntity>>>() {
                    @Override
                    public void onSuccess(int statusCode, BaseMesg<List<GuessOrderTabEntity>> mesg) throws Exception {
                        // A null or empty response shows the empty state and leaves `tabs` as it
                        // was.
                        if (mesg == null || CollectionUtils.isEmpty(mesg.getData())) {
                            contentLayout.showEmpty(getString(R.string.empty_data));
                        } else {
                            tabs = mesg.getData();
                            contentLayout.showContent();
                            // The indicator and divider are hidden when there is only one tab: one
                            // tab gives GONE, three tabs give VISIBLE.
                            int visibility = mesg.getData().size() <= 1 ? View.GONE : View.VISIBLE;
                            indicator.setVisibility(visibility);
                            divider.setVisibility(visibility);
                            setupTabs(mesg.getData());

                            // Select the tab the server marks as default
                            for (int i = 0; i < mesg.getData().size(); i++) {
                                // The first entry flagged as default wins. Index 0 is already
                                // current, so the pager moves only when i > 0, without animation;
                                // the return ends the loop after the first match.
                                if (mesg.getData().get(i).isIs_default()) {
                                    if (i > 0) {
                                        viewPager.setCurrentItem(i, false);
                                    }
                                    return;
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // Retry calls loadTabs again, which cancels any previous call and shows
                        // loading before it starts.
                        contentLayout.showFailResources(R.string.load_error, R.string.click_retry, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadTabs();
                            }
                        });
                    }
                });
    }

    /**
     * The adapter captures this list, so later changes to the `tabs` field do not affect it.
     */
    private void setupTabs(final List<GuessOrderTabEntity> tabs) {
        if (CollectionUtils.isEmpty(tabs)) {
            return;
        }
        viewPager.setAdapter(new IndicatorViewPager.IndicatorFragmentPagerAdapter(getSupportFragmentManager()) {
            private LayoutInflater inflater;

            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public View getViewForTab(int position, View convertView, ViewGroup container) {
                // Recycled tab views are reused; the inflater is created once, the first time a
                // new view is needed.
                if (convertView == null) {
                    if (inflater == null) {
                        inflater = LayoutInflater.from(container.getContext());
                    }
                    convertView = inflater.inflate(R.layout.tab_guess_buy_scheme_list, container, false);
                }

                TextView mztTv = (TextView) convertView.findViewById(R.id.tv_mzb);
                GuessOrderTabEntity entity = tabs.get(position);
                if (entity != null) {
                    mztTv.setText(entity.getTitle());
                }

                return convertView;
            }

            @Override
            public Fragment getFragmentForPage(int position) {
                GuessOrderTabEntity entity = tabs.get(position);
                if (entity != null) {
                    // Types map as follows: "scheme" opens the expert recommendation list,
                    // "number" opens the digit history, and "ren914" and "team_recommend" open
                    // scheme lists with their matching scheme type.
                    if (TextUtils.equals("scheme", entity.getType())) {
                        return GuessCommendListFragment.newInstance("expert", "", from);
                    } else if (TextUtils.equals("number", entity.getType())) {
                        return GuessDigitHistoryFragment.newInstance(from);
                    } else if (TextUtils.equals("ren914", entity.getType())) {
                        return GuessSchemeListTabFragment.newInstance(GuessSchemeType.HAS_BUY_NINE_FOURTEEN,
                                entity.getType(), entity.getTitle(), "");
                    } else if (TextUtils.equals("team_recommend", entity.getType())) {
                        return GuessSchemeListTabFragment.newInstance(GuessSchemeType.HAS_BUY_TEAM_RECOMMEND,
                                entity.getType(), entity.getTitle(), "");
                    }
                }

                // A null entry or an unknown type gets an empty Fragment, so the pager still has a
                // page for that tab.
                return new Fragment();
            }
        });
    }

    public void setRefundUrl(final String url) {
        // Updates are ignored once the activity is finishing.
        if (isFinishing()) {
            return;
        }

        // TextUtils.equals treats two nulls as equal, so a repeated URL, even a null one, changes
        // nothing.
        if (TextUtils.equals(url, refundUrl)) {
            return;
        }

        this.refundUrl = url;

        // Posting to the UI thread lets callers use this from any thread; the runnable reads
        // `refundUrl` when it runs, not when it was posted.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rightButton.setVisibility(TextUtils.isEmpty(refundUrl) ? View.INVISIBLE : View.VISIBLE);
            }
        });
    }
}
