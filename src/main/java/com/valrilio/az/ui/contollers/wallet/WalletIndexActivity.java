/*
 * Runs the wallet screen: a balance header, recharge and withdraw buttons, and a paged,
 * pull-to-refresh bill list shown as one pinned section. ListMvcHelper drives the list: it loads
 * pages from WalletDataSource over HTTP and passes results to WalletSectionedAdapter, which
 * updates the expense/income summary and forwards the bills to the wrapped bill list adapter. The
 * header is filled by bindWalletInfo, from the refresh listener, the bill adapter and
 * WalletLoadTask. WalletLoadTask refetches only the first page on later resumes. onCreate must
 * create loadingLayout, then call initList before initView, because initView adds the header to
 * the listView that initList obtains.
 */
package com.valrilio.az.ui.contollers.wallet;

import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.IDataSource;
import com.shizhefei.mvc.ILoadViewFactory;
import com.shizhefei.mvc.OnRefreshStateChangeListener;
import com.valrilio.az.R;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.wallet.UserWalletBillItem;
import com.valrilio.az.entries.wallet.UserWalletIndexObject;
import com.valrilio.az.ui.adapters.BaseSectionAdapter;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeSwipeBackActivity;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.pay.PayContentActivity;
import com.valrilio.az.ui.contollers.pay.PayHistoryActivity;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.LabelDecoder;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.http.client.urlparams.UrlParamParser;
import com.valrilio.az.utils.http.UrlUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView;
import za.co.immedia.pinnedheaderlistview.SectionedBaseAdapter;

/**
 * 个人钱包-(收支明细，充值按钮，提现按钮)
 */
public class WalletIndexActivity extends BaseLightThemeSwipeBackActivity {

    public static final int REQUEST_DEPOSIT = 1001; // 提现请求
    /**
     * Static hook read by each PatchProxy.proxy call in this class; when the returned result
     * reports isSupported, the method returns that result, or simply returns, without running its
     * own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Must match the literal text bindWalletInfo writes into payContentButton, because the click
     * handler routes by comparing the button's current label with these two constants.
     */
    private static final String COIN_LABEL = "直播币";
    private static final String COIN_BILL_LABEL = "直播币账单";

    /**
     * Paging source owned by mvcHelper; it keeps lastId and hasMoreData between loads, which is
     * why WalletLoadTask builds its own instance instead of using this one.
     */
    private WalletDataSource dataSource;
    private PullToRefreshPinnedHeaderListView refreshListView;
    private ListMvcHelper<UserWalletIndexObject> mvcHelper;

    private ListView listView;
    private View headerView;
    /**
     * One-section adapter set on mvcHelper; its getData exposes every bill loaded so far, which
     * item clicks and isBillListEmpty read.
     */
    private WalletSectionedAdapter billAdapter;

    private TextView coinBalanceText;
    private TextView depositBalanceText;

    private TextView rechargeBillText;
    private TextView depositBillText;
    private TextView depositBillTitle;
    private ImageView noticeFlagView;

    private TextView rechargeButton;
    private TextView depositButton;

    private TextView payContentButton;
    private ImageButton backButton;

    private ViewGroup bottomButtonGroup;

    private View emptyView;
    private View dividerLine;

    private RelativeLayout depositBillLayout;
    private LinearLayout depositBillListLayout;
    private StatusLayoutManager loadingLayout;
    /**
     * Summary bar in the activity layout, separate from the list's own section header; shown only
     * once the list header has scrolled off, and given the same title text as the section header.
     */
    LinearLayout billTotalLayout;

    /**
     * Only the first refresh shows the full-page loading state; later refreshes leave the content
     * in place.
     */
    boolean firstRefresh = true;
    /**
     * Taken from the last bound wallet data; stays null until bindWalletInfo has seen non-null
     * data.
     */
    private String promptUrl;
    private AsyncTask loadTask;
    /**
     * The first onResume comes right after onCreate has already started a refresh, so it is
     * skipped to avoid loading twice.
     */
    private boolean skipFirstResume = true;

    /**
     * Set in onResume and read in onPause to report how long the page was visible.
     */
    private long pageStartTime;


