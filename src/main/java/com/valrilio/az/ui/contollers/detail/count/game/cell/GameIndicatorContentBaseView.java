/*
 * Pairs a scrollable label indicator with one content view of type VIEW, which a subclass creates
 * in createItemView. setData stores the data, loads its tab titles into the label adapter, and
 * binds the content at the adapter's current selected index. Selecting a label later calls showTab
 * with the stored data and moves the indicator to that label. Data types supply their titles
 * through TabProvider, and content views receive them through ItemCallback's two entry points.
 */
package com.valrilio.az.ui.contollers.detail.count.game.cell;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.data.adapter.LabelTabAdapter;

public abstract class GameIndicatorContentBaseView<AllData extends GameIndicatorContentBaseView.TabProvider, VIEW extends GameIndicatorItemView<AllData>> extends LinearLayout {
    public interface TabProvider {
        String[] getTabs();
    }

    public interface ItemCallback<T> {
        /**
         * Tab切换入口
         *
         * @param tabIndex Tab索引
         * @param Data     数据源
         */
        void showTab(int tabIndex, T Data);

        /**
         * 数据设置入口
         *
         * @param tabIndex Tab索引
         * @param Data     数据源
         */
        void bindData(int tabIndex, T Data);
    }

    public GameIndicatorContentBaseView(Context context) {
        this(context, null);
    }

    public GameIndicatorContentBaseView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameIndicatorContentBaseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public GameIndicatorContentBaseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private VIEW item;

    /**
     * Runs from the constructors, so createItemView is called before a subclass's own field
     * initializers and constructor body have run, and must not depend on them. If it returns null,
     * the content layout keeps its inflated children and both tab callbacks are skipped.
     */
    public void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_game_indicator_together_view, this);
        indicator = (ScrollIndicatorView) findViewById(R.id.indicator);
        // labelAdapter and selectionListener are field initializers, which run before this
        // constructor body, so they are ready here.
        labelAdapter.setOnItemSelectedListener(selectionListener);
        indicator.setAdapter(labelAdapter);

        item = createItemView();
        if (item != null) {
            LinearLayout llContent = (LinearLayout) findViewById(R.id.ll_content);
            llContent.removeAllViews();
            llContent.addView(item);
        }
    }

    public abstract VIEW createItemView();

    private AllData data;

    public void setData(AllData data) {
        this.data = data;
        // Null data keeps the old labels but is still passed to bindData.
        if (data != null) labelAdapter.setLabels(data.getTabs());
        if (item != null) item.bindData(labelAdapter.getSelectedIndex(), data);
    }

    ScrollIndicatorView indicator;

    private LabelTabAdapter.OnLabelSelectedListener selectionListener = new LabelTabAdapter.OnLabelSelectedListener() {

        @Override
        public void onLabelSelected(int index) {
            // Uses the data from the last setData call, which is null until the first one.
            if (item != null) item.showTab(index, data);
            indicator.setCurrentItem(index);
        }
    };

    /**
     * Starts with no labels; the tab titles arrive through setData.
     */
    private LabelTabAdapter labelAdapter = new LabelTabAdapter(null) {

        @Override
        public int getSelectedColorAttr() {
            return R.attr.text_color_ffffff_ffffff;
        }

        @Override
        public int getItemLayoutRes() {
            return R.layout.item_game_compare_label;
        }

        @Override
        public int getNormalColorAttr() {
            return R.attr.text_color_7b7e86_a6ffffff;
        }
    };
}
