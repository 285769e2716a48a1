/*
 * Shows one tab of draw results as a grid and takes its data from the parent DrawTabFragment
 * instead of loading it. On lazy view creation it reads type, position and title from the
 * arguments. It then sets up a RecyclerView with refreshing turned off and a grid whose column
 * count depends on type, adds one link view as a header and builds a second for the empty page.
 * onDrawLotsChange, which also runs on each lazy resume, picks the item at this tab's position
 * from the entry. It checks that the item matches type and is a supported layout, then shows its
 * list or an empty page that carries the footer link.
 */
package com.valrilio.az.ui.contollers.detail.drawlots;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.DrawLotsEntry;
import com.valrilio.az.ui.adapters.detail.drawlots.DrawLotsDetailAdapter;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.az.ui.views.detail.drawlots.DrawLotsLinkView;
import com.valrilio.az.ui.views.StatusLayoutManager;

/***
 * 开奖详情Tab页面
 */
public class DrawLotsDetailFragment extends LazyFragment implements DrawTabFragment.DrawLotsListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Layout key read from the arguments. "group_line" gives one column and any other value gives
     * two, and only entry items whose type equals it are shown.
     */
    String type;
    String title;
    /**
     * Index of this tab's item within entry.data.data.
     */
    int position;
    DrawLotsDetailAdapter adapter;
    StatusLayoutManager loadViewHelper;
    DetailActivity activity;
    GridLayoutManager layoutManager;
    DrawLotsLinkView linkView, footerLinkView;

    /**
     * Needs layoutManager and type to be set already, so it runs in onCreateViewLazy after both. A
     * null type does not match "group_line" and falls back to two columns.
     */
    private void configureSpan() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14536, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        layoutManager.setSpanCount(TextUtils.equals(type, "group_line") ? 1 : 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 14537, new Class[]{Integer.TYPE}, Integer.TYPE);
                if (result.isSupported) {
                    return (Integer) result.result;
                }
                // The first position fills the whole row and every other position takes one cell.
                // With type "vs" the span count is 2: position 0 covers both cells and the later
                // positions sit two per row. With "group_line" every position is one full row.
                return position == 0 ? layoutManager.getSpanCount() : 1;
            }
        });
    }

    /**
     * Stores the arguments under the keys that onCreateViewLazy reads back, so tag becomes type.
     * Creating the fragment any other way leaves getArguments null when the view is built.
     */
    public static DrawLotsDetailFragment newInstance(String tag, String title, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tag, title, new Integer(position)}, null, changeQuickRedirect, true, 14532, new Class[]{String.class, String.class, Integer.TYPE}, DrawLotsDetailFragment.class);
        if (result.isSupported) {
            return (DrawLotsDetailFragment) result.result;
        }
        Bundle args = new Bundle();
        DrawLotsDetailFragment fragment = new DrawLotsDetailFragment();
        args.putString("extra_params1", tag);
        args.putInt("extra_params2", position);
        args.putString("extra_params3", title);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 14533, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreateViewLazy(savedInstanceState);
        type = getArguments().getString("extra_params1");
        position = getArguments().getInt("extra_params2");
        title = getArguments().getString("extra_params3");
        setContentView(R.layout.layout_pulltorefreshrecyclerview_include);
        // Outside a DetailActivity this is null, and both link views then get a null URL.
        activity = getActivity() instanceof DetailActivity ? ((DetailActivity) getActivity()) : null;
        PullToRefreshRecylerview recyclerView = (PullToRefreshRecylerview) findViewById(R.id.pullToRefreshRecylerview);
        // Refreshing is turned off because data arrives only through onDrawLotsChange.
        recyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        // Starts with two columns; configureSpan then sets the real count from type.
        layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        RecyclerView rv = recyclerView.getRefreshableView();
        adapter = new DrawLotsDetailAdapter();
        rv.setAdapter(adapter);
        rv.setLayoutManager(layoutManager);
        // Wraps the list so it can switch between content and an empty page.
        loadViewHelper = new StatusLayoutManager((View) findViewById(R.id.pullToRefreshRecylerview));
        configureSpan();
        //添加标题
        linkView = new DrawLotsLinkView(getContext(), type, title, (activity != null ? activity.getDetailUrl2() : null));
        adapter.addHeader(linkView);
        //FooterView
        footerLinkView = new DrawLotsLinkView(getContext(), type, title, (activity != null ? activity.getDetailUrl2() : null));
    }

    @Override
    public boolean onDrawLotsChange(DrawLotsEntry entry, int parentLastPos) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entry, new Integer(parentLastPos)}, this, changeQuickRedirect, false, 14535, new Class[]{DrawLotsEntry.class, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // adapter is null until the view is created, so an entry that arrives earlier, or an entry
        // that failed, changes nothing and returns false.
        if (adapter != null && entry != null && entry.mSuccess) {
            // A position at or past the list size leaves the views as they are and returns false.
            if (null != entry.data && parentLastPos < ListUtils.getSize(entry.data.data)) {
                DrawLotsEntry.Item item = entry.data.data.get(parentLastPos);
                // Called before the item's type, list and link are read below.
                item.initData();
                // An item of another type belongs to a different tab and leaves this one
                // untouched.
                if (!TextUtils.equals(item.type, type)) return false;//不符合
                // Only these three layouts are drawn. Any other matching type shows the empty
                // page.
                if (!TextUtils.equals(item.type, "group_line")
                        && !TextUtils.equals(item.type, "group_row")
                        && !TextUtils.equals(item.type, "vs")) {
                    //不处理
                    loadViewHelper.showEmpty("暂无数据");
                    return false;
                }
                adapter.setItems(item.list);
                // hasConfrim is true when getItemCountHF reports more than zero. The header link
                // and the footer link get the same link and flag.
                boolean hasConfrim = adapter.getItemCountHF() > 0;
                //传递到头部和底部的链接View
                linkView.setUp(item.link, hasConfrim);
                footerLinkView.setUp(item.link, hasConfrim);
                if (!hasConfrim) {
                    loadViewHelper.showEmpty("暂无数据");
                    //添加到Footer
                    if (footerLinkView.getParent() == null) {
                        View view = loadViewHelper.getEmptyView();
                        if (view != null) {
                            ViewGroup parent = view.findViewById(R.id.ll_other_parent);
                            if (parent != null) {
                                //移除所有View
                                parent.removeAllViews();
                            }
                            parent.addView(footerLinkView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT));
                        }
                    }
                } else loadViewHelper.showContent();
                // Returns true only when the list has something to show.
                return (adapter.getItemCountHF() > 0);
            }
        }
        return false;
    }

    @Override
    public void onResumeLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14534, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResumeLazy();
        // Pulls the parent's current entry on every resume, so data that arrived while this tab
        // was hidden still shows up.
        if (getParentFragment() instanceof DrawTabFragment) {
            onDrawLotsChange(((DrawTabFragment) getParentFragment()).getDrawLotsEntry(), position);
        }
    }
}
