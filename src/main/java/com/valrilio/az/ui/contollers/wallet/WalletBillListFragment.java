/*
 * Shows a paginated, pull-to-refresh list of wallet bills of one type, loaded from a bill-list
 * endpoint with a last-id cursor. The fragment attaches a data source and an adapter to a list MVC
 * helper, which calls refresh or loadMore on the source and hands each page to the adapter's
 * notifyDataChanged. Tapping a bill opens its detail page in a web activity. An event bus delete
 * event for a listed bill triggers a full refresh. A background task can reload the single page
 * holding one bill and copy its fresh values into the adapter's list in place.
 */
package com.valrilio.az.ui.contollers.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.IDataSource;
import com.shizhefei.mvc.OnRefreshStateChangeListener;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.GuessHelper;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.R;
import com.valrilio.az.entries.event.BillDeleteRefreshEvent;
import com.valrilio.az.entries.wallet.UserWalletBillItem;
import com.valrilio.az.entries.wallet.UserWalletBillObject;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.utils.http.UrlUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WalletBillListFragment extends LazyFragment {

    public static final String ARG_TYPE_KEY = "type";

    public static WalletBillListFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString(ARG_TYPE_KEY, type);

        WalletBillListFragment fragment = new WalletBillListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private AsyncTask refreshTask;

    private ListMvcHelper<List<UserWalletBillItem>> listController;
    private WalletBillDataSource billDataSource;
    private WalletBillDataAdapter billAdapter;
    /**
     * Sent as the type parameter on every list request. It is set from the arguments before the
     * data source is built, because the source keeps its own copy.
     */
    private String billType = "0";

    private PullToRefreshListView pullToRefreshListView;
    private ListView listView;

    /**
     * Order matters here: the data source and adapter must be attached before refresh starts the
     * first load. The empty-state icon is resolved from the current theme attribute.
     */
    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        billType = getArguments().getString(ARG_TYPE_KEY, "0");
        setContentView(R.layout.pulltofrefreshlistview2);
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.ptrPinnedHeaderListView);
        listController = MvcHelperFactory.create(pullToRefreshListView);
        billDataSource = new WalletBillDataSource(billType);
        listController.setDataSource(billDataSource);
        billAdapter = new WalletBillListAdapter(this, getActivity());
        listController.setAdapter(billAdapter);
        listController.setEmptyState("暂无账单", ThemeResolver.getThemeResourceId(getContext(), R.attr.ic_no_recharge));
        listController.setAutoLoadMore(true);
        listView = pullToRefreshListView.getRefreshableView();
        listView.setDividerHeight(0);

        // The position is checked against the adapter's list size, so a click beyond the loaded
        // items is ignored.
        pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<UserWalletBillItem> items = billAdapter.getData();
                if (items != null && position < items.size()) {
                    // The detail URL gets the current auth token and a page-style flag appended as
                    // query parameters. The bill id is handed to the web page as its delete id.
                    Map<String, Object> map = new HashMap<>();
                    map.put("Example_auth", ConfigManager.getAuthToken());
                    map.put("zhiboba_webview_pagestyle", "hide_more");
                    String billDetailUrl = UrlUtils.appendParams(items.get(position).url, map);
                    WebParameter webParameter = new WebParameter(billDetailUrl);
                    webParameter.setDeleteGuessId(items.get(position).id);
                    webParameter.setShowToolBar(false);
                    Intent intent = new Intent(getApplicationContext(), WebActivity.class);
                    intent.putExtra("web_parameter", webParameter);

                    startActivity(intent);
                }
            }
        });
        // Only the start of a refresh is reported to statistics; nothing happens when it ends.
        listController.setOnStateChangeListener(new OnRefreshStateChangeListener<List<UserWalletBillItem>>() {
            @Override
            public void onStartRefresh(IDataAdapter<List<UserWalletBillItem>> adapter) {
                StatisticsReporter.report("钱包", "进入账单页面", null);
            }

            @Override
            public void onEndRefresh(IDataAdapter<List<UserWalletBillItem>> adapter, List<UserWalletBillItem> data) {

            }
        });
        listController.refresh();
        // The guard avoids a second registration, which EventBus rejects with an exception for a
        // subscriber that is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroy();
        // Tears down the list helper and cancels an item refresh that is still running, so that
        // task does not redraw the adapter after the view is gone.
        listController.destory();
        if (refreshTask != null && refreshTask.getStatus() != AsyncTask.Status.FINISHED) {
            refreshTask.cancel(true);
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Keeps the started task so onDestroyViewLazy can cancel it.
     */
    private void refreshBillItem(String id) {
        refreshTask = new BillItemRefreshTask(id).execute();
    }

    /**
     * EventBus delivers this on the main thread, so the list refresh starts from the UI thread.
     * Bills that this adapter does not hold are ignored, so fragments of other bill types stay
     * untouched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void billDeleteRefresh(BillDeleteRefreshEvent event) {
        if (billAdapter != null && billAdapter.hasBill(event.mId)) {
            listController.refresh();
        }
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
    }

    public static final int REQUEST_DETAIL = 1001;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reloads the page that contains the given bill and copies the fresh values into the listed item.
     */
    public class BillItemRefreshTask extends AsyncTask<Void, Void, Void> {


        /**
         * Compared as a string against each item's id, which is turned into a string by
         * concatenation.
         */
        private String billId;

        BillItemRefreshTask(String billId) {
            this.billId = billId;
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                if (billAdapter == null)
                    return null;

                List<UserWalletBillItem> billList = billAdapter.getData();
                if (billList == null)
                    return null;

                // The cursor is the id of the item just before the target, so the requested page
                // is the one that follows that item. It stays empty when the target is first,
                // which requests the first page. Example: listed ids 50, 42, 37 and billId "42"
                // give lastId "50". The loop keeps scanning after a match, so with repeated ids
                // the last match wins.
                String lastId = "";
                for (int i = 0; i < billList.size(); i++) {
                    if (billList.get(i) != null && TextUtils.equals("" + billList.get(i).id, billId)) {
                        if (i - 1 >= 0) {
                            UserWalletBillItem item = billList.get(i - 1);
                            if (item != null) {
                                lastId = "" + item.id;
                            }
                        }
                    }
                }

                // loadPage also overwrites the data source's hasMore and lastId from this page, so
                // a later loadMore continues after this page, not after the end of the list.
                List<UserWalletBillItem> updateList = billDataSource.loadPage(lastId);
                UserWalletBillItem refreshItem = null;
                for (UserWalletBillItem item : updateList) {
                    if (TextUtils.equals("" + item.id, billId)) {
                        refreshItem = item;
                        break;
                    }
                }

                // Copying into the existing object keeps the same instance in the adapter's list,
                // so the list itself is not replaced. If the reloaded page lacks the target,
                // nothing changes.
                if (refreshItem != null && billAdapter != null) {
                    for (UserWalletBillItem item : billList) {
                        if (TextUtils.equals("" + item.id, billId)) {
                            UserWalletBillItem.copy(item, refreshItem);
                            break;
                        }
                    }
                }

            } catch (Exception e) {
                // Network and parse failures are only logged, and onPostExecute still redraws the
                // list.
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // Redraws the list so any values copied in the background appear.
            billAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Cursor-paged source: refresh starts from an empty lastId, and loadMore continues from the id
     * of the last item of the previous page. hasMore reflects the size of the most recent page.
     */
    public class WalletBillDataSource implements IDataSource<List<UserWalletBillItem>> {
        private final String billType;
        private boolean hasMore = false;
        /**
         * Id of the last item of the most recently loaded page. It is empty after a refresh reset
         * or when that page was empty.
         */
        private String lastId = "";

        public WalletBillDataSource(String billType) {
            this.billType = billType;
        }

        private List<UserWalletBillItem> loadPage(String lastId) throws Exception {
            Response response = HttpClientProvider.newDataRequest()
                    .url("http://guess.example/api/usersbill/list")
                    .addParam("type", billType)
                    .addParam("lastid", lastId)
                    .build().execute();
            // The body is read once into a string because an OkHttp response body can be consumed
            // only once. That string is then parsed and passed to GuessHelper along with the
            // response.
            final String responseString = response.body().string();
            UserWalletBillObject billObject = GuessHelper.executeForResponse(new GuessHelper.Fetcher<UserWalletBillObject>() {
                @Override
                public UserWalletBillObject fetch() throws Exception {
                    return (new Gson()).fromJson(responseString, new TypeToken<UserWalletBillObject>() {
                    }.getType());
                }
            }, response, responseString);
            // An unsuccessful response returns null and leaves hasMore and lastId as the previous
            // page set them.
            if (billObject.isSuccess()) {
                List<UserWalletBillItem> billList;

                billList = billObject.data.list;

                // A page of ten or more items counts as possibly having more. For example, 10
                // items give true, 9 give false, and a null list gives false.
                hasMore = billList != null && billList.size() > 9;
                this.lastId = "";
                if (billList != null && !billList.isEmpty()) {
                    this.lastId = "" + billList.get(billList.size() - 1).id;
                }

                return billList;
            }
            return null;
        }


        @Override
        public List<UserWalletBillItem> refresh() throws Exception {
            // Resetting the cursor makes the request fetch the first page.
            lastId = "";
            return loadPage(lastId);
        }

        @Override
        public List<UserWalletBillItem> loadMore() throws Exception {
            return loadPage(lastId);
        }

        @Override
        public boolean hasMore() {
            return hasMore;
        }
    }

    /**
     * Bridges the list helper to the bill list; bills is the backing list inherited from
     * WalletBillAdapter.
     */
    public class WalletBillDataAdapter extends WalletBillAdapter implements IDataAdapter<List<UserWalletBillItem>> {

        public WalletBillDataAdapter(Activity activity) {
            super(activity);
        }

        @Override
        public void notifyDataChanged(List<UserWalletBillItem> data, boolean isRefresh) {
            // A refresh replaces the contents, while a load-more appends the new page after the
            // existing bills.
            if (isRefresh) {
                bills.clear();
            }
            bills.addAll(data);
            notifyDataSetChanged();
        }

        @Override
        public List<UserWalletBillItem> getData() {
            return bills;
        }
    }
}
