package com.valrilio.app.utils;

import android.widget.AbsListView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.mvc.MVCHelper;

/**
 * Loads a list's next page before the user reaches its end: once the last visible row is within
 * PRELOAD_COUNT rows of the end (or a pager shows one of its last PRELOAD_COUNT pages), the helper
 * asks for more, as the end of the list would. The helper itself skips the request while it is
 * loading or has no more pages.
 */
public class PreLoadHelper {

    public static final int PRELOAD_COUNT = 5;

    private PreLoadHelper() {
    }

    public static void attach(final MVCHelper<?> mvcHelper) {
        if (mvcHelper == null) {
            return;
        }
        mvcHelper.addOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (visibleItemCount > 0 && totalItemCount > visibleItemCount
                        && firstVisibleItem + visibleItemCount >= totalItemCount - PRELOAD_COUNT) {
                    loadMore(mvcHelper);
                }
            }
        });
    }

    public static void bind(MVCHelper<?> mvcHelper) {
        attach(mvcHelper);
    }

    /** A paging list of full-screen pages (short videos): near its last pages, the next is loaded. */
    public static void attach(final MVCHelper<?> mvcHelper, RecyclerView pager) {
        if (mvcHelper == null || pager == null) {
            return;
        }
        pager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE
                        || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)
                        || recyclerView.getAdapter() == null) {
                    return;
                }
                int last = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                int total = recyclerView.getAdapter().getItemCount();
                if (last >= 0 && total > 0 && last >= total - PRELOAD_COUNT) {
                    loadMore(mvcHelper);
                }
            }
        });
    }

    private static void loadMore(MVCHelper<?> mvcHelper) {
        if (!mvcHelper.isLoading() && mvcHelper.getAdapter() != null && !mvcHelper.getAdapter().isEmpty()) {
            mvcHelper.loadMore();
        }
    }
}
