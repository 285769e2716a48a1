/*
 * Shows a paged, pull-to-refresh list of ranked experts for one rank type and one match type, both
 * passed in as fragment arguments through newInstance. onCreateViewLazy connects a list helper to
 * a recycler view, an adapter and the inner data source, then starts the first load. The data
 * source requests pages over HTTP and parses the response's "data" field with Gson. After each
 * refresh, the fragment shows either the list or a tappable prompt text in its place. It also
 * listens for follow and account changes, and the subscribed flag written by each request decides
 * whether a follow change reloads everything or updates one row.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.IDataSource;
import com.shizhefei.mvc.OnRefreshStateChangeListener;
import com.valrilio.az.R;
import com.valrilio.az.entries.Statistics;
import com.valrilio.az.entries.guess.GuessExpertCommendEntry;
import com.valrilio.az.ui.adapters.guess.GuessExpertListAdapter;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.recycler.TopItemDecoration;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import org.json.JSONObject;

/**
 * 专家榜单
 */
public class GuessExpertListFragment extends LazyFragment {

    public static final String TYPE_KEY = "type";

    public static final String MATCH_TYPE_KEY = "match_type";

    private ListMvcHelper<GuessExpertCommendEntry> mvcHelper;
    private GuessExpertListAdapter adapter;

    private String rankType;
    private String matchType;

    private boolean subscribed = false;

    private ListView listView;
    private PullToRefreshListView pullToRefreshListView;

    private TextView tipsView;

    private PullToRefreshRecylerview recyclerRefreshView;


    /**
     * Before the adapter exists this does nothing. If the last response marked the list as a
     * subscription list, the whole list is reloaded from page one; otherwise only the adapter's
     * state for that expert id and name is updated in place.
     */
    private SubscribeStore.FollowListener dataListener = new SubscribeStore.FollowListener() {
        @Override
        public void onFollowChanged(String expertId, String expertName) {
            if (adapter != null) {
                if (subscribed) {
                    mvcHelper.refresh();
                } else {
                    adapter.updateSubscribedState(expertId, expertName);
                }
            }
        }
    };

    /**
     * Any account change reloads the list from page one, so the data matches the current account;
     * logout is ignored here.
     */
    private AccountManager.Listener broadcastListener = new AccountManager.Listener() {
        @Override
        public void onAccountChanged(String name) {
            if (mvcHelper != null) {
                mvcHelper.refresh();
            }
        }

        @Override
        public void onLogout() {

        }
    };

    /**
     * Only the end of a refresh is handled, so the list/prompt choice is re-evaluated after every
     * completed refresh, including failed ones that return an empty entry.
     */
    private OnRefreshStateChangeListener<GuessExpertCommendEntry> refreshStateListener =
            new OnRefreshStateChangeListener<GuessExpertCommendEntry>() {
        @Override
        public void onStartRefresh(IDataAdapter<GuessExpertCommendEntry> adapter) {

        }

        @Override
        public void onEndRefresh(IDataAdapter<GuessExpertCommendEntry> adapter, GuessExpertCommendEntry result) {
            updateEmptyState();
        }
    };

