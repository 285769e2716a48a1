/*
 * Header view holding a horizontal list of GIF items that TopGifAdapter fills. setGifData shows
 * the header and passes colours and then items to the adapter, or hides it when there are no
 * items. Hiding shrinks the layout height to one pixel instead of changing the framework
 * visibility. When the layout params cannot be used, it falls back to the normal visibility
 * change.
 */
package com.valrilio.az.ui.contollers.detail.live.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import com.valrilio.az.ui.views.recycler.WrapLinearLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.detail.gif.LiveGifBean;
import com.valrilio.az.ui.views.InterceptTouchRecycleView;
import com.valrilio.az.utils.ScreenUtils2;

public class TopGifHeadView extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TopGifAdapter adapter;
    private int expandedHeight; // 显示时的高度
    private View container;

    public TopGifHeadView(Context context) {
        super(context);
        init(context);
    }

    public TopGifHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        if(PatchProxy.proxy(new Object[]{ context }, this, changeQuickRedirect, false, 15242, new Class[] { Context.class }, Void.TYPE).isSupported) {
            return;
        }
        // 122dp converted to pixels for the current screen density.
        expandedHeight = ScreenUtils2.dpToPx(context, 122);
        // Given a root, inflate attaches the layout to this view and returns this view, so
        // container is the header itself and its params belong to its parent.
        container = LayoutInflater.from(context).inflate(R.layout.header_top_gif, this);
        InterceptTouchRecycleView recyclerView = container.findViewById(R.id.recycler_view);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setInterceptEnabled(true);
        recyclerView.setLayoutManager(new WrapLinearLayoutManager(App.getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new TopGifAdapter();
        recyclerView.setAdapter(adapter);
    }

    public void setOnItemClickListener(TopGifAdapter.OnItemClickListener itemClickListener) {
        if(PatchProxy.proxy(new Object[] { itemClickListener }, this, changeQuickRedirect, false, 15244, new Class[] { TopGifAdapter.OnItemClickListener.class }, Void.TYPE).isSupported) {
            return;
        }
        adapter.setItemClickListener(itemClickListener);
    }

    // 通过调整高度显示或隐藏，失败时退回到默认实现
    @Override
    public void setVisibility(int visibility) {
        if(PatchProxy.proxy(new Object[] { new Integer(visibility) }, this, changeQuickRedirect, false, 15245, new Class[] { Integer.TYPE }, Void.TYPE).isSupported) {
            return;
        }
        try {
            ViewGroup.LayoutParams params = container.getLayoutParams();
            if (visibility == VISIBLE) {
                super.setVisibility(VISIBLE);
                params.height = expandedHeight;
            } else {
                // Hidden means 1 pixel tall, while the framework visibility stays as it was.
                params.height = 1;
            }
            container.setLayoutParams(params);
        } catch (Exception e) {
            // Also reached before the view is added to a parent, because its layout params are
            // then null.
            super.setVisibility(visibility);
        }
    }

    public void setGifData(LiveGifBean data) {
        if(PatchProxy.proxy(new Object[] { data }, this, changeQuickRedirect, false, 15243, new Class[] { LiveGifBean.class }, Void.TYPE).isSupported) {
            return;
        }
        if (data == null || data.getList() == null || data.getList().isEmpty()) {
            // The adapter keeps its previous items; only the header collapses.
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        String dayTextColor = data.getText_color();
        String nightTextColor = data.getText_color_night();
        // Colours go in before setData, so the refresh triggered there already uses them.
        adapter.setTextColors(dayTextColor, nightTextColor);
        adapter.setData(data.getList());
    }
}
