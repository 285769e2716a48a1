/*
 * Sets up the empty state of a filtered match list. After the base class shows its empty view,
 * showEmpty picks one of two containers based on whether CalendarManager has items for the filter
 * type. With no items it shows the normal container. Otherwise it refills the other container with
 * a filter bar and two buttons whose clicks go to the listener.
 */
package com.valrilio.az.ui.contollers.detail.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.ui.adapters.MatchListAdapter;
import com.valrilio.az.ui.contollers.detail.view.calendar.CalendarManager;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.app.utils.CollectionUtils;

public class LiveFilterEmptyState extends MvcHelperFactory.LoadingViewFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filter type passed both to CalendarManager.forType and to the inflated LiveFilterView.
     */
    private int filterType;
    private LiveFilterView.FilterActionListener listener;

    public LiveFilterEmptyState(int filterType, LiveFilterView.FilterActionListener filterActionListener) {
        this.filterType = filterType;
        this.listener = filterActionListener;
    }

    @Override
    public void showEmpty() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17209, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.showEmpty();
        // Any exception, such as a missing view id or a failed cast, is swallowed, leaving
        // whatever super.showEmpty displayed.
        try {
            View view = getHelper().getView();
            if (view != null) {
                ViewGroup viewGroup = (ViewGroup) view.findViewById(R.id.ll_other_parent);
                ViewGroup viewGroup2 = (ViewGroup) view.findViewById(R.id.ll_normal_parent);
                // An empty item list for this type shows the plain empty layout and hides the
                // filter one.
                if (CollectionUtils.isEmpty(CalendarManager.forType(this.filterType).getItems())) {
                    viewGroup2.setVisibility(View.VISIBLE);
                    viewGroup.setVisibility(View.GONE);
                    return;
                }
                viewGroup2.setVisibility(View.GONE);
                viewGroup.setVisibility(View.VISIBLE);
                // Clearing first stops repeated showEmpty calls from stacking copies of the
                // inflated item.
                viewGroup.removeAllViews();
                // Inflated with no parent, so the layout params given to addView, full width and
                // wrapped height, are the ones used.
                View inflate = LayoutInflater.from(view.getContext()).inflate(R.layout.item_live_filter_empty, null);
                viewGroup.addView(inflate, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                View findViewById = inflate.findViewById(R.id.filter_top);
                findViewById.setVisibility(View.VISIBLE);
                LiveFilterView liveFilterView = (LiveFilterView) findViewById.findViewById(R.id.fl_filter);
                liveFilterView.setType(this.filterType);
                liveFilterView.setVisibility(View.VISIBLE);
                // A click on the filter bar calls onReset, the clear button calls onApply and the
                // re-filter button calls onOpen. Each click does nothing while the listener is
                // null.
                liveFilterView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 17210, new Class[]{View.class}, Void.TYPE).isSupported && LiveFilterEmptyState.this.listener != null) {
                            LiveFilterEmptyState.this.listener.onReset();
                        }
                    }
                });
                MatchListAdapter.FilterEmptyHolder filterEmptyHolder = new MatchListAdapter.FilterEmptyHolder(inflate);
                filterEmptyHolder.clearFilterView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 17211, new Class[]{View.class}, Void.TYPE).isSupported && LiveFilterEmptyState.this.listener != null) {
                            LiveFilterEmptyState.this.listener.onApply();
                        }
                    }
                });
                filterEmptyHolder.reFilterView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 17212, new Class[]{View.class}, Void.TYPE).isSupported && LiveFilterEmptyState.this.listener != null) {
                            LiveFilterEmptyState.this.listener.onOpen();
                        }
                    }
                });
            }
        } catch (Exception e) {
        }
    }
}
