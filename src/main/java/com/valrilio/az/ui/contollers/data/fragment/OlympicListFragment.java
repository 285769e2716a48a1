package com.valrilio.az.ui.contollers.data.fragment;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.IDataSource;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.app.utils.ThemeResolver;

/**
 * Base of the Olympic tabs: loads the tab's data once from its api url through the tab's data
 * source into a list (pull-to-refresh off) and shows the empty state when the data has no rows.
 * The url travels in the arguments under "apiUrl".
 */
public abstract class OlympicListFragment<DATA> extends LazyFragment implements ReadyCheckable {
    private ListMvcHelper<DATA> dataHelper;
    private RecyclerView recyclerView;

    protected static Bundle urlArguments(String url) {
        Bundle args = new Bundle();
        args.putString("apiUrl", url);
        return args;
    }

    /** The data source reading this tab's url. */
    public abstract IDataSource<DATA> createDataSource(String apiUrl);

    /** The list adapter, which reports empty when the data has nothing to show. */
    public abstract OlympicAdapter<DATA> createAdapter();

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_olympic);
        String apiUrl = getArguments() == null ? null : getArguments().getString("apiUrl");
        PullToRefreshRecylerview pullRefreshView = (PullToRefreshRecylerview) findViewById(R.id.pullToRefreshRecyclerview);
        recyclerView = pullRefreshView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        dataHelper = MvcHelperFactory.create(pullRefreshView);
        pullRefreshView.setMode(PullToRefreshBase.Mode.DISABLED);
        dataHelper.setEmptyConfig("暂无数据", ThemeResolver.getThemeResourceId(getContext(), R.attr.empty), null, null);
        dataHelper.setAdapter(createAdapter());
        dataHelper.setDataSource(createDataSource(apiUrl));
        dataHelper.refresh();
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        if (dataHelper != null) {
            dataHelper.destory();
        }
    }

    @Override
    public boolean isReady() {
        return recyclerView == null || !recyclerView.canScrollVertically(-1);
    }

    /** Holds the loaded data; subclasses give the rows. */
    public abstract static class OlympicAdapter<DATA> extends HFAdapter implements IDataAdapter<DATA> {
        private DATA data;

        @Override
        public void notifyDataChanged(DATA data, boolean isRefresh) {
            this.data = data;
            notifyDataSetChangedHF();
        }

        @Override
        public DATA getData() {
            return data;
        }

        @Override
        public boolean isEmpty() {
            return getItemCountHF() == 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
            throw new IllegalStateException("no rows to show");
        }

        @Override
        public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        }
    }
}
