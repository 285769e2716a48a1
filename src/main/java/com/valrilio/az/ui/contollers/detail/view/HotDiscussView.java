/*
 * Shows one discussion item along with a single child view holding its replies, and can highlight
 * one reply by commit id and scroll the enclosing list so that reply sits near the list's vertical
 * centre. A selection tints the reply, posts a task that clears the tint after 3000 ms, and marks
 * a scroll as pending. The pending scroll is posted only once the inherited listParent is set,
 * either right away or on the next attach to the window. The scroll task picks a smooth scroll for
 * a RecyclerView and a stepwise one for a ListView. Detaching removes both posted tasks, so
 * neither runs after the view has left the window.
 */
package com.valrilio.az.ui.contollers.detail.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.biz.download.DownloadHelper;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.discuss.SupportOpposeParam;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.utils.ScreenUtils2;

public class HotDiscussView extends DiscussBeanView {

    /**
     * Each PatchProxy.proxy call reads this hook, and when the result reports isSupported the
     * method returns without running its own body; the same pattern repeats in every method below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private LinearLayout childContainer;
    private HotDiscussChildView childView;
    /**
     * Holds the reply view found by the last setChildBackGroundHighLight call, or null when no
     * reply matched; the hide task and both scroll routines read it.
     */
    private View highlightView;
    /**
     * Set by a selection and cleared just before the scroll is posted, so each selection yields at
     * most one scroll, even when listParent is only known later at attach time.
     */
    private boolean pendingScroll;

