/*
 * Pins the nearest preceding header-type item at the top of a RecyclerView: a view holder from the
 * list's own adapter is bound to that item and drawn in each onDrawOver pass. The drawing pass
 * also wires itself to the list. The first time it draws on a RecyclerView it installs a gesture
 * detector and item touch listener. It follows adapter swaps with a data observer that only marks
 * the cached header stale. bindHeader reuses one holder, rebinding and remeasuring it only when
 * the position, data or width changes, and setHeader reports attach and detach to the callback.
 * Unless header clicks are disabled, touches inside headerRect are claimed from the list and
 * turned into clicks, double taps and long presses.
 */
package com.valrilio.az.ui.views.recycler;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.ui.views.recycler.callback.PinnedHeaderCallback;

/**
 * Keeps the current section header of a list pinned at its top: the last item above the first
 * visible row whose view type is the header type is drawn over the list, pushed up by the next
 * header as it arrives. Taps on the pinned header's watched children (setClickIds) go to the
 * PinnedHeaderCallback; a HeaderBinder can adjust the pinned copy after it is bound.
 */
public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration {

    /** Adjusts the pinned header's view after the adapter has bound it. */
    public interface HeaderBinder {
        void onBindHeader(View header, int adapterPosition);
    }

    public static class Builder {
        private final int headerType;
        private int[] clickIds = new int[0];
        private boolean disableHeaderClick;
        private PinnedHeaderCallback callback;

        public Builder(int headerType) {
            this.headerType = headerType;
        }

        public Builder setClickIds(int... ids) {
            // A null array becomes empty, so the tap loop never meets null.
            this.clickIds = ids == null ? new int[0] : ids;
            return this;
        }

        public Builder disableHeaderClick(boolean disable) {
            this.disableHeaderClick = disable;
            return this;
        }

        public Builder setHeaderClickListener(PinnedHeaderCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * setCallback and create are alternate names for setHeaderClickListener and build.
         */
        public Builder setCallback(PinnedHeaderCallback callback) {
            return setHeaderClickListener(callback);
        }

        public PinnedHeaderItemDecoration build() {
            return new PinnedHeaderItemDecoration(this);
        }

        public PinnedHeaderItemDecoration create() {
            return build();
        }
    }

    private final int headerType;
    private final int[] clickIds;
    private final boolean disableHeaderClick;
    private final PinnedHeaderCallback callback;
    private HeaderBinder headerBinder;

    private RecyclerView attached;
    private RecyclerView.ViewHolder headerHolder;
    private int headerPosition = RecyclerView.NO_POSITION;
    private int headerOffset;
    private final Rect headerRect = new Rect();
    private GestureDetector gestureDetector;
    private RecyclerView.Adapter observedAdapter;
    /**
     * This flag is set by the observer and by an adapter swap, and cleared in bindHeader. It
     * forces one rebind of the header even when its position is unchanged.
     */
    private boolean headerDirty;
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            headerDirty = true;
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            headerDirty = true;
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            headerDirty = true;
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            headerDirty = true;
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            headerDirty = true;
        }
    };

    private PinnedHeaderItemDecoration(Builder builder) {
        headerType = builder.headerType;
        clickIds = builder.clickIds;
        disableHeaderClick = builder.disableHeaderClick;
        callback = builder.callback;
    }

    public void setHeaderBinder(HeaderBinder binder) {
        this.headerBinder = binder;
    }

    public int getPinnedHeaderPosition() {
        return headerPosition;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        attach(parent);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // Observing follows the list's current adapter: the old one is unregistered and the new
        // one registered. The header is rebound because its content came from the old adapter.
        if (adapter != observedAdapter) {
            if (observedAdapter != null) {
                observedAdapter.unregisterAdapterDataObserver(dataObserver);
            }
            if (adapter != null) {
                adapter.registerAdapterDataObserver(dataObserver);
            }
            observedAdapter = adapter;
            headerDirty = true;
        }
        if (adapter == null || parent.getChildCount() == 0) {
            setHeader(RecyclerView.NO_POSITION, null);
            return;
        }
        View first = parent.getChildAt(0);
        int firstPosition = parent.getChildAdapterPosition(first);
        // When the first child has no adapter position, the previous header state is kept and
        // nothing is drawn this frame.
        if (firstPosition == RecyclerView.NO_POSITION) {
            return;
        }
        int position = RecyclerView.NO_POSITION;
        // Searches backward from the first visible position, clamped to the last item, for the
        // closest header. With headers at 0 and 5 and the first visible row at 7, position 5 is
        // pinned; at 5 itself it is also 5.
        for (int i = Math.min(firstPosition, adapter.getItemCount() - 1); i >= 0; i--) {
            if (adapter.getItemViewType(i) == headerType) {
                position = i;
                break;
            }
        }
        if (position == RecyclerView.NO_POSITION) {
            setHeader(RecyclerView.NO_POSITION, null);
            return;
        }
        View header = bindHeader(parent, adapter, position);
        // The next header pushes the pinned one up as it reaches it.
        headerOffset = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int childPosition = parent.getChildAdapterPosition(child);
            if (childPosition > position && childPosition != RecyclerView.NO_POSITION
                    && adapter.getItemViewType(childPosition) == headerType) {
                int top = child.getTop();
                // The push applies only while that header's top is inside the pinned header's
                // height. A 40-pixel header with the next header's top at 25 gets offset -15 and
                // is drawn 15 pixels higher; at top 0 or 40 it stays in place.
                if (top < header.getHeight() && top > 0) {
                    headerOffset = top - header.getHeight();
                }
                break;
            }
        }
        int left = parent.getPaddingLeft();
        int top = parent.getPaddingTop() + headerOffset;
        // headerRect keeps the drawn bounds in list coordinates, which the touch listener and the
        // tap handler use for hit tests.
        headerRect.set(left, top, left + header.getWidth(), top + header.getHeight());
        c.save();
        // The header view is not in the view hierarchy, so it is drawn by translating the canvas
        // to its place.
        c.translate(left, top);
        header.draw(c);
        c.restore();
    }

    @SuppressWarnings("unchecked")
    private View bindHeader(RecyclerView parent, RecyclerView.Adapter adapter, int position) {
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        // A rebind happens when no holder exists yet or when the position, data or available width
        // changes; otherwise the cached view is drawn as is.
        if (headerHolder == null || headerPosition != position || headerDirty
                || headerHolder.itemView.getWidth() != width) {
            headerDirty = false;
            if (headerHolder == null) {
                // The holder is created once with the header view type and then reused for every
                // header position.
                headerHolder = adapter.createViewHolder(parent, headerType);
            }
            adapter.bindViewHolder(headerHolder, position);
            if (headerBinder != null) {
                headerBinder.onBindHeader(headerHolder.itemView, position);
            }
            View view = headerHolder.itemView;
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // A positive fixed height in the layout params is used exactly; otherwise the header
            // measures to its content height.
            int heightSpec = lp != null && lp.height > 0
                    ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
            // The view is laid out at the origin because its placement comes from the canvas
            // translation in onDrawOver.
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            setHeader(position, view);
        }
        return headerHolder.itemView;
    }

    private void setHeader(int position, View view) {
        // Unchanged positions return early, so the attach and detach callbacks fire only when the
        // pinned position changes.
        if (position == headerPosition) {
            return;
        }
        // The detach call goes out with the old position before headerPosition is replaced.
        if (callback != null && headerPosition != RecyclerView.NO_POSITION && headerHolder != null) {
            callback.onHeaderDetached(headerHolder.itemView, headerPosition, headerType);
        }
        headerPosition = position;
        if (view == null) {
            // An empty rectangle contains no point, so no touch is claimed while nothing is
            // pinned.
            headerRect.setEmpty();
        } else if (callback != null) {
            callback.onHeaderAttached(view, position, headerType);
        }
    }

    private void attach(final RecyclerView parent) {
        if (attached == parent) {
            return;
        }
        attached = parent;
        gestureDetector = new GestureDetector(parent.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true from onDown lets the detector keep tracking the gesture, which
                // taps and long presses need.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View header = headerHolder == null ? null : headerHolder.itemView;
                if (header == null || callback == null) {
                    return false;
                }
                // Converts the tap from list coordinates to the header's own coordinates for
                // contains().
                int x = (int) e.getX() - headerRect.left;
                int y = (int) e.getY() - headerRect.top;
                for (int id : clickIds) {
                    View child = header.findViewById(id);
                    if (child != null && child.getVisibility() == View.VISIBLE && contains(header, child, x, y)) {
                        callback.onHeaderClick(child, id, headerPosition);
                        return true;
                    }
                }
                // A tap on the header outside every watched child is still consumed.
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (callback != null && headerHolder != null) {
                    callback.onHeaderDoubleClick(headerHolder.itemView, headerPosition, headerPosition);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (callback != null && headerHolder != null) {
                    callback.onHeaderLongClick(headerHolder.itemView, headerPosition, headerPosition);
                }
            }
        });
        parent.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Each event is checked against the pinned rectangle. Claiming it keeps the list
                // from scrolling or clicking the row beneath, and the rest of the gesture then
                // arrives in onTouchEvent.
                if (disableHeaderClick || headerPosition == RecyclerView.NO_POSITION
                        || !headerRect.contains((int) e.getX(), (int) e.getY())) {
                    return false;
                }
                // The claiming event is fed to the detector here because onTouchEvent sees only
                // the events that follow it.
                gestureDetector.onTouchEvent(e);
                return true;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                gestureDetector.onTouchEvent(e);
            }
        });
    }

    /** Whether (x, y), relative to header, lies inside child (a descendant of header). */
    private static boolean contains(View header, View child, int x, int y) {
        int left = 0;
        int top = 0;
        View v = child;
        // Adds each ancestor's left and top up to header: a button at left 10 inside a container
        // at left 20 starts at x 30.
        while (v != null && v != header) {
            left += v.getLeft();
            top += v.getTop();
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return x >= left && x < left + child.getWidth() && y >= top && y < top + child.getHeight();
    }
}
