/*
 * Shows a seven-column grid of Poisson distribution values and hides itself when the entity has no
 * distribution data. init2 builds the adapter, sets a seven-span GridLayoutManager and adds two
 * divider decorations of half a dp in the theme's divider color: one zeroes the offsets of the
 * last column, the other those of the last row. Both decorations hard-code the same 7, so the span
 * count and their modulo and row arithmetic have to change together. setUp only hands the list to
 * the adapter and toggles visibility.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.nordemex.utils.DisplayUtils;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessForecastPoissonDetailEntity;
import com.valrilio.az.ui.adapters.guess.GuessForecastPoissonDistributionAdapter;
import com.valrilio.az.ui.views.recycler.DividerItemDecoration;
import com.valrilio.ui.callback.CellContract;

public class GuessForecastPoissonDistributionCell extends FrameLayout implements CellContract<GuessForecastPoissonDetailEntity> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final Context context;
    /**
     * Created in init2 and shared by setUp and by the bottom-row decoration, which reads its item
     * count.
     */
    private GuessForecastPoissonDistributionAdapter distributionAdapter;

    public GuessForecastPoissonDistributionCell(@NonNull Context context) {
        this(context, null);
    }

    public GuessForecastPoissonDistributionCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuessForecastPoissonDistributionCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.layout_guess_forecast_poisson_distribution, this);
        init2();
    }

    @Override
    public void init2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20119, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        distributionAdapter = new GuessForecastPoissonDistributionAdapter(context);
        RecyclerView mRecyclerView = findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 7));
        // Nested scrolling is off so the grid does not take scroll gestures of its own inside a
        // scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);

        //数据区分割线
        mRecyclerView.setAdapter(distributionAdapter);
        // The cast applies before the division, so this is float math: a 1 dp value of 3 px gives
        // 1.5 px rather than 1.
        float diyiH = (float) DisplayUtils.dipToPix(context, 1) / 2;

        DividerItemDecoration diyi = new DividerItemDecoration(getContext(),
                0) {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 20121, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.getItemOffsets(outRect, view, parent, state);

                //最右侧的竖向分割线
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                // Zeroes the last column: positions 6, 13, 20 and so on satisfy (p+1)%7 == 0. A
                // view with no adapter position (-1) also matches, since 0%7 is 0.
                if (null != parent.getAdapter() && (childAdapterPosition + 1) % 7 == 0) {
                    outRect.set(0, 0, 0, 0);
                }
            }
        };
        diyi.setItemSize(diyiH);
        diyi.setColor(ThemeResolver.getThemeColor(context,R.attr.divider_color_efefef_333333));

        mRecyclerView.addItemDecoration(diyi);

        DividerItemDecoration diyi3 = new DividerItemDecoration(getContext(),
                1) {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 20122, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.getItemOffsets(outRect, view, parent, state);

                //最下方的横向分割线
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                // Index of the last row: with an item count of 20, (20-1)/7 = 2, so positions 14
                // to 19 get no offset; with 21, 20/7 is still 2 and covers 14 to 20. A count of 0
                // gives -1/7, which truncates to 0 in Java.
                int row = (distributionAdapter.getItemCountHF() - 1) / 7;
                if (null != parent.getAdapter() && row * 7 <= childAdapterPosition) {
                    outRect.set(0, 0, 0, 0);
                }
            }
        };
        diyi3.setItemSize(diyiH);
        diyi3.setColor(ThemeResolver.getThemeColor(context,R.attr.divider_color_efefef_333333));
        mRecyclerView.addItemDecoration(diyi3);
    }

    @Override
    public void setUp(GuessForecastPoissonDetailEntity item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 20120, new Class[]{GuessForecastPoissonDetailEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null entity or a null or empty list hides the cell; setData is skipped then, so the
        // adapter keeps its previous rows.
        if (item == null || item.distribution == null || item.distribution.size() <= 0) {
            setVisibility(GONE);
        } else {
            distributionAdapter.setData(item.distribution);
            setVisibility(VISIBLE);
        }
    }
}
