/*
 * A FrameLayout that holds a horizontal RecyclerView of tennis game scores. Each of the three
 * constructors runs initView, so the binding and the TennisGamesScoreAdapter exist before setData.
 * setData sizes the list's width from the number of games, capped at seven and a half columns, and
 * then passes the list to the adapter.
 */
package com.valrilio.az.ui.contollers.detail.score;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.az.base.core.App;
import com.valrilio.az.databinding.LayoutTennisGameBinding;
import com.valrilio.az.entries.detail.TennisGamesBean;
import com.valrilio.az.ui.adapters.detail.score.TennisGamesScoreAdapter;

import java.util.List;

public class TennisGamesScoreLayout extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private LayoutTennisGameBinding binding;
    private TennisGamesScoreAdapter scoreAdapter;
    private int itemWidth;


    public TennisGamesScoreLayout(@NonNull Context context) {
        super(context);
        initView();
    }

    public TennisGamesScoreLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TennisGamesScoreLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16199, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 16199, new Class[0], Void.TYPE);
            return;
        }
        // Width in pixels of one game column, used only for the width calculation in setData.
        itemWidth = ScreenUtils2.dpToPx(App.getContext(), 19);

        // The binding inflates straight into this FrameLayout, with attachToRoot true.
        binding = LayoutTennisGameBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(App.getContext(), LinearLayoutManager.HORIZONTAL, false));
        scoreAdapter = new TennisGamesScoreAdapter();
        binding.recyclerView.setAdapter(scoreAdapter);

    }


    public void setData(List<TennisGamesBean> data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 16200, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{data}, this, changeQuickRedirect, false, 16200, new Class[]{List.class}, Void.TYPE);
            return;
        }
        // Null data leaves the current width unchanged, but null is still handed to the adapter
        // below.
        if (data != null) {
            // The float lets the cap be fractional. With itemWidth 57 px, 4 games give 57*4+2 =
            // 230 px. 7 games stay at 7, and 10 games become 7.5, which gives (int)427.5+2 = 429
            // px, so half a column shows.
            float size = data.size();
            if (size > 7) {
                size = 7.5f;
            }
            // The cast truncates before the extra 2 px are added.
            int w = (int) (itemWidth * size) + 2;

            ViewGroup.LayoutParams layoutParams = binding.recyclerView.getLayoutParams();
            layoutParams.width = w;
            binding.recyclerView.setLayoutParams(layoutParams);
        }

        scoreAdapter.setItems(data);

    }
}