    /**
     * The prompt replaces the list only when data exists, its prompt is non-null and its list is
     * empty. For example, a prompt with zero items shows the tips view and hides the recycler,
     * while a prompt with three items keeps the list visible. The night-mode setting selects the
     * darker highlight colour.
     */
    private void updateEmptyState() {
        if (adapter.getData() == null
                || adapter.getData().getPrompt() == null
                || adapter.getData().getList().size() > 0) {
            tipsView.setVisibility(View.GONE);
            recyclerRefreshView.setVisibility(View.VISIBLE);
        } else {
            tipsView.setVisibility(View.VISIBLE);
            recyclerRefreshView.setVisibility(View.GONE);

            String colorStr = "#2e9fff";
            if (LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", false)) {
                colorStr = "#265f8f";
            }
            // Each occurrence of that word is wrapped in a font tag, so Html.fromHtml renders it
            // in the chosen colour.
            tipsView.setText(Html.fromHtml(adapter.getData().getPrompt().replace("挑挑", String.format("<font color='" + colorStr + "'>挑挑</font>"))));
            tipsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tap switches the host to page 0 only when the host is a
                    // GuessExpertListActivity; in any other host it does nothing.
                    if (getActivity() instanceof GuessExpertListActivity) {
                        ((GuessExpertListActivity) getActivity()).selectPage(0);
                    }
                }
            });
        }

    }


    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {

        // A missing rank type falls back to an empty string, while a missing match type stays
        // null; both go into the request as query parameters.
        rankType = getArguments().getString(TYPE_KEY, "");
        matchType = getArguments().getString(MATCH_TYPE_KEY);

        setContentView(R.layout.fragment_guess_expert_list);


        recyclerRefreshView = (PullToRefreshRecylerview) findViewById(R.id.pullToRefreshRecylerview);
        RecyclerView recyclerView = recyclerRefreshView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerRefreshView.getRefreshableView().setBackgroundColor(ThemeResolver.getThemeColor(getActivity(), R.attr.bg_color_ffffff_252525));
        recyclerRefreshView.getRefreshableView().addItemDecoration(new TopItemDecoration(getActivity(), 10, ThemeResolver.getThemeColor(getActivity(), R.attr.bg_color_f7f9fb_121212)));
        tipsView = (TextView) findViewById(R.id.tv_tips);

        // The adapter, data source and state listener are attached before refresh() so the first
        // load already updates the adapter and the empty state.
        mvcHelper = MvcHelperFactory.create(recyclerRefreshView);
        adapter = new GuessExpertListAdapter(getActivity());
        mvcHelper.setAdapter(adapter);
        mvcHelper.setDataSource(new ExpertListDataSource());
        mvcHelper.setOnStateChangeListener(refreshStateListener);
        mvcHelper.refresh();

        // These registrations are undone in onDestroyViewLazy; without that pairing, the callbacks
        // would keep refreshing a destroyed helper.
        SubscribeStore.addListener(dataListener);
        AccountManager.addListener(broadcastListener);

    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        if (mvcHelper != null) {
            mvcHelper.destory();
        }
        SubscribeStore.removeListener(dataListener);
        AccountManager.removeListener(broadcastListener);
    }


    /**
     * Holds the paging state that refresh and loadMore share: requestExpertList reads page, and
     * hasMore reports moreAvailable to the helper.
     */
    public class ExpertListDataSource implements IDataSource<GuessExpertCommendEntry> {
        private int page = 1;
        private boolean moreAvailable = true;

        private ExpertListDataSource() {
        }


        @Override
        public GuessExpertCommendEntry refresh() throws Exception {
            // Paging restarts at 1. A failed request (null) yields an empty entry with no prompt
            // and stops further paging.
            page = 1;
            GuessExpertCommendEntry responseData = requestExpertList();
            GuessExpertCommendEntry newData = new GuessExpertCommendEntry();
            newData.getList().clear();

            if (responseData != null && responseData.getList().size() > 0) {
                newData.getList().addAll(responseData.getList());
                moreAvailable = true;
            } else {
                moreAvailable = false;
            }
            if (responseData != null) {
                newData.setPrompt(responseData.getPrompt());
            }
            return newData;
        }

        @Override
        public boolean hasMore() {
            return moreAvailable;
        }

        @Override
        public GuessExpertCommendEntry loadMore() throws Exception {

            // The page is advanced before the request and is not rolled back on failure. An empty
            // or failed page sets moreAvailable to false, and only refresh sets it back to true.
            page++;
            GuessExpertCommendEntry responseData = requestExpertList();
            GuessExpertCommendEntry newData = new GuessExpertCommendEntry();

            if (responseData != null && responseData.getList().size() > 0) {
                newData.getList().addAll(responseData.getList());
            } else {
                moreAvailable = false;
            }

            return newData;
        }

        /**
         * Sends type, rank_type and page as parameters, parses the JSON, and returns null on any
         * exception, such as a network error, bad JSON or a missing "data" key. As a side effect,
         * it sets subscribed to true only when is_subcribe_list is exactly "1"; null or "0" gives
         * false.
         */
        private GuessExpertCommendEntry requestExpertList() {
            try {
                String url = "https://sports-guess.example/api/expertrank/list";
                String result = HttpClientProvider.getInstance()
                        .newRequest()
                        .url(url)
                        .addParam("type", matchType)
                        .addParam("rank_type", rankType)
                        .addParam("page", "" + page)
                        .execute()
                        .body().string();

                JSONObject object = new JSONObject(result);
                GuessExpertCommendEntry data = new Gson().fromJson(object.getString("data"), GuessExpertCommendEntry.class);
                subscribed = TextUtils.equals(data.getIs_subcribe_list(), "1");
                return data;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * The two values are stored under TYPE_KEY and MATCH_TYPE_KEY, which onCreateViewLazy reads
     * back.
     */
    public static GuessExpertListFragment newInstance(String rankType, String matchType) {
        Bundle args = new Bundle();
        args.putString(TYPE_KEY, rankType);
        args.putString(MATCH_TYPE_KEY, matchType);
        GuessExpertListFragment fragment = new GuessExpertListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * No statistics are reported for this page.
     */
    @Override
    public Statistics onStatistics() {
        return null;
    }
}
