/*
 * Lays out a list of mix-play items as a grid with one column per item, under a matching row of
 * header cells. setUp builds header copies that carry only each item's t value and mType 0, then
 * appends the original items marked mType 1. It sets the span count to the item count, so headers
 * fill the first row and items fill the second. init2 creates the layout manager and adapter that
 * setUp and the divider decoration both use, so it has to run before setUp.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.nordemex.utils.DisplayUtils;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessRecommendDetailEntry;
import com.valrilio.az.ui.adapters.guess.GuessMixPlayGridAdapter;
import com.valrilio.ui.callback.BaseViewCell;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.app.utils.ThemeResolver;

import java.util.ArrayList;
import java.util.List;

public class GuessMixPlayView extends BaseViewCell<List<GuessRecommendDetailEntry.MixPlayItem>> {
    public static ChangeQuickRedirect changeQuickRedirect;

    GuessMixPlayGridAdapter adapter;
    GridLayoutManager layoutManager;

    public GuessMixPlayView(@NonNull Context context) {
        super(context);
    }

    public GuessMixPlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuessMixPlayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Hands the current layoutManager and adapter fields to the decoration, so it is only valid
     * once init2 has assigned both; init2 calls it as its last step.
     */
    private RecyclerView.ItemDecoration createItemDecoration() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20201, new Class[0],
                RecyclerView.ItemDecoration.class);
        if (result.isSupported) {
            return (RecyclerView.ItemDecoration) result.result;
        }
        return new MyItemDecoration(
                getContext(),
                layoutManager,
                adapter
        );
    }

    @Override
    public void init2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20200, new Class[0], void.class).isSupported) {
            return;
        }
        LayoutInflater.from(getContext()).inflate(R.layout.layout_guess_mix_play_container, this);
        RecyclerView recycleView = findViewById(R.id.recycle_view);
        // Two columns is only the starting span; setUp replaces it with the number of items.
        layoutManager = new GridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false);
        recycleView.setLayoutManager(layoutManager);
        adapter = new GuessMixPlayGridAdapter();
        recycleView.setAdapter(adapter);
        // Nested scrolling is off, so the grid does not scroll on its own inside an enclosing
        // scrolling parent.
        recycleView.setNestedScrollingEnabled(false);
        recycleView.addItemDecoration(createItemDecoration());
    }

    @Override
    public void setUp(List<GuessRecommendDetailEntry.MixPlayItem> mixPlay) {
        if (PatchProxy.proxy(new Object[]{mixPlay}, this, changeQuickRedirect, false, 20202, new Class[]{List.class},
                void.class).isSupported) {
            return;
        }
        // For three items A, B and C the span becomes 3 and the adapter gets [header A, header B,
        // header C, A, B, C]: positions 0 to 2 form the header row and 3 to 5 the item row.
        int column = ListUtils.getSize(mixPlay);
        if (column > 0) {
            if (column != layoutManager.getSpanCount()) {
                layoutManager.setSpanCount(column);
            }
            // 需要补充空白的header
            List<GuessRecommendDetailEntry.MixPlayItem> list = new ArrayList<>();
            for (GuessRecommendDetailEntry.MixPlayItem item : mixPlay) {
                GuessRecommendDetailEntry.MixPlayItem headerItem = new GuessRecommendDetailEntry.MixPlayItem();
                headerItem.mType = 0;
                headerItem.t = item.t;
                list.add(headerItem);
                // This marks the caller's own item objects, so the list passed in is modified as
                // well as read.
                item.mType = 1;
            }
            list.addAll(mixPlay);
            adapter.setItems(list);
        } else {
            // With a size of zero the list goes to the adapter as given and the span count keeps
            // its previous value.
            adapter.setItems(mixPlay);
        }
    }

    /**
     * Draws 1 dp dividers in the theme's divider color, using the span count of the shared layout
     * manager to tell which cells sit in the first row.
     */
    public static final class MyItemDecoration extends RecyclerView.ItemDecoration {
        public static ChangeQuickRedirect changeQuickRedirect;

        int dividerSize;
        GridLayoutManager layoutManager;
        Paint paint;
        GuessMixPlayGridAdapter adapter;

        public MyItemDecoration(Context context, GridLayoutManager layoutManager, GuessMixPlayGridAdapter adapter) {
            dividerSize = DisplayUtils.dipToPix(context, 1);
            this.layoutManager = layoutManager;
            this.adapter = adapter;
            this.paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(ThemeResolver.getThemeColor(context, R.attr.divider_color_efefef_333333));
        }

        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            if (PatchProxy.proxy(new Object[]{c, parent, state}, this, changeQuickRedirect, false, 20203,
                    new Class[]{Canvas.class, RecyclerView.class, RecyclerView.State.class}, void.class).isSupported) {
                return;
            }
            super.onDraw(c, parent, state);
            int count = parent.getChildCount();
            for (int i = 0; i < count; i++) {
                View v = parent.getChildAt(i);
                int position = parent.getChildAdapterPosition(v);
                // Position 0 is the first header cell; a line along its bottom edge across the
                // full parent width separates the header row from the item row.
                if (position == 0) {
                    // 绘制描述的分割线
                    float width = parent.getWidth();
                    c.drawRect(
                            0, v.getBottom() - dividerSize,
                            width, v.getBottom(), paint
                    );
                } else if (position < layoutManager.getSpanCount()) {
                    // 绘制分列的分割线
                    float x = v.getLeft();
                    c.drawRect(
                            x - (float) dividerSize / 2, 0,
                            x + (float) dividerSize / 2, parent.getHeight(), paint
                    );
                }
            }
        }
    }
}
