/*
 * Stand-in for PinnedHeaderNestedScrollListView (pinned-header list fork): the pinned-header list
 * with nested scrolling on, so it scrolls together with a collapsing parent. Nested pre-scroll
 * can be switched off so the list scrolls before the parent takes any of the motion.
 */
package za.co.immedia.pinnedheaderlistview;

import android.content.Context;
import android.util.AttributeSet;

public class PinnedHeaderNestedScrollListView extends PinnedHeaderListView {

    public interface PinnedSectionedHeaderAdapter extends PinnedHeaderListView.PinnedSectionedHeaderAdapter {
    }

    private boolean needDispatchNestedPreScroll = true;

    public PinnedHeaderNestedScrollListView(Context context) {
        super(context);
        setNestedScrollingEnabled(true);
    }

    public PinnedHeaderNestedScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(true);
    }

    public PinnedHeaderNestedScrollListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setNestedScrollingEnabled(true);
    }

    public void setNeedDispatchNestedPreScroll(boolean need) {
        needDispatchNestedPreScroll = need;
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return needDispatchNestedPreScroll && super.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }
}
