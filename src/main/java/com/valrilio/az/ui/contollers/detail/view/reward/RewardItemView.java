/*
 * Draws one reward table: a title, a one-column left grid of row labels and a right grid whose
 * items-per-row count comes from the bean. initView inflates the layout, builds both grid managers
 * and attaches an adapter to each. Every constructor calls initView, so setReward can rely on the
 * fields. setReward then pushes the bean's cell count and row lists into both adapters and sets
 * the right grid's span count.
 */
package com.valrilio.az.ui.contollers.detail.view.reward;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.detail.RewardBean;

public class RewardItemView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Kept as a field because setReward changes its span count for each bean, while the left
     * manager stays at one span.
     */
    private GridLayoutManager rightLayoutManager;
    private RewardLeftAdapter leftAdapter;
    private RewardRightAdapter rightAdapter;
    private TextView titleView;

    public RewardItemView(@NonNull Context context) {
        super(context);
        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17620, new Class[0], void.class).isSupported) {
            return;
        }
        // Passing this as the root attaches the inflated layout to this FrameLayout, so the
        // lookups below search this view's own children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_detail_reward, this);

        titleView = view.findViewById(R.id.tv_title);
        RecyclerView leftRecycler = view.findViewById(R.id.rv_left);
        RecyclerView rightRecycler = view.findViewById(R.id.rv_right);

        GridLayoutManager leftLayoutManager = new GridLayoutManager(App.getContext(), 1);
        leftRecycler.setLayoutManager(leftLayoutManager);
        // The starting span of 3 holds only until setReward replaces it with the bean's
        // rightColumn.
        rightLayoutManager = new GridLayoutManager(App.getContext(), 3);
        rightRecycler.setLayoutManager(rightLayoutManager);


        leftAdapter = new RewardLeftAdapter(leftLayoutManager);
        leftRecycler.setAdapter(leftAdapter);
        rightAdapter = new RewardRightAdapter(rightLayoutManager);
        rightRecycler.setAdapter(rightAdapter);

    }

    public RewardItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RewardItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();

    }

    public void setReward(RewardBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 17621, new Class[]{RewardBean.class},
                void.class).isSupported) {
            return;
        }
        // The same count is given to both adapters, where it sets how many text cells each grid
        // item gets.
        int columnCount = bean.getBarSize();
        titleView.setText(bean.nav);

        // setRows requests a redraw before the column count is set, but binding happens on the
        // next layout pass, by which time both values are in place.
        leftAdapter.setRows(bean.leftList);
        leftAdapter.setColumnCount(columnCount);

        // Span count and column count are set before the rows, so the refresh that setRows
        // triggers uses this bean's layout.
        rightLayoutManager.setSpanCount(bean.rightColumn);
        rightAdapter.setColumnCount(columnCount);
        rightAdapter.setRows(bean.mergeList);

    }

}
