/*
 * Renders the header of one search result group with an optional more button, and routes taps on
 * that button either to a URL or to a tab of the hosting SearchActivity. The button is registered
 * in init so its clicks reach onItemChildClick, and it is hidden whenever the title carries no
 * button text. Both branches report the same analytics event before navigating. The Activity is
 * resolved once in init and kept in activity3.
 */
package com.valrilio.az.ui.adapters.search.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrilio.az.R;
import com.valrilio.az.entries.search.SearchAllTitle;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.az.ui.contollers.search.SearchActivity;
import com.valrilio.app.utils.ActivityUtils;
import com.valrilio.app.utils.EventTracker;
import com.valrilio.app.utils.StatisticsReporter;

import java.util.HashMap;
import java.util.Map;

public class GroupTitleViewHolder extends BaseSearchAllViewHolder<SearchAllTitle> {
    private Activity activity3;

    // Maps a result group's model to the search tab it opens
    public static final Map<String, Integer> typeIds = new HashMap<>();
    private String from;

    public GroupTitleViewHolder(ViewGroup parent, String from) {
        super(R.layout.item_search_all_group_title, parent);
        this.from = from;
    }

    static {
        typeIds.put("player", 7);
        typeIds.put("team", 7);
        typeIds.put("info", 2);
        typeIds.put("post", 8);
        typeIds.put("forum", 8);
        typeIds.put("user", 6);
        typeIds.put("schedule", 1);
        typeIds.put("match", 5);
    }

    @Override
    public void init() {
        super.init();
        addOnClickListener(R.id.tv_more);
        // The Activity is resolved once here, separately from the base class's cached getActivity.
        activity3 = ActivityUtils.getActivity(getContext());
    }

    @Override
    public void bindData(SearchAllTitle item, int position) {
        if (item == null) {
            return;
        }
        TextView title = (TextView) getView(R.id.tv_title);
        TextView moreView = (TextView) getView(R.id.tv_more);
        title.setText(item.getText());
        if (TextUtils.isEmpty(item.getBtn_text())) {
            moreView.setVisibility(View.GONE);
        } else {
            moreView.setVisibility(View.VISIBLE);
            moreView.setText(item.getBtn_text());
        }

    }

    @Override
    public void onItemChildClick(final SearchAllTitle leagueLabelItem, int itemPosition, View view) {
        super.onItemChildClick(leagueLabelItem, itemPosition, view);
        if (leagueLabelItem == null) {
            return;
        }
        if (view.getId() == R.id.tv_more) {
            // A non-empty btn_url takes priority: the URL is opened with the from string given at
            // construction, and no tab switch happens.
            String btnUrl = leagueLabelItem.getBtn_url();
            if (!TextUtils.isEmpty(btnUrl)) {
                String word;
                if (activity3 instanceof SearchActivity) {
                    word = ((SearchActivity) activity3).getSearchText();
                } else {
                    word = null;
                }
                String searchTitle = word;
                // For scheme groups the analytics title is the group's league rather than the
                // typed search text, which is null outside SearchActivity.
                if (TextUtils.equals(leagueLabelItem.getModel(), "scheme")) {
                    searchTitle = leagueLabelItem.getLeague();
                }
                StatisticsReporter.reportEvent("搜索结果页", "点击查看更多", new StatisticsParams().setTitle(searchTitle).setType(leagueLabelItem.getText()));//埋点-搜索结果页_点击查看更多
                ListUtils.openUrl(getContext(), btnUrl, from);
            } else if (activity3 instanceof SearchActivity) {
                StatisticsReporter.reportEvent("搜索结果页", "点击查看更多", new StatisticsParams().setTitle(((SearchActivity) activity3).getSearchText()).setType(leagueLabelItem.getText()));//埋点-搜索结果页_点击查看更多
                EventTracker.track(getContext(), "click_search_LivemoreButton");
                SearchActivity activity = ((SearchActivity) activity3);
                Integer integer = typeIds.get(leagueLabelItem.getModel());

                // A model missing from typeIds yields null, so the current tab stays as it is; for
                // example, model "info" switches to tab 2.
                if (integer != null) {
                    activity.setCurrentTab(integer);
                }
            }
        }
    }


}
