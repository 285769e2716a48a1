/*
 * Shows one match result in the combined search list as a logo and an HTML title, and handles taps
 * on it. A tap opens DataMoreActivity for the result's type and URL, then reports the click to
 * analytics. Before the report, football results are saved to a per-sport recent-hot store and
 * announced with a DataHistoryEvent; basketball results get the same treatment only while a
 * feature flag is on. The views are looked up once in init and reused on every bind.
 */
package com.valrilio.az.ui.adapters.search.viewholder;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrilio.az.R;
import com.valrilio.az.entries.data.DataRecentHot;
import com.valrilio.az.entries.event.DataHistoryEvent;
import com.valrilio.az.entries.search.SearchAllInfo;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.data.DataCacheRegistry;
import com.valrilio.az.ui.contollers.data.activity.DataMoreActivity;
import com.valrilio.az.ui.contollers.search.SearchActivity;
import com.valrilio.app.utils.Analytics;
import com.valrilio.app.utils.FeatureFlags;
import com.valrilio.app.utils.image.ImageLoader;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索赛事
 */

public class SearchMatchsViewHolder extends BaseSearchAllViewHolder<SearchAllInfo.SearchMatchItemBean> {

    private ImageView logoView;
    private TextView titleView;
    private View dividerView;

    public SearchMatchsViewHolder(ViewGroup parent) {
        super(R.layout.item_search_match, parent);
    }

    @Override
    public void init() {
        // super.init() runs first so the base holder is set up before the child views are looked
        // up and cached in the fields that bindData reads.
        super.init();
        logoView = getView(R.id.iv_logo);
        titleView = getView(R.id.tv_title);
        dividerView = getView(R.id.line);
    }

    @Override
    public void bindData(final SearchAllInfo.SearchMatchItemBean bean, final int position) {
        // A null bean leaves the holder showing whatever it bound last, including the previous
        // click listener.
        if (bean == null) return;
        ImageLoader.loadImage(logoView, bean.getLogo());
        // search_title is parsed as HTML; an empty or null title becomes an empty string, so
        // fromHtml always gets a non-null input.
        titleView.setText(Html.fromHtml(TextUtils.isEmpty(bean.getSearch_title()) ? "" : bean.getSearch_title()));

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first two arguments are passed empty, and the origin tag is fixed to 搜索_综合,
                // the combined search tab.
                DataMoreActivity.startWithParams(getContext(), "", "", bean.getType(), bean.getUrl(), bean.getTitle(), "搜索_综合");

                // Only football and basketball results are written to a recent-hot store; for any
                // other type the tap just opens the page and reports analytics.
                if (TextUtils.equals("football", bean.getType())) {
                    DataRecentHot dataRecentHot = new DataRecentHot();
                    dataRecentHot.name = bean.getTitle();
                    dataRecentHot.redirect_url = bean.getRedirect_url();
                    dataRecentHot.logo = bean.getLogo();
                    DataCacheRegistry.getRecentHotStore("football").add(dataRecentHot);
                    // The event carries a null first argument and the sport key, matching the
                    // store that was just updated.
                    EventBus.getDefault().post(new DataHistoryEvent(null,"football"));
                }else if(TextUtils.equals("basketball",bean.getType())){
                    // Basketball entries are recorded only while this flag is on; otherwise the
                    // tap still opens the page and is reported.
                    if(FeatureFlags.isBasketballRankingStyleEnabled()) {
                        DataRecentHot dataRecentHot = new DataRecentHot();
                        dataRecentHot.name = bean.getTitle();
                        dataRecentHot.redirect_url = bean.getRedirect_url();
                        dataRecentHot.logo = bean.getLogo();
                        DataCacheRegistry.getRecentHotStore("basketball").add(dataRecentHot);
                        EventBus.getDefault().post(new DataHistoryEvent(null, "basketball"));
                    }
                }

                // Video source and search text are read from the hosting SearchActivity and are
                // null on any other host. Position and total count come from the base holder's
                // getResultPosition and getResultCount, turned into strings.
                Analytics.StatisticsReporter.onEvent("搜索结果页", "点击搜索结果", new StatisticsParams()
                        .setVideoSource(getActivity() instanceof SearchActivity ? ((SearchActivity) getActivity()).getFrom2() : null)
                        .setFrom("搜索_综合")
                        .setPosition(String.valueOf(getResultPosition(position)))
                        .setTab("综合")
                        .setNumber(String.valueOf(getResultCount()))
                        .setTitle(getActivity() instanceof SearchActivity ? ((SearchActivity) getActivity()).getSearchText() : null)
                        .setType("赛事")
                        .setTag(bean.getTitle())
                );
            }
        });
    }

}
