/*
 * Binds a search-result group of users into an embedded grid and turns a tap on any grid cell into
 * an analytics event plus a launch of SpaceActivity for that user. The grid's SearchUserAdapter is
 * created on the first bind and reused on later binds of the recycled holder, so only its data is
 * swapped. The click listener reads from the list captured by the most recent bind, and the row
 * position it reports is the outer list position, not the grid index.
 */
package com.valrilio.az.ui.adapters.search.viewholder;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.shizhefei.task.TaskHelper;
import com.valrilio.az.R;
import com.valrilio.az.entries.search.SearchAllInfo;
import com.valrilio.az.entries.search.SearchUserInfo;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.search.SearchUserAdapter;
import com.valrilio.az.ui.contollers.search.SearchActivity;
import com.valrilio.az.ui.contollers.space.SpaceActivity;
import com.valrilio.az.ui.views.FixGridView;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.EventTracker;
import com.valrilio.app.utils.StatisticsReporter;

public class BbsUserViewHolder extends BaseSearchAllViewHolder<SearchAllInfo.User> {

    private TaskHelper<String, String> taskHelper;
    private FixGridView gridView;

    public BbsUserViewHolder(ViewGroup parent, TaskHelper<String, String> taskHelper) {
        super(R.layout.item_search_forum, parent);
        this.taskHelper = taskHelper;
    }

    @Override
    public void init() {
        super.init();
        gridView = (FixGridView) getView(R.id.item_forum_girdview);
    }

    @Override
    public void bindData(final SearchAllInfo.User user, final int position) {
        // A null or empty group returns before touching the grid, so a recycled holder keeps the
        // cells and click listener of its previous bind.
        if (user == null || CollectionUtils.isEmpty(user.list)) {
            return;
        }
        SearchUserAdapter userAdapter = (SearchUserAdapter) gridView.getAdapter();
        if (userAdapter == null) {
            userAdapter = new SearchUserAdapter(getContext(), LayoutInflater.from(getContext()), taskHelper);
            gridView.setAdapter(userAdapter);
        }
        final SearchUserAdapter finalUserAdapter = userAdapter;
        // The data swap is posted to the grid's message queue, so it runs after the current bind
        // returns rather than inline.
        gridView.post(new Runnable() {
            @Override
            public void run() {
                finalUserAdapter.setData(user.list);
                finalUserAdapter.notifyDataSetChanged();
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                // index is the grid cell index into user.list, while the reported position below
                // comes from the outer position captured at bind time.
                SearchUserInfo.UserItem userItem = user.list.get(index);
                StatisticsReporter.reportEvent("搜索结果页", "点击搜索结果", new StatisticsParams().setVideoSource(getActivity() instanceof SearchActivity ? ((SearchActivity) getActivity()).getFrom2() : null)
                        .setFrom("搜索_" + "综合")
                        .setPosition(String.valueOf(BbsUserViewHolder.this.getResultPosition(position)))
                        .setTab("综合")
                        .setNumber(String.valueOf(BbsUserViewHolder.this.getResultCount()))
                        .setTitle(getActivity() instanceof SearchActivity ? ((SearchActivity) getActivity()).getSearchText() : null)
                        .setType("用户")
                        .setTag(userItem.username));
                EventTracker.track(getContext(), "click_search_result_guest");
                Intent intent = new Intent(getContext(), SpaceActivity.class);
                intent.putExtra("intent_string_platform", userItem.platform);
                // The same userid is passed under both the uid and the muid extras.
                intent.putExtra("intent_string_uid", userItem.userid);
                intent.putExtra("intent_string_muid", userItem.userid);
                intent.putExtra("from", "搜索_综合");
                getContext().startActivity(intent);
            }
        });
    }
}
