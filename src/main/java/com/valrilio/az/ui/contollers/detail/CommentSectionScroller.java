/*
 * Moves a RecyclerView, or a ListView inside a Zhibo8DetailScrollView, to the first comment
 * section header, and toggles back to the top when that header is already in view. Comment headers
 * are found by scanning for section header rows whose title contains either of two literal comment
 * titles. The RecyclerView path reads the title from the adapter, and the ListView path reads it
 * from the TextView of a header view that the adapter builds. When no such header exists, the last
 * row is the target instead. All methods are static and begin with a PatchProxy check.
 */
package com.valrilio.az.ui.contollers.detail;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.nordemex.gray.GrayLinearLayout;
import com.valrilio.az.ui.adapters.BaseSectionedHFAdapter;
import com.valrilio.az.ui.views.news.v2.Zhibo8DetailScrollView;

import za.co.immedia.pinnedheaderlistview.SectionedBaseAdapter;

public class CommentSectionScroller {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    public static void scrollToComments(RecyclerView recycler, BaseSectionedHFAdapter<?> adapter) {
        if (PatchProxy.proxy(new Object[]{recycler, adapter}, null, changeQuickRedirect, true, 10710, new Class[]{RecyclerView.class, BaseSectionedHFAdapter.class}, Void.TYPE).isSupported) {
            return;
        }
        // An offset of 0 means the toggle compares the last visible position directly with the
        // header index.
        scrollToCommentsWithOffset(recycler, adapter, 0);
    }
    
    public static void scrollToCommentsIfPresent(RecyclerView recycler, BaseSectionedHFAdapter<?> adapter) {
        // Performs no toggle and no fallback: the list scrolls only if a comment header is found,
        // and otherwise nothing happens.
        if (PatchProxy.proxy(new Object[]{recycler, adapter}, null, changeQuickRedirect, true, 10709, new Class[]{RecyclerView.class, BaseSectionedHFAdapter.class}, Void.TYPE).isSupported || recycler == null || adapter == null) return;
        int commentIndex = findCommentSectionIndex(adapter);
        if (commentIndex != -1) {
            scrollToPositionAligned(recycler, commentIndex);
        }
    }
    
    /**
     * sectionOffset is subtracted from the last visible position and added to the target. Example:
     * header at 5 with offset 2 and last visible 9 gives 7 > 5, so the list scrolls to 0; with
     * last visible 6 it gives 4 <= 5, so the list scrolls to 7.
     */
    public static void scrollToCommentsWithOffset(RecyclerView recyclerView, BaseSectionedHFAdapter<?> adapter, int sectionOffset) {
        if (PatchProxy.proxy(new Object[]{recyclerView, adapter, new Integer(sectionOffset)}, null, changeQuickRedirect, true, 10711, new Class[]{RecyclerView.class, BaseSectionedHFAdapter.class, Integer.TYPE}, Void.TYPE).isSupported || recyclerView == null || adapter == null)
            return;
        int commentIndex = findCommentSectionIndex(adapter);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // With any layout manager other than LinearLayoutManager, or none, the method does
        // nothing.
        if (layoutManager instanceof LinearLayoutManager) {
            int lastVisibleFirst = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() - sectionOffset;
            if (commentIndex != -1) {
                if (lastVisibleFirst > commentIndex) {
                    scrollToPositionAligned(recyclerView, 0);
                } else {
                    scrollToPositionAligned(recyclerView, commentIndex + sectionOffset);
                }
            } else {
                // With no comment header, the last row is the target. Example: 20 items, offset 0
                // and last visible 19 means the end is already showing, so the list goes to 0;
                // otherwise it goes to 19.
                if (lastVisibleFirst >= (adapter.getItemCount() - 1)) {
                    scrollToPositionAligned(recyclerView, 0);
                } else {
                    scrollToPositionAligned(recyclerView, adapter.getItemCount() - 1);
                }
            }
        }
    }
    
