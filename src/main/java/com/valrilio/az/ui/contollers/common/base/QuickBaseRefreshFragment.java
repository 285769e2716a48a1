package com.valrilio.az.ui.contollers.common.base;

import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.recyclerview.BaseViewHolder;
import com.valrilio.az.databinding.QuickBaseRefreshBinding;
import com.valrilio.az.ui.contollers.common.base.refresh.BaseRefreshAdapter;

import java.util.List;

/**
 * A refreshable list page in the shared layout (a title bar over a pull-to-refresh list): the
 * subclass gives the data source, the rows' holders and how a result turns into rows. The hooks
 * below run in this order once the view is made: the setup hooks (initView, onInitialize,
 * setupView, onCreateViewLazy, onSetupRecyclerView), then the listener hooks (setupListeners,
 * onInitListener, bindRefreshListener), then the first load.
 *
 * @param <DATA>   one row
 * @param <RESULT> what one load gives
 */
public abstract class QuickBaseRefreshFragment<DATA, RESULT>
        extends BaseRefreshFragment<QuickBaseRefreshBinding, DATA, RESULT> {

    protected PullToRefreshRecylerview refreshView;

    @Override
    public QuickBaseRefreshBinding createBinding() {
        return QuickBaseRefreshBinding.inflate(getLayoutInflater());
    }

    @Override
    public PullToRefreshRecylerview createPullToRefresh() {
        refreshView = binding.recycleview;
        return refreshView;
    }

    /** Own adapter of the list; null keeps the default adapter made from the holders. */
    public IDataAdapter<RESULT> createAdapter() {
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public IDataAdapter<RESULT> createDataAdapter() {
        IDataAdapter<RESULT> own = createAdapter();
        if (own == null) {
            return super.createDataAdapter();
        }
        if (own instanceof BaseRefreshAdapter) {
            adapter = (BaseRefreshAdapter<RESULT, DATA, BaseViewHolder<DATA>>) own;
        }
        return own;
    }

    @Override
    public void bindData3(RESULT result, boolean isRefresh) {
        // the adapter shows the rows
    }

    @Override
    public void initData() {
        initView();
        onInitialize();
        setupView();
        onCreateViewLazy();
        onSetupRecyclerView();
    }

    @Override
    public void initListener() {
        setupListeners();
        onInitListener();
        bindRefreshListener();
    }

    @Override
    public void loadData() {
        super.loadData();
    }

    /** Reloads the list from its first page. */
    public void onRefreshRequested() {
        mvcHelper.refresh();
    }

    // ---- setup hooks ----

    public void initView() {
    }

    public void onInitialize() {
    }

    public void setupView() {
    }

    public void onCreateViewLazy() {
    }

    public void onSetupRecyclerView() {
    }

    public void setupListeners() {
    }

    public void onInitListener() {
    }

    public void bindRefreshListener() {
    }

    // ---- rows ----

    @Override
    public List<DATA> convertData(RESULT result) {
        return extractList(result);
    }

    public List<DATA> extractList(RESULT result) {
        return processData(result);
    }

    public List<DATA> processData(RESULT result) {
        return transform(result);
    }

    /** A result that is itself the list of rows gives its rows; other results need an override. */
    @SuppressWarnings("unchecked")
    public List<DATA> transform(RESULT result) {
        return result instanceof List ? (List<DATA>) result : null;
    }

    @Override
    public BaseViewHolder<DATA> createViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder(parent, viewType);
    }

    public BaseViewHolder<DATA> onCreateViewHolder(ViewGroup parent, int viewType) {
        throw new IllegalStateException(getClass().getName() + " makes no row holders");
    }

    @Override
    public void bindViewHolder(BaseViewHolder<DATA> holder, int position) {
        onBindViewHolder(holder, position);
    }

    public void onBindViewHolder(BaseViewHolder<DATA> holder, int position) {
    }
}
