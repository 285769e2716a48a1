/*
 * Shows one tab's index-change list: a pull-to-refresh RecyclerView driven by a list MVC helper
 * whose data source is built from the "type" argument. The view is built lazily, and initViews
 * must run before bindListeners because it creates the adapter those listeners attach to. Each
 * refresh result decides whether the VIP expiry header is shown and sets the isVip flag used in
 * click analytics. Account changes, an "odds" payment event and filter changes all trigger a
 * refresh, and the EventBus and account listener registrations are undone in onDestroyViewLazy.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.OnRefreshStateChangeListener;
import com.valrilio.app.utils.Analytics;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.biz.net.guess.UpsetIndexDataSource;
import com.valrilio.az.entries.event.GuessForecastEvent;
import com.valrilio.az.entries.guess.UpsetIndexHomeBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.guess.CommonChangeIndexListAdapter;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 指数异动列表
 */

public class CommonChangeIndexListFragment extends LazyFragment implements CommonChangeIndexListAdapter.OnUpsetItemClickListener, CommonChangeIndexListAdapter.OnFilterChangeListener, OnRefreshStateChangeListener<UpsetIndexHomeBean> {

    private ListMvcHelper<UpsetIndexHomeBean> dataController;

    private TextView expireDateView;

    /**
     * Stays false until a refresh ends with a VIP header; read only for click analytics.
     */
    private boolean isVip;

    private String pageType;

    private UpsetIndexDataSource dataSource;

    /**
     * Full header height in pixels, 40 dp converted once in initViews.
     */
    private int headerHeight;


    public static CommonChangeIndexListFragment newInstance(String type) {
        CommonChangeIndexListFragment fragment = new CommonChangeIndexListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_common_index_list);
        Bundle bundle = getArguments();
        // Without arguments pageType stays null and is still passed to the data source.
        if (bundle != null) {
            pageType = bundle.getString("type");
        }
        initViews();
        bindListeners();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        EventBus.getDefault().unregister(this);
        // Removes the same listener instance that bindListeners added, which is why it is held in
        // a final field.
        AccountManager.removeListener(refreshListener);
    }

    private CommonChangeIndexListAdapter adapter;

    private void initViews() {
        headerHeight = ScreenUtils2.dpToPx(App.getContext(), 40);
        PullToRefreshRecylerview swipeRefreshLayout = (PullToRefreshRecylerview) findViewById(R.id.pullToRefreshRecylerview);
        LayoutInflater inflater = getLayoutInflater();
        View viewHeader = inflater.inflate(R.layout.header_common_index_time, swipeRefreshLayout, false);
        expireDateView = (TextView) viewHeader.findViewById(R.id.tv_expire_date);
        RecyclerView recyclerView = swipeRefreshLayout.getRefreshableView();
        dataController = MvcHelperFactory.create(swipeRefreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(App.getContext()));
        if (getActivity() instanceof ChangeIndexHomeActivity) {
            ChangeIndexHomeActivity activity = (ChangeIndexHomeActivity) getActivity();
            // Lets the host's app bar offset controller track this list's scrolling; under any
            // other host this is skipped.
            activity.addAppBarLayoutChangedListener(swipeRefreshLayout);
        }
        adapter = new CommonChangeIndexListAdapter();
        // The expiry text view is itself the adapter header, so setHeaderVisible resizes it
        // directly.
        adapter.addHeader(expireDateView);
        dataController.setAdapter(adapter);
        dataSource = new UpsetIndexDataSource(pageType);
        dataController.setDataSource(dataSource);
        dataController.setOnStateChangeListener(this);
        // The first load starts right away; its result reaches onEndRefresh through the listener
        // set just above.
        dataController.refresh();
    }


    private void bindListeners() {
        adapter.setOnUpsetItemClickListener(this);
        adapter.setOnFilterChangeListener(this);
        AccountManager.addListener(refreshListener);
    }

    private void setHeaderVisible(boolean isVisible) {
        ViewGroup.LayoutParams layoutParams = expireDateView.getLayoutParams();
        // Hidden means 1 pixel high rather than removed, so the header stays in the adapter but is
        // visually collapsed.
        layoutParams.height = isVisible ? headerHeight : 1;
        expireDateView.setLayoutParams(layoutParams);
    }

    /**
     * Any account change or logout reloads the list; the jwt value itself is not used.
     */
    private final AccountManager.Listener refreshListener = new AccountManager.Listener() {
        @Override
        public void onAccountChanged(String jwt) {
            if (dataController != null) {
                dataController.refresh();
            }
        }

        @Override
        public void onLogout() {
            if (dataController != null) {
                dataController.refresh();
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(GuessForecastEvent event) {
        if (event == null) {
            return;
        }
        // Only payment events of type "odds" reload the list; other types are ignored.
        if (TextUtils.equals(event.type, "odds") && dataController != null) {
            dataController.refresh();
        }

    }

    @Override
    public void onUpsetItemClick(UpsetIndexHomeBean.UpsetItemBean upsetItem) {
        if (upsetItem == null) {
            return;
        }
        // Hidden items are not opened; the host's VIP view starts its pay flow instead, and no
        // click is reported.
        if (upsetItem.isHide()) {
            FragmentActivity activity = getActivity();
            if (activity instanceof ChangeIndexHomeActivity) {
                ChangeIndexHomeActivity activity1 = (ChangeIndexHomeActivity) activity;
                activity1.refreshVipLayout();
            }
            return;
        }
        // is_past picks the status label, while the paid label comes from isVip as set by the last
        // refresh.
        String status = (upsetItem.isIs_past()) ? "赛后" : "赛前";
        Analytics.reporter.reportClick("指数异动", "点击详情", new StatisticsParams().setStatus(status).setType(isVip ? "支付" : "未支付"));
        GuessUpsetIndexDetailActivity.start(getActivity(), upsetItem.getSaishi_id(), "指数异动");
    }

    @Override
    public void onStartRefresh(IDataAdapter<UpsetIndexHomeBean> currentAdapter) {

    }

    @Override
    public void onEndRefresh(IDataAdapter<UpsetIndexHomeBean> currentAdapter, UpsetIndexHomeBean result) {
        if (expireDateView == null) {
            return;
        }
        // Any missing level or a non-VIP header hides the header and clears isVip, e.g. a null
        // result.
        if (result == null || result.getHeader() == null || !result.getHeader().isIs_vip()) {
            this.isVip = false;
            setHeaderVisible(false);
        } else {
            UpsetIndexHomeBean.UpsetIndexHeadBean headBean = result.getHeader();
            this.isVip = headBean.isIs_vip();
            // The expire_date value is filled into the expire_date string resource format.
            expireDateView.setText(String.format(getString(R.string.expire_date), headBean.getExpire_date()));
            setHeaderVisible(true);
        }
    }

    @Override
    public void applyFilter(boolean isSortByTime, boolean isJcFlag) {
        // Null until initViews has run; both filter flags are set before a single refresh so the
        // reload uses them together.
        if (dataSource != null) {
            dataSource.setByTime(isSortByTime);
            dataSource.setJcFlag(isJcFlag);
            dataController.refresh();
        }

    }
}
