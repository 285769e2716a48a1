/*
 * Supplies the position-comparison list as a GameIndicatorContentBaseView over
 * GamePositionCompareAllData. Its only own logic is the factory that makes each row as a
 * GamePositionItemView on this view's context.
 */
package com.valrilio.az.ui.contollers.detail.count.game.cell;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.valrilio.az.entries.detail.count.game.GamePositionCompareAllData;

public class GamePosCompareContentView extends GameIndicatorContentBaseView<GamePositionCompareAllData, GamePositionItemView> {


    public GamePosCompareContentView(Context context) {
        super(context);
    }

    public GamePosCompareContentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GamePosCompareContentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public GamePosCompareContentView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public GamePositionItemView createItemView() {
        // Each call returns a new row; nothing here reuses earlier rows.
        return new GamePositionItemView(getContext());
    }
}
