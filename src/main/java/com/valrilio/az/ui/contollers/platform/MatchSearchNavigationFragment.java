/*
 * Shows the saved search history as tappable tags in a flow layout and lets the user clear it.
 * onCreateViewLazy sets the layout and gets the main database executor, then calls initHistory,
 * which reads the history rows of type 3 and binds them to HistoryAdapter. The delete icon deletes
 * those rows, reads them again and hides itself. Tapping a tag passes its key to the
 * OnHistoryClickListener registered through setHistoryListener, if one is set.
 */
package com.valrilio.az.ui.contollers.platform;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.db.DBExecutor;
import com.valrilio.az.R;
import com.valrilio.az.biz.db.DatabaseProvider;
import com.valrilio.az.biz.db.dao.SearchHistoryDao;
import com.valrilio.az.entries.market.SearchHistory;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.views.flowlayout.AdapterFlowLayout;

import java.util.List;

public class MatchSearchNavigationFragment extends LazyFragment implements View.OnClickListener {

    private AdapterFlowLayout flowLayout;
    private HistoryAdapter historyAdapter;
    public static ChangeQuickRedirect changeQuickRedirect;

    private DBExecutor dbExecutor;
    private ImageView deleteView;
    /**
     * Set from outside through setHistoryListener; while it is null, taps on tags do nothing.
     */
    private OnHistoryClickListener historyListener;

    public void initHistory() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24022, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Needs dbExecutor, so it runs only after onCreateViewLazy has set it.
        List<SearchHistory> histories = SearchHistoryDao.queryHistoryByType(dbExecutor, 3);
        flowLayout = (AdapterFlowLayout) findViewById(R.id.afl_hot_search);
        historyAdapter = new HistoryAdapter(getContext(), histories);
        flowLayout.setAdapter(historyAdapter);
        historyAdapter.notifyDataSetChanged();
        deleteView = (ImageView) findViewById(R.id.iv_delete);
        deleteView.setOnClickListener(this);
        // The delete icon is shown only when at least one history row exists; a null or empty
        // result hides it.
        deleteView.setVisibility(histories == null || histories.size() <= 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 24023, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_delete:
                // The rows are queried again after deleting, so the adapter shows what the
                // database now holds.
                SearchHistoryDao.deleteHistoryByType(dbExecutor, 3);
                historyAdapter.setHistories(SearchHistoryDao.queryHistoryByType(dbExecutor, 3));
                historyAdapter.notifyDataSetChanged();
                deleteView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 24021, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_search_navigation);
        dbExecutor = DatabaseProvider.getMainExecutor(getContext());
        initHistory();
    }

    public void setHistoryListener(OnHistoryClickListener listener) {
        this.historyListener = listener;
    }

    public interface OnHistoryClickListener {
        public void onHistoryClick(String history);
    }

    /**
     * Adapter over the history list. A list passed to setHistories appears only after
     * notifyDataSetChanged is called.
     */
    public final class HistoryAdapter extends BaseAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        private List<SearchHistory> histories = null;
        private LayoutInflater inflater;

        public HistoryAdapter(Context context, List<SearchHistory> historys) {
            inflater = LayoutInflater.from(context);
            histories = historys;
        }

        public void setHistories(List<SearchHistory> histories) {
            this.histories = histories;
        }

        @Override
        public int getCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24024, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            if (histories != null) {
                // At most six tags are shown: nine stored rows give a count of 6, four give 4, and
                // a null list gives 0.
                return histories.size() >= 6 ? 6 : histories.size();
            }
            return 0;
        }

        @Override
        public SearchHistory getItem(int i) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 24025, new Class[]{Integer.TYPE}, SearchHistory.class);
            if (result.isSupported) {
                return (SearchHistory) result.result;
            }
            return histories.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i), view, viewGroup}, this, changeQuickRedirect, false, 24026, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
            // A view passed in is reused as it is; only its text and click listener are reset
            // below.
            if (view == null) {
                view = inflater.inflate(R.layout.item_match_history, viewGroup, false);
            }
            final SearchHistory item = getItem(i);
            ((TextView) view.findViewById(R.id.tv_history)).setText(item == null ? "" : item.getKey());
            // A new listener is attached on every bind, so it captures the item now at this
            // position and not one from an earlier use of the view.
            view.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 24027, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The listener is read when the tag is tapped, so one set after the tags are
                    // drawn still receives the taps.
                    if (historyListener != null) {
                        historyListener.onHistoryClick(item == null ? "" : item.getKey());
                    }
                }
            });
            return view;
        }
    }
}
