/*
 * Stand-in for PinnedHeaderListView (pinned-header list fork): a ListView over a sectioned
 * adapter that keeps the header of the section at the top drawn over the list (pushed up by the
 * next header) and reports item clicks as section and position in section.
 */
package za.co.immedia.pinnedheaderlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Works as a ListView that registers itself as its own scroll listener in every constructor, keeps
 * the listener given to setOnScrollListener, and passes each scroll event on to it. After passing
 * on each scroll, it asks the sectioned adapter for the header view of the section holding the
 * first visible row, reusing the previous header as convertView when its view type matches, and
 * measures it to the list's inner width. dispatchDraw paints that header over the rows, moved up
 * by however far the next section's header row has risen into it. setAdapter clears the pinned
 * header and type, and setPinHeaders(false) drops the header. The nested click listener unwraps a
 * HeaderViewListAdapter, subtracts the list's header views, ignores adapters that are not a
 * SectionedBaseAdapter, and reports header rows through onSectionClick and other rows as section
 * and position in section.
 */
public class PinnedHeaderListView extends ListView implements AbsListView.OnScrollListener {

    public interface PinnedSectionedHeaderAdapter {
        boolean isSectionHeader(int position);

        int getSectionForPosition(int position);

        View getSectionHeaderView(int section, View convertView, ViewGroup parent);

        int getSectionHeaderViewType(int section);

        int getCount();
    }

    /** Clicks on rows of a SectionedBaseAdapter, as section and position in the section. */
    public abstract static class OnItemClickListener implements AdapterView.OnItemClickListener {

        public abstract void onItemClick(AdapterView<?> parent, SectionedBaseAdapter adapter, View view,
                                         int section, int position, long id);

        public void onSectionClick(AdapterView<?> parent, SectionedBaseAdapter adapter, View view,
                                   int section, long id) {
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int rawPosition, long id) {
            ListAdapter listAdapter = (ListAdapter) parent.getAdapter();
            int headers = parent instanceof ListView ? ((ListView) parent).getHeaderViewsCount() : 0;
            if (listAdapter instanceof HeaderViewListAdapter) {
                listAdapter = ((HeaderViewListAdapter) listAdapter).getWrappedAdapter();
            }
            if (!(listAdapter instanceof SectionedBaseAdapter)) {
                return;
            }
            SectionedBaseAdapter adapter = (SectionedBaseAdapter) listAdapter;
            int position = rawPosition - headers;
            if (position < 0 || position >= adapter.getCount()) {
                return;
            }
            int section = adapter.getSectionForPosition(position);
            if (adapter.isSectionHeader(position)) {
                onSectionClick(parent, adapter, view, section, id);
            } else {
                onItemClick(parent, adapter, view, section, adapter.getPositionInSectionForPosition(position), id);
            }
        }
    }

    private OnScrollListener scrollListener;
    private PinnedSectionedHeaderAdapter sectionedAdapter;
    private View pinnedHeader;
    private int pinnedHeaderType = -1;
    private float pinnedOffset;
    private boolean pinHeaders = true;

    public PinnedHeaderListView(Context context) {
        super(context);
        super.setOnScrollListener(this);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOnScrollListener(this);
    }

    public void setPinHeaders(boolean pinHeaders) {
        this.pinHeaders = pinHeaders;
        if (!pinHeaders) {
            pinnedHeader = null;
        }
        invalidate();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        pinnedHeader = null;
        pinnedHeaderType = -1;
        sectionedAdapter = adapter instanceof PinnedSectionedHeaderAdapter ? (PinnedSectionedHeaderAdapter) adapter : null;
        super.setAdapter(adapter);
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        super.setOnItemClickListener(listener);
    }

    /** Scrolls so that the row at this list position sits just below the pinned header. */
    public void setPinnedSelection(int position) {
        int offset = 0;
        int adapterPosition = position - getHeaderViewsCount();
        if (pinHeaders && sectionedAdapter != null && adapterPosition >= 0
                && adapterPosition < sectionedAdapter.getCount()
                && !sectionedAdapter.isSectionHeader(adapterPosition)) {
            View header = sectionedAdapter.getSectionHeaderView(
                    sectionedAdapter.getSectionForPosition(adapterPosition), null, this);
            if (header != null) {
                measureHeader(header);
                offset = header.getMeasuredHeight();
            }
        }
        setSelectionFromTop(position, offset);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        updatePinnedHeader(firstVisibleItem);
    }

    private void updatePinnedHeader(int firstVisibleItem) {
        int headers = getHeaderViewsCount();
        int position = firstVisibleItem - headers;
        if (!pinHeaders || sectionedAdapter == null || position < 0 || position >= sectionedAdapter.getCount()) {
            if (pinnedHeader != null) {
                pinnedHeader = null;
                invalidate();
            }
            return;
        }
        int section = sectionedAdapter.getSectionForPosition(position);
        int type = sectionedAdapter.getSectionHeaderViewType(section);
        View header = sectionedAdapter.getSectionHeaderView(section, type == pinnedHeaderType ? pinnedHeader : null, this);
        pinnedHeaderType = type;
        pinnedHeader = header;
        pinnedOffset = 0;
        if (header != null) {
            measureHeader(header);
            int height = header.getMeasuredHeight();
            // The next section's header pushes the pinned one up as it reaches it.
            for (int i = 1; i < getChildCount(); i++) {
                int next = position + i;
                if (next >= sectionedAdapter.getCount()) {
                    break;
                }
                if (sectionedAdapter.isSectionHeader(next)) {
                    int top = getChildAt(i).getTop();
                    if (top < height) {
                        pinnedOffset = top - height;
                    }
                    break;
                }
            }
        }
        invalidate();
    }

    private void measureHeader(View header) {
        int width = Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight());
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        int heightSpec = lp != null && lp.height > 0
                ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        header.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
    }

    /** The pinned header now drawn at the top, or null. */
    public View getPinnedHeader() {
        return pinnedHeader;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View header = pinnedHeader;
        if (header != null && pinHeaders) {
            int save = canvas.save();
            canvas.translate(getPaddingLeft(), pinnedOffset);
            canvas.clipRect(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            header.draw(canvas);
            canvas.restoreToCount(save);
        }
    }
}
