/*
 * A variant of the match-record comparison content that builds GameBatItemViewV2 items and
 * restyles the tab indicator after the base view has set itself up. It insets the indicator 15dp
 * on each side and clips it to a rounded rectangle with 15dp corners.
 */
package com.valrilio.az.ui.contollers.detail.count.game.cell;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import androidx.annotation.Nullable;

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.detail.count.game.GameBatCompareAllData;
import com.valrilio.az.utils.ScreenUtils2;

public class GameBatCompareContentViewV2 extends GameIndicatorContentBaseView<GameBatCompareAllData, GameBatItemViewV2> {
    public GameBatCompareContentViewV2(Context context) {
        super(context);
    }

    public GameBatCompareContentViewV2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GameBatCompareContentViewV2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView(Context context) {
        // Base setup runs first, so the indicator view exists before it is looked up and restyled
        // below.
        super.initView(context);
        ScrollIndicatorView indicatorView = (ScrollIndicatorView) findViewById(R.id.indicator);
        // The cast assumes the indicator's parent gives it margin-capable layout params. The
        // params are changed in place, so the requestLayout call below is needed for the new
        // margins to apply.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) indicatorView.getLayoutParams();
        int margin = ScreenUtils2.dpToPx(App.getContext(), 15);
        layoutParams.leftMargin = margin;
        layoutParams.rightMargin = margin;
        indicatorView.requestLayout();
        indicatorView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline is computed from the view's current width and height each time it is
                // requested, so the rounded shape follows the indicator's size.
                outline.setRoundRect(0,0,view.getWidth(), view.getHeight(), ScreenUtils2.dpToPx(getContext(), 15));
            }
        });
        // Without clipping, the outline would only shape the shadow. With it, the indicator's
        // content is also drawn inside the rounded corners.
        indicatorView.setClipToOutline(true);
    }

    @Override
    public GameBatItemViewV2 createItemView() {
        return new GameBatItemViewV2(getContext());
    }
}
