/*
 * Fragment version of the refreshable list base on BaseExtMvcFragment. createMvcHelper gets the
 * pull-to-refresh widget from the subclass, gives its RecyclerView a layout manager and builds the
 * helper. createDataAdapter builds an anonymous BaseRefreshAdapter whose conversion, holder
 * creation and pre-bind step call back into the fragment. After new data is stored, bindData3
 * receives the same result and the flag that tells load-more from refresh. Unlike the activity
 * version, the fragment can also hook each bind through bindViewHolder.
 */
package com.valrilio.az.ui.contollers.common.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.recyclerview.BaseViewHolder;
import com.valrilio.az.ui.contollers.common.base.refresh.BaseRefreshAdapter;
import com.valrilio.az.ui.mvc.MvcHelperFactory;

import java.util.List;

/**
 * 一 个可以刷新的基本Fragment,继承{@link BaseExtMvcFragment},
 * 有下拉刷新,上拉加载更多功能。
 * 适配器继承{@link BaseRefreshAdapter},用于{@link PullToRefreshRecylerview}里面的recyclerview,
 * 其中:
 * 1)怎么对RESULT遍历,得到里面的DATA
 * 2)怎么得到ViewHolder
 *
 * @param <V>
 * @param <DATA>
 * @param <RESULT>
 */
public abstract class BaseRefreshFragment<V extends ViewBinding, DATA, RESULT> extends BaseExtMvcFragment<V, RESULT> {
    protected PullToRefreshRecylerview pullToRefresh;
    protected RecyclerView recyclerView;
    /**
     * Assigned in createDataAdapter and null until then.
     */
    protected BaseRefreshAdapter<RESULT, DATA, BaseViewHolder<DATA>> adapter;

    @Override
    public MVCHelper<RESULT> createMvcHelper() {
        pullToRefresh = createPullToRefresh();
        // The RecyclerView comes from the subclass widget, and its layout manager is set before
        // the helper wraps it.
        recyclerView = pullToRefresh.getRefreshableView();
        recyclerView.setLayoutManager(createLayoutManager());
        return MvcHelperFactory.create(pullToRefresh);
    }

    @Override
    public View createLoadView() {
        // This calls createPullToRefresh a second time; it must return the same instance, or the
        // load view will differ from the widget the helper drives.
        return createPullToRefresh();
    }

    @Override
    public IDataAdapter<RESULT> createDataAdapter() {
        // Keeps a typed reference in the field while returning the adapter to the base class.
        return adapter = createDataAdapter3();
    }

    public abstract PullToRefreshRecylerview createPullToRefresh();

    public RecyclerView.LayoutManager createLayoutManager() {
        // getActivity must be non-null, so createMvcHelper has to run while the fragment is
        // attached.
        return new LinearLayoutManager(getActivity());
    }


    public abstract BaseViewHolder<DATA> createViewHolder(ViewGroup parent, int viewType);

    public abstract List<DATA> convertData(RESULT resultdata);

    public BaseRefreshAdapter<RESULT, DATA, BaseViewHolder<DATA>> createDataAdapter3() {
        return new BaseRefreshAdapter<RESULT, DATA, BaseViewHolder<DATA>>() {

            @Override
            public List<DATA> convertData(RESULT resultdata) {
                // Turns one loaded result into the list of items the adapter shows.
                return BaseRefreshFragment.this.convertData(resultdata);
            }


            @Override
            public void beforeBindViewHolder(BaseViewHolder<DATA> holder, int position) {
                super.beforeBindViewHolder(holder, position);
                // The fragment's bindViewHolder runs after the adapter's own pre-bind step for the
                // same holder and position.
                BaseRefreshFragment.this.bindViewHolder(holder, position);
            }

            @Override
            public BaseViewHolder<DATA> doCreateViewHolder(ViewGroup parent, int viewType) {
                // The fragment makes the holders for each view type.
                return BaseRefreshFragment.this.createViewHolder(parent, viewType);
            }

            @Override
            public void notifyDataChanged(RESULT data, boolean isLoadMore) {
                super.notifyDataChanged(data, isLoadMore);
                // super runs first, so bindData3 sees the adapter already holding the new
                // data.
                BaseRefreshFragment.this.bindData3(data, isLoadMore);

            }


        };
    }

    /**
     * Empty by default; override it to adjust a holder before it is bound at the given position.
     */
    public void bindViewHolder(BaseViewHolder<DATA> holder, int position) {

    }

    /**
     * Empty by default; it is called after every refresh or load-more once the adapter holds the
     * data.
     */
    @Override
    public void bindData3(RESULT data, boolean isLoadMore) {

    }


}
