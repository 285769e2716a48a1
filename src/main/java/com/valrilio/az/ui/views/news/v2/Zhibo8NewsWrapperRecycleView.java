package com.valrilio.az.ui.views.news.v2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The native news detail list (article blocks, then the comment sections). It answers where the
 * reader is: at the top, scrolled into the content, near the end, and whether the comment area
 * (the rows after the article, at the list's end) is in view.
 */
public class Zhibo8NewsWrapperRecycleView extends RecyclerView {

    public Zhibo8NewsWrapperRecycleView(Context context) {
        super(context);
    }

    public Zhibo8NewsWrapperRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Zhibo8NewsWrapperRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Whether the list holds anything below the article (its comment sections). */
    public boolean hasCommentArea() {
        return getAdapter() != null && getAdapter().getItemCount() > 1;
    }

    private int firstVisible() {
        LayoutManager lm = getLayoutManager();
        return lm instanceof LinearLayoutManager ? ((LinearLayoutManager) lm).findFirstVisibleItemPosition() : NO_POSITION;
    }

    private int lastVisible() {
        LayoutManager lm = getLayoutManager();
        return lm instanceof LinearLayoutManager ? ((LinearLayoutManager) lm).findLastVisibleItemPosition() : NO_POSITION;
    }

    public boolean isAtTop() {
        return !canScrollVertically(-1);
    }

    public boolean isTopVisible() {
        return firstVisible() == 0;
    }

    public boolean isContentScrolled() {
        return canScrollVertically(-1);
    }

    public boolean isNearBottom() {
        Adapter adapter = getAdapter();
        return adapter != null && (!canScrollVertically(1) || lastVisible() >= adapter.getItemCount() - 2);
    }

    public boolean isCommentVisible() {
        return hasCommentArea() && isNearBottom();
    }

    /** The view of an adapter position if it is on screen. */
    public View findVisibleView(int position) {
        ViewHolder holder = findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }
}
