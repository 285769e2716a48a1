/*
 * Builds a list screen on a pull-to-refresh RecyclerView. onCreate sets the subclass layout and
 * then calls initView, refreshData and addListeners in that order. initView wires a ListMvcHelper
 * to the widget with a layout manager, an adapter and a data source taken from subclass hooks.
 * refreshData starts the first load, and addListeners registers this activity for item clicks and
 * for load state changes. pullToRefresh, recyclerView, mvcHelper and adapter are all assigned in
 * initView, so it must run before any method that uses them. onDestroy releases the helper.
 */
package com.valrilio.az.ui.contollers.common.base;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.IDataSource;
import com.shizhefei.mvc.OnStateChangeListener;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.ui.adapters.BaseListAdapter;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;

import java.util.List;

/**
 * 列表界面基类
 * 绑定列表数据
 * 加载更多
 * 下拉刷新
 * 布局界面
 *
 * @param <E>
 * @param <A>
 */
public abstract class BaseListActivity<E, A extends BaseListAdapter>
        extends BaseLightThemeSwipeBackActivity
        implements BaseListAdapter.OnItemChildClickListener<E>,
        BaseListAdapter.OnItemLongClickListener<E>,
        BaseListAdapter.OnItemClickListener<E>,
        OnStateChangeListener {

    /**
     * Looked up in initView from the layout returned by getLayoutId; it stays null until then.
     */
    protected PullToRefreshRecylerview pullToRefresh;
    /**
     * The inner list of the pull-to-refresh wrapper; getRecyclerView returns null before initView
     * has run.
     */
    private RecyclerView recyclerView;


    /**
     * Drives refresh, load-more and the empty and error state views for the list; it is created in
     * initView and destroyed in onDestroy.
     */
    protected ListMvcHelper<List<E>> mvcHelper;

    protected A adapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initView, because initView finds the pull-to-refresh
        // widget inside it.
        setContentView(getLayoutId());

        initView();
        // The state listener is set only after this first refresh call, so a start callback fired
        // during that call does not reach this activity.
        refreshData();
        addListeners();
    }

    /**
     * @return 布局的资源id
     */
    public abstract int getLayoutId();

    /**
     * 初始化 mvcHelper ：
     * 状态显示的工厂
     * 下拉刷新的模式
     * recyclerView
     * 布局管理器
     * 适配器
     * 数据源
     */
    public void initView() {
        // The layout must contain a view with this id of this type; otherwise the cast throws, or
        // a missing view leaves null and the following calls fail.
        pullToRefresh = (PullToRefreshRecylerview) findViewById(R.id.pull_to_refresh_recylerview);

        mvcHelper = MvcHelperFactory.create(
                pullToRefresh,
                new MvcHelperFactory.LoadingViewFactory(),
                new MvcHelperFactory.DefaultLoadViewFactory());

        //RecylerView Mode default is BOTH
        pullToRefresh.setMode(getRefreshMode());

        //实际操作的控件是RecyclerView
        recyclerView = pullToRefresh.getRefreshableView();

        // getItemDecoration is called twice, once for the check and once for the add; an override
        // that creates a new object on each call adds the second one.
        if (getItemDecoration() != null) {
            recyclerView.addItemDecoration(getItemDecoration());
        }

        //RecyclerView layout
        recyclerView.setLayoutManager(createLayoutManager());

        // Stored in the field because addListeners later registers the click listeners on this
        // same adapter.
        adapter = createAdapter();

        // Both the data source and the adapter must be on the helper before refreshData runs in
        // onCreate.
        mvcHelper.setDataSource(createDataSource());
        mvcHelper.setAdapter(adapter);
        // Both hooks run here, back to back and after setAdapter, so either one may assume the
        // helper already holds the adapter.
        onAdapterCreated(adapter);
        onAdapterReady(adapter);
    }

    /**
     * 创建布局管理器
     *
     * @return 默认为LinearLayoutManager
     */
    public <T extends RecyclerView.LayoutManager> T createLayoutManager() {
        // The cast is unchecked: T is inferred at the call site, so an override must return a real
        // LayoutManager. The default uses the application context, not the activity.
        return (T) new LinearLayoutManager(getApplicationContext());
    }

    /**
     * 下拉刷新 加载更多模式
     *
     * @return Mode.BOTH：上拉刷新和下拉刷新
     */
    public PullToRefreshBase.Mode getRefreshMode() {
        // BOTH enables pull-down refresh and pull-up load-more; override to allow only one or
        // neither.
        return PullToRefreshBase.Mode.BOTH;
    }

    /**
     * @return recyclerView
     */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * itemDecoration 默认为空
     */
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    /**
     * 用于创建适配器
     */
    public abstract A createAdapter();

    /**
     * 创建数据源
     *
     * @return List<E>
     */
    public abstract IDataSource<List<E>> createDataSource();

    /**
     * 初次创建适配器时的初始化接口
     *
     * @param adapter 创建好的适配器
     */
    public void onAdapterCreated(A adapter) {

    }

    /**
     * 适配器设置到mvcHelper之后调用
     *
     * @param adapter 创建好的适配器
     */
    public void onAdapterReady(A adapter) {

    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        // Reloads from the first page through the helper, so mvcHelper must already exist.
        mvcHelper.refresh();
    }


    /**
     * 设置条目点击监听和状态监听
     */
    public void addListeners() {

        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemLongClickListener(this);
        adapter.setOnItemClickListener(this);

        // With this listener set, the helper's start and end callbacks for refresh and load-more
        // arrive in the empty methods below.
        mvcHelper.setOnStateChangeListener(this);
    }

    /**
     * 显示Adapter中List除了item的状态
     * 如果数据为空就显示emptyview
     * 如果数据加载出错就显示ErrorView
     *
     * @param title  标题
     * @param iconId 图片资源
     * @param msg    提示
     * @param btnOp  按钮点击事件
     */
    public void showStateView(String title,
                              int iconId,
                              String msg,
                              View.OnClickListener btnOp) {
        mvcHelper.showStateView(title, iconId, msg, btnOp);
    }


    /**
     * 如果数据为空就显示emptyview
     *
     * @param title
     * @param msg
     * @param btnOp
     */
    public void showEmptyView(String title,
                              String msg,
                              View.OnClickListener btnOp) {
        mvcHelper.showEmptyView(title, msg, btnOp);
    }

    /**
     * 如果数据加载出错就显示ErrorView
     *
     * @param title
     * @param msg
     * @param btnOp
     */
    public void showErrorView(String title,
                              String msg,
                              View.OnClickListener btnOp) {
        mvcHelper.showErrorView(title, msg, btnOp);
    }

    /**
     * 对Adapter中List除了item的状态的msg操作
     *
     * @param state
     * @param msg
     */
    public void showStateMessage(String msg,
                                 int state) {
        mvcHelper.showStateMessage(msg, state);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The helper is released after the superclass teardown. The field is not cleared, so the
        // helper must not be used after this.
        mvcHelper.destory();
    }

    /**
     * The click callbacks are empty by default; subclasses override only the ones they need.
     */
    @Override
    public void onItemChildClick(HFAdapter adapter, RecyclerView.ViewHolder holder, int position, E data) {

    }

    @Override
    public void onItemClick(View view, int position, E data) {

    }

    @Override
    public void onItemLongClick(HFAdapter adapter, RecyclerView.ViewHolder holder, int position, E data) {

    }

    /**
     * The state callbacks are empty by default; the data argument is the result of the finished
     * load.
     */
    @Override
    public void onEndRefresh(IDataAdapter adapter, Object data) {

    }

    @Override
    public void onEndLoadMore(IDataAdapter adapter, Object data) {

    }

    @Override
    public void onStartRefresh(IDataAdapter adapter) {

    }

    @Override
    public void onStartLoadMore(IDataAdapter adapter) {

    }
}
