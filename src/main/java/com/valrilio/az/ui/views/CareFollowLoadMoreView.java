/*
 * Loading-view factory whose loading, empty and error states are shown inside a layout that also
 * carries a row of followed users. init wraps the list view in a CareFollowHolder and hands it to
 * a StatusLayoutManager, so each state view passed to showLayout is moved into the container of
 * view_load_care before it is displayed. restoreView switches back to the original view.
 * setFollowList fills the follow row and has an effect only after init.
 */
package com.valrilio.az.ui.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.live.FollowInfoBean;
import com.valrilio.az.ui.contollers.live.cell.CareHeadFollowLayout;
import com.valrilio.app.utils.ViewLayoutSwitcher;
import com.valrilio.az.ui.mvc.MvcHelperFactory;

import java.util.List;

public class CareFollowLoadMoreView extends MvcHelperFactory.LoadingViewFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until init runs.
     */
    CareFollowHolder careHolder;

    public static class CareFollowHolder extends ViewLayoutSwitcher {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final CareHeadFollowLayout followLayout;
        private final View loadView;
        /**
         * The view passed in at construction, which restoreView shows again.
         */
        private final View parentView2;

        public CareFollowHolder(View view) {
            super(view);
            this.parentView2 = view;
            // Inflated with no parent; it is attached only when showLayout displays it.
            View loadLayout = LayoutInflater.from(view.getContext()).inflate(R.layout.view_load_care, null);
            this.loadView = loadLayout;
            this.followLayout = (CareHeadFollowLayout) loadLayout.findViewById(R.id.care_follow_layout);
        }

        public CareHeadFollowLayout initLayoutInfo() {
            return this.followLayout;
        }

        public void restoreView() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28592, new Class[0], Void.TYPE).isSupported) {
                // Calls the parent's showLayout directly, so the original view is not wrapped into
                // the container.
                super.showLayout(this.parentView2);
            }
        }

        public View showLayout(View view) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 28591, new Class[]{View.class}, View.class);
            if (proxy.isSupported) {
                return (View) proxy.result;
            }
            // A view can have only one parent, so it is detached first; adding a view that still
            // has a parent throws IllegalStateException.
            if (view.getParent() != null) {
                ViewGroup viewGroup = (ViewGroup) view.getParent();
                if (viewGroup != null) {
                    viewGroup.removeView(view);
                }
            }
            FrameLayout frameLayout = (FrameLayout) this.loadView.findViewById(R.id.layout_container);
            // Clears the previous state view, so the container holds one state view at a time.
            frameLayout.removeAllViews();
            frameLayout.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            return super.showLayout(this.loadView);
        }
    }

    public void init(View view, View.OnClickListener onClickListener) {
        if (!PatchProxy.proxy(new Object[]{view, onClickListener}, this, changeQuickRedirect, false, 28589, new Class[]{View.class, View.OnClickListener.class}, Void.TYPE).isSupported) {
            super.init(view, onClickListener);
            CareFollowHolder careFollowHolder = new CareFollowHolder(view);
            this.careHolder = careFollowHolder;
            // Replaces the inherited statusLayoutManager, so state changes go through the holder
            // and its container.
            this.statusLayoutManager = new StatusLayoutManager(careFollowHolder);
        }
    }

    public void setFollowList(List<FollowInfoBean> list) {
        if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 28590, new Class[]{List.class}, Void.TYPE).isSupported) {
            CareFollowHolder careFollowHolder = this.careHolder;
            // Before init, or when the layout has no follow row, the list is dropped.
            if (careFollowHolder != null && careFollowHolder.initLayoutInfo() != null) {
                this.careHolder.initLayoutInfo().setData(list);
            }
        }
    }
}
