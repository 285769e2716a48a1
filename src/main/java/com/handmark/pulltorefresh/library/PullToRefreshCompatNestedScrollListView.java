/*
 * Wraps a list view as the vertically scrolling refreshable view of the pull-to-refresh base.
 * createRefreshableView builds the list through createListView and gives it the framework list id.
 * On API 9 and up, the list is a subclass that also passes each overscroll to OverscrollHelper.
 * Item clicks go through an internal listener that removes the header offset before calling the
 * caller's listener. When a refresh starts with the refreshing view shown and the adapter has
 * items, onRefreshing can jump the selection to the first or last row, depending on the current
 * mode.
 */
package com.handmark.pulltorefresh.library;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.internal.EmptyViewMethodAccessor;

public class PullToRefreshCompatNestedScrollListView extends
		PullToRefreshAdapterViewBase<CompatNestedScrollListView> {
	
	/**
	 * The caller's listener, stored by setOnItemClickListener; while it is null, clicks are
	 * shifted and then dropped.
	 */
	private AdapterView.OnItemClickListener customListener;

	// Shifts the clicked position past the header views before passing it on
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// With 2 header views, positions 0 and 1 are headers and give -2 and -1, so they are
			// ignored, while position 2 reaches the caller as 0.
			int realPos = position -((ListView) parent).getHeaderViewsCount();
			if(realPos<0)return;
			if(customListener!=null)customListener.onItemClick(parent, view, realPos, id);
		}
	};

	/**
	 * Every constructor keeps scrolling enabled while a refresh runs, so the list stays usable
	 * during it.
	 */
	public PullToRefreshCompatNestedScrollListView(Context context) {
		super(context);
		setScrollingWhileRefreshingEnabled(true);
	}

	public PullToRefreshCompatNestedScrollListView(Context context, Mode mode) {
		super(context, mode);
		setScrollingWhileRefreshingEnabled(true);
	}

	public PullToRefreshCompatNestedScrollListView(Context context, Mode mode,
			AnimationStyle style) {
		super(context, mode, style);
		setScrollingWhileRefreshingEnabled(true);
	}

	public PullToRefreshCompatNestedScrollListView(Context context,
			AttributeSet attrs) {
		super(context, attrs);
		setScrollingWhileRefreshingEnabled(true);
	}

	@SuppressLint("NewApi")
	public CompatNestedScrollListView createListView(Context context, AttributeSet attrs) {
		final CompatNestedScrollListView lv;
		// View.overScrollBy exists from GINGERBREAD (API 9), so only that subclass overrides it;
		// older devices get the plain internal list.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			lv = new InternalListViewSDK9(context, attrs);
		} else {
			lv = new InternalListView(context, attrs);
		}
		return lv;
	}

	@Override
	public final Orientation getPullToRefreshScrollDirection() {
		return Orientation.VERTICAL;
	}

	@Override
	public void onRefreshing(boolean doScroll) {
		// The adapter is read here and checked only after the base refresh handling has run.
		ListAdapter adapter = mRefreshableView.getAdapter();

		// Call Refreshable Base Class onRefreshing()
		super.onRefreshing(doScroll);

		if (getShowViewWhileRefreshing() && null != adapter
				&& !adapter.isEmpty()) {
			int selection;
			Mode mode = getCurrentMode();
			switch (mode) {

			// Pulling from the end selects the last position, e.g. a count of 20 gives 19.
			case MANUAL_REFRESH_ONLY:
			case PULL_FROM_END:
				selection = mRefreshableView.getCount() - 1;
				break;
			case BOTH:
			case PULL_FROM_START:
			default:
				selection = 0;
				break;
			}

			// The selection is always computed, but the list moves only when the caller asks for
			// scrolling.
			if (doScroll) {
				mRefreshableView.setSelection(selection);
			}
		}
	}

	@Override
	public CompatNestedScrollListView createRefreshableView(Context context,
			AttributeSet attrs) {
		final CompatNestedScrollListView lv = createListView(context, attrs);
		// The list gets the framework list id.
		lv.setId(android.R.id.list);
		return lv;
	}
	
	@Override
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		customListener = listener;
		// The wrapper registers its own shifting listener every time, even when the argument is
		// null, so the header offset always applies.
		super.setOnItemClickListener(onItemClickListener);
	}

	public class InternalListView extends CompatNestedScrollListView implements
			EmptyViewMethodAccessor {
		private boolean mAddedLvFooter = false;

		public InternalListView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		
		@Override
		public void dispatchDraw(Canvas canvas) {
			try {
				// Swallows index errors thrown while drawing
				super.dispatchDraw(canvas);
			} catch (IndexOutOfBoundsException e) {
				e.printStackTrace();
			}
		}

		@Override
		public boolean dispatchTouchEvent(MotionEvent ev) {
			// Swallows index errors thrown while dispatching touches
			try {
				return super.dispatchTouchEvent(ev);
			} catch (IndexOutOfBoundsException e) {
				e.printStackTrace();
				// A swallowed index error reports the touch as not handled.
				return false;
			}
		}

		@Override
		public void setAdapter(ListAdapter adapter) {
			super.setAdapter(adapter);
		}

		@Override
		public void setEmptyView(View emptyView) {
			// Empty-view requests on the inner list are redirected to the wrapper's setEmptyView.
			PullToRefreshCompatNestedScrollListView.this.setEmptyView(emptyView);
		}

		@Override
		public void setEmptyViewInternal(View emptyView) {
			// Gives the wrapper a path to the list's own empty-view handling, bypassing the
			// redirect above.
			super.setEmptyView(emptyView);
		}
	}

	@TargetApi(9)
	public final class InternalListViewSDK9 extends InternalListView {

		public InternalListViewSDK9(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		public boolean overScrollBy(int deltaX, int deltaY, int scrollX,
				int scrollY, int scrollRangeX, int scrollRangeY,
				int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
			// The list runs its normal overscroll first, and its result is returned unchanged; the
			// helper then receives the vertical delta and the list's own vertical range.
			final boolean returnValue = super.overScrollBy(deltaX, deltaY,
					scrollX, scrollY, scrollRangeX, scrollRangeY,
					maxOverScrollX, maxOverScrollY, isTouchEvent);

			// Does all of the hard work...
			OverscrollHelper.overScrollBy(PullToRefreshCompatNestedScrollListView.this,
					deltaX, scrollX, deltaY, scrollRangeY, isTouchEvent);

			return returnValue;
		}
	}
}
