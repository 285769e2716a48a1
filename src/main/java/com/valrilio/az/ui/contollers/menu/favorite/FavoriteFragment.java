/*
 * Shows one tab of favorites or likes in a pull-to-refresh list, loaded lazily through
 * ListMvcHelper with a FavoriteSource and a FavoriteAdapter. The type argument picks the tab; the
 * value "support" moves both loading and deleting to the like endpoints and sends "all" as the
 * request type. The hosting FavoriteActivity drives edit mode: enterEditMode turns off pulling and
 * turns on multiple choice, getCheckedItems collects the checked rows, and deleteFavorites posts
 * them in a DeleteTask that refreshes the list on success. A long click asks the activity to
 * toggle editing, and an item click opens the entry's url only while not editing.
 */
package com.valrilio.az.ui.contollers.menu.favorite;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.biz.net.request2.FavoriteSource;
import com.valrilio.az.entries.Statistics;
import com.valrilio.az.entries.menu.FavoriteDTO;
import com.valrilio.az.entries.menu.FavoriteEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.space.LinkRouter;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.LoadDialog;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * 收藏、赞列表
 */

public class FavoriteFragment extends LazyFragment implements AdapterView.OnItemClickListener {

    /**
     * Argument keys written by newInstance and read back in onCreateViewLazy.
     */
    public static final String TYPE_KEY = "type";
    public static final String TAB_NAME_KEY = "tab_name";

    /**
     * Source-only annotation listing the tab strings newInstance accepts; it has no effect at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TabType {
        String NEWS = "news";
        String VIDEO = "video";
        String MATCH = "saishi";
        String GALLERY = "gallery";
        String CLIP = "jian";
    }

    private ListView listView;
    private FavoriteAdapter adapter;
    /**
     * 赞、收藏
     */
    private String favoriteType;
    /**
     * 请求：地址tab分类
     */
    private String requestType;
    /**
     * 分类名称，埋点使用
     */
    private String tabName;

    /**
     * Arguments go into the Bundle so the fragment can be rebuilt with the same tab after
     * recreation.
     */
    public static FavoriteFragment newInstance(@TabType String tab, String tabName) {
        Bundle args = new Bundle();
        args.putString(TYPE_KEY, tab);
        args.putString(TAB_NAME_KEY, tabName);

        FavoriteFragment fragment = new FavoriteFragment();
        fragment.setArguments(args);
        return fragment;
    }


    private ListMvcHelper mvcHelper;
    private PullToRefreshListView pullListView;

    //====================================================================================================
    // UI
    //====================================================================================================

    /**
     * 刷新
     */
    public void refreshList() {
        // Choices are cleared before reloading, because checked positions would otherwise point at
        // rows of the new data.
        if (listView != null) {
            listView.clearChoices();
        }
        if (mvcHelper != null) {
            mvcHelper.refresh();
        }
    }