    /**
     * Negative positions, including the -1 "not found" value, are ignored.
     * scrollToPositionWithOffset with 0 follows scrollToPosition so the row is pinned to the top
     * edge instead of merely brought into view. recyclerView must be non-null.
     */
    public static void scrollToPositionAligned(RecyclerView recyclerView, int position) {
        if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(position)}, null, changeQuickRedirect, true, 10712, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE).isSupported || position < 0)
            return;
        recyclerView.scrollToPosition(position);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
        }
    }
    
    /**
     * Returns the adapter position of the first matching header row, or -1 when the adapter is
     * null or no title matches; it checks the view type of every row in order.
     */
    private static int findCommentSectionIndex(BaseSectionedHFAdapter<?> adapter) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{adapter}, null, changeQuickRedirect, true, 10713, new Class[]{BaseSectionedHFAdapter.class}, Integer.TYPE);
        if (result.isSupported)
            return ((Integer) result.result).intValue();
        if (adapter == null) return -1;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            int itemViewType = adapter.getItemViewType(i);
            // section header rows
            if (itemViewType == -4097) {
                int sectionPos = adapter.getSectionForPosition(i);
                // Sections without a header are skipped even when their row carries the header
                // view type.
                if (adapter.hasSectionHeader(sectionPos)) {
                    String title = adapter.getSectionTitle(sectionPos);
                    if (!TextUtils.isEmpty(title) && (title.contains("热门评论") || title.contains("最新评论"))) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }
    
    /**
     * Returns an index in adapter terms, not counting ListView header views, which callers add
     * through getHeaderViewsCount. A header view is requested from the adapter for each section
     * header row, with no view to reuse, so the title can be read from it.
     */
    private static int findCommentHeaderIndex(ListView listView, SectionedBaseAdapter adapter) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{listView, adapter}, null, changeQuickRedirect, true, 10714, new Class[]{ListView.class, SectionedBaseAdapter.class}, Integer.TYPE);
        if (result.isSupported)
            return ((Integer) result.result).intValue();
        if (listView == null || adapter == null) return -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            if (!adapter.isSectionHeader(i)) continue;
            View view = adapter.getSectionHeaderView(adapter.getSectionForPosition(i), null, listView);
            // When the header is wrapped in a GrayLinearLayout, its first child is read as the
            // title view instead.
            if (view instanceof GrayLinearLayout) {
                LinearLayout vg = (LinearLayout) view;
                if (vg.getChildCount() > 0) {
                    view = vg.getChildAt(0);
                }
            }
            // Header views that are not TextViews after unwrapping cannot match and are skipped.
            if (view instanceof TextView) {
                String title = ((TextView) view).getText().toString();
                if (!TextUtils.isEmpty(title) && (title.contains("热门评论") || title.contains("最新评论"))) {
                    return i;
                }
            }
        }
        return -1;
    }
    
    public static void scrollListToComments(final Zhibo8DetailScrollView scrollView, final ListView listView, final SectionedBaseAdapter adapter) {
        if (PatchProxy.proxy(new Object[]{scrollView, listView, adapter}, null, changeQuickRedirect, true, 10715, new Class[]{Zhibo8DetailScrollView.class, ListView.class, SectionedBaseAdapter.class}, Void.TYPE).isSupported || scrollView == null || listView == null || adapter == null)
            return;
        // A return of -1 means no comment header, which sends the method to the last-row branch
        // below.
        int commentIndex = findCommentHeaderIndex(listView, adapter);
        int lastItem = listView.getLastVisiblePosition();
        // Adding this count converts an adapter index into a ListView position for setSelection
        // and for comparison with getLastVisiblePosition.
        int headerViews = (listView.getHeaderViewsCount());
        if (commentIndex != -1) {
            // Example: header index 3 with 1 list header gives ListView position 4. If the scroll
            // view already shows the list and the last visible position is 6, then 6 >= 4 and the
            // view goes back to the top; otherwise it switches to the list and selects 4.
            if (scrollView.isScrolledToList() && lastItem >= commentIndex + headerViews) {
                scrollView.scrollToTop();
            } else {
                scrollView.scrollToList();
                listView.setSelection(commentIndex + headerViews);
            }
        } else {
            // With no header, the last adapter row plus the header views is both the target and
            // the threshold for toggling back to the top.
            if (scrollView.isScrolledToList() && lastItem >= adapter.getCount() - 1 + headerViews) {
                scrollView.scrollToTop();
            } else {
                scrollView.scrollToList();
                listView.setSelection(adapter.getCount() - 1 + headerViews);
            }
        }
    }
}
