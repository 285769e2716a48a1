/*
 * Lists the user's trade orders in a pull-to-refresh list with a back button, loads pages from the
 * order-list endpoints, and opens the order detail screen when a row is tapped. onCreate sets the
 * layout, then initWidget looks up the views and starts the first load through a ListMvcHelper;
 * only after that does setListener attach handlers to the views it stored. PayOrderDataSource
 * fetches pages and holds a string cursor, PayOrderAdapter accumulates rows and draws each one
 * with the coin-order layout, and the helper is released in onDestroy. Non-trivial methods offer
 * each call to PatchProxy first and return its result when it reports the call as supported.
 */
package com.valrilio.az.ui.contollers.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.R;
import com.valrilio.app.biz.ApiUrls;
import com.valrilio.az.entries.Statistics;
import com.valrilio.az.entries.pay.PayOrderItem;
import com.valrilio.az.entries.pay.PayOrderObject;
import com.valrilio.az.ui.contollers.common.SwipeBackActivity;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.utils.http.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 交易订单列表界面
 */
public class PayOrderActivity extends SwipeBackActivity {
    /**
     * Used by the activity's PatchProxy calls. The anonymous listeners have no field of their own,
     * so they also resolve this name to this static field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView titleView;
    private ImageButton backButton;
    private PullToRefreshListView listView;

    private PayOrderAdapter adapter;
    /**
     * Created in initWidget; onDestroy calls destory on it, so it relies on initWidget having run.
     */
    private ListMvcHelper<List<PayOrderItem>> controller;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 23843, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);

        // The layout must be set first, because both helper methods look up views in it.
        // setListener also depends on the fields that initWidget fills.
        setContentView(R.layout.activity_pullrefresh);
        initWidget();
        setListener();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23845, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Releases the helper after the activity's own teardown.
        controller.destory();
    }

    @Override
    public Statistics onStatistics() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23844, new Class[0], Statistics.class);
        if (result.isSupported) {
            return (Statistics) result.result;
        }
        // Returns fixed labels naming the menu section and the order-list page.
        return new Statistics("菜单", "订单列表");
    }

    /**
     * Stores the title, back button and list, then attaches the data source and adapter before
     * refresh so that the first result has an adapter to receive it.
     */
    private void initWidget(){
        titleView = (TextView) findViewById(R.id.title_textView);
        backButton = (ImageButton) findViewById(R.id.back_imageButton);
        listView = (PullToRefreshListView) findViewById(R.id.pulltofrefreshlistview);

        titleView.setText(getString(R.string.menu_order));

        controller = MvcHelperFactory.create(listView);
        controller.setDataSource(new PayOrderDataSource());
        controller.setAdapter(adapter = new PayOrderAdapter());
        controller.refresh();
    }

    private void setListener(){

        // backClickListener is a field initialised when the activity is constructed, so it already
        // exists when this runs.
        backButton.setOnClickListener(backClickListener);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 23846, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // getItem returns PayOrderItem directly, so no cast is needed. The position is
                // used as a plain index into items.
                PayOrderItem item = adapter.getItem(position);
                // 跳到充值-账单详情界面
                Intent i = new Intent(PayOrderActivity.this, PayDetailActivity.class);
                // Only the order number is passed, taken as the item's string. Unlike the history
                // fragment, no title extra is added.
                i.putExtra("intent_string_order_no", item.order_no);
                startActivity(i);
            }
        });
    }

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 23847, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // Only the back button finishes the activity, even if this listener is attached to
            // other views.
            if (v == backButton){
                finish();
            }
        }
    };

    /**
     * Pages through orders with a string cursor. The cursor and the more flag are shared by
     * refresh and loadMore, so each loadMore sends the cursor from the most recent page.
     */
    public class PayOrderDataSource implements IDataSource<List<PayOrderItem>> {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Starts empty and is set back to empty when a refresh returns nothing usable.
         */
        private String lastId = "";
        private boolean more = false;

        @Override
        public boolean hasMore() {
            return more;
        }

        @Override
        public List<PayOrderItem> refresh() throws Exception {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23852, new Class[0], List.class);
            if (result.isSupported) {
                return (List<PayOrderItem>) result.result;
            }
            String resultStr = HttpUtils.request(ApiUrls.PAY_ORDER_LIST, null);
            PayOrderObject payOrderObject = new Gson().fromJson(resultStr, PayOrderObject.class);

            // A missing response object, data object or list is treated as an empty result: the
            // cursor is cleared, paging stops, and an empty list is returned instead of null.
            if (payOrderObject != null && payOrderObject.data != null && payOrderObject.data.list != null){
                final PayOrderObject.PayOrderData data = payOrderObject.data;
                lastId = data.last_id;
                // A page of 5 or more items marks another page as available; for example, 5 items
                // gives true and 4 gives false.
                more = data.list.size() > 4;
                return payOrderObject.data.list;
            }else{
                lastId = "";
                more = false;
                return new ArrayList<>();
            }
        }

        @Override
        public List<PayOrderItem> loadMore() throws Exception {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23853, new Class[0], List.class);
            if (result.isSupported) {
                return (List<PayOrderItem>) result.result;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("last_id", lastId);
            // Later pages come from a separate endpoint, keyed by the saved cursor.
            String resultStr = HttpUtils.request(ApiUrls.PAY_ORDER_MORE, params);
            PayOrderObject payOrderObject = new Gson().fromJson(resultStr, PayOrderObject.class);
            final PayOrderObject.PayOrderData data = payOrderObject.data;
            lastId = data.last_id;
            // The cursor and the more flag are taken from this page, using the same threshold of 5
            // as refresh.
            more = data.list.size() > 4;
            return payOrderObject.data.list;
        }
    }

    /**
     * Holds every loaded order and draws each one with the coin-order row layout.
     */
    public class PayOrderAdapter extends BaseAdapter implements IDataAdapter<List<PayOrderItem>> {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Package-visible and returned unchanged by getData. A refresh replaces its contents and a
         * load-more appends to it.
         */
        List<PayOrderItem> items = new ArrayList<>();

        @Override
        public int getCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23848, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return items.size();
        }

        @Override
        public PayOrderItem getItem(int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 23849, new Class[]{Integer.TYPE}, PayOrderItem.class);
            if (result.isSupported) {
                return (PayOrderItem) result.result;
            }
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 23850, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
            PayOrderItem item = items.get(position);

            // Every row uses the same layout, so any recycled view can be reused as it is. The
            // child views are looked up again on each call because no holder is kept.
            if (convertView == null){
                convertView = getLayoutInflater().inflate(R.layout.item_coin_order, parent, false);
            }

            TextView timeView = (TextView) convertView.findViewById(R.id.item_coinorder_time2_tv);
            TextView numView = (TextView) convertView.findViewById(R.id.item_coinorder_num_tv);
            ImageView stateIcon = (ImageView) convertView.findViewById(R.id.item_coinorder_state_iv);
            TextView stateView = (TextView) convertView.findViewById(R.id.item_coinorder_state_tv);

            // The date and time are joined with no separator, and the sum gets the coin unit, so
            // 60 shows as "60直播币".
            timeView.setText(item.date + item.time);
            numView.setText(item.sum + "直播币");
            // The status line shows the item's status_cn text.
            stateView.setText(item.status_cn);

            return convertView;
        }

        @Override
        public List<PayOrderItem> getData() {
            return items;
        }

        @Override
        public void notifyDataChanged(List<PayOrderItem> datas, boolean isRefresh) {
            if (PatchProxy.proxy(new Object[]{datas, new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 23851, new Class[]{List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // A refresh clears the earlier rows before adding the new ones, while a load-more only
            // appends.
            if (isRefresh){
                items.clear();
            }
            items.addAll(datas);
            // Asks the list view to redraw with the updated items.
            notifyDataSetChanged();
        }
    }
}