    /**
     * Pulling is disabled so a reload cannot replace rows while they are being chosen, and old
     * checks are cleared before choosing starts.
     */
    public void enterEditMode() {
        if (pullListView != null) {
            pullListView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
        if (listView != null) {
            listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            listView.clearChoices();
        }
        if (adapter != null) {
            adapter.setEditMode(true);
        }
    }

    /**
     * Restores pull-from-start refreshing and drops all checks along with the check marks.
     */
    public void exitEditMode() {
        if (pullListView != null) {
            pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        if (listView != null) {
            listView.setChoiceMode(ListView.CHOICE_MODE_NONE);
            listView.clearChoices();
        }
        if (adapter != null) {
            adapter.setEditMode(false);
        }
    }

    //====================================================================================================
    // DATA
    //====================================================================================================

    private DeleteTask deleteTask;

    /**
     * Picks the like or favorite delete endpoint by favoriteType; each call makes a new task, and
     * only the latest is kept for cancelling in onDestroyViewLazy.
     */
    public void deleteFavorites(List<FavoriteEntity> items) {
        deleteTask = new DeleteTask(TextUtils.equals(favoriteType, "support") ? "http://favorites-api.example/like/del" : "http://favorites-api.example/favorites/del");
        deleteTask.execute(items);
    }

    /**
     * 删除
     */
    public class DeleteTask extends AsyncTask<List<FavoriteEntity>, String, Boolean> {

        private Gson gson = new Gson();
        private String url = "";
        private LoadDialog loadDialog;

        public DeleteTask(String deleteUrl) {
            url = deleteUrl;
            // The dialog is tied to the fragment's current activity; onPreExecute shows it, and
            // onPostExecute or onCancelled dismisses it.
            loadDialog = new LoadDialog(getActivity(), false);
        }

        @Override
        public void onPreExecute() {
            loadDialog.show();
        }

        @Override
        public void onPostExecute(Boolean aBoolean) {
            // On success the activity's edit button is toggled, then the list is refreshed, which
            // also clears all checks.
            if (aBoolean) {
                if (getActivity() instanceof FavoriteActivity) {
                    ((FavoriteActivity) getActivity()).toggleEditButton();
                }
                ToastUtils.show(App.getContext(),"");
                refreshList();
            } else {
                ToastUtils.show(App.getContext(),"失败了,请稍候再试~");
            }

            // The dialog is dismissed on both outcomes and the reference is dropped afterwards.
            loadDialog.dismiss();
            loadDialog = null;
        }

        @Override
        public void onCancelled(Boolean aBoolean) {
            loadDialog.dismiss();
            loadDialog = null;
        }

        @Override
        public Boolean doInBackground(List<FavoriteEntity>... params) {
            // A null or empty list returns false without any request; otherwise a single request
            // carries every item.
            Boolean flag = false;

            if (params == null || params.length == 0) {
                return null;
            }

            List<FavoriteEntity> needDeletes = params[0];
            if (needDeletes == null || needDeletes.isEmpty()) {
                return flag;
            }

            flag = postDeleteRequest("all", needDeletes);
            return flag;
        }

        private boolean postDeleteRequest(String type, List<FavoriteEntity> items) {
            try {
                // One form request sends the type and all items serialized as JSON in the "list"
                // field.
                Response response = HttpClientProvider.newFormRequest()
                        .url(url)
                        .addParam("type", type)
                        .addParam("list", gson.toJson(items))
                        .build().execute();

                FavoriteDTO dto = new Gson().fromJson(response.body().string(), new TypeToken<FavoriteDTO>() {
                }.getType());
                // Success comes from the parsed response; any exception while sending, reading or
                // parsing counts as failure.
                return dto.isSuccess();

            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    //====================================================================================================
    // UTIL
    //====================================================================================================

    private boolean isEditing() {
        // Editing is read from the host activity; any other host counts as not editing.
        return getActivity() instanceof FavoriteActivity ? ((FavoriteActivity) getActivity()).isEditMode() : false;
    }

    public List<FavoriteEntity> getCheckedItems(boolean flag) {
        // Returns null when the view is not yet built.
        if (listView == null || adapter == null) {
            return null;
        }

        // A false flag also returns null rather than an empty list.
        if (!flag) {
            return null;
        }

        List<FavoriteEntity> list = new ArrayList<>();

        SparseBooleanArray checkPositions = listView.getCheckedItemPositions();
        // Checked positions count header rows, so the header count is taken off to reach adapter
        // rows: position 3 with one header is adapter row 2.
        int count = listView.getHeaderViewsCount();

        for (int i = 0; i < checkPositions.size(); i++) {
            int position = checkPositions.keyAt(i);
            // The array can keep entries whose value is false after an uncheck, so each value is
            // tested and not just its key.
            if (checkPositions.get(position)) {
                list.add(adapter.getItem(position - count));
            }
        }
        return list;
    }

    public void setAllChecked(boolean flag) {
        if (listView == null || adapter == null) {
            return;
        }

        // Walks the ListView's own adapter, which includes any header or footer rows; only
        // FavoriteEntity entries are checked, so those extra rows stay unchecked.
        int count = listView.getCount();
        for (int i = 0; i < count; i++) {
            Object object = listView.getAdapter().getItem(i);
            if (object instanceof FavoriteEntity) {
                listView.setItemChecked(i, flag);
            }
        }
    }

    //====================================================================================================
    // OVERRIDE
    //====================================================================================================

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        // favoriteType keeps the tab argument, defaulting to "news"; requestType starts equal and
        // is changed to "all" for likes below.
        favoriteType = requestType = getArguments().getString(TYPE_KEY, "news");
        tabName = getArguments().getString(TAB_NAME_KEY);

        mvcHelper = MvcHelperFactory.create(getActivity(), R.layout.pulltofrefreshlistview);
        pullListView = (PullToRefreshListView) mvcHelper.getRefreshView();
        int bg_color_ffffff = ThemeResolver.getThemeColor(getActivity(), R.attr.bg_color_ffffff_252525);

        setContentView(pullListView);
        listView = pullListView.getRefreshableView();
        listView.setBackgroundColor(bg_color_ffffff);
        // A long press on a row asks the host to toggle edit mode.
        listView.setOnItemLongClickListener(longClickListener);
        listView.setDivider(null);

        // Item clicks are registered on the pull view and reach onItemClick below.
        pullListView.setOnItemClickListener(this);
        String url;
        if (TextUtils.equals(favoriteType, "support")) {
            requestType = "all";
            url = "http://favorites-api.example/like/getlist";
        } else {
            url = "http://favorites-api.example/favorites/getList";
        }
        FavoriteSource dataSource = new FavoriteSource(requestType, url);
        mvcHelper.setDataSource(dataSource);
        // After each load the adapter calls back here; while the activity is in select-all, every
        // row, new ones included, is checked again.
        mvcHelper.setAdapter(adapter = new FavoriteAdapter(getActivity(), new FavoriteAdapter.OnDataChangedListener() {
            @Override
            public void onDataChanged() {
                if (getActivity() instanceof FavoriteActivity) {
                    if (((FavoriteActivity) getActivity()).isAllSelected()) {
                        setAllChecked(true);
                    }
                }
            }
        }, favoriteType));

        String error = (TextUtils.equals(favoriteType, "support")) ? "" : "";
        mvcHelper.setEmptyHint(error, ThemeResolver.getThemeResourceId(getContext(), R.attr.collection_no));

        // First load, run once the lazy view has been created.
        mvcHelper.refresh();
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        if (mvcHelper != null) {
            mvcHelper.destory();
        }
        // A delete that is still pending or running when the view is destroyed is cancelled.
        if (deleteTask != null && !deleteTask.isCancelled() && deleteTask.getStatus() != AsyncTask.Status.FINISHED) {
            deleteTask.cancel(true);
        }
    }

    @Override
    public Statistics onStatistics() {
        // This fragment reports no statistics object of its own.
        return null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // While editing, a click only changes the row's check and opens nothing.
        if (isEditing()) {
            return;
        }

        //埋点
        StatisticsReporter.trackEvent("", "", new StatisticsParams().setTab(tabName));
        FavoriteEntity item = adapter.getItem(position);
        if (item != null) {
            // The entry's url is handed to LinkRouter to open.
            LinkRouter.openUrl(getContext(), item.url, "");
        }
    }

    public AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            if (getActivity() instanceof FavoriteActivity) {
                ((FavoriteActivity) getActivity()).checkEditToggle();
            }
            // Returning true consumes the long press, so no click follows it.
            return true;
        }
    };
}