    /**
     * Posted 3000 ms after a selection; a newer selection or a detach cancels it, so an older
     * timer never clears a newer highlight.
     */
    Runnable hideHighlightTask = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            HighlightCallback highlightCallback;
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17207, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (HotDiscussView.this.highlightView != null) {
                // Colour 0 is fully transparent, which removes the tint.
                HotDiscussView.this.highlightView.setBackgroundColor(0);
            }
            if (HotDiscussView.this.highlightCallback != null) {
                highlightCallback = HotDiscussView.this.highlightCallback;
            } else {
                return;
            }
            highlightCallback.callback();
        }
    };

    Runnable scrollTask = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17208, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // The scroll style depends on the runtime type of listParent; any other type, or null,
            // leads to no scroll.
            Object obj = HotDiscussView.this.listParent;
            if (obj instanceof RecyclerView) {
                HotDiscussView.this.smoothScrollRecycler();
            } else if (obj instanceof ListView) {
                HotDiscussView.this.openRatingPage();
            }
        }
    };

    /**
     * Does nothing here; replies reach the screen through childView, which setDiscussBean fills.
     */
    @Override
    public void addChildView(ViewGroup parent, com.valrilio.az.entries.detail.DiscussBean bean, int type) {
    }

    public HotDiscussView(Activity activity, DiscussLayoutPool layoutPool, String openType, SupportOpposeParam param) {
        super(activity, layoutPool, openType, param);
        // childView must exist before findParentList runs, because that method adds it to the
        // container and sets this view as its parent.
        this.childView = new HotDiscussChildView(getContext());
        findParentList();
    }

    private void findParentList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17198, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.childContainer = (LinearLayout) findViewById(R.id.ly_child);
        // Full width, wrapped height, with an 18 dp gap on the right.
        // R.id.ly_child must be a LinearLayout in the inflated layout.
        LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        childParams.rightMargin = ScreenUtils2.dpToPx(getContext(), 18);
        this.childContainer.addView(this.childView, childParams);
        this.childView.setParent(this);
    }

    private void openRatingPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17203, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.listParent != null && this.highlightView != null) {
            ListView listView = (ListView) this.listParent;
            // Example: a list whose top is at window y 200 with height 1000 gives centerY 700; a
            // reply at y 1100 gives a distance of 400, and scrolling by 400 moves it up to the
            // centre.
            int middleY = listView.getMeasuredHeight() / 2;
            int[] location = new int[2];
            listView.getLocationInWindow(location);
            int centerY = location[1] + middleY;
            int[] highlightLoc = new int[2];
            this.highlightView.getLocationInWindow(highlightLoc);
            boolean scrolled = false;
            int newDistance = highlightLoc[1] - centerY;
            // Scroll step by step until the highlighted view is centred or no longer moves.
            while (listView.canScrollList(newDistance) && !scrolled) {
                listView.scrollListBy(newDistance);
                this.highlightView.getLocationInWindow(highlightLoc);
                int newDistance2 = highlightLoc[1] - centerY;
                if (Math.abs(newDistance2 - newDistance) <= 5) {
                    scrolled = true;
                }
                newDistance = newDistance2;
            }
        }
    }

    private void smoothScrollRecycler() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17204, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.listParent != null && this.highlightView != null) {
            RecyclerView recyclerView = (RecyclerView) this.listParent;
            int middleY = recyclerView.getMeasuredHeight() / 2;
            int[] location = new int[2];
            recyclerView.getLocationInWindow(location);
            int centerY = location[1] + middleY;
            int[] highlightLoc = new int[2];
            this.highlightView.getLocationInWindow(highlightLoc);
            // Scrolls only vertically, in one smooth animated step, using the same centre offset
            // as the ListView path.
            recyclerView.smoothScrollBy(0, highlightLoc[1] - centerY);
        }
    }

    private void scrollIfPending() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17202, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Needs both a known listParent and a pending selection; clearing the flag first keeps a
        // later attach from scrolling again.
        if (this.listParent != null && this.pendingScroll) {
            this.pendingScroll = false;
            // Posting defers the scroll to a later pass of the UI message queue, so the positions
            // are read after the current work finishes, not during this call.
            post(this.scrollTask);
        }
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17205, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onAttachedToWindow();
        // Attaching gives a selection made while listParent was still unknown a second chance to
        // scroll.
        scrollIfPending();
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17206, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Removes both tasks, so neither touches the view or the callback after it has left the
        // window.
        removeCallbacks(this.scrollTask);
        removeCallbacks(this.hideHighlightTask);
    }

    @Override
    public void setChildBackGroundHighLight(String commit_id, boolean select) {
        if (PatchProxy.proxy(new Object[]{commit_id, new Byte(select ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 17201, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.setChildBackGroundHighLight(commit_id, select);
        // Replaced on every call, even when deselecting, so the hide task and scrolls always act
        // on the most recently named reply.
        this.highlightView = getPlaceholderView(commit_id);
        // Cancels any earlier 3 s timer before a new one might be posted.
        removeCallbacks(this.hideHighlightTask);
        if (this.highlightView != null) {
            if (select) {
                this.highlightView.setBackgroundColor(getResources().getColor(R.color.color_1afff200));
                postDelayed(this.hideHighlightTask, 3000L);
                // Marks the scroll as pending before trying it, so if listParent is still null the
                // scroll waits for onAttachedToWindow.
                this.pendingScroll = true;
                scrollIfPending();
                return;
            }
            // Deselecting clears the tint at once; no callback is run on this path.
            this.highlightView.setBackgroundColor(0);
        }
    }

    @Override
    public View getPlaceholderView(String commit_id) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{commit_id}, this, changeQuickRedirect, false, 17200, new Class[]{String.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        if (this.childView != null) {
            // Looks up the reply inside childView by commit id; with no childView there is nothing
            // to find.
            return this.childView.findChildView(commit_id);
        }
        return null;
    }

    @Override
    public void setDiscussBean(DiscussBean bean, DetailParam param, DownloadHelper downloadHelper, boolean canvasEnabled, SupportOpposeParam supportOpposeParam) {
        if (PatchProxy.proxy(new Object[]{bean, param, downloadHelper, new Byte(canvasEnabled ? (byte) 1 : 0), supportOpposeParam}, this, changeQuickRedirect, false, 17199, new Class[]{DiscussBean.class, DetailParam.class, DownloadHelper.class, Boolean.TYPE, SupportOpposeParam.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setDiscussBean(bean, param, downloadHelper, canvasEnabled, supportOpposeParam);
        setTag(bean);
        setTag(R.id.tag_1, 0);
        // Null or empty children hides the whole reply container.
        if (bean.children == null || bean.children.isEmpty()) {
            this.childContainer.setVisibility(View.GONE);
        } else {
            this.childContainer.setVisibility(View.VISIBLE);
            // The listener is handed over before setData, so the reply views are built with it
            // already in place.
            this.childView.setOnDiscusssListenner(getOnDiscusssListenner());
            this.childView.setData(bean, this.fontScale);
        }
        // Runs on both branches, after the reply container's visibility has been set.
        bindTouchListeners();
    }
}
