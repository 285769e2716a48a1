/*
 * Shows a pull-to-refresh history of ordinary coin orders and reward records, fetched page by page
 * from the pay-history endpoint. The fragment connects a ListMvcHelper to the list view and gives
 * it two collaborators: an OrderDataSource that requests and parses each page, and an OrderAdapter
 * that accumulates the rows. Rows of type 1 and type 2 use different layouts and open different
 * detail screens when tapped. Rows of any other type render as an empty view and ignore taps. Each
 * non-trivial method first offers the call to PatchProxy and, when the proxy reports it as
 * supported, returns the proxy's result instead of running its own body.
 */
package com.valrilio.az.ui.contollers.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import com.valrilio.az.entries.pay.PayHistoryObject;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.menu.reward.RewardDetailActivity;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.mvc.TipException;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.http.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 充值历史记录的Fragment
 */
public class PayHistoryFragment extends LazyFragment {

    /**
     * Passed to the fragment's PatchProxy calls. The anonymous click listener has no field of its
     * own, so this name inside it also resolves to this static field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /** 普通订单 */
    private static final int TYPE_COIN = 1;
    /** 打赏订单 */
    private static final int TYPE_REWARD = 2;

    /**
     * Set in onCreateViewLazy before the adapter is attached. The adapter uses it to inflate both
     * row layouts.
     */
    private LayoutInflater inflater;
    private PullToRefreshListView listView;
    /**
     * Receives the data source and the adapter, calls refresh or loadMore on the source, and
     * passes each result to the adapter's notifyDataChanged.
     */
    private ListMvcHelper<List<PayHistoryObject.OrderData.Order>> controller;
    /**
     * Kept as a field so the click listener can look up the tapped order by its position.
     */
    private OrderAdapter adapter;

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        // When the proxy handles the call, no view is built and the fields above stay null.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 23833, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pulltofrefreshlistview2);
        inflater = getLayoutInflater(savedInstanceState);
        listView = (PullToRefreshListView) findViewById(R.id.ptrPinnedHeaderListView);

