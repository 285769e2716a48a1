/*
 * Lists upset-index items of one type in a lazily created fragment, loaded by ColdUpsetDataSource
 * through a pull-to-refresh list helper. The type comes from the arguments set in newInstance and
 * is read before initViews builds the data source. After each refresh, onEndRefresh expands an
 * expiry-date header for members and collapses it for everyone else. The list reloads on account
 * change, logout, or a "cold" GuessForecastEvent, and both registrations are removed in
 * onDestroyViewLazy. Tapping a hidden item asks the host activity to refresh its VIP layout;
 * tapping any other item reports a statistic and opens the detail page.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.OnRefreshStateChangeListener;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.event.GuessForecastEvent;
import com.valrilio.az.entries.guess.UpsetIndexHomeBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.biz.net.guess.ColdUpsetDataSource;
import com.valrilio.az.ui.adapters.guess.CommonUpsetIndexListAdapter;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.app.utils.LabelDecoder;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.StatisticsReporter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommonUpsetIndexListFragment extends LazyFragment implements CommonUpsetIndexListAdapter.OnItemClickListener, OnRefreshStateChangeListener<UpsetIndexHomeBean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private CommonUpsetIndexListAdapter adapter;
    private ListMvcHelper<UpsetIndexHomeBean> pager;
    private TextView expireDateText;
    /**
     * Set from the header's member flag in onEndRefresh and used only as the paid or unpaid label
     * in click statistics; false until a member header arrives.
     */
    private boolean paid;
    private String type;
    /**
     * 40dp converted to pixels in initViews; for example, at a density of 3 it is 120 pixels.
     */
    private int headerHeight;
    /**
     * Reloads the list when the account changes or the user logs out. Both cases are skipped if
     * the list helper has not been created yet.
     */
    private final AccountManager.Listener refreshListener = new AccountManager.Listener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void onAccountChanged(String account) {
            if (PatchProxy.proxy(new Object[]{account}, this, changeQuickRedirect, false, 18115, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            if (CommonUpsetIndexListFragment.this.pager != null) {
                CommonUpsetIndexListFragment.this.pager.refresh();
            }
        }

        public void onLogout() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18116, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (CommonUpsetIndexListFragment.this.pager != null) {
                CommonUpsetIndexListFragment.this.pager.refresh();
            }
        }
    };

    /**
     * Nothing needs to happen when a refresh starts; the header is updated only in onEndRefresh.
     */
    public void onStartRefresh(IDataAdapter<UpsetIndexHomeBean> upsetIndexHomeBeanIDataAdapter) {
    }

    /**
     * Passes the type through fragment arguments, which the fragment keeps when it is recreated,
     * instead of through a field.
     */
    public static CommonUpsetIndexListFragment newInstance(String type2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type2}, null, changeQuickRedirect, true, 18106, new Class[]{String.class}, CommonUpsetIndexListFragment.class);
        if (result.isSupported) {
            return (CommonUpsetIndexListFragment) result.result;
        }
        CommonUpsetIndexListFragment fragment = new CommonUpsetIndexListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type2);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void onCreateViewLazy(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18107, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_common_index_list);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The type must be read before initViews, which hands it to ColdUpsetDataSource.
            this.type = bundle.getString("type");
        }
        initViews();
        bindListeners();
        // The check avoids registering twice if the lazy view is created again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void onDestroyViewLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18108, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyViewLazy();
        // Undoes both registrations made when the view was created, so the fragment gets no
        // refresh calls after its view is gone.
        EventBus.getDefault().unregister(this);
        AccountManager.removeListener(this.refreshListener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(GuessForecastEvent item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 18114, new Class[]{GuessForecastEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only events of type "cold" trigger a reload, and only once the list helper exists.
        if (item != null && TextUtils.equals(item.type, "cold") && this.pager != null) {
            this.pager.refresh();
        }
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18109, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.headerHeight = ScreenUtils2.dpToPx(App.getContext(), 40);
        PullToRefreshBase pullToRefreshRecylerview = (PullToRefreshRecylerview) findViewById(R.id.pullToRefreshRecylerview);
        // The header is inflated with the list as its parent for layout params but not attached.
        // Only its expiry TextView is kept, and it becomes the adapter header.
        this.expireDateText = (TextView) getLayoutInflater().inflate(R.layout.header_common_index_time, pullToRefreshRecylerview, false).findViewById(R.id.tv_expire_date);
        RecyclerView refreshableView = (RecyclerView) pullToRefreshRecylerview.getRefreshableView();
        this.pager = MvcHelperFactory.create(pullToRefreshRecylerview);
        refreshableView.setLayoutManager(new LinearLayoutManager(App.getContext()));
        // When the host is UpsetIndexHomeActivity, the list is registered with it for app-bar
        // changes.
        if (getActivity() instanceof UpsetIndexHomeActivity) {
            ((UpsetIndexHomeActivity) getActivity()).addAppBarLayoutChangedListener(pullToRefreshRecylerview);
        }
        this.adapter = new CommonUpsetIndexListAdapter();
        this.adapter.addHeader(this.expireDateText);
        this.pager.setAdapter(this.adapter);
        this.pager.setDataSource(new ColdUpsetDataSource(this.type));
        this.pager.setOnStateChangeListener(this);
        // Starts the first load at once, so its result arrives in onEndRefresh.
        this.pager.refresh();
    }

    private void bindListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18110, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.adapter.setOnItemClickListener(this);
        AccountManager.addListener(this.refreshListener);
    }

    public void onItemClick(UpsetIndexHomeBean.UpsetItemBean item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 18111, new Class[]{UpsetIndexHomeBean.UpsetItemBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (item != null) {
            // Hidden items never open details; only the host activity's VIP layout is refreshed.
            if (item.isHide()) {
                FragmentActivity activity = getActivity();
                if (activity instanceof UpsetIndexHomeActivity) {
                    ((UpsetIndexHomeActivity) activity).refreshVipLayout();
                }
            } else {
                // Past matches are reported as after-match, the rest as pre-match, tagged with
                // whether the last header showed a member.
                String status = item.isIs_past() ? "赛后" : "赛前";
                StatisticsReporter.report(LabelDecoder.getPageLabel(), "点击详情", new StatisticsParams().setStatus(status).setType(this.paid ? "支付" : "未支付"));
                UpsetIndexDetailActivity.start(getActivity(), item.getSaishi_id(), LabelDecoder.getPageLabel(), null);
            }
        }
    }

    public void onEndRefresh(IDataAdapter<UpsetIndexHomeBean> iDataAdapter, UpsetIndexHomeBean data) {
        if (PatchProxy.proxy(new Object[]{iDataAdapter, data}, this, changeQuickRedirect, false, 18112, new Class[]{IDataAdapter.class, UpsetIndexHomeBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.expireDateText != null) {
            // Collapses the header when there is no data, no header, or no membership, and leaves
            // `paid` unchanged in those cases.
            if (data == null || data.getHeader() == null || !data.getHeader().isIs_vip()) {
                setHeaderExpanded(false);
                return;
            }
            UpsetIndexHomeBean.UpsetIndexHeadBean head = data.getHeader();
            this.paid = head.isIs_vip();
            // Fills the expiry text from the localized format and the header's expiry date.
            this.expireDateText.setText(String.format(getString(R.string.expire_date), head.getExpire_date()));
            setHeaderExpanded(true);
        }
    }

    private void setHeaderExpanded(boolean expand) {
        if (PatchProxy.proxy(new Object[]{new Byte(expand ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 18113, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ViewGroup.LayoutParams lp = this.expireDateText.getLayoutParams();
        // Collapsed height is 1 pixel rather than 0; expanded height is headerHeight.
        lp.height = expand ? this.headerHeight : 1;
        this.expireDateText.setLayoutParams(lp);
    }
}
