/*
 * Shows the user's blacklist of hidden content as a pull-to-refresh list and lets each row be
 * released or added back. BlackDataSource loads the whole list in one synchronous request, and
 * ListMvcHelper hands the result to BlackAdapter. Each row's button calls toggleBlack, which picks
 * the remove or add endpoint from the button's text and flips the row's isCheck on success. The
 * changed flag, exposed by hasChanges, records that any row button was tapped. Every method first
 * lets a Robust patch take the call when one supports it.
 */
package com.valrilio.az.ui.contollers.menu.setting.blacklist;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.menu.BlackContent;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.JsonUtils;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.StringBodyCallback;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BlackContentFragment extends LazyFragment implements ChangeTracker {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Ties the list view, data source and adapter together. It is created in onCreateViewLazy and
     * torn down in onDestroyViewLazy.
     */
    private ListMvcHelper<List<BlackContent>> listController;
    private BlackAdapter adapter;
    /**
     * Set to true on any row-button tap and never reset here. It does not record whether the
     * request succeeded.
     */
    private boolean changed;

    @Override
    public boolean hasChanges() {
        return changed;
    }

    /**
     * Builds the view lazily: inflates the list layout, removes row dividers, attaches the data
     * source, the adapter and the 'no blacklist yet' (暂无黑名单) empty tip, then starts the first
     * load.
     */
    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        if(PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 23605, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreateViewLazy(savedInstanceState);
        //内容
        setContentView(R.layout.pulltofrefreshlistview);
        PullToRefreshListView hotPPLV = (PullToRefreshListView) findViewById(R.id.ptrPinnedHeaderListView);
        // 分割线
        ListView refreshableView = hotPPLV.getRefreshableView();
        refreshableView.setDivider(null);

        // Source and adapter are both set before refresh is called, since refresh starts the load
        // that fills the adapter.
        listController = MvcHelperFactory.create(hotPPLV);
        listController.setDataSource(new BlackDataSource());
        adapter = new BlackAdapter(getActivity());
        listController.setAdapter(adapter);
        listController.setEmptyTip("暂无黑名单", null, null);

        listController.refresh();
    }

    @Override
    public void onDestroyViewLazy() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23606, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyViewLazy();
        // Relies on onCreateViewLazy having created listController before the view is destroyed.
        listController.destory();
    }

    /**
     * content is the row's item and tv_del_all is its button. The button's current text, not
     * content.isCheck, decides the action. Example: a fresh row shows 解除 (release), so the first
     * tap posts to the del endpoint. After success isCheck becomes true and the row redraws as
     * 已解除, so a second tap posts to add and puts the item back.
     */
    public void toggleBlack(final BlackContent content, final TextView tv_del_all) {
        if(PatchProxy.proxy(new Object[]{content, tv_del_all}, this, changeQuickRedirect, false, 23607, new Class[]{BlackContent.class, TextView.class}, Void.TYPE).isSupported) {
            return;
        }

        // label, type and url identify the entry to the server for both endpoints.
        Map<String, Object> params = new HashMap<>();
        params.put("label", content.label);
        params.put("type", content.type);
        params.put("url", content.url);
        String url;
        if(TextUtils.equals(tv_del_all.getText().toString(), "解除")) {
            url = "https://follow.sportsapp.example/blacks/del";
        } else {
            url = "https://follow.sportsapp.example/blacks/add";
        }
        // Only releases are reported to statistics, with the label as the one filled field. The
        // event is sent before the request is made, whatever its outcome.
        if("https://follow.sportsapp.example/blacks/del".equals(url)) {
            StatisticsParams params1 = new StatisticsParams();
            params1.setBlackList(null, null, null, content.label, null, null);
            StatisticsReporter.onEvent("黑名单", "解除不看", params1);
        }

        HttpClientProvider.newCallBuilder().url(url).params(params).enqueue(new StringBodyCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(int statusCode, String responseStr) throws Exception {
                if(PatchProxy.proxy(new Object[]{statusCode, responseStr}, this, changeQuickRedirect, false, 23608, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The response body is parsed separately for each of the three fields. info is the
                // message to toast, status tells whether the change worked, and blacks_status is
                // compared with the stored copy below.
                String info = JsonUtils.parseJsonObject(responseStr).getString("info");
                String status = JsonUtils.parseJsonObject(responseStr).getString("status");
                String blacksStatus = JsonUtils.parseJsonObject(responseStr).getString("blacks_status");

                //对比本地保存的blacks_status，如果不一样，执行获取setting数据,同时保存
                String localBlacksStatus = LocalStorageProvider.recordStorage().get("blacks_status", "");
                // A value never stored reads as empty, so the first non-empty blacks_status
                // triggers a config refresh. Storing the new value before refreshConfig means the
                // same value won't trigger another refresh.
                if(!TextUtils.equals(blacksStatus, localBlacksStatus)) {
                    LocalStorageProvider.recordStorage().putAndCommit("blacks_status", blacksStatus);
                    ConfigManager.refreshConfig();
                }
                // The server message is toasted whether or not status is success.
                ToastUtils.showToast(getApplicationContext(), info);
                // Only on success does the row flip. Redrawing then changes the button text, which
                // selects the other endpoint on the next tap.
                if(TextUtils.equals(status, "success")) {
                    content.isCheck = !content.isCheck;
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(final Throwable exception) {
                ToastUtils.showToast(getApplicationContext(), "网络异常，请稍后重试");
            }
        });
    }

    /**
     * Static, so it holds no reference to the fragment. The list arrives in one page: loadMore
     * returns null and hasMore is always false.
     */
    public static class BlackDataSource implements IDataSource<List<BlackContent>> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Gson gson = new Gson();

        @Override
        public List<BlackContent> refresh() throws Exception {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23615, new Class[0], List.class);
            if(result.isSupported) {
                return (List<BlackContent>)result.result;
            }
            // Runs the request synchronously on the calling thread and reads the whole body as a
            // string.
            String response_data = HttpClientProvider.newCallBuilder().url("https://follow.sportsapp.example/blacks/get").execute().body().string();
            String status = JsonUtils.parseJsonObject(response_data).getString("status");
            if(TextUtils.equals(status, "success")) {
                // The list sits at data.list. The data field is read as a string and then parsed
                // again as its own JSON object before list is taken from it.
                String dataArr = JsonUtils.parseJsonObject(JsonUtils.parseJsonObject(response_data).getString("data")).getString("list");
                return gson.fromJson(dataArr, new TypeToken<ArrayList<BlackContent>>(){}.getType());
            }
            // Any non-success status yields an empty list rather than an exception.
            return new ArrayList<>();
        }

        @Override
        public List<BlackContent> loadMore() throws Exception {
            return null;
        }

        @Override
        public boolean hasMore() {
            return false;
        }
    }

    /**
     * An inner class rather than static, because rows call the fragment's toggleBlack, set its
     * changed flag and use getActivity for theme colors.
     */
    public class BlackAdapter extends BaseAdapter implements IDataAdapter<List<BlackContent>> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private List<BlackContent> items = new ArrayList<BlackContent>();
        private LayoutInflater inflater;

        public BlackAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        /**
         * With isReload true the old rows are cleared before the new data is added; with false the
         * new data is appended.
         */
        @Override
        public void notifyDataChanged(List<BlackContent> data, boolean isReload) {
            if(PatchProxy.proxy(new Object[]{data, new Byte(isReload ? (byte)1 : 0)}, this, changeQuickRedirect, false, 23609, new Class[]{List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if(isReload) {
                items.clear();
            }
            items.addAll(data);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23610, new Class[0], Integer.TYPE);
            if(result.isSupported) {
                return ((Integer)result.result).intValue();
            }
            return items.size();
        }

        @Override
        public BlackContent getItem(int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 23611, new Class[]{Integer.TYPE}, BlackContent.class);
            if(result.isSupported) {
                return (BlackContent)result.result;
            }
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 23612, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            if(result.isSupported) {
                return (View)result.result;
            }
            ViewHolder viewHolder = null;
            // Rows are recycled. A newly inflated view gets its ViewHolder stored as the tag, and
            // a reused view gets its holder back from that tag.
            if(convertView == null) {
                convertView = inflater.inflate(R.layout.item_black, parent, false);
                convertView.setTag(new ViewHolder(convertView));
            }
            viewHolder = (ViewHolder)convertView.getTag();
            final BlackContent item = getItem(position);
            viewHolder.label.setText(item.label);
            // isCheck true means released, so the button reads 已解除 in the neutral text color.
            // Otherwise it reads 解除 in the accent color. Both colors come from the current theme.
            if(item.isCheck) {
                viewHolder.relieve.setText("已解除");
                viewHolder.relieve.setTextColor(ThemeResolver.getThemeColor(getActivity(), R.attr.text_color_333333_d9ffffff));
            } else {
                viewHolder.relieve.setText("解除");
                viewHolder.relieve.setTextColor(ThemeResolver.getThemeColor(getActivity(), R.attr.attr_color_e62e2e_af2d2d));
            }
            final ViewHolder finalViewHolder = viewHolder;
            // The listener is replaced on every bind, so a recycled view acts on the item now at
            // this position.
            viewHolder.relieve.setOnClickListener(new View.OnClickListener(){
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if(PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 23614, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    toggleBlack(item, finalViewHolder.relieve);
                    // Set as soon as the request is queued, before any response arrives.
                    changed = true;
                }
            });
            return convertView;
        }

        @Override
        public boolean isEmpty() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23613, new Class[0], Boolean.TYPE);
            if(result.isSupported) {
                return ((Boolean)result.result).booleanValue();
            }
            return items.isEmpty();
        }

        @Override
        public List<BlackContent> getData() {
            return items;
        }

        public class ViewHolder {
            public static ChangeQuickRedirect changeQuickRedirect;
            private ImageView logo;
            private TextView label;
            private TextView relieve;

            public ViewHolder(View view) {
                logo = view.findViewById(R.id.civ_logo);
                label = view.findViewById(R.id.tv_label);
                relieve = view.findViewById(R.id.tv_relieve);
                // The logo view is hidden for every row, leaving only the label and the button in
                // use.
                logo.setVisibility(View.GONE);
            }
        }
    }
}