    /**
     * Built at construction time because initList passes it to MvcHelperFactory.create before any
     * view lookup.
     */
    WalletFooterController footerAdapter = new WalletFooterController();

    /**
     * Connects the helper, data source and the two nested adapters, and registers the refresh and
     * scroll listeners. listView is only assigned at the end; the scroll listener reads it later,
     * when a scroll happens, not while it is being registered.
     */
    private void initList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27955, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        refreshListView = (PullToRefreshPinnedHeaderListView) findViewById(R.id.ptrPinnedHeaderListView);
        mvcHelper = MvcHelperFactory.create(refreshListView, new MvcHelperFactory.LoadingViewFactory(), footerAdapter);
        dataSource = new WalletDataSource();
        mvcHelper.setDataSource(dataSource);

        billAdapter = new WalletSectionedAdapter(this);
        // The bill list adapter sits inside the sectioned adapter; setBillListAdapter registers an
        // observer so changes in the inner adapter redraw the sectioned view.
        billAdapter.setBillListAdapter(new WalletIndexBillAdapter(this, this));
        mvcHelper.setAdapter(billAdapter);

        mvcHelper.setOnStateChangeListener(new OnRefreshStateChangeListener<UserWalletIndexObject>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onStartRefresh(IDataAdapter<UserWalletIndexObject> adapter) {
                if (PatchProxy.proxy(new Object[]{adapter}, this, changeQuickRedirect, false, 27962, new Class[]{IDataAdapter.class}, Void.TYPE).isSupported) {
                    return;
                }
                StatisticsReporter.trackPage("钱包", "进入钱包页面", null);
                // The flag is cleared before loading is shown, so a second refresh started before
                // this one ends does not show it again.
                if (firstRefresh) {
                    firstRefresh = false;
                    loadingLayout.showLoading();
                }
            }

            public void onEndRefresh(IDataAdapter<UserWalletIndexObject> adapter, UserWalletIndexObject result) {
                if (PatchProxy.proxy(new Object[]{adapter, result}, this, changeQuickRedirect, false, 27963, new Class[]{IDataAdapter.class, UserWalletIndexObject.class}, Void.TYPE).isSupported) {
                    return;
                }
                // 当没有数据的时候，应该显示空视图
        loadingLayout.showContent();
        // bindWalletInfo ignores null, so after a failed load the header keeps its previous values
        // while the retry state below replaces the content.
        bindWalletInfo(result);

        if (result == null) {
            loadingLayout.showFailWithRetry("暂无数据", "重试", new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 27964, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Retry starts a full refresh through the helper, which runs onStartRefresh
                    // again but without the loading state, since firstRefresh is already false.
                    mvcHelper.refresh();
                }
            });
        }
            }
        });

        mvcHelper.addOnScrollListener(new AbsListView.OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //空实现
            }

            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (PatchProxy.proxy(new Object[]{view, Integer.valueOf(firstVisibleItem), Integer.valueOf(visibleItemCount), Integer.valueOf(totalItemCount)}, this, changeQuickRedirect, false, 27965, new Class[]{AbsListView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Example: with one header view, firstVisibleItem 0 means the header is still the
                // top visible row, so the bar is hidden; at 1 or more the header has scrolled off
                // and the bar is shown.
                int headerCount = listView.getHeaderViewsCount();
                if (firstVisibleItem < headerCount) {
                    billTotalLayout.setVisibility(View.GONE);
                } else {
                    billTotalLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // Click and scroll handling use this inner list; header count and header insertion in
        // initView depend on it.
        listView = refreshListView.getRefreshableView();
        refreshListView.setOnItemClickListener(itemClickListener);
    }


    /**
     * Opens a bill's detail URL in WebActivity without a toolbar; section header clicks are
     * ignored here because the header view has its own click listener.
     */
    private PinnedHeaderListView.OnItemClickListener itemClickListener = new PinnedHeaderListView.OnItemClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void onItemClick(AdapterView<?> adapterView, SectionedBaseAdapter adapter, View view, int section, int position, long id) {
            if (PatchProxy.proxy(new Object[]{adapterView, adapter, view, new Integer(section), new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 27966, new Class[]{AdapterView.class, SectionedBaseAdapter.class, View.class, Integer.TYPE, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (billAdapter == null) {
                return;
            }
            // getData wraps all bills loaded so far, not just the last page, and there is only one
            // section, so position indexes directly into bill_list across every loaded page.
            UserWalletIndexObject result = billAdapter.getData();
            // Any missing level or an out-of-range position, for example a click during a refresh
            // that shrank the list, ends the click with no action.
            if (result == null || result.data == null || result.data.bill_list == null || position < 0 || position >= result.data.bill_list.size()) {
                return;
            }

            Map<String, Object> tParamsMap = new HashMap<String, Object>();
            tParamsMap.put("Example_auth", ConfigManager.getAuthToken());
            String appendParamsUrl = result.data.bill_list.get(position).url;
            // The auth token is appended only when UrlParamParser.isAllowed accepts the URL; any
            // other URL is opened exactly as the server returned it.
            if (UrlParamParser.isAllowed(appendParamsUrl)) {
                appendParamsUrl = UrlUtils.appendParams(appendParamsUrl, tParamsMap);
            }
            WebParameter webParams = new WebParameter(appendParamsUrl);
            webParams.setShowToolBar(false);
            Intent intent = new Intent(getApplicationContext(), WebActivity.class);
            intent.putExtra("web_parameter", webParams);
            startActivity(intent);
        }

        public void onSectionClick(AdapterView<?> adapterView, SectionedBaseAdapter adapter, View view, int section, long id) {
            //空实现
        }
    };

    /**
     * Shows the bills as a single pinned section whose header carries the expense/income totals.
     * Item, count and data calls go to the wrapped BillListDataAdapter; with none set it reports
     * zero items, null items and views, null data, and not empty.
     */
    public class WalletSectionedAdapter extends BaseSectionAdapter<UserWalletIndexObject> {
        public static ChangeQuickRedirect changeQuickRedirect;
        BillListDataAdapter listAdapter;
        /**
         * Formatted in notifyDataChanged and read by getSectionHeaderView; null until the first
         * non-null wallet data arrives.
         */
        String sectionTitle = null;

        public void setBillListAdapter(BillListDataAdapter adapter) {
            if (PatchProxy.proxy(new Object[]{adapter}, this, changeQuickRedirect, false, 27981, new Class[]{BillListDataAdapter.class}, Void.TYPE).isSupported) {
                return;
            }
            // The observer is removed from the old adapter first, so later changes in it no longer
            // redraw this adapter.
            if (listAdapter != null) {
                listAdapter.unregisterDataSetObserver(dataObserver);
            }
            listAdapter = adapter;
            if (listAdapter != null) {
                listAdapter.registerDataSetObserver(dataObserver);
                notifyDataSetInvalidated();
            }
        }


        /**
         * Forwards the inner adapter's change and invalidate events to this adapter's own
         * observers, so the list view redraws when bills change.
         */
        private final DataSetObserver dataObserver = new DataSetObserver() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onChanged() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27989, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                notifyDataSetChanged();
            }

            public void onInvalidated() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27990, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                notifyDataSetInvalidated();
            }
        };

        public WalletSectionedAdapter(Activity activity) {
            super(activity);
        }


        @Override
        public int getSectionCount() {
            // Every bill goes into section 0, so section arguments are ignored and position is the
            // index in the inner adapter.
            return 1;
        }

        @Override
        public boolean isWalletTotalView(int section) {
            return true;
        }

        @Override
        public int getCountForSection(int section) {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{new Integer(section)}, this, changeQuickRedirect, false, 27987, new Class[]{Integer.TYPE}, Integer.TYPE);
            if (patchResult.isSupported) {
                return (Integer) patchResult.result;
            }
            if (listAdapter != null) {
                return listAdapter.getCount();
            }
            return 0;
        }

        @Override
        public Object getItem(int section, int position) {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{Integer.valueOf(section), Integer.valueOf(position)}, this, changeQuickRedirect, false, 27984, new Class[]{Integer.TYPE, Integer.TYPE}, Object.class);
            if (patchResult.isSupported) {
                return patchResult.result;
            }
            if (listAdapter != null) {
                return listAdapter.getItem(position);
            }
            return null;
        }

        @Override
        public String getSelectionText(int section) {
            return null;
        }

        @Override
        public View getItemView(int section, int position, View convertView, ViewGroup parent) {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{Integer.valueOf(section), Integer.valueOf(position), convertView, parent}, this, changeQuickRedirect, false, 27988, new Class[]{Integer.TYPE, Integer.TYPE, View.class, ViewGroup.class}, View.class);
            if (patchResult.isSupported) {
                return (View) patchResult.result;
            }
            if (listAdapter != null) {
                return listAdapter.getView(position, convertView, parent);
            }
            return null;
        }

        @Override
        public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{Integer.valueOf(section), convertView, parent}, this, changeQuickRedirect, false, 27986, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            if (patchResult.isSupported) {
                return (View) patchResult.result;
            }
            // The header view comes from the base class; this fills in the total text and makes a
            // click on it open the bill page, the same as the floating bar.
            View view = super.getSectionHeaderView(section, convertView, parent);
            LinearLayout lytBillTotal = (LinearLayout) view.findViewById(R.id.lyt_bill_total);
            TextView lblBillTotal = (TextView) view.findViewById(R.id.tv_bill_total);
            lblBillTotal.setText(sectionTitle);
            // buttonClickListener matches this view by its id rather than by identity, because it
            // is a different instance from billTotalLayout.
            lytBillTotal.setOnClickListener(buttonClickListener);
            return view;
        }


        @Override
        public boolean isEmpty() {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27985, new Class[0], Boolean.TYPE);
            if (patchResult.isSupported) {
                return (Boolean) patchResult.result;
            }
            // The inner adapter set in initList is WalletIndexBillAdapter, which always answers
            // false, so this adapter is never reported empty; the empty view is switched by
            // WalletFooterController instead.
            if (listAdapter != null) {
                return listAdapter.isEmpty();
            }

            return false;
        }

        @Override
        public UserWalletIndexObject getData() {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27983, new Class[0], UserWalletIndexObject.class);
            if (patchResult.isSupported) {
                return (UserWalletIndexObject) patchResult.result;
            }
            if (listAdapter != null) {
                return listAdapter.getData();
            }
            return null;
        }

        @Override
        public void notifyDataChanged(UserWalletIndexObject data, boolean isRefresh) {
            if (PatchProxy.proxy(new Object[]{data, new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 27982, new Class[]{UserWalletIndexObject.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Nothing happens without an inner adapter, not even the title update.
            if (listAdapter != null) {

                // Without data the previous title is kept; before any data has arrived it is still
                // null.
                if (data != null && data.data != null) {
                    // Example: pay "12.00" and income "30.00" give "支出 ￥12.00 " plus the decoded
                    // label plus "(税前)￥30.00".
                    sectionTitle = String.format("支出 ￥%1$s " + LabelDecoder.getLabel14() + "(税前)￥%2$s", data.data.pay, data.data.income);
                }


                // The same title also goes into the floating bar, so it matches the section header
                // while it is shown.
                TextView lblBillTotal = (TextView) billTotalLayout.findViewById(R.id.tv_bill_total);
                lblBillTotal.setText(sectionTitle);

                // Called last: WalletIndexBillAdapter rebinds the header here, then replaces or
                // appends the bills and notifies dataObserver.
                listAdapter.notifyDataChanged(data, isRefresh);
            }
        }
    }

    /**
     * Needs listView from initList. It looks up every header and button view and sends all clicks
     * to buttonClickListener.
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27954, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Inflated without a parent; addHeaderView attaches it to the list.
        headerView = LayoutInflater.from(this).inflate(R.layout.activity_wallet_index_header, null);
        billTotalLayout = (LinearLayout) findViewById(R.id.lyt_bill_total);
        // Hidden at first; the scroll listener shows it once the list header scrolls away.
        billTotalLayout.setVisibility(View.GONE);

        listView.addHeaderView(headerView);

        listView.setDividerHeight(0);

        emptyView = findViewById(R.id.lyt_load_empty);
        // Kept hidden until WalletFooterController finds the bill list empty.
        emptyView.setVisibility(View.GONE);

        payContentButton = (TextView) findViewById(R.id.btn_pay_content);
        backButton = (ImageButton) findViewById(R.id.back_view);

        rechargeButton = (TextView) findViewById(R.id.tv_recharge);
        depositButton = (TextView) findViewById(R.id.tv_deposit);

        bottomButtonGroup = (ViewGroup) findViewById(R.id.rl_bottom_button_group);
        dividerLine = findViewById(R.id.line);

        depositBillLayout = (RelativeLayout) findViewById(R.id.ryt_deposit_bill);

        rechargeBillText = (TextView) findViewById(R.id.tv_recharge_bill);
        depositBillText = (TextView) findViewById(R.id.tv_deposit_bill);
        depositBillTitle = (TextView) findViewById(R.id.tv_deposit_bill_title);

        coinBalanceText = (TextView) findViewById(R.id.tv_ba_coin_balance);
        depositBalanceText = (TextView) findViewById(R.id.tv_deposit_balance);

        depositBillListLayout = (LinearLayout) findViewById(R.id.lyt_deposit_bill);

        noticeFlagView = (ImageView) findViewById(R.id.iv_notice_flag);

        backButton.setOnClickListener(buttonClickListener);
        depositBillLayout.setOnClickListener(buttonClickListener);
        payContentButton.setOnClickListener(buttonClickListener);
        rechargeBillText.setOnClickListener(buttonClickListener);
        coinBalanceText.setOnClickListener(buttonClickListener);
        depositBalanceText.setOnClickListener(buttonClickListener);
        depositBillText.setOnClickListener(buttonClickListener);
        depositBillTitle.setOnClickListener(buttonClickListener);
        rechargeButton.setOnClickListener(buttonClickListener);
        depositButton.setOnClickListener(buttonClickListener);
        // The floating bar shares the listener with the section header views; both are matched by
        // the lyt_bill_total id.
        billTotalLayout.setOnClickListener(buttonClickListener);
    }

    /**
     * One listener for every clickable view. Most views are matched by identity against the fields
     * set in initView, so it relies on initView having run.
     */
    View.OnClickListener buttonClickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void onClick(View v) {

            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 27967, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }

            // Matched by id, not identity, because the floating bar and each section header view
            // are separate instances carrying this id.
            if (v.getId() == R.id.lyt_bill_total) { // 打开账单页
                Intent intent = new Intent(WalletIndexActivity.this, WalletBillActivity.class);
                // Each route to WalletBillActivity passes its own index extra: 0 for the totals
                // bars, 1 for the recharge bill, coin balance and withdraw-bill row, 2 for the
                // withdraw bill text and withdrawable balance.
                intent.putExtra("index", 0);
                startActivity(intent);
            } else if (v == backButton) {
                finish();
            } else if (v == payContentButton) {
                // The destination depends on the label bindWalletInfo last set; with any other
                // text the click does nothing.
                if (COIN_LABEL.equals(payContentButton.getText().toString())) {
                    Intent intent = new Intent(getApplicationContext(), PayContentActivity.class);
                    startActivity(intent);
                } else if (COIN_BILL_LABEL.equals(payContentButton.getText().toString())) {
                    Intent intent = new Intent(getApplicationContext(), PayHistoryActivity.class);
                    startActivity(intent);
                }

            } else if (v == rechargeBillText || v == coinBalanceText || v == depositBillLayout) {
                Intent intent = new Intent(WalletIndexActivity.this, WalletBillActivity.class);
                intent.putExtra("index", 1);
                startActivity(intent);
            } else if (v == depositBillText || v == depositBalanceText) {
                Intent intent = new Intent(WalletIndexActivity.this, WalletBillActivity.class);
                intent.putExtra("index", 2);
                startActivity(intent);
            } else if (v == rechargeButton) {
                // 执行充值请求
                StatisticsReporter.trackClick("钱包", "点击充值", null);
                Intent intent = new Intent(getApplicationContext(), WalletRechargeActivity.class);
                // Adds the wallet source value and a "from" tag to the recharge screen's extras.
                intent.putExtra("click_source", ClickSource.WALLET.getValue());
                intent.putExtra("from", "钱包");

                startActivity(intent);
            } else if (v == depositButton) {
                // 执行提现
                StatisticsReporter.trackClick("钱包", "点击提现", null);
                Intent intent = new Intent(getApplicationContext(), WalletDepositActivity.class);
                // onActivityResult only passes the result on to super; balances are reloaded on
                // return by the WalletLoadTask that onResume starts.
                startActivityForResult(intent, REQUEST_DEPOSIT);
            } else if (v == depositBillTitle) { // 提现账单说明
                // promptUrl is null until wallet data has been bound.
                WebParameter webParams = new WebParameter(promptUrl);
                Intent intent = new Intent(getApplicationContext(), WebActivity.class);
                intent.putExtra("web_parameter", webParams);
                startActivity(intent);
            }
        }
    };

    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 27952, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wallet_index);

        // Must exist before initList and the refresh below, since the refresh listeners call
        // showLoading, showContent and showFailWithRetry on it.
        loadingLayout = new StatusLayoutManager((View) findViewById(R.id.content_ly));

        initList();
        initView();

        // First load of the list and header; it is why the next onResume is skipped.
        mvcHelper.refresh();
    }

    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27959, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        mvcHelper.destory();
        // A header reload still running is cancelled, so its onPostExecute does not touch the
        // views of a destroyed activity.
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
        }
    }

    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27953, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        if (skipFirstResume) {
            skipFirstResume = false;
        } else {
            // Later resumes, for example coming back from recharge or withdraw, reload the first
            // page only to rebind the header; the bill list and its paging are left unchanged.
            loadTask = new WalletLoadTask().execute(new Void[0]);
        }
        // Restarted on every resume, so each visible period is timed on its own.
        this.pageStartTime = System.currentTimeMillis();
    }

    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27960, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        // Reports the time between the last onResume and this pause.
        String time = StatisticsReporter.formatDuration(this.pageStartTime, System.currentTimeMillis());
        StatisticsReporter.trackPage("钱包", "退出钱包页面", (new StatisticsParams()).setWalletSta(time, null));
    }

    /**
     * Reloads the wallet header in the background; its result only goes to bindWalletInfo and
     * never reaches the list adapters.
     */
    public class WalletLoadTask extends AsyncTask<Void, Void, UserWalletIndexObject> {
        public static ChangeQuickRedirect changeQuickRedirect;

        private WalletLoadTask() {
        }

        public UserWalletIndexObject doInBackground(Void... params) {
            UserWalletIndexObject walletIndex = null;

            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 27968, new Class[]{Void[].class}, UserWalletIndexObject.class);
            if (patchResult.isSupported) {
                return (UserWalletIndexObject) patchResult.result;
            }
            try {

                // A new data source, so the list's lastId and hasMoreData are not changed by this
                // reload.
                walletIndex = new WalletDataSource().fetchPage("");

            } catch (Exception e) {
                // Any network or parse failure is printed and the task returns null, which
                // bindWalletInfo ignores.
                e.printStackTrace();
            }

            return walletIndex;
        }

        public void onPostExecute(UserWalletIndexObject result) {
            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 27969, new Class[]{UserWalletIndexObject.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onPostExecute(result);
            bindWalletInfo(result);
        }
    }

    /**
     * Fills the balances and shows or hides the coin, recharge, withdraw and withdraw-bill views
     * from the wallet flags. A null result or null data leaves every view unchanged. Called from
     * the refresh listener, WalletIndexBillAdapter and WalletLoadTask, so the same data may be
     * bound more than once.
     */
    void bindWalletInfo(UserWalletIndexObject result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 27956, new Class[]{UserWalletIndexObject.class}, Void.TYPE).isSupported) {
            return;
        }
        if (result == null || result.data == null) {
            return;
        }
        // 绑定余额信息
        coinBalanceText.setText(result.data.total_fund);
        depositBalanceText.setText(result.data.able_withdraw);
        if (result.data.hasGold()) {
            payContentButton.setVisibility(View.VISIBLE);
            // Same strings as COIN_LABEL and COIN_BILL_LABEL; if these and the constants differ,
            // the button stops opening anything.
            payContentButton.setText("直播币");
        } else if (result.data.hasGoldBill()) {
            payContentButton.setVisibility(View.VISIBLE);
            payContentButton.setText("直播币账单");
        } else {
            payContentButton.setVisibility(View.GONE);
        }

        noticeFlagView.setVisibility(result.data.hasIntoAccount() ? View.VISIBLE : View.GONE);

        // Replaced on every bind, including with null if the response has no prompt_url.
        promptUrl = result.data.prompt_url;

        // 是否展示充值
        if (result.data.hasRecharge()) {
            rechargeButton.setVisibility(View.VISIBLE);
        } else {
            // Either missing button hides the divider here, but the block below shows it again
            // whenever at least one button is shown, so it stays hidden only when both are
            // missing.
            dividerLine.setVisibility(View.GONE);
            rechargeButton.setVisibility(View.GONE);
        }
        // 是否展示提现
        if (result.data.hasWithdraw()) {
            depositButton.setVisibility(View.VISIBLE);
        } else {
            dividerLine.setVisibility(View.GONE);
            depositButton.setVisibility(View.GONE);
        }

        // 底部按钮区域是否可展示
        if (result.data.hasRecharge()
                || result.data.hasWithdraw()) {
            bottomButtonGroup.setVisibility(View.VISIBLE);
            dividerLine.setVisibility(View.VISIBLE);
        } else {
            bottomButtonGroup.setVisibility(View.GONE);
        }
        // 是否展示提现账单
        if (result.data.hasDisplayWithdraw()) {
            depositBillListLayout.setVisibility(View.VISIBLE);
        } else {
            depositBillListLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Pages through the bill API with a cursor, lastId, taken from the last bill of the previous
     * page. refresh starts over from an empty cursor, and loadMore continues from the stored one.
     */
    public class WalletDataSource implements IDataSource<UserWalletIndexObject> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String lastId = "";
        private boolean hasMoreData = false;

        /**
         * Set by the last successful fetchPage; false before any load and after a failed one
         * leaves it as it was.
         */
        public boolean hasMore() {
            return hasMoreData;
        }

        public WalletDataSource() {
        }

        public UserWalletIndexObject refresh() throws Exception {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27972, new Class[0], UserWalletIndexObject.class);
            if (patchResult.isSupported) {
                return (UserWalletIndexObject) patchResult.result;
            }
            // Clears the cursor first; fetchPage then sets it again from the new first page.
            this.lastId = "";
            return this.fetchPage("");
        }

        public UserWalletIndexObject loadMore() throws Exception {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27973, new Class[0], UserWalletIndexObject.class);
            if (patchResult.isSupported) {
                return (UserWalletIndexObject) patchResult.result;
            } else {
                // Continues after the last bill of the previous page; an empty lastId asks for the
                // first page, the same as refresh.
                return this.fetchPage(this.lastId);
            }
        }

        /**
         * Blocking HTTP request followed by JSON parsing, so it has to run off the main thread, as
         * it does in WalletLoadTask's doInBackground. Network and I/O errors are thrown to the
         * caller.
         */
        private UserWalletIndexObject fetchPage(String id) throws Exception {
            Gson gson;
            String response;
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 27974, new Class[]{String.class}, UserWalletIndexObject.class);
            if (patchResult.isSupported) {
                return (UserWalletIndexObject) patchResult.result;
            }
            response = HttpClientProvider.newDataRequest()
                    .url("https://bill-api.example/api/usersbill/index")
                    .addParam("lastid", id)
                    .build()
                    .execute()
                    .body()
                    .string();

            gson = new Gson();
            // The TypeToken gives Gson the target type; an empty body makes fromJson return null,
            // which the check below turns into a null result.
            UserWalletIndexObject result = gson.fromJson(response, new TypeToken<UserWalletIndexObject>() {
            }.getType());

            // A failed, unsuccessful or data-less response returns null before lastId and
            // hasMoreData are updated, so the next loadMore asks for the same page again.
            if (result == null || !result.isSuccess() || result.data == null) {
                return null;
            }
            // 更新分页参数与是否还有更多
            List<UserWalletBillItem> data = result.data.bill_list;
            // A full page is taken as 10 or more bills: 10 bills give hasMoreData true, 9 give
            // false.
            this.hasMoreData = data != null && data.size() > 9;
            // Adding "" turns the id into a string whatever its type; a missing or empty list
            // resets the cursor to "".
            this.lastId = data == null || data.isEmpty() ? "" : data.get(data.size() - 1).id + "";
            return result;
        }
    }

    /**
     * Bill list adapter that keeps the bills across pages: a refresh replaces them and a load-more
     * appends to them. getData returns the stored bills wrapped in a new UserWalletIndexObject.
     */
    public class BillListDataAdapter extends WalletBillAdapter implements IDataAdapter<UserWalletIndexObject> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public BillListDataAdapter(Activity activity) {
            super(activity);
        }

        public void notifyDataChanged(UserWalletIndexObject newData, boolean isRefresh) {
            if (PatchProxy.proxy(new Object[]{newData, new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 27970, new Class[]{UserWalletIndexObject.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (isRefresh) {
                // On refresh the old bills are cleared first, even when the new data turns out to
                // be null.
                this.bills.clear();
            }
            // Load-more appends, so the list holds every page in order; a null page adds nothing
            // but still notifies observers.
            if (newData != null && newData.data != null && newData.data.bill_list != null) {
                this.bills.addAll(newData.data.bill_list);
            }
            notifyDataSetChanged();
        }

        public UserWalletIndexObject getData() {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27971, new Class[0], UserWalletIndexObject.class);
            if (patchResult.isSupported) {
                return (UserWalletIndexObject) patchResult.result;
            } else {
                // Only bill_list is set on the new object; totals and balances are not carried
                // over, so callers of getData see the bills alone.
                UserWalletIndexObject retVal = new UserWalletIndexObject();
                retVal.data.bill_list = this.bills;
                return retVal;
            }
        }
    }


    /**
     * Footer view factory that, after each footer state change, checks whether there are any bills
     * and shows or hides the activity's empty view to match.
     */
    public class WalletFooterController extends MvcHelperFactory.DefaultLoadViewFactory {
        public static ChangeQuickRedirect changeQuickRedirect;

        private WalletFooterController() {
        }

        public void init(ILoadViewFactory.FootViewAdder footViewAdder, View.OnClickListener reloadListener) {

            if (PatchProxy.proxy(new Object[]{footViewAdder, reloadListener}, this, changeQuickRedirect, false, 27975, new Class[]{ILoadViewFactory.FootViewAdder.class, View.OnClickListener.class}, Void.TYPE).isSupported) {
                return;
            }
            super.init(footViewAdder, reloadListener);

        }

        public void showNormal() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27976, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            super.showNormal();
            // Each state change is followed by an empty check, so the empty view tracks the bill
            // list after every load, load-more and failure.
            updateFooterVisibility();
        }

        public void showNomore() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27977, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            super.showNomore();
            updateFooterVisibility();
        }

        public void showLoading() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27978, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            super.showLoading();
            updateFooterVisibility();
        }

        public void showFail(Exception e) {
            if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 27979, new Class[]{Exception.class}, Void.TYPE).isSupported) {
                return;
            }
            super.showFail(e);
            updateFooterVisibility();
        }

        /**
         * Blanks the footer text when there are no bills, so only the empty view shows; the footer
         * text is not touched when bills exist.
         */
        private void updateFooterVisibility() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27980, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            boolean isEmpty = isBillListEmpty();
            if (isBillListEmpty()) {
                this.footView.setText("");
            }
            // emptyView is set in initView; the null check covers footer states reached before
            // initView has run.
            if (emptyView != null) {
                emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
            }
        }

    }

    /**
     * True when there is no adapter or no bills at any level of the data; reads the bills
     * collected by BillListDataAdapter through the sectioned adapter's getData.
     */
    private boolean isBillListEmpty() {

        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27957, new Class[0], Boolean.TYPE);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }

        return billAdapter == null
                || billAdapter.getData() == null || billAdapter.getData().data == null
                || billAdapter.getData().data.bill_list == null
                || billAdapter.getData().data.bill_list.isEmpty();
    }


    /**
     * Only forwards to super; results for REQUEST_DEPOSIT are not read here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (PatchProxy.proxy(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, false, 27958, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
