/*
 * Shows a side list of leagues fetched over HTTP and, for the chosen league, hosts a
 * GuessExpertRankListFragment in a child container. onCreateViewLazy reads the five string
 * arguments, binds the views and starts loadLeagues. A successful, non-empty reply builds the list
 * through showLeagues and at once shows the first league through showLeague. An empty reply
 * switches the status layout to an empty message, and a failed one switches it to a retry button.
 * Tapping a row marks it selected and swaps the child fragment for that league, and the pending
 * request is kept in call so a reload or view teardown can cancel it.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.guess.GuessRankLeagueEntity;
import com.valrilio.az.entries.guess.GuessRankLeagueListEntity;
import com.valrilio.az.ui.adapters.GuessRankLeagueAdapter;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 联赛侧边栏，选中联赛后显示对应的专家排行
 */
public class GuessExpertRankLeagueListFragment extends LazyFragment {

    /**
     * Bundle keys written by newInstance and read back in onCreateViewLazy; their string values
     * match the keys of GuessExpertRankListFragment.
     */
    public static final String KEY_TYPE = "type";
    public static final String KEY_RANK_TYPE = "rank_type";
    public static final String KEY_FROM = "from";
    public static final String KEY_TAB = "tab";
    public static final String KEY_USER_CODE = "user_code";


    private RecyclerView recyclerView;

    private GuessRankLeagueAdapter adapter;
    private StatusLayoutManager statusView;

    private String type;
    private String rankType;
    private String userCode;
    private String from;
    private String tab;

    /**
     * Unfinished league-list request, or null; a new load and view destruction both cancel it
     * first.
     */
    private Call call;


    /**
     * The five values are stored as arguments and later passed unchanged, together with a league
     * id, to each child list built in showLeague.
     */
    public static GuessExpertRankLeagueListFragment newInstance(String userCode, String type, String rankType, String from, String tab) {
        GuessExpertRankLeagueListFragment fragment = new GuessExpertRankLeagueListFragment();
        Bundle data = new Bundle();
        data.putString(KEY_USER_CODE, userCode);
        data.putString(KEY_TYPE, type);
        data.putString(KEY_RANK_TYPE, rankType);
        data.putString(KEY_FROM, from);
        data.putString(KEY_TAB, tab);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_sidebar);

        // Without arguments nothing is bound and no request is sent, so the layout stays as
        // inflated.
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        type = bundle.getString(KEY_TYPE);
        rankType = bundle.getString(KEY_RANK_TYPE);
        from = bundle.getString(KEY_FROM);
        tab = bundle.getString(KEY_TAB);
        userCode = bundle.getString(KEY_USER_CODE);

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.sidebar_ll);
        recyclerView = (RecyclerView) findViewById(R.id.sidebar_recy);
        // Wraps the side LinearLayout so loading, content, empty and retry states can be switched
        // in place.
        statusView = new StatusLayoutManager(linearLayout);
        // Must run after statusView is created, since loadLeagues begins by showing the loading
        // state.
        loadLeagues();
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // A request already cancelled is left alone; call is cleared only when it is cancelled
        // here.
        if (call != null && !call.isCanceled()) {
            call.cancel();
            call = null;
        }
    }

    /**
     * Also re-run by the retry button. Each run shows loading, cancels any unfinished earlier
     * request and enqueues a new one, so call only ever tracks the latest request.
     */
    public void loadLeagues() {
        statusView.showLoading();
        if (call != null && !call.isCanceled()) {
            call.cancel();
            call = null;
        }
        call = HttpClientProvider.newDataRequest()
                .url("https://guess.api.example/api/rank/league_list")
                .enqueue(new GsonCallback<BaseMesg<GuessRankLeagueListEntity>>() {
                    @Override
                    public void onSuccess(int status, BaseMesg<GuessRankLeagueListEntity> o) {
                        // Counts as data only when the reply exists, its status equals "success"
                        // and the list holds at least one league; anything else, including an
                        // empty list, shows the empty message.
                        if (o != null && TextUtils.equals("success", o.getStatus())
                                && o.getData() != null
                                && o.getData().list != null
                                && o.getData().list.size() > 0) {
                            showLeagues(o.getData().list);
                            // The first league's ranking is loaded without waiting for a tap.
                            showLeague(o.getData().list.get(0));
                            statusView.showContent();
                        } else {
                            statusView.showEmpty("暂无数据");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // The retry click calls loadLeagues again, which restarts from the loading
                        // state.
                        statusView.showFailWithRetry(getString(R.string.load_error), getString(R.string.refresh_retry), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadLeagues();
                            }
                        });
                    }
                });
    }

    /**
     * Builds a new adapter and layout manager on every call; the listener captures leagues, so a
     * clicked position indexes the same list the adapter was built from.
     */
    public void showLeagues(final List<GuessRankLeagueEntity> leagues) {
        adapter = new GuessRankLeagueAdapter(getActivity(), leagues);


        adapter.setOnItemClickListener(new HFAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(HFAdapter adapter, RecyclerView.ViewHolder vh, int position) {
                // The callback's adapter parameter hides the field, so the qualified this is
                // needed to reach the fragment's own adapter.
                GuessExpertRankLeagueListFragment.this.adapter.setSelectedPosition(position);
                GuessRankLeagueEntity league = leagues.get(position);
                showLeague(league);
            }
        });
        //创建默认的线性LayoutManager
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(
                getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Null is ignored. Each call replaces whatever sits in sidebar_fl with a fresh list for
     * league.id; commitAllowingStateLoss lets the replace go through even after state was saved,
     * at the cost of that change not being restored.
     */
    public void showLeague(GuessRankLeagueEntity league) {
        if (league != null) {
            GuessExpertRankListFragment expertRankListFragment = GuessExpertRankListFragment.newInstance(
                    this.userCode, this.type, this.rankType, this.from, this.tab, league.id);

            getChildFragmentManager().beginTransaction()
                    .replace(R.id.sidebar_fl, expertRankListFragment)
                    .commitAllowingStateLoss();
        }
    }
}
