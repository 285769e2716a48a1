/*
 * Adapts BaseExtMvcActivity to a pull-to-refresh RecyclerView list. createMvcHelper gets the
 * widget from the subclass, gives its RecyclerView a layout manager and builds the helper.
 * createDataAdapter builds an anonymous BaseRefreshAdapter that hands view holder creation and the
 * conversion of RESULT into a list back to the activity. After the adapter has taken a new result,
 * bindData2 receives the same result so the activity can update other views.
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
 *
 * 一 个可以刷新的基本Activity，继承了BaseExtMvcActivity。
 * @param <V> 布局，通过绑定
 * @param <DATA> 列表元素类型
 */
public abstract class BaseRefreshActivity<V extends ViewBinding, DATA, RESULT> extends BaseExtMvcActivity<V, RESULT> {
    protected PullToRefreshRecylerview pullToRefresh;
    protected RecyclerView recyclerView;
    /**
     * Assigned in createDataAdapter, so it stays null until the base class asks for the data
     * adapter.
     */
    protected BaseRefreshAdapter<RESULT, DATA, BaseViewHolder<DATA>> adapter;


    @Override
    public MVCHelper<RESULT> createMvcHelper() {
        pullToRefresh = createPullToRefresh();
        // The RecyclerView is taken from the widget made by createPullToRefresh here, and the
        // layout manager is set before the helper is built.
        recyclerView = pullToRefresh.getRefreshableView();
        recyclerView.setLayoutManager(createLayoutManager());

        return MvcHelperFactory.create(pullToRefresh);
    }

    @Override
    public View createLoadView() {
        // This calls createPullToRefresh a second time; it must return the same instance, for
        // example from the binding, or the load view will differ from the widget the helper
        // drives.
        return createPullToRefresh();
    }

    @Override
    public IDataAdapter<RESULT> createDataAdapter() {

        // Keeps a typed reference in the field while returning the adapter to the base class.
        return adapter = createDataAdapter2();
    }

    public abstract PullToRefreshRecylerview createPullToRefresh();

    public RecyclerView.LayoutManager createLayoutManager() {
        // Uses the activity itself as context, which keeps the activity theme for the list.
        return new LinearLayoutManager(this);
    }

    public BaseRefreshAdapter<RESULT, DATA, BaseViewHolder<DATA>> createDataAdapter2() {
        BaseRefreshAdapter<RESULT, DATA, BaseViewHolder<DATA>> result = new BaseRefreshAdapter<RESULT, DATA, BaseViewHolder<DATA>>() {


            @Override
            public BaseViewHolder<DATA> doCreateViewHolder(ViewGroup parent, int viewType) {
                // The activity makes the holders for each view type.
                return BaseRefreshActivity.this.createViewHolder(parent, viewType);
            }

            @Override
            public List<DATA> convertData(RESULT resultdata) {
                // Turns one loaded result into the list of items the adapter shows.
                return BaseRefreshActivity.this.convertData(resultdata);
            }

            @Override
            public void notifyDataChanged(RESULT data, boolean isLoadMore) {
                // super runs first, so bindData2 sees the adapter already holding the new
                // data.
                super.notifyDataChanged(data, isLoadMore);
                BaseRefreshActivity.this.bindData2(data, isLoadMore);
            }
        };
        return result;
    }

    public abstract BaseViewHolder<DATA> createViewHolder(ViewGroup parent, int viewType);

    public abstract List<DATA> convertData(RESULT resultdata);


    /**
     * Empty by default; it is called after every refresh or load-more once the adapter holds the
     * data.
     */
    @Override
    public void bindData2(RESULT data, boolean isLoadMore) {

    }
}
