/*
 * Builds the panel shown before a search runs. It holds a local search-history list read through
 * SearchHistoryDao and two remote lists, hot words and hot topics, fetched by a background task.
 * The constructor inflates the layout, and initViews wires the views, starts the download and
 * reads history. Tapping a history entry or a hot word passes the text to the OnSearchListener and
 * reports a statistics event, while a hot entry with a url opens a page instead. History state is
 * shared through historyAdapter and the historyLoaded flag, and every DAO call uses the same type
 * value 2.
 */
package com.valrilio.az.ui.contollers.search;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.db.DBExecutor;
import com.valrilio.az.R;
import com.valrilio.az.biz.db.dao.SearchHistoryDao;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.market.SearchHistory;
import com.valrilio.az.entries.search.SearchHotAll;
import com.valrilio.az.entries.search.SearchHotInfo;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.views.flowlayout.AdapterFlowLayout;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.Analytics.StatisticsReporter;
import com.valrilio.app.utils.EventTracker;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.az.utils.http.HttpUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchHintView {
    private RecyclerView hotSearchRecycler;
    private RecyclerView hotRankRecycler;
    private Context context;
    private View hotSearchContainer;
    private View hotRankContainer;
    private HistoryAdapter historyAdapter;
    private DBExecutor dbExecutor;
    private String fromSource;
    private View rootView;
    /**
     * Becomes true only once loadHistory finds at least one stored entry; until then
     * refreshHistory delegates to loadHistory instead of querying directly.
     */
    private boolean historyLoaded = false;
    /**
     * May be null, in which case clicks still report statistics and hot-word clicks still save
     * history, but no search is started.
     */
    private OnSearchListener searchListener;
    private HotSearchTask hotSearchTask;//热搜任务，保留引用以便退出时取消

    /**
     * initViews runs from here, so the hot-search request starts and history is read as soon as
     * the object is built.
     */
    public SearchHintView(Context context, LayoutInflater inflater, DBExecutor dbExecutor, String fromSource) {
        this.dbExecutor = dbExecutor;
        this.context = context;
        rootView = inflater.inflate(R.layout.secrch_hint_layout, null, false);
        this.fromSource = fromSource;
        initViews(context);
    }

    public View getRootView() {
        return rootView;
    }


    public void initViews(final Context context) {
        hotSearchContainer = rootView.findViewById(R.id.ll_hot_search_container);
        hotSearchRecycler = rootView.findViewById(R.id.afl_hot_search);
        // Two columns with vertical scrolling disabled, so the words fill rows of two and the list
        // never scrolls on its own; six words make three rows.
        hotSearchRecycler.setLayoutManager(new GridLayoutManager(context, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        configureRecyclerView(hotSearchRecycler);


        hotRankContainer = rootView.findViewById(R.id.ll_hot_rank_list_parent);
        hotRankRecycler = rootView.findViewById(R.id.rv_hot_rank_list);

        // Single vertical column, also unable to scroll by itself, for the hot topic list.
        hotRankRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        configureRecyclerView(hotRankRecycler);


        AdapterFlowLayout historyLayout = rootView.findViewById(R.id.lv_search_history);
        LayoutInflater inflater = LayoutInflater.from(this.context);


        // The clear-all button only opens the confirmation dialog, which itself refuses when no
        // history row is shown.
        rootView.findViewById(R.id.iv_delete_all).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showClearHistoryDialog();
                    }
                }
        );
        // The section container is passed in so setItems can hide the whole history block when the
        // list becomes empty.
        historyAdapter = new HistoryAdapter(inflater, rootView.findViewById(R.id.ll_history_parent));
        historyLayout.setAdapter(historyAdapter);

        // The hot-search download runs asynchronously, while history is read synchronously on the
        // calling thread before initViews returns.
        loadHotSearch();
        loadHistory();
    }


    /**
     * With an empty database, the call goes to loadHistory, which returns early and leaves the
     * adapter untouched. After one entry is saved, the next call finds it, sets historyLoaded and
     * re-enters here to replace the adapter contents with a fresh query.
     */
    public void refreshHistory() {
        if (!historyLoaded) {
            loadHistory();
            return;
        }
        List<SearchHistory> items = SearchHistoryDao.queryHistoryByType(dbExecutor, 2);
        if (historyAdapter != null) {
            historyAdapter.setItems(items);
        }
    }

    /**
     * Nested scrolling is turned off and the size is declared fixed, so adapter changes are not
     * expected to resize the list.
     */
    private void configureRecyclerView(RecyclerView recyclerView) {
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
    }


    /**
     * 从历史中删除搜索词
     */
    private void deleteHistory(String searchKey) {
        if (TextUtils.isEmpty(searchKey)) {
            return;
        }
        // Re-reading after the delete lets a hidden entry move into view: with 12 stored rows,
        // removing one of the ten shown brings in the eleventh.
        SearchHistoryDao.deleteHistory(dbExecutor, searchKey, 2);
        if (historyAdapter != null) {
            refreshHistory();
        }
    }


    private void showClearHistoryDialog() {
        // BaseAdapter.isEmpty relies on getCount, so a toast replaces the dialog whenever no
        // history row is displayed.
        if (historyAdapter.isEmpty()) {
            ToastUtils.show(context, R.string.market_search_history_empty);
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(R.string.hint)
                .setMessage(R.string.market_search_delete_tip)
                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Removes every row of type 2. setItems(null) then clears the list and
                        // hides the section without another query.
                        SearchHistoryDao.deleteHistoryByType(dbExecutor, 2);
                        if (historyAdapter != null) {
                            historyAdapter.setItems(null);
                        }
                        EventTracker.onEvent(context, "click_search_empty");
                    }
                })
                .setNegativeButton(R.string.cancle, null)
                .show();
    }

    private void loadHistory() {
        List<SearchHistory> items = SearchHistoryDao.queryHistoryByType(dbExecutor, 2);
        // A null or empty result leaves historyLoaded false and never calls setItems, so the
        // section keeps whatever visibility it already had.
        if (items == null || items.size() <= 0) {//没历史的不加载
            return;
        }
        historyLoaded = true;
        refreshHistory();//刷新历史
    }


    private void loadHotSearch() {
        hotSearchTask = new HotSearchTask();
        hotSearchTask.execute();
    }

    public void cancelHotSearch() {
        // Cancels only a task that exists, is not already cancelled and has not finished; calling
        // it again or after completion does nothing.
        if (hotSearchTask != null && !hotSearchTask.isCancelled() && hotSearchTask.getStatus() != AsyncTask.Status.FINISHED) {
            hotSearchTask.cancel(true);
        }
    }


    public void setSearchListener(OnSearchListener searchListener) {
        this.searchListener = searchListener;
    }

    /**
     * History clicks pass needSave false and hot-word clicks pass true; both pass hideKeyBoard
     * true.
     */
    public interface OnSearchListener {
        void onSearch(String word, boolean needSave, boolean hideKeyBoard);
    }

    private void onSearchWordClick(String word) {
        // An empty word, such as from a view whose tag was not a String, stops before both the
        // search and the report.
        if (TextUtils.isEmpty(word)) {
            return;
        }
        if (searchListener != null) {
            searchListener.onSearch(word, false, true);
        }
        String tab = null;
        // The tab is reported only when the context is a SearchActivity; otherwise it is sent as
        // null.
        if (context instanceof SearchActivity) {
            tab = ((SearchActivity) context).getCurrentTab();
        }
        StatisticsReporter.report("\u641c\u7d22", "\u70b9\u51fb\u641c\u7d22\u5386\u53f2", new StatisticsParams().setTitle(word).setTab(tab).setFrom(fromSource));
    }

    public class HotSearchTask extends AsyncTask<Void, Void, SearchHotAll> {

        /**
         * The private constructor means instances come only from loadHotSearch inside this class.
         */
        private HotSearchTask() {
        }

        @Override
        public SearchHotAll doInBackground(Void... voids) {
            try {
                String url = null;
                // The url comes from the search section of the app config, and the built-in
                // address is used when that section or its url is missing or empty.
                if (ConfigManager.getConfig().search != null) {
                    url = ConfigManager.getConfig().search.hot_search_url;
                }
                if (TextUtils.isEmpty(url)) {
                    url = "https://hot-search.example/json/search/hot.htm";
                }
                String resp = HttpUtils.get(url);
                Gson gson = new Gson();
                return gson.fromJson(resp, new TypeToken<SearchHotAll>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onPostExecute(SearchHotAll result) {
            // Each section becomes visible only when its own list is non-empty, and is hidden
            // otherwise, including when the result is null.
            boolean showSearch = false;
            boolean showTopic = false;
            if (result != null) {
                if (result.hot_words != null && result.hot_words.size() > 0) {
                    hotSearchContainer.setVisibility(View.VISIBLE);
                    List<SearchHotInfo> subList = result.hot_words;
                    if (subList.size() > 6) {//如果热搜词超过6个，那么取6个
                        subList = subList.subList(0, 6);
                    }

                    // Hot words use no background, keep top padding, get no extra last-item margin
                    // and no minimum height; the topics below use the opposite of each flag.
                    hotSearchRecycler.setAdapter(new HotSearchAdapter(context, subList, false, true, false, false));
                    showSearch = true;
                }
                if (result.hot_topics != null && result.hot_topics.size() > 0) {
                    hotRankContainer.setVisibility(View.VISIBLE);
                    hotRankRecycler.setAdapter(new HotSearchAdapter(context, result.hot_topics, true, false, true, true));
                    showTopic = true;
                }
            }

            if (!showSearch) {
                hotSearchContainer.setVisibility(View.GONE);
            }
            if (!showTopic) {
                hotRankContainer.setVisibility(View.GONE);
            }
        }
    }

    //历史记录适配器
    public final class HistoryAdapter extends BaseAdapter implements View.OnClickListener {
        /**
         * Owned by the adapter; setItems copies elements into it rather than keeping the caller's
         * list.
         */
        private List<SearchHistory> items = new ArrayList<>();
        private LayoutInflater inflater;
        private View parentView;

        public HistoryAdapter(LayoutInflater inflater, View parentView) {
            this.inflater = inflater;
            this.parentView = parentView;
        }

        /**
         * A null argument clears the list, and the parent section is shown or hidden to match the
         * resulting count.
         */
        public void setItems(List<SearchHistory> items) {
            this.items.clear();
            if (items != null) {
                this.items.addAll(items);
            }
            if (parentView != null) {
                parentView.setVisibility(getCount() <= 0 ? View.GONE : View.VISIBLE);
            }
            notifyDataSetChanged();
        }


        @Override
        public int getCount() {
            // With 15 stored entries only 10 rows are built, so getItem is asked only for
            // positions 0 to 9.
            return items.size() < 10 ? items.size() : 10;//最多展示10个
        }

        @Override
        public SearchHistory getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_search_history, parent, false);
            }
            final SearchHistory item = getItem(position);
            ((TextView) convertView.findViewById(R.id.tv_key)).setText(item.getKey());
            final View deleteBtn = convertView.findViewById(R.id.iv_delete_item);
            // Hidden on every bind because a recycled convertView may still show the delete icon
            // revealed by an earlier long press on another row.
            deleteBtn.setVisibility(View.GONE);
            deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteHistory(item.getKey());
                }
            });
            // A long press reveals that row's delete icon and returns true, which consumes the
            // event.
            convertView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    v.findViewById(R.id.iv_delete_item).setVisibility(View.VISIBLE);
                    return true;
                }
            });
            // The key is stored as the tag so the shared onClick of this adapter can read which
            // word was tapped.
            convertView.setTag(item.getKey());
            convertView.setOnClickListener(this);
            return convertView;
        }


        @Override
        public void onClick(View v) {
            String word = null;
            if (v.getTag() instanceof String) {
                word = (String) v.getTag();
            }
            onSearchWordClick(word);
        }
    }

    public final class HotSearchAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        /**
         * Filled once in the constructor; a null list gives an adapter with no items.
         */
        private List<SearchHotInfo> words = new ArrayList<>();
        private boolean showBackground;
        private boolean showPadding;
        private LayoutInflater inflater;
        private boolean enforceMinHeight;
        private int itemMinHeight;
        private boolean bottomMarginOnLast;
        private int lastItemBottomMargin;

        public HotSearchAdapter(Context context, List<SearchHotInfo> words, boolean showBackground, boolean showPadding, boolean bottomMarginOnLast, boolean enforceMinHeight) {
            this.showBackground = showBackground;
            this.showPadding = showPadding;
            this.bottomMarginOnLast = bottomMarginOnLast;
            this.inflater = LayoutInflater.from(context);
            // Both sizes are converted from dp to pixels once per adapter instead of on every
            // bind.
            lastItemBottomMargin = ScreenUtils2.dpToPx(context, 28);
            itemMinHeight = ScreenUtils2.dpToPx(context, 50);
            this.enforceMinHeight = enforceMinHeight;
            if (words != null) {
                this.words.addAll(words);
            }
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new HotWordHolder(inflater.inflate(R.layout.item_search_hot, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            SearchHotInfo info = words.get(position);
            HotWordHolder wordHolder = (HotWordHolder) holder;

            Context context = wordHolder.rankView.getContext();
            // Ranks are one-based: position 0 shows "1.".
            wordHolder.rankView.setText((position + 1) + ".");
            int rankColorResourceId;
            // Positions 0 to 2, shown as ranks 1 to 3, get the first theme color and every later
            // rank the second.
            if (position <= 2) {
                rankColorResourceId = ThemeResolver.getAttrColor(context, R.attr.attr_color_f44236_ac3830);
            } else {
                rankColorResourceId = ThemeResolver.getAttrColor(context, R.attr.text_color_999fac_73ffffff);
            }
            wordHolder.rankView.setTextColor(rankColorResourceId);
            if (enforceMinHeight) {
                wordHolder.wordView.setMinHeight(itemMinHeight);
            }
            wordHolder.wordView.setText(info.word);
            // The trailing icon is set only for hot entries and explicitly cleared otherwise, so a
            // recycled row does not keep an earlier icon.
            Drawable drawable = info.isHot() ? context.getResources().getDrawable(R.drawable.search_ic_hot_nor) : null;
            wordHolder.wordView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

            // The position is stored as the tag and read back in onClick to find the tapped entry.
            wordHolder.itemView.setTag(position);
            wordHolder.itemView.setOnClickListener(this);
            if (!showBackground) {
                wordHolder.itemView.setBackground(null);
            }
            // When padding is off, only the top padding is zeroed, and left, right and bottom keep
            // their layout values.
            if (!showPadding) {
                View itemView = wordHolder.itemView;
                itemView.setPadding(itemView.getPaddingLeft(), 0, itemView.getPaddingRight(), itemView.getPaddingBottom());
            }

            ViewGroup.LayoutParams layoutParams = wordHolder.itemView.getLayoutParams();
            // The bottom margin is reset to 0 on every bind and set to 28dp only for the last item
            // when bottomMarginOnLast is on; with five topics, only position 4 gets it.
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = (position == getItemCount() - 1 && bottomMarginOnLast) ? lastItemBottomMargin : 0;
            }
        }


        @Override
        public int getItemCount() {
            return words.size();
        }

        public class HotWordHolder extends RecyclerView.ViewHolder {

            public TextView wordView;
            public TextView rankView;

            public HotWordHolder(@NonNull View itemView) {
                super(itemView);
                rankView = itemView.findViewById(R.id.tv_num);
                wordView = itemView.findViewById(R.id.tv_word);
            }
        }


        @Override
        public void onClick(View v) {
            if (!(v.getTag() instanceof Integer)) {
                return;
            }
            // A view without an Integer tag was not bound by this adapter, so the click is
            // ignored.
            int i = (Integer) v.getTag();
            SearchHotInfo word = words.get(i);
            String content = word.word;
            String tab = null;
            if (context instanceof SearchActivity) {
                tab = ((SearchActivity) context).getCurrentTab();
            }
            // A url takes priority over searching. The in-app page handler is tried first, with
            // WebActivity as the fallback when it returns false, and the reported position is
            // one-based.
            if (!TextUtils.isEmpty(word.url)) {
                if (!WebToAppPage.openLocalPage(v.getContext(), word.url, "\u641c\u7d22")) {
                    WebActivity.open(v.getContext(), word.url);
                }
                StatisticsReporter.report("\u641c\u7d22", "\u70b9\u51fb\u70ed\u699c", new StatisticsParams().setTab(tab).setTitle(content).setFrom(fromSource).setPosition(String.valueOf(i + 1)).setType(word.type));
            } else if (!TextUtils.isEmpty(content)) {
                if (searchListener != null) {
                    searchListener.onSearch(content, true, true);
                }
                //点击热搜词，存数据库，并刷新
                SearchHistoryDao.saveHistory(dbExecutor, content, 2);
                refreshHistory();
                StatisticsReporter.report("\u641c\u7d22", "\u70b9\u51fb\u70ed\u8bcd", new StatisticsParams().setTab(tab).setTitle(content).setFrom(fromSource));
            }
        }
    }
}
