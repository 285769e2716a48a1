/*
 * Keeps support/oppose vote views and lists in step with DiscussBean state.
 * updateSupportOpposeView redraws one SupportOpposeCheckTextView from its bean. notifyItemForData
 * rebinds the visible RecyclerView rows that hold a given bean. scheduleRefresh collapses
 * full-adapter refreshes into a single post on the app's main handler, and cancelRefresh drops a
 * pending one. The constructor used decides which adapter the refresh touches; the no-argument one
 * leaves both null, so the refresh does nothing.
 */
package com.valrilio.az.ui.contollers.bbs;

import android.view.View;
import android.widget.BaseAdapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.ui.views.SupportOpposeCheckTextView;
import com.valrilio.az.utils.log.Logger;

public class SupportOpposeActionManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each constructor sets at most one of these two adapters, which is why the runnable
     * null-checks both.
     */
    private BaseAdapter baseAdapter;
    private RecyclerView.Adapter recyclerAdapter;

    public static final long DELAY_MILLIS = 1000;

    /**
     * A single runnable instance is kept so that removeCallbacks can find and drop an earlier post
     * of it.
     */
    private final Runnable refreshRunnable = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5666, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }
            if (baseAdapter != null) {
                baseAdapter.notifyDataSetChanged();
            }
            if (recyclerAdapter != null) {
                recyclerAdapter.notifyDataSetChanged();
            }
        }
    };

    public SupportOpposeActionManager() {
    }


    public void updateSupportOpposeView(boolean isUp, final DiscussBean bean, View view) {
        if (PatchProxy.proxy(new Object[]{new Byte(isUp ? (byte) 1 : (byte) 0), bean, view}, this, changeQuickRedirect, false, 5662, new Class[]{boolean.class, DiscussBean.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!(view instanceof SupportOpposeCheckTextView)) {
            return;
        }

        SupportOpposeCheckTextView tv = (SupportOpposeCheckTextView) view;
        // The tag must be the very same bean object, compared by reference. A recycled view that
        // now shows another bean is left untouched.
        if (tv.getTag() != bean) {
            return;
        }

        // isUp selects the support count and hasUp state; otherwise the oppose count and hasDown
        // state are applied.
        if (isUp) {
            tv.setText(bean.up);
            tv.setIsClick(false);
            tv.setSelected(bean.hasUp);
            tv.setChecked(bean.hasUp);
        } else {
            tv.setText(bean.down);
            tv.setIsClick(false);
            tv.setChecked(bean.hasDown);
            tv.setSelected(bean.hasDown);
        }
    }


    public SupportOpposeActionManager(BaseAdapter baseAdapter) {
        this.baseAdapter = baseAdapter;
    }

    public SupportOpposeActionManager(RecyclerView.Adapter adapter) {
        this.recyclerAdapter = adapter;
    }

    /**
     * 通知刷新
     */
    public void notifyItemForData(RecyclerView list, HFAdapter adapter, Object bean) {
        if (PatchProxy.proxy(new Object[]{list, adapter, bean}, this, changeQuickRedirect, false, 5663, new Class[]{RecyclerView.class, HFAdapter.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        //获取屏幕内子条目数量
        try {
            // Layout managers that are not a LinearLayoutManager get no per-row refresh.
            if (!(list.getLayoutManager() instanceof LinearLayoutManager)) {
                return;
            }
            LinearLayoutManager layoutManager = (LinearLayoutManager) list.getLayoutManager();
            // Despite the variable names, these are the first and last partly visible positions,
            // and the loop covers them inclusively.
            int firstCompleteVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            int lastCompleteVisiblePosition = layoutManager.findLastVisibleItemPosition();
            for (int i = firstCompleteVisiblePosition; i <= lastCompleteVisiblePosition; i++) {
                View childView = layoutManager.findViewByPosition(i);
                if (childView != null) {
                    //拿到viewHodler
                    RecyclerView.ViewHolder viewHolder = list.findContainingViewHolder(childView);
                    // Rows match the bean by reference, so every visible row holding that same
                    // object is notified.
                    if (viewHolder != null && adapter.getHolderData(viewHolder) == bean) {
                        int holderPosition = adapter.getHolderPosition(viewHolder);
                        Logger.debug("SupportOpposeActionManager", "viewholder - type:" + viewHolder + "positiion：" + holderPosition);
                        // Holders whose position reports NO_POSITION are skipped rather than
                        // notified.
                        if (holderPosition != RecyclerView.NO_POSITION) {
                            adapter.notifyItemChanged(holderPosition);
                        }
                    }
                }
            }

        } catch (Exception e) {
            return;
        }
    }

    public void scheduleRefresh(boolean delay) {
        if (PatchProxy.proxy(new Object[]{new Byte(delay ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5664, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // 如果有消息通知，先取消
        App.getMainHandler().removeCallbacks(refreshRunnable);
        // 执行新的更新队列，是否需要延时
        App.getMainHandler().postDelayed(refreshRunnable, delay ? DELAY_MILLIS : 0L);
    }


    public void cancelRefresh() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5665, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Only a refresh that is still pending is dropped; one that has already run is not undone.
        App.getMainHandler().removeCallbacks(refreshRunnable);
    }
}
