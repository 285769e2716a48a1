/*
 * Shows a refreshable list of half-price matches loaded by HalfPriceDataSource, with a banner
 * header whose content comes from that same data source. The base refresh activity supplies
 * `binding` and `mvcHelper` and calls the overridden hooks to read extras, build views, create the
 * data source and bind each row. EventBus is registered in initList and unregistered in onDestroy,
 * so a GuessRefreshData event can reload the list while the page exists. onResume and onPause
 * share `enterTime` to report how long each visit lasted.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.ISuperDataSource;
import com.shizhefei.mvc.OnStateChangeListener;
import com.shizhefei.recyclerview.BaseViewHolder;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.biz.net.guess.HalfPriceDataSource;
import com.valrilio.az.entries.guess.GuessRecommendDetailEntry.RecommendGuessMatchEntity;
import com.valrilio.az.entries.guess.GuessRefreshData;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.base.QuickBaseRefreshActivity;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.app.utils.Analytics;
import com.valrilio.app.utils.ThemeResolver;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuessHalfPriceMatchActivity
        extends QuickBaseRefreshActivity<RecommendGuessMatchEntity, List<RecommendGuessMatchEntity>> {

    public static final String PAGE_NAME = "半价方案列表";

    /**
     * Set on every resume and read in onPause to compute the visit duration, so each visit is
     * measured on its own.
     */
    long enterTime;

    /**
     * Stays null when the adapter is not an HFAdapter; then no header is added and onEndRefresh
     * skips the banner update.
     */
    EpLiveBannerView banner;

    public static void open(Context context, String from) {
        ListUtils.openPage(context, GuessHalfPriceMatchActivity.class, from);
    }

    @Override
    public void initView() {
        super.initView();

        binding.titlebar.setLeftIcon(ThemeResolver.getThemeDrawableOrNull(this, R.attr.def_ic_balckback_nor));
        binding.titlebar.setCenterText("比赛列表");

        binding.recycleview.setBackgroundResource(ThemeResolver.getAttrResourceId(this, R.attr.bg_color_f7f9fb_121212));
    }

    String from;

    @Override
    public void readIntentExtras() {
        // Null when the extra is absent; it is attached as the source to every analytics event
        // this page sends.
        from = getIntent().getStringExtra("from");
    }

    @Override
    public void initList() {
        // Pairs with the unregister in onDestroy; while registered, `refresh` receives
        // GuessRefreshData events on the main thread.
        EventBus.getDefault().register(this);
        // The banner sits as a header above the match list
        if (mvcHelper.getAdapter() instanceof HFAdapter) {
            // Inflated against the RecyclerView for layout params but not attached to it, because
            // the header adapter places the view itself.
            View view = getLayoutInflater().inflate(R.layout.layout_guess_banner, binding.recycleview, false);
            banner = (EpLiveBannerView) view.findViewById(R.id.banner);
            ((HFAdapter) mvcHelper.getAdapter()).addHeader(view);
        }
        mvcHelper.setOnStateChangeListener(new OnStateChangeListener<List<RecommendGuessMatchEntity>>() {
            @Override
            public void onStartRefresh(IDataAdapter<List<RecommendGuessMatchEntity>> adapter) {
            }

            @Override
            public void onEndRefresh(IDataAdapter<List<RecommendGuessMatchEntity>> adapter,
                                     List<RecommendGuessMatchEntity> result) {
                // The banner is read from the data source only after a refresh ends, so it matches
                // the list just loaded; load-more leaves the banner unchanged.
                if (banner != null && mvcHelper.getDataSource() instanceof HalfPriceDataSource) {
                    banner.setUp(((HalfPriceDataSource) mvcHelper.getDataSource()).getBanner());
                }
            }

            @Override
            public void onStartLoadMore(IDataAdapter<List<RecommendGuessMatchEntity>> adapter) {
            }

            @Override
            public void onEndLoadMore(IDataAdapter<List<RecommendGuessMatchEntity>> adapter,
                                      List<RecommendGuessMatchEntity> result) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep a reference to the destroyed activity and keep
        // delivering refresh events to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        // The duration runs from the time stamped in onResume to now, for example from 10 000 ms
        // to 25 000 ms.
        Analytics.StatisticsReporter.reportPageEvent(PAGE_NAME, "退出页面",
                new StatisticsParams()
                        .setFrom(from)
                        .setDuration(Analytics.StatisticsReporter.calculateDuration(enterTime, System.currentTimeMillis())));
    }

    @Override
    public void onResume() {
        super.onResume();

        enterTime = System.currentTimeMillis();

        Analytics.StatisticsReporter.reportPageEvent(PAGE_NAME, "进入页面",
                new StatisticsParams().setFrom(from));
    }

    @Override
    public ISuperDataSource<List<RecommendGuessMatchEntity>> createDataSource() {
        return new HalfPriceDataSource();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(GuessRefreshData data) {
        // Guards against an event that arrives before the list helper has been set up.
        if (mvcHelper != null) {
            mvcHelper.refresh();
        }
    }

    @Override
    public BaseViewHolder<RecommendGuessMatchEntity> createViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<RecommendGuessMatchEntity>(R.layout.layout_guess_half_price_match, parent) {
            @Override
            public void onItemChildClick(RecommendGuessMatchEntity data, int position, View view) {
                // Clicks on views registered through addOnClickListener in bindData arrive here;
                // the match id is reported before the match URL is opened.
                super.onItemChildClick(data, position, view);

                Analytics.StatisticsReporter.reportClickEvent(PAGE_NAME, "点击赛事",
                        new StatisticsParams().setMatchId(data.saishi_id));

                ListUtils.openUrl(GuessHalfPriceMatchActivity.this, data.url, "半价方案列表");
            }

            @Override
            public void bindData(RecommendGuessMatchEntity data, int position) {

                // bindData fills one row. The score reads "2:1" when both team scores are
                // non-empty and "VS" otherwise, for example when only one side has a score.
                addOnClickListener(R.id.root);

                ((TextView) getView(R.id.tv_league)).setText(data.league);
                ((TextView) getView(R.id.tv_time)).setText(data.show_time);

                TextView schemeTextView = getView(R.id.tv_shceme_num);
                schemeTextView.setText(data.scheme);
                // INVISIBLE, not GONE, keeps the view's space so rows with and without a scheme
                // count line up.
                schemeTextView.setVisibility(TextUtils.isEmpty(data.scheme) ? View.INVISIBLE : View.VISIBLE);

                ((TextView) getView(R.id.tv_left_team_name)).setText(data.left_team.name);
                ((TextView) getView(R.id.tv_right_team_name)).setText(data.right_team.name);

                ((TextView) getView(R.id.tv_score)).setText(!TextUtils.isEmpty(data.left_team.score)
                        && !TextUtils.isEmpty(data.right_team.score) ?
                        data.left_team.score + ":" + data.right_team.score : "VS");

                TextView numberView = getView(R.id.tv_num);
                numberView.setText(data.num);
                // Same rule as the scheme count: an empty value hides the text but keeps its
                // space.
                numberView.setVisibility(TextUtils.isEmpty(data.num) ? View.INVISIBLE : View.VISIBLE);
            }
        };
    }

    @Override
    public List<RecommendGuessMatchEntity> convertData(List<RecommendGuessMatchEntity> data) {
        // The data source already returns row items, so the list passes through unchanged.
        return data;
    }
}