        // The source and adapter are attached before refresh starts the first load. The empty tip
        // and its theme-resolved icon are shown when a load yields no rows.
        controller = MvcHelperFactory.create(listView);
        controller.setDataSource(new OrderDataSource());
        controller.setAdapter(adapter = new OrderAdapter());
        controller.setEmptyTip("暂无账单", ThemeResolver.getThemeResourceId(getContext(), R.attr.ic_no_bill));
        controller.refresh();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 23834, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The click position is used directly as an index into the adapter's orders list.
                PayHistoryObject.OrderData.Order order = (PayHistoryObject.OrderData.Order) adapter.getItem(position);
                int type = order.type;
                if (TYPE_COIN == type) {
                    // 普通订单
                    if (order.id == 0) {
                        // 没有订单号时不跳转
                        return;
                    }
                    // The numeric id is sent as a string; for example, id 1024 travels as "1024"
                    // under the order-number key.
                    Intent i = new Intent(getContext(), PayDetailActivity.class);
                    i.putExtra("intent_string_order_no", String.valueOf(order.id));
                    i.putExtra("intent_string_title", "账单详情");
                    startActivity(i);

                } else if (TYPE_REWARD == type) {
                    // 打赏
                    Intent i = new Intent(getContext(), RewardDetailActivity.class);
                    // Reward records pass their id under a record-id key instead, and they open
                    // even when the id is 0.
                    i.putExtra("intent_string_record_id", String.valueOf(order.id));
                    i.putExtra("intent_string_title", "账单详情");
                    startActivity(i);
                }
            }

        });

    }

    /**
     * Fetches history pages and remembers the paging cursor and whether another page is expected.
     * Both fields are shared by refresh and loadMore, so each loadMore continues from whatever the
     * previous call stored; before any refresh, it would send "0".
     */
    public class OrderDataSource implements IDataSource<List<PayHistoryObject.OrderData.Order>> {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The last_id from the most recent page, sent back as the last_id parameter to request the
         * following page.
         */
        private int lastId;
        /**
         * True when the most recent page held 10 or more orders, which is read as a sign that
         * another page exists.
         */
        private boolean more = false;

        @Override
        public List<PayHistoryObject.OrderData.Order> refresh() throws Exception {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23841, new Class[0], List.class);
            if (result.isSupported) {
                return (List<PayHistoryObject.OrderData.Order>) result.result;
            }
            // The first page is requested with no parameters.
            String resultStr = HttpUtils.request(ApiUrls.PAY_HISTORY, null);
            PayHistoryObject payHistoryObject = new Gson().fromJson(resultStr, PayHistoryObject.class);
            // A false status becomes a TipException carrying the user-facing message. Malformed
            // JSON makes Gson throw before this check is reached.
            if (!payHistoryObject.status) {
                throw new TipException("加载数据失败了~");
            }
            if (payHistoryObject != null && payHistoryObject.data != null) {
                lastId = payHistoryObject.data.last_id;
                // For example, a page of 10 orders sets more to true, while a page of 9 sets it
                // false, so hasMore then reports no further page.
                more = payHistoryObject.data.list.size() > 9;
                return payHistoryObject.data.list;
            }
            // Reached when the body carries no data object; in that case lastId and more keep
            // their earlier values.
            return null;
        }

        @Override
        public List<PayHistoryObject.OrderData.Order> loadMore() throws Exception {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23842, new Class[0], List.class);
            if (result.isSupported) {
                return (List<PayHistoryObject.OrderData.Order>) result.result;
            }
            Map<String, Object> map = new HashMap<>();
            // The cursor from the previous page is sent as a string, so last_id 57 goes out as
            // "57".
            map.put("last_id", String.valueOf(lastId));
            String resultStr = HttpUtils.request(ApiUrls.PAY_HISTORY, map);
            PayHistoryObject payHistoryObject = new Gson().fromJson(resultStr, PayHistoryObject.class);
            if (!payHistoryObject.status) {
                throw new TipException("加载数据失败了~");
            }
            if (payHistoryObject != null && payHistoryObject.data != null) {
                lastId = payHistoryObject.data.last_id;
                // Uses the same threshold as refresh, so each loaded page both moves the cursor
                // forward and decides again whether more pages exist.
                more = payHistoryObject.data.list.size() > 9;
                return payHistoryObject.data.list;
            }
            return null;
        }

        @Override
        public boolean hasMore() {
            // Reflects only the most recently loaded page.
            return more;
        }

    }

    /**
     * Keeps every loaded order in one list and draws each row in one of two layouts chosen by
     * order type. Each layout stores its own holder class in the view tag, so a recycled row is
     * reused only when it was built for the same type.
     */
    public class OrderAdapter extends BaseAdapter implements IDataAdapter<List<PayHistoryObject.OrderData.Order>> {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Cleared on refresh and appended to on load-more. getData returns this same list object.
         */
        private List<PayHistoryObject.OrderData.Order> orders = new ArrayList<>();

        @Override
        public int getCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23835, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return orders.size();
        }

        @Override
        public Object getItem(int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 23836, new Class[]{Integer.TYPE}, Object.class);
            if (result.isSupported) {
                return result.result;
            }
            return orders.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as its id, so ids shift whenever a refresh replaces the
            // list.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 23837, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
            PayHistoryObject.OrderData.Order order = orders.get(position);

            // 根据订单类型刷新UI
            int type = order.type;
            // Type 1 draws the coin layout and type 2 draws the reward layout.
            if (TYPE_COIN == type) {
                return getCoinView(position, convertView, parent);

            } else if (TYPE_REWARD == type) {
                return getRewardView(position, convertView, parent);
            }

            // Any other type gets a blank view, so the record takes a row but shows nothing.
            return new View(parent.getContext());
        }

        /**
         * 普通账单记录
         */
        public View getCoinView(int position, View convertView, ViewGroup parent) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 23838, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
            PayHistoryObject.OrderData.Order order = orders.get(position);

            // A fresh holder is created first and replaced when the recycled view already carries
            // a CoinOrderHolder. A recycled reward row, or no view at all, falls to the else
            // branch, which inflates a new coin row.
            CoinOrderHolder coinOrderHolder = new CoinOrderHolder();
            if (convertView != null && convertView.getTag() instanceof CoinOrderHolder) {
                coinOrderHolder = (CoinOrderHolder) convertView.getTag();
            }else{
                convertView = inflater.inflate(R.layout.item_coin_order, parent, false);
                coinOrderHolder.timeView = (TextView) convertView.findViewById(R.id.item_coinorder_time2_tv);
                coinOrderHolder.numView = (TextView) convertView.findViewById(R.id.item_coinorder_num_tv);
                coinOrderHolder.stateIcon = (ImageView) convertView.findViewById(R.id.item_coinorder_state_iv);
                coinOrderHolder.stateView = (TextView) convertView.findViewById(R.id.item_coinorder_state_tv);
                convertView.setTag(coinOrderHolder);
            }

            // The date and time strings are joined with no separator between them.
            coinOrderHolder.timeView.setText(order.date + order.time);
            // The sum is followed by the coin unit, so a sum of 60 shows as "60直播币".
            coinOrderHolder.numView.setText(order.sum + "直播币");
            // The status text is the record's word field as received.
            coinOrderHolder.stateView.setText(order.word);

            return convertView;
        }

        /**
         * 打赏记录
         */
        public View getRewardView(int position, View convertView, ViewGroup parent) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 23839, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
            PayHistoryObject.OrderData.Order order = orders.get(position);

            RewardOrderHolder rewardOrderHolder = new RewardOrderHolder();
            // Follows the same reuse rule as the coin rows, but keyed on RewardOrderHolder, so a
            // recycled coin row is never filled with reward fields.
            if (convertView != null && convertView.getTag() instanceof RewardOrderHolder) {
                rewardOrderHolder = (RewardOrderHolder) convertView.getTag();
            } else {
                convertView = inflater.inflate(R.layout.item_reward, parent, false);
                rewardOrderHolder.anchorView = (TextView) convertView.findViewById(R.id.item_reward_anchor_tv);
                rewardOrderHolder.rewardTimeView = (TextView) convertView.findViewById(R.id.item_reward_time_tv);
                rewardOrderHolder.rewardSumView = (TextView) convertView.findViewById(R.id.item_reward_sum_tv);
                convertView.setTag(rewardOrderHolder);
            }

            String word = order.word;
            // The prefix is the record's word, or the default reward prompt when word is null or
            // empty, since TextUtils.isEmpty treats both cases the same.
            SpannableStringBuilder builder = new SpannableStringBuilder(TextUtils.isEmpty(word) ? "打赏了主播：" : word);
            builder.append(order.anchor_name);
            // The colour span starts where the prefix ends and runs to the end of the text, so
            // only the anchor name is tinted. For example, a 5-character prefix with a 3-character
            // name colours indices 5 to 8. The start offset repeats the emptiness check so that it
            // matches the prefix chosen above.
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_2e9fff)), TextUtils.isEmpty(word) ? "打赏了主播：".length() : word.length(), builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            rewardOrderHolder.anchorView.setText(builder);

            rewardOrderHolder.rewardTimeView.setText(order.date + order.time);
            rewardOrderHolder.rewardSumView.setText(order.sum + "直播币");

            return convertView;
        }


        @Override
        public List<PayHistoryObject.OrderData.Order> getData() {
            return orders;
        }

        @Override
        public void notifyDataChanged(List<PayHistoryObject.OrderData.Order> datas, boolean isRefresh) {
            if (PatchProxy.proxy(new Object[]{datas, new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 23840, new Class[]{List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // A refresh replaces the earlier rows, while a load-more appends after them.
            if (isRefresh) {
                orders.clear();
            }
            orders.addAll(datas);
            // Makes the list view call getView again for the new contents.
            notifyDataSetChanged();
        }


        /**
         * Caches a coin row's child views so that a recycled row skips the findViewById lookups.
         */
        public class CoinOrderHolder{

            TextView timeView;
            TextView numView;
            ImageView stateIcon;
            TextView stateView;

        }

        /**
         * Caches a reward row's three text views for the same reuse path.
         */
        public class RewardOrderHolder {

            TextView anchorView;
            TextView rewardTimeView;
            TextView rewardSumView;

        }

    }


}
