/*
 * Shows a grid of odds values, up to four per row, using theme colours for selected items and a
 * right-side icon for items whose result flag is set. init2 inflates the container, builds a
 * vertical GridLayoutManager and an anonymous adapter, and attaches a divider decoration that
 * reads the same layout manager. setUp hides the view for null or empty input. Otherwise it sets
 * the span count to the item count and hands the list to the adapter, so it relies on init2 having
 * already set both fields.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.recyclerview.BaseRecyclerViewAdapter;
import com.shizhefei.recyclerview.BaseViewHolder;
import com.nordemex.utils.DisplayUtils;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessRecommendDetailEntry;
import com.valrilio.ui.callback.BaseViewCell;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.CollectionUtils;

public class GuessGoalsPlayView extends BaseViewCell<GuessRecommendDetailEntry.GoalsPlayEntry> {
    /**
     * Shared with MyItemDecoration, so span changes made in setUp also move where the dividers are
     * drawn.
     */
    GridLayoutManager layoutManager;
    BaseRecyclerViewAdapter<GuessRecommendDetailEntry.GoalPlayItem, BaseViewHolder<GuessRecommendDetailEntry.GoalPlayItem>> adapter;

    public GuessGoalsPlayView(@NonNull Context context) {
        super(context);
    }


    @Override
    public void init2() {

        LayoutInflater.from(getContext()).inflate(R.layout.layout_guess_mix_play_container, this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycle_view);
        // Starts at four columns; setUp narrows it to the item count.
        layoutManager = new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(adapter = new BaseRecyclerViewAdapter<GuessRecommendDetailEntry.GoalPlayItem, BaseViewHolder<GuessRecommendDetailEntry.GoalPlayItem>>() {
            @Override
            public BaseViewHolder<GuessRecommendDetailEntry.GoalPlayItem> doCreateViewHolder(ViewGroup parent, int viewType) {
                return new BaseViewHolder<GuessRecommendDetailEntry.GoalPlayItem>(R.layout.layout_guess_goal_play_value_item, parent) {
                    @Override
                    public void bindData(GuessRecommendDetailEntry.GoalPlayItem data, int position) {
                        TextView tv_value = (TextView) getView(R.id.tv_value);
                        tv_value.setText(data.odds);
                        View root_view = getView(R.id.root_view);
                        // Both branches set the background and the text colour, so a recycled
                        // holder never keeps the look of the item it showed before.
                        if (!data.getSelected()) {
                            root_view.setBackground(null);
                            tv_value.setTextColor(ThemeResolver.getThemeColor(getContext(), R.attr.text_color_333333_d9ffffff));
                        } else {
                            root_view.setBackgroundResource(ThemeResolver.getThemeResourceId(getContext(), R.attr.attr_color_59648b_59648b));
                            tv_value.setTextColor(ThemeResolver.getThemeColor(getContext(), R.attr.text_color_ffffff_ffffff));
                        }
                        int drawable = data.getResult() ? ThemeResolver.getThemeResourceId(getContext(), R.attr.ic_guess_selector_choose) : 0;
                        // Left padding is built from the right padding, which this method never
                        // changes, so rebinding a holder doesn't grow it. With the result icon it
                        // is 22dp more: a 24px right padding at 3x density gives 66 + 24 = 90px on
                        // the left. Without the icon both sides match.
                        int padding = data.getResult() ? DisplayUtils.dipToPix(getContext(), 22) + tv_value.getPaddingRight() : tv_value.getPaddingRight();
                        tv_value.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0);
                        tv_value.setPadding(padding, tv_value.getPaddingTop(), tv_value.getPaddingRight(), tv_value.getPaddingBottom());
                    }
                };
            }
        });
        // Nested scrolling is off so the grid doesn't scroll on its own inside a scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(createItemDecoration());
    }

    private RecyclerView.ItemDecoration createItemDecoration() {
        // Needs layoutManager, so it must be called after init2 has created the manager.
        return new MyItemDecoration(getContext(), layoutManager);

    }

    public GuessGoalsPlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setUp(GuessRecommendDetailEntry.GoalsPlayEntry value) {
        if (value == null || CollectionUtils.isEmpty(value.list)) {
            setVisibility(GONE);
            adapter.setDataList(null);
        } else {
            setVisibility(VISIBLE);
            // Columns equal the item count up to four: 3 items give 3 equal columns, and 6 items
            // give 4 columns over two rows.
            int count = Math.min(value.list.size(), 4);
            if (count != layoutManager.getSpanCount()) {
                layoutManager.setSpanCount(count);
            }
            adapter.setDataList(value.list);
        }
    }

    public GuessGoalsPlayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static final class MyItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * One dip converted to pixels; this is the thickness of every divider line.
         */
        int dividerWidth;
        Paint paint;
        GridLayoutManager layoutManager;

        public MyItemDecoration(Context context, GridLayoutManager layoutManager) {
            dividerWidth = DisplayUtils.dipToPix(context, 1);
            this.layoutManager = layoutManager;
            paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(ThemeResolver.getThemeColor(context, R.attr.divider_color_efefef_333333));

        }

        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.onDraw(c, parent, state);
            int n = parent.getChildCount();
            for (int i = 0; i < n; i++) {
                View child = parent.getChildAt(i);
                int position = parent.getChildAdapterPosition(child);
                // The first item draws a full-width horizontal line along its own bottom edge,
                // separating the first row from the rows below.
                if (position == 0) {
                    int screenWidth = parent.getWidth();
                    c.drawRect(0, child.getBottom() - dividerWidth, screenWidth, child.getBottom(), paint);
                } else if (position < layoutManager.getSpanCount()) {
                    c.drawRect(child.getLeft() - dividerWidth / 2f, 0, child.getLeft() + dividerWidth / 2f, parent.getHeight(), paint);
                }
            }
        }
    }
}
