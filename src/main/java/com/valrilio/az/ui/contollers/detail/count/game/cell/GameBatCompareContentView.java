/*
 * Fills the match-record comparison section with one GameBatItemView per indicator tab. The
 * generic base view drives the tabs and the GameBatCompareAllData, and this class only supplies
 * the item view, built from the view's own context.
 */
package com.valrilio.az.ui.contollers.detail.count.game.cell;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.valrilio.az.entries.detail.count.game.GameBatCompareAllData;

/**
 * 战绩对比内容
 */
public class GameBatCompareContentView extends GameIndicatorContentBaseView<GameBatCompareAllData, GameBatItemView> {

    public GameBatCompareContentView(Context context) {
        super(context);
    }

    public GameBatCompareContentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GameBatCompareContentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public GameBatItemView createItemView() {
        return new GameBatItemView(getContext());
    }
}
