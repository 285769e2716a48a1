/*
 * Shows a pull-to-refresh list of expert rankings for one type, rank type and optional league.
 * onCreateViewLazy reads the arguments set by newInstance and creates a ListMvcHelper over the
 * refresh view. It gives the helper an ExpertRankDataSource and a GuessExpertRankListAdapter built
 * from those values, then refreshes to load the first page. The loadMore flag may be set before or
 * after the view exists: it is stored, and it is pushed into the adapter's highlight setting
 * whenever an adapter is present. The helper is destroyed together with the view.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.valrilio.az.R;
import com.valrilio.az.biz.net.detail.ExpertRankDataSource;
import com.valrilio.az.entries.guess.ExpertRankListEntity;
import com.valrilio.az.ui.adapters.guess.GuessExpertRankListAdapter;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;

public class GuessExpertRankListFragment extends LazyFragment {


    public static final String KEY_TYPE = "type";
    public static final String KEY_RANK_TYPE = "rank_type";
    public static final String KEY_FROM = "from";
    public static final String KEY_TAB = "tab";
    public static final String KEY_USER_CODE = "user_code";
    public static final String KEY_LEAGUE_ID = "league_id";
    private String type;
    private String rankType;
    private String from;
    private String tab;
    private String userCode;
    private String leagueId;

    private PullToRefreshRecylerview refreshView;
    private ListMvcHelper<ExpertRankListEntity> mvcHelper;

    private RecyclerView recyclerView;
    private GuessExpertRankListAdapter adapter;
    private boolean loadMore;

    /**
     * The shorter factories fill in empty strings, so newInstance(t, r, f, tab) becomes
     * newInstance("", t, r, f, tab, "").
     */
    public static GuessExpertRankListFragment newInstance(String type, String rankType, String from, String tab) {
        return newInstance("", type, rankType, from, tab);
    }

    public static GuessExpertRankListFragment newInstance(String userCode, String type, String rankType, String from, String tab) {
        return newInstance(userCode, type, rankType, from, tab, "");
    }

    public static GuessExpertRankListFragment newInstance(String userCode,
                                                          String type,
                                                          String rankType,
                                                          String from,
                                                          String tab,
                                                          String leagueId) {
        GuessExpertRankListFragment fragment = new GuessExpertRankListFragment();
        Bundle data = new Bundle();
        data.putString(KEY_USER_CODE, userCode);
        data.putString(KEY_TYPE, type);
        data.putString(KEY_RANK_TYPE, rankType);
        data.putString(KEY_FROM, from);
        data.putString(KEY_TAB, tab);
        data.putString(KEY_LEAGUE_ID, leagueId);
        fragment.setArguments(data);
        return fragment;
    }


    public String getRankType() {
        return rankType;
    }

    /**
     * Reassigning these fields does not reach the data source or adapter already built with the
     * old value.
     */
    public void setRankType(String rankType) {
        this.rankType = rankType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Before the view is created only the field is set; onCreateViewLazy applies it to the adapter
     * once the adapter exists.
     */
    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
        if (this.adapter != null) {
            this.adapter.setHighlightEnabled(this.loadMore);
        }
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        // The bundle is read without a null check, so the fragment needs arguments, as set by
        // newInstance.
        Bundle bundle = getArguments();
        type = bundle.getString(KEY_TYPE);
        rankType = bundle.getString(KEY_RANK_TYPE);
        from = bundle.getString(KEY_FROM);
        tab = bundle.getString(KEY_TAB);
        userCode = bundle.getString(KEY_USER_CODE);
        leagueId = bundle.getString(KEY_LEAGUE_ID);

        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_guess_expert_rank_list);

        refreshView = (PullToRefreshRecylerview) findViewById(R.id.pullToRefreshRecylerview);
        recyclerView = refreshView.getRefreshableView();

        // The layout manager is given the application context rather than the activity.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(
                getActivity().getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        mvcHelper = MvcHelperFactory.create(refreshView);
        // The data source and adapter must both be set before refresh starts the first load.
        mvcHelper.setDataSource(new ExpertRankDataSource(this.type, this.rankType, leagueId));
        adapter = new GuessExpertRankListAdapter(getActivity(), from, tab, this.userCode, this.type, leagueId);
        mvcHelper.setAdapter(adapter);
        mvcHelper.refresh();
        // Reapplies a flag set earlier: setLoadMore(true) called before the view existed only
        // stored true, and this call now turns on highlighting in the new adapter.
        this.setLoadMore(this.loadMore);
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // mvcHelper exists only after onCreateViewLazy has run, hence the guard.
        if (mvcHelper != null) {
            mvcHelper.destory();
        }
    }
}
