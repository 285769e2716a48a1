/*
 * Shows the user's recharge orders as a pull-to-refresh list and opens a detail screen when one is
 * tapped. A ListMvcHelper connects the inner PayOrderDataSource to the inner PayOrderAdapter. The
 * data source fetches pages over HTTP and parses them, and the adapter keeps the rows and builds
 * their views. refresh() fetches the first page and sets the paging cursor that later loadMore()
 * calls send back, and hasMore() reports the flag that both of them set. The adapter draws rows
 * with the inflater the fragment stores, so that field must be assigned before any row is drawn.
 */
package com.valrilio.az.ui.contollers.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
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
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.utils.http.HttpUtils;
import com.valrilio.app.utils.ThemeResolver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayOrderFragment extends LazyFragment {

	/**
	 * Runs the load cycle by calling the data source and handing each result to the adapter; it is
	 * released in onDestroyViewLazy.
	 */
	private ListMvcHelper<List<PayOrderItem>> dataController;
	private PayOrderAdapter adapter;
	private LayoutInflater inflater;
	private PullToRefreshListView listView;

	@Override
	public void onCreateViewLazy(Bundle savedInstanceState) {
		// Every method here first calls PatchProxy. When the result reports isSupported, the
		// method body is skipped, and methods that return a value return the proxied result
		// instead.
		if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 23854, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
			return;
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pulltofrefreshlistview2);

		// Kept in a field because PayOrderAdapter.getView inflates its rows with it.
		inflater = getLayoutInflater(savedInstanceState);
		listView = (PullToRefreshListView) findViewById(R.id.ptrPinnedHeaderListView);
		dataController = MvcHelperFactory.create(listView);
		// The data source and the adapter are both set before refresh() below, because the helper
		// needs both to load and show the first page.
		dataController.setDataSource(new PayOrderDataSource());
		dataController.setAdapter(adapter = new PayOrderAdapter());
		// Text and theme-resolved image that the helper shows when the loaded list is empty.
		dataController.setEmptyTip("您还没有充值过哦", ThemeResolver.getThemeResourceId(getContext(), R.attr.ic_no_recharge));
		dataController.refresh();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 23857, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
					return;
				}

				// Finds the order in the adapter's list by the clicked position and passes only
				// its order_no to the detail screen.
				PayOrderItem order = adapter.getItem(position);
				Intent intent = new Intent(getContext(), PayDetailActivity.class);
				intent.putExtra("intent_string_order_no", order.order_no);
				startActivity(intent);
			}
		});
	}

	@Override
	public void onDestroyViewLazy() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23856, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		super.onDestroy();
		// Releases the helper created in onCreateViewLazy.
		dataController.destory();
	}
    public static ChangeQuickRedirect changeQuickRedirect;

	@Override
	public Statistics onStatistics() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23855, new Class[0], Statistics.class);
		if (result.isSupported) {
			return (Statistics) result.result;
		}

		// Category and page labels reported for this screen.
		return new Statistics("菜单", "订单列表");
	}

	/**
	 * Holds the rows in items and renders them; the helper fills it through notifyDataChanged.
	 */
	public class PayOrderAdapter extends BaseAdapter implements IDataAdapter<List<PayOrderItem>> {

        public static ChangeQuickRedirect changeQuickRedirect;
		List<PayOrderItem> items = new ArrayList<PayOrderItem>();

		@Override
		public void notifyDataChanged(List<PayOrderItem> data, boolean isRefresh) {
			if (PatchProxy.proxy(new Object[]{data, new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 23861, new Class[]{List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
				return;
			}

			// A refresh replaces the rows and a load-more appends to them. With 10 rows shown, a
			// refresh returning 10 leaves 10, and a loadMore returning 5 then leaves 15.
			if (isRefresh) {
				items.clear();
			}
			items.addAll(data);
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23858, new Class[0], Integer.TYPE);
			if (result.isSupported) {
				return (Integer) result.result;
			}

			return items.size();
		}

		@Override
		public PayOrderItem getItem(int position) {
			PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 23859, new Class[]{Integer.TYPE}, PayOrderItem.class);
			if (result.isSupported) {
				return (PayOrderItem) result.result;
			}

			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Positions serve as ids, so an id changes whenever rows above it change.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 23860, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
			if (result.isSupported) {
				return (View) result.result;
			}

			PayOrderItem item = items.get(position);
			ViewHolder holder = new ViewHolder();
			// A recycled row carries its ViewHolder as its tag, so the findViewById lookups run
			// only when a new row is inflated.
			if (convertView != null && convertView.getTag() instanceof ViewHolder) {
				holder = (ViewHolder) convertView.getTag();
			} else {
				convertView = inflater.inflate(R.layout.item_coin_order, parent, false);
				holder.timeView = (TextView) convertView.findViewById(R.id.item_coinorder_time2_tv);
				holder.numView = (TextView) convertView.findViewById(R.id.item_coinorder_num_tv);
				holder.stateIconView = (ImageView) convertView.findViewById(R.id.item_coinorder_state_iv);
				holder.stateView = (TextView) convertView.findViewById(R.id.item_coinorder_state_tv);
				convertView.setTag(holder);
			}
			// Date and time are joined with no separator, and the amount gets the coin-unit
			// suffix.
			holder.timeView.setText(item.date + item.time);
			holder.numView.setText(item.sum + "直播币");
			holder.stateView.setText(item.status_cn);

			return convertView;
		}

		public class ViewHolder {

			TextView timeView;
			TextView numView;
			ImageView stateIconView;
			TextView stateView;

		}

		@Override
		public List<PayOrderItem> getData() {
			return this.items;
		}
	}

	public class PayOrderDataSource implements IDataSource<List<PayOrderItem>> {
        public static ChangeQuickRedirect changeQuickRedirect;

		/**
		 * Paging cursor: it is overwritten from last_id in every response and sent back as the
		 * last_id parameter by loadMore.
		 */
		private String lastId = "";
		/**
		 * Returned by hasMore(); it stays false until a response sets it.
		 */
		private boolean more = false;

		@Override
		public List<PayOrderItem> loadMore() throws Exception {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23863, new Class[0], List.class);
			if (result.isSupported) {
				return (List) result.result;
			}

			Map<String, Object> params = new HashMap<>();
			params.put("last_id", lastId);
			// Requests the page after the stored cursor, then moves the cursor to the one the
			// response carries.
			String returnUrl = HttpUtils.request(ApiUrls.orderDownmoreUrl, params);
			PayOrderObject cityObj = new Gson().fromJson(returnUrl, PayOrderObject.class);
			PayOrderObject.PayOrderData payOrderData = cityObj.data;
			lastId = payOrderData.last_id;
			// more than 9 items means another page may follow
			more = payOrderData.list.size() > 9;
			return cityObj.data.list;
		}

		@Override
		public List<PayOrderItem> refresh() throws Exception {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23862, new Class[0], List.class);
			if (result.isSupported) {
				return (List) result.result;
			}

			// The first page needs no cursor, so no parameters are sent; the response's last_id
			// seeds lastId for the next loadMore.
			String returnUrl = HttpUtils.request(ApiUrls.orderListUrl, null);
			PayOrderObject cityObj = new Gson().fromJson(returnUrl, PayOrderObject.class);
			// If any level is missing, an empty list is returned and lastId and more are reset so
			// paging ends.
			if (cityObj != null && cityObj.data != null && cityObj.data.list != null) {
				PayOrderObject.PayOrderData payOrderData = cityObj.data;
				lastId = payOrderData.last_id;
				more = payOrderData != null && payOrderData.list != null && payOrderData.list.size() > 9;
				return cityObj.data.list;
			}
			lastId = "";
			more = false;
			return new ArrayList<>();
		}

		@Override
		public boolean hasMore() {
			return more;
		}


	}


}
