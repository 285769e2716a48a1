/*
 * Shows the user's blacklist in a pull-to-refresh list where each row can unblock or re-block a
 * user. BlackUserDataSource fetches and decrypts the list, and the list helper hands it to
 * BlackUserAdapter. The adapter rebuilds the local BlacklistDao entries from that list and labels
 * each row from a cached copy of those entries. Tapping a row's button calls toggleBlacklist,
 * which posts the change and, on success, updates the DAO, the tapped button and the cache. Any
 * tap also sets a flag that the hosting screen reads through ChangeTracker.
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
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.db.dao.BlacklistDao;
import com.valrilio.az.entries.menu.BlackUser;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.menu.account.RequestParamsDecryptor;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.Analytics;
import com.valrilio.app.utils.JsonUtils;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.http.okhttp.log.ReportLogger;
import com.valrilio.az.utils.network.callback.JsonStringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class BlackUserFragment extends LazyFragment implements ChangeTracker {
    private ListMvcHelper<List<BlackUser>> refreshController;
    private BlackUserAdapter adapter;
    /**
     * Only ever assigned true, on a button tap, so it records that a change was attempted even
     * when the request later failed.
     */
    private boolean dataChanged;

    @Override
    public boolean hasChanges() {
        return dataChanged;
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.pulltofrefreshlistview);
        PullToRefreshListView lv = (PullToRefreshListView) findViewById(R.id.ptrPinnedHeaderListView);
        lv.getRefreshableView().setDivider(null);
        refreshController = MvcHelperFactory.create(lv);
        refreshController.setDataSource(new BlackUserDataSource());
        refreshController.setAdapter(adapter = new BlackUserAdapter(getActivity()));
        refreshController.setEmptyText("暂无黑名单", null, null);
        // Starts the first load through the data source set above, whose result reaches the
        // adapter's notifyDataChanged.
        refreshController.refresh();
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Relies on onCreateViewLazy having run, since refreshController is only assigned there.
        refreshController.destory();
    }

    /**
     * Sends a block or unblock request for one user and, when the server reports success, mirrors
     * it in BlacklistDao and on the given button. The direction comes from the button's current
     * label: "解除" means the user is blocked now, so del_black is sent, and any other label sends
     * add_black. game is sent as the platform parameter.
     */
    public void toggleBlacklist(String userId, String game, final TextView action) {
        final long timestamp = ConfigManager.getServerTime() / 1000;
        final String finalAction;
        if (TextUtils.equals("解除", action.getText().toString())) {
            finalAction = "del_black";
        } else {
            finalAction = "add_black";
        }
        final String eventMsg = finalAction.equals("add_black") ? "添加黑名单" : "解除黑名单";
        Analytics.reportClick("黑名单", eventMsg, new StatisticsParams().setBlackList(userId));

        Map<String, Object> params = new HashMap<>();
        params.put("userid", userId);
        params.put("platform", game);
        params.put("type", finalAction);
        // The request completes asynchronously, so the button keeps its old label until onSuccess
        // runs.
        HttpClientProvider.newParamsBuilder().url("https://api.app.example/userBlack/dealBlack").params(params).enqueue(new JsonStringCallback() {
            @Override
            public void onFailure(Throwable e) {

            }

            @Override
            public void onSuccess(int i, String result) throws Exception {
                // info is shown whatever the status, so server refusals reach the user as well.
                String info = JsonUtils.parseJsonObject(result).getString("info");
                String status = JsonUtils.parseJsonObject(result).getString("status");
                ToastUtils.show(getApplicationContext(), info);
                if (TextUtils.equals(status, "success")) {
                    BlacklistDao dao = new BlacklistDao(getApplicationContext());
                    // Rows are recycled and getView re-tags the button with each bound user id, so
                    // the tag check confirms this button still shows the same user before
                    // relabelling it. The getActivity check skips relabelling once the fragment is
                    // detached, because the theme colour lookup needs the Activity.
                    boolean sameRow = getActivity() != null && TextUtils.equals(userId, (String) action.getTag());
                    if (TextUtils.equals(finalAction, "del_black")) {
                        // Type 1 matches the entries notifyDataChanged writes for loaded users.
                        dao.removeEntry(1, userId);
                        if (sameRow) {
                            action.setText("已解除");
                            action.setTextColor(ThemeResolver.getThemeColor(getActivity(), R.attr.text_color_333333_d9ffffff));
                        }
                    } else {
                        dao.addEntry(1, userId);
                        if (sameRow) {
                            action.setText("解除");
                            action.setTextColor(ThemeResolver.getThemeColor(getActivity(), R.attr.attr_color_e62e2e_af2d2d));
                        }
                    }
                }

                // Runs even when status is not success. It only re-reads the cached id list and
                // does not redraw, so other rows pick up the change on their next getView.
                if (adapter != null) {
                    adapter.reloadBlockedIds();
                }
            }
        });
    }

    /**
     * Binds BlackUser items to rows and receives loaded data through
     * IDataAdapter.notifyDataChanged. Each row's label comes from blockedIds, a cached copy of the
     * DAO's entries that must be reloaded after every DAO write.
     */
    public class BlackUserAdapter extends BaseAdapter implements IDataAdapter<List<BlackUser>> {
        private List<BlackUser> items = new ArrayList<>();
        private LayoutInflater inflater;
        private BlacklistDao dao;
        private List<String> blockedIds;

        public BlackUserAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            this.dao = new BlacklistDao(context);
            this.blockedIds = dao.getLabels();
        }

        /**
         * Without this re-read, getView keeps drawing labels from the previous snapshot of the
         * DAO.
         */
        public void reloadBlockedIds() {
            this.blockedIds = dao.getLabels();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public BlackUser getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = inflater.inflate(R.layout.item_black, viewGroup, false);
                // Views are looked up once per inflation, and recycled views reuse the holder from
                // the tag.
                view.setTag(new ViewHolder(view));
            }
            final ViewHolder holder = (ViewHolder) view.getTag();
            final BlackUser user = getItem(position);
            ImageLoader.loadImage(holder.avatar.getContext(), holder.avatar, user.logo, ImageLoader.defaultOptions(), null, null);
            holder.name.setText(user.username);
            // notifyDataChanged writes every loaded user into the DAO, so a user drops out of the
            // cache only after a successful unblock. Such rows show "已解除", which toggleBlacklist
            // turns into add_black, while blocked rows show "解除", which it turns into del_black.
            if (!dao.isBlocked(blockedIds, user.userid)) {
                holder.actionText.setText("已解除");
                holder.actionText.setTextColor(ThemeResolver.getThemeColor(getActivity(), R.attr.text_color_333333_d9ffffff));
            } else {
                holder.actionText.setText("解除");
                holder.actionText.setTextColor(ThemeResolver.getThemeColor(getActivity(), R.attr.attr_color_e62e2e_af2d2d));
            }
            // toggleBlacklist's callback reads this tag to check that the recycled view still
            // belongs to the same user.
            holder.actionText.setTag(user.userid);
            holder.actionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggleBlacklist(user.userid, user.platform, holder.actionText);
                    // Set at tap time, before the server answers.
                    dataChanged = true;
                }
            });
            return view;
        }

        @Override
        public boolean isEmpty() {
            return items.isEmpty();
        }

        @Override
        public void notifyDataChanged(List<BlackUser> data, boolean isRefresh) {
            if (isRefresh) {
                items.clear();
            }
            items.addAll(data);
            dao.clearLabels();
            for (BlackUser user : items) {
                dao.addEntry(1, user.userid);
            }
            reloadBlockedIds();
            notifyDataSetChanged();
        }

        @Override
        public List<BlackUser> getData() {
            return items;
        }

        public class ViewHolder{
            private ImageView avatar;
            private TextView name;
            private TextView actionText;
            public ViewHolder(View view){
                avatar = (ImageView) view.findViewById(R.id.civ_logo);
                name = (TextView) view.findViewById(R.id.tv_label);
                actionText = (TextView) view.findViewById(R.id.tv_relieve);
            }
        }
    }

    /**
     * Loads the whole blacklist in one request: hasMore is false and loadMore returns null, so
     * there is only ever one page.
     */
    public static class BlackUserDataSource implements IDataSource<List<BlackUser>> {
        private Gson gson = new Gson();

        @Override
        public List<BlackUser> refresh() throws Exception {
            Response rawResponse = null;
            String encResponse = null;
            String json = null;
            rawResponse = HttpClientProvider.newParamsBuilder().url("https://api.app.example/userBlack/list").execute();
            // The body is read before the try block so that the catch can report it together with
            // the raw response.
            encResponse = rawResponse.body().string();

            try {
                // The body is decrypted first. The list sits at data.list in the resulting JSON
                // and is mapped to BlackUser objects with Gson. A non-success status yields an
                // empty list, which leaves the adapter empty.
                json = RequestParamsDecryptor.parseParams(encResponse).toString();
                String status = JsonUtils.parseJsonObject(json).getString("status");
                if (TextUtils.equals(status, "success")) {
                    String data = JsonUtils.parseJsonObject(json).getString("data");
                    String innerJson = JsonUtils.parseJsonObject(data).getString("list");
                    return gson.fromJson(innerJson, new TypeToken<ArrayList<BlackUser>>() {
                    }.getType());
                } else {
                    return new ArrayList<>();
                }
            } catch (Exception e) {
                // Decrypt or parse failures are reported with the response and body, then rethrown
                // so the load fails instead of returning a partial list.
                ReportLogger.getInstance().reportException(rawResponse, e, encResponse);
                throw e;
            }
        }

        @Override
        public List<BlackUser> loadMore() throws Exception {
            return null;
        }

        @Override
        public boolean hasMore() {
            return false;
        }
    }
}
